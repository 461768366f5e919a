/*
 * Builds a settings screen whose checkboxes mirror boolean flags in a PreferencesStore and whose
 * buttons pass actions to a DataSyncViewModel. When the view is created, each checkbox is first
 * loaded from the store and only then given a change handler that writes back. Each surrounding
 * row toggles its box, so a tap anywhere on a row goes through the same handler. View model
 * LiveData drives the progress indicator, message dialogs, the client header and the location and
 * building multi-select dialogs, whose choices are saved as comma-separated names and ids.
 * Location and building prefiltering exclude each other, both depend on the data prefiltering box,
 * and loading their lists is throttled by a 90-second cooldown for each type.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.viewmodel3.DataSyncViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Building
import com.talnelin.waste.model.entity.Client
import com.talnelin.waste.model.entity.Location
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.res.ViewIds
import app.navigation.NavigationListener

/**
 * The host activity must be a MainActivity that implements NavigationListener: onAttach casts the
 * context to the interface, and several handlers cast activity to MainActivity.
 */
class SettingsFragment : Fragment() {

    /**
     * Created on first use, which is in onViewCreated; requireActivity throws if this is first
     * touched while the fragment is detached.
     */
    private val settingsStore: PreferencesStore by lazy {
        PreferencesStore(requireActivity())
    }

    /**
     * Resolved through Koin on first access, with no qualifier and no parameters;
     * LazyThreadSafetyMode.NONE skips locking, and every access shown comes from lifecycle or UI
     * callbacks on the main thread.
     */
    private val mainViewModel : DataSyncViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(DataSyncViewModel::class, null, null) as DataSyncViewModel
    }

    /**
     * Assigned in onAttach from the host context; the connection toggle, exit and back handlers
     * use it, and reading it before onAttach throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: NavigationListener

    /**
     * Cooldown gate for location loading: true lets the next load request start a new 90-second
     * window; scheduleCooldown sets it to false and resetLocationCooldown sets it back.
     */
    private var locationReady = true

    /**
     * The same gate for building loading, cleared by scheduleCooldown and restored by
     * resetBuildingCooldown.
     */
    private var buildingReady = true

    /**
     * Inflates without attaching to the container; the fragment manager attaches the returned
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here because every setup step finds its widgets through view, which is null before
        // onCreateView returns.
        setupUIElements()

        // Observers are registered after the checkboxes are wired, so a value delivered at once,
        // such as a pending showSuccess, meets boxes that already have their handlers.
        observeTransferStatus()
    }

    /**
     * Order matters: the data prefiltering step enables or disables the location, building, open
     * items and open drums boxes. The two prefilter steps after it may then disable one of the
     * pair. Running the data step last would re-enable a box that those steps locked.
     */
    private fun setupUIElements() {
        enableListenerOption()
        enableAutoScanOption()
        enableTransferDeletionSecondFieldOption()
        enableTransferMultipleValuesOption()
        enableDefaultOption()
        enableAccumAreaAuditOption()
        enableManifestInfoOption()
        enableApplyDataPrefilteringOption()
        enableLocationPrefilteringOption()
        enableBuildingPrefilteringOption()
        enableOpenItemsOption()
        enableOpenDrumsOption()
        enableFilterOption()
        setSelectedLocations()
        setSelectedBuildings()
        bindListeners()
    }

    /**
     * Wires the six buttons with unchecked findViewById results, so each id must exist in the
     * inflated layout or setOnClickListener throws.
     */
    private fun bindListeners() {
        view?.let { safeView ->
            safeView.findViewById<MaterialButton>(ViewIds.deleteDataButton).setOnClickListener { onDeleteDataClick(it) }
            safeView.findViewById<ImageView>(ViewIds.upButton).setOnClickListener { onUpNavigationClick(it) }
            safeView.findViewById<MaterialButton>(ViewIds.syncButton).setOnClickListener { onSyncClick(it) }
            safeView.findViewById<MaterialButton>(ViewIds.exportDataButton).setOnClickListener { onExportDataClick(it) }
            safeView.findViewById<ImageView>(ViewIds.listenerBackButton).setOnClickListener { onListenerBackClick(it) }
            safeView.findViewById<MaterialButton>(ViewIds.logoutButton).setOnClickListener { onLogoutClick(it) }
        }
    }

    /**
     * This is the pattern every single-flag checkbox below follows. The stored value is set before
     * setOnCheckedChangeListener, so loading it does not fire a handler or write back. A row click
     * flips the box, which fires the handler just as a direct tap does.
     */
    private fun enableListenerOption() {
        view?.findViewById<MaterialCheckBox>(ViewIds.listenerCheckBox)?.apply {
            //Set the listener state
            isChecked = settingsStore.isOperationModeOnline()

            setOnCheckedChangeListener { buttonView, isChecked ->
                onListenerToggleChanged(buttonView, isChecked)
            }
            // Inside apply the receiver is the checkbox, which has no view property, so view here
            // is still the fragment's root.
            view?.findViewById<RelativeLayout>(ViewIds.listenerRow)?.setOnClickListener { onListenerRowClick(it) }
        }
    }
	private fun enableAutoScanOption() {
        view?.findViewById<MaterialCheckBox>(ViewIds.autoScanCheckBox)?.apply {
            //Set the auto scan state
            isChecked = settingsStore.isAutoscan()

            setOnCheckedChangeListener { buttonView, isChecked ->
                onAutoScanChanged(buttonView, isChecked)
            }
            view?.findViewById<RelativeLayout>(ViewIds.autoScanRow)?.setOnClickListener { onAutoScanRowClick(it) }
        }
    }
	private fun enableTransferDeletionSecondFieldOption() {
        view?.findViewById<MaterialCheckBox>(ViewIds.transferDeleteSecondFieldCheckBox)?.apply {
            //Set the transfer deletion state
            isChecked = settingsStore.isTransferDeleteSecondField()

            setOnCheckedChangeListener { buttonView, isChecked ->
                onTransferDeleteSecondFieldChanged(buttonView, isChecked)
            }
            view?.findViewById<RelativeLayout>(ViewIds.transferDeleteSecondFieldRow)?.setOnClickListener { onTransferDeleteSecondFieldRowClick(it) }
        }
    }
	private fun enableTransferMultipleValuesOption() {
        view?.findViewById<MaterialCheckBox>(ViewIds.transferMultipleValuesCheckBox)?.apply {

            //Set the transfer multiple values state
            isChecked = settingsStore.isTransferMultipleValues()

            setOnCheckedChangeListener { buttonView, isChecked ->
                onTransferMultipleValuesChanged(buttonView, isChecked)
            }
            view?.findViewById<RelativeLayout>(ViewIds.transferMultipleValuesRow)?.setOnClickListener { onTransferMultipleValuesRowClick(it) }
        }
    }
	private fun enableDefaultOption() {
        view?.findViewById<MaterialCheckBox>(ViewIds.defaultValuesCheckBox)?.apply {

            //Set the default state
            isChecked = settingsStore.isDefaultValues()

            setOnCheckedChangeListener { buttonView, isChecked ->
                onDefaultValuesChanged(buttonView, isChecked)
            }
            view?.findViewById<RelativeLayout>(ViewIds.defaultValuesRow)?.setOnClickListener { onDefaultValuesRowClick(it) }
        }
    }
	private fun enableAccumAreaAuditOption() {
        view?.findViewById<MaterialCheckBox>(ViewIds.accumAreaAuditCheckBox)?.apply {

            //Set the accumulation area audit state
            isChecked = settingsStore.isAccumAreaAudit()

            setOnCheckedChangeListener { buttonView, isChecked ->
                onAccumAreaAuditChanged(buttonView, isChecked)
            }
            view?.findViewById<RelativeLayout>(ViewIds.accumAreaAuditRow)?.setOnClickListener { onAccumAreaAuditRowClick(it) }
        }
    }
	private fun enableManifestInfoOption() {
        view?.findViewById<MaterialCheckBox>(ViewIds.manifestInfoCheckBox)?.apply {

            //Set the manifest info state
            isChecked = settingsStore.isManifestInfo()

            setOnCheckedChangeListener { buttonView, isChecked ->
                onManifestInfoChanged(buttonView, isChecked)
            }
            view?.findViewById<RelativeLayout>(ViewIds.manifestInfoRow)?.setOnClickListener { onManifestInfoRowClick(it) }
        }
    }
    /**
     * Applies the stored data prefiltering flag and sets the dependent controls to match. When on,
     * the four dependent boxes are enabled and the two select rows open the loaders. When off, the
     * boxes are disabled and the rows get handlers with empty bodies. onDataPrefilteringChanged
     * repeats this whenever the box changes later.
     */
    private fun enableApplyDataPrefilteringOption() {
        if (settingsStore.isApplyDataPrefiltering()) {
            view?.findViewById<MaterialCheckBox>(ViewIds.dataPrefilteringCheckBox)?.apply {
                isChecked = true
                view?.findViewById<MaterialCheckBox>(ViewIds.locationPrefilterCheckBox)?.isEnabled = true
                view?.findViewById<MaterialCheckBox>(ViewIds.buildingPrefilterCheckBox)?.isEnabled = true
                view?.findViewById<MaterialCheckBox>(ViewIds.openItemsCheckBox)?.isEnabled = true
                view?.findViewById<MaterialCheckBox>(ViewIds.openDrumsCheckBox)?.isEnabled = true

                view?.findViewById<RelativeLayout>(ViewIds.buildingSelectRow)?.setOnClickListener { onBuildingEnabledClick(it) }
                view?.findViewById<RelativeLayout>(ViewIds.locationSelectRow)?.setOnClickListener { onLocationEnabledClick(it) }
            }
        } else {
            view?.findViewById<MaterialCheckBox>(ViewIds.dataPrefilteringCheckBox)?.apply {
                isChecked = false
                view?.findViewById<MaterialCheckBox>(ViewIds.locationPrefilterCheckBox)?.isEnabled = false
                view?.findViewById<MaterialCheckBox>(ViewIds.buildingPrefilterCheckBox)?.isEnabled = false
                view?.findViewById<MaterialCheckBox>(ViewIds.openItemsCheckBox)?.isEnabled = false
                view?.findViewById<MaterialCheckBox>(ViewIds.openDrumsCheckBox)?.isEnabled = false

                view?.findViewById<RelativeLayout>(ViewIds.buildingSelectRow)?.setOnClickListener { onBuildingLockedClick(it) }
                view?.findViewById<RelativeLayout>(ViewIds.locationSelectRow)?.setOnClickListener { onLocationLockedClick(it) }

            }
        }
        // Attached after isChecked is set in either branch, so the initial state does not call
        // onDataPrefilteringChanged.
        view?.findViewById<MaterialCheckBox>(ViewIds.dataPrefilteringCheckBox)?.setOnCheckedChangeListener { buttonView, isChecked -> onDataPrefilteringChanged(buttonView, isChecked) }
        view?.findViewById<RelativeLayout>(ViewIds.dataPrefilteringRow)?.setOnClickListener { onDataPrefilteringRowClick(it) }
    }

    /**
     * Runs after enableApplyDataPrefilteringOption, so disabling the building box here overrides
     * the enabling that step may have done.
     */
    private fun enableLocationPrefilteringOption() {
        view?.findViewById<MaterialCheckBox>(ViewIds.locationPrefilterCheckBox)?.apply {
            //Set the location prefilter state
            isChecked = settingsStore.isApplyLocationPrefilter()

            //Lock building prefiltering while location prefiltering is enabled
            if (settingsStore.isApplyLocationPrefilter()) {
                isChecked = true
                view?.findViewById<MaterialCheckBox>(ViewIds.buildingPrefilterCheckBox)?.isEnabled = false
            }


            setOnCheckedChangeListener { buttonView, isChecked ->
                onLocationPrefilterChanged(buttonView, isChecked)
            }
            view?.findViewById<RelativeLayout>(ViewIds.locationPrefilterRow)?.setOnClickListener { onLocationPrefilterRowClick(it) }
        }
    }

    /**
     * Mirror of the location setup: a stored true disables the location box, and this runs last of
     * the three prefilter steps.
     */
    private fun enableBuildingPrefilteringOption() {
        view?.findViewById<MaterialCheckBox>(ViewIds.buildingPrefilterCheckBox)?.apply {

            //Set the building prefilter state
            isChecked = settingsStore.isApplyBuildingPrefilter()

            //Lock location prefiltering while building prefiltering is enabled
            if (settingsStore.isApplyBuildingPrefilter()) {
                isChecked = true
                view?.findViewById<MaterialCheckBox>(ViewIds.locationPrefilterCheckBox)?.isEnabled = false
            }

            setOnCheckedChangeListener { buttonView, isChecked ->
                onBuildingPrefilterChanged(buttonView, isChecked)
            }
            view?.findViewById<RelativeLayout>(ViewIds.buildingPrefilterRow)?.setOnClickListener { onBuildingPrefilterRowClick(it) }
        }
    }

    private fun enableOpenItemsOption() {
        view?.findViewById<MaterialCheckBox>(ViewIds.openItemsCheckBox)?.apply {

            //Set the open items state
            isChecked = settingsStore.isApplyOpenItems()

            setOnCheckedChangeListener { buttonView, isChecked ->
                onOpenItemsChanged(buttonView, isChecked)
            }
            view?.findViewById<RelativeLayout>(ViewIds.openItemsRow)?.setOnClickListener { onOpenItemsRowClick(it) }
        }
    }
    private fun enableOpenDrumsOption() {
        view?.findViewById<MaterialCheckBox>(ViewIds.openDrumsCheckBox)?.apply {

            //Set the open drums state
            isChecked = settingsStore.isApplyOpenDrums()

            setOnCheckedChangeListener { buttonView, isChecked ->
                onOpenDrumsChanged(buttonView, isChecked)
            }
            view?.findViewById<RelativeLayout>(ViewIds.openDrumsRow)?.setOnClickListener { onOpenDrumsRowClick(it) }
        }
    }
    private fun enableFilterOption() {
        view?.findViewById<MaterialCheckBox>(ViewIds.filterCheckBox)?.apply {

            //Set the filter state
            isChecked = settingsStore.isFilterOn()

            setOnCheckedChangeListener { buttonView, isChecked ->
                onFilterChanged(buttonView, isChecked)
            }
            view?.findViewById<RelativeLayout>(ViewIds.filterRow)?.setOnClickListener { onFilterRowClick(it) }
        }
    }

    /**
     * Shows the saved location names only when the stored value is non-empty; otherwise the
     * TextView keeps its layout text. The string resource's value serves as the preference key.
     */
    private fun setSelectedLocations() {
        if(settingsStore.getString(getString(R.string.prefs_apply_location_prefilter_select_desc), "") != "") {
            view?.findViewById<TextView>(ViewIds.locationFilteringSelected)?.text = settingsStore.getString(getString(R.string.prefs_apply_location_prefilter_select_desc), "")
        }
    }

    /**
     * Same as setSelectedLocations, for the saved building names.
     */
    private fun setSelectedBuildings() {
        if(settingsStore.getString(getString(R.string.prefs_apply_building_prefilter_select_desc), "") != "") {
            view?.findViewById<TextView>(ViewIds.buildingFilteringSelected)?.text =
                settingsStore.getString(getString(R.string.prefs_apply_building_prefilter_select_desc), "")
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * added again on the next onViewCreated, when LiveData redelivers its latest value. Each
     * message handler calls a clear or reset method on the view model after opening its dialog.
     */
    private fun observeTransferStatus() {
        mainViewModel.loading.observe(viewLifecycleOwner) { onLoggedInChanged(it) }
        mainViewModel.successMessage.observe(viewLifecycleOwner) { showSuccessMessage(it) }
        mainViewModel.errorMessage.observe(viewLifecycleOwner) { showErrorMessage(it) }
        mainViewModel.statusMessage.observe(viewLifecycleOwner) { showExportMessage(it) }
        mainViewModel.deleting.observe(viewLifecycleOwner) { onSyncStateChanged(it) }
        mainViewModel.clientData.observe(viewLifecycleOwner) { showClient(it) }
        mainViewModel.locations.observe(viewLifecycleOwner) { onLocationsChanged(it) }
        mainViewModel.buildings.observe(viewLifecycleOwner) { onBuildingsChanged(it) }
        mainViewModel.showSuccess.observe(viewLifecycleOwner) { onSettingsLoaded(it) }
        mainViewModel.downloadComplete.observe(viewLifecycleOwner) { onExitRequested(it) }
    }

    /**
     * Driven by the view model's loading flag: true hides the keyboard and shows the activity's
     * progress indicator, false hides the indicator, and null is ignored.
     */
    private fun onLoggedInChanged(loggedIn: Boolean?) {
        loggedIn ?: return
        if (loggedIn) {
            KeyboardHelper.hideKeyboard(this)
            (activity as MainActivity).showProgress()
        } else {
            (activity as MainActivity).hideProgress()
        }
    }

    /**
     * A non-empty message opens a dialog with an empty title and a single OK button, then
     * clearSuccessMessage is called; null and empty strings do nothing.
     */
    private fun showSuccessMessage(message: String?) {
        message ?: return
        if (message.isNotEmpty()) {
            DialogHelper.showMessageDialog(requireActivity(), "", message, getString(R.string.ok), "", {}, {}, {})
            mainViewModel.clearSuccessMessage()
        }
    }

    /**
     * The same flow with the error title, followed by clearError.
     */
    private fun showErrorMessage(message: String?) {
        message ?: return
        if (message.isNotEmpty()) {
            DialogHelper.showMessageDialog(requireActivity(), getString(R.string.error), message, getString(R.string.ok), "", {}, {}, {})
            mainViewModel.clearError()
        }
    }

    /**
     * The same flow with the export title; after the dialog it calls resetError.
     */
    private fun showExportMessage(exportMessage: String?) {
        exportMessage ?: return
        if (exportMessage.isNotEmpty()) {
            DialogHelper.showMessageDialog(requireActivity(), getString(R.string.export), exportMessage, getString(R.string.ok), "", {}, {}, {})
            mainViewModel.resetError()
        }
    }

    /**
     * Driven by the deleting flag, with the same keyboard and progress handling as
     * onLoggedInChanged.
     */
    private fun onSyncStateChanged(deleting: Boolean?) {
        deleting ?: return
        if (deleting) {
            KeyboardHelper.hideKeyboard(this)
            (activity as MainActivity).showProgress()
        } else {
            (activity as MainActivity).hideProgress()
        }
    }

    /**
     * Joins the names with one space, so first name A and last name B show as "A B", and puts the
     * server in the second TextView.
     */
    private fun showClient(clientData: Client?) {
        clientData ?: return
        val name = "${clientData.firstname} ${clientData.lastname}"
        view?.findViewById<TextView>(ViewIds.clientName)?.text = name
        view?.findViewById<TextView>(ViewIds.clientServer)?.text = clientData.server
    }

    /**
     * A non-null list goes straight to selectLocations, which opens the picker only when the list
     * has items.
     */
    private fun onLocationsChanged(locations: List<Location>?) {
        locations ?: return
        selectLocations(locations)
    }

    /**
     * Building counterpart of onLocationsChanged.
     */
    private fun onBuildingsChanged(buildings: List<Building>?) {
        buildings ?: return
        selectBuildings(buildings)
    }

    /**
     * When true, re-reads all 13 flags from the store into their checkboxes. Handlers are already
     * attached, so a box whose state changes fires its handler and writes the same value back. A
     * changed connection box also calls onConnectionModeChanged, and checking one prefilter box
     * clears the other in the UI and the store. Unchanged boxes fire nothing. clearShowSuccess is
     * called afterwards.
     */
    private fun onSettingsLoaded(gotSettings: Boolean) {
        if (gotSettings) {
            view?.findViewById<MaterialCheckBox>(ViewIds.listenerCheckBox)?.isChecked = settingsStore.isOperationModeOnline()
            view?.findViewById<MaterialCheckBox>(ViewIds.autoScanCheckBox)?.isChecked = settingsStore.isAutoscan()
            view?.findViewById<MaterialCheckBox>(ViewIds.transferDeleteSecondFieldCheckBox)?.isChecked = settingsStore.isTransferDeleteSecondField()
            view?.findViewById<MaterialCheckBox>(ViewIds.transferMultipleValuesCheckBox)?.isChecked = settingsStore.isTransferMultipleValues()
            view?.findViewById<MaterialCheckBox>(ViewIds.defaultValuesCheckBox)?.isChecked = settingsStore.isDefaultValues()
            view?.findViewById<MaterialCheckBox>(ViewIds.accumAreaAuditCheckBox)?.isChecked = settingsStore.isAccumAreaAudit()
            view?.findViewById<MaterialCheckBox>(ViewIds.manifestInfoCheckBox)?.isChecked = settingsStore.isManifestInfo()
            view?.findViewById<MaterialCheckBox>(ViewIds.dataPrefilteringCheckBox)?.isChecked = settingsStore.isApplyDataPrefiltering()
            view?.findViewById<MaterialCheckBox>(ViewIds.locationPrefilterCheckBox)?.isChecked = settingsStore.isApplyLocationPrefilter()
            view?.findViewById<MaterialCheckBox>(ViewIds.buildingPrefilterCheckBox)?.isChecked = settingsStore.isApplyBuildingPrefilter()
            view?.findViewById<MaterialCheckBox>(ViewIds.openItemsCheckBox)?.isChecked = settingsStore.isApplyOpenItems()
            view?.findViewById<MaterialCheckBox>(ViewIds.openDrumsCheckBox)?.isChecked = settingsStore.isApplyOpenDrums()
            view?.findViewById<MaterialCheckBox>(ViewIds.filterCheckBox)?.isChecked = settingsStore.isFilterOn()
            mainViewModel.clearShowSuccess()
        }
    }

    /**
     * A true downloadComplete value ends the session through the listener; false and null do
     * nothing.
     */
    private fun onExitRequested(showExit: Boolean?) {
        showExit ?: return
        if (showExit) {
            listener.onSessionEnded()
        }
    }

    /**
     * Casts the host to NavigationListener. On failure it rethrows a ClassCastException whose
     * message is the context's toString, so attaching to a host without the interface fails at
     * once.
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
     * Hides the activity's progress indicator before the view goes away, so a load or delete that
     * is still running does not leave it showing over the next screen.
     */
    override fun onDestroyView() {
        (activity as MainActivity).hideProgress()
        super.onDestroyView()
    }

    /**
     * Opens a multi-select dialog only for a non-empty list. Example: chosen buildings North (id
     * 4) and South (id 9) first build "North, South, " and "4, 9, ". trim drops the trailing space
     * and removeSuffix drops the comma, giving "North, South" and "4, 9". An empty choice puts the
     * resource text back in the TextView and stores empty strings for names and ids.
     */
    private fun selectBuildings(buildings: List<Building>?) {
        buildings ?: return
        if (buildings.isNotEmpty()) {
            DialogHelper.showMultiSelectDialog(requireActivity(), getString(R.string.many_buildings), buildings) { chosenBuildings ->
                if (chosenBuildings.isNotEmpty()) {
                    var buildingNames = ""
                    var buildingIds = ""

                    for (building in chosenBuildings) {
                        buildingNames = "$buildingNames${building.name}, "
                        buildingIds = "$buildingIds${building.id}, "
                    }

                    //store the value of the string back in the textview
                    view?.findViewById<TextView>(ViewIds.buildingFilteringSelected)?.text =
                        buildingNames.trim().removeSuffix(",")

                    //store the value of the strings in prefs
                    //building names
                    var namesToSave = requireView().findViewById<TextView>(ViewIds.buildingFilteringSelected).text.trim().toString()
                    // namesToSave is read back from the TextView, which already had its suffix
                    // removed, so this second removeSuffix keeps the text as shown.
                    namesToSave = namesToSave.removeSuffix(",")
                    //building ids
                    buildingIds = buildingIds.trim().removeSuffix(",")
                    //store in prefs
                    settingsStore.putString(getString(R.string.prefs_apply_building_prefilter_select_desc), namesToSave)
                    // Ids go under a separate key; setSelectedBuildings reads back only the names
                    // key on the next visit.
                    settingsStore.putString(getString(R.string.prefs_building_ids), buildingIds)
                } else {
                    // The TextView gets the text of the same resource whose value is used as the
                    // preference key.
                    view?.findViewById<TextView>(ViewIds.buildingFilteringSelected)?.text = getString(R.string.prefs_apply_building_prefilter_select_desc)
                    settingsStore.putString(getString(R.string.prefs_apply_building_prefilter_select_desc), "")
                    settingsStore.putString(getString(R.string.prefs_building_ids), "")
                }
            }

            // Called right after the dialog is shown and before any choice, so it runs whatever
            // the user picks.
            mainViewModel.clearBuildings()
        }
    }

    /**
     * Persists the online mode flag first, then tells the listener the new value.
     */
    private fun onListenerToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            settingsStore.setOperationModeOnline(true)
            listener.onConnectionModeChanged(true)
        } else {
            settingsStore.setOperationModeOnline(false)
            listener.onConnectionModeChanged(false)
        }
    }

    /**
     * Location counterpart of selectBuildings: it builds, trims and stores the strings the same
     * way, under the location keys.
     */
    private fun selectLocations(locations: List<Location>?) {
        locations ?: return
        if (locations.isNotEmpty()) {
            DialogHelper.showMultiSelectDialog(requireActivity(), getString(R.string.many_locations), locations) { chosenLocations ->
                if (chosenLocations.isNotEmpty()) {
                    var locationNames = ""
                    var locationIds = ""

                    for (location in chosenLocations) {
                        locationNames = "$locationNames${location.name}, "
                        locationIds = "$locationIds${location.id}, "
                    }

                    //store the value of the string back in the textview
                    view?.findViewById<TextView>(ViewIds.locationFilteringSelected)?.text =
                        locationNames.trim().removeSuffix(",")

                    //store the value of the strings in prefs
                    //location names
                    var namesToSave = requireView().findViewById<TextView>(ViewIds.locationFilteringSelected).text.trim().toString()
                    namesToSave = namesToSave.removeSuffix(",")
                    //location ids
                    locationIds = locationIds.trim().removeSuffix(",")
                    //store in prefs
                    settingsStore.putString(getString(R.string.prefs_apply_location_prefilter_select_desc), namesToSave)
                    settingsStore.putString(getString(R.string.prefs_location_ids), locationIds)
                } else {
                    view?.findViewById<TextView>(ViewIds.locationFilteringSelected)?.text = getString(R.string.prefs_apply_location_prefilter_select_desc)
                    settingsStore.putString(getString(R.string.prefs_apply_location_prefilter_select_desc), "")
                    settingsStore.putString(getString(R.string.prefs_location_ids), "")
                }
            }

            // As with buildings, this is cleared as soon as the dialog is shown.
            mainViewModel.clearLocations()
        }
    }

    /**
     * Flipping the box fires onListenerToggleChanged, so a row tap persists the mode and notifies
     * the listener just as a direct tap does.
     */
    private fun onListenerRowClick(view: View) {
        val toggle = requireView().findViewById<MaterialCheckBox>(ViewIds.listenerCheckBox)
        toggle.isChecked = !toggle.isChecked
    }

    // Blocks repeated loading of the same item type for 90 seconds
    private fun scheduleCooldown(itemType: ItemType) {
        // A new Handler on the main looper is made for each call, so the reset runs on the UI
        // thread, where the gates are also read.
        val handler = Handler(Looper.getMainLooper())
        // 90,000 ms is 90 seconds. Example: a first building tap at t=0 loads with true and clears
        // buildingReady. Taps until t=90 s pass false and schedule nothing. After the reset, the
        // next tap starts a new window.
        val delayMillis = 90_000L

        // Any other ItemType matches neither branch and changes nothing.
        if (itemType == ItemType.Location) {
            locationReady = false
            handler.postDelayed({ resetLocationCooldown() }, delayMillis)
        } else if (itemType == ItemType.Building) {
            buildingReady = false
            handler.postDelayed({ resetBuildingCooldown() }, delayMillis)
        }
    }

    /**
     * Writes the box's new state to the store; the other single-flag handlers below follow the
     * same pattern with their own setter.
     */
    private fun onAccumAreaAuditChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            settingsStore.setAccumAreaAudit(true)
        } else {
            settingsStore.setAccumAreaAudit(false)
        }
    }

    private fun onAccumAreaAuditRowClick(v: View) {
        val tb1 = requireView().findViewById<MaterialCheckBox>(ViewIds.accumAreaAuditCheckBox)
        tb1.isChecked = !tb1.isChecked
    }

    private fun resetLocationCooldown() {
        locationReady = true
    }

    private fun resetBuildingCooldown() {
        buildingReady = true
    }

    private fun onManifestInfoChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            settingsStore.setManifestInfo(true)
        } else {
            settingsStore.setManifestInfo(false)
        }
    }

    private fun onManifestInfoRowClick(v: View) {
        val tb1 = requireView().findViewById<MaterialCheckBox>(ViewIds.manifestInfoCheckBox)
        tb1.isChecked = !tb1.isChecked
    }

    /**
     * Passes the current gate to the view model and starts a cooldown only when the gate was open,
     * so a tap during the window neither restarts nor extends it.
     */
    private fun onBuildingEnabledClick(v: View) {
        mainViewModel.loadBuildings(buildingReady)
        if (buildingReady) scheduleCooldown(ItemType.Building)
    }

    /**
     * Location version of onBuildingEnabledClick, gated by locationReady.
     */
    private fun onLocationEnabledClick(v: View) {
        mainViewModel.loadLocations(locationReady)
        if (locationReady) scheduleCooldown(ItemType.Location)
    }

    private fun onBuildingLockedClick(v: View) {

    }

    private fun onLocationLockedClick(v: View) {

    }

    private fun onAutoScanChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            settingsStore.setAutoscan(true)
        } else {
            settingsStore.setAutoscan(false)
        }
    }

    /**
     * Persists the flag and updates the dependent controls as enableApplyDataPrefilteringOption
     * does. For the select rows it installs the Switch handlers, which behave like the Enabled
     * ones. Disabling a box changes neither its checked state nor its stored flag.
     */
    private fun onDataPrefilteringChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            settingsStore.setApplyDataPrefiltering(true)
            view?.findViewById<MaterialCheckBox>(ViewIds.locationPrefilterCheckBox)?.isEnabled = true
            view?.findViewById<MaterialCheckBox>(ViewIds.buildingPrefilterCheckBox)?.isEnabled = true
            view?.findViewById<MaterialCheckBox>(ViewIds.openItemsCheckBox)?.isEnabled = true
            view?.findViewById<MaterialCheckBox>(ViewIds.openDrumsCheckBox)?.isEnabled = true

            view?.findViewById<RelativeLayout>(ViewIds.buildingSelectRow)?.setOnClickListener { onBuildingSwitchClick(it) }
            view?.findViewById<RelativeLayout>(ViewIds.locationSelectRow)?.setOnClickListener { onLocationSwitchClick(it) }
        } else {
            settingsStore.setApplyDataPrefiltering(false)
            view?.findViewById<MaterialCheckBox>(ViewIds.locationPrefilterCheckBox)?.isEnabled = false
            view?.findViewById<MaterialCheckBox>(ViewIds.buildingPrefilterCheckBox)?.isEnabled = false
            view?.findViewById<MaterialCheckBox>(ViewIds.openItemsCheckBox)?.isEnabled = false
            view?.findViewById<MaterialCheckBox>(ViewIds.openDrumsCheckBox)?.isEnabled = false

            view?.findViewById<RelativeLayout>(ViewIds.buildingSelectRow)?.setOnClickListener { onBuildingSwitchLockedClick(it) }
            view?.findViewById<RelativeLayout>(ViewIds.locationSelectRow)?.setOnClickListener { onLocationSwitchLockedClick(it) }
        }
    }

    /**
     * Same behavior as onBuildingEnabledClick; this one is installed when the data prefiltering
     * box is checked after setup.
     */
    private fun onBuildingSwitchClick(v: View) {
        mainViewModel.loadBuildings(buildingReady)
        if (buildingReady) scheduleCooldown(ItemType.Building)
    }

    private fun onLocationSwitchClick(v: View) {
        mainViewModel.loadLocations(locationReady)
        if (locationReady) scheduleCooldown(ItemType.Location)
    }

    private fun onBuildingSwitchLockedClick(v: View) {

    }

    private fun onLocationSwitchLockedClick(v: View) {

    }

    private fun onDataPrefilteringRowClick(v: View) {
        val tb1 = requireView().findViewById<MaterialCheckBox>(ViewIds.dataPrefilteringCheckBox)
        tb1.isChecked = !tb1.isChecked
    }

    /**
     * Checking location unchecks the building box, which fires onBuildingPrefilterChanged(false);
     * that stores building as false and re-enables the location box, and the following line stores
     * false again. Unchecking re-enables the building box that setup may have disabled.
     */
    private fun onLocationPrefilterChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            settingsStore.setApplyLocationPrefilter(true)
            view?.findViewById<MaterialCheckBox>(ViewIds.buildingPrefilterCheckBox)?.isChecked = false
            settingsStore.setApplyBuildingPrefilter(false)
        } else {
            settingsStore.setApplyLocationPrefilter(false)
            view?.findViewById<MaterialCheckBox>(ViewIds.buildingPrefilterCheckBox)?.isEnabled = true
        }
    }

    /**
     * Toggles the location box only while data prefiltering is checked. Setting isChecked works
     * even on a disabled box, so this guard keeps row taps in line with the disabled state.
     */
    private fun onLocationPrefilterRowClick(v: View) {
        val tb1 = requireView().findViewById<MaterialCheckBox>(ViewIds.dataPrefilteringCheckBox)

        if (tb1.isChecked) {
            val tb2 = requireView().findViewById<MaterialCheckBox>(ViewIds.locationPrefilterCheckBox)
            tb2.isChecked = !tb2.isChecked
        }
    }

    /**
     * Building mirror of onLocationPrefilterChanged: checking it clears location in the UI and the
     * store, and unchecking re-enables the location box.
     */
    private fun onBuildingPrefilterChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            settingsStore.setApplyBuildingPrefilter(true)
            view?.findViewById<MaterialCheckBox>(ViewIds.locationPrefilterCheckBox)?.isChecked = false
            settingsStore.setApplyLocationPrefilter(false)
        } else {
            settingsStore.setApplyBuildingPrefilter(false)
            view?.findViewById<MaterialCheckBox>(ViewIds.locationPrefilterCheckBox)?.isEnabled = true
        }
    }

    /**
     * Same guard as onLocationPrefilterRowClick, for the building box.
     */
    private fun onBuildingPrefilterRowClick(v: View) {
        val tb1 = requireView().findViewById<MaterialCheckBox>(ViewIds.dataPrefilteringCheckBox)

        if (tb1.isChecked) {
            val tb2 = requireView().findViewById<MaterialCheckBox>(ViewIds.buildingPrefilterCheckBox)
            tb2.isChecked = !tb2.isChecked
        }
    }

    private fun onOpenItemsChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            settingsStore.setApplyOpenItems(true)
        } else {
            settingsStore.setApplyOpenItems(false)
        }
    }

    /**
     * Same data prefiltering guard, for the open items box.
     */
    private fun onOpenItemsRowClick(v: View) {
        val tb1 = requireView().findViewById<MaterialCheckBox>(ViewIds.dataPrefilteringCheckBox)

        if (tb1.isChecked) {
            val tb2 = requireView().findViewById<MaterialCheckBox>(ViewIds.openItemsCheckBox)
            tb2.isChecked = !tb2.isChecked
        }
    }

    private fun onAutoScanRowClick(v: View) {
        val tb1 = requireView().findViewById<MaterialCheckBox>(ViewIds.autoScanCheckBox)

        tb1.isChecked = !tb1.isChecked
    }

    private fun onOpenDrumsChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            settingsStore.setApplyOpenDrums(true)
        } else {
            settingsStore.setApplyOpenDrums(false)
        }
    }

    /**
     * Same data prefiltering guard, for the open drums box.
     */
    private fun onOpenDrumsRowClick(v: View) {
        val tb1 = requireView().findViewById<MaterialCheckBox>(ViewIds.dataPrefilteringCheckBox)

        if (tb1.isChecked) {
            val tb2 = requireView().findViewById<MaterialCheckBox>(ViewIds.openDrumsCheckBox)
            tb2.isChecked = !tb2.isChecked
        }
    }

    private fun onFilterChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            settingsStore.setFilterOn(true)
        } else {
            settingsStore.setFilterOn(false)
        }
    }

    private fun onFilterRowClick(v: View) {
        val tb1 = requireView().findViewById<MaterialCheckBox>(ViewIds.filterCheckBox)

        tb1.isChecked = !tb1.isChecked
    }

    private fun onTransferDeleteSecondFieldChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            settingsStore.setTransferDeleteSecondField(true)
        } else {
            settingsStore.setTransferDeleteSecondField(false)
        }
    }

    private fun onTransferDeleteSecondFieldRowClick(v: View) {
        val tb1 = requireView().findViewById<MaterialCheckBox>(ViewIds.transferDeleteSecondFieldCheckBox)
        tb1.isChecked = !tb1.isChecked
    }

    private fun onTransferMultipleValuesChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            settingsStore.setTransferMultipleValues(true)
        } else {
            settingsStore.setTransferMultipleValues(false)
        }
    }

    private fun onTransferMultipleValuesRowClick(v: View) {
        val tb1 = requireView().findViewById<MaterialCheckBox>(ViewIds.transferMultipleValuesCheckBox)
        tb1.isChecked = !tb1.isChecked
    }

    private fun onDefaultValuesChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            settingsStore.setDefaultValues(true)
        } else {
            settingsStore.setDefaultValues(false)
        }
    }

    private fun onDefaultValuesRowClick(v: View) {
        val tb1 = requireView().findViewById<MaterialCheckBox>(ViewIds.defaultValuesCheckBox)
        tb1.isChecked = !tb1.isChecked
    }

    /**
     * Asks for confirmation; only the positive action calls deleteAllData, and the view model's
     * deleting flag then drives the progress indicator through onSyncStateChanged.
     */
    private fun onDeleteDataClick(v: View) {
        DialogHelper.showMessageDialog(requireActivity(), getString(R.string.delete_data),
            getString(R.string.are_you_sure_delete_data),
            getString(R.string.yes), getString(R.string.no),
            { mainViewModel.deleteAllData() }, {}, {})
    }

    /**
     * Pops the activity's fragment back stack; the safe calls make this do nothing when the
     * fragment is detached.
     */
    private fun onUpNavigationClick(v: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * This button and the export button only start view model work; any result reaches the screen
     * through the observers set in observeTransferStatus.
     */
    private fun onSyncClick(v: View) {
        mainViewModel.fetchDebugData()
    }

    private fun onExportDataClick(v: View) {
        mainViewModel.downloadClient()
    }

    private fun onListenerBackClick(view: View) {
        listener.navigateBack()
    }

    /**
     * Asks for confirmation; the positive action calls startSync on the view model, and the other
     * two callbacks are empty.
     */
    private fun onLogoutClick(v: View) {
        DialogHelper.showMessageDialog(requireActivity(), getString(R.string.logout),
            getString(R.string.sure_logout),
            getString(R.string.yes), getString(R.string.no), {
                mainViewModel.startSync()
            }, {}, {})
    }

}
