/*
 * Shows a form for moving material from one drum (the drum id field) to another (the destination
 * field) and sends the pair to DrumToDrumViewModel for saving. The two submit buttons ask the
 * ViewModel to load drums, and the loaded list opens a search dialog whose pick is written into
 * the field chosen by pickingDestination. Values picked or scanned on other screens come in
 * through the activity-scoped FormFieldsViewModel. The FAB, the Enter key in autoscan mode, or a
 * pick sends the form through submitTransfer. The ViewModel's loading, success, error and
 * duplicate LiveData then drive the progress indicator, the snackbar and the dialogs. onAttach
 * must set the listener and onResume must set fab before either is used.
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
import com.talnelin.waste.model.entity.DrumToDrum
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.navigation.NavigationListener
import app.viewmodel3.DrumToDrumViewModel
import app.viewmodel3.FormFieldsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for transferring material between two drums.
 * Uses [DrumToDrumViewModel] for data and [FormFieldsViewModel] for picker callbacks.
 */
class DrumToDrumFragment : Fragment() {

    /**
     * Set in onAttach from the host context and used by the scan and search buttons to hand work
     * to the host.
     */
    private lateinit var listener: NavigationListener
    /**
     * Taken from MainActivity in onResume and hidden in onPause, so onPause relies on onResume
     * having run first.
     */
    private lateinit var fab: FloatingActionButton
    private val transferViewModel: DrumToDrumViewModel by viewModel()
    /**
     * Activity-scoped, so values posted by other screens, such as picker results, reach this
     * fragment.
     */
    private val eventViewModel: FormFieldsViewModel by sharedViewModel()
    /**
     * Lazy so that requireActivity is only called on first use, after the fragment is attached.
     */
    private val activityHelper: PreferencesStore by lazy { PreferencesStore(requireActivity()) }

    /**
     * Passed to loadDrums on every drum lookup and set to false for a cooldown after an enabled
     * lookup.
     */
    private var submitEnabled = true
    /**
     * Tells showDrumPicker which field the chosen drum goes to; each submit button sets it before
     * calling loadDrums.
     */
    private var pickingDestination = false

    // ---------------------------------------------------------------------------------------
    // Fragment lifecycle
    // ---------------------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_drum_to_drum, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding runs here rather than in onCreateView because loadPassedItem uses requireView,
        // which needs the created view.
        loadPassedItem()
        observeViewModels()
    }

    override fun onResume() {
        super.onResume()
        // Casts the host to MainActivity, so any other host activity throws here.
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        fab.show()
        // Bound again on every resume so that the activity's shared FAB triggers this form's save.
        fab.setOnClickListener { onFabClicked(it) }
    }

    override fun onPause() {
        // Progress is hidden as well so that an indicator started by a load does not stay after
        // leaving the screen.
        fab.hide()
        (activity as MainActivity).hideProgress()
        super.onPause()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement NavigationListener fails at attach time, with the
            // context's string as the message.
            listener = context as NavigationListener
        } catch (_: ClassCastException) {
            throw ClassCastException("$context")
        }
    }

    // ---------------------------------------------------------------------------------------
    // UI binding
    // ---------------------------------------------------------------------------------------

    private fun loadPassedItem() {
        // Arguments come from newInstance; the nullable cast means a missing or null item just
        // skips the prefill.
        if (arguments != null && requireArguments().containsKey(ARG_PASSED_ITEM)) {
            val drumToDrum = requireArguments().getSerializable(ARG_PASSED_ITEM) as DrumToDrum?
            if (drumToDrum != null) {
                requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_drum_id).setText(drumToDrum.drumId)
                requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_destination_drum).setText(drumToDrum.destinationDrum)
            }
        }

        // The back and action buttons are bound whether or not an item was passed.
        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener { navigateBack(it) }
        bindActionButtons()

        if (activityHelper.isAutoscan) {
            // In autoscan mode, pressing Enter in either field submits once both fields hold text;
            // returning false lets the key event continue to the field's default handling.
            requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_drum_id).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) submitIfBothFilled()
                false
            }
            requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_destination_drum).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) submitIfBothFilled()
                false
            }
        }
    }

    private fun navigateBack(view: View) {
        // Pops the top entry of the activity's back stack, and does nothing if the fragment has no
        // activity.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun observeViewModels() {
        // Every observer uses viewLifecycleOwner, so the observers are removed when the view is
        // destroyed.
        transferViewModel.loading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        transferViewModel.successMessage.observe(viewLifecycleOwner) { onSuccessMessage(it) }
        transferViewModel.errorMessage.observe(viewLifecycleOwner) { onErrorMessage(it) }
        transferViewModel.duplicateFound.observe(viewLifecycleOwner) { showDuplicateDialog(it) }
        transferViewModel.drums.observe(viewLifecycleOwner) { onDrumsChanged(it) }
        transferViewModel.drumToDrumList.observe(viewLifecycleOwner) { updateCountBadge(it) }
        // The shared ViewModel's loading value is handled as a clear request, the description
        // carries a picked drum id and the company carries a picked destination.
        eventViewModel.getLoading().observe(viewLifecycleOwner) { onClearRequested(it) }
        eventViewModel.getDescription().observe(viewLifecycleOwner) { onDrumIdPicked(it) }
        eventViewModel.getCompany().observe(viewLifecycleOwner) { onDestinationPicked(it) }
    }

    // ---------------------------------------------------------------------------------------
    // Action buttons
    // ---------------------------------------------------------------------------------------

    /** Binds all button click listeners when the form is ready. */
    private fun bindActionButtons() {
        // Also called from onLoadingChanged(false) to restore the real handlers that
        // bindPlaceholderClicks replaced.
        requireView().findViewById<ImageView>(R.id.clearButton).setOnClickListener { onClearClicked(it) }
        requireView().findViewById<ImageView>(R.id.drumIdScanButton).setOnClickListener { onDrumIdScanClicked(it) }
        requireView().findViewById<ImageView>(R.id.drumIdSubmitButton).setOnClickListener { onDrumIdSubmit(it) }
        requireView().findViewById<ImageView>(R.id.destinationScanButton).setOnClickListener { onDestinationScanClicked(it) }
        requireView().findViewById<ImageView>(R.id.destinationSubmitButton).setOnClickListener { onDestinationSubmit(it) }
        requireView().findViewById<FrameLayout>(R.id.drumSearchLayout).setOnClickListener { onDrumSearchClicked(it) }
    }

    private fun onClearClicked(view: View) {
        clearFields()
    }

    private fun onDrumIdScanClicked(view: View) {
        // Hands the host the drum id label string for the scan request.
        listener.onScanNameSet(getString(R.string.drum_id))
    }

    private fun onDrumIdSubmit(view: View) {
        // Clearing the flag routes the picker result into the drum id field; the trimmed field
        // text is the query.
        pickingDestination = false
        transferViewModel.loadDrums(submitEnabled, requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_drum_id).text.toString().trim())
        // The cooldown starts only when it is not already running, so repeated presses within it
        // pass false and do not extend it.
        if (submitEnabled) startSubmitCooldown(ItemType.Drum)
    }

    private fun onDestinationScanClicked(view: View) {
        listener.onScanNameSet(getString(R.string.destination_drum))
    }

    private fun onDestinationSubmit(view: View) {
        // Setting the flag routes the picker result into the destination field.
        pickingDestination = true
        transferViewModel.loadDrums(submitEnabled, requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_destination_drum).text.toString().trim())
        if (submitEnabled) startSubmitCooldown(ItemType.Drum)
    }

    private fun onDrumSearchClicked(view: View) {
        // A new DrumPickerFragment is handed to the host to show.
        val fragment = DrumPickerFragment()
        listener.onFragmentRequested(fragment)
    }

    // ---------------------------------------------------------------------------------------
    // ViewModel callbacks
    // ---------------------------------------------------------------------------------------

    /**
     * Called when the drums list is loaded.
     * Shows the drum picker search dialog populated with results.
     */
    private fun onDrumsChanged(items: List<Drum>?) {
        // A null list is ignored; showDrumPicker calls clearDrums right after opening the dialog.
        if (items != null) showDrumPicker(items)
    }

    /** Called when the DrumToDrum list changes. Updates the item count badge. */
    private fun updateCountBadge(items: List<DrumToDrum>?) {
        // For example, three items show a visible badge reading "3", an empty list hides the
        // badge, and null leaves it as it was.
        if (items != null) {
            val useCounter = !items.isEmpty()
            if (useCounter) {
                requireView().findViewById<TextView>(R.id.badgeCount).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.badgeCount).text = (items.size.toString())
            } else {
                requireView().findViewById<TextView>(R.id.badgeCount).visibility = View.GONE
            }
        }
    }

    /** Called when a clear is requested. Resets loading state. */
    private fun onClearRequested(isClear: Boolean?) {
        // Setting the value back to null means a true value is acted on once and not handled again
        // when it is delivered again.
        if (isClear != null && isClear) eventViewModel.setLoading(null)
    }

    /** Called when a drum is picked from a picker screen. Populates the drum ID field. */
    private fun onDrumIdPicked(s: String?) {
        // In multiple-values mode the pick is appended with ", ", so a field holding "D1" and a
        // pick of "D2" becomes "D1, D2", while an empty field gets just "D2". Otherwise the pick
        // replaces the text and, with autoscan, submits.
        if (s != null && s.length > 0) {
            if (activityHelper.isTransferMultipleValues) {
                val drumId = requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_drum_id).text.toString().trim()
                if (drumId.length > 0) requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_drum_id).setText("$drumId, $s")
                else requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_drum_id).setText(s)
            } else {
                requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_drum_id).setText(s)
                if (activityHelper.isAutoscan) submitIfBothFilled()
            }
            // Setting the description back to null consumes the pick so that it is not applied a
            // second time.
            eventViewModel.setDescription(null)
        }
    }

    /** Called when a destination is picked from a picker screen. Populates the destination field. */
    private fun onDestinationPicked(s: String?) {
        if (s != null && s.length > 0) {
            requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_destination_drum).setText(s)
            // The company value is consumed before the possible submit, so the pick is applied
            // once.
            eventViewModel.setCompany(null)
            if (activityHelper.isAutoscan) submitIfBothFilled()
        }
    }

    /** Called when loading state changes. Shows/hides progress dialog. */
    private fun onLoadingChanged(loading: Boolean?) {
        // A null value means no state and changes nothing.
        if (loading == null) return
        if (loading) {
            // While loading, every button gets a no-op handler and the keyboard is hidden before
            // the progress indicator is shown.
            bindPlaceholderClicks()
            KeyboardHelper.hideKeyboard(this)
            (activity as MainActivity).showProgress()
        } else {
            bindActionButtons()
            (activity as MainActivity).hideProgress()
        }
    }

    /** Called when success message is received. Displays snackbar and clears fields on success. */
    private fun onSuccessMessage(message: String?) {
        if (message != null && message.length > 0) {
            (activity as MainActivity).showSnackbar(message, success = true)
            // Fields are cleared only when the message contains the success string, ignoring case.
            if (message.contains(getString(R.string.success), true)) clearFieldsAfterSave()
            // Clearing the message after showing it keeps it from being shown again.
            transferViewModel.clearSuccessMessage()
        }
    }

    /** Called when error message is received. Shows error alert dialog. */
    private fun onErrorMessage(errorMessage: String?) {
        if (errorMessage != null && errorMessage.length > 0) {
            // The dialog has only an OK button: the negative text is empty and all three callbacks
            // do nothing.
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.error),
                errorMessage,
                getString(R.string.ok),
                "",
                {},
                {},
                {}
            )
            transferViewModel.clearErrorMessage()
        }
    }

    /**
     * Called when a duplicate entry is detected. Shows confirmation dialog to overwrite.
     * Re-submits with `overwrite = true` if confirmed.
     */
    private fun showDuplicateDialog(isDuplicate: Boolean?) {
        if (isDuplicate == true) {
            // Choosing yes sends the same form again with overwrite set to true.
            DialogHelper.showMessageDialog(requireActivity(), getString(R.string.item_exists_title), getString(R.string.item_exists_text), getString(R.string.yes), getString(R.string.no),
                { submitTransfer(true) }, {}, {}
            )
            // The flag is cleared as soon as the dialog opens, before the user answers.
            transferViewModel.clearDuplicateFound()
        }
    }

    // ---------------------------------------------------------------------------------------
    // Submission logic
    // ---------------------------------------------------------------------------------------

    private fun onFabClicked(view: View) {
        // The first attempt never overwrites; a duplicate leads to the dialog in
        // showDuplicateDialog.
        submitTransfer(false)
    }

    /** Validates and submits the drum-to-drum transfer form. */
    private fun submitTransfer(overwrite: Boolean) {
        // If either trimmed field is empty, the error is set on the ViewModel's errorMessage,
        // which onErrorMessage shows as a dialog, and nothing is saved.
        if (requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_drum_id).text.toString().trim().isEmpty() ||
            requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_destination_drum).text.toString().trim().isEmpty()
        ) {
            transferViewModel.errorMessage.value = getString(R.string.transfer_empty_fields)
            return
        }

        // Built from the trimmed drum id, the trimmed destination, the trimmed drum id again, and
        // an empty string, in that order.
        val drumToDrum = DrumToDrum(
            requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_drum_id).text.toString().trim(),
            requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_destination_drum).text.toString().trim(),
            requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_drum_id).text.toString().trim(),
            ""
        )
        transferViewModel.saveDrumToDrum(drumToDrum, overwrite)
    }

    // ---------------------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------------------

    /** Shows a drum picker search dialog. Routes selection to the correct field. */
    private fun showDrumPicker(list: List<Drum>) {
        // A picked destination replaces the field text, while a picked source drum follows the
        // same append rule as onDrumIdPicked; unlike the picker callbacks, nothing is submitted
        // here.
        DialogHelper.showSearchDialog(requireActivity(), getString(R.string.drums), list, { drum ->
            if (pickingDestination) {
                requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_destination_drum).setText(drum.drumId)
            } else {
                if (activityHelper.isTransferMultipleValues) {
                    val drumId = requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_drum_id).text.toString().trim()
                    if (drumId.length > 0) requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_drum_id).setText("$drumId, ${drum.drumId}")
                    else requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_drum_id).setText(drum.drumId)
                } else {
                    requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_drum_id).setText(drum.drumId)
                }
            }
        })
        // The list is cleared right after the dialog opens, not after a drum is picked.
        transferViewModel.clearDrums()
    }

    /** Starts a 90-second cooldown for drum list requests. */
    private fun startSubmitCooldown(type: ItemType) {
        // Only ItemType.Drum starts a cooldown; every other type returns without changing
        // anything.
        if (type != ItemType.Drum) return
        submitEnabled = false
        // After 90000 ms on the main thread the flag is set back to true, so lookups are flagged
        // as enabled again 90 seconds later.
        Handler(Looper.getMainLooper()).postDelayed({ resetCooldown() }, 90000)
    }

    private fun resetCooldown() {
        submitEnabled = true
    }

    /**
     * Binds no-op click listeners while loading.
     * Prevents user from interacting with buttons during the operation.
     */
    private fun bindPlaceholderClicks() {
        // Each placeholder handler is empty, so taps do nothing until bindActionButtons runs again
        // when loading ends.
        requireView().findViewById<ImageView>(R.id.clearButton).setOnClickListener { v -> ignoreFirstClick(v) }
        requireView().findViewById<ImageView>(R.id.drumIdScanButton).setOnClickListener { v -> ignoreSecondClick(v) }
        requireView().findViewById<ImageView>(R.id.drumIdSubmitButton).setOnClickListener { v -> ignoreThirdClick(v) }
        requireView().findViewById<ImageView>(R.id.destinationScanButton).setOnClickListener { v -> ignoreFourthClick(v) }
        requireView().findViewById<ImageView>(R.id.destinationSubmitButton).setOnClickListener { v -> ignoreFifthClick(v) }
        requireView().findViewById<FrameLayout>(R.id.drumSearchLayout).setOnClickListener { v -> ignoreSixthClick(v) }
    }

    private fun ignoreFirstClick(v: View?) {}
    private fun ignoreSecondClick(v: View?) {}
    private fun ignoreThirdClick(v: View?) {}
    private fun ignoreFourthClick(v: View?) {}
    private fun ignoreFifthClick(v: View?) {}
    private fun ignoreSixthClick(v: View?) {}

    /**
     * The drum id is always cleared, the destination only when isTransferDeleteSecondField is set,
     * and in autoscan mode focus returns to the drum id for the next scan.
     */
    private fun clearFieldsAfterSave() {
        KeyboardHelper.hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_drum_id).setText("")
        if (activityHelper.isTransferDeleteSecondField) requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_destination_drum).setText("")
        if (activityHelper.isAutoscan) requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_drum_id).requestFocus()
    }

    private fun submitIfBothFilled() {
        // Used by the Enter key handlers and the picker callbacks; both trimmed fields must be
        // non-empty, and the submit never overwrites.
        if (requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_drum_id).text.toString().trim().isNotEmpty() &&
            requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_destination_drum).text.toString().trim().isNotEmpty()
        ) {
            submitTransfer(false)
        }
    }

    /**
     * Unlike clearFieldsAfterSave, the clear button always empties both fields, whatever the
     * settings.
     */
    private fun clearFields() {
        KeyboardHelper.hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_drum_id).setText("")
        requireView().findViewById<TextInputEditText>(R.id.drum_to_drum_destination_drum).setText("")
    }

    /**
     * Creates [DrumToDrumFragment] instances with argument bundles.
     */
    companion object {
        /**
         * The same key is used by newInstance to store the item and by loadPassedItem to read it.
         */
        private const val ARG_PASSED_ITEM = "passedItem"

        fun newInstance(passedItem: DrumToDrum): DrumToDrumFragment {
            val fragment = DrumToDrumFragment()
            val args = Bundle()
            // The item is stored as a Serializable in the arguments bundle, which the fragment
            // keeps when it is recreated.
            args.putSerializable(ARG_PASSED_ITEM, passedItem)
            fragment.arguments = args
            return fragment
        }
    }
}
