/*
 * Lists ReceiveToDrum records on three-line saved-item cards, each with a tap callback and a
 * delete callback. onCreateViewHolder inflates the card and onBindViewHolder casts the holder back
 * and gives it the record at that position. bind shows the drum ID and the manifest value as plain
 * text and labels only the manifest line, then attaches both listeners. The list passed in is only
 * read.
 */
package app.ui.waste

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.ReceiveToDrum
import com.google.android.material.card.MaterialCardView

import app.res.ViewIds

class ReceiveToDrumAdapter(
    private val items: List<ReceiveToDrum>,
    val onClick: (ReceiveToDrum) -> Unit,
    val onDelete: (ReceiveToDrum) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ReceiveToDrumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ReceiveToDrum) {
            // The manifest line is the only field given a prefix. For example, manifestLine 5
            // becomes "Line: 5", while the drum ID and manifestUniform appear without labels.
            val manifestLine = "Line: ${item.manifestLine}"

            itemView.findViewById<TextView>(ViewIds.savedThreeLinesFirst).text = item.drumId
            itemView.findViewById<TextView>(ViewIds.savedThreeLinesSecond).text = item.manifestUniform
            itemView.findViewById<TextView>(ViewIds.savedThreeLinesThird).text = manifestLine

            // Listeners are set on each bind because recycled cards move between records, and each
            // listener must capture the item currently shown.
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
        return ReceiveToDrumViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ReceiveToDrumViewHolder).bind(items[position])
    }
}
