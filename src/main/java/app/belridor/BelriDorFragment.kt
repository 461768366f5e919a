/*
 * Collects a drum id, a tank id and an optional quantity (or "All") in a form and hands them to
 * BelriDorViewModel.saveBelriDor as a BelriDor record. Clicks and Enter keys feed the form into
 * that view model. LiveData observers tied to the view lifecycle turn its loading, message,
 * conflict, list and summary values into progress, snackbars, dialogs, search pickers and result
 * text, and most of them call a clear method once a value is handled. A shared FormFieldsViewModel
 * brings in ids picked on another screen. Preferences control fast-scan reloads, auto-submit,
 * appending several drum ids and whether the tank field survives a save.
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.BelriDor
import com.talnelin.waste.model.entity.Tank
import com.google.android.material.floatingactionbutton.FloatingActionButton
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.di.DialogHelper
import app.di.PreferencesStore
import app.di.hideKeyboard
import app.navigation.NavigationListener
import app.viewmodel3.FormFieldsViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.manifest.BelriDorViewModel

/**
 * Scan clicks tell the view model through a flag whether a 90-second cooldown for that item type
 * is still running.
 */
class BelriDorFragment : Fragment() {

    companion object {
        /**
         * The item is stored as a Serializable under "passedItem", and bindViews reads it back
         * under that same key to prefill the form.
         */
        fun createWithItem(passedItem: BelriDor): BelriDorFragment {
            val f = BelriDorFragment()
            val args = Bundle()
            args.putSerializable("passedItem", passedItem)
            f.arguments = args
            return f
        }
    }

    /**
     * Assigned in onAttach from the host context and used for scan names and for opening other
     * fragments.
     */
    private lateinit var listener: NavigationListener
    /**
     * Taken from MainActivity in onResume. onDestroyView hides it, so it relies on onResume having
     * run first.
     */
    private lateinit var fab: FloatingActionButton

    /**
     * Lazy because requireActivity only works once the fragment is attached.
     */
    private val settings by lazy { PreferencesStore(requireActivity()) }

    /**
     * Scoped to this fragment. The lazy has no locking and is read from UI callbacks.
     */
    private val transferViewModel: BelriDorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BelriDorViewModel>()
    }

    /**
     * getSharedViewModel scopes this to the activity, so values set on another screen reach this
     * fragment.
     */
    private val tankSearchViewModel: FormFieldsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<FormFieldsViewModel>()
    }

    // The layout's views, looked up by id.
    private val drum_to_tank_wo_drum_id get() = requireView().findViewById<EditText>(R.id.drum_to_tank_wo_drum_id)
    /**
     * Each getter calls findViewById again on every access and goes through requireView, so these
     * are only usable while the view exists.
     */
    private val drum_to_tank_wo_tank get() = requireView().findViewById<EditText>(R.id.drum_to_tank_wo_tank)
    private val etReceiveDrumAll get() = requireView().findViewById<CheckBox>(R.id.etReceiveDrumAll)
    private val etReceiveDrumQuantity get() = requireView().findViewById<EditText>(R.id.etReceiveDrumQuantity)
    private val ivReceiveDrumBack get() = requireView().findViewById<ImageView>(R.id.ivReceiveDrumBack)
    private val ivReceiveDrumClear get() = requireView().findViewById<ImageView>(R.id.ivReceiveDrumClear)
    private val ivReceiveDrumDrumScan get() = requireView().findViewById<ImageView>(R.id.ivReceiveDrumDrumScan)
    private val ivReceiveDrumHelpDrumId get() = requireView().findViewById<ImageView>(R.id.ivReceiveDrumHelpDrumId)
    private val ivReceiveDrumHelpTankId get() = requireView().findViewById<ImageView>(R.id.ivReceiveDrumHelpTankId)
    private val ivReceiveDrumTankAdd get() = requireView().findViewById<ImageView>(R.id.ivReceiveDrumTankAdd)
    private val ivReceiveDrumTankScan get() = requireView().findViewById<ImageView>(R.id.ivReceiveDrumTankScan)
    private val tvReceiveDrumResultAction get() = requireView().findViewById<TextView>(R.id.tvReceiveDrumResultAction)
    private val tvReceiveDrumResultText get() = requireView().findViewById<TextView>(R.id.tvReceiveDrumResultText)
    private val tvReceiveDrumTankToScan get() = requireView().findViewById<TextView>(R.id.tvReceiveDrumTankToScan)

    /**
     * Become false after a scan click and turn back to true 90 seconds later through
     * startCooldown.
     */
    private var drumSaveEnabled = true
    private var tankSaveEnabled = true


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_drum_to_tank_w_o, container, false)
    }

    /**
     * Views are wired and prefilled before the view models are observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        observeViewModels()
    }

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

    override fun onResume() {
        super.onResume()

        // The button is taken again on every resume so that its icon and click handler point at
        // this screen's save.
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save)) // Reset to Save
        fab.show()
        fab.setOnClickListener { view -> onSaveClicked(view) }
    }

    /**
     * Hides the shared button and the activity's progress indicator before the view goes away.
     */
    override fun onDestroyView() {
        fab.hide()
        (activity as MainActivity).hideProgress()

        super.onDestroyView()
    }

    private fun saveTransfer(confirm: Boolean) {
        // Both ids must be non-blank after trimming. Otherwise the empty-fields text goes into
        // errorMessage, and showErrorMessage displays it as a dialog.
        if (drum_to_tank_wo_drum_id.text.toString().trim().length == 0 || drum_to_tank_wo_tank.text.toString().trim().length == 0) {
            transferViewModel.errorMessage.value = getString(R.string.transfer_empty_fields)
            return
        }

        val drumId = drum_to_tank_wo_drum_id.text.toString().trim()
        val tankId = drum_to_tank_wo_tank.text.toString().trim()
        // The record id is the trimmed drum text followed by the trimmed tank text, e.g. "D1" and
        // "T7" give "D1T7".
        val id = drum_to_tank_wo_drum_id.text.toString().trim() + drum_to_tank_wo_tank.text.toString().trim()
        // A ticked checkbox wins over any typed text. With neither set, quantity is an empty
        // string.
        val quantity = if (etReceiveDrumAll.isChecked) "All" else etReceiveDrumQuantity.text.toString().trim()

        val data = BelriDor(drumId, tankId, id, quantity)
        // confirm is true only from the Yes button of the item-exists dialog. Every other path
        // passes false.
        transferViewModel.saveBelriDor(data, confirm, settings.isReceiveDrumFastScan)
    }

    //region OnClick Listeners

    private fun bindIconClicks() {
        // Re-run by onLoadingChanged when loading ends, undoing clearIconClicks.
        ivReceiveDrumClear!!.setOnClickListener { onClearClicked(it) }

        ivReceiveDrumHelpDrumId.setOnClickListener { onDrumHelpClicked(it) }
        ivReceiveDrumDrumScan.setOnClickListener { onDrumScanClicked(it) }

        ivReceiveDrumHelpTankId.setOnClickListener { onTankHelpClicked(it) }
        ivReceiveDrumTankScan.setOnClickListener { onTankScanClicked(it) }
        ivReceiveDrumTankAdd.setOnClickListener { onTankAddClicked(it) }
    }

    /**
     * Swaps every icon handler for a no-op while loading, so a second clear, scan or add cannot
     * start mid-request.
     */
    private fun clearIconClicks() {
        ivReceiveDrumClear.setOnClickListener { }

        ivReceiveDrumHelpDrumId.setOnClickListener { }
        ivReceiveDrumDrumScan.setOnClickListener { }

        ivReceiveDrumHelpTankId.setOnClickListener { }
        ivReceiveDrumTankScan.setOnClickListener { }
        ivReceiveDrumTankAdd.setOnClickListener { }
    }

    private fun onDrumHelpClicked(view: View) {
        // Hands the drum id label to the listener.
        val txt = getString(R.string.drum_id)
        listener!!.onScanNameSet(txt)
    }

    private fun onDrumScanClicked(view: View) {
        val id = drum_to_tank_wo_drum_id.text.toString().trim()
        // The current flag is passed along with the trimmed id. The cooldown only starts when the
        // flag is true, so clicks during it do not extend it. Example: a click at 0 s starts it, a
        // click at 30 s passes false and does not restart it, and the flag is true again at 90 s.
        transferViewModel.downloadDrums(drumSaveEnabled, id)

        if (drumSaveEnabled) {
            startCooldown(ItemType.Drum)
        }
    }

    private fun onTankHelpClicked(view: View) {
        val txt = getString(R.string.tank_id)
        listener!!.onScanNameSet(txt)
    }

    private fun onTankScanClicked(view: View) {
        val id = drum_to_tank_wo_tank.text.toString().trim()
        // Works like the drum scan, but uses the tank field and the tank flag.
        transferViewModel.downloadTanks(tankSaveEnabled, id)

        if (tankSaveEnabled) {
            startCooldown(ItemType.Tank)
        }
    }

    private fun onTankAddClicked(view: View) {
        // Opens a new DrumTankFragment through the listener.
        listener!!.onFragmentRequested(DrumTankFragment())
    }

    private fun onClearClicked(view: View) {
        resetForm()
    }

    private fun onSaveClicked(view: View) {
        // The save button never confirms. An overwrite only follows a Yes in showItemExistsDialog.
        saveTransfer(false)
    }

    //endregion

    //region Helper Functions

    private fun bindViews() {
        // Fast scan: reload the drum-to-tank list whenever the tank changes
        if (settings.isReceiveDrumFastScan) {
            drum_to_tank_wo_tank!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Checked again on every edit, so switching fast scan off later stops the
                    // reloads even though the watcher stays attached.
                    if (settings.isReceiveDrumFastScan) {
                        transferViewModel.loadDrumToTanks(s.toString().trim())
                    }
                }
            })
        }

        // A quantity of "All" ticks the checkbox instead of filling the field. An empty quantity
        // leaves both untouched.
        if (arguments != null && requireArguments().containsKey("passedItem")) {
            val passedItem = requireArguments().getSerializable("passedItem") as BelriDor?
            if (passedItem != null) {
                drum_to_tank_wo_drum_id.setText(passedItem.drumId)
                drum_to_tank_wo_tank.setText(passedItem.tank)
                if (passedItem.drumQuantity.length > 0) {
                    if (passedItem.drumQuantity == "All") {
                        etReceiveDrumAll.isChecked = true
                    } else {
                        etReceiveDrumQuantity.setText(passedItem.drumQuantity)
                    }
                }
                if (settings.isReceiveDrumFastScan) {
                    transferViewModel.loadDrumToTanks(passedItem.tank)
                }
            }
        }

        // Pops the activity's back stack.
        ivReceiveDrumBack!!.setOnClickListener { view -> navigateBack(view) }

        bindIconClicks()

        // Clear the 'All' checkbox once a quantity is typed
        etReceiveDrumQuantity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only non-blank text unticks "All". Clearing the field leaves the checkbox as it
                // is.
                if (s.toString().trim().length > 0) {
                    // User is entering a quantity, so disable the 'All' function
                    etReceiveDrumAll!!.isChecked = false
                }
            }
        })

        // Set auto submit if setting is enabled
        if (settings.isAutoscan) {
            // An Enter ACTION_DOWN in either field submits once both are filled. Returning false
            // lets the EditText still handle the key itself.
            drum_to_tank_wo_drum_id!!.setOnKeyListener { view, keyCode, event ->
                if (event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
                    submitIfFilled()
                false
            }

            drum_to_tank_wo_tank!!.setOnKeyListener { view, keyCode, event ->
                if (event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
                    submitIfFilled()
                false
            }
        }
    }

    private fun submitIfFilled() {
        // This repeats saveTransfer's check, so an auto-submit with one field empty does nothing
        // instead of raising the empty-fields error.
        if (drum_to_tank_wo_drum_id!!.text.toString().trim().isNotEmpty() && drum_to_tank_wo_tank!!.text.toString().trim().isNotEmpty()) {
            saveTransfer(false)
        }
    }

    private fun navigateBack(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun resetForm() {
        // A full reset: every field, the result row and its action, and the view model's saved
        // list. clearFormAfterSave is the lighter version.
        hideKeyboard()
        drum_to_tank_wo_drum_id!!.setText("")
        drum_to_tank_wo_tank.setText("")
        etReceiveDrumQuantity.setText("")
        etReceiveDrumAll!!.isChecked = false

        tvReceiveDrumResultText!!.visibility = View.GONE
        tvReceiveDrumResultAction!!.visibility = View.GONE
        tvReceiveDrumResultAction!!.setOnClickListener { }

        transferViewModel.clearBelriDorList()
    }

    private fun clearFormAfterSave() {
        // The tank is kept unless isTransferDeleteSecondField is set, so more drums can go to the
        // same tank. Fast scan then reloads for whatever tank text is left, possibly empty.
        // Auto-scan puts focus back on the drum field.
        hideKeyboard()
        drum_to_tank_wo_drum_id.setText("")
        etReceiveDrumQuantity.setText("")
        etReceiveDrumAll!!.isChecked = false

        if (settings.isTransferDeleteSecondField) {
            drum_to_tank_wo_tank.setText("")
        }

        if (settings.isReceiveDrumFastScan) {
            transferViewModel.loadDrumToTanks(drum_to_tank_wo_tank!!.text.toString().trim())
        }

        if (settings.isAutoscan) {
            drum_to_tank_wo_drum_id.requestFocus()
        }
    }

    private fun observeViewModels() {
        // All observers use viewLifecycleOwner, so they detach at onDestroyView and reattach with
        // the next view.
        transferViewModel.loading.observe(viewLifecycleOwner) { isLoading -> onLoadingChanged(isLoading) }
        transferViewModel.successMessage.observe(viewLifecycleOwner) { message -> showResultMessage(message) }
        transferViewModel.summary.observe(viewLifecycleOwner) { summary -> showUploadStatus(summary) }
        transferViewModel.uploadPrompt.observe(viewLifecycleOwner) { status -> showUploadError(status) }
        transferViewModel.errorMessage.observe(viewLifecycleOwner) { error -> showErrorMessage(error) }
        transferViewModel.conflict.observe(viewLifecycleOwner) { hasConflict -> showItemExistsDialog(hasConflict) }
        transferViewModel.drumList.observe(viewLifecycleOwner) { drums -> onDrumsLoaded(drums) }
        transferViewModel.tankList.observe(viewLifecycleOwner) { tanks -> onTanksLoaded(tanks) }
        transferViewModel.belriDorItems.observe(viewLifecycleOwner) { items -> updateDrumCount(items) }
        transferViewModel.belriDorList.observe(viewLifecycleOwner) { items -> updateSaveResult(items) }

        // The shared model's getLoading value is treated as a reset flag, getDescription as a
        // picked drum id and getCity as a picked tank id.
        tankSearchViewModel.getLoading().observe(viewLifecycleOwner) { reset -> onResetRequested(reset) }
        tankSearchViewModel.getDescription().observe(viewLifecycleOwner) { drumId -> onDrumIdPicked(drumId) }
        tankSearchViewModel.getCity().observe(viewLifecycleOwner) { tankId -> onTankIdPicked(tankId) }
    }

    private fun onLoadingChanged(isLoading: Boolean?) {
        // A null value is ignored. While loading, icons are disabled and the keyboard hidden;
        // afterwards icons are rebound.
        if (isLoading == null) return

        if (isLoading) {
            clearIconClicks()
            hideKeyboard()
            (activity as MainActivity).showProgress()
        } else {
            bindIconClicks()
            (activity as MainActivity).hideProgress()
        }
    }

    private fun showResultMessage(message: String?) {
        if (message.isNullOrEmpty()) return

        (activity as MainActivity).showSnackbar(message)
        val success = getString(R.string.success)
        if (message.contains(success, true)) {
            clearFormAfterSave()
        }
        transferViewModel.clearSuccessMessage()
    }

    private fun showUploadStatus(summary: String) {
        // The form and summary are cleared right away, not when the dialog closes. The fast-scan
        // reload and the pending-upload check run only from the last callback given to
        // showAlertDialog.
        if (summary.isNotEmpty()) {
            DialogHelper.showAlertDialog(requireActivity(),
                getString(R.string.upload_status),
                summary,
                getString(R.string.ok),
                "",
                { },
                { },
                {
                    if (settings.isReceiveDrumFastScan) {
                        // Load drum to tank
                        transferViewModel.loadDrumToTanks("")
                        transferViewModel.checkPendingUploads()
                    }
                })

            clearFormAfterSave()
            transferViewModel.clearSummary()
        }
    }

    private fun showUploadError(status: String?) {
        // Only the OK callback uploads pending items. The prompt is cleared after the dialog opens
        // so re-observing does not show it again.
        if (status.isNullOrEmpty()) return

        val title = getString(R.string.upload)
        val ok = getString(R.string.ok)
        val cancel = getString(R.string.cancel)

        DialogHelper.showAlertDialog(requireActivity(),
        title,
        status,
        ok,
        cancel,
        { transferViewModel.uploadPendingItems() },
        { },
        { })

        transferViewModel.clearUploadPrompt()
    }

    private fun showErrorMessage(error: String?) {
        // Null or empty errors are ignored. Others are shown once and then cleared.
        if (error != null && error.length > 0) {
            DialogHelper.showAlertDialog(requireActivity(),
                getString(R.string.error),
                error,
                getString(R.string.ok),
                "",
                { },
                { },
                { })
            transferViewModel.clearErrorMessage()
        }
    }

    private fun showItemExistsDialog(hasConflict: Boolean?) {
        // Yes calls saveTransfer(true), which re-reads the fields as they are when the button is
        // pressed.
        if (hasConflict == true) {
            DialogHelper.showAlertDialog(requireActivity(),
                getString(R.string.item_exists_title),
                getString(R.string.item_exists_text),
                getString(R.string.yes),
                getString(R.string.no),
                { saveTransfer(true) },
                { },
                { })
            transferViewModel.clearConflict()
        }
    }

    private fun onDrumsLoaded(loadedList: List<Drum>?) {
        // A non-null list opens the drum picker, which clears the list itself.
        if (loadedList != null) {
            showDrumPicker(loadedList)
        }
    }

    private fun onTanksLoaded(loadedList: List<Tank>?) {
        // A non-null list opens the tank picker, which clears the list itself.
        if (loadedList != null) {
            showTankPicker(loadedList)
        }
    }

    private fun updateDrumCount(loadedList: List<BelriDor>?) {
        // A null list leaves the count as it is. An empty one hides it, and three items show "3".
        if (loadedList != null) {
            val hasItems = loadedList.size != 0
            if (hasItems) {
                tvReceiveDrumTankToScan!!.visibility = View.VISIBLE
                tvReceiveDrumTankToScan.text = loadedList.size.toString()
            } else {
                tvReceiveDrumTankToScan!!.visibility = View.GONE
            }
        }
    }

    private fun updateSaveResult(loadedList: List<BelriDor>?) {
        // Null and empty lists both hide the result row. Only an empty, non-null list triggers the
        // clear.
        val isEmpty = loadedList == null || loadedList.isEmpty()

        if (isEmpty) {
            tvReceiveDrumResultText!!.visibility = View.GONE
            tvReceiveDrumResultAction!!.visibility = View.GONE
            tvReceiveDrumResultAction!!.setOnClickListener { }
            // Clearing a null list again would call this observer again, without end.
            if (loadedList != null) transferViewModel.clearBelriDorList()
        } else {
            tvReceiveDrumResultText!!.visibility = View.VISIBLE
            tvReceiveDrumResultAction!!.visibility = View.VISIBLE
            // The tank name is read when the list arrives, so later edits to the field do not
            // change the target of the action.
            val tankName = drum_to_tank_wo_tank.text.toString().trim()
            // One item gives "1 Drum saved"; any other count gives the plural, e.g. "4 Drums
            // saved".
            val text = if (loadedList!!.size == 1) (loadedList!!.size.toString() + " Drum saved") else (loadedList!!.size.toString() + " Drums saved")
            tvReceiveDrumResultText!!.text = text
            tvReceiveDrumResultAction!!.setOnClickListener { view -> submitToTank(tankName, view) }
        }
    }

    private fun onResetRequested(reset: Boolean?) {
        // Setting the value back to null stops a true value from being handled again. Nothing else
        // happens here.
        if (reset == true) {
            tankSearchViewModel.setLoading(null)
        }
    }

    private fun onDrumIdPicked(drumId: String?) {
        if (drumId == null || drumId.length <= 0) return

        // In multiple-value mode ids are joined with ", ", so "D1" then "D2" gives "D1, D2". Only
        // single-value mode auto-submits.
        if (settings.isTransferMultipleValues) {
            // Append id
            val drumIds = drum_to_tank_wo_drum_id.text?.trim().toString()
            if (drumIds.isNotEmpty()) {
                val newDrumIds = drumIds + ", " + drumId
                drum_to_tank_wo_drum_id.setText(newDrumIds)
            } else {
                // Set id
                drum_to_tank_wo_drum_id.setText(drumId)
            }
        } else {
            // Set id
            drum_to_tank_wo_drum_id.setText(drumId)
            if (settings.isAutoscan) {
                submitIfFilled()
            }
        }

        // Cleared after use so the same id is not applied again when the observer reattaches.
        tankSearchViewModel.setDescription(null)
    }

    private fun onTankIdPicked(tankId: String?) {
        if (tankId == null || tankId.length <= 0) return

        // Replaces the tank id, resets the shared value and auto-submits when auto-scan is on.
        drum_to_tank_wo_tank.setText(tankId)
        tankSearchViewModel.setCity(null)

        if (settings.isAutoscan) {
            submitIfFilled()
        }
    }

    private fun submitToTank(tankId: String, view: View) {
        // Uploads the saved drums for the tank name captured in updateSaveResult.
        transferViewModel.uploadTankDrums(tankId)
    }

    private fun showDrumPicker(loadedList: List<Drum>) {
        // Uses the same append-or-replace rule as onDrumIdPicked but never auto-submits.
        DialogHelper.showSearchDialog(requireActivity(), getString(R.string.drums), loadedList, { item ->
            if (settings.isTransferMultipleValues) {
                // Append id
                val drumIds = drum_to_tank_wo_drum_id.text?.trim().toString()
                if (drumIds.isNotEmpty()) {
                    val newDrumIds = drumIds + ", " + item.drumId
                    drum_to_tank_wo_drum_id.setText(newDrumIds)
                } else {
                    // Set id
                    drum_to_tank_wo_drum_id.setText(item.drumId)
                }
            } else {
                // Set id
                drum_to_tank_wo_drum_id.setText(item.drumId)
            }
        })

        // Cleared as soon as the dialog opens, not after a pick, so the observer does not open it
        // again.
        transferViewModel.clearDrumList()
    }

    private fun showTankPicker(loadedList: List<Tank>) {
        DialogHelper.showSearchDialog(requireActivity(), getString(R.string.tanks), loadedList, { item ->
            // Set id
            drum_to_tank_wo_tank.setText(item.id)
            if (settings.isReceiveDrumFastScan) {
                transferViewModel.loadDrumToTanks(item.id)
            }
        })

        transferViewModel.clearTankList()
    }

    /**
     * postDelayed takes milliseconds, so 90000 is 90 seconds. Both handlers use the main looper,
     * so the flags change on the UI thread. Any other ItemType does nothing.
     */
    private fun startCooldown(itemType: ItemType) {
        if (itemType == ItemType.Drum) {
            drumSaveEnabled = false
            val handler = Handler(Looper.getMainLooper())
            val delayTime: Long = 90000

            handler.postDelayed({ resetDrumCooldown() }, delayTime)
        } else if (itemType == ItemType.Tank) {
            tankSaveEnabled = false
            val handler = Handler(Looper.getMainLooper())
            val delayTime: Long = 90000

            handler.postDelayed({ resetTankCooldown() }, delayTime)
        }
    }

    private fun resetDrumCooldown() {
        // Restores the flag, so the next drum scan starts a new cooldown.
        drumSaveEnabled = true
    }

    private fun resetTankCooldown() {
        // Restores the flag, so the next tank scan starts a new cooldown.
        tankSaveEnabled = true
    }

    //endregion
}
