/*
 * Shows a list of strings as one-line rows and narrows it by a case-insensitive substring query.
 * filter rebuilds the filtered copy from the full items list and refreshes the whole view.
 * Binding, item count and the count label all read that copy.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnelin.waste.R
import app.res.ViewIds
import java.util.Locale

class SearchAdapter(
    private val items: List<String>,
    val onClick: (String) -> Unit
) : RecyclerView.Adapter<SearchAdapter.BaseHolder>() {

    /**
     * Starts as a copy of every item, so all entries show before filter is first called.
     */
    private val filtered = items.toMutableList()

    abstract inner class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: String)
    }

    inner class LineHolder(itemView: View) : BaseHolder(itemView) {
        override fun bind(item: String) {
            itemView.findViewById<TextView>(ViewIds.itemLine).text = item
            // The listener is reset on every bind, so a recycled row reports the item it now
            // shows.
            itemView.findViewById<LinearLayout>(ViewIds.itemRow).setOnClickListener {
                onClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_custom_search_one_line, parent, false)
        return LineHolder(view)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        holder.bind(filtered[position])
    }

    override fun getItemCount(): Int = filtered.size

    @SuppressLint("DefaultLocale")
    fun filter(q: String?) {
        val query = q?.lowercase(Locale.getDefault())
        filtered.clear()
        if (items.isNotEmpty()) {
            // An empty query restores all items; "ap" keeps both "Apple" and "grape" because both
            // sides are lowercased.
            if (query!!.isEmpty()) {
                filtered.addAll(items)
            } else {
                for (s in items) {
                    if (s.lowercase(Locale.getDefault()).contains(query)) {
                        filtered.add(s)
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    fun getCountLabel(): String {
        // A count of 1 gives "1 record", while 0 gives "0 records".
        return if (filtered.size == 1) "${filtered.size} record" else "${filtered.size} records"
    }
}
