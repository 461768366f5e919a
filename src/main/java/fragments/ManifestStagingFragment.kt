/*
 * Drives a form that stages a drum against a manifest document and a ship tag, where each value
 * can be typed, scanned or picked from a search dialog. Scanned values arrive through the shared
 * FormFieldsViewModel, and search results and save outcomes arrive through WasteManifestViewModel
 * LiveData. Each observer acts on a value and then clears it in the view model, so a value
 * redelivered to a new observer does not repeat its effect. Saving builds a ManifestStaging from
 * the three trimmed fields; a duplicate prompts the user, and a yes saves again with replace set.
 * Click listeners are swapped for empty ones while loading, and onResume turns the activity's
 * floating button into the save action.
 */
package fragments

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Manifest
import com.talnelin.waste.model.entity.ManifestStaging
import com.talnelin.waste.model.entity.SandiaDrum
import com.talnelin.waste.model.entity.ShipTag
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import app.res.ViewIds
import app.adapter.PreassignedDrumAdapter
import app.di.DateTimePickers
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.viewmodel3.FormFieldsViewModel
import app.audit.WasteManifestViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.navigation.NavigationListener
import app.sandia.SavedManifestStagingFragment

class ManifestStagingFragment : Fragment() {

    /**
     * Assigned in onAttach, so the host activity must implement NavigationListener before any
     * click handler uses it.
     */
    private lateinit var listener: NavigationListener
    /**
     * Scoped to this fragment, while transferViewModel is shared through the activity, so scan
     * results set elsewhere reach the observers below.
     */
    private val stagingViewModel: WasteManifestViewModel by viewModel()
    private val transferViewModel: FormFieldsViewModel by sharedViewModel()

    /**
     * Assigned only in onResume; onDestroyView calls hide on it and relies on onResume having run
     * first.
     */
    private lateinit var fab: FloatingActionButton
    /**
     * Lazy because requireActivity only succeeds once the fragment is attached; its first use
     * comes in setupInputs, after the view exists.
     */
    private val activityHelper by lazy { PreferencesStore(requireActivity()) }

    /**
     * Each flag is passed to the matching load call as permission for a fresh request. After a
     * request made while the flag is true, startCooldown holds the flag at false for 90 seconds.
     */
    private var canRequestDrum = true
    private var canRequestShipTag = true
    private var canRequestManifest = true
    /**
     * Ship tag for which info was last requested; it feeds the info panel title, and an empty
     * value leaves the title as it was.
     */
    private var lastShipTag = ""

    /**
     * Runs after a success message. The drum field is always emptied, while manifest and ship tag
     * are kept for the next drum unless the preference asks to clear them too.
     */
    private fun clearFormFields() {
        requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_drum_id).setText("")
        if (activityHelper.isTransferDeleteSecondField) {
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_manifest_id).setText("")
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_ship_tag).setText("")
        }
        if (activityHelper.isAutoscan)
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_drum_id).requestFocus()
    }

    /**
     * Checks only drum and ship tag. If the manifest is empty, saveStaging still runs and shows
     * the empty-fields error; for example, drum "D1" with ship tag "T1" and no manifest gives that
     * error rather than a save.
     */
    private fun submitIfFilled() {
        if (requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_drum_id).text.toString().trim().isNotEmpty() &&
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_ship_tag).text.toString().trim().isNotEmpty()) {
            saveStaging()
        }
    }

    /**
     * Full reset from the clear button: all three fields, the view model's ship tag options,
     * lastShipTag and the info panel. This differs from clearFormFields, which keeps fields
     * depending on a preference.
     */
    private fun resetForm() {
        KeyboardHelper.hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_drum_id).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_ship_tag).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_manifest_id).setText("")
        stagingViewModel.clearShipTagOptions()
        lastShipTag = ""
        requireView().findViewById<ConstraintLayout>(ViewIds.manifest_staging_info_layout).setVisibility(View.GONE)
    }

    /**
     * Listeners that stay fixed are bound once here; setupClickListeners is also called again by
     * the loading observer to restore the buttons.
     */
    private fun setupInputs() {
        requireView().findViewById<ImageView>(ViewIds.manifest_staging_back).setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }

        setupClickListeners()

        // In autoscan mode, a scanner that ends its input with Enter triggers a save attempt from
        // any of the three fields.
        if (activityHelper.isAutoscan) {
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_drum_id).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitIfFilled()
                }
                // Returning false leaves the key event unconsumed, so the field's default Enter
                // handling still runs after the save attempt.
                false
            }
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_manifest_id).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitIfFilled()
                }
                false
            }
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_ship_tag).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitIfFilled()
                }
                false
            }
        }
    }

    private fun observeViewModels() {
        // While loading, the buttons get empty listeners so searches and navigation cannot be
        // fired twice. The keyboard is hidden and the activity's progress is shown; when loading
        // ends, the real listeners come back.
        stagingViewModel.loading.observe(viewLifecycleOwner) {
            it?.let { isLoading ->
                if (isLoading) {
                    bindEmptyClickListeners()
                    KeyboardHelper.hideKeyboard(this)
                    (activity as MainActivity).showProgress()
                } else {
                    setupClickListeners()
                    (activity as MainActivity).hideProgress()
                }
            }
        }

        stagingViewModel.successMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {

                (activity as MainActivity).showSnackbar(it, success = true)

                // The form is cleared only when the message contains the success string, ignoring
                // case; other non-empty messages are shown but leave the fields as they are.
                if (it.contains(getString(R.string.success), true)) {
                    clearFormFields()
                }

                stagingViewModel.clearSuccessMessage()
            }
        }

        stagingViewModel.errorMessage.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                DialogHelper.instance.showMessageDialog(requireActivity(),
                    getString(R.string.error),
                    it,
                    getString(R.string.ok),
                    "", { }, { }, {}
                )
                stagingViewModel.clearErrorMessage()
            }
        }

        // A duplicate opens a yes/no dialog whose yes re-runs saveStaging with replace set to
        // true. The flag is reset at once so the dialog is not shown again on redelivery.
        stagingViewModel.duplicateFound.observe(viewLifecycleOwner) {
            if (it == true) {
                DialogHelper.instance.showMessageDialog(requireActivity(),
                    getString(R.string.item_exists_title),
                    getString(R.string.item_exists_text),
                    getString(R.string.yes),
                    getString(R.string.no),
                    { saveStaging(true) }, { }, { }
                )
                stagingViewModel.resetDuplicateFound()
            }
        }

        // Each list opens a search dialog, and the picker clears the list in the view model
        // straight after, so a redelivered list does not reopen the dialog.
        stagingViewModel.sandiaDrums.observe(viewLifecycleOwner) {
            it?.let {
                showDrumPicker(it)
            }
        }

        stagingViewModel.manifests.observe(viewLifecycleOwner) {
            it?.let {
                showManifestPicker(it)
            }
        }

        stagingViewModel.shipTags.observe(viewLifecycleOwner) {
            it?.let {
                showShipTagPicker(it)
            }
        }

        // The saved-count badge shows the number of stored stagings and is hidden when there are
        // none.
        stagingViewModel.manifestStagings.observe(viewLifecycleOwner) {
            it?.let {
                if(it.isNotEmpty()){
                    requireView().findViewById<TextView>(ViewIds.manifest_staging_saved_count).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.manifest_staging_saved_count).text = it.size.toString()
                }else{
                    requireView().findViewById<TextView>(ViewIds.manifest_staging_saved_count).visibility = View.GONE
                }
            }

        }

        // A non-empty list replaces the adapter and layout manager each time; an empty list leaves
        // whatever list was shown before.
        stagingViewModel.preassignedDrums.observe(viewLifecycleOwner) {
            it?.let {
                if(it.isNotEmpty()){
                    requireView().findViewById<RecyclerView>(ViewIds.manifest_staging_preassigned_list).apply {
                        layoutManager = LinearLayoutManager(activity)
                        setHasFixedSize(true)
                        adapter  = PreassignedDrumAdapter(it)
                    }
                }


            }
        }

        stagingViewModel.shipTagOptions.observe(viewLifecycleOwner) {
            it?.let { data ->
                if(data.size <= 2){
                    requireView().findViewById<ConstraintLayout>(ViewIds.manifest_staging_info_layout).visibility = View.GONE
                    stagingViewModel.errorMessage.setValue(data[0])
                }else{
                    requireView().findViewById<ConstraintLayout>(ViewIds.manifest_staging_info_layout).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.manifest_staging_info_line1).text = data[0]
                    requireView().findViewById<TextView>(ViewIds.manifest_staging_info_line2).text = data[1]
                    requireView().findViewById<TextView>(ViewIds.manifest_staging_info_line3).text = data[2]

                    if(lastShipTag.isNotEmpty()){
                        requireView().findViewById<TextView>(ViewIds.manifest_staging_info_title).text = "${getString(R.string.info_for_ship_tag)} $lastShipTag"
                    }

                    // Asks for the item count for today's date and the ship tag currently in the
                    // field; the result comes back through itemCount.
                    val date = DateTimePickers.currentDate()
                    val value = requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_ship_tag).text?.trim().toString()
                    stagingViewModel.countItems(date, value)
                }
            }
        }

        // The count is written only while the info panel is visible, and only then is it cleared;
        // a count that arrives while the panel is hidden stays in the view model.
        stagingViewModel.itemCount.observe(viewLifecycleOwner) {
            if(!it.isNullOrEmpty()){
                if(requireView().findViewById<ConstraintLayout>(ViewIds.manifest_staging_info_layout).visibility ==  View.VISIBLE){
                    requireView().findViewById<TextView>(ViewIds.manifest_staging_item_count).text = it
                    stagingViewModel.clearItemCount()
                }
            }
        }

        // Any true loading flag from the shared model is simply reset to null; this screen uses
        // its own loading indicator.
        transferViewModel.getLoading().observe(viewLifecycleOwner) {
            if (it == true)
                transferViewModel.setLoading(null)
        }

        // A scanned drum ID arrives through the description value and goes into the drum field; in
        // autoscan mode a save is attempted at once.
        transferViewModel.getDescription().observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_drum_id).setText(it)
                if (activityHelper.isAutoscan)
                    submitIfFilled()
                // Cleared after the submit attempt here, whereas the postcode and remarks
                // observers clear before their submit attempt.
                transferViewModel.setDescription(null)
            }
        }

        // The scanned manifest (manifest_doc) arrives in postcode.
        transferViewModel.getPostcode().observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_manifest_id).setText(it)
                transferViewModel.setPostcode(null)
                if (activityHelper.isAutoscan)
                    submitIfFilled()
            }
        }

        // A scanned ship tag arrives through the remarks value and goes into the ship tag field.
        transferViewModel.getRemarks().observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_ship_tag).setText(it)
                transferViewModel.setRemarks(null)
                if (activityHelper.isAutoscan)
                    submitIfFilled()
            }
        }
    }

    /**
     * replace is false for a normal save and true only when the user confirms overwriting a
     * duplicate.
     */
    private fun saveStaging(replace: Boolean = false) {
        val drumId = requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_drum_id).text.toString().trim()
        val manifestId = requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_manifest_id).text.toString().trim()
        val shipTag = requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_ship_tag).text.toString().trim()

        // All three fields must be non-empty after trimming; otherwise only the empty-fields error
        // is raised and nothing reaches the view model.
        if (drumId.isNotEmpty() && manifestId.isNotEmpty() && shipTag.isNotEmpty()) {

            val staging = ManifestStaging(
                drumId,
                manifestId,
                shipTag,
                DateTimePickers.currentDate(),
                "$drumId${DateTimePickers.currentDate()}" // Drum ID + Date as UID
            )

            stagingViewModel.saveStaging(staging, replace)
        } else
            stagingViewModel.errorMessage.setValue(getString(R.string.transfer_empty_fields))

    }

    private fun showDrumPicker(items: List<SandiaDrum>) {
        DialogHelper.instance.showSearchDialog(requireActivity(), getString(R.string.drums), items
        ) {
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_drum_id).setText(it.drumId)

        }
        // Cleared after the dialog is opened, so the selection callback still has its item even
        // though the LiveData is emptied.
        stagingViewModel.clearSandiaDrums()
    }

    private fun showManifestPicker(items: List<Manifest>) {
        DialogHelper.instance.showSearchDialog(requireActivity(), getString(R.string.manifests), items
        ) {
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_manifest_id).setText(it.mStDoc)
            // The manifest's ship tag fills the ship tag field only when it is non-empty, so a
            // blank one does not wipe a value already entered.
            if(it.shipTag.isNotEmpty()){
                requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_ship_tag).setText(it.shipTag)
            }

        }
        stagingViewModel.clearManifests()
    }

    private fun showShipTagPicker(items: List<ShipTag>) {
        DialogHelper.instance.showSearchDialog(requireActivity(), getString(R.string.ship_tags), items
        ) {
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_ship_tag).setText(it.shipTag)

        }
        stagingViewModel.clearShipTags()
    }

    /**
     * Each branch clears one flag and posts a main-thread callback that sets it back after 90000
     * ms, which is 90 seconds. Any other ItemType leaves every flag unchanged.
     */
    private fun startCooldown(type: ItemType) {
        if(type == ItemType.Drum){
            canRequestDrum = false
            Handler(Looper.getMainLooper()).postDelayed({ canRequestDrum = true }, 90000)
        }
        else if(type == ItemType.ShipTag){
            canRequestShipTag = false
            Handler(Looper.getMainLooper()).postDelayed({ canRequestShipTag = true }, 90000)
        }
        else if(type == ItemType.Manifest){
            canRequestManifest = false
            Handler(Looper.getMainLooper()).postDelayed({ canRequestManifest = true }, 90000)
        }
    }

    /**
     * Replaces every button listener with a no-op during loading; the layout keeps the same
     * buttons, so setupClickListeners can restore them one for one.
     */
    private fun bindEmptyClickListeners() {
        requireView().findViewById<ImageView>(ViewIds.manifest_staging_clear).setOnClickListener { }
        requireView().findViewById<FrameLayout>(ViewIds.manifest_staging_saved).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.manifest_staging_drum_scan).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.manifest_staging_drum_search).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.manifest_staging_ship_tag_scan).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.manifest_staging_ship_tag_search).setOnClickListener { }
        requireView().findViewById<MaterialButton>(ViewIds.manifest_staging_info_button).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.manifest_staging_manifest_scan).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.manifest_staging_manifest_search).setOnClickListener { }
    }

    /**
     * Scan buttons only tell the listener which field label is being scanned; the result comes
     * back later through the shared transferViewModel.
     */
    private fun setupClickListeners() {
        requireView().findViewById<ImageView>(ViewIds.manifest_staging_clear).setOnClickListener {
            resetForm()
        }

        requireView().findViewById<FrameLayout>(ViewIds.manifest_staging_saved).setOnClickListener {
            listener.onFragmentRequested(SavedManifestStagingFragment())
        }

        requireView().findViewById<ImageView>(ViewIds.manifest_staging_drum_scan).setOnClickListener {
            listener.onScanNameSet(getString(R.string.drum_id))
        }

        requireView().findViewById<ImageView>(ViewIds.manifest_staging_drum_search).setOnClickListener {
            // The flag is read before startCooldown runs, so the first click passes true and
            // clicks in the next 90 seconds pass false along with the trimmed drum text.
            stagingViewModel.loadSandiaDrums(canRequestDrum, requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_drum_id).text.toString().trim())
            if(canRequestDrum)
                startCooldown(ItemType.Drum)
        }

        requireView().findViewById<ImageView>(ViewIds.manifest_staging_ship_tag_scan).setOnClickListener {
            listener.onScanNameSet(getString(R.string.ship_tag))
        }

        requireView().findViewById<ImageView>(ViewIds.manifest_staging_ship_tag_search).setOnClickListener {
            stagingViewModel.loadShipTags(canRequestShipTag, requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_ship_tag).text.toString().trim())
            if(canRequestShipTag)
                startCooldown(ItemType.ShipTag)
        }

        // The entered ship tag is remembered for the info panel title before its options are
        // requested; an empty field raises an error instead.
        requireView().findViewById<MaterialButton>(ViewIds.manifest_staging_info_button).setOnClickListener {
            val value = requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_ship_tag).text.toString().trim()

            if(value.isNotEmpty()){
                lastShipTag = value
                stagingViewModel.loadShipTagOptions(value)
            }
            else
                stagingViewModel.errorMessage.setValue(getString(R.string.ship_tag_info_error))
        }

        requireView().findViewById<ImageView>(ViewIds.manifest_staging_manifest_scan).setOnClickListener {
            listener.onScanNameSet(getString(R.string.manifest_doc))
        }

        requireView().findViewById<ImageView>(ViewIds.manifest_staging_manifest_search).setOnClickListener {
            // Same pattern as the drum search, gated by canRequestManifest and using the trimmed
            // manifest text as the query.
            stagingViewModel.loadManifests(canRequestManifest, requireView().findViewById<TextInputEditText>(ViewIds.sandia_manifest_staging_manifest_id).text.toString().trim())
            if(canRequestManifest)
                startCooldown(ItemType.Manifest)

        }
    }

    /**
     * The floating button belongs to the activity, so it is hidden here, and progress is hidden
     * too, so neither outlives this view.
     */
    override fun onDestroyView() {
        fab.hide()
        (activity as MainActivity).hideProgress()
        super.onDestroyView()
    }

    /**
     * The save icon and click action are set on every resume, because other screens may have
     * reassigned the shared floating button.
     */
    override fun onResume() {
        super.onResume()
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        fab.show()

        fab.setOnClickListener{
            saveStaging()
        }

        // The info button is offered only in online mode; offline, the info panel is hidden as
        // well, so stale info is not left on screen.
        if(activityHelper.isOperationModeOnline){
            requireView().findViewById<MaterialButton>(ViewIds.manifest_staging_info_button).visibility = View.VISIBLE
        }else{
            requireView().findViewById<MaterialButton>(ViewIds.manifest_staging_info_button).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(ViewIds.manifest_staging_info_layout).visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupInputs()
        observeViewModels()
    }

    /**
     * A host that does not implement NavigationListener makes attaching fail with a
     * ClassCastException carrying the host's string form.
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
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view.
        return inflater.inflate(R.layout.fragment_sandia_manifest_staging, container, false)
    }
}
