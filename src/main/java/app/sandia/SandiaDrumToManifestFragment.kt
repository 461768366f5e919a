/*
 * Drives a form that links a drum id to a manifest and, optionally, a ship tag, then asks
 * DrumViewModel to save that link. Values reach the three fields by typing, from picker dialogs
 * fed by DrumViewModel lists, from a passed item, or as scanned values posted to the
 * activity-shared FormFieldsViewModel. Each one-shot LiveData value is cleared by its handler
 * right after it is used, so a re-delivered value does not reopen a dialog or refill a field.
 * PreferencesStore flags decide which controls are shown, whether scans save by themselves and
 * whether ids accumulate. Lookups and online checks report problems through errorMessage, which
 * showError turns into a dialog.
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
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PreassignedDrumAdapter
import app.audit.DrumViewModel
import app.di.ConnectivityChecker
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.navigation.NavigationListener
import app.viewmodel3.FormFieldsViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Manifest
import com.talnelin.waste.model.entity.PreassignedDrum
import com.talnelin.waste.model.entity.SandiaDrum
import com.talnelin.waste.model.entity.SandiaDrumToManifest
import com.talnelin.waste.model.entity.SandiaLastSavedDrum
import com.talnelin.waste.model.entity.ShipTag
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SandiaDrumToManifestFragment : Fragment() {

    /**
     * Set in onAttach from the host context, so it is ready before any click can reach
     * onFrameClick.
     */
    private lateinit var listener: NavigationListener
    /**
     * Scoped to this fragment, so its lists, messages and loading flag last only as long as this
     * screen.
     */
    private val transferViewModel: DrumViewModel by viewModel()
    /**
     * Activity-scoped through Koin, so values posted by the activity, such as scan results, arrive
     * here through the observers set in observeViewModel.
     */
    private val manifestViewModel: FormFieldsViewModel by sharedViewModel()
    /**
     * Lazy because requireActivity only works once the fragment is attached; it is first read
     * during setupViews.
     */
    private val formState: PreferencesStore by lazy { PreferencesStore(requireActivity()) }

    /**
     * Taken from MainActivity in onResume; onDestroyView relies on it being set, which holds
     * because onResume runs before the view is destroyed.
     */
    private lateinit var fab: FloatingActionButton

    /**
     * Cooldown flags, one per lookup type: true until the first icon click, false for 90 seconds
     * after it, and passed to the matching load call.
     */
    private var drumReady = true
    private var manifestReady = true
    private var shipTagReady = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_sandia_drum_to_manifest, container, false)

    /**
     * setupViews must run before observeViewModel so the key and icon listeners exist before any
     * LiveData value arrives and triggers a save.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement NavigationListener fails at once, with the context's text
        // as the message, rather than failing later on the first frame click.
        try { listener = context as NavigationListener } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // The save button belongs to the activity and is shared, so its icon and click listener
        // are reset each time this screen resumes.
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        fab.show()
        fab.setOnClickListener { onSaveClick(it) }
    }

    override fun onDestroyView() {
        // Runs before super so the view still exists; the view getters call requireView, which
        // throws once the view is gone.
        fab.hide()
        hideResultViews()
        (activity as MainActivity).hideProgress()
        super.onDestroyView()
    }

    /**
     * Called after a success message. The drum id is always cleared, while the manifest is cleared
     * only when the delete-second-field flag is on and the result panel is hidden. A validated
     * manifest with its panel showing therefore stays for the next drum.
     */
    private fun resetForm() {
        KeyboardHelper.hideKeyboard(this)
        sandia_drum_to_manifest_drum_id.setText("")
        if (formState.isTransferDeleteSecondField) {
            if (result_tv.visibility == View.GONE) sandia_drum_to_manifest_manifest.setText("")
        }
        if (formState.isAutoscan) sandia_drum_to_manifest_drum_id.requestFocus()
    }

    /**
     * Auto-save path for scans and the Enter key. The ship tag is not required, so a save fires as
     * soon as drum and manifest are both non-blank after trimming.
     */
    private fun saveIfBothFilled() {
        val drum = sandia_drum_to_manifest_drum_id.text.toString().trim()
        val manifest = sandia_drum_to_manifest_manifest.text.toString().trim()
        if (drum.isNotEmpty() && manifest.isNotEmpty()) saveTransfer(false)
    }

    /**
     * Unlike resetForm, this empties all three fields, hides the result panel and drops the view
     * model's search results.
     */
    private fun clearFields() {
        KeyboardHelper.hideKeyboard(this)
        sandia_drum_to_manifest_drum_id.setText("")
        sandia_drum_to_manifest_manifest.setText("")
        ship_tag_et.setText("")
        hideResultViews()
        transferViewModel.clearSearchResults()
    }

    /**
     * Both lookups check connectivity first; offline, the error string goes into errorMessage and
     * appears through showError as a dialog, with no request sent.
     */
    private fun transferManifest(manifest: String) {
        if (ConnectivityChecker.isOnline(requireActivity())) {
            transferViewModel.searchManifest(manifest)
        } else transferViewModel.errorMessage.value = getString(R.string.error_no_internet)
    }

    private fun transferShipTag(manifest: String, shipTag: String) {
        if (ConnectivityChecker.isOnline(requireActivity())) {
            transferViewModel.checkManifestShipTag(manifest, shipTag)
        } else transferViewModel.errorMessage.value = getString(R.string.error_no_internet)
    }

    /**
     * Hides the list views too, whereas showResultPanel shows only the fixed rows; the list parts
     * are shown separately by showSearchResults or by the "0" case in showTransferResult.
     */
    private fun hideResultViews() {
        result_tv.visibility = View.GONE
        server_name_tv.visibility = View.GONE
        server_name_header_tv.visibility = View.GONE
        server_name_view.visibility = View.GONE
        order_tv.visibility = View.GONE
        order_header_tv.visibility = View.GONE
        order_view.visibility = View.GONE
        customer_tv.visibility = View.GONE
        customer_header_tv.visibility = View.GONE
        customer_view.visibility = View.GONE
        ship_tag_result_tv.visibility = View.GONE
        ship_tag_header_tv.visibility = View.GONE
        ship_tag_no_result_tv.visibility = View.GONE
        ship_tag_list_header_tv.visibility = View.GONE
        ship_tag_list_rv.visibility = View.GONE
    }

    private fun setupViews() {
        // The "passedItem" key is only written by newInstance. The last saved drum is loaded only
        // when there are no arguments at all, so a passed item is never overwritten by it.
        if (arguments != null) {
            if (requireArguments().containsKey("passedItem")) {
                val passedItem = requireArguments().getSerializable("passedItem") as SandiaDrumToManifest?
                passedItem?.let { item ->
                    sandia_drum_to_manifest_drum_id.setText(item.drumId)
                    sandia_drum_to_manifest_manifest.setText(item.manifest)
                    ship_tag_et.setText(item.shipTag)
                }
            }
        } else if (formState.isKeepDrumRecordDisplayed) transferViewModel.loadLastSavedDrum()

        action_back.setOnClickListener { navigateBack(it) }
        setIconListeners()
        // The two validate modes exclude each other: manifest validation needs ship-tag mode off,
        // and ship-tag validation needs it on, so the button never gets both listeners. Both need
        // online mode.
        if (formState.isManifestInfo && formState.isOperationModeOnline && !formState.isShowShipTagInDrumToManifestTransfer) {
            validate_action_bt.visibility = View.VISIBLE
            validate_action_bt.setOnClickListener { onManifestSaveClick(it) }
        }
        if (formState.isShowShipTagInDrumToManifestTransfer) {
            layout_ship_tag_edit_text.visibility = View.VISIBLE
            if (formState.isOperationModeOnline) {
                validate_action_bt.visibility = View.VISIBLE
                validate_action_bt.setOnClickListener { onShipTagSaveClick(it) }
            }
        }
        if (formState.isAutoscan) {
            // Returning false leaves the key event unconsumed, so the field still gets its normal
            // Enter handling after the save attempt.
            sandia_drum_to_manifest_drum_id.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) saveIfBothFilled()
                false
            }
            sandia_drum_to_manifest_manifest.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) saveIfBothFilled()
                false
            }
        }
    }

    private fun navigateBack(v: View?) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Trimmed manifest text is required; a blank field shows the empty-manifest error instead of a
     * lookup.
     */
    private fun onManifestSaveClick(v: View?) {
        val manifestId = sandia_drum_to_manifest_manifest.text?.trim().toString()
        if (manifestId.isEmpty()) transferViewModel.errorMessage.value = getString(R.string.transfer_empty_manifest)
        else transferManifest(manifestId)
    }

    /**
     * Only the ship tag is checked for blankness here; the manifest text is passed along trimmed
     * as it stands.
     */
    private fun onShipTagSaveClick(v: View?) {
        val shipReceive = sandia_drum_to_manifest_manifest.text?.trim().toString()
        val shipTag = ship_tag_et.text?.trim().toString()
        if (shipTag.isEmpty()) transferViewModel.errorMessage.value = getString(R.string.transfer_empty_shiptag)
        else transferShipTag(shipReceive, shipTag)
    }

    /**
     * All observers use viewLifecycleOwner, so they stop with the view and are added afresh each
     * time the view is recreated.
     */
    private fun observeViewModel() {
        transferViewModel.loading.observe(viewLifecycleOwner) { setLoading(it) }
        transferViewModel.saveMessage.observe(viewLifecycleOwner) { showMessage(it) }
        transferViewModel.errorMessage.observe(viewLifecycleOwner) { showError(it) }
        transferViewModel.itemMissing.observe(viewLifecycleOwner) { showItemExists(it) }
        transferViewModel.drums.observe(viewLifecycleOwner) { showDrums(it) }
        transferViewModel.manifests.observe(viewLifecycleOwner) { showManifests(it) }
        transferViewModel.shipTags.observe(viewLifecycleOwner) { showShipTags(it) }
        transferViewModel.drumToManifestList.observe(viewLifecycleOwner) { updateItemCount(it) }
        transferViewModel.lastSavedDrum.observe(viewLifecycleOwner) { fillLastSavedDrum(it) }
        transferViewModel.preassignedDrums.observe(viewLifecycleOwner) { showSearchResults(it) }
        transferViewModel.searchResults.observe(viewLifecycleOwner) { showTransferResult(it) }
        manifestViewModel.getLoading().observe(viewLifecycleOwner) { onManifestCleared(it) }
        manifestViewModel.getDescription().observe(viewLifecycleOwner) { drumId -> appendDrumId(drumId) }
        manifestViewModel.getPostcode().observe(viewLifecycleOwner) { manifest -> setManifestText(manifest) }
        manifestViewModel.getRemarks().observe(viewLifecycleOwner) { shipTag -> setShipTagText(shipTag) }
    }

    /**
     * Null or empty messages are ignored, which is also what clearErrorMessage leaves behind, so
     * one error produces one dialog.
     */
    private fun showError(message: String?) {
        message?.let {
            if (it.isNotEmpty()) {
                DialogHelper.showMessageDialog(
                    requireActivity(),
                    getString(R.string.error), it, getString(R.string.ok), "",
                    onPositive = {},
                    onNegative = {},
                    onCancel = {}
                )
                transferViewModel.clearErrorMessage()
            }
        }
    }

    /**
     * Answering yes saves the same fields again with updateLocalDb set to true; answering no or
     * cancelling does nothing. The flag is cleared after the dialog is shown.
     */
    private fun showItemExists(itemMissing: Boolean?) {
        if (itemMissing == true) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.item_exists_title), getString(R.string.item_exists_text),
                getString(R.string.yes), getString(R.string.no),
                onPositive = { saveTransfer(true) },
                onNegative = {},
                onCancel = {}
            )
            transferViewModel.clearItemMissing()
        }
    }

    /**
     * The three list handlers only open a picker for non-null lists; each picker clears its list
     * afterwards.
     */
    private fun showDrums(drums: List<SandiaDrum>?) {
        drums?.let { showDrumPicker(it) }
    }

    private fun showManifests(manifests: List<Manifest>?) {
        manifests?.let { showManifestPicker(it) }
    }

    private fun showShipTags(shipTags: List<ShipTag>?) {
        shipTags?.let { showShipTagPicker(it) }
    }

    /**
     * Shows the number of saved drum-to-manifest items on the save frame, for example a list of 3
     * shows "3"; an empty list hides the badge.
     */
    private fun updateItemCount(items: List<SandiaDrumToManifest>?) {
        items?.let {
            val itemsAvailable = it.isNotEmpty()
            if (itemsAvailable) {
                save_count.visibility = View.VISIBLE
                save_count.text = it.size.toString()
            } else save_count.visibility = View.GONE
        }
    }

    /**
     * Fills only the drum id, then clears the value so it is applied once.
     */
    private fun fillLastSavedDrum(lastDrum: SandiaLastSavedDrum?) {
        lastDrum?.let {
            sandia_drum_to_manifest_drum_id.setText(it.drumId)
            transferViewModel.clearLastSavedDrum()
        }
    }

    /**
     * Takes effect only if the result panel is already visible, so preassigned drums arriving
     * before searchResults has shown the panel are ignored. The layout manager and a new adapter
     * are set on every non-empty delivery.
     */
    private fun showSearchResults(items: List<PreassignedDrum>?) {
        items?.let {
            if (it.isNotEmpty() && result_tv.visibility == View.VISIBLE) {
                ship_tag_list_header_tv.visibility = View.VISIBLE
                ship_tag_no_result_tv.visibility = View.GONE
                ship_tag_list_rv.visibility = View.VISIBLE
                ship_tag_list_rv.layoutManager = LinearLayoutManager(activity)
                ship_tag_list_rv.setHasFixedSize(true)
                val adapter = PreassignedDrumAdapter(it)
                ship_tag_list_rv.adapter = adapter
            }
        }
    }

    /**
     * The first entry is checked for the no-user and response-error strings; a match goes to the
     * error dialog. Otherwise entries 0 to 3 fill the server name, order, customer and ship tag
     * rows, so a result of fewer than four entries cannot be shown. A first entry of exactly "0"
     * also shows the no-result text in place of the list.
     */
    private fun showTransferResult(items: List<String>?) {
        items?.let {
            if (it[0].contains(getString(R.string.no_user_found)) || it[0].contains(getString(R.string.response_error))) {
                transferViewModel.errorMessage.value = it[0]
            } else {
                showResultPanel()
                server_name_tv.text = it[0]
                order_tv.text = it[1]
                customer_tv.text = it[2]
                ship_tag_result_tv.text = it[3]
                if (it[0] == "0") {
                    ship_tag_list_header_tv.visibility = View.VISIBLE
                    ship_tag_no_result_tv.visibility = View.VISIBLE
                    ship_tag_list_rv.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Consumes the shared loading flag by setting it back to null once it is true.
     */
    private fun onManifestCleared(cleared: Boolean?) {
        if (cleared == true) manifestViewModel.setLoading(null)
    }

    /**
     * With multiple values on, a scan is appended after ", ", for example "D1" then "D2" gives
     * "D1, D2", and no auto-save happens. In single mode the field is replaced and, with autoscan
     * on, a save is tried. The shared value is then cleared so it is applied once.
     */
    private fun appendDrumId(value: String?) {
        value?.let {
            if (it.isNotEmpty()) {
                if (formState.isTransferMultipleValues) {
                    val currentText = sandia_drum_to_manifest_drum_id.text?.trim().toString()
                    if (currentText.isNotEmpty()) {
                        val combinedText = "$currentText, $it"
                        sandia_drum_to_manifest_drum_id.setText(combinedText)
                    } else sandia_drum_to_manifest_drum_id.setText(it)
                } else {
                    sandia_drum_to_manifest_drum_id.setText(it)
                    if (formState.isAutoscan) saveIfBothFilled()
                }
                manifestViewModel.setDescription(null)
            }
        }
    }

    /**
     * Replaces the manifest with the scanned value, tries an auto-save when autoscan is on, then
     * clears the shared value.
     */
    private fun setManifestText(value: String?) {
        if (value != null && value.isNotEmpty()) {
            sandia_drum_to_manifest_manifest.setText(value)
            if (formState.isAutoscan) saveIfBothFilled()
            manifestViewModel.setPostcode(null)
        }
    }

    /**
     * A scanned ship tag can also trigger an auto-save, but only if drum and manifest are already
     * filled.
     */
    private fun setShipTagText(value: String?) {
        if (value != null && value.isNotEmpty()) {
            ship_tag_et.setText(value)
            if (formState.isAutoscan) saveIfBothFilled()
            manifestViewModel.setRemarks(null)
        }
    }

    /**
     * While loading, the icon and frame listeners are swapped for no-ops and the keyboard is
     * hidden. When loading ends the real listeners are restored and the progress indicator is
     * hidden. A null value changes nothing.
     */
    private fun setLoading(isLoading: Boolean?) {
        isLoading?.let {
            if (it) {
                setLoadingListeners()
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            } else {
                setIconListeners()
                (activity as MainActivity).hideProgress()
            }
        }
    }

    /**
     * Every non-empty message is shown as a snackbar, but the form is reset only when it contains
     * the success string, compared case-insensitively. Clearing afterwards stops a re-delivery
     * from showing it again.
     */
    private fun showMessage(message: String?) {
        message?.let {
            if (it.isNotEmpty()) {
                (activity as MainActivity).showSnackbar(it)
                if (it.contains(getString(R.string.success), true)) resetForm()
                transferViewModel.clearSaveMessage()
            }
        }
    }

    private fun onSaveClick(v: View) = saveTransfer(false)

    /**
     * Both drum id and manifest must be non-blank after trimming; the ship tag may be empty. The
     * trimmed drum id is passed as both the first and fourth constructor arguments.
     */
    private fun saveTransfer(updateLocalDb: Boolean) {
        val drumId = sandia_drum_to_manifest_drum_id.text?.trim().toString()
        if (drumId.isEmpty() || sandia_drum_to_manifest_manifest.text?.trim().toString().isEmpty()) {
            transferViewModel.errorMessage.value = getString(R.string.transfer_empty_fields)
        } else {
            val drum = SandiaDrumToManifest(
                sandia_drum_to_manifest_drum_id.text?.trim().toString(),
                sandia_drum_to_manifest_manifest.text?.trim().toString(),
                ship_tag_et.text?.trim().toString(), drumId)
            transferViewModel.saveDrumItem(drum, updateLocalDb)
        }
    }

    /**
     * Also called when loading ends, to undo setLoadingListeners.
     */
    private fun setIconListeners() {
        clear_fields_bt.setOnClickListener { onClearClick(it) }
        drum_picker_image.setOnClickListener { onDrumIconClick(it) }
        manifest_picker_img.setOnClickListener { onManifestIconClick(it) }
        ship_tag_picker_img.setOnClickListener { onShipTagIconClick(it) }
        save_frame.setOnClickListener { onFrameClick(it) }
    }

    private fun onClearClick(v: View?) = clearFields()

    /**
     * The current flag and the trimmed text are sent on every click. Only a click made while the
     * flag is true starts a cooldown, so a second click within 90 seconds sends false.
     */
    private fun onDrumIconClick(v: View?) {
        transferViewModel.loadDrums(drumReady,
            sandia_drum_to_manifest_drum_id.text.toString().trim())
        if (drumReady) startCooldown(ItemType.Drum)
    }

    private fun onManifestIconClick(v: View?) {
        transferViewModel.loadManifests(manifestReady, sandia_drum_to_manifest_manifest.text.toString().trim())
        if (manifestReady) startCooldown(ItemType.Manifest)
    }

    private fun onShipTagIconClick(v: View?) {
        transferViewModel.loadShipTags(shipTagReady, ship_tag_et.text.toString().trim())
        if (shipTagReady) startCooldown(ItemType.ShipTag)
    }

    /**
     * Opens the saved-items screen through the host's navigation listener rather than a fragment
     * transaction here.
     */
    private fun onFrameClick(v: View?) {
        val fragment = SavedDrumToManifestFragment()
        listener.onFragmentRequested(fragment)
    }

    private fun showDrumPicker(items: List<SandiaDrum>) {
        val title = getString(R.string.drums)
        // In multiple-values mode the picked drum id is appended after ", " to any existing text;
        // otherwise it replaces the field.
        DialogHelper.showSearchDialog(requireActivity(), title, items, onItemSelected = {
            if (formState.isTransferMultipleValues) {
                val currentText = sandia_drum_to_manifest_drum_id.text?.trim().toString()
                if (currentText.isNotEmpty()) {
                    val combinedText = "$currentText, ${it.drumId}"
                    sandia_drum_to_manifest_drum_id.setText(combinedText)
                } else sandia_drum_to_manifest_drum_id.setText(it.drumId)
            } else sandia_drum_to_manifest_drum_id.setText(it.drumId)
        })
        // Cleared right after the dialog opens, so the list does not reopen the picker when the
        // observer fires again.
        transferViewModel.clearDrums()
    }

    private fun showManifestPicker(items: List<Manifest>) {
        val title = getString(R.string.manifests)
        // The manifest field takes the picked item's mStDoc value.
        DialogHelper.showSearchDialog(requireActivity(), title, items, onItemSelected = {
            sandia_drum_to_manifest_manifest.setText(it.mStDoc)
        })
        transferViewModel.clearManifests()
    }

    private fun showShipTagPicker(items: List<ShipTag>) {
        val title = getString(R.string.ship_tags)
        DialogHelper.showSearchDialog(requireActivity(), title, items, onItemSelected = {
            ship_tag_et.setText(it.shipTag)
        })
        transferViewModel.clearShipTags()
    }

    /**
     * In ship-tag mode the panel title is set to the ship tag info text; otherwise result_tv keeps
     * the text it already has.
     */
    private fun showResultPanel() {
        if (formState.isShowShipTagInDrumToManifestTransfer) {
            result_tv.text = getString(R.string.ship_tag_info_panel)
        }
        result_tv.visibility = View.VISIBLE
        server_name_tv.visibility = View.VISIBLE
        server_name_header_tv.visibility = View.VISIBLE
        server_name_view.visibility = View.VISIBLE
        order_tv.visibility = View.VISIBLE
        order_header_tv.visibility = View.VISIBLE
        order_view.visibility = View.VISIBLE
        customer_tv.visibility = View.VISIBLE
        customer_header_tv.visibility = View.VISIBLE
        customer_view.visibility = View.VISIBLE
        ship_tag_result_tv.visibility = View.VISIBLE
        ship_tag_header_tv.visibility = View.VISIBLE
    }

    // Blocks a new lookup of the same type for 90 seconds
    private fun startCooldown(type: ItemType) {
        // Each type posts its own reset on the main looper after 90000 ms, which is 90 seconds, so
        // the three cooldowns run independently.
        if (type == ItemType.Drum) {
            drumReady = false
            Handler(Looper.getMainLooper()).postDelayed({ resetDrumCooldown() }, 90000)
        } else if (type == ItemType.Manifest) {
            manifestReady = false
            Handler(Looper.getMainLooper()).postDelayed({ resetManifestCooldown() }, 90000)
        } else if (type == ItemType.ShipTag) {
            shipTagReady = false
            Handler(Looper.getMainLooper()).postDelayed({ resetShipTagCooldown() }, 90000)
        }
    }

    /**
     * Run on the main looper by startCooldown's delayed posts, and they only set the flag.
     */
    private fun resetDrumCooldown() { drumReady = true }
    private fun resetManifestCooldown() { manifestReady = true }
    private fun resetShipTagCooldown() { shipTagReady = true }

    // Icon clicks do nothing while loading
    private fun setLoadingListeners() {
        // Empty listeners replace the real ones while loading; setIconListeners puts them back.
        clear_fields_bt.setOnClickListener { }
        drum_picker_image.setOnClickListener { }
        manifest_picker_img.setOnClickListener { }
        ship_tag_picker_img.setOnClickListener { }
        save_frame.setOnClickListener { }
    }

    // The layout's views, looked up by their ids.
    private val action_back: ImageView get() = requireView().findViewById(R.id.action_back)
    /**
     * Each getter calls findViewById again on every access, and requireView throws if the view
     * does not exist, so these work only between onCreateView and onDestroyView.
     */
    private val sandia_drum_to_manifest_drum_id: TextInputEditText get() = requireView().findViewById(R.id.sandia_drum_to_manifest_drum_id)
    private val sandia_drum_to_manifest_manifest: TextInputEditText get() = requireView().findViewById(R.id.sandia_drum_to_manifest_manifest)
    private val ship_tag_et: TextInputEditText get() = requireView().findViewById(R.id.ship_tag_et)
    private val layout_ship_tag_edit_text: TextInputLayout get() = requireView().findViewById(R.id.layout_ship_tag_edit_text)
    private val validate_action_bt: MaterialButton get() = requireView().findViewById(R.id.validate_action_bt)
    private val result_tv: TextView get() = requireView().findViewById(R.id.result_tv)
    private val server_name_header_tv: TextView get() = requireView().findViewById(R.id.server_name_header_tv)
    private val server_name_tv: TextView get() = requireView().findViewById(R.id.server_name_tv)
    private val server_name_view: View get() = requireView().findViewById(R.id.server_name_view)
    private val order_header_tv: TextView get() = requireView().findViewById(R.id.order_header_tv)
    private val order_tv: TextView get() = requireView().findViewById(R.id.order_tv)
    private val order_view: View get() = requireView().findViewById(R.id.order_view)
    private val customer_header_tv: TextView get() = requireView().findViewById(R.id.customer_header_tv)
    private val customer_tv: TextView get() = requireView().findViewById(R.id.customer_tv)
    private val customer_view: View get() = requireView().findViewById(R.id.customer_view)
    private val ship_tag_header_tv: TextView get() = requireView().findViewById(R.id.ship_tag_header_tv)
    private val ship_tag_result_tv: TextView get() = requireView().findViewById(R.id.ship_tag_result_tv)
    private val ship_tag_list_header_tv: TextView get() = requireView().findViewById(R.id.ship_tag_list_header_tv)
    private val ship_tag_no_result_tv: TextView get() = requireView().findViewById(R.id.ship_tag_no_result_tv)
    private val ship_tag_list_rv: RecyclerView get() = requireView().findViewById(R.id.ship_tag_list_rv)
    private val save_count: TextView get() = requireView().findViewById(R.id.save_count)
    private val save_frame: FrameLayout get() = requireView().findViewById(R.id.save_frame)
    private val clear_fields_bt: ImageView get() = requireView().findViewById(R.id.clear_fields_bt)
    private val drum_picker_image: ImageView get() = requireView().findViewById(R.id.drum_picker_image)
    private val manifest_picker_img: ImageView get() = requireView().findViewById(R.id.manifest_picker_img)
    private val ship_tag_picker_img: ImageView get() = requireView().findViewById(R.id.ship_tag_picker_img)

    companion object Factory {
        // Stores the item under the "passedItem" key that setupViews reads to fill all three
        // fields.
        fun newInstance(passedItem: SandiaDrumToManifest): SandiaDrumToManifestFragment {
            val fragment = SandiaDrumToManifestFragment()
            val args = Bundle()
            args.putSerializable("passedItem", passedItem)
            fragment.arguments = args
            return fragment
        }
    }
}
