/*
 * Shows a form that links a tank to a manifest and saves the pairing through ManifestViewModel2.
 * It has two layouts, chosen by settings.isOperationModeOnline(): one with tank and manifest
 * quantities, units and a manifest line, and one with a percentage and a transporter. Icon clicks
 * ask the ViewModel to load tanks, manifests, lines, units or transporters. The fragment observes
 * those LiveData lists, shows each in a search dialog and clears the list right away. Scanned
 * values arrive through the shared FormFieldsViewModel, fill the tank or manifest field and, in
 * autoscan mode, can trigger validateAndSave. Saving builds a ManifestToTank from the visible
 * fields, and the ViewModel answers through message, error and saved, which reset the form or ask
 * whether to replace an existing entry.
 */
package app.belridor

import androidx.core.content.ContextCompat
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.manifest.ManifestViewModel2
import app.navigation.NavigationListener
import app.res.ViewIds
import app.viewmodel3.FormFieldsViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Manifest
import com.talnelin.waste.model.entity.ManifestItem
import com.talnelin.waste.model.entity.ManifestToTank
import com.talnelin.waste.model.entity.OfflineManifestItem
import com.talnelin.waste.model.entity.Tank
import com.talnelin.waste.model.entity.Transporter
import com.talnelin.waste.model.entity.Unit
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Keeps no view references. Every helper looks its views up again through requireView(), so all
 * helpers may only run while the fragment's view exists, which is from onViewCreated until the
 * view is destroyed.
 */
class ManifestToTankFragment : Fragment() {

    /**
     * Scoped to this fragment through Koin. LazyThreadSafetyMode.NONE skips locking, which fits
     * because every use in this class runs on the main thread: lifecycle callbacks, click and key
     * listeners, LiveData observers and the main-looper Handler.
     */
    private val mainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(ManifestViewModel2::class, null, null) as ManifestViewModel2
    }
    /**
     * Obtained with getSharedViewModel, so it is the instance held by the host activity rather
     * than by this fragment; this fragment reads scanned values from it and sets each one back to
     * null once used.
     */
    private val lookupViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel(FormFieldsViewModel::class, null, null) as FormFieldsViewModel
    }
    /**
     * Assigned in onResume from the host MainActivity; onPause reads it, which works because
     * onPause only ever follows onResume.
     */
    private lateinit var fab: FloatingActionButton
    /**
     * Assigned in onAttach; click handlers use it to open another fragment or to tell the host
     * what the next scan is for.
     */
    private lateinit var listener: NavigationListener
    /**
     * Lazy because requireActivity() only works once the fragment is attached; its first use is in
     * setupViews.
     */
    private val settings by lazy { PreferencesStore(requireActivity()) }
    /**
     * Each of these four flags is true when the next load of its list may be forced. A click
     * passes the flag to the ViewModel and, when the flag was true, startRefreshCooldown drops it
     * to false for 90 seconds. Example: a tank click at 0 s forces a reload, one at 30 s does not,
     * and one at 95 s forces again. Both unit icons share unitsRefreshEnabled.
     */
    private var tankRefreshEnabled = true
    private var manifestRefreshEnabled = true
    private var unitsRefreshEnabled = true
    private var transporterRefreshEnabled = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_manifest_to_tank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls need the inflated view, which requireView() only returns from this point on.
        // The observers are tied to viewLifecycleOwner, so they stop when this view is destroyed.
        setupViews()
        observeViewModels()
    }

    // Blocks a forced reload of the given list for 90 seconds
    private fun startRefreshCooldown(type: ItemType) {
        // Each handled branch clears its flag at once and posts a task to the main looper that
        // sets the flag back to true after 90_000 ms. Any other ItemType leaves every flag
        // untouched. A new Handler is created per call.
        when (type) {
            ItemType.Tank -> {
                tankRefreshEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    tankRefreshEnabled = true
                }, 90_000)
            }

            ItemType.Manifest -> {
                manifestRefreshEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    manifestRefreshEnabled = true
                }, 90_000)
            }

            ItemType.Units -> {
                unitsRefreshEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    unitsRefreshEnabled = true
                }, 90_000)
            }

            ItemType.Transporter -> {
                transporterRefreshEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    transporterRefreshEnabled = true
                }, 90_000)
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // The save button belongs to the host MainActivity, so each resume takes it again, sets
        // the save icon and replaces its click listener. The cast throws if the host is not a
        // MainActivity.
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        fab.show()
        // A plain click saves with replace = false. The ViewModel can then answer through saved,
        // which handleItemExists turns into a replace prompt.
        fab.setOnClickListener {
            saveTank(false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement NavigationListener. Otherwise attaching fails with a
        // ClassCastException whose message is the context's toString().
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onPause() {
        // Hides the host's button and progress indicator so neither stays on screen after this
        // fragment leaves the foreground.
        fab.hide()
        (activity as MainActivity).hideProgress()
        super.onPause()
    }

    // --- Logic Helpers ---

    private fun setupViews() {
        // The order matters. Icon listeners are bound first, then applySettingsToUI shows the
        // fields of the current mode, and only then are values from the "item" argument copied in,
        // so a prefilled item lands in the fields the user can see.
        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_back).setOnClickListener { onBackClick() }

        // Adapter setup
        val linesAdapter = ArrayAdapter.createFromResource(
            requireActivity(), com.talnelin.waste.R.array.manifest_lines_array, R.layout.item_manifest_line_dropdown
        )
        // The manifest line field offers the entries of the manifest_lines_array resource as
        // dropdown suggestions; as an AutoCompleteTextView it still accepts any typed text.
        requireView().findViewById<AutoCompleteTextView>(ViewIds.tank_to_manifest_manifest_line).setAdapter(linesAdapter)

        bindIconClicks()
        applySettingsToUI()
        // An item passed through newInstance prefills the form. A missing key or a null item
        // leaves the fields as the layout defines them.
        if (arguments != null && requireArguments().containsKey("item")) {
            val transferItem =
                requireArguments().getSerializable("item") as ManifestToTank?
            if (transferItem != null) {
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank).setText(transferItem.tank)
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_manifest)
                    .setText(transferItem.manifest)

                // Only the fields of the active mode are filled and the other mode's values in the
                // item are ignored; for example, percentage and transporter are dropped in online
                // mode.
                if (settings.isOperationModeOnline()) {
                    requireView().findViewById<AutoCompleteTextView>(ViewIds.tank_to_manifest_manifest_line)
                        .setText(transferItem.manifestLine)
                    requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank_quantity)
                        .setText(transferItem.tankQuantity)
                    requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_quantity)
                        .setText(transferItem.manifestQuantity)
                    requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank_unit)
                        .setText(transferItem.tankUnit)
                    requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_unit)
                        .setText(transferItem.manifestUnit)

                } else {
                    requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_percentage)
                        .setText(transferItem.percentage)
                    requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_transporter)
                        .setText(transferItem.transporter)
                }
            }
        }
    }

    private fun applySettingsToUI() {
        // Online mode shows the tank unit, manifest unit and line fields with their list icons,
        // and hides percentage and transporter. Offline mode does the reverse and also hides both
        // quantity fields. Visibility is set only here, from setupViews, so a settings change
        // shows up the next time the view is created.
        if (settings.isOperationModeOnline()) {
            requireView().findViewById<TextInputLayout>(ViewIds.tank_to_manifest_tank_unit_layout).visibility = View.VISIBLE
            requireView().findViewById<TextInputLayout>(ViewIds.tank_to_manifest_unit_layout).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_unit_list).visibility = View.VISIBLE
            requireView().findViewById<TextInputLayout>(ViewIds.tank_to_manifest_line_layout).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_line_list).visibility = View.VISIBLE

            requireView().findViewById<TextInputLayout>(ViewIds.tank_to_manifest_percentage_layout).visibility = View.GONE
            requireView().findViewById<TextInputLayout>(ViewIds.tank_to_manifest_transporter_layout).visibility = View.GONE
            requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_transporter_list).visibility = View.GONE

            // In autoscan mode, an Enter key press on any of these fields runs validateAndSave.
            // That method saves only when every required field of the mode is filled, so fields
            // can be filled one by one by a scanner and the Enter after the last one saves.
            if (settings.isAutoscan()) {
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank)
                    .setOnKeyListener { _, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                            validateAndSave()
                        }
                        false /* Returning false allows other listeners to receive the event as well */
                    }
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_manifest)
                    .setOnKeyListener { _, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                            validateAndSave()
                        }
                        false /* Returning false allows other listeners to receive the event as well */
                    }
                requireView().findViewById<AutoCompleteTextView>(ViewIds.tank_to_manifest_manifest_line)
                    .setOnKeyListener { _, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                            validateAndSave()
                        }
                        false /* Returning false allows other listeners to receive the event as well */
                    }
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_quantity)
                    .setOnKeyListener { _, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                            validateAndSave()
                        }
                        false /* Returning false allows other listeners to receive the event as well */
                    }
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_unit)
                    .setOnKeyListener { _, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                            validateAndSave()
                        }
                        false /* Returning false allows other listeners to receive the event as well */
                    }
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank_quantity)
                    .setOnKeyListener { _, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                            validateAndSave()
                        }
                        false /* Returning false allows other listeners to receive the event as well */
                    }
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank_unit)
                    .setOnKeyListener { _, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                            validateAndSave()
                        }
                        false /* Returning false allows other listeners to receive the event as well */
                    }

            }

        } else {
            requireView().findViewById<TextInputLayout>(ViewIds.tank_to_manifest_tank_unit_layout).visibility = View.GONE
            requireView().findViewById<TextInputLayout>(ViewIds.tank_to_manifest_line_layout).visibility = View.GONE
            requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_line_list).visibility = View.GONE
            requireView().findViewById<TextInputLayout>(ViewIds.tank_to_manifest_tank_quantity_layout).visibility = View.GONE
            requireView().findViewById<TextInputLayout>(ViewIds.tank_to_manifest_quantity_layout).visibility = View.GONE
            requireView().findViewById<TextInputLayout>(ViewIds.tank_to_manifest_unit_layout).visibility = View.GONE
            requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_unit_list).visibility = View.GONE

            requireView().findViewById<TextInputLayout>(ViewIds.tank_to_manifest_percentage_layout).visibility = View.VISIBLE
            requireView().findViewById<TextInputLayout>(ViewIds.tank_to_manifest_transporter_layout).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_transporter_list).visibility = View.VISIBLE

            // Offline autoscan watches only the four offline fields: tank, percentage, manifest
            // and transporter.
            if (settings.isAutoscan()) {
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank)
                    .setOnKeyListener { _, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                            validateAndSave()
                        }
                        false /* Returning false allows other listeners to receive the event as well */
                    }
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_percentage)
                    .setOnKeyListener { _, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                            validateAndSave()
                        }
                        false /* Returning false allows other listeners to receive the event as well */
                    }
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_manifest)
                    .setOnKeyListener { _, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                            validateAndSave()
                        }
                        false /* Returning false allows other listeners to receive the event as well */
                    }
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_transporter)
                    .setOnKeyListener { _, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                            validateAndSave()
                        }
                        false /* Returning false allows other listeners to receive the event as well */
                    }

            }
        }
    }

    private fun validateAndSave() {
        // Each nested check reads one field by its view id and stops silently, with no error, at
        // the first empty one. saveTank is called only when all seven online fields are filled:
        // tank, manifest, manifest line, manifest quantity, manifest unit, tank quantity and tank
        // unit.
        if (settings.isOperationModeOnline()) {
            val tankId = requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank).text.toString().trim()
            if (tankId.isNotEmpty()) {
                val tankQuantity =
                    requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_manifest).text.toString().trim()
                if (tankQuantity.isNotEmpty()) {
                    val manifest =
                        requireView().findViewById<AutoCompleteTextView>(ViewIds.tank_to_manifest_manifest_line).text.toString().trim()
                    if (manifest.isNotEmpty()) {
                        val manifestLine =
                            requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_quantity).text.toString().trim()
                        if (manifestLine.isNotEmpty()) {
                            val manifestQuantity =
                                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_unit).text.toString().trim()
                            if (manifestQuantity.isNotEmpty()) {
                                val tankUnit =
                                    requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank_quantity).text.toString()
                                        .trim()
                                if (tankUnit.isNotEmpty()) {
                                    val unit =
                                        requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank_unit).text.toString()
                                            .trim()

                                    if (unit.isNotEmpty()) {
                                        saveTank(false)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Offline needs four filled fields: tank, percentage, manifest and transporter.
            val tankId = requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank).text.toString().trim()
            if (tankId.isNotEmpty()) {
                val quantity =
                    requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_percentage).text.toString().trim()
                if (quantity.isNotEmpty()) {
                    val manifest =
                        requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_manifest).text.toString().trim()
                    if (manifest.isNotEmpty()) {
                        val transporter =
                            requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_transporter).text.toString().trim()
                        if (transporter.isNotEmpty()) {
                            saveTank(false)
                        }
                    }
                }
            }
        }
    }

    private fun resetForm() {
        // Runs after a success message. With isTransferDeleteSecondField set, the whole form is
        // cleared, tank included. Otherwise the tank, tank quantity, tank unit and transporter
        // keep their text, and only the manifest side is reset for the next entry.
        KeyboardHelper.hideKeyboard(this)
        if (settings.isTransferDeleteSecondField()) {
            clearForm()
        } else {
            requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_manifest).setText("")
            requireView().findViewById<AutoCompleteTextView>(ViewIds.tank_to_manifest_manifest_line).setText(getString(R.string._9a))
            requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_percentage).setText("")
            requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_quantity).setText("")
            requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_unit).setText(getString(R.string.g_gallons))
        }
        // Moves focus to the manifest field, so the next scan in autoscan mode lands there.
        if (settings.isAutoscan()) {
            requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_manifest).requestFocus()
        }
    }

    private fun clearForm() {
        // Clears the fields of both modes. Text fields become empty, the manifest line gets the
        // _9a string, and both unit fields get the g_gallons string.
        KeyboardHelper.hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_manifest).setText("")
        requireView().findViewById<AutoCompleteTextView>(ViewIds.tank_to_manifest_manifest_line).setText(getString(R.string._9a))
        requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_percentage).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank_quantity).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank_unit).setText(getString(R.string.g_gallons))
        requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_quantity).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_unit).setText(getString(R.string.g_gallons))
        requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_transporter).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank).setText("")
    }

    /**
     * Binds the real action to every icon. handleLoading calls this again when a load ends, which
     * undoes bindPlaceholderClicks. Icons hidden by the current mode also get listeners but cannot
     * be tapped while they are GONE.
     */
    private fun bindIconClicks() {

        requireView().findViewById<FrameLayout>(ViewIds.tank_to_manifest_saved).setOnClickListener { onTankPickerClick() }

        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_clear).setOnClickListener { onClearClick() }

        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_tank_search).setOnClickListener { onTankInfoClick() }

        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_tank_select).setOnClickListener { onTankAddClick() }

        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_manifest_search).setOnClickListener { onManifestInfoClick() }

        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_manifest_select).setOnClickListener { onManifestAddClick() }

        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_line_list).setOnClickListener { onManifestSelectClick() }

        // The manifest unit icon loads unitOptions and the tank unit icon loads units. Each result
        // goes to its own picker, which fills only its own unit field.
        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_unit_list).setOnClickListener {onUnitsAddClick()}

        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_tank_unit_list).setOnClickListener { onUnitsRefreshClick() }

        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_transporter_list).setOnClickListener {onTransporterAddClick()}

    }

    // Disables the icon actions while loading
    private fun bindPlaceholderClicks() {

        // Every icon gets an empty listener, so taps during a load do nothing rather than start
        // another request. The back arrow is not rebound here and stays active.
        requireView().findViewById<FrameLayout>(ViewIds.tank_to_manifest_saved).setOnClickListener {  }

        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_clear).setOnClickListener {  }

        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_tank_search).setOnClickListener {  }

        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_tank_select).setOnClickListener {  }

        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_manifest_search).setOnClickListener {  }

        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_manifest_select).setOnClickListener {  }

        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_line_list).setOnClickListener {  }

        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_unit_list).setOnClickListener {  }

        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_tank_unit_list).setOnClickListener {   }

        requireView().findViewById<ImageView>(ViewIds.tank_to_manifest_transporter_list).setOnClickListener { }

    }

    // --- Click Handlers ---

    private fun onBackClick() {
        // Pops the top entry of the activity's back stack. Nothing happens when the fragment is
        // detached, since activity is null then.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onTankPickerClick() {
        // ManifestToTankFragment2 is opened through the host's NavigationListener rather than by a
        // transaction in this fragment.
        listener.onFragmentRequested(ManifestToTankFragment2())
    }

    private fun onClearClick() {
        clearForm()
    }

    private fun onTankInfoClick() {
        // Passes the tank_id string to the host as the name of the value the next scan is for.
        listener.onScanNameSet(getString(R.string.tank_id))
    }

    private fun onTankAddClick() {
        val partialTank =
            requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank).text.toString().trim()
        // Sends the trimmed text as a partial filter together with the refresh flag. The cooldown
        // starts only when this call forced a reload, so clicks during the window never extend it.
        mainViewModel.loadTanks(tankRefreshEnabled, partialTank)
        if (tankRefreshEnabled) startRefreshCooldown(ItemType.Tank)
    }

    private fun onManifestInfoClick() {
        // Same as onTankInfoClick, but names the manifest_doc string.
        listener.onScanNameSet(getString(R.string.manifest_doc))
    }

    private fun onManifestAddClick() {
        val partialManifest =
            requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_manifest).text.toString().trim()
        // Works like onTankAddClick, using the manifest text as the filter and its own flag and
        // cooldown.
        mainViewModel.loadManifests(manifestRefreshEnabled, partialManifest)
        if (manifestRefreshEnabled) startRefreshCooldown(ItemType.Manifest)
    }

    private fun onManifestSelectClick() {
        // Uses settings.isOnline(), a different setting from the isOperationModeOnline() that
        // picks the layout. When online, the lines of the typed manifest are loaded, and an empty
        // manifest posts the select_manifest error instead. When offline, loadOfflineItems is
        // called with no manifest argument.
        if (settings.isOnline()) {
            if (requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_manifest).text.toString().trim().isNotEmpty()) {
                mainViewModel.loadManifestItems(
                    requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_manifest).text.toString().trim()
                )
            } else {
                mainViewModel.error.postValue(getString(R.string.select_manifest))
            }
        } else {
            mainViewModel.loadOfflineItems()
        }
    }

    private fun onUnitsAddClick() {
        // Fills the manifest unit list. The tank unit icon uses the same unitsRefreshEnabled flag,
        // so a forced load from either icon starts the cooldown for both.
        mainViewModel.refreshUnitOptions(unitsRefreshEnabled)
        if (unitsRefreshEnabled) startRefreshCooldown(ItemType.Units)
    }

    private fun onUnitsRefreshClick() {
        mainViewModel.refreshUnits(unitsRefreshEnabled)
        if (unitsRefreshEnabled) startRefreshCooldown(ItemType.Units)
    }

    private fun onTransporterAddClick() {
        val partialTransporter =
            requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_transporter).text.toString().trim()
        // Works like onTankAddClick, using the transporter text as the filter and its own flag and
        // cooldown.
        mainViewModel.loadTransporters(transporterRefreshEnabled, partialTransporter)
        if (transporterRefreshEnabled) startRefreshCooldown(ItemType.Transporter)
    }

    // --- ViewModel Observers ---

    private fun observeViewModels() {
        // Every observer uses viewLifecycleOwner, so the observers are removed with the view and
        // do not pile up when the fragment comes back from the back stack with a new view.
        mainViewModel.loading.observe(viewLifecycleOwner) { handleLoading(it) }
        mainViewModel.message.observe(viewLifecycleOwner) { handleMessage(it) }
        mainViewModel.error.observe(viewLifecycleOwner) { handleError(it) }
        // saved reports an item that already exists and drives the replace prompt.
        mainViewModel.saved.observe(viewLifecycleOwner) { handleItemExists(it) }

        mainViewModel.tanks.observe(viewLifecycleOwner) { onTanksLoaded(it) }
        mainViewModel.manifests.observe(viewLifecycleOwner) { onManifestsLoaded(it) }
        mainViewModel.manifestToTanks.observe(viewLifecycleOwner) { updateItemCount(it) }
        mainViewModel.manifestItems.observe(viewLifecycleOwner) { onManifestLinesLoaded(it) }
        mainViewModel.offlineItems.observe(viewLifecycleOwner) { onOfflineLinesLoaded(it) }
        mainViewModel.unitOptions.observe(viewLifecycleOwner) { onManifestUnitsLoaded(it) }
        mainViewModel.units.observe(viewLifecycleOwner) { onTankUnitsLoaded(it) }
        // A non-null selected item fills line, quantity and unit, then is cleared so that it is
        // applied once.
        mainViewModel.selectedItem.observe(viewLifecycleOwner) { fillFromManifestItem(it) }
        mainViewModel.transporters.observe(viewLifecycleOwner) { onTransportersLoaded(it) }

        // Scan results come through the shared lookup ViewModel: getCity feeds the tank field and
        // getPostcode feeds the manifest field, and each handler sets its value back to null after
        // use.
        lookupViewModel.getLoading().observe(viewLifecycleOwner) { onLookupRequested(it) }
        lookupViewModel.getCity().observe(viewLifecycleOwner) { onTankIdReceived(it) }
        lookupViewModel.getPostcode().observe(viewLifecycleOwner) { onManifestNumberReceived(it) }
    }

    private fun handleLoading(isLoading: Boolean) {
        // While loading, the icons get no-op listeners, the keyboard is hidden and the activity's
        // progress indicator shows. When loading ends, the real listeners return and the progress
        // indicator hides.
        if (isLoading) {
            bindPlaceholderClicks()
            KeyboardHelper.hideKeyboard(this)
            (activity as MainActivity).showProgress()
        } else {
            bindIconClicks()
            (activity as MainActivity).hideProgress()
        }
    }

    private fun handleMessage(message: String) {
        // Empty messages are ignored. Every non-empty message shows as a success snackbar, but the
        // form is reset only when the text contains the success string, compared ignoring case.
        // Example: if that string is "success", the message "Saved: Success" matches. clearMessage
        // then consumes the message so it is not shown again.
        if (message.isNotEmpty()) {
            (activity as MainActivity).showSnackbar(message, success = true)
            if (message.contains(getString(R.string.success), true)) {
                resetForm()
            }
            mainViewModel.clearMessage()
        }
    }

    private fun handleError(errorMessage: String) {
        if (errorMessage.isNotEmpty()) {
            // The dialog gets an empty dismiss text and no-op callbacks, so it only informs the
            // user. clearError consumes the value so the same error is not shown twice.
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.error),
                errorMessage,
                getString(R.string.ok),
                "",
                { },
                { },
                { })
            mainViewModel.clearError()
        }
    }

    private fun handleItemExists(exists: Boolean?) {
        // Only true triggers the prompt; false and null are ignored. Confirming calls
        // saveTank(true), which rebuilds the item from the current fields. resetSaved clears the
        // flag right after the dialog opens, before the user answers.
        if (exists == true) {
            DialogHelper.showMessageDialog(
                activity = requireActivity(),
                title = getString(R.string.item_exists_title),
                message = getString(R.string.item_exists_text),
                confirmText = getString(R.string.yes),
                dismissText = getString(R.string.no),
                onConfirm = { saveTank(true) },
                onDismiss = { },
                onCancel = { }
            )
            mainViewModel.resetSaved()
        }
    }

    private fun onTanksLoaded(tanks: List<Tank>?) {
        // Null means there is nothing to show; any non-null list, even an empty one, opens the
        // picker.
        tanks?.let { pickTank(it) }
    }

    private fun onManifestsLoaded(manifests: List<Manifest>?) {
        manifests?.let { pickManifest(it) }
    }

    /**
     * The badge shows how many items the list holds; for example, three items show "3". An empty
     * list hides the badge, and null leaves it unchanged.
     */
    private fun updateItemCount(items: List<ManifestToTank>?) {
        items?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<TextView>(ViewIds.tank_to_manifest_badge).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.tank_to_manifest_badge).text = it.size.toString()
            } else {
                requireView().findViewById<TextView>(ViewIds.tank_to_manifest_badge).visibility = View.GONE
            }
        }
    }

    private fun onManifestLinesLoaded(items: List<ManifestItem>?) {
        items?.let { pickManifestLine(it) }
    }

    private fun onOfflineLinesLoaded(items: List<OfflineManifestItem>?) {
        items?.let { pickOfflineLine(it) }
    }

    private fun onManifestUnitsLoaded(units: List<Unit>?) {
        units?.let { pickManifestUnit(it) }
    }

    private fun onTankUnitsLoaded(units: List<Unit>?) {
        units?.let { pickTankUnit(it) }
    }

    private fun fillFromManifestItem(item: ManifestItem?) {
        item?.let {
            // Copies the item's number, quantity and unit into the online line, quantity and unit
            // fields.
            requireView().findViewById<AutoCompleteTextView>(ViewIds.tank_to_manifest_manifest_line).setText(item.number)
            requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_quantity).setText(item.quantity)
            requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_unit).setText(item.unit)
            mainViewModel.clearSelectedItem()
        }
    }

    private fun onTransportersLoaded(transporters: List<Transporter>?) {
        transporters?.let { pickTransporter(it) }
    }

    private fun onLookupRequested(requested: Boolean?) {
        // Only a true value is handled, and it is just set back to null; nothing else reacts to it
        // here.
        if (requested == true) {
            lookupViewModel.setLoading(null)
        }
    }

    private fun onTankIdReceived(tankId: String?) {
        // With isTransferMultipleValues set, each scan is appended after a comma and no save is
        // attempted; for example, "T1" then "T2" gives "T1, T2". Otherwise the field is replaced,
        // and autoscan may save at once. An empty value is neither applied nor consumed.
        tankId?.let {
            if (it.isNotEmpty()) {
                if (settings.isTransferMultipleValues()) {
                    val txt =
                        requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank).text?.trim().toString()
                    if (txt.isNotEmpty()) {
                        requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank).setText("$txt, $it")
                    } else {
                        requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank).setText(it)
                    }
                } else {
                    requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank).setText(it)
                    if (settings.isAutoscan()) {
                        validateAndSave()
                    }
                }
                // Consumes the scanned value so that it is not applied again.
                lookupViewModel.setCity(null)
            }
        }
    }

    private fun onManifestNumberReceived(number: String?) {
        // Fills the manifest field, consumes the value and asks the ViewModel to look up the
        // manifest's item. With autoscan it then tries to save, and validateAndSave reads the
        // fields as they are at that moment.
        if (!number.isNullOrEmpty()) {
            requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_manifest).setText(number)
            lookupViewModel.setPostcode(null)
            mainViewModel.lookupManifestItem(number)
            if (settings.isAutoscan()) {
                validateAndSave()
            }
        }
    }

    // --- Dialogs & Logic ---

    private fun saveTank(replace: Boolean) {
        // Tank and manifest are required in both modes. A missing one posts an error, which
        // handleError shows as a dialog, and nothing is saved. No other field is checked here,
        // unlike in validateAndSave, so the save button can send an online form with empty
        // quantities or units.
        if (requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank).text.toString().trim().isEmpty()) {
            mainViewModel.error.postValue(getString(R.string.no_tank))
            return
        }
        if (requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_manifest).text.toString().trim().isEmpty()) {
            mainViewModel.error.postValue(getString(R.string.no_manifest_uniform))
            return
        }

        // The online item carries the quantity and unit fields and passes empty strings in the
        // second and ninth positions. The offline item carries tank, percentage, manifest and
        // transporter, with empty strings elsewhere.
        val item = if (settings.isOperationModeOnline()) {
            val tank =
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank).text.toString().trim()
            val tankQuantity =
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank_quantity).text.toString()
                    .trim()
            val tankUnit =
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank_unit).text.toString()
                    .trim()
            val manifest =
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_manifest).text.toString()
                    .trim()
            val manifestLine =
                requireView().findViewById<AutoCompleteTextView>(ViewIds.tank_to_manifest_manifest_line).text.toString()
                    .trim()
            val manifestQty =
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_quantity).text.toString().trim()
            val manifestUnit =
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_unit).text.toString()
                    .trim()
            // The key joins the manifest and manifest line texts with no separator; for example,
            // manifest "M100" and line "2" give "M1002".
            val key =
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_manifest).text.toString().trim()+requireView().findViewById<AutoCompleteTextView>(ViewIds.tank_to_manifest_manifest_line).text.toString().trim()
            ManifestToTank(
                tank, "", manifest, manifestLine, manifestQty, manifestUnit,
                tankQuantity, tankUnit, "", key
            )
        } else {
            val tank =
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank).text.toString().trim()
            val quantity =
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_percentage).text.toString().trim()
            val manifest =
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_manifest).text.toString()
                    .trim()
            val transporter =
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_transporter).text.toString()
                    .trim()
            // Offline the line field is hidden, but its text still goes into the key; after
            // clearForm that text is the _9a string.
            val key =
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_manifest).text.toString()
                    .trim() + requireView().findViewById<AutoCompleteTextView>(ViewIds.tank_to_manifest_manifest_line).text.toString().trim()
            ManifestToTank(
                tank,
                quantity,
                manifest,
                "",
                "",
                "",
                "",
                "",
                transporter,
                key
            )
        }
        // The replace flag is passed through unchanged; the result comes back as message, error or
        // saved.
        mainViewModel.saveManifestToTank(item, replace)
    }

    private fun pickTank(tanks: List<Tank>) {
        // The chosen tank's id goes into the tank field. The list is cleared as soon as the dialog
        // opens, not after a choice, so the same list is not delivered again.
        DialogHelper.showSearchDialog(
            context = requireActivity(), title = getString(
                com.talnelin.waste.R.string.tanks
            ), items = tanks, onItemSelected = {
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank).setText(it.id)
            })
        mainViewModel.clearTanks()
    }

    private fun pickManifest(manifests: List<Manifest>) {
        // Choosing a manifest empties the line, puts the manifest's mStDoc into the manifest field
        // and asks the ViewModel to look up its item.
        DialogHelper.showSearchDialog(
            context = requireActivity(), title = getString(
                com.talnelin.waste.R.string.manifestUniforms
            ), items = manifests, onItemSelected = {
                requireView().findViewById<AutoCompleteTextView>(ViewIds.tank_to_manifest_manifest_line).setText("")
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_manifest).setText(it.mStDoc)
                mainViewModel.lookupManifestItem(it.mStDoc)
            })
        mainViewModel.clearManifests()
    }

    private fun pickManifestLine(items: List<ManifestItem>) {
        // Picking a line also fills the manifest quantity and unit from that line.
        DialogHelper.showSearchDialog(
            context = requireActivity(), title = getString(
                com.talnelin.waste.R.string.manifest_line
            ), items = items, onItemSelected = {
                requireView().findViewById<AutoCompleteTextView>(ViewIds.tank_to_manifest_manifest_line).setText(it.number)
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_quantity).setText(it.quantity)
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_unit).setText(it.unit)
            })
        mainViewModel.clearManifestItems()
    }

    private fun pickOfflineLine(items: List<OfflineManifestItem>) {
        // Offline items fill only the line field, using their manifestItem value.
        DialogHelper.showSearchDialog(
            context = requireActivity(), title = getString(
                com.talnelin.waste.R.string.manifest_line
            ), items = items, onItemSelected = {
                requireView().findViewById<AutoCompleteTextView>(ViewIds.tank_to_manifest_manifest_line)
                    .setText(it.manifestItem)
            })
        mainViewModel.clearOfflineItems()
    }

    private fun pickManifestUnit(units: List<Unit>) {
        // Fills the manifest unit field with the chosen unit's name, then clears unitOptions.
        DialogHelper.showSearchDialog(
            context = requireActivity(), title = getString(
                com.talnelin.waste.R.string.units
            ), items = units, onItemSelected = {
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_unit).setText(it.name)
            })
        mainViewModel.clearUnitOptions()
    }

    private fun pickTankUnit(units: List<Unit>) {
        // Fills the tank unit field with the chosen unit's name, then clears units.
        DialogHelper.showSearchDialog(
            context = requireActivity(), title = getString(
                com.talnelin.waste.R.string.units
            ), items = units, onItemSelected = {
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_tank_unit).setText(it.name)
            })
        mainViewModel.clearUnits()
    }

    private fun pickTransporter(transporters: List<Transporter>) {
        // Fills the transporter field with the chosen transporter's name, then clears the list.
        DialogHelper.showSearchDialog(
            context = requireActivity(), title = getString(
                com.talnelin.waste.R.string.transporters
            ), items = transporters, onItemSelected = {
                requireView().findViewById<TextInputEditText>(ViewIds.tank_to_manifest_transporter).setText(it.name)
            })
        mainViewModel.clearTransporters()
    }

    companion object Factory {
        /**
         * Stores the item under "item", the key setupViews reads to prefill the form;
         * putSerializable requires ManifestToTank to be Serializable.
         */
        fun newInstance(item: ManifestToTank): ManifestToTankFragment {
            val args = Bundle()
            args.putSerializable("item", item)
            val fragment = ManifestToTankFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
