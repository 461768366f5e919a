/*
 * Shows DrumToAccum records as cards from the item_saved_item layout, titled with the drum ID and
 * subtitled with the accumulation area. A tap on a card goes to onClick and a tap on its delete
 * button goes to onDelete. The adapter never changes items, so removing a record and refreshing
 * the list is left to the caller.
 */
package app.adapter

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

class DrumAdapter(private val items: List<DrumToAccum>,
                  val onClick: (DrumToAccum) -> Unit,
                  val onDelete: (DrumToAccum) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class DrumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both listeners are set again on every bind, so a recycled card always reports the record
         * it now shows.
         */
        fun bind(item: DrumToAccum) {
            itemView.findViewById<TextView>(ViewIds.savedItemTitle).text = "Drum ID: ${item.drumId}"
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
        return DrumViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_saved_item, parent, false))
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates DrumViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DrumViewHolder).bind(items[position])
    }

    override fun getItemCount() = items.size
}
