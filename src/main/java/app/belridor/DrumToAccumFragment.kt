/*
 * Runs a form that records a drum moving into an accumulation area, with a drum ID, an accum ID
 * and a treatment code from a spinner. Values arrive by typing, from scans delivered through the
 * activity-shared FormFieldsViewModel, or from search pickers fed by DrumViewModel. A save from
 * the FAB, the Enter key or a scan goes through saveTransfer. That call either saves through the
 * view model or, while the audit panel is showing, adds the entry to the running audit. Audit
 * progress (version token, accum and six totals) lives in PreferencesStore, so it survives pauses
 * and is restored in onStart. While the view model reports loading, inert click handlers replace
 * the real ones.
 */
package app.belridor

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.di.ConnectivityChecker
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.di.SpinnerHelper
import app.navigation.NavigationListener
import app.res.ViewIds
import app.viewmodel3.DrumViewModel
import app.viewmodel3.FormFieldsViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumToAccum
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import java.io.File
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Reads and writes the form only through requireView lookups, so every method that touches views
 * must run between onViewCreated and view destruction.
 */
class DrumToAccumFragment : Fragment() {

    /**
     * Scoped to this fragment by Koin; it holds the lookups, saves, uploads and audit calls, and
     * every LiveData observed below.
     */
    private val viewModel: DrumViewModel by viewModel()

    /**
     * Scoped to the activity, so scan results written by another screen reach this fragment
     * through its description, address and loading values.
     */
    private val sharedViewModel: FormFieldsViewModel by sharedViewModel()

    /**
     * Assigned in onAttach; the host activity must implement NavigationListener or attaching
     * fails.
     */
    private lateinit var listener: NavigationListener

    /**
     * Lazy because requireActivity is only valid once attached; it holds the mode flags and the
     * persisted audit values that outlive this fragment.
     */
    private val formState by lazy { PreferencesStore(requireActivity()) }

    /**
     * The activity's shared FAB, assigned in onStart and hidden in onPause, which the lifecycle
     * only runs after onStart.
     */
    private lateinit var fab: FloatingActionButton

    /**
     * Request codes passed to requestPermissions so the two storage permission requests can be
     * told apart.
     */
    private val writeStorageRequestCode = 20
    private val readStorageRequestCode = 21

    /**
     * Passed as the first argument of the drum and accum downloads; startCooldown sets each to
     * false for 90000 ms after a search that ran with it true.
     */
    private var allowDrum = true
    private var allowTank = true

    /**
     * Holds the audit version of the last ended audit, so export still has a version to ask for
     * after onAuditEnded empties formState.auditVersion.
     */
    private var pendingAuditAccum = ""

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_drum_to_accum_w_o, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a NavigationListener makes the cast fail; the rethrown exception
        // carries the context's string as its message.
        listener = try { context as NavigationListener }
        catch (e: ClassCastException) { throw ClassCastException(context.toString()) }
    }

    /**
     * setupViews runs first so the spinner adapter, watchers and click handlers exist before any
     * observer callback reads or changes those views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    /* ---------------- Views & Observers ---------------- */

    private fun setupViews() {
        // Spinner
        ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.delivery_array,
            android.R.layout.simple_spinner_item
        ).also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_list_item_1)
            // The adapter must be set before the passed item is restored below, because
            // SpinnerHelper.indexOfItem searches this spinner's items.
            requireView().findViewById<Spinner>(ViewIds.drum_to_accum_wo_treat_code_spinner).adapter = adapter
        }

        // Fast scan init
        if (formState.isReceiveDrumFastScan) {
            // Added only when fast scan is on at setup, yet the flag is checked again on each
            // change, so turning fast scan off later stops the reloads. Every edit reloads the
            // drum-to-accum list for the trimmed accum text.
            requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).addTextChangedListener(
                object : TextWatcher {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        if (formState.isReceiveDrumFastScan) {
                            viewModel.loadDrumToAccums(s.toString().trim())
                        }
                    }
                }
            )
        }

        // Restore passed item if present
        if (arguments != null && requireArguments().containsKey("passedItem")) {
            // The item put under "passedItem" by newInstance; a null value skips the restore
            // entirely.
            val saved = requireArguments().getSerializable("passedItem") as DrumToAccum?
            if (saved != null) {
                requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_drum_id).setText(saved.drumId)
                // The fast-scan watcher is already attached at this point, so this setText also
                // fires loadDrumToAccums with the restored accum.
                requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).setText(saved.accum)
                // Selects the spinner position whose item matches the saved treat code, using the
                // index SpinnerHelper finds.
                requireView().findViewById<Spinner>(ViewIds.drum_to_accum_wo_treat_code_spinner).setSelection(
                    SpinnerHelper.indexOfItem(
                        requireView().findViewById(ViewIds.drum_to_accum_wo_treat_code_spinner),
                        saved.treatCode
                    )
                )
                if (formState.isReceiveDrumFastScan) viewModel.loadDrumToAccums(saved.accum)
            }
        }

        // Header back
        requireView().findViewById<ImageView>(ViewIds.drum_to_accum_wo_back).setOnClickListener { onBackClick(it) }

        // Click handlers
        bindListeners()

        // Accum field keeps the audit accum in sync while the audit panel is shown
        requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Writes the trimmed accum into formState.auditAccum only in area-audit mode
                    // and only while the audit panel is visible, so edits made outside an audit
                    // leave the stored audit accum alone.
                    if (formState.isAccumAreaAudit &&
                        requireView().findViewById<ConstraintLayout>(ViewIds.drum_to_accum_wo_audit_layout).visibility == View.VISIBLE
                    ) {
                        formState.auditAccum = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).text.toString().trim()
                    }
                }
            }
        )

        // Autoscan: Enter submits the transfer
        if (formState.isAutoscan) {
            // Only ACTION_DOWN is matched, so one press submits once rather than again on key-up;
            // returning false lets the key event reach the field's default handling.
            requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).setOnKeyListener { _, code, ev ->
                if (ev.action == KeyEvent.ACTION_DOWN && code == KeyEvent.KEYCODE_ENTER) handleEnterKey()
                false
            }
            requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_drum_id).setOnKeyListener { _, code, ev ->
                if (ev.action == KeyEvent.ACTION_DOWN && code == KeyEvent.KEYCODE_ENTER) handleEnterKey()
                false
            }
        }
    }

    /**
     * Installs the real click handlers and is paired with bindButtons, which installs empty ones;
     * onLoadingChanged switches between the two, and this call also recomputes the audit views.
     */
    private fun bindListeners() {
        // clear form
        requireView().findViewById<ImageView>(ViewIds.drum_to_accum_wo_clear).setOnClickListener { resetForm() }
        // drum pick
        requireView().findViewById<ImageView>(ViewIds.drum_to_accum_wo_drum_scan).setOnClickListener { onDrumIdPickClick(it) }
        // drum search
        requireView().findViewById<ImageView>(ViewIds.drum_to_accum_wo_drum_search).setOnClickListener { onDrumSearchClick(it) }
        // accum pick
        requireView().findViewById<ImageView>(ViewIds.drum_to_accum_wo_accum_scan).setOnClickListener { onAccumPickClick(it) }
        // accum search
        requireView().findViewById<ImageView>(ViewIds.drum_to_accum_wo_accum_search).setOnClickListener { onAccumSearchClick(it) }
        requireView().findViewById<FrameLayout>(ViewIds.drum_to_accum_wo_list).setOnClickListener { onListClick(it) }

        // audit button visibility/mode
        updateAuditViews()
    }

    // Clicks are disabled while loading
    private fun bindButtons() {
        // Empty lambdas replace the handlers, so the views still take taps but do nothing until
        // bindListeners runs again.
        requireView().findViewById<ImageView>(ViewIds.drum_to_accum_wo_clear).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.drum_to_accum_wo_drum_scan).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.drum_to_accum_wo_drum_search).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.drum_to_accum_wo_accum_scan).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.drum_to_accum_wo_accum_search).setOnClickListener { }
        requireView().findViewById<FrameLayout>(ViewIds.drum_to_accum_wo_list).setOnClickListener { }

        // audit button
        if (formState.isAccumAreaAudit && formState.isOperationModeOnline) {
            requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_audit_button).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_audit_button).setOnClickListener { }
            requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_export_button).setOnClickListener { }
        } else {
            requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_audit_button).visibility = View.GONE
        }
    }

    /**
     * An audit can only be used in area-audit mode with online operation. A non-empty auditVersion
     * means an audit is running, so the end label, export button, panel, six totals and accum are
     * restored from formState.
     */
    private fun updateAuditViews() {
        if (formState.isAccumAreaAudit && formState.isOperationModeOnline) {
            requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_audit_button).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_audit_button).setOnClickListener { onAuditButtonClick(it) }
            requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_export_button).setOnClickListener { onExportButtonClick(it) }

            if (formState.auditVersion.isNotEmpty()) {
                requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_audit_button).text =
                    getString(R.string.end_audit)
                requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_export_button).visibility = View.VISIBLE

                // The panel is made visible before the accum text is set at the end of this block,
                // so the accum watcher then writes the same trimmed value back into
                // formState.auditAccum.
                requireView().findViewById<ConstraintLayout>(ViewIds.drum_to_accum_wo_audit_layout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number1).text = formState.auditNumber1
                requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number2).text = formState.auditNumber2
                requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number3).text = formState.auditItemNumber3
                requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number4).text = formState.auditItemNumber4
                requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number5).text = formState.auditItemNumber5
                requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number6).text  = formState.auditItemNumber6
                requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).setText(formState.auditAccum)
            }
        } else {
            // Audit mode is off here, so the panel and export button are hidden; the audit
            // button's own visibility is left to bindButtons.
            requireView().findViewById<ConstraintLayout>(ViewIds.drum_to_accum_wo_audit_layout).visibility = View.GONE
            requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_export_button).visibility = View.GONE
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it is removed with the view. Most handlers
     * clear their LiveData after acting, so a value delivered again on re-subscription does not
     * repeat a dialog or action.
     */
    private fun observeViewModel() {
        // loading
        viewModel.getLoading().observe(viewLifecycleOwner) { isLoading ->
            onLoadingChanged(isLoading)
        }

        // info/toast
        viewModel.getInfoMessage().observe(viewLifecycleOwner) { message ->
            onMessageReceived(message)
        }
        // Any view-model or fragment code that sets this value opens the error dialog, which
        // clears it again.
        viewModel.getErrorMessage().observe(viewLifecycleOwner) { message ->
           showErrorDialog(message)
        }

        // A true value means the transfer being saved already exists, and the dialog asks whether
        // to save it anyway.
        viewModel.getAlreadyExists().observe(viewLifecycleOwner) { exists ->
            showItemExistsDialog(exists)
        }

        // pickers
        viewModel.getDrums().observe(viewLifecycleOwner) { list ->
            onDrumsLoaded(list)
        }
        // A non-null accum list opens the accum picker; the drum list above works the same way for
        // drums.
        viewModel.getAccums().observe(viewLifecycleOwner) { list ->
            onAccumsLoaded(list)
        }

        // item count badge
        viewModel.getDrumToAccums().observe(viewLifecycleOwner) { list ->
            updateItemCount(list)
        }

        // audit start/end
        viewModel.getUserMessage().observe(viewLifecycleOwner) { token ->
            onAuditStarted(token)
        }

        // This list carries the audit totals shown in the panel.
        viewModel.getSearchResults().observe(viewLifecycleOwner) { totals ->
            updateAuditTotals(totals)
        }

        // Any non-null list here marks the end of an audit, and the list contents are not read.
        viewModel.getEmailChoices().observe(viewLifecycleOwner) { emails ->
           onAuditEnded(emails)
        }

        // A non-null value is taken as a file path to a PDF that is then opened.
        viewModel.getVersionMessage().observe(viewLifecycleOwner) { path -> path?.let {
            openPdf(it)
        }}

        // scanning updates
        sharedViewModel.getLoading().observe(viewLifecycleOwner) {drumReadyForSave ->
            onDrumReadyChanged(drumReadyForSave)
        }
        // A scanned drum ID arrives here from the shared model.
        sharedViewModel.getDescription().observe(viewLifecycleOwner) { desc ->
            onDrumScanned(desc)
        }

        // A scanned accum ID arrives here from the shared model.
        sharedViewModel.getAddress().observe(viewLifecycleOwner) { addr ->
            onAccumScanned(addr)
        }

        // A non-empty report text is shown as the upload status dialog.
        viewModel.getReportText().observe(viewLifecycleOwner) { message ->
            showUploadStatus(message)
        }
        // A non-empty prompt asks the user to confirm uploading all drums.
        viewModel.getUploadPrompt().observe(viewLifecycleOwner) { msg ->
           showUploadConfirm(msg)
        }
        // The saved-but-not-uploaded transfers drive the saved count text and the upload button.
        viewModel.getDrumToAccumList().observe(viewLifecycleOwner) { list ->
            updateSaveButton(list)
        }
    }

    /* ---------------- Observe handlers ---------------- */

    private fun onLoadingChanged(isLoading: Boolean?) {
        // Null is the unset state and changes nothing.
        if (isLoading == null) return

        if (isLoading) {
            // The inert handlers go in first, then the keyboard is hidden and the activity's
            // progress indicator shown.
            bindButtons()
            KeyboardHelper.hideKeyboard(this)
            (activity as MainActivity).showProgress()
        } else {
            // Restoring the real handlers also reruns updateAuditViews, refreshing the audit
            // button label and panel after the load.
            bindListeners()
            (activity as MainActivity).hideProgress()
        }
    }

    private fun showErrorDialog(message: String?) {
        if (message.isNullOrEmpty()) return

        // The second button label is empty and all three callbacks do nothing, so the dialog only
        // informs.
        DialogHelper.showMessageDialog(
            requireActivity(),
            getString(R.string.error),
            message,
            getString(R.string.ok),
            "",
            {},
            {},
            {}
        )

        // Cleared after showing, so the same message is not shown again when the value is
        // delivered once more.
        viewModel.clearErrorMessage()
    }

    private fun showItemExistsDialog(isExists: Boolean?) {
        if (isExists == true) {
            // Choosing yes calls saveTransfer(true), which passes duplicateExists = true on to
            // saveDrumToAccum.
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.item_exists_title),
                getString(R.string.item_exists_text),
                getString(R.string.yes),
                getString(R.string.no),
                { saveTransfer(true) },
                {},
                {}
            )
            viewModel.resetAlreadyExists()
        }
    }

    private fun onMessageReceived(message: String?) {
        if (message.isNullOrEmpty()) return
        (activity as MainActivity).showSnackbar(message, success = true)
        // A message that contains the success string, case-insensitive, clears the drum field, and
        // also the accum when isTransferDeleteSecondField is set.
        if (message.contains(getString(R.string.success), true)) clearInputs(false)
        viewModel.clearInfoMessage()
    }

    private fun onDrumsLoaded(list: List<Drum>?) {
        if (list == null) return
        showDrumPicker(list)
    }

    private fun onAccumsLoaded(list: List<Accum>?) {
        if (list == null) return
        showAccumPicker(list)
    }

    /**
     * Null leaves the badge as it is, an empty list hides it, and otherwise it shows the size,
     * such as "3" for three items.
     */
    private fun updateItemCount(list: List<DrumToAccum>?) {
        if (list == null) return
        if (list.isNotEmpty()) {
            requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_count).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_count).text = list.size.toString()
        } else {
            requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_count).visibility = View.GONE
        }
    }

    /**
     * A non-empty token from lookupUser means an audit has started and becomes auditVersion.
     * addDrumType is then called with an empty drum ID to record the audited accum under that
     * version.
     */
    private fun onAuditStarted(token: String?) {
        if (token.isNullOrEmpty()) return
        formState.auditVersion = token
        requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_audit_button).text = getString(R.string.end_audit)
        viewModel.addDrumType(token, "drum", requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).text.toString().trim(), "")
        viewModel.clearUserMessage()
    }

    /**
     * Acts only when at least five totals arrive.
     */
    private fun updateAuditTotals(totals: List<String>?)  {
        if (totals != null) {
            if (totals.size > 4) {
                requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_export_button).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(ViewIds.drum_to_accum_wo_audit_layout).visibility = View.VISIBLE
                // A stored first total that is non-empty and not "0" is kept instead of totals[0].
                if (formState.auditNumber1.isNotEmpty() && formState.auditNumber1 != "0") {
                    requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number1).text = formState.auditNumber1
                } else {
                    requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number1).text = totals[0]
                }

                requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number2).text = totals[1]
                requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number3).text = totals[2]
                requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number4).text = totals[3]
                requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number5).text = totals[4]

                // Indices 1 to 4 must be integer strings here, since toInt throws on anything
                // else.
                val number2 = requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number2).text.toString().toInt()
                val item3 = requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number3).text.toString().toInt()
                val item4 = requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number4).text.toString().toInt()
                val item5 = requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number5).text.toString().toInt()
                // The sixth total is the second minus the third, fourth and fifth; for totals
                // ["5","10","3","2","1"] it is 10 - (3 + 2 + 1) = 4.
                val item6 = (number2 - (item3 + item4 + item5))

                requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number6).text = item6.toString()

                // The shown values are persisted, so updateAuditViews can restore them after a
                // pause.
                formState.auditNumber1 = requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number1).text.toString()
                formState.auditNumber2 = requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number2).text.toString()
                formState.auditItemNumber3 = requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number3).text.toString()
                formState.auditItemNumber4 = requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number4).text.toString()
                formState.auditItemNumber5 = requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number5).text.toString()
                formState.auditItemNumber6 = requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number6).text.toString()
            }
        }
    }

    /**
     * Reached after lookupEmails; the first five totals are shown as "0" and the button returns to
     * start mode.
     */
    private fun onAuditEnded(emails: List<String>?) {
        if (emails == null) return
        requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number1).text = "0"
        requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number2).text = "0"
        requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number3).text = "0"
        requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number4).text = "0"
        requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number5).text = "0"

        requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_audit_button).text = getString(R.string.start_audit)
        requireView().findViewById<ConstraintLayout>(ViewIds.drum_to_accum_wo_audit_layout).visibility = View.GONE

        // keep the finished audit for a later export
        pendingAuditAccum = formState.auditVersion

        // Emptying auditVersion ends the audit for saveTransfer, updateAuditViews and onPause, and
        // the other stored totals go blank.
        formState.auditVersion = ""
        formState.auditNumber1 = ""
        formState.auditNumber2 = ""
        formState.auditItemNumber3 = ""
        formState.auditItemNumber4 = ""
        formState.auditItemNumber5 = ""
        formState.auditItemNumber6 = ""

        // All three audit signals are cleared, so re-observation cannot restart or end an audit
        // again.
        viewModel.clearUserMessage()
        viewModel.clearSearchResults()
        viewModel.clearEmailChoices()
    }

    private fun openPdf(path: String?) {
        if (path != null) {
            val file = File(path)
            // The authority is the package name plus ".provider.pdf" and must match a FileProvider
            // declared for this app, or getUriForFile throws.
            val photoURI = FileProvider.getUriForFile(requireActivity(), requireActivity().packageName + ".provider.pdf",
                file)
            requireActivity().grantUriPermission(requireActivity().packageName,
                photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION)

            val intent = Intent(Intent.ACTION_VIEW)

            intent.setDataAndType(photoURI, "application/pdf")
            // The read grant lets the viewer open the content URI, and NO_HISTORY keeps the viewer
            // out of the back stack once the user leaves it.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION

            // If no installed app handles application/pdf, startActivity throws
            // ActivityNotFoundException.
            startActivity(intent)

            // clear
            viewModel.clearVersionMessage()
        }
    }


    private fun onDrumReadyChanged(drumReady: Boolean?) {
        // A true value in the shared loading field is only reset to null here.
        if (drumReady == true) sharedViewModel.setLoading(null)
    }

    private fun onDrumScanned(drumId: String?) {
        // In multiple-values mode each scan is appended, so "D1" followed by a scan of "D2" gives
        // "D1, D2". In single mode the field is replaced and, with autoscan, the transfer is
        // submitted once both fields are filled.
        if (!drumId.isNullOrEmpty() && drumId.isNotEmpty()) {
            if (formState.isTransferMultipleValues) {
                val drumIds = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_drum_id).text?.toString()?.trim().orEmpty()
                if (drumIds.isNotEmpty()) {
                    val newId = "$drumIds, $drumId"
                    requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_drum_id).setText(newId)
                } else {
                    requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_drum_id).setText(drumId)
                }
            } else {
                requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_drum_id).setText(drumId)
                if (formState.isAutoscan) submitIfComplete()
            }
            // Cleared so the same scan is not applied twice when the value is delivered again.
            sharedViewModel.setDescription(null)
        }
    }

    private fun onAccumScanned(accumId: String?) {
        if (accumId.isNullOrEmpty()) return

        requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).setText(accumId)
        // Cleared right after use for the same reason as the drum scan.
        sharedViewModel.setAddress(null)

        if (formState.isAccumAreaAudit &&
            requireView().findViewById<ConstraintLayout>(ViewIds.drum_to_accum_wo_audit_layout).visibility == View.VISIBLE) {
            formState.auditAccum = accumId
        }
        // With autoscan, an accum scan also submits once the drum field is filled.
        if (formState.isAutoscan) submitIfComplete()
    }

    /**
     * The OK button's third callback is the dismiss hook that reloads for fast scan.
     */
    private fun showUploadStatus(text: String) {
        if (text.isNotEmpty()) {
            val title = getString(R.string.upload_status)
            val yes = getString(R.string.ok)
            DialogHelper.showMessageDialog(
                requireActivity(),
                title,
                text,
                yes,
                "",
                {},
                {},
                {
                    // This callback resets the fast scan accum and rechecks pending uploads, only when fast scan is on.
                    if (formState.isReceiveDrumFastScan) {
                        viewModel.loadDrumToAccums("")
                        viewModel.checkPendingUploads()
                    }
                }
            )
            // Inputs and the report text are cleared as soon as the dialog opens, not when it is
            // dismissed.
            clearInputs(false)
            viewModel.clearReportText()
        }
    }

    private fun showUploadConfirm(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            val title = getString(R.string.upload)
            val no = getString(R.string.ok)
            val yes = getString(R.string.cancel)
            // The first button, labeled with R.string.ok, starts uploadAllDrums; the second,
            // labeled with R.string.cancel, does nothing.
            DialogHelper.showMessageDialog(
                requireActivity(),
                title,
                msg,
                no,
                yes,
                { viewModel.uploadAllDrums() },
                {},
                {} )
            // Cleared so the prompt is not shown again when the value is re-observed.
            viewModel.clearUploadPrompt()
        }
    }

    /**
     * Null or empty hides the saved text and upload button and makes the button inert.
     */
    private fun updateSaveButton(list: List<DrumToAccum>?)  {
        val isEmpty = list == null || list.isEmpty()

        if (isEmpty) {
            requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_saved_text).visibility = View.GONE
            requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_upload_button).visibility = View.GONE
            requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_upload_button).setOnClickListener { }
            // Clearing a null list again would call this observer again, without end.
            if (list != null) viewModel.clearDrumToAccumList()
        } else {
            requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_saved_text).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_upload_button).visibility = View.VISIBLE
            // The accum is captured when the list arrives, so a later upload tap uses the accum
            // shown at that time, not the one shown at tap time.
            val accum = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).text.toString().trim()
            // One item gives "1 Drum saved"; three give "3 Drums saved".
            val message = if (list!!.size == 1) {"${list.size} Drum saved"}
                          else { "${list.size} Drums saved" }

            requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_saved_text).text = message
            requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_upload_button).setOnClickListener { onSaveAccumClick(accum, it) }
        }
    }

    /* ---------------- User actions ---------------- */

    private fun onListClick(v: View) {
        // Asks the host to show DrumToAccumFragment2.
        listener.onFragmentRequested(DrumToAccumFragment2())
    }

    private fun onBackClick(v: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onDrumIdPickClick(v: View) {
        val title = (getString(R.string.drum_id))
        // Passes the drum ID label to the host through onScanNameSet; the accum pick below passes
        // the accumulation area label instead.
        listener.onScanNameSet(title)
    }

    private fun onAccumPickClick(v: View) {
        val title = (getString(R.string.accumulation_area))
        listener.onScanNameSet(title)
    }

    private fun onDrumSearchClick(v: View) {
        // The current allowDrum goes along with the trimmed drum text. The cooldown starts only
        // when it was true, so a second search within 90 seconds sends false and does not restart
        // the timer.
        viewModel.downloadDrums(allowDrum, requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_drum_id).text.toString().trim())
        if (allowDrum) startCooldown(ItemType.Drum)
    }

    private fun onAccumSearchClick(v: View) {
        // Same pattern as the drum search, using allowTank and the accum text.
        viewModel.downloadAccums(allowTank, requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).text.toString().trim())
        if (allowTank) startCooldown(ItemType.Accum)
    }

    private fun onSaveAccumClick(accum: String, v: View) {
        // Uploads the saved transfers for the accum captured in updateSaveButton.
        viewModel.uploadDrumsForAccum(accum)
    }


    private fun showAccumPicker(list: List<Accum>) {
        val title = getString(R.string.accums)
        // Picking an accum fills the field, updates the audit accum while the panel shows, and
        // reloads the list in fast scan.
        DialogHelper.showSearchDialog(requireActivity(), title, list, { item ->
                requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).setText(item.id)
                if (formState.isAccumAreaAudit &&
                    requireView().findViewById<ConstraintLayout>(ViewIds.drum_to_accum_wo_audit_layout).visibility == View.VISIBLE
                ) {
                    formState.auditAccum = item.id
                }
                if (formState.isReceiveDrumFastScan) {
                    viewModel.loadDrumToAccums(item.id)
                }
        })
        // Cleared right after the dialog opens, so a re-delivered list does not open the picker
        // again.
        viewModel.clearAccums()
    }

    private fun showDrumPicker(list: List<Drum>) {
        val title = getString(R.string.drums)
        // Picked drums follow the same append-or-replace rule as scanned drums.
        DialogHelper.showSearchDialog(requireActivity(), title, list, { item ->
                if (formState.isTransferMultipleValues) {
                    val pools = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_drum_id).text?.toString()?.trim().orEmpty()
                    if (pools.isNotEmpty()) {
                        val newId = "$pools, ${item.drumId}"
                        requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_drum_id).setText(newId)
                    } else {
                        requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_drum_id).setText(item.drumId)
                    }
                } else {
                    requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_drum_id).setText(item.drumId)
                }
        })
        // Cleared right after the dialog opens so the picker opens only once per search.
        viewModel.clearDrums()
    }

    private fun handleEnterKey() { submitIfComplete() }

    /* ---------------- Helpers ---------------- */

    private fun startAudit() {
        // lookupUser's answer returns through getUserMessage to onAuditStarted; offline, the error
        // LiveData is set directly and its observer shows the dialog.
        if (ConnectivityChecker.isOnline(requireActivity())) {
            viewModel.lookupUser()
        } else {
            viewModel.getErrorMessage().value = getString(R.string.error_no_internet)
        }
    }

    private fun endAudit() {
        // lookupEmails takes the running audit's version, and its answer returns through
        // getEmailChoices to onAuditEnded.
        if (ConnectivityChecker.isOnline(requireActivity())) {
            if (formState.auditVersion.isNotEmpty()) {
                viewModel.lookupEmails(formState.auditVersion)
            } else {
                viewModel.getErrorMessage().value = getString(R.string.oops)
            }
        } else {
            viewModel.getErrorMessage().value = getString(R.string.error_no_internet)
        }
    }

    private fun onAuditButtonClick(v: View) {
        // The label decides the mode: the start-audit text starts an audit, and any other text
        // ends one. onAuditStarted, onAuditEnded and updateAuditViews set this label.
        if (requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_audit_button).text == getString(R.string.start_audit)) {
            val accumText = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).text
            // An audit needs an accum; its trimmed text is stored before starting.
            if (!accumText.isNullOrEmpty()) {
                formState.auditAccum = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).text.toString().trim()
                startAudit()
            } else {
                viewModel.getErrorMessage().value = getString(R.string.fill_in_accum)
            }
        } else {
            endAudit()
        }
    }

    private fun onExportButtonClick(v: View) {
        exportWithPermission()
    }

    /**
     * Read permission is checked first and requested if missing. With it, there must be a running
     * or an ended audit. Write permission then allows checkVersion, preferring the running
     * auditVersion over pendingAuditAccum; the resulting path comes back through getVersionMessage
     * to openPdf.
     */
    private fun exportWithPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED) {

            val hasPending = pendingAuditAccum.isNotEmpty()
            if (!hasPending && formState.auditVersion.isEmpty()) {
                viewModel.getErrorMessage().value = getString(R.string.oops)
                return
            }

            if (ContextCompat.checkSelfPermission(requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
                    if (formState.auditVersion.isNotEmpty()) {
                        viewModel.checkVersion(formState.auditVersion)
                    } else if (pendingAuditAccum.isNotEmpty()) {
                        viewModel.checkVersion(pendingAuditAccum)
                    }
            } else {
                    requestWritePermission()
            }
        } else {
            requestReadPermission()
        }
    }

    /**
     * Shared by Enter and autoscan; it saves only when both trimmed fields are non-empty and
     * otherwise does nothing silently.
     */
    private fun submitIfComplete() {
        val drumText = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_drum_id).text.toString().trim()
        val accumText = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).text.toString().trim()
        if (drumText.isNotEmpty() && accumText.isNotEmpty()) {
            saveTransfer(false)
        }
    }

    private fun requestReadPermission() {
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            readStorageRequestCode
        )
    }

    private fun requestWritePermission() {
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            writeStorageRequestCode
        )
    }

    /**
     * Empty drum or accum sets an error. A GONE audit panel saves the transfer normally; any other
     * panel visibility sends it to the running audit instead.
     */
    private fun saveTransfer(duplicateExists: Boolean) {
        val drumId = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_drum_id).text.toString().trim()
        val accumText = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).text.toString().trim()

        if (drumId.isEmpty() || accumText.isEmpty()) {
            viewModel.getErrorMessage().value = getString(R.string.transfer_empty_fields)
            return
        }

        // The drum field's text fills both the first and third constructor arguments; the
        // spinner's selected item gives the treat code.
        val saved = DrumToAccum(
            drumId,
            accumText,
            requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_drum_id).text.toString().trim(),
            requireView().findViewById<Spinner>(ViewIds.drum_to_accum_wo_treat_code_spinner).selectedItem.toString()
        )

        if (requireView().findViewById<ConstraintLayout>(ViewIds.drum_to_accum_wo_audit_layout).visibility == View.GONE) {
            viewModel.saveDrumToAccum(saved, duplicateExists, formState.isReceiveDrumFastScan)
        } else {
            val version = formState.auditVersion
            // A visible panel with no auditVersion stored is reported as an audit error.
            if (version.isEmpty()) {
                viewModel.getErrorMessage().value = getString(R.string.error_audit)
            } else {
                val accum = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).text.toString().trim()
                val drum = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_drum_id).text.toString().trim()
                if (accum.isNotEmpty() && drum.isNotEmpty()) {
                    // Adds the drum under the audit version; clearInputs(true) then clears only
                    // the drum so the audited accum stays for the next scan.
                    viewModel.addDrumType(version, "drum", accum, drum)
                    clearInputs(true)
                } else {
                    viewModel.getErrorMessage().value = getString(R.string.transfer_empty_fields)
                }
            }
        }
    }

    /**
     * Unlike clearInputs, this always clears both fields, sets the spinner back to "none" and
     * drops the saved list.
     */
    private fun resetForm() {
        KeyboardHelper.hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_drum_id).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).setText("")

        requireView().findViewById<Spinner>(ViewIds.drum_to_accum_wo_treat_code_spinner)
            .setSelection(SpinnerHelper.indexOfItem(requireView().findViewById(ViewIds.drum_to_accum_wo_treat_code_spinner), "none"))

        requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_saved_text).visibility = View.GONE
        requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_upload_button).visibility = View.GONE
        requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_upload_button).setOnClickListener { }
        viewModel.clearDrumToAccumList()
    }

    private fun clearInputs(isAudit: Boolean) {
        requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_drum_id).setText("")
        // Audit entries always keep the accum; otherwise isTransferDeleteSecondField decides
        // whether it is cleared too.
        if (!isAudit && formState.isTransferDeleteSecondField) {
            requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).setText("")
        }
        // With autoscan, focus returns to the drum field ready for the next scan.
        if (formState.isAutoscan) requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_drum_id).requestFocus()

        // In fast scan, the list reloads for whatever accum remains, which is empty if it was just
        // cleared.
        if (formState.isReceiveDrumFastScan) {
            viewModel.loadDrumToAccums(
                requireView().findViewById<TextInputEditText>(ViewIds.drum_to_accum_wo_accum).text.toString().trim()
            )
        }
    }

    // Blocks repeated searches of the same kind for 90 seconds
    private fun startCooldown(type: ItemType) {
        if (type == ItemType.Drum) {
            allowDrum = false
            // Posted on the main looper, so the flag is reset on the same thread that reads it in
            // the click handlers.
            Handler(Looper.getMainLooper()).postDelayed({ allowDrum = true }, 90000)
        } else if (type == ItemType.Accum) {
            allowTank = false
            Handler(Looper.getMainLooper()).postDelayed({ allowTank = true }, 90000)
        }
    }

    companion object Factory {
        /**
         * Stores the item under the "passedItem" key that setupViews reads; DrumToAccum must be
         * Serializable for putSerializable to accept it.
         */
        fun newInstance(passedItem: DrumToAccum): DrumToAccumFragment {
            val frag = DrumToAccumFragment()
            val b = Bundle()
            b.putSerializable("passedItem", passedItem)
            frag.arguments = b
            return frag
        }
    }

    override fun onStart() {
        super.onStart()

        // The FAB is shared with other screens, so its icon and click action are set again on
        // every start.
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        fab.show()
        fab.setOnClickListener { saveTransfer(false) }

        // The export button and panel are hidden first, and updateAuditViews then shows them again
        // only if an audit is running.
        requireView().findViewById<MaterialButton>(ViewIds.drum_to_accum_wo_export_button).visibility = View.GONE

        requireView().findViewById<ConstraintLayout>(ViewIds.drum_to_accum_wo_audit_layout).visibility = View.GONE
        updateAuditViews()
    }

    override fun onPause() {
        fab.hide()

        // While an audit runs, the six shown totals are stored, so updateAuditViews can restore
        // them when the fragment starts again.
        if (formState.auditVersion.isNotEmpty()) {
            formState.auditNumber1 = requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number1).text.toString()
            formState.auditNumber2 = requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number2).text.toString()
            formState.auditItemNumber3 = requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number3).text.toString()
            formState.auditItemNumber4 = requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number4).text.toString()
            formState.auditItemNumber5 = requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number5).text.toString()
            formState.auditItemNumber6 = requireView().findViewById<TextView>(ViewIds.drum_to_accum_wo_audit_number6).text.toString()
        }

        (activity as MainActivity).hideProgress()
        super.onPause()
    }
}
