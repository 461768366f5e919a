/*
 * Shows DrumDelivery records in a RecyclerView, one card per record with its drum ID and treat
 * code. Taps on the card and on its delete button go straight to the caller's onClick and onDelete
 * callbacks, which handle anything that follows.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.DrumDelivery
import com.google.android.material.card.MaterialCardView

import app.res.ViewIds

class DrumDeliveryAdapter(
    private val items: List<DrumDelivery>,
    val onClick: (DrumDelivery) -> Unit,
    val onDelete: (DrumDelivery) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class DrumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Listeners are replaced on every bind, so a recycled view acts on the record now bound to
         * it rather than an earlier one.
         */
        fun bind(item: DrumDelivery) {
            itemView.findViewById<TextView>(ViewIds.savedItemTitle).text = "Drum ID: ${item.drumId}"
            itemView.findViewById<TextView>(ViewIds.savedItemSubtitle).text = "Treat Code: ${item.treatCode}"
            itemView.findViewById<MaterialCardView>(ViewIds.savedItemCard).setOnClickListener {
                onClick(item)
            }
            itemView.findViewById<ImageButton>(ViewIds.savedItemDelete).setOnClickListener {
                onDelete(item)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast cannot fail because onCreateViewHolder only builds DrumViewHolder.
        holder as DrumViewHolder
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DrumViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_saved_item, parent, false
            )
        )
}
