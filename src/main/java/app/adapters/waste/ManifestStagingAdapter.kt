/*
 * Shows staged manifest entries in the shared item_saved_item layout, with each row naming a drum,
 * its ship tag and its session. A row offers only the delete button, which passes its entry to
 * onDelete, and the card gets no tap handler here. onBindViewHolder picks the entry by position
 * and hands it to bind.
 */
package app.adapters.waste

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.ManifestStaging

import app.res.ViewIds

class ManifestStagingAdapter(private val items: List<ManifestStaging>, val onDelete: (ManifestStaging) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_saved_item, parent, false)
        return ManifestStagingViewHolder(itemView)
    }
    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as ManifestStagingViewHolder).bind(item)
    }
    inner class ManifestStagingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row texts join fixed English words with record fields, and this annotation keeps
         * lint from flagging that.
         */
        @SuppressLint("SetTextI18n")
        fun bind(item: ManifestStaging) {
            itemView.findViewById<TextView>(ViewIds.savedItemTitle).apply {
                text = "Drum ${item.drum} ShipTag ${item.shipTag}"
            }
            itemView.findViewById<TextView>(ViewIds.savedItemSubtitle).apply {
                // An empty session string shows No active session., while session S2 shows Session
                // S2.
                text = if (item.session.isEmpty()) "No active session." else "Session ${item.session}"
            }
            itemView.findViewById<ImageButton>(ViewIds.savedItemDelete).setOnClickListener {
                onDelete(item)
            }
        }
    }
}
