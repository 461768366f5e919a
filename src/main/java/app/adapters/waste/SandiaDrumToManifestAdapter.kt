package app.adapters.waste

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.SandiaDrumToManifest
import com.google.android.material.card.MaterialCardView

import app.res.ViewIds

/**
 * Adapter that is used to display a list of SandiaDrumToManifest records.
 *
 * This adapter is responsible for binding the SandiaDrumToManifest object to the user interface. It also
 * forwards clicks on the card and on the delete button to the given callbacks.
 */
class SandiaDrumToManifestAdapter(private val items: List<SandiaDrumToManifest>, val onClick: (SandiaDrumToManifest) -> Unit, val onDelete: (SandiaDrumToManifest) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This uses the same item_saved_item layout as the other waste adapters, so it relies on the
     * savedItem view IDs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_saved_item, parent, false)
        return SandiaDrumToManifestViewHolder(itemView)
    }
    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only ever creates
        // SandiaDrumToManifestViewHolder.
        val item = items[position]
        (holder as SandiaDrumToManifestViewHolder).bind(item)
    }
    inner class SandiaDrumToManifestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: SandiaDrumToManifest) {
            itemView.findViewById<TextView>(ViewIds.savedItemTitle).apply {
                // For example, drumId "D12" with manifest "M3" shows "Drum ID: D12" above
                // "Manifest: M3".
                text = "Drum ID: ${item.drumId}"
            }
            itemView.findViewById<TextView>(ViewIds.savedItemSubtitle).apply {
                text = "Manifest: ${item.manifest}"
            }
            // Views are looked up and listeners set again on every bind, so a recycled row reports
            // the item it now shows.
            itemView.findViewById<MaterialCardView>(ViewIds.savedItemCard).setOnClickListener {
                onClick(item)
            }
            itemView.findViewById<ImageButton>(ViewIds.savedItemDelete).setOnClickListener {
                onDelete(item)
            }
        }
    }
}
