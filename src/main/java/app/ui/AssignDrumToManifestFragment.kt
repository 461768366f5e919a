/*
 * Shows a form for assigning a drum to a manifest and submits it through the activity's floating
 * action button. The form is filled from fragment arguments, from pick-list dialogs and from
 * values pushed into a shared view model. Lookup buttons ask DrumManifestViewModel to load lists,
 * each gated by a per-type flag with a 90-second cooldown. The lists come back through LiveData
 * observers that open search dialogs, and the chosen item is written into text fields. While
 * loading is true the buttons get no-op handlers, and submission validates required fields before
 * calling saveAssignment.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.navigation.NavigationListener
import app.viewmodel3.DrumManifestViewModel
import app.viewmodel3.FormFieldsViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.AssignDrumToManifest
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumSize
import com.talnelin.waste.model.entity.Facility
import com.talnelin.waste.model.entity.Manifest
import com.talnelin.waste.model.entity.Profile
import com.talnelin.waste.model.entity.Unit
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Relies on Android calling onAttach, onCreateView, onViewCreated and onStart in that order.
 * listener is set before any click can use it, and the view exists before populateFromArguments
 * and observeViewModels call requireView.
 */
class AssignDrumToManifestFragment : Fragment() {

    /**
     * Obtained with Koin's sharedViewModel, so the instance is scoped to the host activity and
     * shared with other fragments there; its description, email and postcode values are read here
     * as incoming drum, profile and manifest text.
     */
    private val profileViewModel: FormFieldsViewModel by sharedViewModel()
    /**
     * Scoped to this fragment through Koin's viewModel; it holds the lookup lists, status messages
     * and saved assignments observed in observeViewModels.
     */
    private val assignViewModel: DrumManifestViewModel by viewModel()
    /**
     * Each flag is passed to the matching load call. A flag goes false when its cooldown starts
     * and back to true when its timer fires, so while false a tap still calls the loader but
     * passes false and starts no new timer.
     */
    private var drumSaveEnabled = true
    private var unitSaveEnabled = true
    private var profileSaveEnabled = true
    private var facilitySaveEnabled = true
    private var manifestSaveEnabled = true
    private var drumSizeSaveEnabled = true
    /**
     * Set in onAttach from the host context; onAttach throws if the host does not implement
     * NavigationListener.
     */
    private lateinit var listener: NavigationListener
    /**
     * Taken from the activity in onStart and hidden in onDestroyView.
     */
    private lateinit var fab: FloatingActionButton

    companion object {
        /**
         * Stores the item under the key "item", which populateFromArguments reads back to prefill
         * the form; putSerializable only accepts it because the entity is Serializable.
         */
        fun newInstance(item: AssignDrumToManifest): AssignDrumToManifestFragment {
            return AssignDrumToManifestFragment().apply {
                arguments = Bundle().apply { putSerializable("item", item) }
            }
        }
    }

    /**
     * Passes the current flag and the trimmed manifest text to loadManifests, then starts the
     * cooldown only if the flag was true, so at most one timer per type is pending. Example: a tap
     * at 0 s starts it, and taps before 90 s pass false.
     */
    private fun onSaveManifestClick(view: View) {
        assignViewModel.loadManifests(manifestSaveEnabled,
            requireView().findViewById<TextInputEditText>(R.id.etManifest).text.toString().trim())
        if (manifestSaveEnabled) startSaveCooldown(ItemType.Manifest)
    }

    /**
     * Opens a searchable dialog of size codes and writes the chosen size into etDrumSize; the view
     * model's list is cleared as soon as the dialog is shown, not after a choice is made.
     */
    private fun showSizeCodePicker(list: List<DrumSize>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.size_codes),
            list,
            { item -> requireView().findViewById<TextInputEditText>(R.id.etDrumSize).setText(item.size) }
        )
        assignViewModel.clearDrumSizes()
    }

    /**
     * A chosen drum fills drum id, profile and unit unconditionally. Quantity is overwritten only
     * when the drum carries one, so a quantity already typed survives picking a drum with an empty
     * quantity.
     */
    private fun showDrumPicker(list: List<Drum>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.drums),
            list,
            { item ->
                requireView().findViewById<TextInputEditText>(R.id.etDrum).setText(item.drumId)
                requireView().findViewById<TextInputEditText>(R.id.etProfile).setText(item.profile)
                if (item.quantity.isNotEmpty())
                    requireView().findViewById<TextInputEditText>(R.id.etQuantity).setText(item.quantity)
                requireView().findViewById<TextInputEditText>(R.id.etUnit).setText(item.unit)
            }
        )
        assignViewModel.clearDrums()
    }

    private fun showFacilityPicker(list: List<Facility>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.facilities),
            list,
            { item ->
                requireView().findViewById<TextInputEditText>(R.id.etFacility).setText(item.name)
            }
        )
        assignViewModel.clearFacilities()
    }

    /**
     * Writes the manifest's mStDoc into etManifest, the same field validateAndSubmit requires to
     * be non-empty.
     */
    private fun showManifestPicker(list: List<Manifest>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.manifests),
            list,
            { item -> requireView().findViewById<TextInputEditText>(R.id.etManifest).setText(item.mStDoc) }
        )
        assignViewModel.clearManifests()
    }

    private fun showProfilePicker(list: List<Profile>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.profiles),
            list,
            { item -> requireView().findViewById<TextInputEditText>(R.id.etProfile).setText(item.code) }
        )
        assignViewModel.clearProfiles()
    }

    private fun showUnitPicker(list: List<Unit>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.units),
            list,
            { item -> requireView().findViewById<TextInputEditText>(R.id.etUnit).setText(item.name) }
        )
        assignViewModel.clearUnits()
    }

    // Clears the reload flag for the given list type and sets it again after 90 seconds.
    private fun startSaveCooldown(type: ItemType) {
        // Any other ItemType returns without clearing a flag or posting a timer. The Handler uses
        // the main looper, so each re-enable runs on the UI thread, where the click handlers read
        // the flags.
        when (type) {
            ItemType.Drum -> {
                drumSaveEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enableDrumSave() }, 90000)
            }
            ItemType.Units -> {
                unitSaveEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enableUnitSave() }, 90000)
            }
            ItemType.Profiles -> {
                profileSaveEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enableProfileSave() }, 90000)
            }
            ItemType.Facilities -> {
                facilitySaveEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enableFacilitySave() }, 90000)
            }
            ItemType.Manifest -> {
                manifestSaveEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enableManifestSave() }, 90000)
            }
            ItemType.DrumSize -> {
                drumSizeSaveEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enableDrumSizeSave() }, 90000)
            }
            else -> return
        }
    }

    /**
     * Timer callbacks only; each sets one flag back to true and does nothing else.
     */
    private fun enableDrumSave() { drumSaveEnabled = true }
    private fun enableUnitSave() { unitSaveEnabled = true }
    private fun enableProfileSave() { profileSaveEnabled = true }
    private fun enableFacilitySave() { facilitySaveEnabled = true }
    private fun enableManifestSave() { manifestSaveEnabled = true }
    private fun enableDrumSizeSave() { drumSizeSaveEnabled = true }

    /**
     * Called from handleSuccessMessage when the message contains the success string.
     */
    private fun resetAfterSuccess() {
        KeyboardHelper.hideKeyboard(this)
        clearAllFields()
    }

    /**
     * Empties all nine input fields, including the optional drum count, size and facility that
     * validateAndSubmit does not check.
     */
    private fun clearAllFields() {
        KeyboardHelper.hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(R.id.etDrum).setText("")
        requireView().findViewById<TextInputEditText>(R.id.etProfile).setText("")
        requireView().findViewById<TextInputEditText>(R.id.etQuantity).setText("")
        requireView().findViewById<TextInputEditText>(R.id.etUnit).setText("")
        requireView().findViewById<TextInputEditText>(R.id.etDrumCount).setText("")
        requireView().findViewById<TextInputEditText>(R.id.etDrumSize).setText("")
        requireView().findViewById<TextInputEditText>(R.id.etFacility).setText("")
        requireView().findViewById<TextInputEditText>(R.id.etManifest).setText("")
        requireView().findViewById<TextInputEditText>(R.id.etManifestItem).setText("")
    }

    // While a request is running, the buttons get handlers that do nothing.
    private fun bindActionClickListeners() {
        // The views match those in bindNavigationClickListeners, so every button bound there is
        // replaced here; ivBack is bound once in populateFromArguments and keeps working while
        // loading.
        requireView().findViewById<TextView>(R.id.tvDrumCount).setOnClickListener { view -> onCountLabelClick(view) }
        requireView().findViewById<ImageView>(R.id.ivDrumIcon).setOnClickListener { view -> onDrumIconClick(view) }
        requireView().findViewById<ImageView>(R.id.ivDrumSizeIcon).setOnClickListener { view -> onDrumSizeIconClick(view) }
        requireView().findViewById<ImageView>(R.id.ivDrumSizeAdd).setOnClickListener { view -> onDrumSizeAddClick(view) }
        requireView().findViewById<ImageView>(R.id.ivDrumAdd).setOnClickListener { view -> onDrumAddClick(view) }
        requireView().findViewById<ImageView>(R.id.ivProfileIcon).setOnClickListener { view -> onProfileIconClick(view) }
        requireView().findViewById<ImageView>(R.id.ivProfileAdd).setOnClickListener { view -> onProfileAddClick(view) }
        requireView().findViewById<ImageView>(R.id.ivUnitAdd).setOnClickListener { view -> onUnitAddClick(view) }
        requireView().findViewById<ImageView>(R.id.ivUnitIcon).setOnClickListener { view -> onUnitIconClick(view) }
        requireView().findViewById<ImageView>(R.id.ivFacilityIcon).setOnClickListener { view -> onFacilityIconClick(view) }
        requireView().findViewById<ImageView>(R.id.ivManifestIcon).setOnClickListener { view -> onManifestIconClick(view) }
        requireView().findViewById<ImageView>(R.id.ivManifestAdd).setOnClickListener { view -> onManifestAddClick(view) }
    }

    /**
     * Working handlers, bound at view creation and again whenever loading turns false. The mapping
     * goes by view id: ivUnitIcon loads drum sizes, ivFacilityIcon loads facilities, tvDrumCount
     * opens the saved list and ivDrumIcon clears the form.
     */
    private fun bindNavigationClickListeners() {
        requireView().findViewById<TextView>(R.id.tvDrumCount).setOnClickListener { view -> onItemsListClick(view) }
        requireView().findViewById<ImageView>(R.id.ivDrumIcon).setOnClickListener { view -> onClearClick(view) }
        requireView().findViewById<ImageView>(R.id.ivDrumSizeIcon).setOnClickListener { view -> onDrumIdHelpClick(view) }
        requireView().findViewById<ImageView>(R.id.ivDrumSizeAdd).setOnClickListener { view -> onDrumRefreshClick(view) }
        requireView().findViewById<ImageView>(R.id.ivDrumAdd).setOnClickListener { view -> onSaveDrumClick(view) }
        requireView().findViewById<ImageView>(R.id.ivProfileIcon).setOnClickListener { view -> onProfileHelpClick(view) }
        requireView().findViewById<ImageView>(R.id.ivProfileAdd).setOnClickListener { view -> onSaveProfileClick(view) }
        requireView().findViewById<ImageView>(R.id.ivUnitAdd).setOnClickListener { view -> onSaveUnitClick(view) }
        requireView().findViewById<ImageView>(R.id.ivUnitIcon).setOnClickListener { view -> onSaveDrumSizeClick(view) }
        requireView().findViewById<ImageView>(R.id.ivFacilityIcon).setOnClickListener { view -> onSaveFacilityClick(view) }
        requireView().findViewById<ImageView>(R.id.ivManifestIcon).setOnClickListener { view -> onManifestHelpClick(view) }
        requireView().findViewById<ImageView>(R.id.ivManifestAdd).setOnClickListener { view -> onSaveManifestClick(view) }
    }

    /**
     * Hands a new SavedAssignDrumFragment to the host through the listener.
     */
    private fun onItemsListClick(view: View) {
        listener.onFragmentRequested(SavedAssignDrumFragment())
    }

    private fun onClearClick(view: View) {
        clearAllFields()
    }

    /**
     * Passes the drum id label to the host through onScanNameSet; profile and manifest document
     * use the same pattern.
     */
    private fun onDrumIdHelpClick(view: View) {
        listener.onScanNameSet(getString(R.string.drum_id))
    }

    /**
     * Calls loadUser rather than a drum loader; the drum list itself is requested by
     * onSaveDrumClick.
     */
    private fun onDrumRefreshClick(view: View) {
        assignViewModel.loadUser()
    }

    /**
     * Same gating as onSaveManifestClick, with the trimmed drum id as the argument.
     */
    private fun onSaveDrumClick(view: View) {
        assignViewModel.loadDrums(drumSaveEnabled,
            requireView().findViewById<TextInputEditText>(R.id.etDrum).text.toString().trim())
        if (drumSaveEnabled) startSaveCooldown(ItemType.Drum)
    }

    private fun onProfileHelpClick(view: View) {
        listener.onScanNameSet(getString(R.string.profile))
    }

    private fun onSaveProfileClick(view: View) {
        assignViewModel.loadProfiles(profileSaveEnabled,
            requireView().findViewById<TextInputEditText>(R.id.etProfile).text.toString().trim())
        if (profileSaveEnabled) startSaveCooldown(ItemType.Profiles)
    }

    /**
     * Units are requested with the flag only; no field text is passed.
     */
    private fun onSaveUnitClick(view: View) {
        assignViewModel.loadUnits(unitSaveEnabled)
        if (unitSaveEnabled) startSaveCooldown(ItemType.Units)
    }

    private fun onSaveDrumSizeClick(view: View) {
        assignViewModel.loadDrumSizes(drumSizeSaveEnabled,
            requireView().findViewById<TextInputEditText>(R.id.etDrumSize).text.toString().trim())
        if (drumSizeSaveEnabled) startSaveCooldown(ItemType.DrumSize)
    }

    private fun onSaveFacilityClick(view: View) {
        assignViewModel.loadFacilities(facilitySaveEnabled,
            requireView().findViewById<TextInputEditText>(R.id.etFacility).text.toString().trim())
        if (facilitySaveEnabled) startSaveCooldown(ItemType.Facilities)
    }

    private fun onManifestHelpClick(view: View) {
        listener.onScanNameSet(getString(R.string.manifest_doc))
    }

    private fun onCountLabelClick(v: View) {}
    private fun onDrumIconClick(v: View) {}
    private fun onDrumSizeIconClick(v: View) {}
    private fun onDrumSizeAddClick(v: View) {}
    private fun onDrumAddClick(v: View) {}
    private fun onProfileIconClick(v: View) {}
    private fun onProfileAddClick(v: View) {}
    private fun onUnitAddClick(v: View) {}
    private fun onUnitIconClick(v: View) {}
    private fun onFacilityIconClick(v: View) {}
    private fun onManifestIconClick(v: View) {}
    private fun onManifestAddClick(v: View) {}

    /**
     * The FAB always submits with include set to false; the true case comes only from the
     * item-exists dialog.
     */
    private fun onFabClick(view: View) { validateAndSubmit(false) }

    /**
     * Checks profile, quantity, unit, manifest and manifest item in that order and stops at the
     * first blank one, setting errorMessage so handleErrorMessage shows it in a dialog. Example:
     * profile "P1" and quantity "  " give no_quantity, and unit is not checked. Drum, drum count,
     * size and facility may stay blank.
     */
    private fun validateAndSubmit(include: Boolean) {
        when {
            requireView().findViewById<TextInputEditText>(R.id.etProfile).text.toString().trim().isEmpty() ->
                assignViewModel.errorMessage.value = getString(R.string.no_profile)

            requireView().findViewById<TextInputEditText>(R.id.etQuantity).text.toString().trim().isEmpty() ->
                assignViewModel.errorMessage.value = getString(R.string.no_quantity)

            requireView().findViewById<TextInputEditText>(R.id.etUnit).text.toString().trim().isEmpty() ->
                assignViewModel.errorMessage.value = getString(R.string.no_unit)

            requireView().findViewById<TextInputEditText>(R.id.etManifest).text.toString().trim().isEmpty() ->
                assignViewModel.errorMessage.value = getString(R.string.no_manifest)

            requireView().findViewById<TextInputEditText>(R.id.etManifestItem).text.toString().trim().isEmpty() ->
                assignViewModel.errorMessage.value = getString(R.string.no_manifest_item)

            else -> {
                // Arguments are positional and read in the same field order that
                // populateFromArguments writes, with count before size; reordering either side
                // swaps values between fields.
                val item = AssignDrumToManifest(
                    requireView().findViewById<TextInputEditText>(R.id.etDrum).text.toString().trim(),
                    requireView().findViewById<TextInputEditText>(R.id.etProfile).text.toString().trim(),
                    requireView().findViewById<TextInputEditText>(R.id.etQuantity).text.toString().trim(),
                    requireView().findViewById<TextInputEditText>(R.id.etUnit).text.toString().trim(),
                    requireView().findViewById<TextInputEditText>(R.id.etDrumCount).text.toString().trim(),
                    requireView().findViewById<TextInputEditText>(R.id.etDrumSize).text.toString().trim(),
                    requireView().findViewById<TextInputEditText>(R.id.etFacility).text.toString().trim(),
                    requireView().findViewById<TextInputEditText>(R.id.etManifest).text.toString().trim(),
                    requireView().findViewById<TextInputEditText>(R.id.etManifestItem).text.toString().trim()
                )
                // include is forwarded unchanged to the view model.
                assignViewModel.saveAssignment(item, include)
            }
        }
    }

    /**
     * Runs from onViewCreated, so requireView succeeds. Binds the back button and the working
     * handlers before any loading value arrives, then prefills the form from the "item" argument
     * if present.
     */
    private fun populateFromArguments() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener { view -> navigateBack(view) }
        bindNavigationClickListeners()

        // arguments is null for an instance not built by newInstance; the key check and the
        // nullable cast leave the form empty in those cases.
        if (arguments != null && requireArguments().containsKey("item")) {
            val item = requireArguments().getSerializable("item") as AssignDrumToManifest?
            if (item != null) {
                requireView().findViewById<TextInputEditText>(R.id.etDrum).setText(item.drumId)
                requireView().findViewById<TextInputEditText>(R.id.etProfile).setText(item.profile)
                requireView().findViewById<TextInputEditText>(R.id.etQuantity).setText(item.quantity)
                requireView().findViewById<TextInputEditText>(R.id.etUnit).setText(item.unit)
                // The item's size goes into the drum count field and sizeUnit into the drum size
                // field.
                requireView().findViewById<TextInputEditText>(R.id.etDrumCount).setText(item.size)
                requireView().findViewById<TextInputEditText>(R.id.etDrumSize).setText(item.sizeUnit)
                requireView().findViewById<TextInputEditText>(R.id.etFacility).setText(item.facility)
                requireView().findViewById<TextInputEditText>(R.id.etManifest).setText(item.manifestDoc)
                requireView().findViewById<TextInputEditText>(R.id.etManifestItem).setText(item.manifestItem)
            }
        }
    }

    /**
     * Pops the activity's fragment back stack; the safe calls make it do nothing when the fragment
     * has no activity.
     */
    private fun navigateBack(view: View) { activity?.supportFragmentManager?.popBackStack() }

    /**
     * All observers use viewLifecycleOwner, so they stop with the view and are added again if the
     * view is recreated.
     */
    private fun observeViewModels() {
        assignViewModel.loading.observe(viewLifecycleOwner) { handleLoadingState(it) }
        assignViewModel.successMessage.observe(viewLifecycleOwner) { handleSuccessMessage(it) }
        assignViewModel.errorMessage.observe(viewLifecycleOwner) { handleErrorMessage(it) }
        assignViewModel.drumAssigned.observe(viewLifecycleOwner) { handleItemExists(it) }
        assignViewModel.drums.observe(viewLifecycleOwner) { handleDrumList(it) }
        assignViewModel.profiles.observe(viewLifecycleOwner) { handleProfileList(it) }
        assignViewModel.units.observe(viewLifecycleOwner) { handleUnitList(it) }
        assignViewModel.drumSizes.observe(viewLifecycleOwner) { handleSizeCodeList(it) }
        assignViewModel.facilities.observe(viewLifecycleOwner) { handleFacilityList(it) }
        assignViewModel.manifests.observe(viewLifecycleOwner) { handleManifestList(it) }
        assignViewModel.serverMessage.observe(viewLifecycleOwner) { handleDrumIdResult(it) }
        assignViewModel.selectedDrum.observe(viewLifecycleOwner) { handleDrumLoaded(it) }
        assignViewModel.assignments.observe(viewLifecycleOwner) { updateItemCount(it) }
        // Values in the shared view model are used once: each handler writes the text and resets
        // the source to null, and a null then fails the handler's check.
        profileViewModel.getLoading().observe(viewLifecycleOwner) { handleResetRequest(it) }
        profileViewModel.getDescription().observe(viewLifecycleOwner) { handleDrumIdMessage(it) }
        profileViewModel.getEmail().observe(viewLifecycleOwner) { handleProfileMessage(it) }
        profileViewModel.getPostcode().observe(viewLifecycleOwner) { handleManifestMessage(it) }
    }

    private fun handleProfileList(list: List<Profile>?) { list?.let { showProfilePicker(it) } }
    private fun handleUnitList(list: List<Unit>?) { list?.let { showUnitPicker(it) } }
    private fun handleSizeCodeList(list: List<DrumSize>?) { list?.let { showSizeCodePicker(it) } }
    private fun handleFacilityList(list: List<Facility>?) { list?.let { showFacilityPicker(it) } }
    private fun handleManifestList(list: List<Manifest>?) { list?.let { showManifestPicker(it) } }

    /**
     * Writes the server message into the drum field, then clears it in the view model.
     */
    private fun handleDrumIdResult(message: String?) {
        message?.let {
            requireView().findViewById<TextInputEditText>(R.id.etDrum).setText(it)
            assignViewModel.clearServerMessage()
        }
    }

    /**
     * Fills only those of profile, quantity and unit that the drum has non-empty, leaving the
     * others as typed, then clears selectedDrum.
     */
    private fun handleDrumLoaded(drum: Drum?) {
        drum?.let {
            if (it.profile.isNotEmpty())
                requireView().findViewById<TextInputEditText>(R.id.etProfile).setText(it.profile)
            if (it.quantity.isNotEmpty())
                requireView().findViewById<TextInputEditText>(R.id.etQuantity).setText(it.quantity)
            if (it.unit.isNotEmpty())
                requireView().findViewById<TextInputEditText>(R.id.etUnit).setText(it.unit)
            assignViewModel.clearSelectedDrum()
        }
    }

    /**
     * Example: three saved items show "3" on tvDrumCount, and an empty list hides it; null leaves
     * it unchanged.
     */
    private fun updateItemCount(items: List<AssignDrumToManifest>?) {
        items?.let {
            val hasItems = it.isNotEmpty()
            if (hasItems) {
                requireView().findViewById<TextView>(R.id.tvDrumCount).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvDrumCount).text = it.size.toString()
            } else requireView().findViewById<TextView>(R.id.tvDrumCount).visibility = View.GONE
        }
    }

    /**
     * Resets a true loading value in the shared view model to null; false and null are ignored.
     */
    private fun handleResetRequest(value: Boolean?) {
        if (value == true) profileViewModel.setLoading(null)
    }

    /**
     * The drum id fills etDrum and is passed to fetchDrum; handleDrumLoaded applies any drum later
     * emitted on selectedDrum.
     */
    private fun handleDrumIdMessage(message: String?) {
        if (message != null && message.isNotEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.etDrum).setText(message)
            assignViewModel.fetchDrum(message)
            profileViewModel.setDescription(null)
        }
    }

    private fun handleProfileMessage(message: String?) {
        if (message != null && message.isNotEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.etProfile).setText(message)
            profileViewModel.setEmail(null)
        }
    }

    private fun handleManifestMessage(message: String?) {
        if (message != null && message.isNotEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.etManifest).setText(message)
            profileViewModel.setPostcode(null)
        }
    }

    /**
     * Hides the keyboard and shows the activity's progress while loading; a null value changes
     * nothing. The casts assume the host is MainActivity.
     */
    private fun handleLoadingState(value: Boolean?) {
        value?.let {
            if (it) {
                bindActionClickListeners()
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            } else {
                bindNavigationClickListeners()
                (activity as MainActivity).hideProgress()
            }
        }
    }

    /**
     * Every non-empty message shows a success snackbar, but fields are cleared only if it contains
     * the success string, ignoring case.
     */
    private fun handleSuccessMessage(message: String?) {
        if (message != null && message.isNotEmpty()) {
            (activity as MainActivity).showSnackbar(message, success = true)
            if (message.contains(getString(R.string.success), ignoreCase = true)) resetAfterSuccess()
            assignViewModel.clearSuccessMessage()
        }
    }

    /**
     * Shows the message with an OK button and an empty second label, and all three callbacks do
     * nothing. The message is cleared right after the dialog is shown.
     */
    private fun handleErrorMessage(message: String?) {
        if (message != null && message.isNotEmpty()) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.error),
                message,
                getString(R.string.ok),
                "",
                {}, {}, {}
            )
            assignViewModel.clearErrorMessage()
        }
    }

    /**
     * Answering yes resubmits the current form contents with include true, while the other two
     * callbacks do nothing. drumAssigned is cleared right after the dialog opens, before any
     * answer.
     */
    private fun handleItemExists(value: Boolean?) {
        if (value == true) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.item_exists_title),
                getString(R.string.item_exists_text),
                getString(R.string.yes),
                getString(R.string.no),
                { validateAndSubmit(true) },
                {},
                {}
            )
            assignViewModel.clearDrumAssigned()
        }
    }

    private fun handleDrumList(list: List<Drum>?) { list?.let { showDrumPicker(it) } }

    /**
     * Hides the FAB and the activity's progress before the view goes, since both belong to the
     * activity rather than to this view.
     */
    override fun onDestroyView() {
        fab.hide()
        (activity as MainActivity).hideProgress()
        super.onDestroyView()
    }

    /**
     * The FAB belongs to MainActivity, so its icon and click handler are set again on each start
     * to point at this fragment.
     */
    override fun onStart() {
        super.onStart()
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        fab.show()
        fab.setOnClickListener { view -> onFabClick(view) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateFromArguments()
        observeViewModels()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rethrows with the context's string form as the message when the host does not implement
        // NavigationListener.
        listener = try { context as NavigationListener } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    /**
     * Inflated without attaching to container; the fragment manager adds the returned view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_assign_drum_to_manifest, container, false)
    }
}
