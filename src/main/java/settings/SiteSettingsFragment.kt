/*
 * Runs a settings screen that mirrors on/off preferences into checkboxes, writes each change back
 * through PreferencesStore, and passes sync, logout, delete and data requests to
 * DataSyncViewModel. onViewCreated first runs bindControls, which loads each checkbox from
 * preferences and only then attaches its listener, and then observeAndSubscribe, which routes
 * LiveData results into progress display, dialogs and the location/building pickers. A
 * data-prefiltering master checkbox enables or disables four dependent checkboxes and switches the
 * two filtering rows between live pickers and no-op handlers. Repeated picker loads are throttled
 * by two flags that reset 90 seconds after use.
 */
package settings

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
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Building
import com.talnelin.waste.model.entity.Client
import com.talnelin.waste.model.entity.Location
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.navigation.NavigationListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.ViewIds
import app.viewmodel3.DataSyncViewModel

/**
 * The host must implement NavigationListener (checked in onAttach), and the progress and destroy
 * callbacks cast the activity to MainActivity, so only that activity can host this fragment.
 */
class SiteSettingsFragment : Fragment() {

    /**
     * Assigned in onAttach before any view exists. It is used by the home button, the
     * operation-mode handler and onDownloadComplete.
     */
    private lateinit var listener: NavigationListener
    /**
     * Resolved through Koin on first access and scoped to this fragment. Every observed LiveData
     * and every action request goes through this one instance.
     */
    private val viewModel: DataSyncViewModel by viewModel()
    /**
     * Built lazily because requireActivity() throws before attach. The first read comes from
     * bindControls, when the fragment is attached.
     */
    private val settingsHelper: PreferencesStore by lazy {
        PreferencesStore(requireActivity())
    }

    /**
     * Passed as the argument to loadLocations. It is true until the first tap, then false for 90
     * seconds after each throttled load.
     */
    private var locationRefreshAllowed: Boolean = true
    /**
     * Same role as locationRefreshAllowed, but for loadBuildings.
     */
    private var buildingRefreshAllowed: Boolean = true

    /**
     * Installed on the building row by bindControls when prefiltering starts off, so a tap on the
     * disabled row has no effect.
     */
    private fun ignoreClickB(view: View?) {
        // Does nothing.
    }

    /**
     * The location-row counterpart of ignoreClickB, also installed by bindControls.
     */
    private fun ignoreClickC(view: View?) {
        // Does nothing.
    }

    // Blocks another reload of the given item type for 90 seconds.
    private fun suspendRefresh(itemType: ItemType) {
        // The delay is 90000 ms, which is 90 s. The Handler posts to the main looper, so the flag
        // is reset on the same thread that reads it in the click handlers. Any other ItemType
        // leaves both flags untouched.
        when (itemType) {
            ItemType.Location -> {
                locationRefreshAllowed = false
                Handler(Looper.getMainLooper()).postDelayed({ resetLocationFlag() }, 90000L)
            }
            ItemType.Building -> {
                buildingRefreshAllowed = false
                Handler(Looper.getMainLooper()).postDelayed({ resetBuildingFlag() }, 90000L)
            }
            else -> Unit
        }
    }

    /**
     * Writes the keep-storage-area preference straight from the checkbox state. Like the other
     * check handlers here, it also runs when code sets isChecked, because CompoundButton calls its
     * listener whenever the checked state actually changes.
     */
    private fun onSixteenthOptionChanged(
        checkbox: CompoundButton?,
        isChecked: Boolean
    ) {
        if (isChecked) {
            settingsHelper.setKeepStorageAreaValueWhenClearingItemScreen(true)
        } else {
            settingsHelper.setKeepStorageAreaValueWhenClearingItemScreen(false)
        }
    }

    /**
     * Posted by suspendRefresh. As a property it is initialized when the fragment is built, so it
     * exists before any click can schedule it.
     */
    private val resetLocationFlag: () -> Unit = {
        locationRefreshAllowed = true
    }

    /**
     * Mirrors the filter checkbox into setFilterOn. The toggleEnableFilter row click reaches it
     * indirectly.
     */
    private fun onTwentiethOptionChanged(
        compoundButton: CompoundButton?,
        b: Boolean
    ) {
        if (b) {
            settingsHelper.setFilterOn(true)
        } else {
            settingsHelper.setFilterOn(false)
        }
    }

    /**
     * The building counterpart of resetLocationFlag, run 90 s after a throttled building load.
     */
    private val resetBuildingFlag: () -> Unit = {
        buildingRefreshAllowed = true
    }

    /**
     * Row tap for the master prefiltering box. Flipping isChecked fires
     * selectLocationDataPrefiltering through the listener that bindControls attaches.
     */
    private fun toggleFirstOption(view: View?) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_data_prefiltering_checkbox).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.settings_data_prefiltering_checkbox).isChecked
    }

    /**
     * Handler for the location-prefilter checkbox. Checking it turns building prefiltering off, so
     * the two never stay on together.
     */
    private fun onFirstOptionChecked(
        compoundButton: CompoundButton?,
        b: Boolean
    ) {
        if (b) {
            settingsHelper.setApplyLocationPrefilter(true)
            // Unchecking the building box fires onSecondOptionChecked(false), which writes the
            // building preference false and enables the location box. The next line then writes
            // false again.
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_building_prefilter_checkbox).isChecked = false
            settingsHelper.setApplyBuildingPrefilter(false)
        } else {
            settingsHelper.setApplyLocationPrefilter(false)
            // Unchecking location only re-enables the building box. It never disables anything, so
            // the one disable path is in bindControls at startup.
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_building_prefilter_checkbox).isEnabled = true
        }
    }

    /**
     * Row tap for the location-prefilter box, acting only while the master box is checked. The
     * gate is needed because setting isChecked from code still works on a disabled checkbox.
     */
    private fun toggleSecondOption(view: View?) {
        if (requireView().findViewById<MaterialCheckBox>(ViewIds.settings_data_prefiltering_checkbox).isChecked) {
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_location_prefilter_checkbox).isChecked =
                !requireView().findViewById<MaterialCheckBox>(ViewIds.settings_location_prefilter_checkbox).isChecked
        }
    }

    /**
     * Handler for the building-prefilter checkbox, the mirror of onFirstOptionChecked. Checking
     * building unchecks location, whose listener then writes the location preference false and
     * enables the building box.
     */
    private fun onSecondOptionChecked(
        compoundButton: CompoundButton?,
        b: Boolean
    ) {
        if (b) {
            settingsHelper.setApplyBuildingPrefilter(true)
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_location_prefilter_checkbox).isChecked = false
            settingsHelper.setApplyLocationPrefilter(false)
        } else {
            settingsHelper.setApplyBuildingPrefilter(false)
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_location_prefilter_checkbox).isEnabled = true
        }
    }

    /**
     * Row tap for the building-prefilter box. Like the other dependent rows, it is gated on the
     * master checkbox.
     */
    private fun toggleThirdOption(view: View?) {
        if (requireView().findViewById<MaterialCheckBox>(ViewIds.settings_data_prefiltering_checkbox).isChecked) {
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_building_prefilter_checkbox).isChecked =
                !requireView().findViewById<MaterialCheckBox>(ViewIds.settings_building_prefilter_checkbox).isChecked
        }
    }

    /**
     * Handler of the open-items checkbox, which writes setApplyOpenItems.
     */
    private fun onThirdOptionChanged(
        compoundButton: CompoundButton?,
        b: Boolean
    ) {
        if (b) {
            settingsHelper.setApplyOpenItems(true)
        } else {
            settingsHelper.setApplyOpenItems(false)
        }
    }

    /**
     * Row tap for the open-items box, gated on the master checkbox.
     */
    private fun toggleFourthOption(view: View?) {
        if (requireView().findViewById<MaterialCheckBox>(ViewIds.settings_data_prefiltering_checkbox).isChecked) {
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_open_items_checkbox).isChecked =
                !requireView().findViewById<MaterialCheckBox>(ViewIds.settings_open_items_checkbox).isChecked
        }
    }

    /**
     * Handler of the open-drums checkbox, which writes setApplyOpenDrums.
     */
    private fun onFourthOptionChanged(
        compoundButton: CompoundButton?,
        b: Boolean
    ) {
        if (b) {
            settingsHelper.setApplyOpenDrums(true)
        } else {
            settingsHelper.setApplyOpenDrums(false)
        }
    }

    /**
     * Row tap for the open-drums box, gated on the master checkbox.
     */
    private fun toggleFifthOption(view: View?) {
        if (requireView().findViewById<MaterialCheckBox>(ViewIds.settings_data_prefiltering_checkbox).isChecked) {
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_open_drums_checkbox).isChecked =
                !requireView().findViewById<MaterialCheckBox>(ViewIds.settings_open_drums_checkbox).isChecked
        }
    }

    /**
     * Handler of the autoscan checkbox, which writes setAutoscan. The toggleAutoScan row click
     * reaches it through the listener.
     */
    private fun onFifthOptionChecked(
        compoundButton: CompoundButton?,
        b: Boolean
    ) {
        if (b) {
            settingsHelper.setAutoscan(true)
        } else {
            settingsHelper.setAutoscan(false)
        }
    }

    /**
     * Pops this fragment off the activity's back stack. The safe calls make it a no-op when the
     * fragment is detached.
     */
    private fun goBack(v: View?) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Asks for confirmation before logging out. The first callback calls viewModel.startSync(),
     * and the other two callbacks are empty, so only that choice has an effect.
     */
    private fun confirmLogout(v: View?) {
        DialogHelper.showMessageDialog(
            requireActivity(),
            getString(R.string.logout),
            getString(R.string.sure_logout),
            getString(R.string.yes), getString(R.string.no),
            { viewModel.startSync() },
            { },
            { }
        )
    }

    /**
     * Same dialog pattern as confirmLogout. The first callback calls viewModel.deleteAllData(),
     * and progress shown meanwhile is driven by the deleting LiveData through onRefresh.
     */
    private fun confirmDeleteData(v: View?) {
        DialogHelper.showMessageDialog(
            requireActivity(),
            getString(R.string.delete_data),
            getString(R.string.are_you_sure_delete_data),
            getString(R.string.yes), getString(R.string.no),
            { viewModel.deleteAllData() },
            { },
            { }
        )
    }

    /**
     * The contact button only asks the view model to refreshStatus. Any visible result arrives
     * through the observed LiveData.
     */
    private fun onContactClicked(v: View?) {
        viewModel.refreshStatus()
    }

    /**
     * Row tap for the delete-second-field box. Flipping it fires onSeventhOptionChecked.
     */
    private fun toggleEighthOption(view: View?) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_delete_second_field_checkbox).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.settings_delete_second_field_checkbox).isChecked
    }

    /**
     * Row tap for the operation-mode box. Flipping it fires onListenerChecked, which also notifies
     * the host of the mode change.
     */
    private fun toggleNinthOption(view: View?) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_operation_mode_checkbox).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.settings_operation_mode_checkbox).isChecked
    }

    /**
     * Writes the default-values preference.
     */
    private fun onTenthOptionChanged(
        compoundButton: CompoundButton?,
        b: Boolean
    ) {
        if (b) {
            settingsHelper.setDefaultValues(true)
        } else {
            settingsHelper.setDefaultValues(false)
        }
    }

    /**
     * Row tap for the default-values box, which fires onTenthOptionChanged.
     */
    private fun toggleEleventhOption(view: View?) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_default_values_checkbox).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.settings_default_values_checkbox).isChecked
    }

    /**
     * Writes the manifest-info preference.
     */
    private fun onTwelfthOptionChanged(
        compoundButton: CompoundButton?,
        b: Boolean
    ) {
        if (b) {
            settingsHelper.setManifestInfo(true)
        } else {
            settingsHelper.setManifestInfo(false)
        }
    }

    /**
     * Row tap for the manifest-info box, which fires onTwelfthOptionChanged.
     */
    private fun toggleThirteenthOption(view: View?) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_manifest_info_checkbox).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.settings_manifest_info_checkbox).isChecked
    }

    /**
     * Writes the ship-tag preference.
     */
    private fun onFourteenthOptionChanged(
        compoundButton: CompoundButton?,
        b: Boolean
    ) {
        if (b) {
            settingsHelper.setShowShipTagInDrumToManifestTransfer(true)
        } else {
            settingsHelper.setShowShipTagInDrumToManifestTransfer(false)
        }
    }

    /**
     * Row tap for the ship-tag box, which fires onFourteenthOptionChanged.
     */
    private fun toggleFifteenthOption(view: View?) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_ship_tag_checkbox).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.settings_ship_tag_checkbox).isChecked
    }

    /**
     * Bound to the sync button and calls fetchDebugData.
     */
    private val syncData: (View) -> Unit = {
        viewModel.fetchDebugData()
    }
    /**
     * Bound to the download-client button and calls downloadClient. A true downloadComplete value
     * later ends the session through onDownloadComplete.
     */
    private val saveApiKey: (View) -> Unit = {
        viewModel.downloadClient()
    }

    /**
     * Bound to the home button and calls navigateBack on the host.
     */
    private val goToDashboard: (View) -> Unit = {
        listener.navigateBack()
    }

    /**
     * Bound to the help button and calls fetchStatusMessage. Non-empty statusMessage values are
     * shown by onExportResult.
     */
    private val getHelp: (View) -> Unit = {
        viewModel.fetchStatusMessage()
    }

    /**
     * Row click for autoscan. It flips the checkbox so that its listener does the preference
     * write.
     */
    private val toggleAutoScan: (View) -> Unit = {
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_autoscan_checkbox).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.settings_autoscan_checkbox).isChecked
    }

    /**
     * Row click for the filter option, which fires onTwentiethOptionChanged.
     */
    private val toggleEnableFilter: (View) -> Unit = {
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_filter_checkbox).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.settings_filter_checkbox).isChecked
    }

    /**
     * Writes the transfer-multiple preference. It is a property, so bindControls invokes it from a
     * wrapping lambda.
     */
    private val onSixthOptionChanged: (CompoundButton?, Boolean) -> Unit = { _, checked ->
        if (checked) {
            settingsHelper.setTransferMultipleValues(true)
        } else {
            settingsHelper.setTransferMultipleValues(false)
        }
    }

    /**
     * Building-row handler while prefiltering is on. The first tap calls loadBuildings(true) and
     * starts the 90 s window. Taps inside that window call loadBuildings(false) and do not extend
     * the window, because suspendRefresh runs only while the flag is true.
     */
    private val selectBuilding = { v: View ->
        viewModel.loadBuildings(buildingRefreshAllowed)
        if (buildingRefreshAllowed) {
            suspendRefresh(ItemType.Building)
        }
    }

    /**
     * Location-row handler with the same throttling as selectBuilding, using
     * locationRefreshAllowed and ItemType.Location.
     */
    private val selectLocation = { v: View ->
        viewModel.loadLocations(locationRefreshAllowed)
        if (locationRefreshAllowed) {
            suspendRefresh(ItemType.Location)
        }
    }

    /**
     * Run from onDestroyView so that a progress indicator started by this screen does not stay up
     * after its view is gone.
     */
    private val onDestroyListener: () -> Unit = {
        (activity as MainActivity).hideProgress()
    }

    /**
     * Writes the show-reports preference.
     */
    private fun onTwentyFirstOptionChanged(
        compoundButton: CompoundButton?,
        b: Boolean
    ) {
        if (b) {
            settingsHelper.setShowReports(true)
        } else {
            settingsHelper.setShowReports(false)
        }
    }

    /**
     * Listener for the master prefiltering box. It stores the flag, enables or disables the four
     * dependent checkboxes, and swaps both filtering rows between the throttled load logic and
     * no-op handlers. The checked states and preferences of the dependent boxes are left
     * unchanged.
     */
    private val selectLocationDataPrefiltering: (CompoundButton?, Boolean) -> Unit =
        { _, checked ->
            if (checked) {
                settingsHelper.setApplyDataPrefiltering(true)
                requireView().findViewById<MaterialCheckBox>(ViewIds.settings_location_prefilter_checkbox).isEnabled = true
                requireView().findViewById<MaterialCheckBox>(ViewIds.settings_building_prefilter_checkbox).isEnabled = true
                requireView().findViewById<MaterialCheckBox>(ViewIds.settings_open_items_checkbox).isEnabled = true
                requireView().findViewById<MaterialCheckBox>(ViewIds.settings_open_drums_checkbox).isEnabled = true
                // This inline body repeats selectBuilding rather than reusing it, so any change to
                // the throttling has to be made in both places.
                requireView().findViewById<RelativeLayout>(ViewIds.settings_building_filtering_layout).setOnClickListener {
                    viewModel.loadBuildings(buildingRefreshAllowed)
                    if (buildingRefreshAllowed) {
                        suspendRefresh(ItemType.Building)
                    }
                }
                requireView().findViewById<RelativeLayout>(ViewIds.settings_location_filtering_layout).setOnClickListener {
                    viewModel.loadLocations(locationRefreshAllowed)
                    if (locationRefreshAllowed) {
                        suspendRefresh(ItemType.Location)
                    }
                }
            } else {
                settingsHelper.setApplyDataPrefiltering(false)
                requireView().findViewById<MaterialCheckBox>(ViewIds.settings_location_prefilter_checkbox).isEnabled = false
                requireView().findViewById<MaterialCheckBox>(ViewIds.settings_building_prefilter_checkbox).isEnabled = false
                requireView().findViewById<MaterialCheckBox>(ViewIds.settings_open_items_checkbox).isEnabled = false
                requireView().findViewById<MaterialCheckBox>(ViewIds.settings_open_drums_checkbox).isEnabled = false
                // With prefiltering off, row taps go to empty handlers, so no loads are requested.
                requireView().findViewById<RelativeLayout>(ViewIds.settings_building_filtering_layout)
                    .setOnClickListener { ignoreClickD(it) }
                requireView().findViewById<RelativeLayout>(ViewIds.settings_location_filtering_layout)
                    .setOnClickListener { ignoreClickA(it) }
            }
        }

    private fun ignoreClickD(view: View?) {
        // Does nothing.
    }

    private fun ignoreClickA(view: View?) {
        // Does nothing.
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and are
     * added fresh with each new view. This must run after onCreateView, because viewLifecycleOwner
     * throws before then.
     */
    private fun observeAndSubscribe() {
        viewModel.loading.observe(viewLifecycleOwner, onLoading)
        viewModel.successMessage.observe(viewLifecycleOwner, onSuccess)
        viewModel.errorMessage.observe(viewLifecycleOwner, onError)
        viewModel.statusMessage.observe(viewLifecycleOwner) { onExportResult(it) }
        viewModel.deleting.observe(viewLifecycleOwner) { onRefresh(it) }
        viewModel.locations.observe(viewLifecycleOwner, onLocations)
        viewModel.buildings.observe(viewLifecycleOwner, onBuildings)
        viewModel.showSuccess.observe(viewLifecycleOwner, onSettings)
        viewModel.clientData.observe(viewLifecycleOwner, onClientData)
        viewModel.downloadComplete.observe(viewLifecycleOwner, onDownloadComplete)
    }

    /**
     * A null value is ignored. True hides the keyboard and shows the activity's progress, and
     * false hides it. onRefresh does the same for the deleting flag.
     */
    private val onLoading = { progress: Boolean? ->
        if (progress != null) {
            if (progress) {
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            } else {
                (activity as MainActivity).hideProgress()
            }
        }
    }

    /**
     * Null or empty messages are skipped. Otherwise an OK-only dialog is shown (the second button
     * label is empty), and resetError is called right after showing it.
     */
    private val onError: (String?) -> Unit = { error: String? ->
        if (error != null) {
            if (error.isNotEmpty()) {
                DialogHelper.showMessageDialog(
                    requireActivity(),
                    getString(R.string.error),
                    error,
                    getString(R.string.ok), "",
                    { },
                    { },
                    { }
                )
                viewModel.resetError()
            }
        }
    }

    /**
     * Shows non-empty status text in an OK dialog. Assigning null afterwards notifies this
     * observer again, and the null check stops that from opening another dialog.
     */
    private val onExportResult = { result: String? ->
        if (result != null) {
            if (result.isNotEmpty()) {
                DialogHelper.showMessageDialog(
                    requireActivity(),
                    getString(R.string.export),
                    result,
                    getString(R.string.ok), "",
                    { },
                    { },
                    { }
                )
                viewModel.statusMessage.value = null
            }
        }
    }

    /**
     * Progress handling for delete operations. It behaves the same as onLoading, but is driven by
     * viewModel.deleting.
     */
    private val onRefresh = { deleting: Boolean? ->
        if (deleting != null) {
            if (deleting) {
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            } else {
                (activity as MainActivity).hideProgress()
            }
        }
    }

    /**
     * A non-null list opens the location picker. An empty list is filtered out inside
     * showLocationPicker.
     */
    private val onLocations = { locations: List<Location>? ->
        if (locations != null) {
            showLocationPicker(locations)
        }
    }

    /**
     * A non-null list opens the building picker. An empty list is filtered out inside
     * showBuildingPicker.
     */
    private val onBuildings = { buildings: List<Building>? ->
        if (buildings != null) {
            showBuildingPicker(buildings)
        }
    }

    /**
     * After a settings import, reloads every checkbox from preferences. Listeners are already
     * attached, so each box whose state changes fires its handler: it writes the same value back,
     * and on the operation-mode box it also notifies the host. A master-box change also re-runs
     * the enable/disable logic. clearShowSuccess is called at the end.
     */
    private val onSettings: (Boolean) -> Unit = { imported: Boolean ->
        if (imported) {
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_operation_mode_checkbox).isChecked =
                settingsHelper.isOperationModeOnline
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_autoscan_checkbox).isChecked =
                settingsHelper.isAutoscan
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_delete_second_field_checkbox).isChecked =
                settingsHelper.isTransferDeleteSecondField
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_transfer_multiple_checkbox).isChecked =
                settingsHelper.isTransferMultipleValues
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_default_values_checkbox).isChecked =
                settingsHelper.isDefaultValues
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_manifest_info_checkbox).isChecked =
                settingsHelper.isManifestInfo
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_data_prefiltering_checkbox).isChecked =
                settingsHelper.isApplyDataPrefiltering
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_location_prefilter_checkbox).isChecked =
                settingsHelper.isApplyLocationPrefilter
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_building_prefilter_checkbox).isChecked =
                settingsHelper.isApplyBuildingPrefilter
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_open_items_checkbox).isChecked =
                settingsHelper.isApplyOpenItems
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_open_drums_checkbox).isChecked =
                settingsHelper.isApplyOpenDrums
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_filter_checkbox).isChecked =
                settingsHelper.isFilterOn
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_ship_tag_checkbox).isChecked =
                settingsHelper.isShowShipTagInDrumToManifestTransfer
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_keep_storage_area_checkbox).isChecked =
                settingsHelper.isKeepStorageAreaValueWhenClearingItemScreen
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_keep_drum_record_checkbox).isChecked =
                settingsHelper.isKeepDrumRecordDisplayed
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_show_reports_checkbox).isChecked =
                settingsHelper.isShowReports
            viewModel.clearShowSuccess()
        }
    }

    /**
     * Shows non-empty success text in a dialog with an empty title, then calls
     * clearSuccessMessage. Null messages are skipped by the safe call.
     */
    private val onSuccess: (String?) -> Unit = { message: String? ->
        message?.let {
            if (it.isNotEmpty()) {
                DialogHelper.showMessageDialog(
                    requireActivity(),
                    "",
                    it,
                    getString(R.string.ok), "",
                    { },
                    { },
                    { }
                )
                viewModel.clearSuccessMessage()
            }
        }
    }

    /**
     * Shows the client's first and last name joined by one space, plus the server, when client
     * data arrives. Null data leaves the text views unchanged.
     */
    private val onClientData: (Client?) -> Unit = { clientData: Client? ->
        clientData?.let {
            val name = it.firstname + " " + it.lastname
            requireView().findViewById<TextView>(ViewIds.settings_client_name).text = name
            requireView().findViewById<TextView>(ViewIds.settings_server).text = clientData.server
        }
    }

    /**
     * Only a true value acts, by telling the host that the session ended. Null and false are
     * ignored.
     */
    private val onDownloadComplete: (Boolean?) -> Unit = { refresh: Boolean? ->
        refresh?.let {
            if (it) {
                listener.onSessionEnded()
            }
        }
    }

    /**
     * Row tap for the show-reports box, which fires onTwentyFirstOptionChanged.
     */
    private fun toggleTwentysecondOption() {
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_show_reports_checkbox).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.settings_show_reports_checkbox).isChecked
    }

    /**
     * Opens a multi-select dialog for non-empty lists. The selection becomes a comma-separated
     * label and a comma-separated id string, both stored in preferences.
     */
    private fun showBuildingPicker(buildings: List<Building>) {
        if (buildings.isNotEmpty()) {
            DialogHelper.showMultiSelectDialog(
                requireActivity(),
                getString(R.string.many_buildings),
                buildings
            ) { data: List<Building> ->
                if (data.isNotEmpty()) {
                    // Example: buildings named A and B with ids 3 and 7 build "A, B, " and "3, 7,
                    // ". trim() drops the trailing space, and removeSuffix(",") then yields "A, B"
                    // and "3, 7".
                    var buildingNames = ""
                    var buildingIds = ""

                    for (building in data) {
                        buildingNames += "${building.name}, "
                        buildingIds += "${building.id}, "
                    }

                    requireView().findViewById<TextView>(ViewIds.settings_building_filtering_selected).text =
                        buildingNames.trim().removeSuffix(",")
                    // Reads the label back from the TextView, which by now holds the same trimmed
                    // text. This is the value that gets stored.
                    buildingNames = requireView().findViewById<TextView>(ViewIds.settings_building_filtering_selected).text
                        .trim().toString().removeSuffix(",")

                    buildingIds = buildingIds.trim().removeSuffix(",")

                    // The preference key is the resource string that also serves as the
                    // empty-selection label. bindControls reads this key to restore the row text.
                    settingsHelper.putString2(
                        getString(R.string.prefs_apply_building_prefilter_select_desc),
                        buildingNames
                    )
                    settingsHelper.putString2(getString(R.string.prefs_building_ids), buildingIds)
                } else {
                    requireView().findViewById<TextView>(ViewIds.settings_building_filtering_selected).text =
                        getString(R.string.prefs_apply_building_prefilter_select_desc)
                    settingsHelper.putString2(
                        getString(R.string.prefs_apply_building_prefilter_select_desc),
                        ""
                    )
                    settingsHelper.putString2(getString(R.string.prefs_building_ids), "")
                }
            }

            // Runs right after the dialog opens, not inside its callback, so it happens whether or
            // not the user confirms a selection.
            viewModel.clearBuildings()
        }
    }

    /**
     * Row tap for the keep-storage-area box, which fires onSixteenthOptionChanged.
     */
    private fun toggleSixteenthOption(view: View?) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_keep_storage_area_checkbox).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.settings_keep_storage_area_checkbox).isChecked
    }

    /**
     * Works like showBuildingPicker, but writes the location label text view and the location
     * preference keys.
     */
    private fun showLocationPicker(locations: List<Location>) {
        if (locations.isNotEmpty()) {
            DialogHelper.showMultiSelectDialog(
                requireActivity(),
                getString(R.string.many_locations),
                locations
            ) { data: List<Location> ->
                if (data.isNotEmpty()) {
                    var locationNames = ""
                    var locationIds = ""

                    for (location in data) {
                        locationNames += "${location.name}, "
                        locationIds += "${location.id}, "
                    }

                    requireView().findViewById<TextView>(ViewIds.settings_location_filtering_selected).text =
                        locationNames.trim().removeSuffix(",")
                    locationNames = requireView().findViewById<TextView>(ViewIds.settings_location_filtering_selected).text
                        .trim().toString().removeSuffix(",")

                    locationIds = locationIds.trim().removeSuffix(",")

                    settingsHelper.putString2(
                        getString(R.string.prefs_apply_location_prefilter_select_desc),
                        locationNames
                    )
                    settingsHelper.putString2(getString(R.string.prefs_location_ids), locationIds)
                } else {
                    requireView().findViewById<TextView>(ViewIds.settings_location_filtering_selected).text =
                        getString(R.string.prefs_apply_location_prefilter_select_desc)
                    settingsHelper.putString2(
                        getString(R.string.prefs_apply_location_prefilter_select_desc),
                        ""
                    )
                    settingsHelper.putString2(getString(R.string.prefs_location_ids), "")
                }
            }
            // As with buildings, the list is cleared when the dialog opens, not when a choice is
            // made.
            viewModel.clearLocations()
        }
    }

    /**
     * For each option, the checkbox is set from preferences before its listener is attached, so
     * binding neither writes preferences back nor triggers handler side effects. Each surrounding
     * row gets a click handler that flips the checkbox, which routes through the same listener.
     */
    private fun bindControls() {
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_operation_mode_checkbox).isChecked =
            settingsHelper.isOperationModeOnline
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_operation_mode_checkbox)
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                onListenerChecked(
                    compoundButton,
                    b
                )
            }

        // Row click for operation mode. Flipping the box fires onListenerChecked.
        val listenerClicked: (View) -> Unit = {
            toggleNinthOption(it)
        }
        requireView().findViewById<RelativeLayout>(ViewIds.settings_operation_mode_layout).setOnClickListener(listenerClicked)

        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_filter_checkbox).isChecked =
            settingsHelper.isFilterOn
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_filter_checkbox)
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                onTwentiethOptionChanged(
                    compoundButton,
                    b
                )
            }

        requireView().findViewById<RelativeLayout>(ViewIds.settings_filter_layout)
            .setOnClickListener(toggleEnableFilter)

        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_autoscan_checkbox).isChecked =
            settingsHelper.isAutoscan
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_autoscan_checkbox)
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                onFifthOptionChecked(
                    compoundButton,
                    b
                )
            }
        requireView().findViewById<RelativeLayout>(ViewIds.settings_autoscan_layout).setOnClickListener(toggleAutoScan)

        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_transfer_multiple_checkbox).isChecked =
            settingsHelper.isTransferMultipleValues
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_transfer_multiple_checkbox)
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                onSixthOptionChanged(
                    compoundButton,
                    b
                )
            }

        requireView().findViewById<RelativeLayout>(ViewIds.settings_transfer_multiple_layout).setOnClickListener {
            toggleSixthOption(it)
        }

        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_delete_second_field_checkbox).isChecked =
            settingsHelper.isTransferDeleteSecondField
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_delete_second_field_checkbox)
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                onSeventhOptionChecked(
                    compoundButton,
                    b
                )
            }
        val deleteSecondClicked: (View) -> Unit = {
            toggleEighthOption(it)
        }
        requireView().findViewById<RelativeLayout>(ViewIds.settings_delete_second_field_layout)
            .setOnClickListener(deleteSecondClicked)

        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_default_values_checkbox).isChecked =
            settingsHelper.isDefaultValues
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_default_values_checkbox)
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                onTenthOptionChanged(
                    compoundButton,
                    b
                )
            }
        requireView().findViewById<RelativeLayout>(ViewIds.settings_default_values_layout)
            .setOnClickListener { toggleEleventhOption(it) }

        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_manifest_info_checkbox).isChecked =
            settingsHelper.isManifestInfo
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_manifest_info_checkbox)
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                onTwelfthOptionChanged(compoundButton, b)
            }

        requireView().findViewById<RelativeLayout>(ViewIds.settings_manifest_info_layout)
            .setOnClickListener { toggleThirteenthOption(it) }

        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_ship_tag_checkbox).isChecked =
            settingsHelper.isShowShipTagInDrumToManifestTransfer
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_ship_tag_checkbox)
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                onFourteenthOptionChanged(
                    compoundButton,
                    b
                )
            }

        requireView().findViewById<RelativeLayout>(ViewIds.settings_ship_tag_layout)
            .setOnClickListener { toggleFifteenthOption(it) }

        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_keep_storage_area_checkbox).isChecked =
            settingsHelper.isKeepStorageAreaValueWhenClearingItemScreen
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_keep_storage_area_checkbox)
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                onSixteenthOptionChanged(
                    compoundButton,
                    b
                )
            }

        requireView().findViewById<RelativeLayout>(ViewIds.settings_keep_storage_area_layout)
            .setOnClickListener { toggleSixteenthOption(it) }

        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_keep_drum_record_checkbox).isChecked =
            settingsHelper.isKeepDrumRecordDisplayed
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_keep_drum_record_checkbox)
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                onEighteenthOptionChanged(
                    compoundButton,
                    b
                )
            }

        requireView().findViewById<RelativeLayout>(ViewIds.settings_keep_drum_record_layout)
            .setOnClickListener { toggleNineteenthOption(it) }

        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_show_reports_checkbox).isChecked =
            settingsHelper.isShowReports
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_show_reports_checkbox)
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                onTwentyFirstOptionChanged(
                    compoundButton,
                    b
                )
            }

        requireView().findViewById<RelativeLayout>(ViewIds.settings_show_reports_layout).setOnClickListener {
            toggleTwentysecondOption()
        }

        // Puts the dependent controls in their startup state by hand, because the master listener
        // is attached only afterwards and does not run for this initial isChecked assignment.
        if (settingsHelper.isApplyDataPrefiltering) {
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_data_prefiltering_checkbox).isChecked = true
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_location_prefilter_checkbox).isEnabled = true
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_building_prefilter_checkbox).isEnabled = true
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_open_items_checkbox).isEnabled = true
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_open_drums_checkbox).isEnabled = true

            requireView().findViewById<RelativeLayout>(ViewIds.settings_building_filtering_layout).setOnClickListener(selectBuilding)
            requireView().findViewById<RelativeLayout>(ViewIds.settings_location_filtering_layout).setOnClickListener(selectLocation)
        } else {
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_data_prefiltering_checkbox).isChecked = false
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_location_prefilter_checkbox).isEnabled = false
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_building_prefilter_checkbox).isEnabled = false
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_open_items_checkbox).isEnabled = false
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_open_drums_checkbox).isEnabled = false

            requireView().findViewById<RelativeLayout>(ViewIds.settings_building_filtering_layout)
                .setOnClickListener { ignoreClickB(it) }
            requireView().findViewById<RelativeLayout>(ViewIds.settings_location_filtering_layout)
                .setOnClickListener { ignoreClickC(it) }
        }

        // From now on, master-box changes go through selectLocationDataPrefiltering, which stores
        // the flag and toggles the dependent controls.
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_data_prefiltering_checkbox)
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                selectLocationDataPrefiltering(
                    compoundButton,
                    b
                )
            }
        requireView().findViewById<RelativeLayout>(ViewIds.settings_data_prefiltering_layout).setOnClickListener {
            toggleFirstOption(it)
        }

        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_location_prefilter_checkbox).isChecked =
            settingsHelper.isApplyLocationPrefilter

        // Runs after the master branch above. When the location preference is on, the building box
        // is disabled even if prefiltering just enabled it, because only one of the two can be
        // active at startup.
        if (settingsHelper.isApplyLocationPrefilter) {
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_location_prefilter_checkbox).isChecked = true
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_building_prefilter_checkbox).isEnabled = false
        }
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_location_prefilter_checkbox)
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                onFirstOptionChecked(compoundButton, b)
            }
        requireView().findViewById<RelativeLayout>(ViewIds.settings_location_prefilter_layout).setOnClickListener { toggleSecondOption(it) }

        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_building_prefilter_checkbox).isChecked =
            settingsHelper.isApplyBuildingPrefilter
        // The mirror of the location check above. If both preferences were true, both boxes would
        // end up checked and disabled.
        if (settingsHelper.isApplyBuildingPrefilter) {
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_building_prefilter_checkbox).isChecked = true
            requireView().findViewById<MaterialCheckBox>(ViewIds.settings_location_prefilter_checkbox).isEnabled = false
        }
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_building_prefilter_checkbox)
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                onSecondOptionChecked(compoundButton, b)
            }
        requireView().findViewById<RelativeLayout>(ViewIds.settings_building_prefilter_layout).setOnClickListener { toggleThirdOption(it) }

        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_open_items_checkbox).isChecked =
            settingsHelper.isApplyOpenItems
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_open_items_checkbox)
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                onThirdOptionChanged(compoundButton, b)
            }
        requireView().findViewById<RelativeLayout>(ViewIds.settings_open_items_layout).setOnClickListener { toggleFourthOption(it) }

        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_open_drums_checkbox).isChecked =
            settingsHelper.isApplyOpenDrums
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_open_drums_checkbox)
            .setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                onFourthOptionChanged(compoundButton, b)
            }
        requireView().findViewById<RelativeLayout>(ViewIds.settings_open_drums_layout).setOnClickListener { toggleFifthOption(it) }

        // Restores the stored selection labels. An empty stored value keeps the layout's default
        // row text.
        if (settingsHelper.getString(getString(R.string.prefs_apply_building_prefilter_select_desc), "") != "") {
            requireView().findViewById<TextView>(ViewIds.settings_building_filtering_selected).text =
                settingsHelper.getString(getString(R.string.prefs_apply_building_prefilter_select_desc), "")
        }

        if (settingsHelper.getString(getString(R.string.prefs_apply_location_prefilter_select_desc), "") != "") {
            requireView().findViewById<TextView>(ViewIds.settings_location_filtering_selected).text =
                settingsHelper.getString(getString(R.string.prefs_apply_location_prefilter_select_desc), "")
        }

        // Plain action buttons, none of which depends on preference state.
        requireView().findViewById<ImageView>(ViewIds.settings_back_button).setOnClickListener(::goBack)
        requireView().findViewById<MaterialButton>(ViewIds.settings_logout_button).setOnClickListener(::confirmLogout)
        requireView().findViewById<MaterialButton>(ViewIds.settings_delete_data_button).setOnClickListener(::confirmDeleteData)

        requireView().findViewById<MaterialButton>(ViewIds.settings_sync_button).setOnClickListener(syncData)
        requireView().findViewById<MaterialButton>(ViewIds.settings_download_client_button).setOnClickListener(saveApiKey)
        requireView().findViewById<ImageView>(ViewIds.settings_home_button).setOnClickListener(goToDashboard)
        requireView().findViewById<MaterialButton>(ViewIds.settings_help_button).setOnClickListener(getHelp)
        requireView().findViewById<MaterialButton>(ViewIds.settings_contact_button).setOnClickListener(::onContactClicked)
    }

    /**
     * Stores the online/offline mode and tells the host about it. The host is also notified when
     * onSettings changes this box from code.
     */
    private fun onListenerChecked(
        compoundButton: CompoundButton?,
        b: Boolean
    ) {
        if (b) {
            settingsHelper.setOperationModeOnline(true)
            listener.onConnectionModeChanged(true)
        } else {
            settingsHelper.setOperationModeOnline(false)
            listener.onConnectionModeChanged(false)
        }
    }

    /**
     * Writes the delete-second-field preference.
     */
    private fun onSeventhOptionChecked(
        checkbox: CompoundButton?,
        isChecked: Boolean
    ) {
        if (isChecked) {
            settingsHelper.setTransferDeleteSecondField(true)
        } else {
            settingsHelper.setTransferDeleteSecondField(false)
        }
    }

    /**
     * Row tap for the transfer-multiple box, which fires onSixthOptionChanged.
     */
    private fun toggleSixthOption(view: View?) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_transfer_multiple_checkbox).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.settings_transfer_multiple_checkbox).isChecked
    }

    /**
     * Inflates the layout without attaching it to the container. The fragment manager adds the
     * view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_sandia_settings, container, false)
    }

    /**
     * bindControls runs before observeAndSubscribe, so the checkboxes hold preference values and
     * have listeners attached before any LiveData value can reach onSettings or the pickers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindControls()
        observeAndSubscribe()
    }

    /**
     * Fails fast with a ClassCastException if the host does not implement NavigationListener. The
     * rethrown exception carries the context's string form as its message.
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
     * Hides progress before the view is torn down, while the activity is still reachable for the
     * MainActivity cast.
     */
    override fun onDestroyView() {
        onDestroyListener()
        super.onDestroyView()
    }

    /**
     * Row tap for the keep-drum-record box, which fires onEighteenthOptionChanged.
     */
    private fun toggleNineteenthOption(view: View?) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.settings_keep_drum_record_checkbox).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.settings_keep_drum_record_checkbox).isChecked
    }

    /**
     * Writes the keep-drum-record preference. It is bound in bindControls and reloaded in
     * onSettings like the others.
     */
    private fun onEighteenthOptionChanged(
        checkbox: CompoundButton?,
        isChecked: Boolean
    ) {
        if (isChecked) {
            settingsHelper.setKeepDrumRecordDisplayed(true)
        } else {
            settingsHelper.setKeepDrumRecordDisplayed(false)
        }
    }
}
