/*
 * Drives a form that records a drum received against a manifest. The drum ID, manifest, manifest
 * line and accumulation area come from typing, from scanner values relayed through a shared view
 * model, or from search pickers, and the FAB or the Enter key submits them to
 * WasteManifestViewModel. Results come back only through LiveData observers, which show dialogs,
 * fill fields and clear each one-shot value once handled. In fast-scan mode the fragment remembers
 * one manifest in manifestUniform and, using the saved drums mirrored in manifestDrums, offers to
 * upload that manifest's drums before another manifest takes its place. While the view model
 * reports loading, the clicks bound in bindClickListeners are swapped for no-ops and bound again
 * afterwards.
 */
package app.belridor

import androidx.core.content.ContextCompat
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.annotation.SuppressLint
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
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.manifest.WasteManifestViewModel
import app.navigation.NavigationListener
import app.res.ViewIds
import app.ui.waste.ManifestDrumAdapter
import app.viewmodel3.FormFieldsViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.Manifest
import com.talnelin.waste.model.entity.OfflineManifestItem
import com.talnelin.waste.model.entity.ReceiveToDrum
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText

/**
 * Holds no saved state of its own beyond its arguments: fields reset when the fragment is
 * recreated, and the form is refilled only from the "item" argument and from LiveData values
 * delivered again to the new observers.
 */
class ReceiveToDrumFragment : Fragment() {

    /**
     * Assigned in onAttach from the host activity, so it is ready before any click or observer can
     * use it.
     */
    private lateinit var listener: NavigationListener
    /**
     * The activity's shared FAB, taken in onResume and hidden again in onPause. Because it is
     * lateinit, onPause relies on onResume having run first, which the fragment lifecycle ensures.
     */
    private lateinit var fab: FloatingActionButton

    /**
     * Mirror of the receiveToDrums LiveData across all manifests. An empty list is stored as null,
     * so null and empty mean the same thing to every reader here.
     */
    private var manifestDrums: List<ReceiveToDrum>? = null
    /**
     * The manifest remembered in fast-scan mode. Both null and "" mean nothing is remembered, and
     * every check uses isNullOrEmpty. Code sets "" to forget the value quietly and null after an
     * upload dialog choice.
     */
    private var manifestUniform: String? = null
    /**
     * Passed to loadAccums. After a load made with true, it stays false for 90 seconds (see
     * scheduleReenable), so clicks in that window pass false.
     */
    private var accumAllowed = true
    /**
     * Same scheme as accumAllowed, but for loadManifests.
     */
    private var manifestAllowed = true

    /**
     * Built on first access with no locking. Every access shown runs on the main thread: lifecycle
     * callbacks, click listeners, observers and main-looper posts.
     */
    private val receiveViewModel: WasteManifestViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(WasteManifestViewModel::class, null, null)
    }

    private val sharedViewModel: FormFieldsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel(FormFieldsViewModel::class, null, null)
    }

    /**
     * Uses the default synchronized lazy. It calls requireActivity, so the first access must come
     * after onAttach.
     */
    private val helper: PreferencesStore by lazy {
        PreferencesStore(requireActivity())
    }

    companion object {
        /**
         * The item is stored as a Serializable under "item". setupViews reads it back under that
         * same key to prefill the four fields, so the key must match in both places.
         */
        fun newInstance(item: ReceiveToDrum): ReceiveToDrumFragment {
            val fragment = ReceiveToDrumFragment()
            val args = Bundle()
            args.putSerializable("item", item)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * setupViews runs before observeViewModels. Any text-watcher callbacks fired by the restored
     * fields therefore run while manifestDrums is still null, which is why a delayed refresh is
     * posted in setupViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModels()
    }

    // ── Setup Views ───────────────────────────────────────────────────────────

    private fun setupViews() {
        // Manifest line options — populated from the string array resource
        val adapter = ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.manifest_lines_array,
            R.layout.item_manifest_line_dropdown
        )
        // The dropdown offers the fixed lines from the string array. The line picker icon can also
        // set this field from offline manifest items.
        requireView().findViewById<AutoCompleteTextView>(ViewIds.receive_to_drum_manifest_line).setAdapter(adapter)

        // Pops the activity's back stack rather than finishing the activity.
        requireView().findViewById<ImageView>(ViewIds.receive_to_drum_back).setOnClickListener { onBackNavClick(it) }

        // Kept in its own method because the loading observer calls it again to restore these
        // clicks after bindLoadingClicks has replaced them.
        bindClickListeners()

        // Manifest field watcher (fast scan mode)
        if (helper.isReceiveDrumFastScan()) {
            // The watcher is added only if fast scan is on when the view is set up. The check
            // inside afterTextChanged reads the preference again, so switching the mode off later
            // turns the handler into a no-op, but switching it on later adds no watcher.
            requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).addTextChangedListener(
                object : TextWatcher {
                    // Every change to the field fires this, whether from typing, a scan or a
                    // setText here. Once a manifest is remembered, a further non-empty change
                    // calls confirmUpload while drums are saved under the remembered value, not the
                    // new text. Example: field set to "M1" with nothing remembered, so "M1" is
                    // kept; the field then becomes "M2", so the prompt is for drums saved under
                    // "M1". With none saved under "M1", "M2" is remembered instead.
                    override fun afterTextChanged(s: Editable?) {
                        if (helper.isReceiveDrumFastScan()) {
                            val length = s.toString().trim().length
                            if (length > 0) {
                                // The count and upload button are refreshed for the new field text
                                // before the remembered manifest is compared with it.
                                refreshDrumList()
                                val saved = manifestDrums
                                if (manifestUniform.isNullOrEmpty()) {
                                    manifestUniform = s.toString().trim()
                                } else if (saved.isNullOrEmpty() || saved.none { it.manifestUniform == manifestUniform }) {
                                    // Nothing is pending for the remembered manifest, so the new
                                    // one is remembered in its place.
                                    manifestUniform = s.toString().trim()
                                } else {
                                    confirmUpload()
                                }
                            } else {
                                // Emptying the field while a manifest is remembered offers that
                                // manifest's pending drums for upload. confirmUpload also hides
                                // the count when nothing is pending.
                                if (!manifestUniform.isNullOrEmpty()) confirmUpload()
                                requireView().findViewById<TextView>(ViewIds.receive_to_drum_saved_count).visibility = View.GONE
                                requireView().findViewById<MaterialButton>(ViewIds.receive_to_drum_upload).apply {
                                    visibility = View.GONE
                                    // The empty listener replaces the upload handler, which still
                                    // held the manifest string it would have uploaded.
                                    setOnClickListener { }
                                }
                            }
                        }
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                }
            )
        }

        // Autoscan: trigger submit on Enter
        if (helper.isAutoscan()) {
            // Only ACTION_DOWN is acted on, so one Enter press submits once. Returning false
            // leaves the key event to the field's own handling as well.
            requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_item_id).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) handleEnterKey()
                false
            }
            requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) handleEnterKey()
                false
            }
            requireView().findViewById<AutoCompleteTextView>(ViewIds.receive_to_drum_manifest_line).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) handleEnterKey()
                false
            }
        }

        // Restore state from arguments
        if (arguments == null) {
            // With no arguments the form starts empty, and the work-order default accumulation
            // area is requested when that setting is on.
            if (helper.isWoDefaultAccum()) receiveViewModel.loadWoDefaultAccums()
        } else if ((arguments as Bundle).containsKey("item")) {
            // A null item leaves the form blank.
            val item = (arguments as Bundle).getSerializable("item") as ReceiveToDrum?
            item?.let {
                requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_item_id).setText(it.drumId)
                // If the fast-scan watcher is registered, this setText fires it. At this point
                // manifestDrums is still null, so the count stays hidden and the manifest text is
                // simply remembered.
                requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).setText(it.manifestUniform)
                requireView().findViewById<AutoCompleteTextView>(ViewIds.receive_to_drum_manifest_line).setText(it.manifestLine)
                requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_accum).setText(it.accum)
                if (requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).text.toString().trim().length > 0) {
                    // Runs 500 ms later, giving the receiveToDrums observer time to fill
                    // manifestDrums before the count is rebuilt. The view null check skips the
                    // refresh if the fragment's view has been destroyed by then.
                    Handler(Looper.getMainLooper()).postDelayed({ if (view != null) refreshAfterDelay() }, 500L)
                }
            }
        }
    }

    /**
     * Binds all nine icon clicks. bindLoadingClicks replaces these same nine with no-ops, so any
     * icon added here needs a matching entry there.
     */
    private fun bindClickListeners() {
        // Saved items — open saved list, clear manifest uniform state
        requireView().findViewById<FrameLayout>(ViewIds.receive_to_drum_saved).setOnClickListener {
            val manifest = requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).text.toString().trim()
            if (manifest.trim().length > 0) {
                // Forgetting the remembered manifest here means that, on return, the next text
                // change remembers the field's value instead of prompting for an upload.
                manifestUniform = ""
            }
            // A new SavedReceiveFragment is created on every click.
            listener.onFragmentRequested(SavedReceiveFragment())
        }

        // Clear form fields
        requireView().findViewById<ImageView>(ViewIds.receive_to_drum_clear).setOnClickListener { clearForm() }

        // Drum ID scan
        requireView().findViewById<ImageView>(ViewIds.receive_to_drum_item_id_scan).setOnClickListener {
            // Only the label of the field being scanned is passed. Scanned values reach the form
            // through the shared view model observers in observeViewModels.
            listener.onScanNameSet(getString(R.string.drum_id))
        }

        // Drum ID lookup
        requireView().findViewById<ImageView>(ViewIds.receive_to_drum_item_id_lookup).setOnClickListener {
            // The lookup result arrives through the userMessage observer, which writes it into the
            // drum ID field.
            receiveViewModel.loadUser()
        }

        // Manifest doc scan; pending drums for the current manifest are offered for upload first
        requireView().findViewById<ImageView>(ViewIds.receive_to_drum_manifest_uniform_scan).setOnClickListener {
            // In fast-scan mode, scanning a new manifest is blocked while drums are pending for
            // the remembered one. For example, with "M1" remembered and two saved drums under
            // "M1", a tap shows the upload prompt and returns; with none under "M1", the scan
            // opens.
            if (helper.isReceiveDrumFastScan()) {
                val uniform = manifestUniform
                val drums = manifestDrums
                if (!uniform.isNullOrEmpty() && !drums.isNullOrEmpty()) {
                    val pending = drums.filter { it.manifestUniform == manifestUniform }
                    if (pending.isNotEmpty()) { confirmUpload(); return@setOnClickListener }
                }
            }
            listener.onScanNameSet(getString(R.string.manifest_doc))
        }

        // Manifest list — load and display picker
        requireView().findViewById<ImageView>(ViewIds.receive_to_drum_manifest_uniform_list).setOnClickListener {
            // The current field text goes to loadManifests, together with the allowance flag.
            val manifest = requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).text.toString().trim()
            // Uses the same pending-drums gate as the scan icon, so the list also cannot replace a
            // manifest that still has unsent drums.
            if (helper.isReceiveDrumFastScan()) {
                val uniform = manifestUniform
                val drums = manifestDrums
                if (!uniform.isNullOrEmpty() && !drums.isNullOrEmpty()) {
                    val pending = drums.filter { it.manifestUniform == uniform }
                    if (pending.isNotEmpty()) { confirmUpload(); return@setOnClickListener }
                }
            }
            receiveViewModel.loadManifests(manifestAllowed, manifest)
            // The allowance is closed only after a load that was made with it open.
            if (manifestAllowed) scheduleReenable(ItemType.Manifest)
        }

        // Accumulation area scan
        requireView().findViewById<ImageView>(ViewIds.receive_to_drum_accum_scan).setOnClickListener {
            // The scanned area comes back through the address observer, which fills the accum
            // field.
            listener.onScanNameSet(getString(R.string.accumulation_area))
        }

        // Accumulation — load and display picker
        requireView().findViewById<ImageView>(ViewIds.receive_to_drum_accum_list).setOnClickListener {
            val accum = requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_accum).text.toString().trim()
            receiveViewModel.loadAccums(accumAllowed, accum)
            // After a load made with true, the flag drops to false for 90 seconds.
            if (accumAllowed) scheduleReenable(ItemType.Accum)
        }

        // Manifest line — load and display picker
        requireView().findViewById<ImageView>(ViewIds.receive_to_drum_manifest_line_list).setOnClickListener {
            // The loaded items reach showManifestLinePicker through the offlineManifestItems
            // observer.
            receiveViewModel.loadOfflineManifestItems()
        }
    }

    // ── Form helpers ──────────────────────────────────────────────────────────

    private fun clearForm() {
        // Hides the keyboard before clearing the four fields and the list of drums inside the
        // manifest.
        KeyboardHelper.hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_item_id).setText("")
        // In fast-scan mode with a manifest remembered, this empty text fires the watcher, which
        // can raise the upload prompt for that manifest's pending drums.
        requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).setText("")
        requireView().findViewById<AutoCompleteTextView>(ViewIds.receive_to_drum_manifest_line).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_accum).setText("")
        requireView().findViewById<TextView>(ViewIds.receive_to_drum_manifest_drums_title).visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.receive_to_drum_manifest_drums).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.receive_to_drum_manifest_drums_divider).visibility = View.GONE
        // Clearing the list in the view model is needed too. Hiding the views alone would leave a
        // value that the manifestDrums observer would show again.
        receiveViewModel.clearManifestDrums()
    }

    /**
     * Counts the saved drums whose manifest matches the field text, not the remembered manifest.
     * For example, with three saved drums, two under "M1", and the field "M1", it shows "2 Drums
     * saved" and wires the upload button to "M1". With the field "M3" it hides both the count and
     * the button.
     */
    private fun refreshDrumList() {
        val manifestStr = requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).text.toString().trim()
        val drums = manifestDrums
        if (drums == null || drums.isEmpty()) {
            requireView().findViewById<TextView>(ViewIds.receive_to_drum_saved_count).visibility = View.GONE
            requireView().findViewById<MaterialButton>(ViewIds.receive_to_drum_upload).apply {
                visibility = View.GONE
                setOnClickListener { }
            }
        } else {
            val pending = drums.filter { it.manifestUniform == manifestStr }
            if (pending.isNotEmpty()) {
                requireView().findViewById<TextView>(ViewIds.receive_to_drum_saved_count).visibility = View.VISIBLE
                requireView().findViewById<MaterialButton>(ViewIds.receive_to_drum_upload).apply {
                    visibility = View.VISIBLE
                    // manifestStr is captured now, so the button uploads the manifest shown when
                    // the count was built, even if the field changes later.
                    setOnClickListener { onUploadManifestClick(manifestStr, it) }
                }
                if (pending.size == 1) {
                    // Exactly one drum takes the singular label. Every larger count takes the
                    // plural.
                    requireView().findViewById<TextView>(ViewIds.receive_to_drum_saved_count).text = "${pending.size} Drum saved"
                } else {
                    requireView().findViewById<TextView>(ViewIds.receive_to_drum_saved_count).text = "${pending.size} Drums saved"
                }
            } else {
                requireView().findViewById<TextView>(ViewIds.receive_to_drum_saved_count).visibility = View.GONE
                requireView().findViewById<MaterialButton>(ViewIds.receive_to_drum_upload).apply {
                    visibility = View.GONE
                    setOnClickListener { }
                }
            }
        }
    }

    /**
     * The clicked view is ignored. Results arrive through the resultSummary and successMessage
     * observers.
     */
    private fun onUploadManifestClick(manifest: String, view: View) {
        receiveViewModel.uploadManifestDrums(manifest)
    }

    // ── Autoscan key handler ──────────────────────────────────────────────────

    private fun handleEnterKey() {
        // Submits silently only when drum ID, manifest and line are all non-empty. Unlike
        // submitDrum, it shows no error for a missing field, so a partial scan does nothing. The
        // accumulation area is not required.
        val drumId = requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_item_id).text.toString().trim()
        if (drumId.length > 0) {
            val manifest = requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).text.toString().trim()
            if (manifest.length > 0) {
                val manifestLine = requireView().findViewById<AutoCompleteTextView>(ViewIds.receive_to_drum_manifest_line).text.toString()
                if (manifestLine.trim().isNotEmpty()) submitDrum(false)
            }
        }
    }

    // ── Post-save cleanup ─────────────────────────────────────────────────────

    private fun resetAfterSave() {
        KeyboardHelper.hideKeyboard(this)
        // Only the drum ID is cleared, so the next drum can be scanned against the same manifest
        // and line.
        requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_item_id).setText("")

        if (helper.isOperationModeOnline()) {
            val manifest = requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).text.toString().trim()
            // In online mode the drums of the current manifest are fetched again after a save.
            if (manifest.isNotEmpty()) receiveViewModel.downloadManifestDrums(manifest)
        }
        if (helper.isReceiveDrumFastScan()) {
            val currentManifest = requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).text.toString().trim()
            if (currentManifest.isNotEmpty()) {
                // Forgetting the manifest before emptying the field keeps the watcher's empty-text
                // branch from prompting. After 100 ms the same text is put back. The watcher then
                // rebuilds the count from the current manifestDrums and remembers the manifest
                // again. For example, "M1" becomes "" and then "M1".
                manifestUniform = ""
                requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).setText("")
                // The text is copied into a local value because the field is emptied before the
                // delayed lambda reads it.
                val m = currentManifest
                Handler(Looper.getMainLooper()).postDelayed({ fillManifest(m) }, 100L)
            }
        }
        // With autoscan on, focus returns to the drum ID field for the next scan.
        if (helper.isAutoscan()) requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_item_id).requestFocus()
        // The default accumulation area is requested again, because loading it refills the accum
        // field.
        if (helper.isWoDefaultAccum()) receiveViewModel.loadWoDefaultAccums()
    }

    /**
     * Setting the text fires the fast-scan watcher, which is what rebuilds the remembered manifest
     * after resetAfterSave.
     */
    private fun fillManifest(uniform: String) {
        requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).setText(uniform)
    }

    /**
     * Used only by the delayed restore in setupViews. In online mode the drums inside the manifest
     * are requested. The saved-drum count is rebuilt in every mode.
     */
    private fun refreshAfterDelay() {
        if (helper.isOperationModeOnline()) {
            val m = requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).text.toString().trim()
            receiveViewModel.refreshManifestDrums(m)
        }
        refreshDrumList()
    }

    // ── Observers ─────────────────────────────────────────────────────────────

    @SuppressLint("SetTextI18n")
    private fun observeViewModels() {
        // Loading state
        receiveViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading == true) {
                // While loading, all nine icon clicks become no-ops and the keyboard is hidden.
                // The FAB and back icon keep their handlers.
                bindLoadingClicks()
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            } else {
                // Every false or null value rebinds the clicks, including the first value
                // delivered when observation starts.
                bindClickListeners()
                (activity as MainActivity).hideProgress()
            }
        }

        // Error messages
        receiveViewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            if (error != null && error.length > 0) {
                DialogHelper.showMessageDialog(
                    requireActivity(),
                    getString(R.string.error),
                    error,
                    getString(R.string.ok), "",
                    {}, {}, {}
                )
                // Clearing the error keeps the same message from being shown again when the
                // LiveData delivers its last value to a new observer, for example after the view
                // is recreated.
                receiveViewModel.clearErrorMessage()
            }
        }

        // Duplicate detection — ask user whether to save anyway
        receiveViewModel.duplicateFound.observe(viewLifecycleOwner) { found ->
            if (found == true) {
                // Choosing Yes submits again with forceDuplicate set to true. The fields are read
                // again at that moment, so edits made while the dialog is open are what gets
                // saved.
                DialogHelper.showMessageDialog(
                    requireActivity(),
                    getString(R.string.item_exists_title),
                    getString(R.string.item_exists_text),
                    getString(R.string.yes), getString(R.string.no),
                    { submitDrum(true) }, {}, {}
                )
                receiveViewModel.clearDuplicateFound()
            }
        }

        // Accum list loaded → show picker
        receiveViewModel.accums.observe(viewLifecycleOwner) { list ->
            list?.let { showAccumPicker(it) }
        }

        // Manifest list loaded → show picker
        receiveViewModel.manifests.observe(viewLifecycleOwner) { list ->
            list?.let { showManifestPicker(it) }
        }

        // Drum ID lookup result → fill drum ID field
        receiveViewModel.userMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                // Clearing the message right away keeps the drum ID from being overwritten again
                // with a stale lookup result.
                requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_item_id).setText(it)
                receiveViewModel.clearUserMessage()
            }
        }

        // Saved receive items → count badge
        receiveViewModel.receiveToDrums.observe(viewLifecycleOwner) { items ->
            items?.let {
                // The badge shows the total of saved drums across all manifests, not only the
                // current one. The observer updates only the mirror field. The per-manifest count
                // is rebuilt later, by the watcher or by refreshDrumList.
                if (it.isNotEmpty()) {
                    requireView().findViewById<TextView>(ViewIds.receive_to_drum_saved_badge).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.receive_to_drum_saved_badge).text = it.size.toString()
                    manifestDrums = it
                } else {
                    requireView().findViewById<TextView>(ViewIds.receive_to_drum_saved_badge).visibility = View.GONE
                    manifestDrums = null
                }
            }
        }

        // Offline manifest items loaded → show line picker
        receiveViewModel.offlineManifestItems.observe(viewLifecycleOwner) { items ->
            items?.let { showManifestLinePicker(it) }
        }

        // Drums inside current manifest
        receiveViewModel.manifestDrums.observe(viewLifecycleOwner) { items ->
            if (items != null && items.isNotEmpty()) {
                // This list is the view model's manifestDrums LiveData: drums inside the current
                // manifest. It is separate from the fragment's manifestDrums field, which holds
                // the saved drums.
                requireView().findViewById<TextView>(ViewIds.receive_to_drum_manifest_drums_title).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(ViewIds.receive_to_drum_manifest_drums).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.receive_to_drum_manifest_drums_divider).visibility = View.VISIBLE
                // The title uses the field text at the moment the list arrives, which may differ
                // from the manifest the list was requested for.
                val uniform = requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).text.toString().trim()
                if (items.size == 1) {
                    requireView().findViewById<TextView>(ViewIds.receive_to_drum_manifest_drums_title).text = "${items.size} Drum inside manifest $uniform"
                } else {
                    requireView().findViewById<TextView>(ViewIds.receive_to_drum_manifest_drums_title).text = "${items.size} Drums inside manifest $uniform"
                }
                val rv = requireView().findViewById<RecyclerView>(ViewIds.receive_to_drum_manifest_drums)
                // A new layout manager and adapter are set on each update. The divider is added
                // only while none exists, so updates do not stack dividers.
                rv.layoutManager = LinearLayoutManager(activity)
                if (rv.itemDecorationCount == 0) rv.addItemDecoration(DividerItemDecoration(rv.context, DividerItemDecoration.VERTICAL))
                rv.adapter = ManifestDrumAdapter(items)
            } else {
                requireView().findViewById<TextView>(ViewIds.receive_to_drum_manifest_drums_title).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ViewIds.receive_to_drum_manifest_drums).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.receive_to_drum_manifest_drums_divider).visibility = View.GONE
            }
        }

        // Save result
        receiveViewModel.uploadSuccess.observe(viewLifecycleOwner) { success ->
            if (success == true) {
                // A successful save fetches the drums inside the manifest in the field again. An
                // empty field skips the request.
                val manifest = requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).text.toString().trim()
                if (manifest.isNotEmpty()) receiveViewModel.refreshManifestDrums(
                    requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).text.toString().trim()
                )
            }
            // Cleared once handled, so one result is handled once; clearing a false again would call
            // this observer again, without end.
            if (success == true) receiveViewModel.clearUploadSuccess()
        }

        // Success messages → show snackbar + reset
        receiveViewModel.successMessage.observe(viewLifecycleOwner) { message ->
            if (message.length > 0) {
                (activity as MainActivity).showSnackbar(message, false, true)
                // Every non-empty message is shown, but the form is reset only when the message
                // contains the success text, ignoring case.
                if (message.contains(getString(R.string.success), ignoreCase = true)) resetAfterSave()
                receiveViewModel.clearSuccessMessage()
            }
        }

        // Upload status dialog
        receiveViewModel.resultSummary.observe(viewLifecycleOwner) { summary ->
            if (summary != null && summary.length > 0) {
                // The summary dialog's third callback asks the view model to check for pending
                // drums. resetAfterSave runs at once, without waiting for the dialog.
                DialogHelper.showMessageDialog(
                    requireActivity(),
                    getString(R.string.upload_status), summary,
                    getString(R.string.ok), "",
                    {}, {},
                    { receiveViewModel.checkPendingDrums() }
                )
                resetAfterSave()
                receiveViewModel.clearResultSummary()
            }
        }

        // Upload confirmation dialog
        receiveViewModel.uploadPrompt.observe(viewLifecycleOwner) { prompt ->
            if (prompt != null && prompt.length > 0) {
                // OK uploads all saved drums. Cancel does nothing, and the prompt is cleared
                // either way.
                DialogHelper.showMessageDialog(
                    requireActivity(),
                    getString(R.string.upload), prompt,
                    getString(R.string.ok), getString(R.string.cancel),
                    { receiveViewModel.uploadAllDrums() }, {}, {}
                )
                receiveViewModel.clearUploadPrompt()
            }
        }

        // WO default accum
        receiveViewModel.woDefaultAccums.observe(viewLifecycleOwner) { list ->
            if (list != null && list.isNotEmpty()) {
                // Only the first entry is used, and it overwrites whatever is in the accum field.
                requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_accum).setText(list[0].accumId)
            }
        }

        // ── Shared ViewModel ──────────────────────────────────────────────────

        sharedViewModel.getLoading().observe(viewLifecycleOwner) { loading ->
            if (loading == true) sharedViewModel.setLoading(null)
        }

        // Scanner result → drum ID
        sharedViewModel.getDescription().observe(viewLifecycleOwner) { description ->
            if (description != null && description.length > 0) {
                // With multiple values on, scans are appended with a comma. For example, "A1"
                // followed by a scan of "B2" gives "A1, B2", and autoscan does not submit.
                // Otherwise the scan replaces the field and, with autoscan on, handleEnterKey may
                // submit right away.
                if (helper.isTransferMultipleValues()) {
                    val current = requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_item_id).text.toString().trim()
                    if (current.length > 0) {
                        requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_item_id).setText("$current, $description")
                    } else {
                        requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_item_id).setText(description)
                    }
                } else {
                    requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_item_id).setText(description)
                    if (helper.isAutoscan()) handleEnterKey()
                }
                // Clearing the shared value stops the same scan from being applied again on
                // redelivery.
                sharedViewModel.setDescription(null)
            }
        }

        // Manifest scan result → fill manifest field
        sharedViewModel.getPostcode().observe(viewLifecycleOwner) { uniform ->
            if (uniform != null && uniform.length > 0) {
                // In fast-scan mode this setText runs the watcher, which may remember the manifest
                // or raise the upload prompt before the refresh below.
                requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).setText(uniform)
                if (helper.isOperationModeOnline()) receiveViewModel.refreshManifestDrums(uniform)
                if (helper.isReceiveDrumFastScan()) receiveViewModel.refreshManifestDrums(uniform)
                // The value is cleared before handleEnterKey, so a submit that triggers further
                // updates cannot see the scan again.
                sharedViewModel.setPostcode(null)
                if (helper.isAutoscan()) handleEnterKey()
            }
        }

        // Accum scan result → fill accum field
        sharedViewModel.getAddress().observe(viewLifecycleOwner) { accum ->
            if (accum != null && accum.length > 0) {
                requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_accum).setText(accum)
                sharedViewModel.setAddress(null)
            }
        }
    }

    // ── Loading helpers ───────────────────────────────────────────────────────

    private fun bindLoadingClicks() {
        // These are the nine views from bindClickListeners, given empty handlers so that taps
        // during loading do nothing.
        requireView().findViewById<FrameLayout>(ViewIds.receive_to_drum_saved).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.receive_to_drum_clear).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.receive_to_drum_item_id_scan).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.receive_to_drum_item_id_lookup).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.receive_to_drum_manifest_uniform_scan).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.receive_to_drum_manifest_uniform_list).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.receive_to_drum_accum_scan).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.receive_to_drum_accum_list).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.receive_to_drum_manifest_line_list).setOnClickListener { }
    }

    // ── Picker dialogs ────────────────────────────────────────────────────────

    private fun showAccumPicker(accums: List<Accum>) {
        // The chosen entry's id fills the accum field.
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.accums),
            accums
        ) { accum -> requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_accum).setText(accum.id) }
        // The list is cleared as soon as the dialog opens, not when an entry is chosen, so the
        // observer does not open the picker a second time.
        receiveViewModel.clearAccums()
    }

    private fun showManifestPicker(manifests: List<Manifest>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.manifestUniforms),
            manifests
        ) { manifest ->
            requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).setText(manifest.mStDoc)
            // The line is emptied whenever a manifest is chosen, so a new line must be set before
            // handleEnterKey or submitDrum will proceed.
            requireView().findViewById<AutoCompleteTextView>(ViewIds.receive_to_drum_manifest_line).setText("")
            if (helper.isOperationModeOnline()) receiveViewModel.refreshManifestDrums(manifest.mStDoc)
            if (helper.isReceiveDrumFastScan()) receiveViewModel.refreshManifestDrums(manifest.mStDoc)
        }
        receiveViewModel.clearManifests()
    }

    private fun showManifestLinePicker(lines: List<OfflineManifestItem>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.manifest_line),
            lines
        ) { line ->
            requireView().findViewById<AutoCompleteTextView>(ViewIds.receive_to_drum_manifest_line).setText(line.manifestItem)
        }
        // Cleared after opening the dialog, for the same reason as the other pickers.
        receiveViewModel.clearOfflineManifestItems()
    }

    // ── Upload confirmation ───────────────────────────────────────────────────

    private fun confirmUpload() {
        // Acts only on the remembered manifest, never on the field text. With no remembered value
        // or a null manifestDrums, nothing happens.
        if (!manifestUniform.isNullOrEmpty()) {
            val drums = manifestDrums
            if (drums != null) {
                val pending = drums.filter { it.manifestUniform == manifestUniform }
                if (pending.isNotEmpty()) {
                    DialogHelper.showMessageDialog(
                        requireActivity(),
                        getString(R.string.upload),
                        "Do you want to upload your work for manifest $manifestUniform",
                        getString(R.string.upload), getString(R.string.cancel),
                        {
                            // The remembered value is read again inside the callback, because it
                            // may have changed while the dialog was open.
                            val uniform = manifestUniform
                            if (!uniform.isNullOrEmpty()) receiveViewModel.uploadManifestDrums(uniform)
                            // The value is forgotten before the field is emptied, so the watcher's
                            // empty-text branch finds nothing to prompt for.
                            manifestUniform = null
                            requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).setText("")
                            requireView().findViewById<AutoCompleteTextView>(ViewIds.receive_to_drum_manifest_line).setText("")
                        },
                        { manifestUniform = null },
                        {}
                    )
                } else {
                    // With nothing pending for the remembered manifest, the count and upload
                    // button are hidden.
                    requireView().findViewById<TextView>(ViewIds.receive_to_drum_saved_count).visibility = View.GONE
                    requireView().findViewById<MaterialButton>(ViewIds.receive_to_drum_upload).apply {
                        visibility = View.GONE
                        setOnClickListener { }
                    }
                }
            }
        }
    }

    // ── ReceiveToDrum re-enable timers ───────────────────────────────────────

    private fun scheduleReenable(type: ItemType) {
        // 90000 ms is 90 seconds. Callers schedule only while the flag is true, so each flag has
        // at most one re-enable pending at a time.
        if (type == ItemType.Accum) {
            accumAllowed = false
            Handler(Looper.getMainLooper()).postDelayed({ setAccumAllowed(true) }, 90000L)
        } else if (type == ItemType.Manifest) {
            manifestAllowed = false
            Handler(Looper.getMainLooper()).postDelayed({ reenableManifest() }, 90000L)
        }
    }

    private fun setAccumAllowed(allowed: Boolean) { accumAllowed = allowed }
    private fun reenableManifest() { manifestAllowed = true }

    // ── Submit ────────────────────────────────────────────────────────────────

    private fun submitDrum(forceDuplicate: Boolean) {
        // Fields are checked in order: drum ID, manifest, line. The first missing one sets
        // errorMessage, which the error observer shows in a dialog. The accumulation area may be
        // empty.
        val drumId = requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_item_id).text.toString().trim()
        if (drumId.isEmpty()) {
            receiveViewModel.errorMessage.value = getString(R.string.no_drum_id)
            return
        }
        val uniform = requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_manifest_uniform).text.toString().trim()
        if (uniform.isEmpty()) {
            receiveViewModel.errorMessage.value = getString(R.string.no_manifest_uniform)
            return
        }
        val line = requireView().findViewById<AutoCompleteTextView>(ViewIds.receive_to_drum_manifest_line).text.toString().trim()
        if (line.isEmpty()) {
            receiveViewModel.errorMessage.value = getString(R.string.no_manifest_line)
            return
        }
        val accum = requireView().findViewById<TextInputEditText>(ViewIds.receive_to_drum_accum).text.toString().trim()
        // The constructor takes drum ID, accum, manifest, line, in that order. This differs from
        // the order the fields are read in.
        val item = ReceiveToDrum(drumId, accum, uniform, line)
        // The fast-scan flag is passed along with the item. A duplicate found without force comes
        // back through duplicateFound.
        receiveViewModel.saveReceiveToDrum(item, forceDuplicate, helper.isReceiveDrumFastScan())
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onPause() {
        // Hides the shared FAB and the progress indicator so neither stays visible over the next
        // screen.
        fab.hide()
        (activity as MainActivity).hideProgress()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The FAB is taken again on every resume and its icon and click are replaced, because
        // other screens can reuse it while this one is paused.
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        fab.show()
        fab.setOnClickListener { onFabClick(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_receive_to_drum, container, false)
    }

    /**
     * The host activity must implement NavigationListener. If it does not, a ClassCastException is
     * thrown with the context's string as its message.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    // ── Click handlers ────────────────────────────────────────────────────────

    private fun onFabClick(view: View) { submitDrum(false) }
    /**
     * Pops the back stack of the hosting activity's fragment manager. Nothing happens if the
     * fragment is detached.
     */
    private fun onBackNavClick(view: View) { activity?.supportFragmentManager?.popBackStack() }
}
