/*
 * Lists UploadItem records as item_saved_item cards. The title shows what is being uploaded and
 * how much, and the subtitle shows who requested it and where. Card taps call onClick and
 * delete-button taps call onDelete, each with the bound record.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.UploadItem
import com.google.android.material.card.MaterialCardView

import app.res.ViewIds

class UploadItemAdapter(
    private val items: List<UploadItem>,
    val onClick: (UploadItem) -> Unit,
    val onDelete: (UploadItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_saved_item, parent, false)
        return UploadItemHolder(view)
    }

    /**
     * The cast depends on onCreateViewHolder returning only UploadItemHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as UploadItemHolder).bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class UploadItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: UploadItem) {
            // The title has three parts: itemId 7, quantity 2, unit L and chemical acetone give "7
            // - 2 L - acetone".
            itemView.findViewById<TextView>(ViewIds.savedItemTitle).text =
                "${item.itemId} - ${item.quantity} ${item.unit} - ${item.chemical}"
            // The requester is shown last name first, then first name, followed by the location.
            itemView.findViewById<TextView>(ViewIds.savedItemSubtitle).text =
                "Requested by ${item.lastName} ${item.firstName} at ${item.location}"

            // Listeners are replaced on each bind so that a reused card passes its current item to
            // the callbacks.
            itemView.findViewById<MaterialCardView>(ViewIds.savedItemCard).setOnClickListener {
                onClick(item)
            }

            itemView.findViewById<ImageButton>(ViewIds.savedItemDeleteButton).setOnClickListener {
                onDelete(item)
            }
        }
    }
}
