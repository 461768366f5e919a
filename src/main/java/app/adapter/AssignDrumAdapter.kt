/*
 * Shows AssignDrumToManifest records as cards inflated from item_saved_drum. RecyclerView inflates
 * a card in onCreateViewHolder and fills it for a position in onBindViewHolder. The holder's bind
 * sends card taps to onClick and delete-button taps to onDelete, each with the bound record.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.AssignDrumToManifest
import com.google.android.material.card.MaterialCardView

import app.res.ViewIds

class AssignDrumAdapter(
    private val items: List<AssignDrumToManifest>,
    val onClick: (AssignDrumToManifest) -> Unit,
    val onDelete: (AssignDrumToManifest) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_saved_drum, parent, false)
        return AssignDrumHolder(view)
    }

    /**
     * The cast works because onCreateViewHolder returns nothing but AssignDrumHolder, and
     * items[position] stays in range while getItemCount reports items.size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AssignDrumHolder).bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * The holder is inner so that bind can reach the adapter's onClick and onDelete callbacks.
     */
    inner class AssignDrumHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: AssignDrumToManifest) {

            // The title joins three fields: drumId D12, quantity 5 and unit gal give "D12 - 5
            // gal".
            itemView.findViewById<TextView>(ViewIds.savedDrumTitle).text =
                "${item.drumId} - ${item.quantity} ${item.unit}"
            itemView.findViewById<TextView>(ViewIds.savedDrumSubtitle).text =
                item.manifestDoc

            // Both listeners are set again on every bind, so a recycled card reports the item now
            // at its position, not the one it showed before.
            itemView.findViewById<MaterialCardView>(ViewIds.savedDrumCard)
                .setOnClickListener { onClick(item) }

            itemView.findViewById<ImageButton>(ViewIds.savedDrumDeleteButton)
                .setOnClickListener { onDelete(item) }
        }
    }
}
