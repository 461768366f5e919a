/*
 * Lists ManifestToTank records on item_saved_drum cards. Each card has two lines and forwards a
 * tap or a delete to the caller's callbacks. onCreateViewHolder inflates a card and
 * onBindViewHolder passes the holder the record at the given position. bind then builds both lines
 * and attaches the listeners. The adapter reads its list without changing it.
 */
package app.ui.waste

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.ManifestToTank
import com.google.android.material.card.MaterialCardView

import app.res.ViewIds

class ManifestToTankAdapter(
    private val items: List<ManifestToTank>,
    val onClick: (ManifestToTank) -> Unit,
    val onDelete: (ManifestToTank) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ManifestToTankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ManifestToTank) {
            // The tank and its percentage share one line. For example, tank T2 with percentage 40
            // renders as "Tank: T2 - Percentage: 40", because the value is printed as it is with
            // no percent sign added.
            itemView.findViewById<TextView>(ViewIds.savedDrumFirst).text =
                "Tank: ${item.tank} - Percentage: ${item.percentage}"
            // The manifest and its line number share the second line, in the form "Manifest: M1 -
            // Manifest Line: 3".
            itemView.findViewById<TextView>(ViewIds.savedDrumSecond).text =
                "Manifest: ${item.manifest} - Manifest Line: ${item.manifestLine}"

            // Handle click events
            itemView.findViewById<MaterialCardView>(ViewIds.savedDrumCard).setOnClickListener {
                // The listeners are reattached on every bind so that a recycled card reports its
                // current record rather than an earlier one.
                onClick(item)
            }
            itemView.findViewById<ImageButton>(ViewIds.savedDrumDelete).setOnClickListener {
                onDelete(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_saved_drum, parent, false)
        return ManifestToTankViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ManifestToTankViewHolder).bind(items[position])
    }
}
