/*
 * Lists DrumToManifestWO records on three-line saved-item cards, with a tap and a delete callback
 * for each card. onCreateViewHolder inflates the card and onBindViewHolder hands the holder the
 * record at the given position. bind picks one of two layouts of text depending on whether the
 * record has an incoming drum. When it has one, all three lines are used. When it has none, the
 * outgoing drum moves up to the first line, the manifest moves to the second line, and the third
 * line is blanked.
 */
package app.ui.waste

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.DrumToManifestWO
import com.google.android.material.card.MaterialCardView

import app.res.ViewIds

class DrumToManifestAdapter(private val items: List<DrumToManifestWO>, // Data model
                            val onClick: (DrumToManifestWO) -> Unit,
                            val onDelete: (DrumToManifestWO) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class DrumToManifestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: DrumToManifestWO) {


            // For example, a record with incomingDrum empty, outgoingDrum D7, manifest M1 and
            // manifestLine 3 takes the else branch and shows "Outgoing: D7" and then "Manifest Doc
            // #: M1 (3)".
            if (item.incomingDrum.isNotEmpty()) {
                // If incomingDrum is available, show all fields
                itemView.findViewById<TextView>(ViewIds.savedThreeLinesFirst).text = "Incoming: ${item.incomingDrum}"
                itemView.findViewById<TextView>(ViewIds.savedThreeLinesSecond).text = "Outgoing: ${item.outgoingDrum}"
                // The manifest line number is shown in brackets after the document number on the
                // same label.
                itemView.findViewById<TextView>(ViewIds.savedThreeLinesThird).text = "Manifest Doc #: ${item.manifest} (${item.manifestLine})"
            } else {
                // If incomingDrum is empty, only show outgoingDrum and manifest details
                itemView.findViewById<TextView>(ViewIds.savedThreeLinesFirst).text = "Outgoing: ${item.outgoingDrum}"
                itemView.findViewById<TextView>(ViewIds.savedThreeLinesSecond).text = "Manifest Doc #: ${item.manifest} (${item.manifestLine})"
                // Clearing is needed because the card may be recycled from a record that filled
                // all three lines, and without it that record's third line would remain on screen.
                itemView.findViewById<TextView>(ViewIds.savedThreeLinesThird).text = ""

            }

            // Handle click events
            itemView.findViewById<MaterialCardView>(ViewIds.savedThreeLinesCard).setOnClickListener {
                onClick(item)
            }
            itemView.findViewById<ImageButton>(ViewIds.savedThreeLinesDelete).setOnClickListener {
                onDelete(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_saved_three_lines, parent, false)
        return DrumToManifestViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DrumToManifestViewHolder).bind(items[position])
    }
}
