/*
 * Shows a list of ReportFilter entries as editable form rows and gathers what the user enters into
 * the shared values map, keyed by each filter's identifier. Because getItemViewType returns the
 * position, onCreateViewHolder picks a row kind from filters[viewType].fieldType, and
 * onBindViewHolder repeats the same choice to cast the holder and call its bind. Each bound row
 * puts filter.operator in a label and filter.label in the hint, and its listeners write into
 * values as the user types, toggles or clears. Search rows pass their position to onSearchClick,
 * and selectValue stores a chosen value and rebinds that row; putValue writes into values without
 * touching any view.
 */
package app.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.DateTimePickers
import app.res.ViewIds
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.ReportFilter
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The filters list itself is never replaced; a row's content changes only through the mutable
 * selectedValue of an entry, followed by a rebind.
 */
class FilterAdapter(
    private val filters: List<ReportFilter>,
    val onSearchClick: (position: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Collected input, one entry per filter identifier. An identifier is present only after its
     * row reports an edit, a toggle or a clear, or after selectValue or putValue, so untouched
     * rows may be absent even when they show a defaultValue. Checkbox rows store the strings
     * "true" or "false", and cleared rows store an empty string.
     */
    val values = mutableMapOf<String, String>()
    /**
     * Taken from the RecyclerView's parent in onCreateViewHolder, which runs before any bind, so
     * the date and time rows find it set when they attach their pickers.
     */
    private var context: Context? = null

    /**
     * Row for fieldType "L": the TextView shows the operator and the checkbox hint shows
     * filter.label.
     */
    inner class CheckBoxViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(filter: ReportFilter) {
            val labelTextView = itemView.findViewById<TextView>(ViewIds.EN_TV)
            labelTextView.text = filter.operator
            itemView.findViewById<MaterialCheckBox>(ViewIds.EN_CB)
                .setHint(filter.label)
            val checkBox =
                itemView.findViewById<MaterialCheckBox>(ViewIds.EN_CB)
            // Only a toggle records anything, so a box the user never touches leaves its
            // identifier out of values rather than storing "false".
            checkBox.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) values[filter.identifier] = "true"
                else
                    values[filter.identifier] = "false"

            }
        }

    }

    /**
     * Free-text row for fieldType "M" and "T"; onCreateViewHolder also builds it for any code it
     * does not list.
     */
    inner class TextViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(filter: ReportFilter) {
            val labelTextView =
                itemView.findViewById<TextView>(ViewIds.EN_EDIT_TEXT_TV)
            labelTextView.text = filter.operator
            itemView.findViewById<TextInputLayout>(ViewIds.EN_EDIT_TEXT_TIL)
                .setHint(filter.label)
            // The default is set before the watcher below is attached, so on a first bind it
            // appears in the field without being copied into values.
            if (filter.defaultValue.isNotEmpty())
                itemView.findViewById<TextInputEditText>(ViewIds.EN_EDIT_TEXT_TIET)
                    .setText(filter.defaultValue)
            itemView.findViewById<TextInputEditText>(ViewIds.EN_EDIT_TEXT_TIET)
                .addTextChangedListener(object :
                    TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // Each change replaces the entry with the whole current text, not a delta; for
                    // example, typing "ab" leaves "ab" stored under the identifier.
                    override fun afterTextChanged(s: Editable?) {
                        values[filter.identifier] = s.toString()
                    }

                })
            val til =
                itemView.findViewById<TextInputLayout>(ViewIds.EN_EDIT_TEXT_TIL)
            // Clearing through the end icon also sets the entry directly, so the cleared state is
            // stored as "" rather than removed from values.
            til.setEndIconOnClickListener {
                itemView.findViewById<TextInputEditText>(ViewIds.EN_EDIT_TEXT_TIET)
                    .setText("")
                values[filter.identifier] = ""
            }

        }
    }

    /**
     * Same flow as TextViewHolder on the number layout, for fieldType "N" and "P"; the input is
     * stored as text, with no parsing.
     */
    inner class NumberViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(filter: ReportFilter) {
            val labelTextView =
                itemView.findViewById<TextView>(ViewIds.EN_NUM_TV)
            labelTextView.text = filter.operator
            itemView.findViewById<TextInputLayout>(ViewIds.EN_NUM_TIL)
                .setHint(filter.label)
            if (filter.defaultValue.isNotEmpty())
                itemView.findViewById<TextInputEditText>(ViewIds.EN_NUM_TIET)
                    .setText(filter.defaultValue)
            itemView.findViewById<TextInputEditText>(ViewIds.EN_NUM_TIET)
                .addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) {
                        }


                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            values[filter.identifier] = s.toString()
                        }

                    },
                )
            val til =
                itemView.findViewById<TextInputLayout>(ViewIds.EN_NUM_TIL)
            til.setEndIconOnClickListener {
                itemView.findViewById<TextInputEditText>(ViewIds.EN_NUM_TIET)
                    .setText("")
                values[filter.identifier] = ""
            }

        }
    }

    /**
     * Row for fieldType "D" whose operatorType does not start with "Time".
     */
    inner class DateViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(filter: ReportFilter) {
            val labelTextView = itemView.findViewById<TextView>(ViewIds.EN_DATE_TV)
            labelTextView.text = filter.operator
            itemView.findViewById<TextInputLayout>(ViewIds.EN_DATE_TIL)
                .setHint(filter.label)
            if (filter.defaultValue.isNotEmpty())
                itemView.findViewById<TextInputEditText>(ViewIds.EN_DATE_TIET)
                    .setText(filter.defaultValue)
            // Tapping the field opens the shared date picker for this EditText, and the watcher
            // below records text changes in the field; this row has no end-icon clear.
            if (context != null)
                itemView.findViewById<TextInputEditText>(ViewIds.EN_DATE_TIET)
                    .setOnClickListener {
                        DateTimePickers.showDatePicker(
                            itemView.findViewById<TextInputEditText>(ViewIds.EN_DATE_TIET),
                            context!!
                        )
                    }
            itemView.findViewById<TextInputEditText>(ViewIds.EN_DATE_TIET)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        values[filter.identifier] = s.toString()
                    }

                })

        }
    }


    /**
     * Row for fieldType "D" whose operatorType starts with "Time"; same flow as DateViewHolder,
     * but tapping the field opens the time picker.
     */
    inner class TimeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(filter: ReportFilter) {
            val labelTextView = itemView.findViewById<TextView>(ViewIds.EN_TIME_TV)
            labelTextView.text = filter.operator
            itemView.findViewById<TextInputLayout>(ViewIds.EN_TIME_TIL)
                .setHint(filter.label)
            if (filter.defaultValue.isNotEmpty())
                itemView.findViewById<TextInputEditText>(ViewIds.EN_TIME_TIET)
                    .setText(filter.defaultValue)
            if (context != null)
                itemView.findViewById<TextInputEditText>(ViewIds.EN_TIME_TIET)
                    .setOnClickListener {
                        DateTimePickers.showTimePicker(
                            itemView.findViewById<TextInputEditText>(ViewIds.EN_TIME_TIET),
                            context!!
                        )
                    }
            itemView.findViewById<TextInputEditText>(ViewIds.EN_TIME_TIET)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        values[filter.identifier] = s.toString()
                    }

                })

        }
    }


    /**
     * Row for fieldType "C", whose value can come from an outside lookup started by the icon, as
     * well as from typing.
     */
    inner class SearchViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(filter: ReportFilter) {
            val labelTextView =
                itemView.findViewById<TextView>(ViewIds.EN_BUTTON_TV)
            labelTextView.text = filter.operator
            itemView.findViewById<TextInputLayout>(ViewIds.EN_BUTTON_TIL)
                .setHint(filter.label)
            if (filter.defaultValue.isNotEmpty())
                itemView.findViewById<TextInputEditText>(ViewIds.EN_BUTTON_TIET)
                    .setText(filter.defaultValue)
            val icon =
                itemView.findViewById<ImageView>(ViewIds.EN_BUTTON_IV)
            // bindingAdapterPosition is read when the icon is clicked, not captured at bind, so
            // the callback gets the row's position at that moment; it is the same index that
            // selectValue expects.
            icon.setOnClickListener { onSearchClick.invoke(bindingAdapterPosition) }
            // Applied after defaultValue, so a value chosen through selectValue replaces the
            // default on the rebind that notifyItemChanged triggers.
            if (filter.selectedValue.isNotEmpty())
                itemView.findViewById<TextInputEditText>(ViewIds.EN_BUTTON_TIET)
                    .setText(filter.selectedValue)
            itemView.findViewById<TextInputEditText>(ViewIds.EN_BUTTON_TIET)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        values[filter.identifier] = s.toString()
                    }

                })
            val til =
                itemView.findViewById<TextInputLayout>(ViewIds.EN_BUTTON_TIL)
            til.setEndIconOnClickListener {
                itemView.findViewById<TextInputEditText>(ViewIds.EN_BUTTON_TIET)
                    .setText("")
                values[filter.identifier] = ""
            }
        }
    }

    /**
     * viewType is used directly as an index into filters, which works only because getItemViewType
     * returns the position. For example, with three filters, the row at position 2 arrives here as
     * viewType 2, and its layout is chosen from filters[2].
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Kept for DateViewHolder and TimeViewHolder, which need a Context to show their pickers.
        context = parent.context
        return when (filters[viewType].fieldType) {
            "L" -> {
                CheckBoxViewHolder(
                    inflater.inflate(
                        R.layout.item_checkbox,
                        parent,
                        false
                    )
                )
            }

            "M", "T" -> {
                TextViewHolder(
                    inflater.inflate(
                        R.layout.item_text,
                        parent,
                        false
                    )
                )
            }

            "N", "P" -> {
                NumberViewHolder(
                    inflater.inflate(
                        R.layout.item_number,
                        parent,
                        false
                    )
                )
            }

            "D" -> {
                // The "D" code covers both dates and times: an operatorType beginning with "Time"
                // selects the time layout, and any other value selects the date layout.
                if (filters[viewType].operatorType.startsWith("Time"))
                    TimeViewHolder(
                        inflater.inflate(
                            R.layout.item_time,
                            parent,
                            false
                        )
                    ) else
                    DateViewHolder(
                        inflater.inflate(
                            R.layout.item_date,
                            parent,
                            false
                        )
                    )
            }

            "C" -> {
                SearchViewHolder(
                    inflater.inflate(R.layout.item_search, parent, false)
                )
            }

            else -> {
                // Codes not listed above fall back to the plain text layout.
                TextViewHolder(inflater.inflate(R.layout.item_text, parent, false))
            }
        }
    }

    // The view type is the position, so onCreateViewHolder can look up the filter it belongs to
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int = filters.size

    /**
     * The branches must mirror onCreateViewHolder, since each cast assumes the holder class built
     * for this position's fieldType and operatorType. With the view type equal to the position, a
     * holder is only ever reused for the same position, so the cast matches the class it was
     * created as.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (filters[position].fieldType) {
            "L" -> {
                (holder as CheckBoxViewHolder).bind(filters[position])
            }

            "M", "T" -> {
                (holder as TextViewHolder).bind(filters[position])
            }

            "N", "P" -> {
                (holder as NumberViewHolder).bind(filters[position])
            }

            "D" -> {
                if (filters[position].operatorType.startsWith("Time"))
                    (holder as TimeViewHolder).bind(filters[position]) else
                    (holder as DateViewHolder).bind(filters[position])
            }

            "C" -> {
                (holder as SearchViewHolder).bind(filters[position])
            }
        }
    }


    /**
     * Records a search result for the row at position. It sets the filter's selectedValue so the
     * text survives later rebinds, writes the value into values under that filter's identifier,
     * and calls notifyItemChanged so SearchViewHolder shows it. The position must be a valid index
     * into filters, or the list lookup throws.
     */
    fun selectValue(filter: String, position: Int) {
        filters[position].selectedValue = filter
        values[filters[position].identifier] = filter
        notifyItemChanged(position)
    }

    /**
     * Writes into values without changing any filter or view, so the matching row's field does not
     * show the value; the identifier need not belong to any filter.
     */
    fun putValue(identifier: String, value: String) {
        values[identifier] = value
    }
}
