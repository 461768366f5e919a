/*
 * Filters a list of Searchable items by keyword and shows the matches as one-, two- or three-line
 * rows, picked by how many searchable fields the first shown item has. The constructor's list
 * stays the full set, while filteredItems is the copy actually displayed. filter rebuilds that
 * copy and calls notifyDataSetChanged, so getItemCount, onBindViewHolder and getCountLabel all
 * read the current matches. Each holder writes the fields into its layout and forwards taps to
 * onClick. When compact is set, Drum items get a shorter drum-specific two-line row.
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
import com.talnelin.waste.model.entity.Drum
import app.res.ViewIds
import search.Searchable
import java.util.Locale

/**
 * This adapter is the implementation of a RecyclerView for displaying
 * search results using the view created in its corresponding layout file.
 *
 * It can then use this results layout to look for search results
 * and an individual item layout to display the result
 *
 * @param onClick what happens when this item is clicked
 */
class SearchResultAdapter<T : Searchable>(
    private var items: List<T>,
    private val compact: Boolean,
    public val onClick: (item: T) -> Unit,
) :
    RecyclerView.Adapter<SearchResultAdapter<T>.SearchResultHolder>() {

    /**
     * Starts as a separate mutable copy of items, so clearing it in filter leaves the full list
     * intact for the next search.
     */
    private var filteredItems = items.toMutableList()

    /**
     * Abstract class to be implemented as specific view holders for different
     * number of lines
     */
    inner abstract class SearchResultHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        // Each implementation fills its row from the item and sets the tap listener, and runs on
        // every bind, recycled rows included.
        abstract fun bind(item: T)
    }

    /**
     * There are three different view holders that can be used
     * to view the different layouts associated with search
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchResultHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The layout comes from filteredItems[0], not from viewType, so every row gets the same
        // holder type and at least one item must be shown. For example, a size of 2 gives
        // TwoLineHolder, and any size other than 1, 2 or 3 falls back to one line.
        val view: SearchResultHolder = when (filteredItems[0].searchable.size) {
            1 -> {
                val view = inflater.inflate(
                    R.layout.item_custom_search_one_line,
                    parent,
                    false
                )
                OneLineHolder(view)
            }

            2 -> {
                val view = inflater.inflate(
                    R.layout.item_custom_search_two_lines,
                    parent,
                    false
                )
                TwoLineHolder(view)
            }

            3 -> {
                val view = inflater.inflate(
                    R.layout.item_custom_search_three_lines,
                    parent,
                    false
                )
                ThreeLineHolder(view)
            }

            else -> {
                val view = inflater.inflate(
                    R.layout.item_custom_search_one_line,
                    parent,
                    false
                )
                OneLineHolder(view)
            }
        }

        return view
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    /**
     * Inner holder that implements logic for binding item data and
     * setting an onClick listener.
     *
     * Is instantiated with a view that displays one string
     */
    inner class OneLineHolder(itemView: View) : SearchResultHolder(itemView) {
        override fun bind(item: T) {
            // The field must be a CharSequence for this cast, while filter reads the same fields
            // as String.
            itemView.findViewById<TextView>(ViewIds.oneLineText).text =
                item.searchable[0] as CharSequence

            itemView.findViewById<LinearLayout>(ViewIds.oneLineLayout).setOnClickListener {
                onClick(item)
            }
        }
    }

    inner class TwoLineHolder(itemView: View) :
        SearchResultHolder(itemView) {

        override fun bind(item: T) {
            // Universal two line display
            // only show a shorter display if drum is compact
            if (item is Drum && compact) {
                itemView.findViewById<TextView>(ViewIds.twoLinesTop).text =
                    (item as Drum).drumId
                var quantity =
                    "${(item as Drum).quantity} ${(item as Drum).unit}"
                // A manifest counts only when its string is non-empty. For example, quantity 5,
                // unit gal and manifest M12 give "5 gal - manifest no# M12", while an empty
                // manifest leaves just "5 gal".
                val hasManifest =
                    (item as Drum).manifest.let { maybeManifest ->
                        if (maybeManifest.length > 0) {
                            true
                        } else
                            false
                    }

                if (hasManifest) quantity += " - manifest no# ${(item as Drum).manifest}"
                itemView.findViewById<TextView>(ViewIds.twoLinesBottom).text =
                    quantity
            } else {
                // Non-Drum items, and every item when compact is false, show the first two
                // searchable fields in order.
                itemView.findViewById<TextView>(ViewIds.twoLinesTop).text =
                    item.searchable[0] as CharSequence
                itemView.findViewById<TextView>(ViewIds.twoLinesBottom).text =
                    item.searchable[1] as CharSequence
            }

            itemView.findViewById<LinearLayout>(ViewIds.twoLinesLayout).setOnClickListener {
                onClick(item)
            }
        }
    }

    inner class ThreeLineHolder(itemView: View) : SearchResultHolder(itemView) {
        override fun bind(item: T) {

            itemView.findViewById<TextView>(ViewIds.threeLinesTop).text =
                item.searchable[0] as CharSequence
            itemView.findViewById<TextView>(ViewIds.threeLinesMiddle).text =
                item.searchable[1] as CharSequence
            itemView.findViewById<TextView>(ViewIds.threeLinesBottom).text =
                item.searchable[2] as CharSequence

            itemView.findViewById<LinearLayout>(ViewIds.threeLinesLayout).setOnClickListener {
                onClick(item)
            }
        }
    }

    /**
     * Keeps only the items whose searchable fields contain the keyword,
     * ignoring case; an empty keyword shows all items
     */
    @SuppressLint("DefaultLocale")
    fun filter(keyword: String?) {

        // The keyword and each field below are lower-cased with the default locale, so the match
        // ignores case. For example, "AB" becomes "ab" and matches a field "Drum ab12".
        val filterText = keyword?.lowercase(Locale.getDefault())
        // Cleared before rebuilding, so an empty items list leaves nothing shown.
        filteredItems.clear()

        if (items.isNotEmpty()) {

            if (filterText!!.isEmpty()) {
                filteredItems.addAll(items)

            }
            else {
                // The field count is read from the first item and applied to every item, matching
                // the layout choice in onCreateViewHolder.
                var numSearchables = items[0].searchable.size

                items.forEach { item ->
                    val phrase = filterText

                    // An item is kept if any of its first one, two or three fields contains the
                    // phrase, and counts above three check only three fields. Each checked field
                    // must be a String for its cast to succeed.
                    when (numSearchables) {
                        1 -> {
                            if (
                                (item.searchable[0] as String).lowercase(Locale.getDefault())
                                    .contains(phrase)
                            ) filteredItems.add(item)

                        }

                        2 -> {
                            if (
                                (item.searchable[0] as String).lowercase(Locale.getDefault())
                                    .contains(phrase) ||
                                (item.searchable[1] as String).lowercase(Locale.getDefault())
                                    .contains(phrase)
                            ) filteredItems.add(item)

                        }

                        3 -> {
                            if (
                                (item.searchable[0] as String).lowercase(Locale.getDefault())
                                    .contains(phrase) ||
                                (item.searchable[1] as String).lowercase(Locale.getDefault())
                                    .contains(phrase) ||
                                (item.searchable[2] as String).lowercase(Locale.getDefault())
                                    .contains(phrase)
                            ) filteredItems.add(item)

                        }

                        else -> {
                            if (
                                (item.searchable[0] as String).lowercase(Locale.getDefault())
                                    .contains(phrase) ||
                                (item.searchable[1] as String).lowercase(Locale.getDefault())
                                    .contains(phrase) ||
                                (item.searchable[2] as String).lowercase(Locale.getDefault())
                                    .contains(phrase)
                            ) filteredItems.add(item)

                        }
                    }
                }
            }
        }

        // Runs on every path, empty list included, so the RecyclerView redraws from the rebuilt
        // filteredItems.
        notifyDataSetChanged()
    }

    /**
     * Counts the shown matches, not the full list: one match gives "1 record", while zero or
     * several give, for example, "0 records" or "7 records".
     */
    fun getCountLabel() = if (filteredItems.size == 1)
        "${filteredItems.size} record" else "${filteredItems.size} records"

    override fun onBindViewHolder(holder: SearchResultHolder, position: Int) {
        holder.bind(filteredItems[position])
    }
}
