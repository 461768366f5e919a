/*
 * Shows DrumToManifest records as item_saved_item cards, with the drum ID as the title and the
 * manifest document number as the subtitle. onClick gets the record when its card is tapped, and
 * onDelete gets it when the delete button is tapped.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.DrumToManifest
import com.google.android.material.card.MaterialCardView

import app.res.ViewIds

class DrumToManifestAdapter(
    private val items: List<DrumToManifest>,
    val onClick: (DrumToManifest) -> Unit,
    val onDelete: (DrumToManifest) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_saved_item, parent, false)
        return DrumToManifestHolder(view)
    }

    /**
     * The adapter is typed on the base ViewHolder, so a cast is needed; it holds because
     * onCreateViewHolder creates only DrumToManifestHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DrumToManifestHolder).bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * The holder is inner so that its listeners can call the adapter's callbacks.
     */
    inner class DrumToManifestHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: DrumToManifest) {
            itemView.findViewById<TextView>(ViewIds.savedItemTitle).text =
                "Drum ID: ${item.drumId}"
            // The manifest value is placed into the text as is; an empty manifest leaves just the
            // label.
            itemView.findViewById<TextView>(ViewIds.savedItemSubtitle).text =
                "Manifest Doc #: ${item.manifest}"

            // Setting the listeners on every bind keeps a reused card tied to the record now at
            // its position.
            itemView.findViewById<MaterialCardView>(ViewIds.savedItemCard).setOnClickListener {
                onClick(item)
            }

            itemView.findViewById<ImageButton>(ViewIds.savedItemDeleteButton).setOnClickListener {
                onDelete(item)
            }
        }
    }
}
