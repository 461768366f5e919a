/*
 * Pairs a drum ID with an accumulation area and treatment code, and runs an accumulation area
 * audit when the preferences enable it. onAttach binds the navigation listener, onViewCreated
 * fills the spinner and prefill values and registers observers, and onResume puts the activity's
 * floating button in place as the save trigger. Results from DrumViewModel and the shared
 * FormFieldsViewModel arrive through LiveData observers, which update fields, open dialogs, and in
 * most cases then call the matching clear or reset method. Audit progress (version, accumulation
 * area, six counters) lives in PreferencesStore, so it survives view recreation. The visibility of
 * mainConstraint decides whether a save is a normal transfer or an audit entry.
 */
package app.ui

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
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumToAccum
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import app.di.ConnectivityChecker
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.di.SpinnerHelper
import app.navigation.NavigationListener
import app.viewmodel3.DrumViewModel
import app.viewmodel3.FormFieldsViewModel
import java.io.File
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The host activity must implement NavigationListener (checked in onAttach) and must be a
 * MainActivity, because the progress, snackbar and floating-button calls cast activity to it.
 */
class DrumToAccumFragment : Fragment() {

    /**
     * Initialized in onAttach; used by the search icons and by the saved-items frame to ask the
     * host to navigate.
     */
    private lateinit var listener: NavigationListener
    /**
     * Created on first access without synchronization, so it must only be touched from the main
     * thread, which is where every caller in this class runs.
     */
    private val drumViewModel: DrumViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(DrumViewModel::class, null, null)
    }
    /**
     * Obtained with getSharedViewModel, so values that another screen in the same activity posts
     * to description, address and loading reach the observers registered here.
     */
    private val searchViewModel: FormFieldsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel(FormFieldsViewModel::class, null, null)
    }
    /**
     * Holds the settings flags (autoscan, multiple values, audit, online mode) and the audit state
     * that updateAuditButtons reads back after the view is recreated.
     */
    private val formViewModel: PreferencesStore by lazy {
        PreferencesStore(requireActivity())
    }
    /**
     * Assigned in onResume from MainActivity; onDestroyView hides it, so it relies on onResume
     * having run first.
     */
    private lateinit var fab: FloatingActionButton

    /**
     * Separate request codes let a permission result tell a read request from a write request.
     */
    private val writePermissionRequestCode = 20
    private val readPermissionRequestCode = 21
    /**
     * Set false for 90 seconds after a scan download starts (schedulePrintCooldown), and passed to
     * downloadDrums/downloadAccums as their first argument.
     */
    private var canPrintDrum: Boolean = true
    private var canPrintAccum: Boolean = true
    /**
     * Receives the audit version when resetAuditSummary ends an audit, so checkStorageAndExport
     * can still export after auditVersion has been cleared.
     */
    private var savedAccum: String = ""

    companion object Factory {
        /**
         * putSerializable stores the item under "passedItem", the key setupViews reads to prefill
         * the form.
         */
        fun create(passedItem: DrumToAccum): DrumToAccumFragment {
            val myFragment = DrumToAccumFragment()
            val args = Bundle()
            args.putSerializable("passedItem", passedItem)
            myFragment.arguments = args
            return myFragment
        }
    }

    /**
     * Clears the drum field, and the accumulation area field as well unless [keepAccum] is set
     * or the preferences keep it.
     * Also transfers focus back to the drum field if autoscan is active.
     */
    private fun clearInputFields(keepAccum: Boolean = false) {
        requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_drum_id)?.setText("")
        // Audit-mode saves pass keepAccum = true so that several drums in a row go into the same
        // accumulation area without retyping it.
        if (!keepAccum && formViewModel.isClearAccumAfterSave) {
            requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_accum)?.setText("")
        }
        // Transfer focus back to drum field for autoscan
        if (formViewModel.isAutoscan) {
            requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_drum_id)?.requestFocus()
        }
    }


    /**
     * Checks read permission first, then that there is a version to export, then write permission.
     * A missing permission only triggers a request, so the user has to tap export again once it is
     * granted. An audit that is still running wins over a finished one: with auditVersion empty
     * and savedAccum "A12", checkVersion gets "A12".
     */
    private fun checkStorageAndExport() {
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Neither a running nor a finished audit exists, so there is nothing to export.
            if ((savedAccum.isEmpty()) && (formViewModel.auditVersion.isEmpty())) {
                drumViewModel.getErrorMessage().setValue(getString(R.string.oops))
            } else {
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (formViewModel.auditVersion.isNotEmpty()) {
                        drumViewModel.checkVersion(formViewModel.auditVersion)
                    } else if (savedAccum.isNotEmpty()) {
                        drumViewModel.checkVersion(savedAccum)
                    }
                } else {
                    requestWriteStoragePermission()
                }
            }
        } else {
            requestReadStoragePermission()
        }
    }

    /**
     * Saves only when both trimmed fields hold text. Otherwise it does nothing, unlike
     * saveDrumToAccum, which reports empty fields as an error. Used by the scan and Enter-key
     * paths, where a half-filled form is normal.
     */
    private fun autoSaveIfFilled() {
        val drumId = requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_drum_id)?.text?.toString()?.trim() ?: ""
        if (drumId.isNotEmpty()) {
            val accumId = requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_accum)?.text?.toString()?.trim() ?: ""
            if (accumId.isNotEmpty()) {
                saveDrumToAccum()
            }
        }
    }

    /**
     * The audit controls appear only when both the audit setting and the online mode are on. A
     * non-empty auditVersion means an audit is running; in that case the button label, summary
     * panel, counters and accumulation area are restored from preferences. Otherwise the summary
     * and email button are hidden.
     */
    private fun updateAuditButtons() {
        if ((formViewModel.isAccumAreaAudit) && (formViewModel.isOperationModeOnline)) {
            requireView().findViewById<MaterialButton>(R.id.startAudit)?.visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.startAudit)?.setOnClickListener { onStartOrEndAuditClicked(it) }
            requireView().findViewById<MaterialButton>(R.id.email)?.setOnClickListener { onExportClicked(it) }

            if (formViewModel.auditVersion.isNotEmpty()) {
                requireView().findViewById<MaterialButton>(R.id.startAudit)?.text = getString(R.string.end_audit)
                requireView().findViewById<MaterialButton>(R.id.email)?.visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.mainConstraint)?.visibility = View.VISIBLE

                requireView().findViewById<TextView>(R.id.text1)?.text = formViewModel.auditNumber1
                requireView().findViewById<TextView>(R.id.text2)?.text = formViewModel.auditNumber2
                requireView().findViewById<TextView>(R.id.text3)?.text = formViewModel.auditItemNumber3
                requireView().findViewById<TextView>(R.id.text4)?.text = formViewModel.auditItemNumber4
                requireView().findViewById<TextView>(R.id.text5)?.text = formViewModel.auditItemNumber5
                requireView().findViewById<TextView>(R.id.text6)?.text = formViewModel.auditItemNumber6
                requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_accum)?.setText(formViewModel.auditAccum)
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.mainConstraint)?.visibility = View.GONE
            requireView().findViewById<MaterialButton>(R.id.email)?.visibility = View.GONE
        }
    }

    /**
     * The action is chosen by comparing the button label with the start_audit string.
     * onAuditCreated and resetAuditSummary must therefore keep the label in sync with the audit
     * state. Starting needs a non-empty accumulation area; ending goes through exportAudit.
     */
    private fun onStartOrEndAuditClicked(view: View) {
        if (requireView().findViewById<MaterialButton>(R.id.startAudit)?.text == getString(R.string.start_audit)) {
            val accumText = requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_accum)?.text
            if (!accumText.isNullOrEmpty()) {
                // Stores the area before the lookup, so that it is already in place when the audit
                // number arrives.
                formViewModel.auditAccum = requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_accum)?.text?.toString()?.trim().orEmpty()
                uploadIfOnline()
            } else {
                drumViewModel.getErrorMessage().setValue(getString(R.string.fill_in_accum))
            }
        } else {
            exportAudit()
        }
    }

    private fun onExportClicked(view: View) {
        checkStorageAndExport()
    }

    /**
     * Resets the input fields and the treatment code selection.
     */
    private fun resetForm() {
        // Hides the keyboard before clearing, so the emptied fields are left without an open
        // keyboard.
        KeyboardHelper.hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_drum_id)?.setText("")
        requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_accum)?.setText("")

        val spinnerRef = requireView().findViewById<Spinner>(R.id.drum_to_accum_treat_code_spinner)
        spinnerRef?.let { spinner ->
            val noneIndex = SpinnerHelper.indexOfItem(spinner, "none")
            spinner.setSelection(noneIndex)
        }
    }

    /**
     * The treatment codes come from the delivery_array resource. Arguments from Factory.create
     * prefill the form, and the selected treatment code is found by its text.
     */
    private fun setupViews() {
        val adapter = ArrayAdapter.createFromResource(
            requireActivity(), R.array.delivery_array, android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1)
        requireView().findViewById<Spinner>(R.id.drum_to_accum_treat_code_spinner)?.adapter = adapter

        if (arguments != null) {
            if (requireArguments().containsKey("passedItem")) {
                // getSerializable returns null when the stored value is null, hence the nullable
                // cast and the check that follows.
                val value = requireArguments().getSerializable("passedItem") as DrumToAccum?
                if (value != null) {
                    requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_drum_id)?.setText(value.drumId)
                    requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_accum)?.setText(value.accum)
                    val spinnerRef = requireView().findViewById<Spinner>(R.id.drum_to_accum_treat_code_spinner)
                    spinnerRef?.let { spinner ->
                        val dIndex = SpinnerHelper.indexOfItem(spinner, value.treatCode)
                        spinner.setSelection(dIndex)
                    }
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.backIcon)?.setOnClickListener { onBackClicked(it) }
        // Binds the icon listeners here; bindIconListeners also runs updateAuditButtons.
        bindIconListeners()

        requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_accum)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Keeps auditAccum matched to whatever is typed, but only while an audit summary
                // is visible, so that ordinary transfers never overwrite the audit's area.
                if (formViewModel.isAccumAreaAudit) {
                    if (requireView().findViewById<ConstraintLayout>(R.id.mainConstraint)?.visibility == View.VISIBLE) {
                        formViewModel.auditAccum = requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_accum)?.text?.toString()?.trim().orEmpty()
                    }
                }
            }
        })
        // The Enter-key listeners are attached only if autoscan is on when the view is created.
        // Changing the setting later has no effect until the view is built again.
        if (formViewModel.isAutoscan) {
            requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_accum)?.setOnKeyListener { _, kc, event ->
                if (event.action == KeyEvent.ACTION_DOWN && kc == KeyEvent.KEYCODE_ENTER) {
                    triggerAutoSave()
                }
                // Returning false leaves the key unconsumed, so the EditText still handles Enter
                // itself.
                false
            }
            requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_drum_id)?.setOnKeyListener { _, kc, event ->
                if (event.action == KeyEvent.ACTION_DOWN && kc == KeyEvent.KEYCODE_ENTER) {
                    triggerAutoSave()
                }
                false
            }
        }
    }


    private fun onBackClicked(view: View) { activity?.supportFragmentManager?.popBackStack() }
    /**
     * All observers use viewLifecycleOwner, so they are removed when the view is destroyed and
     * registered again by the next onViewCreated.
     */
    private fun observeViewModels() {
        drumViewModel.getLoading().observe(
            viewLifecycleOwner,
            { loading: Boolean? -> this.onLoadingChanged(loading) })
        drumViewModel.getInfoMessage().observe(
            viewLifecycleOwner,
            { message: String? -> this.onMessageShown(message) })
        drumViewModel.getErrorMessage().observe(
            viewLifecycleOwner, { err: String? ->
                this.showErrorDialog(err)
            })
        drumViewModel.getAlreadyExists().observe(
            viewLifecycleOwner,
            { exists: Boolean? -> this.showItemExistsDialog(exists) })
        drumViewModel.getDrums().observe(viewLifecycleOwner, { list: List<Drum>? ->
            this.onDrumsChanged(
                list
            )
        })
        drumViewModel.getAccums().observe(viewLifecycleOwner, { list: List<Accum>? ->
            this.onAccumsChanged(
                list
            )
        })
        drumViewModel.getDrumToAccums().observe(viewLifecycleOwner, { items: List<DrumToAccum>? ->
            this.updateItemCount(
                items
            )
        })
        // A non-empty user message is treated as the number of a newly created audit.
        drumViewModel.getUserMessage().observe(
            viewLifecycleOwner,
            { value: String? -> this.onAuditCreated(value) })
        // The search results carry the audit totals shown in the summary panel.
        drumViewModel.getSearchResults().observe(
            viewLifecycleOwner,
            { list: List<String>? -> this.populateAuditSummary(list) })
        // Any non-null email choices list ends the audit locally through resetAuditSummary.
        drumViewModel.getEmailChoices().observe(
            viewLifecycleOwner,
            { list: List<String?>? -> this.resetAuditSummary(list) })
        // The version message is treated as the file path of the PDF to open.
        drumViewModel.getVersionMessage().observe(
            viewLifecycleOwner,
            { path: String? -> this.openPdf(path) })
        // On the shared model, a true loading value acts as a signal that is handled and then
        // reset.
        searchViewModel.getLoading().observe(
            viewLifecycleOwner,
            { clear: Boolean? -> this.onClearSearchRequested(clear) })
        searchViewModel.getDescription().observe(
            viewLifecycleOwner,
            { value: String? ->
                this.appendDrumId(
                    value
                )
            })
        searchViewModel.getAddress().observe(
            viewLifecycleOwner,
            { value: String? ->
                this.setAccumId(
                    value
                )
            })
    }

    /**
     * Null or empty messages are ignored. After the dialog is shown, the view model is asked to
     * clear the message, because LiveData hands its latest value to each new observer and a stale
     * error would otherwise show again when the view is recreated.
     */
    private fun showErrorDialog(message: String?) {
        if (!message.isNullOrEmpty()) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.error),
                message,
                getString(R.string.ok),
                "",
                NoOpActionE,
                NoOpActionF,
                NoOpActionG
            )
            drumViewModel.clearErrorMessage()
        }
    }

    /**
     * "Yes" calls saveDrumToAccum with overwrite = true, and that call reads the fields again at
     * the moment of the tap. "No" does nothing.
     */
    private fun showItemExistsDialog(exists: Boolean?) {
        if (exists != null && exists) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.item_exists_title),
                getString(R.string.item_exists_text),
                getString(R.string.yes),
                getString(R.string.no),
                { saveWithFlag(true) },
                NoOpActionI,
                NoOpActionJ
            )
            drumViewModel.resetAlreadyExists()
        }
    }

    /**
     * Stateless callbacks for dialog buttons that need no action.
     */
    private object NoOpActionE : Function0<Unit> { override operator fun invoke() {} }
    private object NoOpActionF : Function0<Unit> { override operator fun invoke() {} }
    private object NoOpActionG : Function0<Unit> { override operator fun invoke() {} }
    private object NoOpActionI : Function0<Unit> { override operator fun invoke() {} }
    private object NoOpActionJ : Function0<Unit> { override operator fun invoke() {} }
    private fun onDrumsChanged(list: List<Drum>?) { list?.let { showDrumPicker(it) } }
    private fun onAccumsChanged(list: List<Accum>?) { list?.let { showAccumPicker(it) } }
    /**
     * A null list leaves the counter unchanged. An empty list hides it; otherwise it shows the
     * number of saved pairs.
     */
    private fun updateItemCount(items: List<DrumToAccum>?) {
        if (items != null) {
            if (items.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.itemNumber)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.itemNumber)?.text = items.size.toString()
            } else {
                requireView().findViewById<TextView>(R.id.itemNumber)?.visibility = View.GONE
            }
        }
    }

    /**
     * A non-empty value becomes the running audit's version. The label flips to end_audit, so the
     * next tap exports. addDrumType then records the audit against the current accumulation area
     * with an empty drum ID.
     */
    private fun onAuditCreated(auditNumber: String?) {
        if (!auditNumber.isNullOrEmpty()) {
            formViewModel.auditVersion = auditNumber
            requireView().findViewById<MaterialButton>(R.id.startAudit)?.text = getString(R.string.end_audit)
            drumViewModel.addDrumType(
                auditNumber,
                "drum",
                requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_accum)?.text?.toString()?.trim().orEmpty(),
                ""
            )
            drumViewModel.clearUserMessage()
        }
    }

    private fun populateAuditSummary(list: List<String>?) {
        // Fewer than five entries are ignored; entries after the fifth are not used.
        if ((list != null) && (list.size > 4)) {
            requireView().findViewById<MaterialButton>(R.id.email)?.visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.mainConstraint)?.visibility = View.VISIBLE

            // A stored first number that is non-empty and not "0" takes precedence over list[0],
            // so it stays fixed for the whole audit.
            if ((formViewModel.auditNumber1.isNotEmpty()) && (formViewModel.auditNumber1 != "0")){
                requireView().findViewById<TextView>(R.id.text1)?.text = formViewModel.auditNumber1
            } else {
                requireView().findViewById<TextView>(R.id.text1)?.text = list[0]
            }
            requireView().findViewById<TextView>(R.id.text2)?.text = list[1]
            requireView().findViewById<TextView>(R.id.text3)?.text = list[2]
            requireView().findViewById<TextView>(R.id.text4)?.text = list[3]
            requireView().findViewById<TextView>(R.id.text5)?.text = list[4]

            // text6 = text2 − (text3 + text4 + text5). For example, 10, 3, 2, 1 gives 10 − 6 = 4.
            // Each of list[1]..list[4] must parse as an Int, or toInt throws
            // NumberFormatException.
            val a = requireView().findViewById<TextView>(R.id.text2)?.text.toString().toInt()
            val b = requireView().findViewById<TextView>(R.id.text3)?.text.toString().toInt()
            val c = b + requireView().findViewById<TextView>(R.id.text4)?.text.toString().toInt()
            val d = c + requireView().findViewById<TextView>(R.id.text5)?.text.toString().toInt()
            val e = a - d

            requireView().findViewById<TextView>(R.id.text6)?.text = e.toString()

            // The texts are written back to preferences so that updateAuditButtons and
            // onDestroyView can restore them later.
            formViewModel.auditNumber1 = requireView().findViewById<TextView>(R.id.text1)?.text.toString()
            formViewModel.auditNumber2 = requireView().findViewById<TextView>(R.id.text2)?.text.toString()
            formViewModel.auditItemNumber3 = requireView().findViewById<TextView>(R.id.text3)?.text.toString()
            formViewModel.auditItemNumber4 = requireView().findViewById<TextView>(R.id.text4)?.text.toString()
            formViewModel.auditItemNumber5 = requireView().findViewById<TextView>(R.id.text5)?.text.toString()
            formViewModel.auditItemNumber6 = requireView().findViewById<TextView>(R.id.text6)?.text.toString()
        }
    }

    /**
     * Ends the audit: the counters and label go back to their start state and the summary is
     * hidden. The version moves into savedAccum, so checkStorageAndExport can still export the
     * finished audit.
     */
    private fun resetAuditSummary(list: List<String?>?) {
        if (list != null) {
            requireView().findViewById<TextView>(R.id.text1)?.text = "0"
            requireView().findViewById<TextView>(R.id.text2)?.text = "0"
            requireView().findViewById<TextView>(R.id.text3)?.text = "0"
            requireView().findViewById<TextView>(R.id.text4)?.text = "0"
            requireView().findViewById<TextView>(R.id.text5)?.text = "0"
            requireView().findViewById<MaterialButton>(R.id.startAudit)?.text = getString(R.string.start_audit)
            requireView().findViewById<ConstraintLayout>(R.id.mainConstraint)?.visibility = View.GONE
            savedAccum = formViewModel.auditVersion
            formViewModel.auditVersion = ""
            formViewModel.auditNumber1 = ""
            formViewModel.auditNumber2 = ""
            formViewModel.auditItemNumber3 = ""
            formViewModel.auditItemNumber4 = ""
            formViewModel.auditItemNumber5 = ""
            formViewModel.auditItemNumber6 = ""
            drumViewModel.clearSearchResults()
            drumViewModel.clearEmailChoices()
        }
    }

    /**
     * Wraps the file in a FileProvider content URI. The authority packageName + ".provider.pdf"
     * must match a provider declared in the manifest, and getUriForFile throws
     * IllegalArgumentException for files outside its configured paths.
     */
    private fun openPdf(path: String?) {
        if (path != null) {
            val file = File(path)
            val pdfIntent = Intent(Intent.ACTION_VIEW)
            val uri = FileProvider.getUriForFile(
                requireActivity(),
                requireActivity().packageName + ".provider.pdf",
                file
            )
            requireActivity().grantUriPermission(
                requireActivity().packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            pdfIntent.setDataAndType(uri, "application/pdf")

            // FLAG_GRANT_READ_URI_PERMISSION lets the viewer read the content URI.
            // FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack.
            pdfIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
            startActivity(pdfIntent)
            drumViewModel.clearVersionMessage()
        }
    }

    private fun onClearSearchRequested(clear: Boolean?) {
        // Only an explicit true is acted on, and the value is reset to null right away so it is
        // not handled twice.
        if ((clear == null) || !clear) return
        searchViewModel.setLoading(null)
    }

    /**
     * In multiple-values mode, values are appended with ", ": "D1" then "D2" gives "D1, D2".
     * Single mode replaces the field and, with autoscan on, tries to save; multiple mode never
     * saves automatically. The shared description is then reset to null so the same value is not
     * applied again.
     */
    private fun appendDrumId(drumId: String?) {
        if (drumId.isNullOrEmpty()) return
        if (formViewModel.isTransferMultipleValues) {
            val current = requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_drum_id)?.text?.toString()?.trim() ?: ""
            if (current.isNotEmpty()) {
                requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_drum_id)?.setText("$current, $drumId")
            } else {
                requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_drum_id)?.setText(drumId)
            }
        } else {
            requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_drum_id)?.setText(drumId)
            if (formViewModel.isAutoscan) {
                autoSaveIfFilled()
            }
        }
        searchViewModel.setDescription(null)
    }

    /**
     * Setting the text also fires the watcher from setupViews. auditAccum is updated here as well
     * so the area is stored even while that watcher's condition is not met. With autoscan on, a
     * save is attempted once the drum field is filled too.
     */
    private fun setAccumId(accumId: String?) {
        if (!accumId.isNullOrEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_accum)?.setText(accumId)
            searchViewModel.setAddress(null)
            if (formViewModel.isAccumAreaAudit) {
                if (requireView().findViewById<ConstraintLayout>(R.id.mainConstraint)?.visibility == View.VISIBLE) {
                    formViewModel.auditAccum = accumId
                }
            }
            if (formViewModel.isAutoscan) {
                autoSaveIfFilled()
            }
        }
    }

    /**
     * While loading, every icon and audit button gets a no-op listener, so repeated taps cannot
     * start a second request. When loading ends, the real listeners and the audit buttons are
     * restored. The !! throws if the fragment is detached from its activity.
     */
    private fun onLoadingChanged(loading: Boolean?) {
        if (loading != null) {
            if (loading) {
                bindAuditListeners()
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity?)!!.showProgress()
            } else {
                bindIconListeners()
                (activity as MainActivity?)!!.hideProgress()
            }
        }
    }

    private fun onMessageShown(message: String?) {
        if (!message.isNullOrEmpty()) {
            (activity as MainActivity).showSnackbar(message, success = true)
            // Only messages containing the success string (ignoring case) clear the form; other
            // info messages leave the input in place.
            if (message.contains(getString(R.string.success), ignoreCase = true)) {
                clearInputFields()
            }
            drumViewModel.clearInfoMessage()
        }
    }

    private fun onSaveClicked(view: View) { saveDrumToAccum() }
    private fun requestReadStoragePermission() {
        val missingPermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        ActivityCompat.requestPermissions(
            requireActivity(),
            missingPermissions,
            readPermissionRequestCode
        )
    }

    private fun requestWriteStoragePermission() {
        val missingPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ActivityCompat.requestPermissions(
            requireActivity(),
            missingPermissions,
            writePermissionRequestCode
        )
    }

    /**
     * With the summary GONE, the pair is saved normally, and overwrite decides how an existing
     * entry is treated. With the summary shown, the drum is added to the running audit instead,
     * which needs a non-empty auditVersion. Both fields must be non-empty after trimming.
     */
    private fun saveDrumToAccum(overwrite: Boolean = false) {
        val drumId = requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_drum_id)?.text.toString().trim()
        val accum = requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_accum)?.text.toString().trim()

        if (drumId.isNotEmpty() && accum.isNotEmpty()) {

            val treatCode = requireView().findViewById<Spinner>(R.id.drum_to_accum_treat_code_spinner)?.selectedItem.toString()
            val drumToAccum = DrumToAccum(drumId, accum, drumId, treatCode)
            if (requireView().findViewById<ConstraintLayout>(R.id.mainConstraint)?.visibility == View.GONE) {
                drumViewModel.saveDrumToAccum(drumToAccum, overwrite)

            } else {
                // audit mode
                if (formViewModel.auditVersion.isEmpty()) {
                    drumViewModel.getErrorMessage().setValue(getString(R.string.error_audit))
                } else {
                    // The arguments are the audit version, the literal type "drum", the area and
                    // the drum ID, in the same order that onAuditCreated uses with an empty drum
                    // ID.
                    drumViewModel.addDrumType(formViewModel.auditVersion,"drum",accum,drumId)
                    // Clear the drum id, keep the accumulation area
                    clearInputFields(true)
                }
            }
        } else {
            drumViewModel.getErrorMessage().setValue(getString(R.string.transfer_empty_fields))
        }
    }

    /**
     * Handlers installed while loading, so that taps are swallowed.
     */
    private fun onResetDisabled(v: View) {}
    private fun onDrumSearchDisabled(v: View) {}
    private fun onDrumScanDisabled(v: View) {}
    private fun onAccumSearchDisabled(v: View) {}
    private fun onAccumScanDisabled(v: View) {}
    private fun onNavigateDisabled(v: View) {}
    private fun onResetClicked(view: View) {
        resetForm()
    }

    /**
     * Entry point for the "Yes" button of the exists dialog.
     */
    private fun saveWithFlag(overwrite: Boolean) {
        saveDrumToAccum(overwrite)
    }

    /**
     * Installs the real click handlers. updateAuditButtons runs afterwards because
     * bindAuditListeners also replaces the audit buttons' handlers.
     */
    private fun bindIconListeners() {
        requireView().findViewById<ImageView>(R.id.resetIcon)?.setOnClickListener { onResetClicked(it) }
        requireView().findViewById<ImageView>(R.id.drumEditIcon)?.setOnClickListener { onDrumIdSearchClicked(it) }
        requireView().findViewById<ImageView>(R.id.drumScanIcon)?.setOnClickListener { onDrumIdScanClicked(it) }
        requireView().findViewById<ImageView>(R.id.accumEditIcon)?.setOnClickListener { onAccumSearchClicked(it) }
        requireView().findViewById<ImageView>(R.id.accumScanIcon)?.setOnClickListener { onAccumScanClicked(it) }
        requireView().findViewById<FrameLayout>(R.id.itemFrame)?.setOnClickListener { onNavigateClicked(it) }
        updateAuditButtons()
    }
    /**
     * Asks the host to start a search labelled with the drum_id string.
     */
    private fun onDrumIdSearchClicked(view: View) { listener.onScanNameSet(getString(R.string.drum_id)) }
    private fun triggerAutoSave() {
        autoSaveIfFilled()
    }

    /**
     * Passes the current cooldown flag and the trimmed drum field to the download. Only a download
     * started with the flag true starts a new 90-second cooldown; downloads during the cooldown
     * still run, but with false.
     */
    private fun onDrumIdScanClicked(view: View) {
        drumViewModel.downloadDrums(canPrintDrum, requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_drum_id)?.text.toString().trim())
        if (canPrintDrum) {
            schedulePrintCooldown(ItemType.Drum)
        }
    }
    private fun onAccumSearchClicked(view: View) { listener.onScanNameSet(getString(R.string.accumulation_area)) }
    /**
     * Same cooldown pattern as the drum scan, using canPrintAccum.
     */
    private fun onAccumScanClicked(view: View) {
        drumViewModel.downloadAccums(canPrintAccum, requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_accum)?.text.toString().trim())
        if (canPrintAccum) {
            schedulePrintCooldown(ItemType.Accum)
        }
    }
    private fun onNavigateClicked(view: View) { listener.onFragmentRequested(SavedDrumToAccumFragment()) }
    /**
     * Picking an entry fills the area field, and fills auditAccum too while an audit summary is
     * shown. The accums list is cleared once the dialog is open.
     */
    private fun showAccumPicker(stores: List<Accum>) {
        val title = getString(R.string.accums)
        DialogHelper.showSearchDialog(
            requireActivity(), title, stores,
            { selected ->
                requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_accum)?.setText(selected.id)
                if (formViewModel.isAccumAreaAudit) {
                    if (requireView().findViewById<ConstraintLayout>(R.id.mainConstraint)?.visibility == View.VISIBLE) {
                        formViewModel.auditAccum = selected.id
                    }
                }
            }
        )
        drumViewModel.clearAccums()
    }
    /**
     * Works like appendDrumId but never saves automatically; the drums list is cleared once the
     * dialog is open.
     */
    private fun showDrumPicker(stores: List<Drum>) {
        val title = getString(R.string.drums)
        DialogHelper.showSearchDialog(
            requireActivity(), title, stores,
            { selected ->
                if (formViewModel.isTransferMultipleValues) {
                    val current = requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_drum_id)?.text?.toString()?.trim() ?: ""
                    if (current.isNotEmpty()) {
                        requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_drum_id)?.setText("$current, ${selected.drumId}")
                    } else {
                        requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_drum_id)?.setText(selected.drumId)
                    }
                } else {
                    // Single mode: replace content
                    requireView().findViewById<TextInputEditText>(R.id.drum_to_accum_drum_id)?.setText(selected.drumId)
                }
            }
        )
        drumViewModel.clearDrums()
    }

    /**
     * Starting an audit needs connectivity. It continues when getUserMessage delivers a non-empty
     * value to onAuditCreated.
     */
    private fun uploadIfOnline() {
        if (ConnectivityChecker.isOnline(requireActivity())) {
            drumViewModel.lookupUser()
        } else {
            drumViewModel.getErrorMessage().setValue(getString(R.string.error_no_internet))
        }
    }

    /**
     * 90000 ms is 90 seconds. The re-enable runs on the main looper, so the flag is only changed
     * on the UI thread. The posted callback is not cancelled when the view goes away.
     */
    private fun schedulePrintCooldown(type: ItemType) {
        if (type == ItemType.Drum) {
            canPrintDrum = false
            Handler(Looper.getMainLooper()).postDelayed({ enableDrumPrint() }, 90000L)
        } else if (type == ItemType.Accum) {
            canPrintAccum = false
            Handler(Looper.getMainLooper()).postDelayed({ enableAccumPrint() }, 90000L)
        }
    }

    private fun enableDrumPrint() { canPrintDrum = true }
    private fun enableAccumPrint() { canPrintAccum = true }

    /**
     * Ending an audit needs connectivity and a running audit version. The audit is closed locally
     * only when getEmailChoices reaches resetAuditSummary.
     */
    private fun exportAudit() {
        if (ConnectivityChecker.isOnline(requireActivity())) {
            if (formViewModel.auditVersion.isNotEmpty()) {
                drumViewModel.lookupEmails(formViewModel.auditVersion)
            } else {
                drumViewModel.getErrorMessage().setValue(getString(R.string.oops))
            }
        } else {
            drumViewModel.getErrorMessage().setValue(getString(R.string.error_no_internet))
        }
    }

    /**
     * Replaces the click listeners with no-ops while loading.
     */
    private fun bindAuditListeners() {
        requireView().findViewById<ImageView>(R.id.resetIcon)?.setOnClickListener { onResetDisabled(it) }
        requireView().findViewById<ImageView>(R.id.drumEditIcon)?.setOnClickListener { onDrumSearchDisabled(it) }
        requireView().findViewById<ImageView>(R.id.drumScanIcon)?.setOnClickListener { onDrumScanDisabled(it) }
        requireView().findViewById<ImageView>(R.id.accumEditIcon)?.setOnClickListener { onAccumSearchDisabled(it) }
        requireView().findViewById<ImageView>(R.id.accumScanIcon)?.setOnClickListener { onAccumScanDisabled(it) }
        requireView().findViewById<FrameLayout>(R.id.itemFrame)?.setOnClickListener { onNavigateDisabled(it) }

        // Outside audit mode the start button is hidden, matching updateAuditButtons.
        if ((formViewModel.isAccumAreaAudit) && (formViewModel.isOperationModeOnline)) {
            requireView().findViewById<MaterialButton>(R.id.startAudit)?.visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.startAudit)?.setOnClickListener { onAuditDisabled(it) }
            requireView().findViewById<MaterialButton>(R.id.email)?.setOnClickListener { onExportDisabled(it) }
        } else {
            requireView().findViewById<MaterialButton>(R.id.startAudit)?.visibility = View.GONE
        }
    }

    private fun onAuditDisabled(v: View) {}

    private fun onExportDisabled(v: View) {}

    /**
     * The floating button belongs to the activity and is shared with other screens, so it is
     * hidden here. While an audit is running, the counters are saved to preferences before the
     * views are destroyed. The view still exists at this point because super.onDestroyView has not
     * yet run.
     */
    override fun onDestroyView() {
        fab.hide()
        if (formViewModel.auditVersion.isNotEmpty()) { // only update form if audit hasn't ended
            formViewModel.auditNumber1 = requireView().findViewById<TextView>(R.id.text1)?.text.toString()
            formViewModel.auditNumber2 = requireView().findViewById<TextView>(R.id.text2)?.text.toString()
            formViewModel.auditItemNumber3 = requireView().findViewById<TextView>(R.id.text3)?.text.toString()
            formViewModel.auditItemNumber4 = requireView().findViewById<TextView>(R.id.text4)?.text.toString()
            formViewModel.auditItemNumber5 = requireView().findViewById<TextView>(R.id.text5)?.text.toString()
            formViewModel.auditItemNumber6 = requireView().findViewById<TextView>(R.id.text6)?.text.toString()
        }
        (activity as MainActivity).hideProgress()
        super.onDestroyView()
    }

    /**
     * The button is taken from the activity on every resume and rewired to save. The email button
     * and summary are hidden first, and updateAuditButtons shows them again if an audit is
     * running.
     */
    override fun onResume() {
        super.onResume()
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_save
            )
        )
        fab.show()
        fab.setOnClickListener { view: View -> this.onSaveClicked(view) }
        requireView().findViewById<MaterialButton>(R.id.email)?.visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.mainConstraint)?.visibility = View.GONE
        updateAuditButtons()
    }

    /**
     * setupViews runs before the observers are attached, so redelivered LiveData values land on a
     * form that is already initialized.
     */
    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(itemView, savedInstanceState)
        setupViews()
        observeViewModels()
    }

    /**
     * A host that does not implement NavigationListener fails at attach time, with the context's
     * string as the message.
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
     * Inflates without attaching to the container, as Fragment requires; the framework adds the
     * view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_drum_to_accum, container, false)
    }
}
