/*
 * Fills item_saved_item rows with audit records: the title names the container and target area,
 * and the subtitle gives the audit session and any upload result. onBindViewHolder fetches the
 * record at the position, and bind writes both texts and re-attaches the card and delete
 * listeners, so a recycled row always reports the record it now shows.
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
import com.talnelin.waste.model.entity.SandiaAudit
import com.google.android.material.card.MaterialCardView

import app.res.ViewIds

/**
 * Lists audit records in the shared item_saved_item layout. A card tap goes to onClick and the delete
 * button forwards its item to onDelete.
 */
class SandiaAuditAdapter(private val items: List<SandiaAudit>, private val onClick: (SandiaAudit) -> Unit, val onDelete: (SandiaAudit) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_saved_item, parent, false)
        return SandiaAuditViewHolder(itemView)
    }
    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as SandiaAuditViewHolder).bind(item)
    }
    inner class SandiaAuditViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(item: SandiaAudit) {
            itemView.findViewById<TextView>(ViewIds.savedItemTitle).apply {
                text = "Container ${item.drumItem} to area ${item.accum}"
            }
            itemView.findViewById<TextView>(ViewIds.savedItemSubtitle).apply {
                // This local text shadows the TextView's text property, which is why the finished
                // string is assigned through this.text below.
                var text = if (item.session.isEmpty()) "No active audit session." else "Session ${item.session}. "
                if (item.uploadResult.isNotEmpty())
                    // The upload result is appended with no separator of its own. Session A7 with
                    // result OK gives Session A7. OK, while an empty session gives the no-session
                    // sentence followed directly by the result.
                    text += item.uploadResult
                this.text = text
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
