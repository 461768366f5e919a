/*
 * Lists pairs of drum ID and storage location in the shared item_saved_item layout, one row per
 * entry of items. Rows are inflated in onCreateViewHolder and filled in bind, which
 * onBindViewHolder calls with the entry at that position. The card forwards its entry to onClick
 * and the delete button forwards it to onDelete. The adapter keeps the list it was given and reads
 * it by position on every bind.
 */
package app.adapters.waste

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.DrumToAccum
import com.google.android.material.card.MaterialCardView

import app.res.ViewIds

class DrumToAccumAdapter(private val items: List<DrumToAccum>, val onClick: (DrumToAccum) -> Unit, val onDelete: (DrumToAccum) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_saved_item, parent, false)
        return DrumToAccumViewHolder(itemView)
    }
    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // viewType is ignored and only DrumToAccumViewHolder is ever created, so the cast below
        // cannot fail.
        val item = items[position]
        (holder as DrumToAccumViewHolder).bind(item)
    }
    inner class DrumToAccumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: DrumToAccum) {
            itemView.findViewById<TextView>(ViewIds.savedItemTitle).apply {
                text = "Drum ID: ${item.drumId}"
            }
            itemView.findViewById<TextView>(ViewIds.savedItemSubtitle).apply {
                text = "Storage Location: ${item.accum}"
            }
            itemView.findViewById<MaterialCardView>(ViewIds.savedItemCard).setOnClickListener {
                onClick(item)
            }
            itemView.findViewById<ImageButton>(ViewIds.savedItemDelete).setOnClickListener {
                onDelete(item)
            }
        }
    }
}
