package app.di

import android.content.Context
import android.content.DialogInterface
import android.view.Window
import android.widget.FrameLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SearchAdapter
import app.adapter.SearchResultAdapter
import app.adapter.SearchableAdapter
import com.talnelin.waste.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import search.Searchable
import app.res.ViewIds

/**
 * Builds the app's dialogs. Every show method catches any exception during setup and shows
 * nothing, so a missing view or a failed cast leaves the caller with no callback at all.
 */
object DialogHelper {

    /**
     * Displays a message dialog with positive and negative action buttons.
     *
     * @param context the context to create the dialog
     * @param title the dialog title
     * @param message the dialog message
     * @param positiveText the text of the positive button
     * @param negativeText the text of the negative button
     * @param onPositive the action to take when the positive button is pressed
     * @param onNegative the action to take when the negative button is pressed
     * @param onDismiss the action to take when the dialog is dismissed
     */
    fun showMessageDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        onPositive: () -> Unit,
        onNegative: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // Each button and dismiss lambda drops the dialog arguments and only runs the matching
        // caller action.
        val builder = MaterialAlertDialogBuilder(context, R.style.DialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> onPositive() }
            .setNegativeButton(negativeText) { _, _ -> onNegative() }
            .setOnDismissListener { onDismiss() }
        builder.show()
    }

    /** This object, for callers that reach the helper through an instance. */
    val instance: DialogHelper get() = this

    // The same message dialog under the other argument names its callers use: each name stands for
    // the positive button, the negative button or the dismiss action. Plain positional calls take
    // showMessageDialog above.
    fun showMessageDialog(
        context: Context? = null, title: String, message: String, positiveText: String? = null, negativeText: String? = null,
        onPositive: (() -> Unit)? = null, onNegative: (() -> Unit)? = null, onDismiss: (() -> Unit)? = null,
        activity: Context? = null, positiveButton: String? = null, negativeButton: String? = null,
        positiveButtonText: String? = null, negativeButtonText: String? = null, positiveButtonLabel: String? = null,
        negativeButtonLabel: String? = null, confirmText: String? = null, dismissText: String? = null,
        onConfirm: (() -> Unit)? = null, onPositiveClick: (() -> Unit)? = null, action1: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null, onYesLocalSave: (() -> Unit)? = null, action2: (() -> Unit)? = null,
        onNeutral: (() -> Unit)? = null, onCancel: (() -> Unit)? = null, onYesServerSave: (() -> Unit)? = null,
        onDismissClick: (() -> Unit)? = null, action3: (() -> Unit)? = null
    ) = showMessageDialog(
        (context ?: activity)!!, title, message,
        positiveText ?: positiveButton ?: positiveButtonText ?: positiveButtonLabel ?: confirmText ?: "",
        negativeText ?: negativeButton ?: negativeButtonText ?: negativeButtonLabel ?: dismissText ?: "",
        onPositive ?: onConfirm ?: onPositiveClick ?: action1 ?: {},
        onNegative ?: onNegativeClick ?: onYesLocalSave ?: action2 ?: {},
        onDismiss ?: onNeutral ?: onCancel ?: onYesServerSave ?: onDismissClick ?: action3 ?: {}
    )

    fun showAlertDialog(context: Context, title: String, message: String, positiveText: String, negativeText: String,
        onPositive: () -> Unit, onNegative: () -> Unit, onDismiss: () -> Unit
    ) = showMessageDialog(context, title, message, positiveText, negativeText, onPositive, onNegative, onDismiss)

    fun showDialog(context: Context, title: String, message: String, positiveText: String, negativeText: String,
        onSaveClick: () -> Unit, onCancelClick: () -> Unit, onDismissClick: () -> Unit
    ) = showMessageDialog(context, title, message, positiveText, negativeText, onSaveClick, onCancelClick, onDismissClick)

    // The search dialog under the other names and argument names its callers use; plain positional
    // calls take showSearchDialog below.
    fun <T : Searchable> showItemPicker(context: Context, title: String, adapterData: List<T>, onItemSelect: (T) -> Unit) =
        showSearchDialog(context, title, adapterData, onItemSelect)

    fun <T : Searchable> showListDialog(context: Context, title: String, adapterData: List<T>, onItemSelect: (T) -> Unit) =
        showSearchDialog(context, title, adapterData, onItemSelect)

    fun <T : Searchable> showSearchDialog(
        context: Context? = null, title: String, items: List<T>, onItemSelected: ((T) -> Unit)? = null,
        activity: Context? = null, onSelect: ((T) -> Unit)? = null, action: ((T) -> Unit)? = null
    ) = showSearchDialog((context ?: activity)!!, title, items, (onItemSelected ?: onSelect ?: action)!!)

    @JvmName("showMultiSelectDialogTo")
    fun <T : Searchable> showMultiSelectDialog(context: Context, title: String, items: List<T>, onItemSelected: ((List<T>) -> Unit)?) =
        showMultiSelectDialog(context, title, items, onItemSelected!!)

    /**
     * Creates and shows a bottom sheet search dialog.
     * @param context The context in which the dialog is created.
     * @param title The title of the dialog.
     * @param adapterData The list of data to be displayed in the adapter.
     * @param onItemSelect The callback function to be invoked when an item is selected.
     * @param compact flag passed on to the adapter
     * @param T the type of data to be displayed in the adapter.
     */
    fun <T : Searchable> showSearchDialog(
        context: Context,
        title: String,
        adapterData: List<T>,
        onItemSelect: (T) -> Unit,
        compact: Boolean = false
    ) {
        try {
            // The sheet@ label lets the RecyclerView block below reach the dialog, where a bare
            // this means the RecyclerView. The title feature is requested before setContentView
            // because Android requires window features to be set before content is added.
            val dialog = BottomSheetDialog(context).apply sheet@{
                // Hiding the default title bar.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Setting the content view to the dialog_search layout.
                setContentView(R.layout.dialog_search)
                // Setting the title of the dialog to the given title.
                findViewById<TextView>(ViewIds.searchTitle)!!.text = title

                // Setting the adapter for the recycler view.
                findViewById<RecyclerView>(ViewIds.searchList)!!.apply {
                    // Set the layout manager to linear layout manager.
                    layoutManager = LinearLayoutManager(context)

                    // Passes the selected item on and then dismisses the dialog.
                    val callback = SingleSelectCallback(onItemSelect, this@sheet)
                    // Set the adapter using the custom adapter class and callback.
                    adapter = SearchResultAdapter(adapterData, compact, callback)
                }

                // Setting the [SearchView.OnQueryTextListener] to the search view.
                findViewById<SearchView>(ViewIds.searchField)!!.setOnQueryTextListener(
                    SingleSearchListener(
                        (findViewById<RecyclerView>(ViewIds.searchList)?.adapter as SearchResultAdapter<*>),
                        this
                    )
                )

                // The starting count covers the full list: one item gives "1 record", and zero or
                // several give "N records". Typing replaces this text with the adapter's own
                // label.
                findViewById<TextView>(ViewIds.searchCount)!!.text = if (adapterData.size == 1) "${adapterData.size} record" else "${adapterData.size} records"

            }
            // Show the dialog.
            dialog.show()
        } catch (e: Exception) {
            // If an exception occurs, do nothing.
        }
    }

    /**
     * Displays a bottom sheet search dialog.
     * @param context The context in which the dialog is created.
     * @param title The title of the dialog.
     * @param adapterData The list of data to be displayed in the adapter.
     * @param onOkClick The callback function to be invoked when the "OK" button is clicked.
     * @param T The type of data to be displayed in the adapter.
     */
    fun <T : Searchable> showMultiSelectDialog(
        context: Context,
        title: String,
        adapterData: List<T>,
        onOkClick: (List<T>) -> Unit
    ) {
        try {
            val dialog = BottomSheetDialog(context).apply {
                // Registered before show() so that it fires when the sheet appears and opens it
                // fully.
                setOnShowListener {
                    // Expand the bottom sheet dialog when it is shown.
                    expandBottomSheet(it)
                }
                // Hiding the default title bar.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Setting the content view to the dialog_multi layout.
                setContentView(R.layout.dialog_multi)
                // Setting the title of the dialog to the given title.
                findViewById<TextView>(ViewIds.multiTitle)!!.text = title

                // Setting the adapter for the recycler view.
                findViewById<RecyclerView>(ViewIds.multiList)!!.apply {
                    // Set the layout manager to linear layout manager.
                    layoutManager = LinearLayoutManager(context)
                    // Set the adapter using the custom adapter class.
                    adapter = SearchableAdapter(adapterData)
                }

                // Setting the [SearchView.OnQueryTextListener] to the search view.
                findViewById<SearchView>(ViewIds.multiSearchField)!!.setOnQueryTextListener(
                    MultiSearchListener(
                        (findViewById<RecyclerView>(ViewIds.multiList)?.adapter as SearchableAdapter<*>),
                        this
                    )
                )

                // Same label rule as the single search: 1 gives "1 record", otherwise "N records",
                // until the first query rewrites it.
                findViewById<TextView>(ViewIds.multiCount)!!.text = if (adapterData.size == 1) "${adapterData.size} record" else "${adapterData.size} records"

                // Setting the OK and Cancel buttons to the dialog.
                findViewById<MaterialButton>(ViewIds.multiCancel)!!.setOnClickListener {
                    // Dismiss the dialog when the cancel button is clicked.
                    dismiss()
                }

                findViewById<MaterialButton>(ViewIds.multiOk)!!.setOnClickListener {
                    // onOkClick runs before dismiss(), so if it throws, the sheet stays open.
                    onOkClick((findViewById<RecyclerView>(ViewIds.multiList)?.adapter as SearchableAdapter<Searchable>?)?.getSelectedItems() as List<T>)
                    // Dismiss the dialog when the ok button is clicked.
                    dismiss()
                }
            }
            // Show the dialog.
            dialog.show()
        } catch (e: Exception) {
            // If an exception occurs, do nothing.
        }
    }

    /**
     * Same layout and flow as showSearchDialog, but for plain strings through SearchAdapter and
     * without the compact option. Picking a string passes it on and closes the sheet.
     */
    fun showStringSearchDialog(
        context: Context,
        title: String,
        adapterData: List<String>,
        onItemSelect: (String) -> Unit
    ) {

        try {
            val dialog = BottomSheetDialog(context).apply sheet@{
                // Hiding the default title bar.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Setting the content view to the dialog_search layout.
                setContentView(R.layout.dialog_search)
                // Setting the title of the dialog to the given title.
                findViewById<TextView>(ViewIds.searchTitle)!!.text = title

                // Setting the adapter for the recycler view.
                findViewById<RecyclerView>(ViewIds.searchList)!!.apply {
                    // Set the layout manager to linear layout manager.
                    layoutManager = LinearLayoutManager(context)

                    // Passes the selected item on and then dismisses the dialog.
                    val callback = StringSelectCallback(onItemSelect, this@sheet)
                    // Set the adapter using the custom adapter class and callback.
                    adapter = SearchAdapter(adapterData, callback)
                }

                // Setting the [SearchView.OnQueryTextListener] to the search view.
                findViewById<SearchView>(ViewIds.searchField)!!.setOnQueryTextListener(
                    StringSearchListener(
                        (findViewById<RecyclerView>(ViewIds.searchList)?.adapter as SearchAdapter),
                        this
                    )
                )

                findViewById<TextView>(ViewIds.searchCount)!!.text = if (adapterData.size == 1) "${adapterData.size} record" else "${adapterData.size} records"

            }
            // Show the dialog.
            dialog.show()
        } catch (e: Exception) {
            // If an exception occurs, do nothing.
        }
    }

    /**
     * Implements (T) -> Unit so the adapter can call it as a plain function. The caller's action
     * runs before dismiss, so an exception there leaves the sheet open.
     */
    class SingleSelectCallback<T : Searchable>(
        private val onItemSelect: (T) -> Unit,
        private val dialog: BottomSheetDialog
    ): (T) -> Unit {
        override fun invoke(selectedItem: T) {
            onItemSelect(selectedItem)
            dialog.dismiss()
        }
    }

    /**
     * String twin of SingleSelectCallback with the same order: caller action first, then dismiss.
     */
    class StringSelectCallback(
        private val onItemSelect: (String) -> Unit,
        private val dialog: BottomSheetDialog
    ): (String) -> Unit {
        override fun invoke(selectedItem: String) {
            onItemSelect(selectedItem)
            dialog.dismiss()
        }
    }

    /**
     * Holds the dialog so the count label can be refreshed after every change of query.
     */
    class SingleSearchListener(private val adapter: SearchResultAdapter<*>, private val dialog: BottomSheetDialog) :
        SearchView.OnQueryTextListener {

        /**
         * Returning false leaves the SearchView's default submit handling in place.
         */
        override fun onQueryTextSubmit(s: String): Boolean {
            // No action needed on submit
            return false
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // Filter the adapter with the query text
            adapter.filter(newText)
            // Runs after filter so the label counts the filtered rows, not the full list.
            dialog.findViewById<TextView>(ViewIds.searchCount)!!.text = adapter.getCountLabel()
            return false
        }
    }

    /**
     * Same as SingleSearchListener, but it writes to multiCount, the count view of the
     * multi-select layout.
     */
    class MultiSearchListener(private val adapter: SearchableAdapter<*>, private val dialog: BottomSheetDialog) :
        SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(s: String): Boolean {
            // No action needed on submit
            return false
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // Filter the adapter with the query text
            adapter.filter(newText)
            dialog.findViewById<TextView>(ViewIds.multiCount)!!.text = adapter.getRecordCountText()
            return false
        }
    }

    /**
     * String version. It writes to searchCount because it shares the dialog_search layout.
     */
    class StringSearchListener(private val adapter: SearchAdapter, private val dialog: BottomSheetDialog) :
        SearchView.OnQueryTextListener {

        override fun onQueryTextSubmit(s: String): Boolean {
            // No action needed on submit
            return false
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // Filter the adapter with the query text
            adapter.filter(newText)
            dialog.findViewById<TextView>(ViewIds.searchCount)!!.text = adapter.getCountLabel()
            return false
        }
    }

    /**
     * Expand the bottom sheet dialog when it is shown.
     * @param it The dialog instance.
     */
    private fun expandBottomSheet(it: DialogInterface?) {
        // The cast throws for anything but a BottomSheetDialog. Its only caller is the show
        // listener in showMultiSelectDialog, which always passes one.
        val d = it as BottomSheetDialog
        val bottomSheet =
            d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // Throws if design_bottom_sheet, the container from the Material dialog's own layout, is
        // not found.
        bottomSheet!!.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
