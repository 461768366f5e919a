/*
 * Lists DrumToDrum records as two-line cards built from the item_saved_item layout.
 * onCreateViewHolder inflates a card and wraps it in the inner holder. onBindViewHolder casts the
 * holder back and passes it the record at that position. bind writes the source and destination
 * drum IDs and forwards a card tap or a delete tap to the onClick or onDelete callback with that
 * record. The list is only read, so getItemCount always reflects the list the adapter was built
 * with.
 */
package app.ui.waste

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.DrumToDrum
import com.google.android.material.card.MaterialCardView

import app.res.ViewIds

class DrumToDrumAdapter(
    private val items: List<DrumToDrum>,
    val onClick: (DrumToDrum) -> Unit,
    val onDelete: (DrumToDrum) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class DrumToDrumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: DrumToDrum) {
            // Each bind looks the views up again by ID, because the holder keeps no references to
            // them.
            itemView.findViewById<TextView>(ViewIds.savedItemFirst).text = "Drum ID: ${item.drumId}"
            itemView.findViewById<TextView>(ViewIds.savedItemSecond).text =
                "Destination Drum ID: ${item.destinationDrum}"

            // Handle click events
            itemView.findViewById<MaterialCardView>(ViewIds.savedItemCard).setOnClickListener {
                onClick(item)
            }
            itemView.findViewById<ImageButton>(ViewIds.savedItemDelete).setOnClickListener {
                onDelete(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_saved_item, parent, false)
        return DrumToDrumViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DrumToDrumViewHolder).bind(items[position])
    }
}
