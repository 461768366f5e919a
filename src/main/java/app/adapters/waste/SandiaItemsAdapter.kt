/*
 * Shows a fixed list of saved upload items as cards in a RecyclerView. onCreateViewHolder inflates
 * one row layout, and onBindViewHolder hands the item at that position to the row's holder. bind
 * fills in the title and subtitle and connects the card and delete button to the two callbacks
 * given to the constructor. The adapter only reads the list by index and size and never changes
 * it, so the caller must notify it after changing the list.
 */
package app.adapters.waste

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.UploadItemSandia
import com.google.android.material.card.MaterialCardView

import app.res.ViewIds

/**
 * Shows each saved UploadItemSandia in the shared item_saved_item layout. A card tap goes to
 * onItemRefreshSelected and the delete button goes to onItemDeleteSelected.
 */
class SandiaItemsAdapter(private val items: List<UploadItemSandia>, val onItemRefreshSelected: (UploadItemSandia) -> Unit, val onItemDeleteSelected: (UploadItemSandia) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; attaching
        // it here as well would throw when the row is added.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_saved_item, parent, false)
        // This is the only holder type created, which is what makes the cast in onBindViewHolder
        // hold.
        return SandiaItemViewHolder(itemView)
    }
    override fun getItemCount() = items.size
    /**
     * There is a single view type, so every holder passed here is a SandiaItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SandiaItemViewHolder).bind(items[position])
    }
    inner class SandiaItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: UploadItemSandia) {
            // The item id is the card's title.
            itemView.findViewById<TextView>(ViewIds.savedItemTitle).text = item.itemId
            // For example "2 kg - B12", the weighed quantity and the storage location.
            itemView.findViewById<TextView>(ViewIds.savedItemSubtitle).text = "${item.quantity} ${item.unit} - ${item.accum}"
            // The listeners are set again on every bind, so a recycled row calls back with the
            // item it now shows and not an earlier one.
            itemView.findViewById<MaterialCardView>(ViewIds.savedItemCard).setOnClickListener {
                onItemRefreshSelected(item)
            }
            itemView.findViewById<ImageButton>(ViewIds.savedItemDelete).setOnClickListener {
                onItemDeleteSelected(item)
            }
        }
    }
}
