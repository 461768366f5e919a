/*
 * Shows a settings screen whose checkboxes mirror boolean flags in PreferencesStore, and writes
 * each change back through that checkbox's checked-change listener. It also lets the user start
 * view-model downloads, delete data, and confirm a sync. bindControls loads the stored flags into
 * the checkboxes before attaching listeners. observeViewModel then subscribes to the
 * DataSyncViewModel LiveData, so results come back as dialogs, progress display, client text, or
 * location and building pickers. Picker selections are saved as comma-separated name and id
 * strings under string-resource keys. Location and building refreshes each have a 90-second
 * cooldown held in two in-memory flags, and the listeners keep the location and building
 * prefilters mutually exclusive.
 */
package app.belridor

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
import androidx.fragment.app.FragmentManager
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Building
import com.talnelin.waste.model.entity.Client
import com.talnelin.waste.model.entity.Location
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import app.res.ViewIds
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.viewmodel3.DataSyncViewModel
import app.navigation.NavigationListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The host must implement NavigationListener, which onAttach checks. It is also cast to
 * MainActivity, unchecked, wherever the progress display is shown or hidden.
 */
class WoSettingsFragment : Fragment() {

    /**
     * Assigned in onAttach, which runs before onCreateView and onViewCreated, so every click
     * handler bound in bindControls can use it.
     */
    private lateinit var listener: NavigationListener

    /**
     * Chooses which cooldown flag startRefreshCooldown clears and which reset method runs 90
     * seconds later.
     */
    enum class RefreshTarget { Location, Building }

    /**
     * Resolved through Koin on first access and scoped to this fragment.
     */
    private val viewModel: DataSyncViewModel by viewModel()

    /**
     * Lazy because requireActivity throws until the fragment is attached; bindControls in
     * onViewCreated is the first code to read it, by which point the fragment is attached.
     */
    private val prefs: PreferencesStore by lazy {
        PreferencesStore(requireActivity())
    }

    /**
     * True while a tap on the location filtering row may start a new cooldown, false for the 90
     * seconds after one did. Both flags live only in memory, so a recreated fragment starts with
     * both true again.
     */
    private var locationRefreshEnabled: Boolean = true
    private var buildingRefreshEnabled: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_settings_wo, container, false)

    /**
     * Controls are bound before observers are registered, so checkboxes already hold stored values
     * and listeners when LiveData delivers its first values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindControls()
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Converts a failed cast into a ClassCastException whose message is the host's toString. A
        // host that does not implement NavigationListener therefore fails at attach time instead
        // of at the first navigation call.
        listener = try {
            context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    /**
     * The observers stop with the view, so a progress indicator shown by onSessionChanged or
     * onSessionStateChanged would otherwise have nothing left to hide it. The cast assumes a
     * MainActivity host.
     */
    override fun onDetach() {
        (activity as MainActivity).hideProgress()
        super.onDetach()
    }

    /**
     * Each setting follows one pattern: set isChecked from prefs first, then attach the listener,
     * so the initial assignment does not fire the listener and write the same value back. The
     * surrounding row only flips the checkbox, which then runs the same listener as a direct tap,
     * so persistence lives in one handler per setting.
     */
    private fun bindControls() {
        // findViewById is repeated for every access instead of keeping references, so each call
        // resolves against the current view returned by requireView.
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_operation_mode).isChecked =
            prefs.isOperationModeOnline()
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_operation_mode).setOnCheckedChangeListener { v, checked ->
            onOperationModeChecked(v, checked)
        }
        // Flipping isChecked here instead of writing prefs keeps onOperationModeChecked as the
        // only place that stores this flag and notifies the host.
        requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_operation_mode_row).setOnClickListener { onOperationModeRowClicked(it) }
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_autoscan).isChecked =
            prefs.isAutoscan()
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_autoscan)
            .setOnCheckedChangeListener { v, checked -> onAutoscanChecked(v, checked) }
        requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_autoscan_row).setOnClickListener { onAutoscanRowClicked(it) }
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_transfer_delete_second_field)
            .isChecked = prefs.isTransferDeleteSecondField()
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_transfer_delete_second_field)
            .setOnCheckedChangeListener { v, checked -> onTransferDeleteSecondFieldChecked(v, checked) }
        requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_transfer_delete_second_field_row).setOnClickListener { onTransferDeleteSecondFieldRowClicked(it) }
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_transfer_multiple_values)
            .isChecked = prefs.isTransferMultipleValues()
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_transfer_multiple_values)
            .setOnCheckedChangeListener { v, checked -> onTransferMultipleValuesChecked(v, checked) }
        requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_transfer_multiple_values_row).setOnClickListener { onTransferMultipleValuesRowClicked(it) }
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_default_values)
            .isChecked = prefs.isDefaultValues()
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_default_values)
            .setOnCheckedChangeListener { v, checked -> onDefaultValuesChecked(v, checked) }
        requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_default_values_row).setOnClickListener { onDefaultValuesRowClicked(it) }
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_accum_area_audit)
            .isChecked = prefs.isAccumAreaAudit()
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_accum_area_audit)
            .setOnCheckedChangeListener { v, checked -> onAccumAreaAuditChecked(v, checked) }
        requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_accum_area_audit_row).setOnClickListener { onAccumAreaAuditRowClicked(it) }
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_manifest_info)
            .isChecked = prefs.isManifestInfo()
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_manifest_info)
            .setOnCheckedChangeListener { v, checked -> onManifestInfoChecked(v, checked) }
        requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_manifest_info_row).setOnClickListener { onManifestInfoRowClicked(it) }
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_default_accum)
            .isChecked = prefs.isWoDefaultAccum()
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_default_accum)
            .setOnCheckedChangeListener { v, checked -> onDefaultAccumChecked(v, checked) }
        requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_default_accum_row).setOnClickListener { onDefaultAccumRowClicked(it) }
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_load_to_tank_by_quantity)
            .isChecked = prefs.isReceiveLoadToTankByQuantity()
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_load_to_tank_by_quantity)
            .setOnCheckedChangeListener { v, checked -> onLoadToTankByQuantityChecked(v, checked) }
        requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_load_to_tank_by_quantity_row).setOnClickListener { onLoadToTankByQuantityRowClicked(it) }
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_drum_fast_scan)
            .isChecked = prefs.isReceiveDrumFastScan()
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_drum_fast_scan)
            .setOnCheckedChangeListener { v, checked -> onDrumFastScanChecked(v, checked) }
        requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_drum_fast_scan_row).setOnClickListener { onDrumFastScanRowClicked(it) }
        // Data Prefiltering

        if (prefs.isApplyDataPrefiltering()) {
            // Master prefilter on: enable the four dependent checkboxes and make the building and
            // location filtering rows start a refresh. When it is off, the rows get no-op handlers
            // and the checkboxes are disabled, but their checked states are still loaded further
            // down.
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_data_prefiltering).isChecked = true
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_location_prefilter).isEnabled = true
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_building_prefilter).isEnabled = true
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_open_items).isEnabled = true
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_open_drums).isEnabled = true
            requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_building_filtering).setOnClickListener { onBuildingsRefreshClicked(it) }
            requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_location_filtering).setOnClickListener { onLocationsRefreshClicked(it) }
        } else {
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_data_prefiltering).isChecked = false
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_location_prefilter).isEnabled = false
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_building_prefilter).isEnabled = false
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_open_items).isEnabled = false
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_open_drums).isEnabled = false
            requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_building_filtering).setOnClickListener { onBuildingsRowDisabled(it) }
            requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_location_filtering).setOnClickListener { onLocationsRowDisabled(it) }
        }
        // Attached after the branch above so that setting the initial isChecked does not call
        // onDataPrefilteringChecked and rebind the filtering rows a second time.
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_data_prefiltering)
            .setOnCheckedChangeListener { v, checked -> onDataPrefilteringChecked(v, checked) }
        requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_data_prefiltering_row).setOnClickListener { onDataPrefilteringRowClicked(it) }
        // Location and building prefilters are exclusive: whichever one is stored as on disables
        // the other checkbox, even if the master branch just enabled it. If both were stored true,
        // both end up disabled, because the listeners that enforce exclusivity are not attached
        // yet.
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_location_prefilter)
            .isChecked = prefs.isApplyLocationPrefilter()
        if (prefs.isApplyLocationPrefilter()) {
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_location_prefilter).isChecked = true
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_building_prefilter).isEnabled = false
        }
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_location_prefilter)
            .setOnCheckedChangeListener { v, checked -> onLocationPrefilterChecked(v, checked) }
        requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_location_prefilter_row).setOnClickListener { onLocationPrefilterRowClicked(it) }
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_building_prefilter)
            .isChecked = prefs.isApplyBuildingPrefilter()
        // Mirror of the location check above; runs after it, so with both flags stored true it
        // also disables the location checkbox.
        if (prefs.isApplyBuildingPrefilter()) {
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_building_prefilter).isChecked = true
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_location_prefilter).isEnabled = false
        }
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_building_prefilter)
            .setOnCheckedChangeListener { v, checked -> onBuildingPrefilterChecked(v, checked) }
        requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_building_prefilter_row).setOnClickListener { onBuildingPrefilterRowClicked(it) }
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_open_items)
            .isChecked = prefs.isApplyOpenItems()
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_open_items)
            .setOnCheckedChangeListener { v, checked -> onOpenItemsChecked(v, checked) }
        requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_open_items_row).setOnClickListener { onOpenItemsRowClicked(it) }
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_open_drums)
            .isChecked = prefs.isApplyOpenDrums()
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_open_drums)
            .setOnCheckedChangeListener { v, checked -> onOpenDrumsChecked(v, checked) }
        requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_open_drums_row).setOnClickListener { onOpenDrumsRowClicked(it) }
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_filter)
            .isChecked = prefs.isFilterOn()
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_filter)
            .setOnCheckedChangeListener { v, checked -> onFilterChecked(v, checked) }
        requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_filter_row).setOnClickListener { onFilterRowClicked(it) }
        // Shows the stored building selection only when it is non-empty; with an empty stored
        // value the TextView keeps the text from the layout. The same string resource serves as
        // the preference key here and in showBuildingPicker.
        if (prefs.getString(
                getString(R.string.prefs_apply_building_prefilter_select_desc),
                ""
            ) != "") {
            requireView().findViewById<TextView>(ViewIds.wo_settings_building_filtering_selected).setText(prefs.getString(
                getString(R.string.prefs_apply_building_prefilter_select_desc),
                ""));
        }
        if (prefs.getString(
                getString(R.string.prefs_apply_location_prefilter_select_desc),
                ""
            ) != "") {
            requireView().findViewById<TextView>(ViewIds.wo_settings_location_filtering_selected).setText(prefs.getString(
                getString(R.string.prefs_apply_location_prefilter_select_desc),
                ""));
        }
        // Bottom actions. Back pops the activity's fragment back stack directly, while close
        // delegates to the listener.
        requireView().findViewById<MaterialButton>(ViewIds.wo_settings_delete_data).setOnClickListener { onDeleteDataClicked(it) }
        requireView().findViewById<ImageView>(ViewIds.wo_settings_back).setOnClickListener { onBackClicked(it) }
        // The three download buttons only call view-model methods; any outcome reaches this screen
        // through the observers in observeViewModel.
        requireView().findViewById<MaterialButton>(ViewIds.wo_settings_debug_data).setOnClickListener { onFirstActionClicked(it) }
        requireView().findViewById<MaterialButton>(ViewIds.wo_settings_default_accumulation_area).setOnClickListener { onSecondActionClicked(it) }
        requireView().findViewById<MaterialButton>(ViewIds.wo_settings_client).setOnClickListener { onThirdActionClicked(it) }
        requireView().findViewById<ImageView>(ViewIds.wo_settings_close).setOnClickListener { onCloseClicked(it) }
        requireView().findViewById<MaterialButton>(ViewIds.wo_settings_logout).setOnClickListener { onLogoutClicked(it) }
    }

    /**
     * Stores the online flag and reports it to the host. It also runs when onSettingsLoaded
     * changes this checkbox, so a settings reload that flips the mode notifies the host as well.
     */
    private fun onOperationModeChecked(v: CompoundButton, checked: Boolean) {
        if (checked) {
            prefs.setOperationModeOnline(true)
            listener.onConnectionModeChanged(true)
        } else {
            prefs.setOperationModeOnline(false)
            listener.onConnectionModeChanged(false)
        }
    }

    /**
     * CompoundButton calls its listener only when the checked state actually changes, so each row
     * click here runs onOperationModeChecked exactly once.
     */
    private fun onOperationModeRowClicked(v: View) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_operation_mode).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_operation_mode).isChecked
    }

    /**
     * Like the other single-flag listeners that follow, this writes the new state straight to its
     * preference; nothing else on this screen reads it.
     */
    private fun onAutoscanChecked(v: CompoundButton, checked: Boolean) {
        if (checked) {
            prefs.setAutoscan(true)
        } else {
            prefs.setAutoscan(false)
        }
    }

    private fun onAutoscanRowClicked(v: View) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_autoscan).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_autoscan).isChecked
    }

    private fun onTransferDeleteSecondFieldChecked(v: CompoundButton, checked: Boolean) {
        if (checked) {
            prefs.setTransferDeleteSecondField(true)
        } else {
            prefs.setTransferDeleteSecondField(false)
        }
    }

    private fun onTransferDeleteSecondFieldRowClicked(v: View) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_transfer_delete_second_field).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_transfer_delete_second_field).isChecked
    }

    private fun onTransferMultipleValuesChecked(v: CompoundButton, checked: Boolean) {
        if (checked) {
            prefs.setTransferMultipleValues(true)
        } else {
            prefs.setTransferMultipleValues(false)
        }
    }

    private fun onTransferMultipleValuesRowClicked(v: View) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_transfer_multiple_values).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_transfer_multiple_values).isChecked
    }

    private fun onDefaultValuesChecked(v: CompoundButton, checked: Boolean) {
        if (checked) {
            prefs.setDefaultValues(true)
        } else {
            prefs.setDefaultValues(false)
        }
    }

    private fun onDefaultValuesRowClicked(v: View) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_default_values).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_default_values).isChecked
    }

    private fun onAccumAreaAuditChecked(v: CompoundButton, checked: Boolean) {
        if (checked) {
            prefs.setAccumAreaAudit(true)
        } else {
            prefs.setAccumAreaAudit(false)
        }
    }

    private fun onAccumAreaAuditRowClicked(v: View) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_accum_area_audit).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_accum_area_audit).isChecked
    }

    private fun onManifestInfoChecked(v: CompoundButton, checked: Boolean) {
        if (checked) {
            prefs.setManifestInfo(true)
        } else {
            prefs.setManifestInfo(false)
        }
    }

    private fun onManifestInfoRowClicked(v: View) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_manifest_info).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_manifest_info).isChecked
    }

    private fun onDefaultAccumChecked(v: CompoundButton, checked: Boolean) {
        if (checked) {
            prefs.setWoDefaultAccum(true)
        } else {
            prefs.setWoDefaultAccum(false)
        }
    }

    private fun onDefaultAccumRowClicked(v: View) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_default_accum).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_default_accum).isChecked
    }

    private fun onLoadToTankByQuantityChecked(v: CompoundButton, checked: Boolean) {
        if (checked) {
            prefs.setReceiveLoadToTankByQuantity(true)
        } else {
            prefs.setReceiveLoadToTankByQuantity(false)
        }
    }

    private fun onLoadToTankByQuantityRowClicked(v: View) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_load_to_tank_by_quantity).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_load_to_tank_by_quantity).isChecked
    }

    private fun onDrumFastScanChecked(v: CompoundButton, checked: Boolean) {
        if (checked) {
            prefs.setReceiveDrumFastScan(true)
        } else {
            prefs.setReceiveDrumFastScan(false)
        }
    }

    private fun onDrumFastScanRowClicked(v: View) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_drum_fast_scan).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_drum_fast_scan).isChecked
    }

    /**
     * Enables or disables the dependent prefilter checkboxes and swaps the row click handlers. It
     * never unchecks the dependents, so their stored flags keep their values while the master is
     * off.
     */
    private fun onDataPrefilteringChecked(v: CompoundButton, checked: Boolean) {
        if (checked) {
            prefs.setApplyDataPrefiltering(true)
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_location_prefilter).isEnabled = true
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_building_prefilter).isEnabled = true
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_open_items).isEnabled = true
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_open_drums).isEnabled = true
            // The enabled path installs the FromRow handlers, which behave the same as the ones
            // bindControls installs when the master was already on.
            requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_building_filtering).setOnClickListener { onBuildingsRefreshFromRowClicked(it) }
            requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_location_filtering).setOnClickListener { onLocationsRefreshFromRowClicked(it) }
        } else {
            prefs.setApplyDataPrefiltering(false)
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_location_prefilter).isEnabled = false
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_building_prefilter).isEnabled = false
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_open_items).isEnabled = false
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_open_drums).isEnabled = false
            // The disabled path installs no-op handlers, so the rows still accept clicks but start
            // no refresh.
            requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_building_filtering).setOnClickListener { onBuildingsRowDisabledAlt(it) }
            requireView().findViewById<RelativeLayout>(ViewIds.wo_settings_location_filtering).setOnClickListener { onLocationsRowDisabledAlt(it) }
        }
    }

    /**
     * Toggling here fires onDataPrefilteringChecked, which stores the flag and updates the
     * dependent controls.
     */
    private fun onDataPrefilteringRowClicked(v: View) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_data_prefiltering).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_data_prefiltering).isChecked
    }

    /**
     * Keeps the two prefilters exclusive. Example: building is on and the user checks location.
     * Location is stored true, and unchecking building fires onBuildingPrefilterChecked(false),
     * which stores building false and enables the location box. setApplyBuildingPrefilter(false)
     * then writes the same value again.
     */
    private fun onLocationPrefilterChecked(v: CompoundButton, checked: Boolean) {
        if (checked) {
            prefs.setApplyLocationPrefilter(true)
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_building_prefilter).isChecked = false
            prefs.setApplyBuildingPrefilter(false)
        } else {
            prefs.setApplyLocationPrefilter(false)
            // Unchecking location re-enables the building checkbox, which bindControls disables
            // when location was stored as on.
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_building_prefilter).isEnabled = true
        }
    }

    /**
     * Guarded by the master checkbox rather than this checkbox's own enabled state, because a
     * disabled checkbox can still be changed from code.
     */
    private fun onLocationPrefilterRowClicked(v: View) {
        if (requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_data_prefiltering).isChecked) {
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_location_prefilter).isChecked =
                !requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_location_prefilter).isChecked
        }
    }

    /**
     * Mirror of onLocationPrefilterChecked with the roles of location and building swapped.
     */
    private fun onBuildingPrefilterChecked(v: CompoundButton, checked: Boolean) {
        if (checked) {
            prefs.setApplyBuildingPrefilter(true)
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_location_prefilter).isChecked = false
            prefs.setApplyLocationPrefilter(false)
        } else {
            prefs.setApplyBuildingPrefilter(false)
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_location_prefilter).isEnabled = true
        }
    }

    /**
     * Same master-checkbox guard as the location prefilter row.
     */
    private fun onBuildingPrefilterRowClicked(v: View) {
        if (requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_data_prefiltering).isChecked) {
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_building_prefilter).isChecked =
                !requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_building_prefilter).isChecked
        }
    }

    private fun onOpenItemsChecked(v: CompoundButton, checked: Boolean) {
        if (checked) {
            prefs.setApplyOpenItems(true)
        } else {
            prefs.setApplyOpenItems(false)
        }
    }

    /**
     * Open items and open drums rows use the same master guard, but their listeners touch only
     * their own preference.
     */
    private fun onOpenItemsRowClicked(v: View) {
        if (requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_data_prefiltering).isChecked) {
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_open_items).isChecked =
                !requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_open_items).isChecked
        }
    }

    private fun onOpenDrumsChecked(v: CompoundButton, checked: Boolean) {
        if (checked) {
            prefs.setApplyOpenDrums(true)
        } else {
            prefs.setApplyOpenDrums(false)
        }
    }

    private fun onOpenDrumsRowClicked(v: View) {
        if (requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_data_prefiltering).isChecked) {
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_open_drums).isChecked =
                !requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_open_drums).isChecked
        }
    }

    /**
     * Stores the filter flag; its checkbox is not tied to the master prefilter and its row has no
     * guard.
     */
    private fun onFilterChecked(v: CompoundButton, checked: Boolean) {
        if (checked) {
            prefs.setFilter(true)
        } else {
            prefs.setFilter(false)
        }
    }

    private fun onFilterRowClicked(v: View) {
        requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_filter).isChecked =
            !requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_filter).isChecked
    }

    /**
     * Passes the cooldown flag to loadBuildings, so during a cooldown the call still happens but
     * with false, and the timer is not restarted. Example: a tap at 0 s calls loadBuildings(true)
     * and clears the flag; a tap at 30 s calls loadBuildings(false); from 90 s on, the next tap
     * passes true again.
     */
    private fun onBuildingsRefreshClicked(v: View) {
        viewModel.loadBuildings(buildingRefreshEnabled)
        if (buildingRefreshEnabled) startRefreshCooldown(RefreshTarget.Building)
    }

    /**
     * Same body as onBuildingsRefreshClicked; installed when the master checkbox is checked after
     * the view was bound.
     */
    private fun onBuildingsRefreshFromRowClicked(v: View) {
        viewModel.loadBuildings(buildingRefreshEnabled)
        if (buildingRefreshEnabled) startRefreshCooldown(RefreshTarget.Building)
    }

    /**
     * No-op click handler for the building row while prefiltering is off; the Alt variant below is
     * the one installed by onDataPrefilteringChecked.
     */
    private fun onBuildingsRowDisabled(v: View) {
        return
    }

    private fun onBuildingsRowDisabledAlt(v: View) {
        return
    }

    /**
     * Location counterpart of onBuildingsRefreshClicked, with its own cooldown flag that runs
     * independently of the building one.
     */
    private fun onLocationsRefreshClicked(v: View) {
        viewModel.loadLocations(locationRefreshEnabled)
        if (locationRefreshEnabled) startRefreshCooldown(RefreshTarget.Location)
    }

    private fun onLocationsRefreshFromRowClicked(v: View) {
        viewModel.loadLocations(locationRefreshEnabled)
        if (locationRefreshEnabled) startRefreshCooldown(RefreshTarget.Location)
    }

    private fun onLocationsRowDisabled(v: View) {
        return
    }

    private fun onLocationsRowDisabledAlt(v: View) {
        return
    }

    /**
     * Asks for confirmation first; only the positive callback does any work, and the other two
     * callbacks are empty.
     */
    private fun onDeleteDataClicked(v: View) {
        DialogHelper.showMessageDialog(
            requireActivity(), getString(
                R.string.delete_data
            ), getString(
                R.string.are_you_sure_delete_data
            ), getString(R.string.yes), getString(
                R.string.no
            ),
            {
                // Progress during deletion is driven by the deleting LiveData, which
                // onSessionStateChanged handles.
                viewModel.deleteAllData()
            },
            {
                /* no action */
            },
            {
                /* no action */
            }
        )
    }

    /**
     * activity is null once detached, so the safe calls turn a late click into a no-op.
     */
    private fun onBackClicked(v: View) {
        val fm: FragmentManager? = activity?.supportFragmentManager
        fm?.popBackStack()
    }

    private fun onFirstActionClicked(v: View) {
        viewModel.fetchDebugData()
    }

    private fun onSecondActionClicked(v: View) {
        viewModel.downloadDefaultAccumulationArea()
    }

    private fun onThirdActionClicked(v: View) {
        viewModel.downloadClient()
    }

    /**
     * Unlike onBackClicked, leaving through close is left to the host's navigateBack.
     */
    private fun onCloseClicked(v: View) {
        listener.navigateBack()
    }

    /**
     * Confirming runs startSync. Nothing here navigates or ends the session; only the
     * downloadComplete observer calls listener.onSessionEnded.
     */
    private fun onLogoutClicked(v: View) {
        DialogHelper.showMessageDialog(
            requireActivity(), getString(
                R.string.logout
            ), getString(
                R.string.sure_logout
            ), getString(R.string.yes), getString(
                R.string.no
            ),
            {
                viewModel.startSync()
            },
            {
                /* no action */
            },
            {
                /* no action */
            }
        )
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * added again with a new view. LiveData then redelivers its current value to the new observer,
     * which is why the message, error, list and showSuccess handlers call the view model's clear
     * methods after acting.
     */
    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) { onSessionChanged(it) }
        viewModel.successMessage.observe(viewLifecycleOwner) { onMessageReceived(it) }
        viewModel.errorMessage.observe(viewLifecycleOwner) { onErrorReceived(it) }
        viewModel.deleting.observe(viewLifecycleOwner) { onSessionStateChanged(it) }
        viewModel.clientData.observe(viewLifecycleOwner) { showClient(it) }
        viewModel.locations.observe(viewLifecycleOwner) { onLocationsLoaded(it) }
        viewModel.buildings.observe(viewLifecycleOwner) { onBuildingsLoaded(it) }
        // onSettingsLoaded takes a non-null Boolean, unlike the other handlers, so it has no null
        // guard.
        viewModel.showSuccess.observe(viewLifecycleOwner) { onSettingsLoaded(it) }
        viewModel.downloadComplete.observe(viewLifecycleOwner) { onRefreshFinished(it) }
    }

    /**
     * Null means there is no pending list; showLocationPicker also ignores an empty one.
     */
    private fun onLocationsLoaded(locations: List<Location>?) {
        locations ?: return
        showLocationPicker(locations)
    }

    /**
     * Only true ends the session through the listener; null and false do nothing.
     */
    private fun onRefreshFinished(complete: Boolean?) {
        complete ?: return
        if (complete) listener.onSessionEnded()
    }

    private fun onBuildingsLoaded(buildings: List<Building>?) {
        buildings ?: return
        showBuildingPicker(buildings)
    }

    /**
     * Hides the soft keyboard before showing progress, and hides progress on false. The loading
     * and deleting states drive the same host indicator, so either one turning false hides it,
     * even while the other is still true.
     */
    private fun onSessionChanged(loading: Boolean?) {
        loading ?: return
        if (loading) {
            KeyboardHelper.hideKeyboard(this)
            (activity as MainActivity).showProgress()
        } else {
            (activity as MainActivity).hideProgress()
        }
    }

    /**
     * Handles the deleting state exactly as onSessionChanged handles loading.
     */
    private fun onSessionStateChanged(deleting: Boolean?) {
        deleting ?: return
        if (deleting) {
            KeyboardHelper.hideKeyboard(this)
            (activity as MainActivity).showProgress()
        } else {
            (activity as MainActivity).hideProgress()
        }
    }

    /**
     * Null and empty strings are ignored, so a cleared message never opens an empty dialog.
     */
    private fun onMessageReceived(message: String?) {
        message ?: return
        if (message.isEmpty()) return

        DialogHelper.showMessageDialog(
            requireActivity(), "",
            message, getString(R.string.ok), "",
            {
                /* no action */
            },
            {
                /* no action */
            },
            {
                /* no action */
            }
        )
        // Cleared right after the dialog is shown, not when it is dismissed, so a recreated view
        // does not show the message again.
        viewModel.clearSuccessMessage()
    }

    /**
     * Same flow as onMessageReceived, but the dialog is titled with the error string.
     */
    private fun onErrorReceived(errorMessage: String?) {
        errorMessage ?: return
        if (errorMessage.isEmpty()) return

        DialogHelper.showMessageDialog(
            requireActivity(),
            getString(R.string.error),
            errorMessage,
            getString(R.string.ok),
            "",
            {
                /* no action */
            },
            {
                /* no action */
            },
            {
                /* no action */
            }
        )
        viewModel.clearError()
    }

    /**
     * Reloads every checkbox from prefs. The listeners are already attached, so each box whose
     * state changes runs its handler and writes back: operation mode notifies the host, and the
     * master prefilter enables or disables its dependents. Example: both prefilters stored true
     * and both boxes unchecked. Setting location fires its listener, which stores building false,
     * so the building line below reads false and only location stays on.
     */
    private fun onSettingsLoaded(gotSettings: Boolean) {

        if (gotSettings) {
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_operation_mode).isChecked =
                prefs.isOperationModeOnline()
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_autoscan).isChecked =
                prefs.isAutoscan()
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_transfer_delete_second_field)
                .isChecked = prefs.isTransferDeleteSecondField()
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_transfer_multiple_values)
                .isChecked = prefs.isTransferMultipleValues()
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_default_values)
                .isChecked = prefs.isDefaultValues()
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_accum_area_audit)
                .isChecked = prefs.isAccumAreaAudit()
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_manifest_info)
                .isChecked = prefs.isManifestInfo()
            // Data Prefiltering
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_data_prefiltering)
                .isChecked = prefs.isApplyDataPrefiltering()
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_location_prefilter)
                .isChecked = prefs.isApplyLocationPrefilter()
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_building_prefilter)
                .isChecked = prefs.isApplyBuildingPrefilter()
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_open_items)
                .isChecked = prefs.isApplyOpenItems()
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_open_drums)
                .isChecked = prefs.isApplyOpenDrums()
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_filter)
                .isChecked = prefs.isFilterOn()
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_drum_fast_scan)
                .isChecked = prefs.isReceiveDrumFastScan()
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_default_accum)
                .isChecked = prefs.isWoDefaultAccum()
            requireView().findViewById<MaterialCheckBox>(ViewIds.wo_settings_load_to_tank_by_quantity)
                .isChecked = prefs.isReceiveLoadToTankByQuantity()
            // Cleared only after settings were applied; a false value is left in place.
            viewModel.clearShowSuccess()
        }
    }

    /**
     * Shows first name, one space and last name in the name view, and the server in the second
     * view; a null client leaves both views unchanged.
     */
    private fun showClient(data: Client?) {
        var client = data
        if (client != null) {
            val name = java.lang.StringBuilder()
            name.append(client!!.firstname)
            name.append(" ")
            name.append(client!!.lastname)
            requireView().findViewById<TextView>(ViewIds.wo_settings_client_name).setText(name);
            requireView().findViewById<TextView>(ViewIds.wo_settings_client_server).setText(client!!.server);
        }
    }

    /**
     * Clears the chosen flag now and posts its reset on the main looper 90000 ms, that is 90
     * seconds, later. The posted reset is not tied to the view lifecycle.
     */
    private fun startRefreshCooldown(target: RefreshTarget) {
        when (target) {
            RefreshTarget.Location -> {
                locationRefreshEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                                                                resetLocationCooldown()
                                                            }, 90000L)
            }
            RefreshTarget.Building -> {
                buildingRefreshEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                                                                resetBuildingCooldown()
                                                            }, 90000L)
            }
        }
    }

    /**
     * Only the delayed post from startRefreshCooldown calls these resets.
     */
    private fun resetLocationCooldown() {
        locationRefreshEnabled = true
    }

    private fun resetBuildingCooldown() {
        buildingRefreshEnabled = true
    }

    /**
     * Opens a multi-select dialog only for a non-empty list. The chosen items are stored directly
     * in prefs as display text and ids, and nothing here reloads data.
     */
    private fun showBuildingPicker(buildings: List<Building>?) {
        if (!buildings.isNullOrEmpty()) {
            DialogHelper.showMultiSelectDialog(requireActivity(), getString(
                R.string.many_buildings
            ), buildings) { selectedItems ->
                if (!selectedItems.isEmpty()) {
                    // Example: buildings "North" with id 3 and "East" with id 7 build "North,
                    // East, " and "3, 7, ". trim drops the final space and removeSuffix drops the
                    // comma, giving "North, East" and "3, 7".
                    var buildingNames = ""
                    var buildingIds = ""
                    for (building: Building in selectedItems) {
                        buildingNames += building.name + ", "
                        buildingIds += building.id.toString() + ", "
                    }
                    requireView().findViewById<TextView>(ViewIds.wo_settings_building_filtering_selected).text =
                        buildingNames.trim().removeSuffix(",")
                    // Reads the displayed text back; it equals the string just set, trimmed once
                    // more.
                    buildingNames =
                        requireView().findViewById<TextView>(ViewIds.wo_settings_building_filtering_selected).text
                            .trim().toString().removeSuffix(",")
                    val finalIds = buildingIds.trim().removeSuffix(",")
                    prefs.putString(
                        getString(R.string.prefs_apply_building_prefilter_select_desc),
                        buildingNames
                    )
                    prefs.putString(
                        getString(R.string.prefs_building_ids),
                        finalIds
                    )
                } else {
                    // An empty selection shows the key resource's own text and stores empty
                    // strings under both keys, which bindControls treats as no stored selection.
                    requireView().findViewById<TextView>(ViewIds.wo_settings_building_filtering_selected).text =
                        getString(R.string.prefs_apply_building_prefilter_select_desc)
                    prefs.putString(
                        getString(R.string.prefs_apply_building_prefilter_select_desc),
                        ""
                    )
                    prefs.putString(
                        getString(R.string.prefs_building_ids),
                        ""
                    )
                }
            }
            // Called right after the dialog opens, before the user chooses; the selection callback
            // uses only its own selectedItems, not the LiveData value.
            viewModel.clearBuildings()
        }
    }

    /**
     * Location counterpart of showBuildingPicker, storing the selection under the location name
     * and id keys.
     */
    private fun showLocationPicker(locations: List<Location>?) {
        if (!locations.isNullOrEmpty()) {
            DialogHelper.showMultiSelectDialog(requireActivity(), getString(
                R.string.many_locations
            ), locations) { selectedItems ->
                if (!selectedItems.isEmpty()) {
                    var locationNames = ""
                    var locationIds = ""
                    // Example: locations "Dock" with id 12 and "Yard" with id 5 become "Dock,
                    // Yard" and "12, 5" after the trim and removeSuffix below.
                    for (location: Location in selectedItems) {
                        locationNames += location.name + ", "
                        locationIds += location.id.toString() + ", "
                    }
                    requireView().findViewById<TextView>(ViewIds.wo_settings_location_filtering_selected).text =
                        locationNames.trim().removeSuffix(",")
                    locationNames = requireView().findViewById<TextView>(ViewIds.wo_settings_location_filtering_selected)
                        .text
                        .trim().toString().removeSuffix(",")
                    val locationIds2 = locationIds.trim().removeSuffix(",")
                    prefs.putString(
                        getString(R.string.prefs_apply_location_prefilter_select_desc),
                        locationNames
                    )
                    prefs.putString(
                        getString(R.string.prefs_location_ids),
                        locationIds2
                    )
                } else {
                    requireView().findViewById<TextView>(ViewIds.wo_settings_location_filtering_selected).text =
                        getString(R.string.prefs_apply_location_prefilter_select_desc)
                    prefs.putString(
                        getString(R.string.prefs_apply_location_prefilter_select_desc),
                        ""
                    )
                    prefs.putString(
                        getString(R.string.prefs_location_ids),
                        ""
                    )
                }
            }
            // Same early clear as in showBuildingPicker, done before the user has picked anything.
            viewModel.clearLocations()
        }
    }
}
