/*
 * Shows ManifestDrum records read-only, with one item_manifest_drum row per record giving its drum
 * ID and its line. The adapter passes no callbacks, so rows do nothing when tapped.
 * onCreateViewHolder inflates a row and onBindViewHolder casts the holder and calls bind with the
 * record at that position.
 */
package app.ui.waste

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.ManifestDrum

import app.res.ViewIds

class ManifestDrumAdapter(
    private val items: List<ManifestDrum>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ManifestDrumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ManifestDrum) {
            // Both fields are assigned as they are, with no label prefix, unlike the saved-item
            // adapters.
            itemView.findViewById<TextView>(ViewIds.manifestDrumId).text = item.drumId
            itemView.findViewById<TextView>(ViewIds.manifestDrumLine).text = item.line
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_manifest_drum, parent, false)
        return ManifestDrumViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ManifestDrumViewHolder).bind(items[position])
    }
}
