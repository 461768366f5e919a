/*
 * Shows a filterable, multi-select list of any Searchable type, using one-line or two-line
 * checkbox rows. filter rebuilds filtered from items by case-insensitive substring matching and
 * then redraws the list. selected keeps checked items by equality rather than by position, so
 * checks survive new queries and row recycling. getSelectedItems and getRecordCountText report on
 * this state.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talnelin.waste.R
import com.google.android.material.checkbox.MaterialCheckBox
import app.res.ViewIds
import search.Searchable
import java.util.Locale

class SearchableAdapter<T : Searchable>(private var items: List<T>) :
    RecyclerView.Adapter<SearchableAdapter<T>.SearchableViewHolder>() {

    /**
     * filtered starts as a copy of items and holds what the list actually shows; items itself is
     * never changed here.
     */
    private val filtered = items.toMutableList()
    private val selected = mutableListOf<T>()

    abstract inner class SearchableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: T)
    }

    inner class SingleLineViewHolder(itemView: View) : SearchableViewHolder(itemView) {
        override fun bind(item: T) {
            itemView.findViewById<TextView>(ViewIds.oneLineText).text = item.searchable[0]
            // A recycled row still carries the listener bound to its previous item, and clearing
            // it drops that link before this item's listener replaces it.
            itemView.findViewById<MaterialCheckBox>(ViewIds.oneLineCheckBox).setOnCheckedChangeListener(null)

            // A tap anywhere on the row toggles the checkbox, and the change listener below then
            // updates selected.
            itemView.findViewById<ConstraintLayout>(ViewIds.oneLineLayout).setOnClickListener {
                itemView.findViewById<MaterialCheckBox>(ViewIds.oneLineCheckBox).isChecked = !itemView.findViewById<MaterialCheckBox>(ViewIds.oneLineCheckBox).isChecked
            }

            itemView.findViewById<MaterialCheckBox>(ViewIds.oneLineCheckBox).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    if (!selected.contains(item)) selected.add(item)
                } else {
                    if (selected.contains(item)) selected.remove(item)
                }
            }

            // The check state is restored after the new listener is attached, so any change it
            // triggers only re-applies membership that selected already holds.
            itemView.findViewById<MaterialCheckBox>(ViewIds.oneLineCheckBox).isChecked = selected.contains(item)
        }
    }

    inner class TwoLineViewHolder(itemView: View) : SearchableViewHolder(itemView) {
        override fun bind(item: T) {
            itemView.findViewById<TextView>(ViewIds.twoLinesTitle).text = item.searchable[0]
            // A two-line row needs at least two searchable strings; the title and subtitle come
            // from the first two.
            itemView.findViewById<TextView>(ViewIds.twoLinesSubtitle).text = item.searchable[1]
            itemView.findViewById<MaterialCheckBox>(ViewIds.twoLinesCheckBox).setOnCheckedChangeListener(null)

            itemView.findViewById<ConstraintLayout>(ViewIds.twoLinesLayout).setOnClickListener {
                itemView.findViewById<MaterialCheckBox>(ViewIds.twoLinesCheckBox).isChecked = !itemView.findViewById<MaterialCheckBox>(ViewIds.twoLinesCheckBox).isChecked
            }

            itemView.findViewById<MaterialCheckBox>(ViewIds.twoLinesCheckBox).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    if (!selected.contains(item)) selected.add(item)
                } else {
                    if (selected.contains(item)) selected.remove(item)
                }
            }

            itemView.findViewById<MaterialCheckBox>(ViewIds.twoLinesCheckBox).isChecked = selected.contains(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchableViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The row type comes from filtered[0] alone, so every row shares one layout. filtered is
        // never empty here, because getItemCount returns its size. For example, items with
        // ["D-12", "Area 3"] get two-line rows.
        return when (filtered[0].searchable.size) {
            1 -> SingleLineViewHolder(inflater.inflate(R.layout.item_custom_multi_one_line, parent, false))
            2 -> TwoLineViewHolder(inflater.inflate(R.layout.item_custom_multi_two_lines, parent, false))
            else -> SingleLineViewHolder(inflater.inflate(R.layout.item_custom_multi_one_line, parent, false)) // Default fallback
        }
    }

    override fun onBindViewHolder(holder: SearchableViewHolder, position: Int) {
        holder.bind(filtered[position])
    }

    override fun getItemCount() = filtered.size

    @SuppressLint("DefaultLocale")
    fun filter(query: String?) {
        // The query and each field are both lowercased with the device locale. An empty query
        // restores all items. Otherwise a query of "Ar" becomes "ar", which matches an item whose
        // fields are ["D-12", "Area 3"] through the second field.
        val lowerQuery = query?.lowercase(Locale.getDefault())
        filtered.clear()

        if (items.isNotEmpty()) {
            if (lowerQuery!!.isEmpty()) {
                filtered.addAll(items)
            } else {
                // Match against as many searchable fields as the first item provides
                val itemCount = items[0].searchable.size
                for (item in items) {
                    when (itemCount) {
                        1 -> {
                            if (item.searchable[0].lowercase(Locale.getDefault())
                                    .contains(lowerQuery)
                            ) filtered.add(item)
                        }

                        2 -> {
                            if (item.searchable[0].lowercase(Locale.getDefault())
                                    .contains(lowerQuery) ||
                                item.searchable[1].lowercase(Locale.getDefault())
                                    .contains(lowerQuery)
                            ) filtered.add(item)
                        }

                        else -> {
                            // With three or more fields, only the first three are searched.
                            if (item.searchable[0].lowercase(Locale.getDefault())
                                    .contains(lowerQuery) ||
                                item.searchable[1].lowercase(Locale.getDefault())
                                    .contains(lowerQuery) ||
                                item.searchable[2].lowercase(Locale.getDefault())
                                    .contains(lowerQuery)
                            ) filtered.add(item)
                        }
                    }
                }
            }
        }
        // The whole list is redrawn, since filtering can add or remove rows anywhere.
        notifyDataSetChanged()
    }

    /**
     * Returns the live selection list itself, so it reflects later checks and unchecks.
     */
    fun getSelectedItems(): List<T> {
        return selected
    }

    fun getRecordCountText(): String {
        // Uses the singular only for exactly one row: 1 gives "1 record" and 0 gives "0 records".
        return if (filtered.size == 1) "${filtered.size} record" else "${filtered.size} records"
    }
}
