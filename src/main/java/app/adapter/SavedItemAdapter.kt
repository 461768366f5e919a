/*
 * Shows each DrumToBol pairing as a card, with the drum ID in the title and the B.O.L. ID in the
 * subtitle, using the same saved-item layout as DrumToDrumAdapter. Holders come only from
 * onCreateViewHolder, and onBindViewHolder fills one with the item at its position. A tap on the
 * card or on its delete button passes that item to onClick or onDelete. The list is held as given,
 * and the adapter never notifies the RecyclerView of changes itself.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.DrumToBol
import com.google.android.material.card.MaterialCardView
import app.res.ViewIds

class SavedItemAdapter(
    items: List<DrumToBol>,
    onClick: (DrumToBol) -> Unit,
    onDelete: (DrumToBol) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = items
    val onClick = onClick
    val onDelete = onDelete

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast cannot fail, since SavedItemHolder is the only holder type this adapter
        // creates.
        val holder = holder as SavedItemHolder
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_saved_item,
                parent, false
            )
        return SavedItemHolder(view)
    }

    inner class SavedItemHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The listeners are replaced on each bind, so taps on a recycled card report the pairing
         * it currently displays.
         */
        fun bind(item: DrumToBol) {
            // you need to call itemView for view references
            itemView.findViewById<TextView>(ViewIds.savedItemTitle).text =
                "Drum ID: ${item.drumId}"

            itemView.findViewById<TextView>(ViewIds.savedItemSubtitle).text =
                "B.O.L. ID: ${item.bolId}"

            itemView.findViewById<MaterialCardView>(ViewIds.savedItemCard)
                .setOnClickListener {
                    onClick(item)
                }

            itemView.findViewById<ImageButton>(ViewIds.savedItemDelete).setOnClickListener {
                onDelete(item)
            }
        }
    }
}
