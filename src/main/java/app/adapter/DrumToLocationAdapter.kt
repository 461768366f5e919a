/*
 * Lists DrumToLocation records as item_saved_item cards. The title is the drum ID, and the
 * subtitle shows either the accumulation area or the location. Card taps go to onClick and
 * delete-button taps to onDelete, each with the bound record.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.DrumToLocation
import com.google.android.material.card.MaterialCardView

import app.res.ViewIds

class DrumToLocationAdapter(
    private val items: List<DrumToLocation>,
    val onClick: (DrumToLocation) -> Unit,
    val onDelete: (DrumToLocation) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_saved_item, parent, false)
        return DrumToLocationHolder(view)
    }

    /**
     * The cast to DrumToLocationHolder holds because onCreateViewHolder creates no other holder
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DrumToLocationHolder).bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class DrumToLocationHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: DrumToLocation) {
            itemView.findViewById<TextView>(ViewIds.savedItemTitle).text = "Drum ID: ${item.drumId}"

            // accum is checked first, so it wins when both fields are set: accum "A1" with
            // location "Bldg 3" shows "Accumulation Area: A1". When both are empty the subtitle is
            // blank.
            val locationText = when {
                item.accum.isNotEmpty() -> "Accumulation Area: ${item.accum}"
                item.location.isNotEmpty() -> "Location: ${item.location}"
                else -> ""
            }
            itemView.findViewById<TextView>(ViewIds.savedItemSubtitle).text = locationText

            // Listeners are reassigned on each bind so that a recycled card acts on its current
            // item.
            itemView.findViewById<MaterialCardView>(ViewIds.savedItemCard).setOnClickListener {
                onClick(item)
            }

            itemView.findViewById<ImageButton>(ViewIds.savedItemDeleteButton).setOnClickListener {
                onDelete(item)
            }
        }
    }
}
