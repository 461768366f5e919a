/*
 * Runs a form that records which item IDs go into which drum, using two text fields: item ID and
 * drum ID. The fields are filled by typing, by scan results arriving through the activity-shared
 * FormFieldsViewModel, by search-dialog picks, or from a passed ItemToDrum. The activity's
 * floating button submits through ItemDrumViewModel.saveItemToDrum, and that view model's LiveData
 * drives the rest: progress, snackbars, error dialogs, an overwrite prompt and a badge count.
 * onAttach sets the navigation listener, onViewCreated fills the fields and then starts observing,
 * and onStart takes the activity's button, which onDestroyView hides again.
 */
package app.sandia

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
import androidx.lifecycle.Observer
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.viewmodel3.FormFieldsViewModel
import app.viewmodel3.ItemDrumViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.ItemToDrum
import com.talnelin.waste.model.entity.SandiaDrum
import com.talnelin.waste.model.entity.SandiaItem
import com.talnelin.waste.model.entity.SandiaLastSavedDrum
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import app.navigation.NavigationListener
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.res.ViewIds

class ItemToDrumFragment2 : Fragment() {

    /**
     * Assigned in onAttach from the host context and used only by onNavigateClick to swap in
     * another fragment.
     */
    private lateinit var listener: NavigationListener
    /**
     * Belongs to MainActivity rather than this layout; it is fetched and given a new click
     * listener on every onStart.
     */
    private lateinit var fab: FloatingActionButton

    /**
     * Scoped to this fragment through Koin; the unsynchronised lazy is enough because every access
     * here happens in lifecycle callbacks, view listeners or main-looper posts.
     */
    private val drumViewModel: ItemDrumViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(clazz = ItemDrumViewModel::class)
    }
    /**
     * Shared with the activity, so scan results written elsewhere reach this fragment; its title,
     * description and loading values are reset to null once handled so each is applied once.
     */
    private val lookupViewModel: FormFieldsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel(clazz = FormFieldsViewModel::class)
    }
    /**
     * Supplies the switches that change behaviour here: multiple values, autoscan, delete second
     * field and keep drum record displayed.
     */
    private val sharedViewModel: PreferencesStore by lazy {
        PreferencesStore(requireActivity())
    }

    /**
     * Throttle flags for the item and drum searches; each is passed to the fetch call and, when it
     * was true, turned off for 90 seconds by disableSubmitTemporarily.
     */
    private var itemSubmitEnabled = true
    private var drumSubmitEnabled = true

    companion object {
        // New instance that shows the passed item
        fun newInstance(passedItem: ItemToDrum): ItemToDrumFragment2 {
            val fragment = ItemToDrumFragment2()

            val args = Bundle()
            // The key must match the one read back in initViews, and ItemToDrum must be
            // Serializable for this call.
            args.putSerializable("passedItem", passedItem)
            fragment.arguments = args

            return fragment
        }
    }

    private fun onDrumsChanged(list: List<SandiaDrum>?) {
        // A null list is ignored; any other list opens the picker, which then clears the list in
        // the view model.
        list?.let { showDrumPicker(it) }
    }

    private fun updateItemBadge(list: List<ItemToDrum>?) {
        list?.let {
            // With three transfers the badge shows "3" and becomes visible; an empty list hides
            // it, and null leaves it unchanged.
            if (it.size > 0) {
                var label: String = it.size.toString()
                requireView().findViewById<TextView>(ViewIds.sandia_item_to_drum_badge).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.sandia_item_to_drum_badge).text = label
            }
            else {
                requireView().findViewById<TextView>(ViewIds.sandia_item_to_drum_badge).visibility = View.GONE
            }
        }
    }

    private fun fillDrumId(drum: SandiaLastSavedDrum?) {
        drum?.let {
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_drum_id).setText(it.drumId)
            // Clearing right after filling consumes the last saved drum, so it is written into the
            // field once per load.
            drumViewModel.clearSandiaLastSavedDrum()
        }
    }

    private fun onClearRequested(requested: Boolean?) {
        // Only a true value acts, and its only effect is to reset the shared loading value to
        // null.
        requested?.takeIf { it }?.let { lookupViewModel.setLoading(null) }
    }

    private fun appendItemId(s: String?) {
        // Empty or null scans are ignored; in multiple-values mode a scan of "B2" onto a field
        // holding "A1" gives "A1, B2", and it never auto-submits there.
        s?.takeIf { it.isNotEmpty() }?.let { scannedCode: String ->
            if (sharedViewModel.isTransferMultipleValues()) {
                var currentValue: String = requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_item_id).text.toString().trim()
                if (currentValue.isNotEmpty()) {
                    requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_item_id).setText("$currentValue, $scannedCode")
                } else {
                    requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_item_id).setText(scannedCode)
                }
            } else {
                // In single-value mode the scan replaces the field and, with autoscan on, submits
                // at once if the drum field is also filled.
                requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_item_id).setText(scannedCode)
                if (sharedViewModel.isAutoscan()) {
                    submitIfReady()
                }
            }
            // Resetting the shared title consumes the scan so a later observer callback does not
            // append it again.
            lookupViewModel.setTitle(null)
        }
    }

    private fun setDrumIdFromScan(s: String?) {
        // A drum scan always replaces the field, then the shared description is reset and autoscan
        // may submit, as with items.
        s?.takeIf { it.isNotEmpty() }?.let { scannedCode: String ->
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_drum_id).setText(scannedCode)
            lookupViewModel.setDescription(null)
            if (sharedViewModel.isAutoscan()) {
                submitIfReady()
            }
        }
    }

    private fun onLoadingChanged(isLoading: Boolean?) {
        isLoading?.let {
            // While loading, the four form controls get no-op listeners and progress shows; only
            // those four are swapped, not the back icon or the floating button.
            if (it) {
                bindPlaceholderClicks()
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            } else {
                bindClickListeners()
                (activity as MainActivity).hideProgress()
            }
        }
    }

    private fun onSuccessMessage(message: String?) {
        message?.takeIf { it.isNotEmpty() }?.let { msg: String ->
            (activity as MainActivity).showSnackbar(msg)
            // The form is reset only when the message contains the localized success text,
            // ignoring case; any other message is shown while the inputs are kept.
            if (msg.contains(getString(R.string.success), ignoreCase = true)) {
                resetForm()
            }
            // Clearing the save message keeps the snackbar from showing again when observation
            // restarts.
            drumViewModel.clearSaveMessage()
        }
    }

    private fun onErrorMessage(errorMessage: String?) {
        errorMessage?.takeIf { it.isNotEmpty() }?.let { msg: String ->
            DialogHelper.instance.showMessageDialog(
                activity = requireActivity(),
                title = getString(R.string.error),
                message = msg,
                positiveButtonText = getString(R.string.ok),
                negativeButtonText = "",
                onPositiveClick = {},
                onNegativeClick = {},
                onDismissClick = {}
            )
            // Clearing the message consumes it, so the same error is not shown again when the view
            // is recreated.
            drumViewModel.clearMessage()
        }
    }

    private fun onFabClick(view: View) {
        // The button path never overwrites; an overwrite is only sent from the item-exists dialog.
        submitTransfer(overwriteItem = false)
    }

    private fun submitTransfer(overwriteItem: Boolean) {
        val drumId: String = requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_drum_id).text.toString().trim()
        val itemId: String = requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_item_id).text.toString().trim()
        // Both values are trimmed first; if either is empty, the error text goes through the
        // message LiveData and appears as onErrorMessage's dialog instead of a save.
        if (itemId.isEmpty() || drumId.isEmpty()) {
            drumViewModel.message.setValue(getString(R.string.transfer_empty_fields))
            return
        }
        // The item text is passed in the first and third positions as one string, so in
        // multiple-values mode a value such as "A1, B2" goes through unsplit.
        val transfer = ItemToDrum(itemId, drumId, itemId)
        drumViewModel.saveItemToDrum(transfer, overwriteItem)
    }

    private fun bindClickListeners() {
        // These are the same four views that bindPlaceholderClicks silences while loading, so the
        // two methods must be kept in step.
        requireView().findViewById<ImageView>(ViewIds.sandia_item_to_drum_clear).setOnClickListener { onBackClicked(it) }
        requireView().findViewById<ImageView>(ViewIds.sandia_item_to_drum_item_search).setOnClickListener { onItemSaveClick(it) }
        requireView().findViewById<ImageView>(ViewIds.sandia_item_to_drum_drum_search).setOnClickListener { onDrumSaveClick(it) }
        requireView().findViewById<FrameLayout>(ViewIds.sandia_item_to_drum_list).setOnClickListener { onNavigateClick(it) }
    }

    private fun onBackClicked(view: View) {
        clearInputs()
    }

    private fun onItemSaveClick(view: View) {
        // The current flag is passed with the trimmed text; the 90-second block starts only when
        // the flag was true, so clicks inside the window do not extend it.
        drumViewModel.fetchSandiaItems(
            itemSubmitEnabled,
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_item_id).text.toString().trim()
        )
        if (itemSubmitEnabled) disableSubmitTemporarily(ItemType.Item)
    }

    private fun onDrumSaveClick(view: View) {
        drumViewModel.fetchSandiaDrums(
            drumSubmitEnabled,
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_drum_id).text.toString().trim()
        )
        if (drumSubmitEnabled) disableSubmitTemporarily(ItemType.Drum)
    }

    private fun onNavigateClick(view: View) {
        // Opens ItemToDrumFragment, a different class from this one, through the host's navigation
        // listener.
        listener.onFragmentRequested(ItemToDrumFragment())
    }

    private fun showDrumPicker(list: List<SandiaDrum>) {
        // Choosing a drum replaces the drum field; the list is cleared right after the dialog
        // opens, not after a choice.
        DialogHelper.instance.showSearchDialog(
            activity = requireActivity(),
            title = getString(R.string.drums),
            items = list,
            onSelect = { selectedItem ->
                requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_drum_id).setText(selectedItem.drumId)
            }
        )
        drumViewModel.clearSandiaDrums()
    }

    private fun showItemPicker(list: List<SandiaItem>) {
        DialogHelper.instance.showSearchDialog(
            activity = requireActivity(),
            title = getString(R.string.items),
            items = list,
            onSelect = { selectedItem ->
                if (sharedViewModel.isTransferMultipleValues()) {
                    var currentValue: String =
                        requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_item_id).text.toString()
                            .trim()
                    if (currentValue.isNotEmpty()) {
                        requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_item_id)
                            .setText("$currentValue, ${selectedItem.itemId}")
                    } else {
                        requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_item_id)
                            .setText(selectedItem.itemId)
                    }
                } else {
                    requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_item_id).setText(selectedItem.itemId)
                }
            }
        )
        drumViewModel.clearSandiaItems()
    }

    // Blocks the given search for 90 seconds
    private fun disableSubmitTemporarily(type: ItemType) {
        // The posts go to the main looper, so the flags are only written on the main thread; each
        // call posts its own re-enable, and no posted callback is cancelled here.
        if (type == ItemType.Item) {
            itemSubmitEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({ enableItemSubmit() }, 90_000)
        } else if (type == ItemType.Drum) {
            drumSubmitEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({ enableDrumSubmit() }, 90_000)
        }
    }

    private fun enableItemSubmit() {
        itemSubmitEnabled = true
    }

    private fun enableDrumSubmit() {
        drumSubmitEnabled = true
    }

    // Swallows clicks while loading
    private fun bindPlaceholderClicks() {
        requireView().findViewById<ImageView>(ViewIds.sandia_item_to_drum_clear).setOnClickListener { onNoopClickOne(it) }
        requireView().findViewById<ImageView>(ViewIds.sandia_item_to_drum_item_search).setOnClickListener { onNoopClickTwo(it) }
        requireView().findViewById<ImageView>(ViewIds.sandia_item_to_drum_drum_search).setOnClickListener { onNoopClickThree(it) }
        requireView().findViewById<FrameLayout>(ViewIds.sandia_item_to_drum_list).setOnClickListener { onNoopClickFour(it) }
    }

    /**
     * Left empty so taps during loading do nothing.
     */
    private fun onNoopClickOne(view: View) {
    }

    private fun onNoopClickTwo(view: View) {
    }

    private fun onNoopClickThree(view: View) {
    }

    private fun onNoopClickFour(view: View) {
    }

    private fun resetForm() {
        KeyboardHelper.hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_item_id).setText("")
        // The drum ID stays unless the preference says to clear it, so several items can go into
        // one drum in a row.
        if (sharedViewModel.isTransferDeleteSecondField()) {
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_drum_id).setText("")
        }
        if (sharedViewModel.isAutoscan()) {
            // With autoscan the item field takes focus again, ready for the next scan.
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_item_id).requestFocus()
        }
    }

    /**
     * Submits only when both trimmed fields are non-empty; unlike the button path, a missing value
     * is skipped silently with no error message.
     */
    private fun submitIfReady() {
        val itemId: String = requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_item_id).text.toString().trim()
        if (itemId.isNotEmpty()) {
            val drumId: String = requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_drum_id).text.toString().trim()
            if (drumId.isNotEmpty()) {
                submitTransfer(overwriteItem = false)
            }
        }
    }

    private fun clearInputs() {
        KeyboardHelper.hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_item_id).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_drum_id).setText("")
    }

    private fun initViews() {
        // A passed item fills both fields and skips the last-saved-drum lookup; without arguments
        // the last drum is only requested when the preference is on, and it arrives later through
        // fillDrumId.
        if (arguments != null) {
            if (requireArguments().containsKey("passedItem")) {
                val assortmentItem = requireArguments().getSerializable("passedItem") as ItemToDrum?
                assortmentItem?.let {
                    requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_item_id).setText(it.itemId)
                    requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_drum_id).setText(it.drumId)
                }
            }
        } else if (sharedViewModel.isKeepDrumRecordDisplayed()) {
            drumViewModel.loadLastSavedDrum()
        }

        requireView().findViewById<ImageView>(ViewIds.sandia_item_to_drum_back).setOnClickListener { onBackButtonClick(it) }

        bindClickListeners()

        if (sharedViewModel.isAutoscan()) {
            // With autoscan, Enter on key-down in either field tries a submit; returning false
            // leaves the key event unconsumed, so the field still handles Enter itself.
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_item_id).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitIfReady()
                }
                false
            }
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_item_to_drum_drum_id).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitIfReady()
                }
                false
            }
        }
    }

    /**
     * Handles the back button click event.
     *
     * @param view The view that was clicked (back button).
     */
    private fun onBackButtonClick(view: View) {
        // Returns to the previous fragment by popping the activity's back stack.
        this.activity?.supportFragmentManager?.popBackStack()
    }

    private fun observeViewModels() {
        // Every observer is tied to viewLifecycleOwner and removed with the view; LiveData passes
        // its latest value to each new observer, so stored values are handled again unless their
        // handlers have cleared them.
        drumViewModel.loading.observe(viewLifecycleOwner, Observer { onLoadingChanged(it) })
        drumViewModel.saveMessage.observe(viewLifecycleOwner, Observer { onSuccessMessage(it) })
        drumViewModel.message.observe(viewLifecycleOwner, Observer { onErrorMessage(it) })
        drumViewModel.itemExists.observe(viewLifecycleOwner, Observer { onItemExistsPrompt(it) })
        drumViewModel.sandiaItems.observe(viewLifecycleOwner, Observer { onItemsChanged(it) })
        drumViewModel.sandiaDrums.observe(viewLifecycleOwner, Observer { onDrumsChanged(it) })
        drumViewModel.itemToDrums.observe(viewLifecycleOwner, Observer { updateItemBadge(it) })
        drumViewModel.sandiaLastSavedDrum.observe(viewLifecycleOwner, Observer { fillDrumId(it) })
        lookupViewModel.getLoading().observe(viewLifecycleOwner, Observer { onClearRequested(it) })
        lookupViewModel.getTitle().observe(viewLifecycleOwner, Observer { appendItemId(it) })
        lookupViewModel.getDescription().observe(viewLifecycleOwner, Observer { setDrumIdFromScan(it) })
    }

    private fun onItemExistsPrompt(exists: Boolean?) {
        // Only true prompts; "yes" resubmits with overwrite on, reading the fields as they are at
        // that moment.
        exists?.takeIf { it }?.let {
            DialogHelper.instance.showMessageDialog(
                activity = requireActivity(),
                title = getString(R.string.item_exists_title),
                message = getString(R.string.item_exists_text),
                positiveButtonText = getString(R.string.yes),
                negativeButtonText = getString(R.string.no),
                onPositiveClick = { submitTransfer(overwriteItem = true) },
                onNegativeClick = {},
                onDismissClick = {}
            )
            // Clearing the flag stops the prompt from coming back on the next observation.
            drumViewModel.clearItemExists()
        }
    }

    private fun onItemsChanged(list: List<SandiaItem>?) {
        list?.let { showItemPicker(it) }
    }

    override fun onDestroyView() {
        // The button is hidden and progress stopped so neither stays on screen for the next
        // fragment.
        this.fab.hide()
        (this.activity as MainActivity).hideProgress()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Assumes the host is MainActivity; the cast throws otherwise.
        val mainActivity = this.activity as MainActivity
        this.fab = mainActivity.fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        this.fab.show()
        this.fab.setOnClickListener { onFabClick(it) }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initViews()
        observeViewModels()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement NavigationListener fails here, with the context's
            // string as the message.
            this.listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view: View =
            inflater.inflate(R.layout.fragment_sandia_item_to_drum, viewGroup, false)
        return view
    }

}
