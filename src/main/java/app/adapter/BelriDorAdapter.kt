/*
 * Lists BelriDor records as cards inflated from item_saved_item. Each card's title shows the drum
 * ID and its subtitle the tank. Tapping the card calls onClick and tapping its delete button calls
 * onDelete, each with the record bound at that position.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.BelriDor
import com.google.android.material.card.MaterialCardView

import app.res.ViewIds

class BelriDorAdapter(
    private val items: List<BelriDor>,
    val onClick: (BelriDor) -> Unit,
    val onDelete: (BelriDor) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_saved_item, parent, false)
        return BelriDorHolder(view)
    }

    /**
     * The cast relies on onCreateViewHolder returning only BelriDorHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BelriDorHolder).bind(items[position])
    }

    /**
     * The count comes straight from items.size, which bounds every position passed to
     * onBindViewHolder.
     */
    override fun getItemCount(): Int = items.size

    /**
     * The holder is inner so that its listeners can call the adapter's onClick and onDelete.
     */
    inner class BelriDorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: BelriDor) {
            // Views are looked up with findViewById on every bind rather than kept in the holder.
            itemView.findViewById<TextView>(ViewIds.savedItemTitle).text =
                "Drum ID: ${item.drumId}"
            itemView.findViewById<TextView>(ViewIds.savedItemSubtitle).text =
                "Tank ID: ${item.tank}"

            // Each bind replaces the previous listener, so a recycled card never keeps a reference
            // to an item it no longer shows.
            itemView.findViewById<MaterialCardView>(ViewIds.savedItemCard).setOnClickListener {
                onClick(item)
            }

            itemView.findViewById<ImageButton>(ViewIds.savedItemDeleteButton).setOnClickListener {
                onDelete(item)
            }
        }
    }
}
