/*
 * Shows ItemToAccum records in a RecyclerView, one card per record with its item ID and
 * accumulation area. Taps on the card and on its delete button go straight to the caller's onClick
 * and onDelete callbacks, which handle anything that follows, such as removing the record.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.ItemToAccum
import com.google.android.material.card.MaterialCardView

import app.res.ViewIds

class AccumItemAdapter(
    private val items: List<ItemToAccum>,
    val onClick: (ItemToAccum) -> Unit,
    val onDelete: (ItemToAccum) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Listeners are set again on every bind, so a recycled view reports the record now at its
         * position rather than an earlier one.
         */
        fun bind(item: ItemToAccum) {
            itemView.findViewById<TextView>(ViewIds.savedItemTitle).text = "Item ID: ${item.itemId}"
            itemView.findViewById<TextView>(ViewIds.savedItemSubtitle).text = "Accumulation Area: ${item.accum}"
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
        // This cast cannot fail because onCreateViewHolder only builds ItemViewHolder.
        holder as ItemViewHolder
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_saved_item, parent, false
            )
        )
}
