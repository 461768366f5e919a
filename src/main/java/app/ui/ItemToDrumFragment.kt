/*
 * Links an item ID to a drum ID and submits the pair through ItemDrumViewModel. The two fields can
 * be typed, filled from search dialogs built from fetched lists, or filled by scanned values that
 * arrive through the activity-shared FormFieldsViewModel: its title carries item IDs and its
 * description carries drum IDs. onViewCreated prefills the fields, wires the buttons and starts
 * observing. onStart then turns the activity's floating button into the save button. While the
 * view model reports loading, the buttons get no-op listeners. PreferencesStore flags decide
 * whether Enter and scans submit at once, whether item IDs pile up comma-separated, and whether
 * the drum field is cleared after a save.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.Item
import com.talnelin.waste.model.entity.ItemToDrum
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import app.res.ViewIds
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.navigation.NavigationListener
import app.viewmodel3.FormFieldsViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.viewmodel3.ItemDrumViewModel
import kotlin.LazyThreadSafetyMode

class ItemToDrumFragment : Fragment() {

    companion object Factory {
        /**
         * Stores the pair under the "passedItem" key, which setupViews reads back to prefill both
         * fields, so the key strings must match; putSerializable requires ItemToDrum to be
         * Serializable.
         */
        fun newInstance(passedItem: ItemToDrum): ItemToDrumFragment {
            val fragment = ItemToDrumFragment()
            val args = Bundle()
            args.putSerializable("passedItem", passedItem)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both start true; each is passed as the first argument of the matching fetch call, set to
     * false by startCooldown and set back to true by the delayed reset.
     */
    private var drumSaveReady = true
    private var itemSaveReady = true

    /**
     * Assigned in onAttach from the host context, so the host activity must implement
     * NavigationListener or attaching fails.
     */
    private lateinit var listener: NavigationListener
    private lateinit var fab: FloatingActionButton

    /**
     * Scoped to this fragment, while selectionViewModel is scoped to the activity and shared with
     * whatever screen writes the scanned values; NONE skips lazy locking, and the accesses shown
     * here come from lifecycle callbacks and view listeners.
     */
    private val transferViewModel: ItemDrumViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel(ItemDrumViewModel::class, null, null) }
    private val selectionViewModel: FormFieldsViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel(FormFieldsViewModel::class, null, null) }
    /**
     * Preferences are read at each check rather than cached, so a changed setting applies at the
     * next Enter, scan or save.
     */
    private val modeViewModel: PreferencesStore by lazy { PreferencesStore(requireActivity()) }

    private fun setupViews() {
        // Only prefills when the fragment was built through newInstance with a non-null pair;
        // otherwise both fields start empty.
        if (arguments != null) {
            if (requireArguments().containsKey("passedItem")) {
                val passedItem = requireArguments().getSerializable("passedItem") as ItemToDrum?
                if (passedItem != null) {
                    requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_item_id).setText(passedItem.itemId)
                    requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_drum_id).setText(passedItem.drumId)
                }
            }
        }

        requireView().findViewById<ImageView>(ViewIds.item_to_drum_back).setOnClickListener { navigateUp() }

        bindButtons()

        // Enter-to-submit is installed only when the open-items preference is on. Returning false
        // lets the key event continue to the field's normal handling.
        if (modeViewModel.isApplyOpenItems()) {
            requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_item_id).setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                        submitIfComplete()
                    }
                    return false
                }
            })
            requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_drum_id).setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                        submitIfComplete()
                    }
                    return false
                }
            })
        }
    }

    private fun navigateUp() {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Hides the shared button and progress indicator before the view goes, so they do not linger
     * on the next screen.
     */
    override fun onDestroyView() {
        fab.hide()
        (activity as MainActivity).hideProgress()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The button belongs to the activity and other screens can change it, so the icon and
        // click handler are reapplied each time this fragment starts.
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        fab.show()
        fab.setOnClickListener { submitTransfer() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModels()
    }

    /**
     * A null value is ignored. True swaps in no-op click listeners, hides the keyboard and shows
     * progress; false rebinds the real handlers and hides progress.
     */
    private fun onLoadingChanged(loading: Boolean?) {
        if (loading == null) return
        if (loading) {
            bindPlaceholderClicks()
            KeyboardHelper.hide(this)
            (activity as MainActivity).showProgress()
        } else {
            bindButtons()
            (activity as MainActivity).hideProgress()
        }
    }

    /**
     * Any non-empty save message is shown as a success snackbar. The form resets only when the
     * text contains the success string, ignoring case. Clearing afterward keeps a re-delivered
     * value from showing the snackbar twice.
     */
    private fun showMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            (activity as MainActivity).showSnackbar(message, success = true)
            if (message.contains(getString(R.string.success), ignoreCase = true)) {
                resetForm()
            }
            transferViewModel.clearSaveMessage()
        }
    }

    /**
     * Also reached from submitTransfer, which writes the empty-fields text into the same message
     * LiveData that this method observes.
     */
    private fun showErrorDialog(message: String?) {
        if (!message.isNullOrEmpty()) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.error),
                message,
                getString(R.string.ok),
                "",
                { }, {}, {}
            )
            transferViewModel.clearMessage()
        }
    }

    /**
     * Answering yes calls submitTransfer(true), which resends the same pair with the confirmation
     * flag set.
     */
    private fun showItemExistsDialog(boolean: Boolean?) {
        if (boolean == true) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.item_exists_title),
                getString(R.string.item_exists_text),
                getString(R.string.yes),
                getString(R.string.no),
                { submitTransfer(true) }, {}, {})
            transferViewModel.clearItemExists()
        }
    }

    /**
     * Null lists are ignored; showItemPicker clears the list after opening the dialog, so it only
     * opens again when a new fetch delivers.
     */
    private fun onItemsLoaded(items: List<Item>?) {
        if (items != null) showItemPicker(items)
    }

    private fun onDrumsLoaded(items: List<Drum>?) {
        if (items != null) showDrumPicker(items)
    }

    /**
     * A null value leaves the badge unchanged. An empty list hides it, and three records, for
     * example, show "3".
     */
    private fun updateFoundItemCount(items: List<ItemToDrum>?) {
        if (items == null) return
        if (items.isNotEmpty()) {
            requireView().findViewById<TextView>(ViewIds.item_to_drum_count).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.item_to_drum_count).text = items.size.toString()
        } else {
            requireView().findViewById<TextView>(ViewIds.item_to_drum_count).visibility = View.GONE
        }
    }

    /**
     * Called at setup and again whenever loading turns false, restoring the handlers that
     * bindPlaceholderClicks replaced.
     */
    private fun bindButtons() {
        requireView().findViewById<ImageView>(ViewIds.item_to_drum_clear).setOnClickListener { onClearClicked() }
        requireView().findViewById<ImageView>(ViewIds.item_to_drum_scan_item).setOnClickListener { onScanItemClicked() }
        requireView().findViewById<ImageView>(ViewIds.item_to_drum_search_item).setOnClickListener { onSaveItemClicked() }
        requireView().findViewById<ImageView>(ViewIds.item_to_drum_scan_drum).setOnClickListener { onScanDrumClicked() }
        requireView().findViewById<ImageView>(ViewIds.item_to_drum_search_drum).setOnClickListener { onSaveDrumClicked() }
        requireView().findViewById<FrameLayout>(ViewIds.item_to_drum_history).setOnClickListener { onHistoryClicked() }
    }

    // Disables the buttons while a request is running
    private fun bindPlaceholderClicks() {
        requireView().findViewById<ImageView>(ViewIds.item_to_drum_clear).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.item_to_drum_scan_item).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.item_to_drum_search_item).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.item_to_drum_scan_drum).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.item_to_drum_search_drum).setOnClickListener { }
        requireView().findViewById<FrameLayout>(ViewIds.item_to_drum_history).setOnClickListener { }
    }

    private fun onClearClicked() {
        clearInputs()
    }

    private fun onScanItemClicked() {
        listener.onScanNameSet(getString(R.string.item_id))
    }

    /**
     * The current flag is passed before the cooldown starts. A cooldown starts only when the flag
     * was true, so tapping 30 seconds into a cooldown passes false and does not extend the timer.
     */
    private fun onSaveItemClicked() {
        val item = requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_item_id).text.toString().trim()
        transferViewModel.fetchItems(itemSaveReady, item)
        if (itemSaveReady) {
            startCooldown(ItemType.Item)
        }
    }

    private fun onScanDrumClicked() {
        listener.onScanNameSet(getString(R.string.drum_id))
    }

    private fun onSaveDrumClicked() {
        val drum = requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_drum_id).text.toString().trim()
        transferViewModel.fetchDrums(drumSaveReady, drum)
        if (drumSaveReady) {
            startCooldown(ItemType.Drum)
        }
    }

    private fun onHistoryClicked() {
        listener.onFragmentRequested(SavedItemToDrumFragment())
    }

    /**
     * A host that does not implement NavigationListener ends with a ClassCastException whose
     * message is the context's string form.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_item_to_drum, container, false)
    }

    // Blocks a new full list request of the same type for 90 seconds
    private fun startCooldown(type: ItemType) {
        // The posted runnables are never cancelled, so each flag returns to true 90000 ms later
        // even if the view is gone by then.
        if (type == ItemType.Item) {
            itemSaveReady = false
            Handler(Looper.getMainLooper()).postDelayed({
                resetItemCooldown()
            }, 90000)
        } else if (type == ItemType.Drum) {
            drumSaveReady = false
            Handler(Looper.getMainLooper()).postDelayed({
                resetDrumCooldown()
            }, 90000)
        }
    }

    private fun resetItemCooldown() {
        itemSaveReady = true
    }

    private fun resetDrumCooldown() {
        drumSaveReady = true
    }

    private fun showDrumPicker(drums: List<Drum>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.drums),
            drums
        ) { drum -> requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_drum_id).setText(drum.drumId) }
        transferViewModel.clearDrums()
    }

    /**
     * In multiple-values mode a picked ID is appended after ", ", so "A1" plus a pick of "B2"
     * becomes "A1, B2"; an empty field or single mode just replaces the text.
     */
    private fun showItemPicker(items: List<Item>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.items),
            items
        ) { item ->
            if (modeViewModel.isTransferMultipleValues()) {
                val exist = requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_item_id).text.toString().trim()
                if (exist.isNotEmpty()) {
                    requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_item_id).setText("$exist, ${item.itemId}")
                } else {
                    requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_item_id).setText(item.itemId)
                }
            } else {
                requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_item_id).setText(item.itemId)
            }
        }
        transferViewModel.clearItems()
    }

    /**
     * Scanned item IDs arrive as the shared title. Only single-value mode with open items on
     * submits at once, because multiple mode keeps collecting IDs. Resetting the title to null
     * consumes the value, and this observer ignores that null.
     */
    private fun onScannedItemId(scannedValue: String?) {
        scannedValue?.let {
            if (it.isNotEmpty()) {
                if (modeViewModel.isTransferMultipleValues()) {
                    val exist = requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_item_id).text.toString().trim()
                    if (exist.isNotEmpty()) {
                        requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_item_id).setText("$exist, $it")
                    } else {
                        requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_item_id).setText(it)
                    }
                } else {
                    requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_item_id).setText(it)
                    if (modeViewModel.isApplyOpenItems()) {
                        submitIfComplete()
                    }
                }
                selectionViewModel.setTitle(null)
            }
        }
    }

    /**
     * Scanned drum IDs arrive as the shared description and are consumed the same way. The drum is
     * single-valued, so open-items mode may submit right away.
     */
    private fun onScannedDrumId(scannedValue: String?) {
        scannedValue?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_drum_id).setText(it)
                selectionViewModel.setDescription(null)
                if (modeViewModel.isApplyOpenItems()) {
                    submitIfComplete()
                }
            }
        }
    }

    /**
     * A true value in the shared loading flag is set back to null, so the signal is handled once.
     */
    private fun onResetRequested(boolean: Boolean?) {
        if (boolean == true) selectionViewModel.setLoading(null)
    }

    /**
     * Both fields are trimmed and must be non-empty, or the empty-fields text goes to the error
     * dialog. The pair is built from freshly read fields, with the item text passed as both first
     * and third argument. isChecked is true only after the exists dialog is confirmed.
     */
    private fun submitTransfer(isChecked: Boolean = false) {
        val item = requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_item_id).text.toString().trim()
        if (item.isEmpty()) {
            transferViewModel.message.value = getString(R.string.transfer_empty_fields)
            return
        }
        val drum = requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_drum_id).text.toString().trim()
        if (drum.isEmpty()) {
            transferViewModel.message.value = getString(R.string.transfer_empty_fields)
            return
        }
        val item1 = ItemToDrum(
            requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_item_id).text.toString().trim(),
            requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_drum_id).text.toString().trim(),
            requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_item_id).text.toString().trim()
        )
        transferViewModel.saveItemToDrum(item1, isChecked)
    }

    /**
     * The item field is always emptied; the drum field is kept unless the open-drums preference is
     * on, and focus returns to the item field when open-items is on, ready for the next entry.
     */
    private fun resetForm() {
        KeyboardHelper.hide(this)
        requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_item_id).setText("")
        if (modeViewModel.isApplyOpenDrums()) requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_drum_id).setText("")
        if (modeViewModel.isApplyOpenItems()) requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_item_id).requestFocus()
    }

    /**
     * Submits only when both fields have text, so Enter or a scan on a half-filled form stays
     * silent instead of raising the empty-fields error.
     */
    private fun submitIfComplete() {
        val item = requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_item_id).text.toString().trim()
        if (item.isNotEmpty()) {
            val drum = requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_drum_id).text.toString().trim()
            if (drum.isNotEmpty()) {
                submitTransfer()
            }
        }
    }

    /**
     * Unlike resetForm, this empties both fields whatever the preferences say.
     */
    private fun clearInputs() {
        KeyboardHelper.hide(this)
        requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_item_id).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.item_to_drum_drum_id).setText("")
    }

    /**
     * All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
     * start afresh if the view is recreated, receiving each LiveData's latest value again.
     */
    private fun observeViewModels() {
        transferViewModel.loading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        transferViewModel.saveMessage.observe(viewLifecycleOwner) { showMessage(it) }
        transferViewModel.message.observe(viewLifecycleOwner) { showErrorDialog(it) }
        transferViewModel.itemExists.observe(viewLifecycleOwner) { showItemExistsDialog(it) }
        transferViewModel.items.observe(viewLifecycleOwner) { onItemsLoaded(it) }
        transferViewModel.drums.observe(viewLifecycleOwner) { onDrumsLoaded(it) }
        transferViewModel.itemToDrums.observe(viewLifecycleOwner) { updateFoundItemCount(it) }
        selectionViewModel.getLoading().observe(viewLifecycleOwner) { onResetRequested(it) }
        selectionViewModel.getTitle().observe(viewLifecycleOwner) { onScannedItemId(it) }
        selectionViewModel.getDescription().observe(viewLifecycleOwner) { onScannedDrumId(it) }
    }
}
