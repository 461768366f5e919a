/*
 * Shows saved drum records in a RecyclerView, one item_saved_drum row per list entry.
 * onCreateViewHolder inflates a row, onBindViewHolder picks the entry at the given position, and
 * bind fills the texts and wires the card and delete button to onClick and onDelete. The list is
 * only read here, so removing an entry after onDelete is up to the caller.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.UploadDrum
import com.google.android.material.card.MaterialCardView

import app.res.ViewIds

class UploadDrumAdapter(private val items: List<UploadDrum>, val onClick: (UploadDrum) -> Unit, val onDelete: (UploadDrum) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_saved_drum, parent, false)
        return UploadDrumViewHolder(itemView)
    }
    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as UploadDrumViewHolder).bind(item)
    }
    inner class UploadDrumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: UploadDrum) {
            itemView.findViewById<TextView>(ViewIds.savedDrumTitle).apply {
                // For drumId D1, quantity 5 and unit gal, the title reads D1 - 5 gal.
                text = "${item.drumId} - ${item.quantity} ${item.unit}"
            }
            itemView.findViewById<TextView>(ViewIds.savedDrumType).apply {
                text = item.type
            }
            // Listeners are set again on every bind, so a recycled row reports the item it now
            // shows.
            itemView.findViewById<MaterialCardView>(ViewIds.savedDrumCard).setOnClickListener {
                onClick(item)
            }
            itemView.findViewById<ImageButton>(ViewIds.savedDrumDelete).setOnClickListener {
                onDelete(item)
            }
        }
    }
}
