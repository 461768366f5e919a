/*
 * Drives a form that records moving a drum into a destination drum. The user fills the drum id,
 * destination and quantity by typing, by scan values arriving through the shared view model, or by
 * picking from a drum list dialog, then saves through DrumViewModel. onViewCreated wires the views
 * first and then subscribes to LiveData; most observers show a dialog, snackbar or label and then
 * reset their value so the event is handled once. Preference flags on formState choose autoscan
 * submits, appending several drum ids, clearing the destination after a save, and a fast-scan mode
 * that lists drums already saved for the current destination. While a load runs, the icon clicks
 * are swapped for no-op handlers and restored afterwards.
 */
package app.belridor

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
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
import app.manifest.DrumViewModel
import app.navigation.NavigationListener
import app.res.ViewIds
import app.viewmodel3.FormFieldsViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumToDrum
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The host activity must be a NavigationListener, which onAttach checks, and a MainActivity, which
 * is only assumed by the casts that use it for progress, snackbars and the shared fab.
 */
class DrumToDrumFragment : Fragment() {
    /**
     * Set to false for 90 seconds after a drum-list request; filterDrums receives its current
     * value on each select click.
     */
    private var submitEnabled = true
    /**
     * Tells the drum picker's selection callback which field to fill: true means the destination,
     * false means the drum id.
     */
    private var destinationMode = false
    /**
     * Shared button owned by MainActivity, assigned in onResume and hidden in onPause, so onPause
     * relies on onResume having run first.
     */
    private lateinit var fab: FloatingActionButton

    private val viewModel by viewModel<DrumViewModel>()
    /**
     * Scoped to the activity, so values set on its description and company by another component of
     * the same activity arrive here as drum id and destination scans.
     */
    private val listViewModel by sharedViewModel<FormFieldsViewModel>()
    /**
     * Created on first use because requireActivity() fails before the fragment is attached.
     */
    private val formState by lazy { PreferencesStore(requireActivity()) }

    /**
     * Full reset: unlike clearForm it always empties the destination, hides the saved-drums row,
     * drops the upload button's handler, and clears the destination list in the view model.
     */
    private fun resetForm() {
        KeyboardHelper.hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(ViewIds.drumId).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.destinationDrum).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.quantity).setText("")
        requireView().findViewById<MaterialCheckBox>(ViewIds.quantityAll).isChecked = false
        requireView().findViewById<TextView>(ViewIds.savedCount).visibility = View.GONE
        requireView().findViewById<MaterialButton>(ViewIds.uploadSaved).visibility = View.GONE
        requireView().findViewById<MaterialButton>(ViewIds.uploadSaved).setOnClickListener { }
        viewModel.clearDrumsByDestination()
    }

    /**
     * Must run after the view exists, since every lookup goes through requireView().
     */
    private fun setupViews() {
        if (formState.isReceiveDrumFastScan) {
            // Registered only when fast scan is on at setup; the flag is checked again on each
            // edit, so turning it off later stops the reloads. Each edit loads the drums already
            // saved for the trimmed destination text.
            requireView().findViewById<TextInputEditText>(ViewIds.destinationDrum).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    if (formState.isReceiveDrumFastScan) {
                        viewModel.loadDrumsByDestination(s.toString().trim())
                    }
                }
            })
        }
        context?.let {
            // Prefills the form when the fragment was built through create(); the key must match
            // the one written there.
            if (arguments?.containsKey("passedItem") == true) {
                (requireArguments().getSerializable("passedItem") as DrumToDrum?)?.let { passedItem ->
                    requireView().findViewById<TextInputEditText>(ViewIds.drumId).setText(passedItem.drumId)
                    requireView().findViewById<TextInputEditText>(ViewIds.destinationDrum).setText(passedItem.destinationDrum)
                    if (passedItem.drumQuantity.isNotEmpty()) {
                        // "All" marks the whole drum and maps to the checkbox rather than the
                        // number field; an empty quantity leaves both untouched.
                        if (passedItem.drumQuantity == "All") {
                            requireView().findViewById<MaterialCheckBox>(ViewIds.quantityAll).isChecked = true
                        } else {
                            requireView().findViewById<TextInputEditText>(ViewIds.quantity).setText(passedItem.drumQuantity)
                        }
                    }
                    if (formState.isReceiveDrumFastScan) {
                        viewModel.loadDrumsByDestination(passedItem.destinationDrum)
                    }
                }
            }
        }
        requireView().findViewById<ImageView>(ViewIds.back).setOnClickListener { activity?.supportFragmentManager?.popBackStack() }
        // Typing any non-blank quantity unticks "All"; ticking "All" does not clear the number,
        // but submitDrumToDrum gives the checkbox priority.
        requireView().findViewById<TextInputEditText>(ViewIds.quantity).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim().isNotEmpty()) {
                    requireView().findViewById<MaterialCheckBox>(ViewIds.quantityAll).isChecked = false
                }
            }
        })
        setupIconClicks()
        if (formState.isAutoscan) {
            // With autoscan, pressing Enter in either field submits if both are filled; returning
            // false leaves the key event unconsumed, so default handling still runs.
            requireView().findViewById<TextInputEditText>(ViewIds.drumId).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    onEnterKey()
                }
                false
            }
            requireView().findViewById<TextInputEditText>(ViewIds.destinationDrum).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    onEnterKey()
                }
                false
            }
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so subscriptions end with the view and are
     * made again when the view is recreated.
     */
    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        viewModel.successMessage.observe(viewLifecycleOwner) { onMessageReceived(it) }
        viewModel.errorMessage.observe(viewLifecycleOwner) { onErrorReceived(it) }
        viewModel.uploaded.observe(viewLifecycleOwner) { showItemExistsDialog(it) }
        viewModel.drums.observe(viewLifecycleOwner) { onDrumListReceived(it) }
        viewModel.drumToDrumList.observe(viewLifecycleOwner) { updateItemCount(it) }
        listViewModel.getLoading().observe(viewLifecycleOwner) { onClearRequested(it) }
        listViewModel.getDescription().observe(viewLifecycleOwner) { onDrumIdScanned(it) }
        listViewModel.getCompany().observe(viewLifecycleOwner) { onDestinationScanned(it) }
        viewModel.resultMessage.observe(viewLifecycleOwner) { showUploadStatus(it) }
        viewModel.pendingPrompt.observe(viewLifecycleOwner) { showUploadConfirm(it) }
        viewModel.drumsByDestination.observe(viewLifecycleOwner) { updateSaveButton(it) }
    }

    /**
     * Shown when the view model reports that the item already exists; answering yes resubmits the
     * current form with uploadVal true. clearUploaded resets the flag so the dialog is not shown
     * again when the observer replays.
     */
    private fun showItemExistsDialog(it: Boolean?) {
        if (it == true) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                title = getString(R.string.item_exists_title),
                message = getString(R.string.item_exists_text),
                positiveButtonLabel = getString(R.string.yes),
                negativeButtonLabel = getString(R.string.no),
                action1 = {
                    submitFromDialog(true)
                },
                action2 = {  },
                action3 = {  }
            )
            viewModel.clearUploaded()
        }
    }

    private fun onDrumListReceived(it: List<Drum>?) {
        it?.let { items -> showDrumPicker(items) }
    }

    /**
     * Shows the number of entries, e.g. three entries show "3"; an empty list hides the label and
     * null changes nothing.
     */
    private fun updateItemCount(it: List<DrumToDrum>?) {
        it?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<TextView>(ViewIds.itemCount).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.itemCount).text = it.size.toString()
            } else {
                requireView().findViewById<TextView>(ViewIds.itemCount).visibility = View.GONE
            }
        }
    }

    /**
     * A true value is only acknowledged by resetting it to null; nothing else in the form reacts
     * to it.
     */
    private fun onClearRequested(value: Boolean?) {
        if (value == true) {
            listViewModel.setLoading(null)
        }
    }

    /**
     * Handles a scanned drum id. In multiple-value mode it appends with a comma, e.g. field "D1"
     * plus scan "D2" gives "D1, D2"; otherwise it replaces the text and, with autoscan, submits.
     * Resetting to null keeps the same scan from being applied twice.
     */
    private fun onDrumIdScanned(desc: String?) {
        desc?.let {
            if (it.isNotEmpty()) {
                if (formState.isTransferMultipleValues) {
                    val stringInTextInputDrumId = requireView().findViewById<TextInputEditText>(ViewIds.drumId).text?.trim().toString()
                    if (stringInTextInputDrumId.isNotEmpty()) {
                        requireView().findViewById<TextInputEditText>(ViewIds.drumId).setText("$stringInTextInputDrumId, $it")
                    } else {
                        requireView().findViewById<TextInputEditText>(ViewIds.drumId).setText(it)
                    }
                } else {
                    requireView().findViewById<TextInputEditText>(ViewIds.drumId).setText(it)
                    if (formState.isAutoscan) submitIfFilled()
                }
                listViewModel.setDescription(null)
            }
        }
    }

    /**
     * Fills the destination from a scan; the value is reset before the autoscan submit, which
     * sends whatever both fields hold at that moment.
     */
    private fun onDestinationScanned(destination: String?) {
        destination?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<TextInputEditText>(ViewIds.destinationDrum).setText(it)
                listViewModel.setCompany(null)
                if (formState.isAutoscan) submitIfFilled()
            }
        }
    }

    /**
     * clearForm and clearResultMessage run right after the dialog is requested, not from its
     * buttons. In fast-scan mode the third callback reloads with an empty destination and recounts
     * pending drums.
     */
    private fun showUploadStatus(it: String) {
        if (it.isNotEmpty()) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                title = getString(R.string.upload_status),
                message = it,
                positiveButtonLabel = getString(R.string.ok),
                negativeButtonLabel = "",
                action1 = {  },
                action2 = {  },
                action3 = {
                    if (formState.isReceiveDrumFastScan) {
                        viewModel.loadDrumsByDestination("")
                        viewModel.countPendingDrums()
                    }
                }
            )
            clearForm()
            viewModel.clearResultMessage()
        }
    }

    /**
     * Confirming uploads every pending entry through uploadAll; the prompt is reset at once so it
     * is shown only once.
     */
    private fun showUploadConfirm(it: String?) {
        if (!it.isNullOrEmpty()) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                title = getString(R.string.upload),
                message = it,
                positiveButtonLabel = getString(R.string.ok),
                negativeButtonLabel = getString(R.string.cancel),
                action1 = { viewModel.uploadAll() },
                action2 = {  },
                action3 = {  }
            )
            viewModel.clearPendingPrompt()
        }
    }

    /**
     * Null or empty hides the saved-drums row and button; a non-empty list shows a label such as
     * "1 Drum saved" or "3 Drums saved".
     */
    private fun updateSaveButton(it: List<DrumToDrum>?) {
        if (it.isNullOrEmpty()) {
            requireView().findViewById<TextView>(ViewIds.savedCount).visibility = View.GONE
            requireView().findViewById<MaterialButton>(ViewIds.uploadSaved).visibility = View.GONE
            requireView().findViewById<MaterialButton>(ViewIds.uploadSaved).setOnClickListener { }
            // Clearing a null list again would call this observer again, without end.
            if (it != null) viewModel.clearDrumsByDestination()
        } else {
            requireView().findViewById<TextView>(ViewIds.savedCount).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(ViewIds.uploadSaved).visibility = View.VISIBLE
            // Read when the list arrives, not when the button is tapped, so the upload targets the
            // destination that was in the field at that time even if it has been edited since.
            val destinationDrum = requireView().findViewById<TextInputEditText>(ViewIds.destinationDrum).text.toString().trim()
            val qtyLabel = if (it.size == 1) "${it.size} Drum saved" else "${it.size} Drums saved"
            requireView().findViewById<TextView>(ViewIds.savedCount).text = qtyLabel
            requireView().findViewById<MaterialButton>(ViewIds.uploadSaved).setOnClickListener { v -> viewModel.uploadAllTo(destinationDrum) }
        }
    }

    /**
     * true swaps in the no-op icon handlers, hides the keyboard and shows progress; false restores
     * the real handlers and hides progress; null is ignored.
     */
    private fun onLoadingChanged(value: Boolean?) {
        value?.let {
            if (it) {
                setupNavIcons()
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            } else {
                setupIconClicks()
                (activity as MainActivity).hideProgress()
            }
        }
    }

    private fun onMessageReceived(it: String?) {
        it?.let {
            if (it.isNotEmpty()) {
                (activity as MainActivity).showSnackbar(it, success = true)
                // Only messages containing the success string, compared ignoring case, clear the
                // form; other messages only show the snackbar.
                if (it.contains(getString(R.string.success), true)) {
                    clearForm()
                }
                viewModel.clearSuccessMessage()
            }
        }
    }

    private fun onErrorReceived(it: String?) {
        it?.let {
            if (it.isNotEmpty()) {
                DialogHelper.showMessageDialog(
                    requireActivity(),
                    title = getString(R.string.error),
                    message = it,
                    positiveButtonLabel = getString(R.string.ok),
                    negativeButtonLabel = "",
                    action1 = {  },
                    action2 = {  },
                    action3 = {  }
                )
                viewModel.clearErrorMessage()
            }
        }
    }

    /**
     * The save button always sends uploadVal false; only the item-exists dialog sends true.
     */
    private fun onFabClick(v: View) {
        submitDrumToDrum(false)
    }

    /**
     * Requires both fields to be non-blank after trimming. itemId joins the two trimmed values
     * with no separator, e.g. drum "D1" and destination "D9" give "D1D9". Quantity is "All" when
     * ticked, otherwise the trimmed number text, which may be empty.
     */
    private fun submitDrumToDrum(uploadVal: Boolean) {
        if (requireView().findViewById<TextInputEditText>(ViewIds.drumId).text.toString().trim().isNotEmpty() &&
            requireView().findViewById<TextInputEditText>(ViewIds.destinationDrum).text.toString().trim().isNotEmpty()) {
            val drumId = requireView().findViewById<TextInputEditText>(ViewIds.drumId).text.toString().trim()
            val destinationDrum = requireView().findViewById<TextInputEditText>(ViewIds.destinationDrum).text.toString().trim()
            val itemId = requireView().findViewById<TextInputEditText>(ViewIds.drumId).text.toString().trim() +
                requireView().findViewById<TextInputEditText>(ViewIds.destinationDrum).text.toString().trim()
            val qty = if (requireView().findViewById<MaterialCheckBox>(ViewIds.quantityAll).isChecked) {
                "All"
            } else {
                requireView().findViewById<TextInputEditText>(ViewIds.quantity).text.toString().trim()
            }
            val newItem = DrumToDrum(drumId, destinationDrum, itemId, qty)
            viewModel.uploadDrum(newItem, uploadVal, formState.isReceiveDrumFastScan)
        } else {
            // Written straight to errorMessage, so the error observer shows it in a dialog.
            viewModel.errorMessage.value = getString(R.string.transfer_empty_drums)
        }
    }

    /**
     * Binds the real icon actions; called from setupViews and again after each load ends, undoing
     * setupNavIcons.
     */
    private fun setupIconClicks() {
        requireView().findViewById<ImageView>(ViewIds.reset).setOnClickListener { onResetClick(it) }
        requireView().findViewById<ImageView>(ViewIds.drumIdHint).setOnClickListener { onDrumIdHintClick(it) }
        requireView().findViewById<ImageView>(ViewIds.drumIdSelect).setOnClickListener { onDrumIdSelectClick(it) }
        requireView().findViewById<ImageView>(ViewIds.destinationHint).setOnClickListener { onDestinationHintClick(it) }
        requireView().findViewById<ImageView>(ViewIds.destinationSelect).setOnClickListener { onDestinationSelectClick(it) }
        requireView().findViewById<FrameLayout>(ViewIds.newDrum).setOnClickListener { onNewDrumClick(it) }
    }

    private fun onResetClick(v: View) {
        resetForm()
    }

    private fun onDrumIdHintClick(v: View) {
        listener.onScanNameSet(getString(R.string.drum_id))
    }

    /**
     * Marks drum-id mode for the picker and asks for drums matching the typed text, passing the
     * current submitEnabled; the cooldown starts only if it was open.
     */
    private fun onDrumIdSelectClick(v: View) {
        destinationMode = false
        viewModel.filterDrums(submitEnabled, requireView().findViewById<TextInputEditText>(ViewIds.drumId).text.toString().trim())
        if (submitEnabled) {
            startSubmitCooldown(ItemType.Drum)
        }
    }

    private fun onDestinationHintClick(v: View) {
        listener.onScanNameSet(getString(R.string.destination_drum))
    }

    /**
     * Same flow as the drum-id select, but marks destination mode so the picked drum fills the
     * destination.
     */
    private fun onDestinationSelectClick(v: View) {
        destinationMode = true
        viewModel.filterDrums(submitEnabled, requireView().findViewById<TextInputEditText>(ViewIds.destinationDrum).text.toString().trim())
        if (submitEnabled) {
            startSubmitCooldown(ItemType.Drum)
        }
    }

    /**
     * Opens the saved-entries screen through the host's navigation.
     */
    private fun onNewDrumClick(v: View) {
        listener.onFragmentRequested(SavedDrumToDrumFragment())
    }

    /**
     * The selected drum fills the field chosen by destinationMode, appending with a comma in
     * multiple-value mode as scans do; in fast-scan mode a picked destination reloads its saved
     * list. clearDrums resets the list so the dialog does not reopen on replay.
     */
    private fun showDrumPicker(it: List<Drum>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            title = getString(R.string.drums),
            items = it,
            action = {
                if (isDestinationMode()) {
                    requireView().findViewById<TextInputEditText>(ViewIds.destinationDrum).setText(it.drumId)
                    if (formState.isReceiveDrumFastScan) {
                        viewModel.loadDrumsByDestination(it.drumId)
                    }
                } else {
                    if (formState.isTransferMultipleValues) {
                        val text = requireView().findViewById<TextInputEditText>(ViewIds.drumId).text?.trim().toString()
                        if (text.isNotEmpty()) {
                            requireView().findViewById<TextInputEditText>(ViewIds.drumId).setText("$text, ${it.drumId}")
                        } else {
                            requireView().findViewById<TextInputEditText>(ViewIds.drumId).setText(it.drumId)
                        }
                    } else {
                        requireView().findViewById<TextInputEditText>(ViewIds.drumId).setText(it.drumId)
                    }
                }
            }
        )
        viewModel.clearDrums()
    }

    // The drum list is fetched from the server at most once per 90 seconds.
    private fun startSubmitCooldown(itemType: ItemType) {
        // Other item types leave submitEnabled unchanged. The delay is 90 * 1000 = 90000 ms, and
        // the callback is posted on the main looper, so it runs on the UI thread.
        if (itemType == ItemType.Drum) {
            submitEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({ enableSubmit() }, 90 * 1000)
        }
    }

    private fun enableSubmit() {
        submitEnabled = true
    }

    // While loading, the form's icons are given click handlers that do nothing.
    private fun setupNavIcons() {
        requireView().findViewById<ImageView>(ViewIds.reset).setOnClickListener { onNavDrumsClick(it) }
        requireView().findViewById<ImageView>(ViewIds.drumIdHint).setOnClickListener { onNavHomeClick(it) }
        requireView().findViewById<ImageView>(ViewIds.drumIdSelect).setOnClickListener { onNavSearchClick(it) }
        requireView().findViewById<ImageView>(ViewIds.destinationHint).setOnClickListener { onNavScanClick(it) }
        requireView().findViewById<ImageView>(ViewIds.destinationSelect).setOnClickListener { onNavSettingsClick(it) }
        requireView().findViewById<FrameLayout>(ViewIds.newDrum).setOnClickListener { onNavMoreClick(it) }
    }

    private fun onNavDrumsClick(v: View) { }
    private fun onNavHomeClick(v: View) { }
    private fun onNavSearchClick(v: View) { }
    private fun onNavScanClick(v: View) { }
    private fun onNavSettingsClick(v: View) { }
    private fun onNavMoreClick(v: View) { }

    private fun onEnterKey() {
        submitIfFilled()
    }

    private fun isDestinationMode() = destinationMode
    private fun submitFromDialog(value: Boolean) = submitDrumToDrum(value)
    /**
     * Lighter than resetForm: it keeps the destination unless the delete-second-field flag is set,
     * so the next drum can go to the same destination. In fast-scan mode it reloads the list for
     * whatever destination remains, and with autoscan focus returns to the drum id field.
     */
    private fun clearForm() {
        KeyboardHelper.hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(ViewIds.drumId).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.quantity).setText("")
        requireView().findViewById<MaterialCheckBox>(ViewIds.quantityAll).isChecked = false
        if (formState.isTransferDeleteSecondField) requireView().findViewById<TextInputEditText>(ViewIds.destinationDrum).setText("")
        if (formState.isReceiveDrumFastScan) viewModel.loadDrumsByDestination(requireView().findViewById<TextInputEditText>(ViewIds.destinationDrum).text.toString().trim())
        if (formState.isAutoscan) requireView().findViewById<TextInputEditText>(ViewIds.drumId).requestFocus()
    }

    /**
     * Quiet check used by autoscan and Enter; unlike submitDrumToDrum, it shows no error when a
     * field is blank.
     */
    private fun submitIfFilled() {
        if (requireView().findViewById<TextInputEditText>(ViewIds.drumId).text.toString().trim().isNotEmpty() && requireView().findViewById<TextInputEditText>(ViewIds.destinationDrum).text.toString().trim().isNotEmpty()) {
            submitDrumToDrum(false)
        }
    }

    /**
     * setupViews runs before the observers are attached, so the prefill from arguments happens
     * before any LiveData callback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_drum_to_drum_w_o, container, false)

    private lateinit var listener: NavigationListener

    /**
     * The host must implement NavigationListener; otherwise a ClassCastException carrying the
     * context's text is thrown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    /**
     * The fab belongs to the activity and is shared, so each resume sets this form's icon and
     * click handler again.
     */
    override fun onResume() {
        super.onResume()
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        fab.show()
        fab.setOnClickListener { onFabClick(it) }
    }

    /**
     * Hides the shared fab and any progress left from a load still running before another screen
     * takes over.
     */
    override fun onPause() {
        fab.hide()
        (activity as MainActivity).hideProgress()
        super.onPause()
    }

    companion object {

        /**
         * Stores the item in the arguments under "passedItem", the key setupViews reads;
         * putSerializable requires DrumToDrum to be Serializable.
         */
        fun create(passedItem: DrumToDrum): DrumToDrumFragment {
            return DrumToDrumFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("passedItem", passedItem)
                }
            }
        }
    }
}
