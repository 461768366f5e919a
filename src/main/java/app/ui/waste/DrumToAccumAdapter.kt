/*
 * Shows a fixed list of DrumToAccum records in a RecyclerView, one card per record, using the
 * three-line saved-item layout. onCreateViewHolder inflates a card and wraps it in the inner
 * holder. onBindViewHolder then casts that holder back and calls bind with the record at the given
 * position. bind fills the three labels and routes a card tap or a delete tap to the callbacks the
 * caller passed in. The adapter never signals changes to its list itself.
 */
package app.ui.waste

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

class DrumToAccumAdapter(
    private val items: List<DrumToAccum>,
    val onClick: (DrumToAccum) -> Unit,
    val onDelete: (DrumToAccum) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class DrumToAccumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * RecyclerView reruns bind whenever a recycled card shows another record, so both
         * listeners are set again each time and capture the current item, replacing the ones left
         * from the previous record.
         */
        fun bind(item: DrumToAccum) {
            // Set data to views
            itemView.findViewById<TextView>(ViewIds.savedThreeLinesFirst).text = "Drum ID: ${item.drumId}"
            itemView.findViewById<TextView>(ViewIds.savedThreeLinesSecond).text = "Accum: ${item.accum}"
            itemView.findViewById<TextView>(ViewIds.savedThreeLinesThird).text = "Status: ${item.treatCode}"

            // Click listeners
            itemView.findViewById<MaterialCardView>(ViewIds.savedThreeLinesCard).setOnClickListener {
                onClick(item)
            }
            itemView.findViewById<ImageButton>(ViewIds.savedThreeLinesDelete).setOnClickListener {
                onDelete(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_saved_three_lines, parent, false)
        return DrumToAccumViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DrumToAccumViewHolder).bind(items[position])
    }
}
