/*
 * Drives a screen for recording audits that pair a drum or item ID with an accumulation area.
 * Values reach the two text fields by typing, through search dialogs fed by SandiaAuditViewModel
 * lists, or through the activity-shared FormFieldsViewModel. The activity's floating button, or an
 * Enter key in autoscan mode, sends them to saveAudit. The fragment observes the audit model's
 * LiveData to show progress, snackbars, dialogs, the saved-audit count, the session label and the
 * latest history entry, and it clears each one-shot value after handling it. Whether a session is
 * active is read back from the label that updateSessionStatus writes, so the two must agree.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.audit.SandiaAuditViewModel
import app.res.ViewIds.accumFetch
import app.res.ViewIds.accumName
import app.res.ViewIds.accumPicker
import app.res.ViewIds.actionButton
import app.res.ViewIds.auditCountText
import app.res.ViewIds.backButton
import app.res.ViewIds.byText
import app.res.ViewIds.clearAccumField
import app.res.ViewIds.clearAllButton
import app.res.ViewIds.clearIdField
import app.res.ViewIds.dateText
import app.res.ViewIds.drumIdFetch
import app.res.ViewIds.drumIdPicker
import app.res.ViewIds.handlingNoteText
import app.res.ViewIds.historyContainer
import app.res.ViewIds.inputAccumText
import app.res.ViewIds.inputDrumItemText
import app.res.ViewIds.selectDrumContainer
import app.res.ViewIds.sessionStatusText
import app.res.ViewIds.wasteTypeText
import app.di.DateTimePickers
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.navigation.NavigationListener
import app.viewmodel3.FormFieldsViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.DrumItem
import com.talnelin.waste.model.entity.SandiaAudit
import com.talnelin.waste.model.entity.SandiaAuditVersion
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SandiaAuditFragment : Fragment() {

    /**
     * auditViewModel is scoped to this fragment, while transferViewModel is shared with the host
     * activity, so other screens in that activity can hand values back here.
     */
    private val auditViewModel: SandiaAuditViewModel by viewModel()
    private val transferViewModel: FormFieldsViewModel by sharedViewModel()
    private lateinit var listener: NavigationListener
    /**
     * Created lazily because requireActivity() throws before the fragment is attached; it is read
     * only for the autoscan setting.
     */
    private val connectionHelper by lazy { PreferencesStore(requireActivity()) }
    /**
     * Assigned in onResume from the activity's button, so onPause relies on a resume having
     * happened first, which the fragment lifecycle order provides.
     */
    private lateinit var fab: FloatingActionButton

    /**
     * These flags are passed to the lookup filters; each turns false for a cooldown after a lookup
     * and is set back by a delayed callback.
     */
    private var drumLookupEnabled = true
    private var accumLookupEnabled = true

    /**
     * Clears only the drum field and keeps the accumulation area, so successive drums can go to
     * the same area; in autoscan mode focus returns to the drum field for the next scan.
     */
    private fun clearInputs() {
        KeyboardHelper.hide(this)
        view!!.findViewById<TextInputEditText>(inputDrumItemText).setText("")

        if (connectionHelper.isAutoscan) {
            view!!.findViewById<TextInputEditText>(inputDrumItemText).requestFocus()
        }
    }

    /**
     * Both fields must be non-blank after trimming, otherwise nothing happens, so a scanner can
     * fill them in either order and the transfer fires once the second one arrives.
     */
    private fun tryTransferIfFilled() {
        if (view!!.findViewById<TextInputEditText>(inputDrumItemText).text.toString().trim().isNotEmpty() &&
            view!!.findViewById<TextInputEditText>(inputAccumText).text.toString().trim().isNotEmpty()
        ) {
            performTransfer(false)
        }
    }

    /**
     * Unlike clearInputs, empties both fields and hides the history panel, and never moves focus.
     */
    private fun clearAllFields() {
        KeyboardHelper.hide(this)
        view!!.findViewById<TextInputEditText>(inputDrumItemText).setText("")
        view!!.findViewById<TextInputEditText>(inputAccumText).setText("")
        view!!.findViewById<ConstraintLayout>(historyContainer).visibility = View.GONE
    }

    private fun initViews() {
        DateTimePickers.currentTimestamp()

        // Fields are prefilled only when newInstance supplied an audit; a fragment built with the
        // plain constructor has no arguments and starts empty.
        if (arguments != null && requireArguments().containsKey(KEY_ITEM)) {
            val item = requireArguments().getSerializable(KEY_ITEM) as SandiaAudit?
            if (item != null) {
                view!!.findViewById<TextInputEditText>(inputDrumItemText).setText(item.drumItem)
                view!!.findViewById<TextInputEditText>(inputAccumText).setText(item.accum)
            }
        }

        view!!.findViewById<ImageView>(backButton).setOnClickListener { navigateBack(it) }

        bindClickListeners()

        // The key listeners exist only in autoscan mode, where a scanner typically ends each code
        // with Enter.
        if (connectionHelper.isAutoscan) {
            view!!.findViewById<TextInputEditText>(inputDrumItemText).setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    tryTransferIfFilled()
                }
                false
            }
            view!!.findViewById<TextInputEditText>(inputAccumText).setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    tryTransferIfFilled()
                }
                false
            }
        }
    }

    private fun navigateBack(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Observers use viewLifecycleOwner, so they stop with the view and are registered again when
     * it is recreated. LiveData then redelivers its latest value, which is why the handlers below
     * reset one-shot values after acting on them.
     */
    private fun observeViewModels() {
        // Audit ViewModel
        auditViewModel.loading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        auditViewModel.successMessage.observe(viewLifecycleOwner) { onSuccessMessage(it) }
        auditViewModel.error.observe(viewLifecycleOwner) { onErrorMessage(it) }
        auditViewModel.warning.observe(viewLifecycleOwner) { showStatusMessage(it) }
        auditViewModel.duplicateFound.observe(viewLifecycleOwner) { confirmDuplicateItem(it) }
        auditViewModel.drumItems.observe(viewLifecycleOwner) { onDrumItemsChanged(it) }
        auditViewModel.accums.observe(viewLifecycleOwner) { onAccumsChanged(it) }
        auditViewModel.audits.observe(viewLifecycleOwner) { updateAuditCount(it) }
        auditViewModel.version.observe(viewLifecycleOwner) { updateSessionStatus(it) }
        auditViewModel.notice.observe(viewLifecycleOwner) { showWarning(it) }
        auditViewModel.results.observe(viewLifecycleOwner) { updateHistory(it) }

        // Transfer ViewModel
        transferViewModel.getLoading().observe(viewLifecycleOwner) { onResetRequested(it) }
        transferViewModel.getDescription().observe(viewLifecycleOwner) { onDrumIdFilled(it) }
        transferViewModel.getAddress().observe(viewLifecycleOwner) { onAccumFilled(it) }
    }

    /**
     * Warnings appear as error snackbars and also clear the drum field, so a rejected scan is not
     * left in place for the next attempt.
     */
    private fun showStatusMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            (activity as MainActivity).showSnackbar(message, error = true)
            auditViewModel.clearWarning()
            clearInputs()
        }
    }

    /**
     * Only an explicit true opens the dialog. Choosing yes rereads both fields and saves with
     * force set, while no leaves everything as it is. The flag is reset right after the dialog is
     * shown, not when it closes.
     */
    private fun confirmDuplicateItem(isDuplicate: Boolean?) {
        if (isDuplicate == true) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.item_exists_title),
                getString(R.string.item_exists_text),
                getString(R.string.yes),
                getString(R.string.no),
                onPositive = { performTransfer(true) },
                onNegative = { },
                onNeutral = { }
            )
            auditViewModel.clearDuplicateFound()
        }
    }

    private fun onDrumItemsChanged(items: List<DrumItem>?) {
        items?.let { showDrumPicker(it) }
    }

    private fun onAccumsChanged(accums: List<Accum>?) {
        accums?.let { showAccumPicker(it) }
    }

    /**
     * A null list leaves the badge untouched and an empty one hides it; otherwise it shows the
     * number of audits, e.g. three audits give "3".
     */
    private fun updateAuditCount(audits: List<SandiaAudit>?) {
        if (audits != null) {
            if (audits.isNotEmpty()) {
                view!!.findViewById<TextView>(auditCountText).visibility = View.VISIBLE
                view!!.findViewById<TextView>(auditCountText).text = audits.size.toString()
            } else {
                view!!.findViewById<TextView>(auditCountText).visibility = View.GONE
            }
        }
    }

    /**
     * Sets the label and rewires the single action button on each change. With a version the label
     * reads like "<active session> 2 (start time)" and the button calls sync; without one it shows
     * the no-session text and the button calls download.
     */
    private fun updateSessionStatus(version: SandiaAuditVersion?) {
        if (version != null) {
            val statusText = "${getString(R.string.active_session)} ${version.version} (${version.startTime})"
            view!!.findViewById<TextView>(sessionStatusText).text = statusText
            view!!.findViewById<MaterialButton>(actionButton).text = getString(R.string.disconnect)
            view!!.findViewById<MaterialButton>(actionButton).setOnClickListener { onDisconnectClicked(it) }
        } else {
            view!!.findViewById<TextView>(sessionStatusText).text = getString(R.string.no_session_connected)
            view!!.findViewById<MaterialButton>(actionButton).text = getString(R.string.connect)
            view!!.findViewById<MaterialButton>(actionButton).setOnClickListener { onConnectClicked(it) }
        }
    }

    private fun onDisconnectClicked(view: View) {
        auditViewModel.sync()
    }

    private fun onConnectClicked(view: View) {
        auditViewModel.download()
    }

    /**
     * Notices go to a modal dialog with only an OK button, unlike warnings, which go to a
     * snackbar.
     */
    private fun showWarning(message: String?) {
        if (message != null && message.isNotEmpty()) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.warning),
                message,
                getString(R.string.ok),
                "",
                onPositive = { },
                onNegative = { },
                onNeutral = { }
            )
            auditViewModel.clearNotice()
        }
    }

    /**
     * The list is read by position and must hold at least five entries: handling note, waste type,
     * accumulation area name, date and author, in that order. A null or empty list hides the
     * panel.
     */
    private fun updateHistory(results: List<String>?) {
        if (results == null || results.isEmpty()) {
            view!!.findViewById<ConstraintLayout>(historyContainer).visibility = View.GONE
        } else {
            view!!.findViewById<ConstraintLayout>(historyContainer).visibility = View.VISIBLE
            view!!.findViewById<TextView>(handlingNoteText).text = results[0]
            view!!.findViewById<TextView>(wasteTypeText).text = results[1]
            view!!.findViewById<TextView>(accumName).text = results[2]
            view!!.findViewById<TextView>(dateText).text = results[3]
            view!!.findViewById<TextView>(byText).text = results[4]
        }
    }

    /**
     * A true value is consumed by setting it back to null, which this check then ignores; false
     * and null do nothing.
     */
    private fun onResetRequested(reset: Boolean?) {
        if (reset == true) {
            transferViewModel.setLoading(null)
        }
    }

    /**
     * A non-empty ID from the shared model is written into the drum field and, in autoscan mode,
     * may complete a transfer. The value is then set to null, so it is applied once and not
     * replayed when the view is recreated.
     */
    private fun onDrumIdFilled(drumId: String?) {
        if (drumId != null && drumId.isNotEmpty()) {
            view!!.findViewById<TextInputEditText>(inputDrumItemText).setText(drumId)

            if (connectionHelper.isAutoscan) {
                tryTransferIfFilled()
            }

            transferViewModel.setDescription(null)
        }
    }

    /**
     * Same flow as onDrumIdFilled, applied to the accumulation area field.
     */
    private fun onAccumFilled(accumId: String?) {
        if (accumId != null && accumId.isNotEmpty()) {
            view!!.findViewById<TextInputEditText>(inputAccumText).setText(accumId)

            if (connectionHelper.isAutoscan) {
                tryTransferIfFilled()
            }

            transferViewModel.setAddress(null)
        }
    }

    /**
     * While loading, the buttons bound in bindClickListeners are swapped for no-ops and the
     * keyboard is hidden; when loading ends they are bound again. The floating save button and the
     * autoscan key listeners are not affected.
     */
    private fun onLoadingChanged(isLoading: Boolean?) {
        if (isLoading != null) {
            if (isLoading) {
                disableClickListeners()
                KeyboardHelper.hide(this)
                (activity as MainActivity).showProgress()
            } else {
                bindClickListeners()
                (activity as MainActivity).hideProgress()
            }
        }
    }

    /**
     * Every success message is shown, but the drum field is cleared only when the text contains
     * the localized success word, ignoring case.
     */
    private fun onSuccessMessage(message: String?) {
        if (message != null && message.isNotEmpty()) {
            (activity as MainActivity).showSnackbar(message, success = true)

            if (message.contains(getString(R.string.success), ignoreCase = true)) {
                clearInputs()
            }

            auditViewModel.clearSuccessMessage()
        }
    }

    /**
     * performTransfer also reports validation failures by writing to the error LiveData, so they
     * reach the user through this dialog.
     */
    private fun onErrorMessage(message: String?) {
        if (message != null && message.isNotEmpty()) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.error),
                message,
                getString(R.string.ok),
                "",
                onPositive = { },
                onNegative = { },
                onNeutral = { }
            )
            auditViewModel.clearError()
        }
    }

    private fun onTransferClicked(view: View) {
        performTransfer(false)
    }

    /**
     * force is false for the save button and for autoscan, and true only after the user confirms a
     * duplicate. Validation runs in order: both fields filled, then an active session. Each
     * failure is posted as an error instead of calling saveAudit.
     */
    private fun performTransfer(force: Boolean) {
        val drumItem = view!!.findViewById<TextInputEditText>(inputDrumItemText).text?.trim().toString()
        val accum = view!!.findViewById<TextInputEditText>(inputAccumText).text?.trim().toString()
        // Session state is inferred from the label text, so any change to how updateSessionStatus
        // words the no-session case changes this check.
        val hasSession = view!!.findViewById<TextView>(sessionStatusText).text != getString(R.string.no_session_connected)

        if (drumItem.isEmpty() || accum.isEmpty()) {
            auditViewModel.error.value=getString(R.string.transfer_empty_fields)
            return
        }

        if (!hasSession) {
            auditViewModel.error.value=getString(R.string.no_active_session)
            return
        }

        auditViewModel.saveAudit(drumItem, accum, force)
    }

    /**
     * Binds every button that disableClickListeners silences; both methods must name the same
     * views.
     */
    private fun bindClickListeners() {
        view!!.findViewById<FrameLayout>(selectDrumContainer).setOnClickListener { onScanDrumClicked(it) }
        view!!.findViewById<ImageView>(clearAllButton).setOnClickListener { onClearAllClicked(it) }
        view!!.findViewById<ImageView>(drumIdPicker).setOnClickListener { onDrumIdPickerClicked(it) }
        view!!.findViewById<ImageView>(drumIdFetch).setOnClickListener { onDrumIdSubmitClicked(it) }
        view!!.findViewById<ImageView>(accumPicker).setOnClickListener { onAccumPickerClicked(it) }
        view!!.findViewById<ImageView>(accumFetch).setOnClickListener { onAccumSubmitClicked(it) }
        view!!.findViewById<ImageView>(clearIdField).setOnClickListener { onClearDrumIdClicked(it) }
        view!!.findViewById<ImageView>(clearAccumField).setOnClickListener { onClearAccumClicked(it) }
    }

    private fun onScanDrumClicked(view: View) {
        listener.onFragmentRequested(SandiaAuditsFragment())
    }

    private fun onClearAllClicked(view: View) {
        clearAllFields()
    }

    private fun onDrumIdPickerClicked(view: View) {
        listener.onScanNameSet(getString(R.string.drum_id))
    }

    /**
     * The current field text is passed as the filter along with the enabled flag. A lookup made
     * while enabled starts the cooldown; calls made during the cooldown still reach the view
     * model, but with false.
     */
    private fun onDrumIdSubmitClicked(view: View) {
        auditViewModel.filterDrumItems(
            drumLookupEnabled,
            this.view!!.findViewById<TextInputEditText>(inputDrumItemText).text.toString().trim()
        )
        if (drumLookupEnabled) {
            startLookupCooldown(ItemType.DrumItem)
        }
    }

    private fun onAccumPickerClicked(view: View) {
        listener.onScanNameSet(getString(R.string.accumulation_area))
    }

    private fun onAccumSubmitClicked(view: View) {
        auditViewModel.filterAccums(
            accumLookupEnabled,
            this.view!!.findViewById<TextInputEditText>(inputAccumText).text.toString().trim()
        )
        if (accumLookupEnabled) {
            startLookupCooldown(ItemType.Accum)
        }
    }

    private fun onClearDrumIdClicked(view: View) {
        this.view!!.findViewById<TextInputEditText>(inputDrumItemText).setText("")
    }

    private fun onClearAccumClicked(view: View) {
        this.view!!.findViewById<TextInputEditText>(inputAccumText).setText("")
    }

    /**
     * The list is reset right after the dialog is shown rather than on selection, so a recreated
     * view does not reopen the picker. Choosing an entry writes its id into the accumulation
     * field.
     */
    private fun showAccumPicker(items: List<Accum>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.storage_locations),
            items,
            { selectedAccum ->
                view!!.findViewById<TextInputEditText>(inputAccumText).setText(selectedAccum.id)
            }
        )
        auditViewModel.clearAccums()
    }

    /**
     * Same pattern as showAccumPicker, except the drum field receives the selected item's value
     * rather than an id.
     */
    private fun showDrumPicker(items: List<DrumItem>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.drumOrItems),
            items,
            { selectedDrum ->
                view!!.findViewById<TextInputEditText>(inputDrumItemText).setText(selectedDrum.value)
            }
        )
        auditViewModel.clearDrumItems()
    }

    // The lookup stays disabled for 90 seconds after it has been used
    private fun startLookupCooldown(itemType: ItemType) {
        // Each type has its own flag, so a drum lookup does not block accumulation lookups. The
        // 90000 ms callback runs on the main looper, and it only sets the flag back to true.
        if (itemType == ItemType.DrumItem) {
            drumLookupEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                enableDrumLookup()
            }, 90000)
        } else if (itemType == ItemType.Accum) {
            accumLookupEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                enableAccumLookup()
            }, 90000)
        }
    }

    private fun enableDrumLookup() {
        drumLookupEnabled = true
    }

    private fun enableAccumLookup() {
        accumLookupEnabled = true
    }

    // Replaces the click handlers with no-ops while loading
    private fun disableClickListeners() {
        view!!.findViewById<FrameLayout>(selectDrumContainer).setOnClickListener { }
        view!!.findViewById<ImageView>(clearAllButton).setOnClickListener { }
        view!!.findViewById<ImageView>(drumIdPicker).setOnClickListener { }
        view!!.findViewById<ImageView>(drumIdFetch).setOnClickListener { }
        view!!.findViewById<ImageView>(accumPicker).setOnClickListener { }
        view!!.findViewById<ImageView>(accumFetch).setOnClickListener { }
        view!!.findViewById<ImageView>(clearIdField).setOnClickListener { }
        view!!.findViewById<ImageView>(clearAccumField).setOnClickListener { }
    }

    /**
     * Hides the activity's shared button and progress indicator so they do not linger over the
     * next screen.
     */
    override fun onPause() {
        fab.hide()
        (activity as MainActivity).hideProgress()
        super.onPause()
    }

    /**
     * The activity's floating button is taken over on every resume: its icon is set to save and
     * its click is bound to this fragment's transfer.
     */
    override fun onResume() {
        super.onResume()
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        fab.show()
        fab.setOnClickListener { onTransferClicked(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        observeViewModels()
    }

    /**
     * The host must implement NavigationListener; otherwise the cast fails and a new
     * ClassCastException carrying the context's description is thrown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sandia_audit, container, false)
    }

    companion object {
        private const val KEY_ITEM = "passedItem"

        /**
         * Passes the audit as a Serializable argument, which initViews reads to prefill both
         * fields.
         */
        fun newInstance(item: SandiaAudit): SandiaAuditFragment {
            val fragment = SandiaAuditFragment()
            val args = Bundle()
            args.putSerializable(KEY_ITEM, item)
            fragment.arguments = args
            return fragment
        }
    }
}
