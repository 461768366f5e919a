/*
 * Drives a form that links an outgoing drum, an optional incoming drum, a manifest number and a
 * manifest line, then saves or updates that record through ManifestViewModel. setupViews prefills
 * the form from an optional DrumToManifestWO in the arguments and wires clicks, Enter keys and the
 * incoming-drum switch. observeViewModel sends each LiveData to a handler that updates views or
 * opens a dialog, and it also picks up values set on other screens through the activity-shared
 * FormFieldsViewModel. PreferencesStore settings for autoscan, fast scan, online mode and
 * multi-value transfer decide which lookups and auto-submits run. While the view model reports
 * loading, the nine form controls get empty handlers, which are swapped back when loading ends.
 * The activity's FAB is claimed in onResume and calls submitManifest, which checks the three
 * required fields and then updates or saves depending on whether fullId is set.
 */
package app.belridor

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
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.manifest.ManifestViewModel
import app.navigation.NavigationListener
import app.ui.waste.ManifestDrumAdapter
import app.viewmodel3.FormFieldsViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumToManifestWO
import com.talnelin.waste.model.entity.ManifestDrum
import com.talnelin.waste.model.entity.Manifest
import com.talnelin.waste.model.entity.OfflineManifestItem
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.res.ViewIds
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DrumToManifestFragment : Fragment() {

    /**
     * Scoped to this fragment by Koin. It handles every lookup, save and upload and exposes the
     * LiveData observed in observeViewModel.
     */
    private val manifestViewModel: ManifestViewModel by viewModel()

    /**
     * Activity-scoped through sharedViewModel, so a value set by another screen of the same
     * activity reaches the observers here. Each of the four observers sets its value back to null
     * after use.
     */
    private val lookupViewModel: FormFieldsViewModel by sharedViewModel()

    /**
     * Built lazily because requireActivity() only works once the fragment is attached. Settings
     * are queried through it at each check and are not cached in this fragment.
     */
    private val settingsViewModel by lazy {
        PreferencesStore(requireActivity())
    }

    /**
     * Passed to both drum searches. It is false for 90 seconds after a search made while it was
     * true (see scheduleInputLock), and the incoming and outgoing searches share it.
     */
    private var drumInputEnabled = true
    /**
     * Same gate as drumInputEnabled, but for manifest searches only; the drum searches never touch
     * it.
     */
    private var manifestInputEnabled = true
    /**
     * Id of the prefilled record being edited. When it is non-empty, submitManifest updates that
     * record instead of saving a new one; resetFields clears it.
     */
    private var fullId = ""

    /**
     * Set in onAttach from the host context. It is used to open another fragment and to pass a
     * field label for scanning.
     */
    private lateinit var listener: NavigationListener
    /**
     * The activity's FAB, assigned on each onResume and hidden again in onDestroyView.
     */
    private lateinit var fab: FloatingActionButton

    companion object {
        /**
         * Stores the item as a Serializable under passedItem. setupViews reads that key to prefill
         * the form, and resetFields removes it after a successful save or upload.
         */
        fun newInstance(item: DrumToManifestWO) = DrumToManifestFragment().apply {
            arguments = Bundle().apply {
                putSerializable("passedItem", item)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_drum_to_manifest_w_o,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement NavigationListener. Otherwise a ClassCastException carrying the
        // context's string form is thrown and the attach fails.
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    /**
     * Binds the real handlers for the nine form controls. setupViews calls this once, and
     * onLoadingChanged calls it again when loading ends to undo clearClickListeners. The manifest
     * line search icon is bound to onResetClick.
     */
    private fun bindClickListeners() {
        findView<ImageView>(ViewIds.drum_to_manifest_wo_clear).setOnClickListener { onClearClick(it) }
        findView<FrameLayout>(ViewIds.drum_to_manifest_wo_drum_list).setOnClickListener { onNewDrumClick(it) }
        findView<ImageView>(ViewIds.drum_to_manifest_wo_incoming_drum_scan).setOnClickListener { onIncomingHelpClick(it) }
        findView<ImageView>(ViewIds.drum_to_manifest_wo_incoming_drum_search).setOnClickListener { onIncomingSaveClick(it) }
        findView<ImageView>(ViewIds.drum_to_manifest_wo_outgoing_drum_scan).setOnClickListener { onOutgoingHelpClick(it) }
        findView<ImageView>(ViewIds.drum_to_manifest_wo_outgoing_drum_search).setOnClickListener { onOutgoingSaveClick(it) }
        findView<ImageView>(ViewIds.drum_to_manifest_wo_manifest_scan).setOnClickListener { onManifestHelpClick(it) }
        findView<ImageView>(ViewIds.drum_to_manifest_wo_manifest_search).setOnClickListener { onManifestSaveClick(it) }
        findView<ImageView>(ViewIds.drum_to_manifest_wo_manifest_line_search).setOnClickListener { onResetClick(it) }
    }

    /**
     * While loading is true, replaces each of the same nine listeners with an empty handler so
     * taps start nothing. The back icon and the FAB stay bound.
     */
    private fun clearClickListeners() {
        findView<ImageView>(ViewIds.drum_to_manifest_wo_clear).setOnClickListener { onIncomingPlaceholderClick(it) }
        findView<FrameLayout>(ViewIds.drum_to_manifest_wo_drum_list).setOnClickListener { onIncomingNoOpClick(it) }
        findView<ImageView>(ViewIds.drum_to_manifest_wo_incoming_drum_scan).setOnClickListener { onIncomingDrumNoOpClick(it) }
        findView<ImageView>(ViewIds.drum_to_manifest_wo_incoming_drum_search).setOnClickListener { onOutgoingNoOpClick(it) }
        findView<ImageView>(ViewIds.drum_to_manifest_wo_outgoing_drum_scan).setOnClickListener { onManifestLineNoOpClick(it) }
        findView<ImageView>(ViewIds.drum_to_manifest_wo_outgoing_drum_search).setOnClickListener { onOutgoingDrumNoOpClick(it) }
        findView<ImageView>(ViewIds.drum_to_manifest_wo_manifest_scan).setOnClickListener { onHelpNoOpClick(it) }
        findView<ImageView>(ViewIds.drum_to_manifest_wo_manifest_search).setOnClickListener { onSaveNoOpClick(it) }
        findView<ImageView>(ViewIds.drum_to_manifest_wo_manifest_line_search).setOnClickListener { onCancelNoOpClick(it) }
    }

    private fun setupViews() {
        // Dropdown for the manifest line field, filled from a string array resource.
        val adapter = ArrayAdapter.createFromResource(
            requireActivity(), R.array.manifest_lines_array,
            R.layout.item_manifest_line_dropdown
        )
        findView<AutoCompleteTextView>(ViewIds.drum_to_manifest_wo_manifest_line).setAdapter(adapter)

        // The watcher is registered only if fast scan is on at setup. Its body checks the setting
        // again, so turning it off later stops the lookups, but turning it on later adds no
        // watcher.
        if (settingsViewModel.isReceiveDrumFastScan()) {
            findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_manifest).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Fires on every edit, whether typed or set in code, and sends the trimmed
                // manifest text; an empty field sends an empty string.
                override fun afterTextChanged(s: Editable?) {
                    if (settingsViewModel.isReceiveDrumFastScan()) {
                        manifestViewModel.getDrumToManifestByManifestNumberWO(s.toString().trim())
                    }
                }
            })
        }

        // Runs only for a fragment created through newInstance. Once resetFields removes the key,
        // a later setup does not prefill again.
        if (arguments != null && requireArguments().containsKey("passedItem")) {
            // A null deserialized value skips the whole prefill block.
            val item = requireArguments().getSerializable("passedItem") as DrumToManifestWO?
            item?.let {
                findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_incoming_drum_id).setText(it.incomingDrum)
                findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_outgoing_drum_id).setText(it.outgoingDrum)
                // With fast scan on, this setText also fires the watcher registered above.
                findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_manifest).setText(it.manifest)
                findView<AutoCompleteTextView>(ViewIds.drum_to_manifest_wo_manifest_line).setText(it.manifestLine)
                // Keeping the prefilled id makes the next submit an update of this record.
                fullId = it.fullId

                if (settingsViewModel.isReceiveDrumFastScan()) {
                    manifestViewModel.getDrumToManifestByManifestNumberWO(it.manifest)
                }

                // In online mode, also loads the drums already inside this manifest for
                // showDrumsInManifest. An empty manifest field skips the request.
                if (settingsViewModel.isOperationModeOnline()) {
                    val manifestInput = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_manifest).text.toString().trim()
                    if (manifestInput.isNotEmpty()) {
                        manifestViewModel.getManifestDrums(manifestInput)
                    }
                }

                // A passed item with an incoming drum stores the switch setting and shows
                // the incoming field and its icons.
                if (it.incomingDrum.isNotEmpty()) {
                    settingsViewModel.setDrumToManifestSwitch(true)
                    findView<SwitchMaterial>(ViewIds.drum_to_manifest_wo_incoming_drum_switch).isChecked = true
                    findView<TextInputLayout>(ViewIds.drum_to_manifest_wo_incoming_drum_layout).visibility = View.VISIBLE
                    findView<ImageView>(ViewIds.drum_to_manifest_wo_incoming_drum_scan).visibility = View.VISIBLE
                    findView<ImageView>(ViewIds.drum_to_manifest_wo_incoming_drum_search).visibility = View.VISIBLE
                }
            }
        }

        // The back icon is bound outside bindClickListeners, so it stays active while loading.
        findView<ImageView>(ViewIds.drum_to_manifest_wo_back).setOnClickListener { onBackClick(it) }
        bindClickListeners()

        // With autoscan on, pressing Enter in any of the four fields tries an auto-submit. The
        // listener returns false, so the key still reaches the field's default handling.
        if (settingsViewModel.isAutoscan()) {
            findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_incoming_drum_id).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitIfComplete()
                }
                false
            }
            findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_outgoing_drum_id).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitIfComplete()
                }
                false
            }
            findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_manifest).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitIfComplete()
                }
                false
            }
            findView<AutoCompleteTextView>(ViewIds.drum_to_manifest_wo_manifest_line).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitIfComplete()
                }
                false
            }
        }

        // Registered after the prefill, so the prefill's isChecked change does not call
        // onDrumSwitchChanged; that is why the prefill sets visibility itself.
        findView<SwitchMaterial>(ViewIds.drum_to_manifest_wo_incoming_drum_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            onDrumSwitchChanged(buttonView, isChecked)
        }
    }

    private fun onBackClick(view: View) {
        // Pops the activity's back stack; does nothing if the fragment has no activity.
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Persists the switch state so onResume can restore it. Checked shows the incoming drum field
     * with its scan and search icons; unchecked hides all three.
     */
    private fun onDrumSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            settingsViewModel.setDrumToManifestSwitch(true)
            findView<TextInputLayout>(ViewIds.drum_to_manifest_wo_incoming_drum_layout).visibility = View.VISIBLE
            findView<ImageView>(ViewIds.drum_to_manifest_wo_incoming_drum_scan).visibility = View.VISIBLE
            findView<ImageView>(ViewIds.drum_to_manifest_wo_incoming_drum_search).visibility = View.VISIBLE
        } else {
            settingsViewModel.setDrumToManifestSwitch(false)
            findView<TextInputLayout>(ViewIds.drum_to_manifest_wo_incoming_drum_layout).visibility = View.GONE
            findView<ImageView>(ViewIds.drum_to_manifest_wo_incoming_drum_scan).visibility = View.GONE
            findView<ImageView>(ViewIds.drum_to_manifest_wo_incoming_drum_search).visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // Event-like values (messages, prompts, picker lists, flags) are acknowledged by their
        // handler after use. The lists drumToManifests, drumToManifestItems and manifestDrums are
        // only displayed.
        manifestViewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)
        manifestViewModel.saveMessage.observe(viewLifecycleOwner, ::showMessage)
        manifestViewModel.resultLog.observe(viewLifecycleOwner, ::showUploadStatus)
        manifestViewModel.uploadPrompt.observe(viewLifecycleOwner, ::confirmUpload)
        manifestViewModel.errorMessage.observe(viewLifecycleOwner, ::showError)
        manifestViewModel.alreadyExists.observe(viewLifecycleOwner, ::confirmExistingItem)
        manifestViewModel.incomingDrums.observe(viewLifecycleOwner, ::onDrumsLoaded)
        manifestViewModel.outgoingDrums.observe(viewLifecycleOwner, ::onOutgoingDrumsLoaded)
        manifestViewModel.manifests.observe(viewLifecycleOwner, ::onManifestsLoaded)
        manifestViewModel.offlineManifestItems.observe(viewLifecycleOwner, ::onManifestLinesLoaded)
        manifestViewModel.drumToManifests.observe(viewLifecycleOwner, ::updateItemCount)
        manifestViewModel.drumToManifestItems.observe(viewLifecycleOwner, ::updateManifestSaved)
        manifestViewModel.manifestDrums.observe(viewLifecycleOwner, ::showDrumsInManifest)
        manifestViewModel.uploadSucceeded.observe(viewLifecycleOwner, ::onSaveDone)
        lookupViewModel.getLoading().observe(viewLifecycleOwner, ::onResetRequested)
        lookupViewModel.getContact().observe(viewLifecycleOwner, ::onDrumSelected)
        lookupViewModel.getNotes().observe(viewLifecycleOwner, ::onOutgoingSelected)
        lookupViewModel.getPostcode().observe(viewLifecycleOwner, ::onManifestSelected)
    }

    /**
     * Any non-empty save message appears as a success snackbar. Only a message that contains the
     * success string, ignoring case, also resets the form for the next record; the message is
     * cleared either way.
     */
    private fun showMessage(message: String?) {
        if (message?.isNotEmpty() == true) {
            (activity as MainActivity).showSnackbar(message, success = true)
            val isSuccess =
                message.contains(getString(R.string.success), ignoreCase = true)
            if (isSuccess) {
                resetFields()
            }
            manifestViewModel.clearSaveMessage()
        }
    }

    /**
     * Shows the upload result in a one-button dialog. The form is reset and the log cleared right
     * away, not when the dialog closes. The last callback, with fast scan on, reloads the records
     * for an empty manifest number and calls updateMessage.
     */
    private fun showUploadStatus(message: String) {
        if (message.isNotEmpty()) {
            val title = getString(R.string.upload_status)
            val positiveButton = getString(R.string.ok)
            DialogHelper.showMessageDialog(
                requireActivity(),
                title,
                message,
                positiveButton,
                "",
                {},
                {},
                {
                    if (settingsViewModel.isReceiveDrumFastScan()) {
                        manifestViewModel.getDrumToManifestByManifestNumberWO("")
                        manifestViewModel.updateMessage()
                    }
                }
            )
            resetFields()
            manifestViewModel.clearLog()
        }
    }

    /**
     * Asks for confirmation before uploading, and the positive button calls
     * saveDrumToManifestWONullable. The prompt is cleared as soon as the dialog is shown.
     */
    private fun confirmUpload(message: String?) {
        if (!message.isNullOrEmpty()) {
            val title = getString(R.string.upload)
            val positiveButton = getString(R.string.ok)
            val negativeButton = getString(R.string.cancel)
            DialogHelper.showMessageDialog(
                requireActivity(),
                title,
                message,
                positiveButton,
                negativeButton,
                { manifestViewModel.saveDrumToManifestWONullable() },
                {},
                {}
            )
            manifestViewModel.clearUploadMessage()
        }
    }

    /**
     * Shows every error, including the validation strings that submitManifest writes straight into
     * errorMessage, then clears it.
     */
    private fun showError(message: String?) {
        if (message?.isNotEmpty() == true) {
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
            manifestViewModel.clearErrorMessage()
        }
    }

    /**
     * Shown when the view model reports the record already exists. Yes resubmits with force =
     * true, which reaches saveDrumToManifestWO only when fullId is empty; the update path takes no
     * force flag.
     */
    private fun confirmExistingItem(exists: Boolean?) {
        if (exists != null && exists) {
            val title = getString(R.string.item_exists_title)
            val message = getString(R.string.item_exists_text)
            val positiveButton = getString(R.string.yes)
            val negativeButton = getString(R.string.no)
            DialogHelper.showMessageDialog(
                requireActivity(),
                title,
                message,
                positiveButton,
                negativeButton,
                { submitManifest(true) },
                {},
                {}
            )
            manifestViewModel.clearAlreadyExists()
        }
    }

    /**
     * A null list changes nothing; a non-null list, even an empty one, opens the picker.
     */
    private fun onDrumsLoaded(drums: List<Drum>?) {
        drums?.let { showDrumPicker(it) }
    }

    /**
     * Same as onDrumsLoaded, for the outgoing drum field.
     */
    private fun onOutgoingDrumsLoaded(drums: List<Drum>?) {
        drums?.let { showOutgoingDrumPicker(it) }
    }

    private fun onManifestsLoaded(manifests: List<Manifest>?) {
        manifests?.let { showManifestPicker(it) }
    }

    private fun onManifestLinesLoaded(lines: List<OfflineManifestItem>?) {
        lines?.let { showManifestLinePicker(it) }
    }

    /**
     * Shows how many records drumToManifests holds, so a list of 3 shows "3". An empty list hides
     * the count, and null leaves it unchanged.
     */
    private fun updateItemCount(items: List<Any>?) {
        items?.let {
            val hasItems = !it.isEmpty()
            if (hasItems) {
                findView<TextView>(ViewIds.drum_to_manifest_wo_item_count).visibility = View.VISIBLE
                findView<TextView>(ViewIds.drum_to_manifest_wo_item_count).text = it.size.toString()
            } else {
                findView<TextView>(ViewIds.drum_to_manifest_wo_item_count).visibility = View.GONE
            }
        }
    }

    /**
     * Null and empty lists both hide the saved label and the upload button and leave an empty
     * handler on the button. They also clear outgoingDrums.
     */
    private fun updateManifestSaved(items: List<Any>?) {
        if (items.isNullOrEmpty()) {
            findView<TextView>(ViewIds.drum_to_manifest_wo_saved_drums).visibility = View.GONE
            findView<MaterialButton>(ViewIds.drum_to_manifest_wo_upload).visibility = View.GONE
            findView<MaterialButton>(ViewIds.drum_to_manifest_wo_upload).setOnClickListener(::onManifestLineSaveClick)
            manifestViewModel.clearOutgoingDrums()
        } else {
            findView<TextView>(ViewIds.drum_to_manifest_wo_saved_drums).visibility = View.VISIBLE
            findView<MaterialButton>(ViewIds.drum_to_manifest_wo_upload).visibility = View.VISIBLE
            // Captured when the list arrives, so the upload button sends this manifest even if the
            // field is edited afterwards.
            val manifestInput = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_manifest).text.toString().trim()
            // Example: 1 item gives "1 Drum saved" and 4 items give "4 Drums saved".
            val label = if (items.size == 1) {
                "${items.size} Drum saved"
            } else {
                "${items.size} Drums saved"
            }
            findView<TextView>(ViewIds.drum_to_manifest_wo_saved_drums).text = label
            findView<MaterialButton>(ViewIds.drum_to_manifest_wo_upload).setOnClickListener {
                onManifestSaveAction(manifestInput, it)
            }
        }
    }

    /**
     * The view is unused; the upload takes only the manifest captured in updateManifestSaved.
     */
    private fun onManifestSaveAction(manifest: String, view: View) {
        manifestViewModel.uploadManifestItems(manifest)
    }

    /**
     * Null or empty hides the title, the list and the divider.
     */
    private fun showDrumsInManifest(items: List<ManifestDrum>?) {
        if (!items.isNullOrEmpty()) {
            findView<TextView>(ViewIds.drum_to_manifest_wo_manifest_drums_title).visibility = View.VISIBLE
            findView<View>(ViewIds.drum_to_manifest_wo_manifest_drums_divider).visibility = View.VISIBLE
            findView<RecyclerView>(ViewIds.drum_to_manifest_wo_manifest_drums_list).visibility = View.VISIBLE
            val manifest = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_manifest).text.toString().trim()
            // Example: 2 drums with manifest M5 in the field give "2 Drums inside manifest M5".
            if (items.size == 1) {
                findView<TextView>(ViewIds.drum_to_manifest_wo_manifest_drums_title).text = "${items.size} Drum inside manifest $manifest"
            } else {
                findView<TextView>(ViewIds.drum_to_manifest_wo_manifest_drums_title).text = "${items.size} Drums inside manifest $manifest"
            }
            findView<RecyclerView>(ViewIds.drum_to_manifest_wo_manifest_drums_list).layoutManager = LinearLayoutManager(activity)
            // The divider is added only once; without this check each new list would stack another
            // divider.
            if (findView<RecyclerView>(ViewIds.drum_to_manifest_wo_manifest_drums_list).itemDecorationCount == 0) {
                findView<RecyclerView>(ViewIds.drum_to_manifest_wo_manifest_drums_list).addItemDecoration(
                    DividerItemDecoration(findView<RecyclerView>(ViewIds.drum_to_manifest_wo_manifest_drums_list).context, DividerItemDecoration.VERTICAL)
                )
            }
            // A new adapter is built from each list rather than updating the old one.
            findView<RecyclerView>(ViewIds.drum_to_manifest_wo_manifest_drums_list).adapter = ManifestDrumAdapter(items)
        } else {
            findView<TextView>(ViewIds.drum_to_manifest_wo_manifest_drums_title).visibility = View.GONE
            findView<RecyclerView>(ViewIds.drum_to_manifest_wo_manifest_drums_list).visibility = View.GONE
            findView<View>(ViewIds.drum_to_manifest_wo_manifest_drums_divider).visibility = View.GONE
        }
    }

    /**
     * After a successful upload, drums are synced for the manifest still in the field, if any. A
     * true value is acknowledged; acknowledging a false again would call this observer without end.
     */
    private fun onSaveDone(success: Boolean?) {
        if (success != null && success) {
            val manifest = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_manifest).text.toString().trim()
            if (manifest.isNotEmpty()) {
                manifestViewModel.getManifestDrums(manifest)
            }
            manifestViewModel.clearUploadSucceeded()
        }
    }

    /**
     * Only resets a true loading flag on the shared model to null; no views change here.
     */
    private fun onResetRequested(resetValue: Boolean?) {
        if (resetValue != null && resetValue) {
            lookupViewModel.setLoading(null)
        }
    }

    /**
     * Fills the incoming drum id chosen elsewhere and, with autoscan on, tries an auto-submit. It
     * then nulls the shared value so LiveData does not apply it again when the observer becomes
     * active again.
     */
    private fun onDrumSelected(value: String?) {
        if (!value.isNullOrEmpty()) {
            findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_incoming_drum_id).setText(value)
            if (settingsViewModel.isAutoscan()) {
                submitIfComplete()
            }
            lookupViewModel.setContact(null)
        }
    }

    /**
     * Same as onDrumSelected, for the outgoing drum field and the notes value.
     */
    private fun onOutgoingSelected(value: String?) {
        if (!value.isNullOrEmpty()) {
            findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_outgoing_drum_id).setText(value)
            if (settingsViewModel.isAutoscan()) {
                submitIfComplete()
            }
            lookupViewModel.setNotes(null)
        }
    }

    /**
     * Fills the manifest field and repeats the picker's lookups: drums inside it when online, and
     * records by manifest number with fast scan. With fast scan on, the watcher fires as well.
     */
    private fun onManifestSelected(value: String?) {
        if (!value.isNullOrEmpty()) {
            findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_manifest).setText(value)
            if (settingsViewModel.isOperationModeOnline()) {
                manifestViewModel.getManifestDrums(value)
            }
            if (settingsViewModel.isReceiveDrumFastScan()) {
                manifestViewModel.getDrumToManifestByManifestNumberWO(value)
            }
            if (settingsViewModel.isAutoscan()) {
                submitIfComplete()
            }
            lookupViewModel.setPostcode(null)
        }
    }

    /**
     * Null is ignored. True swaps the nine form listeners for empty ones, hides the keyboard and
     * shows progress; false restores the listeners and hides progress.
     */
    private fun onLoadingChanged(isLoading: Boolean?) {
        if (isLoading != null) {
            if (isLoading) {
                clearClickListeners()
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            } else {
                bindClickListeners()
                (activity as MainActivity).hideProgress()
            }
        }
    }

    /**
     * FAB handler set in onResume; it always submits without force.
     */
    private fun onFabClick(view: View) {
        submitManifest()
    }

    /**
     * Checks the fields in order: outgoing drum, manifest, manifest line. The first empty one
     * writes its error string into errorMessage for showError to display, and the method stops.
     * The incoming drum may be empty.
     */
    private fun submitManifest(force: Boolean = false) {
        val outgoing = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_outgoing_drum_id).text?.trim().toString()
        if (outgoing.isEmpty()) {
            manifestViewModel.errorMessage.value = getString(R.string.error_empty_outgoing_drum)
            return
        }
        val manifest = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_manifest).text?.trim().toString()
        if (manifest.isEmpty()) {
            manifestViewModel.errorMessage.value = getString(R.string.error_empty_manifest)
            return
        }
        val manifestLine = findView<AutoCompleteTextView>(ViewIds.drum_to_manifest_wo_manifest_line).text?.trim().toString()
        if (manifestLine.isEmpty()) {
            manifestViewModel.errorMessage.value = getString(R.string.error_empty_manifest_line)
            return
        }
        val outgoingDrum = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_outgoing_drum_id).text.toString().trim()
        val incomingDrum = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_incoming_drum_id).text.toString().trim()
        val manifestNumber = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_manifest).text.toString().trim()
        val manifestLineNumber = findView<AutoCompleteTextView>(ViewIds.drum_to_manifest_wo_manifest_line).text.toString().trim()
        val incomingDrumTrimmed = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_incoming_drum_id).text.toString().trim()
        val outgoingDrumTrimmed = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_outgoing_drum_id).text.toString().trim()
        // Example: incoming "A12" and outgoing "B7" give "A12B7"; with an empty incoming field the
        // id is just "B7".
        val fullIdValue = incomingDrumTrimmed + outgoingDrumTrimmed
        val itemToSave = DrumToManifestWO(
            outgoingDrum,
            incomingDrum,
            manifestNumber,
            manifestLineNumber,
            fullIdValue
        )
        // A set fullId means the form was prefilled, so the record is updated under its old id,
        // which differs from fullIdValue if either drum was edited. Otherwise a new record is
        // saved, and force lets it through after confirmExistingItem.
        if (fullId.isNotEmpty()) {
            manifestViewModel.updateDrumToManifestWO(
                itemToSave,
                fullId,
                settingsViewModel.isReceiveDrumFastScan()
            )
        } else {
            manifestViewModel.saveDrumToManifestWO(
                itemToSave,
                force,
                settingsViewModel.isReceiveDrumFastScan()
            )
        }
    }

    /**
     * Empties the form but keeps fullId and the arguments, unlike resetFields.
     */
    private fun onClearClick(view: View) {
        clearForm()
    }

    /**
     * Asks the host to show DrumManifestFragment.
     */
    private fun onNewDrumClick(view: View) {
        listener.onFragmentRequested(DrumManifestFragment())
    }

    /**
     * Passes the incoming drum label to listener.onScanNameSet.
     */
    private fun onIncomingHelpClick(view: View) {
        listener.onScanNameSet(getString(R.string.incoming_drum_id))
    }

    /**
     * Searches with the current gate value and, if the gate was open, closes it for 90 seconds.
     * Example: a search at 0 s passes true, one at 30 s passes false, and one after 90 s passes
     * true again.
     */
    private fun onIncomingSaveClick(view: View) {
        val incomingText = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_incoming_drum_id).text.toString().trim()
        manifestViewModel.getIncomingDrums(drumInputEnabled, incomingText)
        if (drumInputEnabled) {
            scheduleInputLock(ItemType.Drum)
        }
    }

    /**
     * Passes the outgoing drum label to listener.onScanNameSet.
     */
    private fun onOutgoingHelpClick(view: View) {
        listener.onScanNameSet(getString(R.string.outgoing_drum_id))
    }

    /**
     * Like the incoming search and sharing drumInputEnabled with it, so a search in either field
     * closes the gate for both; calls getDrumsForClient.
     */
    private fun onOutgoingSaveClick(view: View) {
        val outgoingText = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_outgoing_drum_id).text.toString().trim()
        manifestViewModel.getDrumsForClient(drumInputEnabled, outgoingText)
        if (drumInputEnabled) {
            scheduleInputLock(ItemType.Drum)
        }
    }

    /**
     * Passes the manifest document label to listener.onScanNameSet.
     */
    private fun onManifestHelpClick(view: View) {
        listener.onScanNameSet(getString(R.string.manifest_doc))
    }

    /**
     * Gated by manifestInputEnabled, which is independent of the drum gate.
     */
    private fun onManifestSaveClick(view: View) {
        val manifestText = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_manifest).text.toString().trim()
        manifestViewModel.getManifests(manifestInputEnabled, manifestText)
        if (manifestInputEnabled) {
            scheduleInputLock(ItemType.Manifest)
        }
    }

    /**
     * Bound to the manifest line search icon; calls saveOfflineManifestItems.
     */
    private fun onResetClick(view: View) {
        manifestViewModel.saveOfflineManifestItems()
    }

    /**
     * Empty handlers. onManifestLineSaveClick and onManifestNoOpClick go on the upload button when
     * it is hidden; the rest are installed by clearClickListeners while loading.
     */
    private fun onManifestLineSaveClick(view: View) {}
    private fun onManifestNoOpClick(view: View) {}
    private fun onIncomingPlaceholderClick(view: View) {}
    private fun onIncomingNoOpClick(view: View) {}
    private fun onIncomingDrumNoOpClick(view: View) {}
    private fun onOutgoingNoOpClick(view: View) {}
    private fun onManifestLineNoOpClick(view: View) {}
    private fun onOutgoingDrumNoOpClick(view: View) {}
    private fun onHelpNoOpClick(view: View) {}
    private fun onSaveNoOpClick(view: View) {}
    private fun onCancelNoOpClick(view: View) {}

    /**
     * Opens a searchable list of drums. The chosen drumId replaces the incoming field, or with
     * multi-value transfer is added after a comma, so "D1" plus D2 gives "D1, D2". incomingDrums
     * is cleared right after the dialog opens, not when a drum is chosen.
     */
    private fun showDrumPicker(drums: List<Drum>) {
        val dialogTitle = getString(R.string.drums)
        DialogHelper.showSearchDialog(
            requireActivity(),
            dialogTitle,
            drums
        ) { selectedDrum ->
            val append = settingsViewModel.isTransferMultipleValues()
            if (append) {
                val existingValue = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_incoming_drum_id).text?.trim().toString()
                if (existingValue.isNotEmpty()) {
                    val combined = "$existingValue, ${selectedDrum.drumId}"
                    findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_incoming_drum_id).setText(combined)
                } else {
                    findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_incoming_drum_id).setText(selectedDrum.drumId)
                }
            } else {
                findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_incoming_drum_id).setText(selectedDrum.drumId)
            }
        }
        manifestViewModel.clearIncomingDrums()
    }

    /**
     * The chosen manifest's mStDoc fills the field and triggers the same online and fast-scan
     * lookups as onManifestSelected, plus the watcher when fast scan is on.
     */
    private fun showManifestPicker(manifests: List<Manifest>) {
        val dialogTitle = getString(R.string.manifests)
        DialogHelper.showSearchDialog(
            requireActivity(),
            dialogTitle,
            manifests
        ) { selectedManifest ->
            findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_manifest).setText(selectedManifest.mStDoc)
            if (settingsViewModel.isOperationModeOnline()) {
                manifestViewModel.getManifestDrums(selectedManifest.mStDoc)
            }
            if (settingsViewModel.isReceiveDrumFastScan()) {
                manifestViewModel.getDrumToManifestByManifestNumberWO(selectedManifest.mStDoc)
            }
        }
        manifestViewModel.clearManifests()
    }

    /**
     * Only fills the manifest line; no lookups follow.
     */
    private fun showManifestLinePicker(lines: List<OfflineManifestItem>) {
        val dialogTitle = getString(R.string.manifest_line)
        DialogHelper.showSearchDialog(
            requireActivity(),
            dialogTitle,
            lines
        ) { selectedLine ->
            findView<AutoCompleteTextView>(ViewIds.drum_to_manifest_wo_manifest_line).setText(selectedLine.manifestItem)
        }
        manifestViewModel.clearOfflineManifestItems()
    }

    /**
     * Same as showDrumPicker but for the outgoing field; clears outgoingDrums after the dialog
     * opens.
     */
    private fun showOutgoingDrumPicker(drums: List<Drum>) {
        val dialogTitle = getString(R.string.drums)
        DialogHelper.showSearchDialog(
            requireActivity(),
            dialogTitle,
            drums
        ) { selectedDrum ->
            val append = settingsViewModel.isTransferMultipleValues()
            if (append) {
                val existingValue = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_outgoing_drum_id).text?.trim().toString()
                if (existingValue.isNotEmpty()) {
                    val combined = "$existingValue, ${selectedDrum.drumId}"
                    findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_outgoing_drum_id).setText(combined)
                } else {
                    findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_outgoing_drum_id).setText(selectedDrum.drumId)
                }
            } else {
                findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_outgoing_drum_id).setText(selectedDrum.drumId)
            }
        }
        manifestViewModel.clearOutgoingDrums()
    }

    // Clears the flag for this item type and sets it again after 90 seconds.
    private fun scheduleInputLock(type: ItemType) {
        if (type == ItemType.Drum) {
            drumInputEnabled = false
            // The Handler uses the main looper, so the flag is set back on the UI thread; 90_000
            // ms is 90 seconds.
            Handler(Looper.getMainLooper()).postDelayed({ unlockDrumInput() }, 90_000)
        } else if (type == ItemType.Manifest) {
            manifestInputEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({ unlockManifestInput() }, 90_000)
        }
    }

    private fun unlockDrumInput() {
        drumInputEnabled = true
    }

    private fun unlockManifestInput() {
        manifestInputEnabled = true
    }

    /**
     * Resets every field, with the manifest line set back to "1". It hides the manifest drum list
     * and the saved/upload row and clears outgoing and manifest drums in the view model.
     */
    private fun clearForm() {
        KeyboardHelper.hideKeyboard(this)
        findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_incoming_drum_id).setText("")
        findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_outgoing_drum_id).setText("")
        findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_manifest).setText("")
        findView<AutoCompleteTextView>(ViewIds.drum_to_manifest_wo_manifest_line).setText("1")
        findView<TextView>(ViewIds.drum_to_manifest_wo_manifest_drums_title).visibility = View.GONE
        findView<RecyclerView>(ViewIds.drum_to_manifest_wo_manifest_drums_list).visibility = View.GONE
        findView<View>(ViewIds.drum_to_manifest_wo_manifest_drums_divider).visibility = View.GONE
        findView<TextView>(ViewIds.drum_to_manifest_wo_saved_drums).visibility = View.GONE
        findView<MaterialButton>(ViewIds.drum_to_manifest_wo_upload).visibility = View.GONE
        findView<MaterialButton>(ViewIds.drum_to_manifest_wo_upload).setOnClickListener(::onManifestNoOpClick)
        manifestViewModel.clearOutgoingDrums()
        manifestViewModel.clearManifestDrums()
    }

    /**
     * Auto-submit used by autoscan. It calls submitManifest only when outgoing, manifest and line
     * are all non-empty, so a partial form raises no error dialog; the incoming drum is not
     * checked.
     */
    private fun submitIfComplete() {
        val outgoing = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_outgoing_drum_id).text.toString().trim()
        if (outgoing.isNotEmpty()) {
            val manifest = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_manifest).text.toString().trim()
            if (manifest.isNotEmpty()) {
                val manifestLine = findView<AutoCompleteTextView>(ViewIds.drum_to_manifest_wo_manifest_line).text.toString().trim()
                if (manifestLine.isNotEmpty()) {
                    submitManifest()
                }
            }
        }
    }

    /**
     * Prepares the form for the next record after a successful save message or an upload result.
     */
    private fun resetFields() {
        KeyboardHelper.hideKeyboard(this)
        // Clearing fullId and the passedItem key makes the next submit a new save.
        fullId = ""
        arguments?.remove("passedItem")
        // With this setting on, the manifest and line are cleared, with the line set back to "1";
        // otherwise they are kept for the next record.
        val shouldClear = settingsViewModel.isTransferDeleteSecondField()
        if (shouldClear) {
            findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_manifest).setText("")
            findView<AutoCompleteTextView>(ViewIds.drum_to_manifest_wo_manifest_line).setText("1")
        }
        // Reads the manifest left after the step above, so this only runs when the manifest was
        // kept and is non-empty.
        if (settingsViewModel.isOperationModeOnline()) {
            val manifest = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_manifest).text.toString().trim()
            if (manifest.isNotEmpty()) {
                manifestViewModel.startManifestDrumsUploaded(manifest)
            }
        }
        if (settingsViewModel.isReceiveDrumFastScan()) {
            // Runs even with an empty manifest, passing an empty string.
            val manifest = findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_manifest).text.toString().trim()
            manifestViewModel.getDrumToManifestByManifestNumberWO(manifest)
        }
        // Clears and focuses the incoming field if its layout is visible, otherwise the outgoing
        // one; the other drum field keeps its text.
        if (settingsViewModel.isAutoscan()) {
            val isLayoutVisible = findView<TextInputLayout>(ViewIds.drum_to_manifest_wo_incoming_drum_layout).visibility == View.VISIBLE
            if (isLayoutVisible) {
                findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_incoming_drum_id).setText("")
                findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_incoming_drum_id).requestFocus()
            } else {
                findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_outgoing_drum_id).setText("")
                findView<TextInputEditText>(ViewIds.drum_to_manifest_wo_outgoing_drum_id).requestFocus()
            }
        }
    }

    /**
     * Hides the activity-owned FAB and progress indicator, which outlive this view.
     */
    override fun onDestroyView() {
        fab.hide()
        (activity as MainActivity).hideProgress()
        super.onDestroyView()
    }

    // Looks up a view in this fragment's layout.
    private inline fun <reified T : View> findView(id: Int): T = requireView().findViewById(id)

    /**
     * The FAB belongs to the activity, so its icon and click handler are set again on every
     * resume. The switch is then set from isDrumToManifestSwitch(), which runs after any prefill.
     * When this changes isChecked, onDrumSwitchChanged also runs, storing the
     * switch setting and setting visibility.
     */
    override fun onResume() {
        super.onResume()
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        fab.show()
        fab.setOnClickListener(::onFabClick)
        val showShip = settingsViewModel.isDrumToManifestSwitch()
        if (showShip) {
            findView<SwitchMaterial>(ViewIds.drum_to_manifest_wo_incoming_drum_switch).isChecked = true
            findView<TextInputLayout>(ViewIds.drum_to_manifest_wo_incoming_drum_layout).visibility = View.VISIBLE
            findView<ImageView>(ViewIds.drum_to_manifest_wo_incoming_drum_scan).visibility = View.VISIBLE
            findView<ImageView>(ViewIds.drum_to_manifest_wo_incoming_drum_search).visibility = View.VISIBLE
        } else {
            findView<SwitchMaterial>(ViewIds.drum_to_manifest_wo_incoming_drum_switch).isChecked = false
            findView<TextInputLayout>(ViewIds.drum_to_manifest_wo_incoming_drum_layout).visibility = View.GONE
            findView<ImageView>(ViewIds.drum_to_manifest_wo_incoming_drum_scan).visibility = View.GONE
            findView<ImageView>(ViewIds.drum_to_manifest_wo_incoming_drum_search).visibility = View.GONE
        }
    }
}
