/*
 * Runs a two-field form that records a transfer from one or more drums into a tank and hands it to
 * BelriDorViewModel.saveBelriDor. Values reach the fields from four sources: scans delivered
 * through the activity-shared FormFieldsViewModel, search dialogs fed by the view model's drum and
 * tank lists, an item passed in the arguments, and typing. The fragment's view model reports back
 * through LiveData. Loading swaps the click listeners and shows progress, success and error
 * messages are shown and then cleared, and itemExists offers to resubmit in add-only mode. Setup
 * runs in this order: onAttach stores the listener, onViewCreated reads the arguments, binds the
 * buttons and starts observing, and onResume points the activity's shared FAB at submit.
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
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.res.ViewIds
import app.navigation.NavigationListener
import app.viewmodel3.BelriDorViewModel
import app.viewmodel3.FormFieldsViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.BelriDor
import com.talnelin.waste.model.entity.Tank
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The host activity must implement NavigationListener and must also be a MainActivity, because
 * several methods cast activity to it without checking.
 */
class BelriDorFragment : Fragment() {

    /**
     * Assigned in onAttach from the host context, and used by the help buttons and by the
     * saved-list button to reach the activity.
     */
    private lateinit var listener: NavigationListener
    
    /**
     * Koin gives this view model the fragment's scope; it owns the loading flag, the messages, the
     * pick lists and the saved transfers observed below.
     */
    private val drumTransferViewModel: BelriDorViewModel by viewModel()
    
    // Activity-scoped ViewModel that delivers values for the input fields
    private val itemScanViewModel: FormFieldsViewModel by sharedViewModel()
    
    private lateinit var fab: FloatingActionButton // Floating Action Button
    /**
     * Lazy, so that requireActivity runs only on first use, which is after the fragment is
     * attached.
     */
    private val selectionState: PreferencesStore by lazy {
        PreferencesStore(requireActivity())
    }
    
    // Cooldown flags for loading the drum and tank lists
    private var drumReady: Boolean = true
    /**
     * True means the next list request asks for a download. startCooldown sets the flag to false
     * for 90 seconds, and during that time requests pass download = false.
     */
    private var tankReady: Boolean = true

    /**
     * Every observer uses viewLifecycleOwner, so callbacks stop once the view is destroyed, which
     * matters because each handler calls requireView().
     */
    private fun observeViewModels() {
        // Observe loading state to show/hide progress indicator
        drumTransferViewModel.loading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        
        // Observe success messages
        drumTransferViewModel.successMessage.observe(viewLifecycleOwner) { onSuccessMessage(it) }
        
        // Observe error messages
        drumTransferViewModel.errorMessage.observe(viewLifecycleOwner) { onErrorMessage(it) }

        // Observe item exists state
        drumTransferViewModel.itemExists.observe(viewLifecycleOwner) { exists -> showItemExistsDialog(exists) }

        // Observe lists for search dialogs
        drumTransferViewModel.drums.observe(viewLifecycleOwner) { onDrumListChanged(it) }
        drumTransferViewModel.tanks.observe(viewLifecycleOwner) { onTankListChanged(it) }
        
        // Observe saved transfers for the count badge
        drumTransferViewModel.drumToTanks.observe(viewLifecycleOwner) { updateItemCount(it) }

        // Observe shared ViewModel for values to put into the form
        itemScanViewModel.getLoading().observe(viewLifecycleOwner) { onFormResetRequested(it) }
        // The description value is treated as a scanned drum id and the city value as a tank id;
        // each handler sets its value back to null after using it.
        itemScanViewModel.getDescription().observe(viewLifecycleOwner) { onScannedDrumId(it) }
        itemScanViewModel.getCity().observe(viewLifecycleOwner) { onScannedTankId(it) }
    }
    
    /**
     * A null or false value does nothing. On true, choosing yes submits the form again with
     * addOnly = true.
     */
    private fun showItemExistsDialog(exists: Boolean?) {
        if (exists == true) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.item_exists_title),
                getString(R.string.item_exists_text),
                getString(R.string.yes),
                getString(R.string.no),
                { submitTransfer(addOnly = true) },
                {},
                {}
            )
            // Reset right after the dialog is shown rather than after the user answers, so the
            // same true value does not open a second dialog.
            drumTransferViewModel.resetItemExists()
        }
    }
    
    /**
     * A null list is ignored; any non-null list, even an empty one, opens the picker.
     */
    private fun onDrumListChanged(list: List<Drum>?) {
        list?.let { showDrumPicker(it) }
    }
    
    private fun onTankListChanged(list: List<Tank>?) {
        list?.let { showTankPicker(it) }
    }
    
    /**
     * For example, three saved transfers show the badge with the text "3"; an empty list hides it
     * and a null list leaves it unchanged.
     */
    private fun updateItemCount(list: List<BelriDor>?) {
        // Show the number of saved transfers, hide the badge when there are none
        list?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<TextView>(ViewIds.drum_to_tank_badge).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.drum_to_tank_badge).text = list.size.toString()
            } else {
                requireView().findViewById<TextView>(ViewIds.drum_to_tank_badge).visibility = View.GONE
            }
        }
    }
    
    /**
     * Only a true value is acted on, and the only action is to set it back to null so it is
     * consumed.
     */
    private fun onFormResetRequested(loading: Boolean?) {
        loading?.let {
            if (it) {
                // Consume the flag
                itemScanViewModel.setLoading(null)
            }
        }
    }
    
    /**
     * In multiple-values mode a scan is appended: with the field holding "D1", a scan of "D2"
     * gives "D1, D2". Autoscan submission happens only in single-value mode, where the scan
     * replaces the field.
     */
    private fun onScannedDrumId(drumId: String?) {
        drumId?.let {
            if (it.isNotEmpty()) {
                if (selectionState.isTransferMultipleValues()) {
                    // Append to existing value
                    val currentValue = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_drum__id).text.toString().trim()
                    if (currentValue.isNotEmpty()) {
                        requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_drum__id).setText("$currentValue, $it")
                    } else {
                        requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_drum__id).setText(it)
                    }
                } else {
                    // Replace value
                    requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_drum__id).setText(it)
                    
                    // Handle autoscan mode
                    if (selectionState.isAutoscan()) {
                        // Submits only when the tank field is also filled; otherwise the scan just
                        // fills the drum field.
                        submitIfFilled()
                    }
                }
                // Clearing the shared value means the same id can be delivered again by a later
                // scan.
                itemScanViewModel.setDescription(null)
            }
        }
    }
    
    /**
     * Tank scans always replace the field, and multiple-values mode does not apply to them.
     */
    private fun onScannedTankId(tankId: String?) {
        tankId?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_tank).setText(it)
                
                // Handle autoscan mode
                if (selectionState.isAutoscan()) {
                    submitIfFilled()
                }
                
                itemScanViewModel.setCity(null) // Reset trigger
            }
        }
    }
    
    /**
     * While loading, every form button gets a do-nothing listener and the keyboard is hidden; when
     * loading ends, bindButtons puts the real handlers back.
     */
    private fun onLoadingChanged(isLoading: Boolean?) {
        isLoading?.let {
            if (it) {
                // Disable buttons and show progress
                bindScanButtons()
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            } else {
                // Enable all buttons and hide progress
                bindButtons()
                (activity as MainActivity).hideProgress()
            }
        }
    }
    
    /**
     * Any non-empty message shows a success snackbar, but the form resets only when the message
     * contains the R.string.success text, ignoring case.
     */
    private fun onSuccessMessage(message: String?) {
        message?.let {
            if (it.isNotEmpty()) {
                (activity as MainActivity).showSnackbar(it, success = true)
                if (it.contains(getString(R.string.success), ignoreCase = true)) {
                    resetFormAfterSuccess()
                }
                // Cleared after handling so the same message is not handled a second time.
                drumTransferViewModel.clearSuccessMessage()
            }
        }
    }
    
    /**
     * Shows a one-button dialog; the second button label is an empty string.
     */
    private fun onErrorMessage(message: String?) {
        message?.let {
            if (it.isNotEmpty()) {
                DialogHelper.showMessageDialog(
                    requireActivity(),
                    getString(R.string.error),
                    it,
                    getString(R.string.ok),
                    "",
                    {},
                    {},
                    {},
                )
                drumTransferViewModel.clearErrorMessage()
            }
        }
    }

    /*
     *
     * Save data section
     *
     */

    // Triggered when the Submit button is clicked
    private fun onSubmitClick(view: View) {
        submitTransfer(addOnly = false)
    }
    
    /**
     * Called with addOnly = false from the FAB and from autoscan, and with true from the
     * item-exists dialog. The outcome comes back through the observers, not through a return
     * value.
     */
    private fun submitTransfer(addOnly: Boolean) {
        val drumId = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_drum__id).text.toString().trim()
        val tank = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_tank).text.toString().trim()
        
        // Validate inputs
        if (drumId.isEmpty() || tank.isEmpty()) {
            // Validation failures go through the view model's errorMessage, so they reach the same
            // error dialog as failures from saving.
            drumTransferViewModel.errorMessage.setValue(getString(R.string.transfer_empty_fields))
            return
        }
        
        // Create transfer entity
        val belriDor = BelriDor(
            drumId,
            tank,
            drumId,
            "",
        )
        
        drumTransferViewModel.saveBelriDor(belriDor, addOnly)
    }

    /*
     *
     * Button binding section
     *
     */

    private fun bindButtons() {
        // Bind clear button
        requireView().findViewById<ImageView>(ViewIds.drum_to_tank_clear).setOnClickListener { onClearClick(it) }
        
        // Bind drum input buttons
        requireView().findViewById<ImageView>(ViewIds.drum_to_tank_drum_help).setOnClickListener { onDrumIdHelpClick(it) }
        // bindButtons runs from readArguments and again whenever loading turns false, each time
        // replacing whatever listeners are set.
        requireView().findViewById<ImageView>(ViewIds.drum_to_tank_drum_search).setOnClickListener { onDrumScanClick(it) }
        
        // Bind tanks input buttons
        requireView().findViewById<ImageView>(ViewIds.drum_to_tank_tank_help).setOnClickListener { onTankIdHelpClick(it) }
        requireView().findViewById<ImageView>(ViewIds.drum_to_tank_tank_search).setOnClickListener { onTankScanClick(it) }

        // Bind open list button
        requireView().findViewById<FrameLayout>(ViewIds.drum_to_tank_list).setOnClickListener { onOpenItemListClick(it) }
    }

    // Triggered when the Clear button is clicked
    private fun onClearClick(view: View) {
        clearFields()
    }

    // Triggered when the Drum Help button is clicked
    private fun onDrumIdHelpClick(view: View) {
        listener.onScanNameSet(getString(R.string.drum_id))
    }

    // Requests the drum list, then starts the cooldown
    private fun onDrumScanClick(view: View) {
        // For example, a click at 0 s sends download = true and starts the cooldown, a click at 30
        // s sends download = false, and after 90 s download is true again. The current field text
        // is always passed as the filter.
        drumTransferViewModel.loadDrums(
            download = drumReady,
            filter = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_drum__id).text.toString().trim()
        )
        // The cooldown starts only when the flag was ready, so repeated clicks inside the window
        // do not extend it.
        if (drumReady) startCooldown(ItemType.Drum)
    }

    // Triggered when the Tank Help button is clicked
    private fun onTankIdHelpClick(view: View) {
        listener.onScanNameSet(getString(R.string.tank_id))
    }

    // Requests the tank list, then starts the cooldown
    private fun onTankScanClick(view: View) {
        drumTransferViewModel.loadTanks(
            download = tankReady,
            filter = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_tank).text.toString().trim()
        )
        if (tankReady) startCooldown(ItemType.Tank)
    }

    // Opens the list of saved transfers
    private fun onOpenItemListClick(view: View) {
        // Navigation is left to the host through the listener.
        listener.onFragmentRequested(SavedBelriDorFragment())
    }
    
    // Show picker dialog for drums
    private fun showDrumPicker(drums: List<Drum>) {
        // Choosing a drum writes its drumId into the drum field. In multiple-values mode it is
        // appended with ", " in the same way as a scanned drum.
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.drums),
            drums,
            { drum ->
                // Handle transfer multiple values mode
                val multiple = selectionState.isTransferMultipleValues()
                // If multiple values mode, append; otherwise replace
                if (multiple) {
                    val currentValue = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_drum__id).text.toString().trim()
                    if (currentValue.isNotEmpty()) {
                        requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_drum__id).setText("$currentValue, ${drum.drumId}")
                    } else {
                        requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_drum__id).setText(drum.drumId)
                    }
                } else {
                    requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_drum__id).setText(drum.drumId)
                }
            }
        )
        // Called right after the dialog is shown, before the user picks anything.
        drumTransferViewModel.clearDrums()
    }
    
    // Show picker dialog for tanks
    private fun showTankPicker(tanks: List<Tank>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.tanks),
            tanks,
            { tank ->
                requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_tank).setText(tank.id)
            }
        )
        // Called right after the dialog is shown; only the tank's id is written, always replacing
        // the field.
        drumTransferViewModel.clearTanks()
    }
    
    // Start cooldown timer for specific item type
    private fun startCooldown(itemType: ItemType) {
        // Both delays are 90_000 ms, which is 90 seconds. Other ItemType values do nothing.
        when (itemType) {
            ItemType.Drum -> {
                drumReady = false
                // The reset is posted to the main looper, the same thread the click handlers read
                // the flag on.
                Handler(Looper.getMainLooper()).postDelayed({ resetDrumCooldown() }, 90_000L)
            }
            ItemType.Tank -> {
                tankReady = false
                Handler(Looper.getMainLooper()).postDelayed({ resetTankCooldown() }, 90_000L)
            }
            else -> {}
        }
    }
    
    // Reset cooldown for drum scanning
    private fun resetDrumCooldown() {
        drumReady = true
    }
    
    // Reset cooldown for tank scanning
    private fun resetTankCooldown() {
        tankReady = true
    }

    // Disable all buttons (used during loading)
    private fun bindScanButtons() {
        // Each button keeps a listener but taps do nothing. The back button and the FAB are not
        // covered here and stay active.
        requireView().findViewById<ImageView>(ViewIds.drum_to_tank_clear).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.drum_to_tank_drum_help).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.drum_to_tank_drum_search).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.drum_to_tank_tank_help).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.drum_to_tank_tank_search).setOnClickListener { }
        requireView().findViewById<FrameLayout>(ViewIds.drum_to_tank_list).setOnClickListener { }
    }
    
    /**
     * The drum field is always cleared; the tank field is cleared only when the
     * delete-second-field preference is on, so a run of drums can go into the same tank.
     */
    private fun resetFormAfterSuccess() {
        KeyboardHelper.hideKeyboard(this)
        
        // Clear drum field
        requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_drum__id).setText("")
        
        // Handle second field based on preference
        if (selectionState.isTransferDeleteSecondField()) {
            requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_tank).setText("")
        }
        
        // If autoscan mode is enabled, focus on drum input
        if (selectionState.isAutoscan()) {
            requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_drum__id).requestFocus()
        }
    }
    
    // Submits the form if all fields are filled
    private fun submitIfFilled() {
        // Shared by the scan observers and the ENTER-key listeners; it submits only when both
        // trimmed fields are non-empty.
        val drumId = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_drum__id).text.toString().trim()
        val tank = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_tank).text.toString().trim()
        
        if (drumId.isNotEmpty() && tank.isNotEmpty()) {
            submitTransfer(addOnly = false)
        }
    }
    
    // Clears all input fields
    private fun clearFields() {
        // Unlike resetFormAfterSuccess, this ignores the preferences and clears both fields.
        KeyboardHelper.hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_drum__id).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_tank).setText("")
    }

    /*
     *
     * Arguments section
     *
     */

    // Reads the passed transfer item from arguments
    private fun readArguments() {
        // Get item from arguments
        if (arguments != null && requireArguments().containsKey("passedItem")) {
            // The key matches newInstance. The nullable cast makes a missing value give null,
            // which then skips filling the fields.
            val item = requireArguments().getSerializable("passedItem") as BelriDor?
            
            // Update view to show item
            if (item != null) {
                requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_drum__id).setText(item.drumId)
                requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_tank).setText(item.tank)
            }
        }

        // Back button
        requireView().findViewById<ImageView>(ViewIds.drum_to_tank_back).setOnClickListener { onBackClick(it) }

        // Set button listeners
        bindButtons()
        
        // Autoscan on ENTER key
        if (selectionState.isAutoscan()) {
            // The listener returns false, so the ENTER key is not consumed and the field's default
            // handling still runs.
            requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_drum__id).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitIfFilled()
                }
                false
            }
            requireView().findViewById<TextInputEditText>(ViewIds.drum_to_tank_tank).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitIfFilled()
                }
                false
            }
        }
    }

    // The "Back" button is pressed
    private fun onBackClick(view: View) {
        // Goes back by popping the activity's fragment back stack.
        activity?.supportFragmentManager?.popBackStack()
    }

    /*
     *
     * Base methods
     *
     */

    override fun onPause() {
        // The FAB and progress bar belong to the activity, so they are hidden when the screen
        // leaves. This relies on onResume having already set fab.
        fab.hide() // Hide floating action button
        (activity as MainActivity).hideProgress() // Hide progress bar
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // The FAB is fetched again on each resume, because another screen may have changed its
        // icon and click handler.
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        fab.show() // Show floating action button
        fab.setOnClickListener { onSubmitClick(it) } // Set fab on click listener for save
    }

    /**
     * The arguments are read and the buttons bound before observing starts, so a passed item is
     * already in the fields when the first values arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments() // Read arguments
        
        observeViewModels() // Start observing ViewModel changes
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails when the host does not implement NavigationListener; the exception is
        // thrown again with the context's string as its message.
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout supplies every ViewIds entry that the methods look up with requireView().
        return inflater.inflate(R.layout.fragment_drum_to_tank, container, false)
    }

    companion object {
        // Factory method to create fragment instance with the passed item
        fun newInstance(passedItem: BelriDor): BelriDorFragment {
            // Pass-through creation with a passed item; readArguments fills both fields from it
            // once the view exists.
            val fragment = BelriDorFragment()
            val args = Bundle()
            // The key must match readArguments, and BelriDor must be Serializable to be stored
            // this way.
            args.putSerializable("passedItem", passedItem)
            fragment.arguments = args

            return fragment
        }
    }
}
