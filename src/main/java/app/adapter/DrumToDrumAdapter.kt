/*
 * Shows each DrumToDrum as a card row in a RecyclerView, with the title naming the source drum and
 * the subtitle naming the destination drum. onCreateViewHolder inflates the saved-item layout into
 * a DrumToDrumHolder. onBindViewHolder then fills that holder with the item at the row's position.
 * Tapping the card passes the item to onClick, and tapping the delete button passes it to
 * onDelete. The adapter only reads the list and never notifies the RecyclerView of changes itself.
 */
package app.adapter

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
    items: List<DrumToDrum>,
    onClick: (DrumToDrum) -> Unit,
    onDelete: (DrumToDrum) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = items
    val onClick = onClick
    val onDelete = onDelete

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder is the only place holders are made, and it
        // always returns a DrumToDrumHolder.
        val holder = holder as DrumToDrumAdapter.DrumToDrumHolder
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
        return DrumToDrumHolder(view)
    }

    inner class DrumToDrumHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Listeners are set again on every bind, so a recycled row reports the item it shows now,
         * not the one it showed before.
         */
        fun bind(item: DrumToDrum) {

            // you need call itemView for view references
            itemView.findViewById<TextView>(ViewIds.savedItemTitle).text =
                "Source Drum: ${item.drumId}"

            itemView.findViewById<TextView>(ViewIds.savedItemSubtitle).text =
                "Destination Drum: ${item.destinationDrum}"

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
