/*
 * Lists preassigned drums in a RecyclerView, one two-line row each, with the drum ID on top and
 * the profile below. Rows are inflated from the two-line search layout and filled by
 * PreassignedDrumHolder.bind. No click listeners are set, so the rows are display only.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.PreassignedDrum
import app.res.ViewIds

/**
 * Basic Adapter that lists preassigned drums
 */
class PreassignedDrumAdapter(items: List<PreassignedDrum>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = items

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (items.isNotEmpty())
            (holder as PreassignedDrumHolder).bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_custom_search_two_lines,
                parent, false
            )
        return PreassignedDrumHolder(view)

    }

    inner class PreassignedDrumHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up on this row's own itemView, so a recycled row is overwritten
         * with the current item's values.
         */
        fun bind(item: PreassignedDrum) {
            itemView.findViewById<TextView>(ViewIds.twoLinesTop).text =
                item.drumId

            itemView.findViewById<TextView>(ViewIds.twoLinesBottom).text =
                item.profile
        }
    }
}
