/*
 * Shows SmartTransfer records as item_saved_item cards, titled with the item or drum and subtitled
 * with the accumulation area. A tap on a card goes to onClick and a tap on its delete button goes
 * to onDelete. items is never changed here, so removing a record and refreshing the list is left
 * to the caller.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.SmartTransfer
import com.google.android.material.card.MaterialCardView
import app.res.ViewIds

class SmartTransferAdapter(private val items: List<SmartTransfer>,
                           val onClick: (SmartTransfer) -> Unit,
                           val onDelete: (SmartTransfer) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class SmartTransferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both listeners are set again on every bind, so a recycled card always reports the
         * transfer it now shows.
         */
        fun bind(item: SmartTransfer) {
            itemView.findViewById<TextView>(ViewIds.savedItemTitle).text = "Item or Drum: ${item.itemDrum}"
            itemView.findViewById<TextView>(ViewIds.savedItemSubtitle).text = "Accumulation Area: ${item.accum}"

            itemView.findViewById<MaterialCardView>(ViewIds.savedItemCard).setOnClickListener {
                onClick(item)
            }

            itemView.findViewById<ImageButton>(ViewIds.savedItemDelete).setOnClickListener {
                onDelete(item)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SmartTransferViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_saved_item, parent, false))
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates SmartTransferViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SmartTransferViewHolder).bind(items[position])
    }

    override fun getItemCount() = items.size
}
