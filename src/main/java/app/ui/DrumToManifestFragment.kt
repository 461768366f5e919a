package app.ui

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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PreassignedDrumAdapter
import app.di.ConnectivityChecker
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.navigation.NavigationListener
import app.res.ViewIds
import app.viewmodel3.DrumManifestViewModel2
import app.viewmodel3.FormFieldsViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumToManifest
import com.talnelin.waste.model.entity.PreassignedDrum
import com.talnelin.waste.model.entity.Manifest
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A Fragment containing the UI form for linking a [Drum] to a [Manifest].
 *
 * Key features:
 * - Accepts a [DrumToManifest] object passed through arguments for initialization.
 * - Forwards the Drum ID / Manifest actions to the [NavigationListener].
 * - Includes picker dialogs to choose an existing Drum or Manifest.
 * - Asks for confirmation when the item already exists before saving again.
 * - Blocks repeated Drum/Manifest lookups for 90 seconds via Handlers.
 */
class DrumToManifestFragment : Fragment() {

    companion object Factory {

        /**
         * Creates a new instance of [DrumToManifestFragment] with the passed item as argument.
         *
         * @param passedItem The [DrumToManifest] to populate the form.
         * @return A new [DrumToManifestFragment] instance.
         */
        fun newInstance(passedItem: DrumToManifest): DrumToManifestFragment {
            val fragment = DrumToManifestFragment()

            val args = Bundle()
            // The key "passedItem" is read back in setupViews. Passing the item through arguments
            // means it survives the system recreating the fragment.
            args.putSerializable("passedItem", passedItem)

            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var fab: FloatingActionButton
    private val drumViewModel: DrumManifestViewModel2 by viewModel()
    private val manifestViewModel: FormFieldsViewModel by sharedViewModel()
    private lateinit var listener: NavigationListener
    /**
     * lazy defers requireActivity() until first use, because calling it before the fragment is
     * attached would throw.
     */
    private val accessHelper by lazy { PreferencesStore(requireActivity()) }

    private var drumSaveEnabled = true
    private var manifestSaveEnabled = true

    /**
     * Hides all UI elements related to the search result card.
     */
    private fun hideResultViews() {
        requireView().findViewById<TextView>(ViewIds.resultTitle).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.resultDrumIdValue).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.resultDrumIdLabel).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.resultDivider).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.resultManifestValue).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.resultManifestLabel).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.resultSeparator).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.resultStatusValue).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.resultStatusLabel).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.resultFooter).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.resultCountValue).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.resultCountLabel).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.noResultsText).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.resultContainer).visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    /**
     * Initializes the UI form, populates passed item data, and sets up listeners.
     */
    private fun setupViews() {
        // requireArguments() throws when there are no arguments, so the null check has to run
        // first. The key must match the one written in newInstance.
        if (arguments != null && requireArguments().containsKey("passedItem")) {
            val passedItem = requireArguments().getSerializable("passedItem") as DrumToManifest?
            passedItem?.let {
                requireView().findViewById<TextInputEditText>(ViewIds.drumIdInput).setText(it.drumId)
                requireView().findViewById<TextInputEditText>(ViewIds.manifestInput).setText(it.manifest)
            }
        }

        requireView().findViewById<ImageView>(ViewIds.backButton).setOnClickListener { navigateBack(it) }
        setupButtons()

        // The submit button is shown and wired only when both preferences hold. Otherwise it keeps
        // its layout visibility and has no click listener.
        if (PreferencesStore(requireActivity()).isManifestInfo() && accessHelper.isOperationModeOnline()) {
            requireView().findViewById<MaterialButton>(ViewIds.submitManifestButton).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(ViewIds.submitManifestButton).setOnClickListener { submitManifest(it) }
        }

        if (accessHelper.isAutoscan()) {
            requireView().findViewById<TextInputEditText>(ViewIds.drumIdInput).setOnKeyListener { _, keyCode, keyEvent ->
                if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitIfReady()
                }
                // Returning false leaves the key event unconsumed, so the field still receives its
                // default Enter handling.
                return@setOnKeyListener (false)
            }
            requireView().findViewById<TextInputEditText>(ViewIds.manifestInput).setOnKeyListener { _, keyCode, keyEvent ->
                if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitIfReady()
                }
                return@setOnKeyListener (false)
            }
        }

    }

    /**
     * Handler for the top navigation back button.
     *
     * @param view The clicked view.
     */
    private fun navigateBack(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Looks up the entered Manifest number.
     *
     * @param view The submit button [View].
     */
    private fun submitManifest(view: View) {
        val manifestText = requireView().findViewById<TextInputEditText>(ViewIds.manifestInput).text.toString().trim()
        // A trimmed, empty Manifest shows an error instead of calling the server.
        if (manifestText.isEmpty()) {
            drumViewModel.errorMessage.value = getString(R.string.transfer_empty_manifest)
        } else {
            checkNetworkAndSave(manifestText)
        }
    }

    /**
     * Sets up observers for all ViewModel LiveData.
     */
    private fun observeViewModel() {
        drumViewModel.loading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        drumViewModel.successMessage.observe(viewLifecycleOwner) { onMessage(it) }
        drumViewModel.errorMessage.observe(viewLifecycleOwner) { showError(it) }
        drumViewModel.closeRequested.observe(viewLifecycleOwner) { showItemExistsDialog(it) }
        drumViewModel.drums.observe(viewLifecycleOwner) { onDrumsChanged(it) }
        drumViewModel.manifests.observe(viewLifecycleOwner) { onManifestsChanged(it) }
        drumViewModel.drumToManifests.observe(viewLifecycleOwner) { updateItemCount(it) }
        drumViewModel.preassignedDrums.observe(viewLifecycleOwner) { showResultList(it) }
        drumViewModel.manifestUsers.observe(viewLifecycleOwner) { handleResponse(it) }

        // The loading flag of the shared view model is only reset here. It does not control the
        // progress indicator.
        manifestViewModel.getLoading().observe(viewLifecycleOwner) { onSaveSuccess(it) }
        // These two fields of the shared view model carry the picked Drum and Manifest values into
        // this form.
        manifestViewModel.getDescription().observe(viewLifecycleOwner) { onDrumIdSelected(it) }
        manifestViewModel.getPostcode().observe(viewLifecycleOwner) { onManifestSelected(it) }
    }

    /**
     * Displays an error message dialog.
     *
     * @param message The error message string.
     */
    private fun showError(message: String?) {
        message?.let {
            if (it.isNotEmpty()) {
                DialogHelper.showMessageDialog(
                    context = requireActivity(),
                    title = getString(R.string.error),
                    message = it,
                    positiveText = getString(R.string.ok),
                    negativeText = "",
                    onConfirm = {},
                    onYesLocalSave = {},
                    onYesServerSave = {}
                )
                // Clearing after the dialog is shown prevents LiveData from replaying the same
                // error when the view is recreated. The empty value that follows is skipped by the
                // isNotEmpty check.
                drumViewModel.clearErrorMessage()
            }
        }
    }

    /**
     * Shows a confirmation dialog asking the user whether to save anyway
     * when the item already exists.
     *
     * @param shouldShow Flag indicating if the dialog should be presented.
     */
    private fun showItemExistsDialog(shouldShow: Boolean?) {
        if (shouldShow == true) {
            DialogHelper.showMessageDialog(
                context = requireActivity(),
                title = getString(R.string.item_exists_title),
                message = getString(R.string.item_exists_text),
                positiveText = getString(R.string.yes),
                negativeText = getString(R.string.no),
                onConfirm = { saveManifest(true) },
                onYesLocalSave = {},
                onYesServerSave = {}
            )
            // Resetting prevents the dialog from appearing again when the observer is re-attached.
            // The confirmed save re-reads the input fields at the moment of confirmation, not when
            // the warning was raised.
            drumViewModel.resetCloseRequested()
        }
    }

    /**
     * Shows the picker dialog for searching existing Drums.
     *
     * @param drums The fetched list of Drums.
     */
    private fun onDrumsChanged(drums: List<Drum>?) { drums?.let { showDrumPicker(it) } }

    /**
     * Shows the picker dialog for searching existing Manifests.
     *
     * @param manifests The fetched list of Manifests.
     */
    private fun onManifestsChanged(manifests: List<Manifest>?) { manifests?.let { showManifestPicker(it) } }

    /**
     * Updates the visual count of items currently in the `DrumToManifest` collection.
     *
     * @param items The list of existing associations.
     */
    private fun updateItemCount(items: List<DrumToManifest>?) {
        items?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<TextView>(ViewIds.itemCountText).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.itemCountText).text = it.size.toString()
            } else {
                requireView().findViewById<TextView>(ViewIds.itemCountText).visibility = View.GONE
            }
        }
    }

    /**
     * Populates the result recycler view with the received list
     * while the result card is visible.
     *
     * @param results The list of [PreassignedDrum] results.
     */
    private fun showResultList(results: List<PreassignedDrum>?) {
        // A list that arrives while the result title is hidden is dropped, so results appear only
        // after handleResponse has shown the card. A null or empty list leaves the card unchanged.
        if (!results.isNullOrEmpty() && requireView().findViewById<TextView>(ViewIds.resultTitle).visibility == View.VISIBLE) {
            requireView().findViewById<TextView>(ViewIds.resultContainer).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.noResultsText).visibility = View.GONE
            requireView().findViewById<RecyclerView>(ViewIds.resultRecycler).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(ViewIds.resultRecycler).layoutManager = LinearLayoutManager(activity)
            requireView().findViewById<RecyclerView>(ViewIds.resultRecycler).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(ViewIds.resultRecycler).adapter = PreassignedDrumAdapter(results)
        }
    }

    /**
     * Handles the server response for user lookup, populating the result card if the user is found.
     *
     * @param response The response list; its first four entries fill the result card.
     */
    private fun handleResponse(response: List<String>?) {
        response?.takeIf { it.isNotEmpty() }?.let {
            // Indexes 0 to 3 are read only from a reply of at least four entries; a shorter one is
            // shown as an error. Errors are recognised by a substring match against the localized
            // no-user and error strings, so that text has to appear in the first entry.
            if (it.size > 3 && !it[0].contains(getString(R.string.no_user_found)) &&
                !it[0].contains(getString(R.string.response_error))) {
                showResultViews()
                requireView().findViewById<TextView>(ViewIds.resultDrumIdValue).text = it[0]
                requireView().findViewById<TextView>(ViewIds.resultManifestValue).text = it[1]
                requireView().findViewById<TextView>(ViewIds.resultStatusValue).text = it[2]
                requireView().findViewById<TextView>(ViewIds.resultCountValue).text = it[3]

                // When the first entry is exactly "0", the no-results text replaces the list.
                if (it[0] == "0") {
                    requireView().findViewById<TextView>(ViewIds.resultContainer).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.noResultsText).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(ViewIds.resultRecycler).visibility = View.GONE
                }

            } else {
                // The first entry doubles as the error text. Routing it through errorMessage shows
                // it with the standard error dialog.
                drumViewModel.errorMessage.value = it[0]
            }
        }
    }

    /**
     * Resets the shared loading flag of `FormFieldsViewModel` once it is set.
     *
     * @param success The observed flag.
     */
    private fun onSaveSuccess(success: Boolean?) {
        if (success == true) {
            // Setting null keeps the shared flag from staying true for the next observer. The null
            // that comes back through this observer matches neither branch.
            manifestViewModel.setLoading(null)
        }
    }

    /**
     * Callback when a Drum ID arrives from the shared view model.
     *
     * @param drumNum The identifier (drum number/description) received.
     */
    private fun onDrumIdSelected(drumNum: String?) {
        if (!drumNum.isNullOrEmpty()) {
            if (accessHelper.isTransferMultipleValues()) {
                val current = requireView().findViewById<TextInputEditText>(ViewIds.drumIdInput).text.toString().trim()
                if (current.isNotEmpty()) {
                    // Append with a comma separator
                    val newText = "$current, $drumNum"
                    requireView().findViewById<TextInputEditText>(ViewIds.drumIdInput).setText(newText)
                } else {
                    requireView().findViewById<TextInputEditText>(ViewIds.drumIdInput).setText(drumNum)
                }
            } else {
                requireView().findViewById<TextInputEditText>(ViewIds.drumIdInput).setText(drumNum)

                // In single-value mode the field is replaced, and autoscan can submit right away
                // once both fields are filled.
                if (accessHelper.isAutoscan()) {
                    submitIfReady()
                }
            }
            // Resetting to null stops LiveData from re-delivering this value when the view is
            // recreated and the field from being filled twice. The null that this emits is ignored
            // by the isNullOrEmpty check above.
            manifestViewModel.setDescription(null)
        }
    }

    /**
     * Callback when a Manifest number arrives from the shared view model.
     *
     * @param postCode The identifier (manifest number) received.
     */
    private fun onManifestSelected(postCode: String?) {
        if (!postCode.isNullOrEmpty()) {
            requireView().findViewById<TextInputEditText>(ViewIds.manifestInput).setText(postCode)

            if (accessHelper.isAutoscan()) {
                submitIfReady()
            }

            // Resetting to null keeps the shared view model from replaying this value to a later
            // observer. The resulting null emission fails the isNullOrEmpty check and does
            // nothing.
            manifestViewModel.setPostcode(null)
        }
    }

    /**
     * Updates the UI based on the loading state.
     *
     * @param isLoading True to show the progress bar and disable buttons.
     */
    private fun onLoadingChanged(isLoading: Boolean?) {
        // A null value matches neither branch, so the buttons and the progress indicator keep
        // their current state.
        if (isLoading == true) {
            // This swaps in no-op click listeners so lookups cannot be started during a request.
            // The FAB and the back button keep their handlers.
            bindButtonActions()
            KeyboardHelper.hideKeyboard(this)
            (activity as MainActivity).showProgress()
        } else if (isLoading == false) {
            // This restores the real handlers that bindButtonActions replaced.
            setupButtons()
            (activity as MainActivity).hideProgress()
        }
    }

    /**
     * Displays snackbar messages and clears the form on success.
     *
     * @param msg The success message string.
     */
    private fun onMessage(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            (activity as MainActivity).showSnackbar(msg, success = true)
            // The success check is a case-insensitive substring match. The snackbar appears for
            // every message, but the form is cleared only on success.
            if(msg.contains(getString(R.string.success), true)) {
                clearForm()
            }
            // Clearing the message stops the snackbar and the form clear from repeating when the
            // value is redelivered.
            drumViewModel.clearSuccessMessage()
        }
    }

    /**
     * Handler for the main Floating Action Button click, triggers a non-confirmed save.
     *
     * @param view The clicked view.
     */
    private fun onFabClicked(view: View) { saveManifest(false)  }

    /**
     * Saves the new Drum-to-Manifest association.
     *
     * @param isConfirmed Flag forwarded to the ViewModel; true once the user confirmed saving an existing item.
     */
    private fun saveManifest(isConfirmed: Boolean) {
        val drumNum = requireView().findViewById<TextInputEditText>(ViewIds.drumIdInput).text.toString().trim()
        // Inputs are trimmed, so whitespace-only fields count as empty. Both empty cases show the
        // same message.
        if (drumNum.isEmpty()) {
            drumViewModel.errorMessage.value = getString(R.string.transfer_empty_fields)
            return
        }
        val manifest = requireView().findViewById<TextInputEditText>(ViewIds.manifestInput).text.toString().trim()

        if (manifest.isEmpty()) {
            drumViewModel.errorMessage.value = getString(R.string.transfer_empty_fields)
            return
        }

        // The Drum text is passed for both the first and the third constructor arguments.
        val rel = DrumToManifest(drumNum, manifest, drumNum)
        drumViewModel.saveDrumToManifest(rel, isConfirmed)
    }

    /**
     * Assigns click listeners to static buttons when the form is ready.
     */
    private fun setupButtons() {
        requireView().findViewById<ImageView>(ViewIds.clearButton).setOnClickListener { onDrumIdHelpClicked(it) }
        requireView().findViewById<ImageView>(ViewIds.drumIdDocButton).setOnClickListener { onDrumIdDocClicked(it) }
        requireView().findViewById<ImageView>(ViewIds.drumSaveButton).setOnClickListener { onDrumSaveClicked(it) }
        requireView().findViewById<ImageView>(ViewIds.manifestDocButton).setOnClickListener { onManifestDocClicked(it) }
        requireView().findViewById<ImageView>(ViewIds.manifestSaveButton).setOnClickListener { onManifestSaveClicked(it) }
        requireView().findViewById<FrameLayout>(ViewIds.addButton).setOnClickListener { onAddClicked(it) }
    }

    /**
     * Handler for the clear button; resets the form.
     * @param v The clicked view.
     */
    private fun onDrumIdHelpClicked(v: View) {
        // The clear button resets both fields and the result card, not only the Drum ID.
        resetForm()
    }

    /**
     * Passes the Drum ID label to the [NavigationListener].
     * @param v The clicked view.
     */
    private fun onDrumIdDocClicked(v: View) {
        listener.onScanNameSet(getString(R.string.drum_id))
    }

    /**
     * Requests the Drum list for the picker, passing whether the cooldown has elapsed.
     * @param v The clicked view.
     */
    private fun onDrumSaveClicked(v: View) {
        // The current flag is passed before it is cleared. The first click sends true and starts
        // the cooldown. Clicks within the next 90 seconds send false, and the view model decides
        // what that means.
        drumViewModel.loadDrums(drumSaveEnabled,
            requireView().findViewById<TextInputEditText>(ViewIds.drumIdInput).text.toString().trim())
        if (drumSaveEnabled) startCooldown(ItemType.Drum)
    }

    /**
     * Passes the Manifest document label to the [NavigationListener].
     * @param v The clicked view.
     */
    private fun onManifestDocClicked(v: View) {
        listener.onScanNameSet(getString(R.string.manifest_doc))
    }

    /**
     * Requests the Manifest list for the picker, passing whether the cooldown has elapsed.
     * @param v The clicked view.
     */
    private fun onManifestSaveClicked(v: View) {
        // The same pattern as the Drum lookup applies here. The flag is read first and then
        // cleared by startCooldown, so only the first click in each 90-second window sends true.
        drumViewModel.loadManifests(manifestSaveEnabled,
            requireView().findViewById<TextInputEditText>(ViewIds.manifestInput).text.toString().trim())
        if (manifestSaveEnabled) startCooldown(ItemType.Manifest)
    }

    /**
     * Handler for the footer "Add" button, opens [SavedDrumToManifestFragment] via the listener.
     * @param v The clicked view.
     */
    private fun onAddClicked(v: View) {
        listener.onFragmentRequested(SavedDrumToManifestFragment())
    }

    /**
     * Presents a search dialog for selecting an existing Drum. Updates the Drum text field on selection.
     *
     * @param drums The list of available Drums to choose from.
     */
    private fun showDrumPicker(drums: List<Drum>) {
        DialogHelper.showSearchDialog(
            context = requireActivity(),
            title = getString(R.string.drums),
            items = drums,
            onItemSelected = { selectedDrum ->
                if (accessHelper.isTransferMultipleValues()) {
                    val current = requireView().findViewById<TextInputEditText>(ViewIds.drumIdInput).text.toString().trim()
                    if (current.isNotEmpty()) {
                        // Append with a comma separator
                        val newText = "$current, ${selectedDrum.drumId}"
                        requireView().findViewById<TextInputEditText>(ViewIds.drumIdInput).setText(newText)
                    } else {
                        requireView().findViewById<TextInputEditText>(ViewIds.drumIdInput).setText(selectedDrum.drumId)
                    }
                } else {
                    requireView().findViewById<TextInputEditText>(ViewIds.drumIdInput).setText(selectedDrum.drumId)
                }

            }
        )
        // Clearing the list stops the picker from reopening when LiveData redelivers the last list
        // to a new view.
        drumViewModel.clearDrums()
    }

    /**
     * Presents a search dialog for selecting an existing Manifest. Updates the Manifest text field on selection.
     *
     * @param manifests The list of available Manifests to choose from.
     */
    private fun showManifestPicker(manifests: List<Manifest>) {
        DialogHelper.showSearchDialog(
            context = requireActivity(),
            title = getString(R.string.manifests),
            items = manifests,
            onItemSelected = { selectedManifest ->
                requireView().findViewById<TextInputEditText>(ViewIds.manifestInput).setText(selectedManifest.mStDoc)
            }
        )
        // Clearing the list stops the picker from reopening when LiveData redelivers the last list
        // to a new view.
        drumViewModel.clearManifests()
    }

    /**
     * Shows the result title and the value and label fields of the result card.
     */
    private fun showResultViews() {
        requireView().findViewById<TextView>(ViewIds.resultTitle).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.resultDrumIdValue).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.resultDrumIdLabel).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.resultDivider).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.resultManifestValue).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.resultManifestLabel).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.resultSeparator).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.resultStatusValue).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.resultStatusLabel).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.resultFooter).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.resultCountValue).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.resultCountLabel).visibility = View.VISIBLE
    }

    /**
     * Starts the 90-second cooldown for the Drum or Manifest lookup.
     *
     * @param classifier The [ItemType] indicating which action's cooldown should be started.
     */
    private fun startCooldown(classifier: ItemType) {
        if (classifier == ItemType.Drum) {
            drumSaveEnabled = false
            // Each post runs 90 000 ms (90 s) later on the main thread and only flips the boolean
            // back, so it touches no views and can still fire after this fragment's view is gone.
            // A click during the cooldown does not start a new one, because the callers only call
            // this while the flag is true.
            Handler(Looper.getMainLooper()).postDelayed({ clearDrumCooldown() }, 90000)
        } else if (classifier == ItemType.Manifest) {
            manifestSaveEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({ clearManifestCooldown() }, 90000)
        }
    }

    /**
     * Resets the state after the Drum cooldown elapses.
     */
    private fun clearDrumCooldown() { drumSaveEnabled = true }

    /**
     * Resets the state after the Manifest cooldown elapses.
     */
    private fun clearManifestCooldown() { manifestSaveEnabled = true }

    /**
     * Replaces the button click listeners with no-op handlers while loading.
     */
    private fun bindButtonActions() {
        requireView().findViewById<ImageView>(ViewIds.clearButton).setOnClickListener { onBindClear(it) }
        requireView().findViewById<ImageView>(ViewIds.drumIdDocButton).setOnClickListener { onBindDrumIdDoc(it) }
        requireView().findViewById<ImageView>(ViewIds.drumSaveButton).setOnClickListener { onBindDrumSave(it) }
        requireView().findViewById<ImageView>(ViewIds.manifestDocButton).setOnClickListener { onBindManifestDoc(it) }
        requireView().findViewById<ImageView>(ViewIds.manifestSaveButton).setOnClickListener { onBindManifestSave(it) }
        requireView().findViewById<FrameLayout>(ViewIds.addButton).setOnClickListener { onBindAdd(it) }
    }

    /**
     * Binding placeholder method for the clear action.
     * @param v The clicked view.
     */
    private fun onBindClear(v: View) {
    }

    /**
     * Binding placeholder method for the Drum ID document action.
     * @param v The clicked view.
     */
    private fun onBindDrumIdDoc(v: View) {
    }

    /**
     * Binding placeholder method for the Drum save action.
     * @param v The clicked view.
     */
    private fun onBindDrumSave(v: View) {
    }

    /**
     * Binding placeholder method for the Manifest document action.
     * @param v The clicked view.
     */
    private fun onBindManifestDoc(v: View) {
    }

    /**
     * Binding placeholder method for the Manifest save action.
     * @param v The clicked view.
     */
    private fun onBindManifestSave(v: View) {
    }

    /**
     * Binding placeholder method for the bottom "Add" button.
     * @param v The clicked view.
     */
    private fun onBindAdd(v: View) {
    }

    /**
     * Clears the Drum field after a successful save, also clears the Manifest
     * if `isTransferDeleteSecondField` is true and the result card is hidden, and handles Autoscan focus.
     */
    private fun clearForm() {
        KeyboardHelper.hideKeyboard(this)

        requireView().findViewById<TextInputEditText>(ViewIds.drumIdInput).setText("")

        // The Manifest field is kept whenever the result card is visible, even when the preference
        // asks to clear it.
        if (accessHelper.isTransferDeleteSecondField()) {
            if (requireView().findViewById<TextView>(ViewIds.resultTitle).visibility == View.GONE) {
                requireView().findViewById<TextInputEditText>(ViewIds.manifestInput).setText("")
            }
        }

        if (accessHelper.isAutoscan()) {
            // With autoscan on, focus returns to the Drum field after every successful save.
            requireView().findViewById<TextInputEditText>(ViewIds.drumIdInput).requestFocus()
        }
    }

    /**
     * Attempts to save the item if both input fields contain non-blank text.
     */
    private fun submitIfReady() {
        val drumId = requireView().findViewById<TextInputEditText>(ViewIds.drumIdInput).text.toString().trim()
        val manifest = requireView().findViewById<TextInputEditText>(ViewIds.manifestInput).text.toString().trim()

        // Both trimmed fields must be non-empty, so a single scan never triggers a save on its
        // own.
        if (drumId.isNotEmpty() && manifest.isNotEmpty()) {
            saveManifest(false)
        }
    }

    /**
     * Resets all fields and hides the result card.
     */
    private fun resetForm() {
        KeyboardHelper.hideKeyboard(this)

        requireView().findViewById<TextInputEditText>(ViewIds.drumIdInput).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.manifestInput).setText("")
        hideResultViews()

        // Clearing the user lookup keeps a stale result from refilling the card once the form has
        // been reset.
        drumViewModel.clearManifestUsers()
    }

    /**
     * Checks network connectivity and, if online, queries the server
     * with the provided Manifest string. Shows an error if offline.
     *
     * @param value The Manifest string used for the server query.
     */
    private fun checkNetworkAndSave(value: String) {
        // The server is queried only when online. When offline, the error goes through the same
        // dialog path as the other errors.
        if (ConnectivityChecker.isOnline(requireActivity())) {
            drumViewModel.loadManifestUsers(value)
        } else {
            drumViewModel.errorMessage.value = getString(R.string.error_no_internet)
        }
    }

    /** Inflates the layout for this fragment. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_drum_to_manifest, container, false)
    }

    /** Hides the FAB and result views and resets the activity progress state on pause. */
    override fun onPause() {
        // fab is assigned in onResume, which always runs before onPause, so the lateinit is
        // initialized here.
        fab.hide()
        // The result card is hidden on pause, which means result lists are ignored until a new
        // lookup shows the card again.
        hideResultViews()
        (activity as MainActivity).hideProgress()
        super.onPause()
    }

    /** Sets up the main Floating Action Button (Save) and makes it visible upon resume. */
    override fun onResume() {
        super.onResume()

        // The FAB belongs to MainActivity, so its icon and click listener are set again on every
        // resume rather than once.
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.ic_save))
        fab.show()
        fab.setOnClickListener { onFabClicked(it) }
        // The card starts hidden on each resume, so later result lists are ignored until
        // handleResponse shows it.
        hideResultViews()
    }

    /** Attempts to cast the attaching context to [NavigationListener]. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement NavigationListener. If it does not, a
            // ClassCastException carrying the context's string is rethrown.
            listener = context as NavigationListener
        } catch (ex: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

}
