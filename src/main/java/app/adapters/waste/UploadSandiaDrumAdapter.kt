/*
 * Shows drums waiting for upload in the shared item_saved_item layout, with the drum ID as title
 * and the drum type as subtitle, both shown as bare field values with no label text.
 * onBindViewHolder picks the entry at the given position, and bind fills the row and points the
 * card at onClick and the delete button at onDelete. The list is read but never changed here, so a
 * deleted row stays visible until the caller updates the list and notifies the adapter.
 */
package app.adapters.waste

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.UploadSandiaDrum
import com.google.android.material.card.MaterialCardView

import app.res.ViewIds

class UploadSandiaDrumAdapter(private val items: List<UploadSandiaDrum>, val onClick: (UploadSandiaDrum) -> Unit, val onDelete: (UploadSandiaDrum) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_saved_item, parent, false)
        return UploadSandiaDrumViewHolder(itemView)
    }
    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as UploadSandiaDrumViewHolder).bind(item)
    }
    inner class UploadSandiaDrumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: UploadSandiaDrum) {
            itemView.findViewById<TextView>(ViewIds.savedItemTitle).apply {
                text = item.drumId
            }
            itemView.findViewById<TextView>(ViewIds.savedItemSubtitle).apply {
                text = item.drumType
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
