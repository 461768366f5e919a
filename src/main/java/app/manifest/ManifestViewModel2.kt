package app.manifest

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.p_2
import app.di.ConnectivityChecker
import app.di.PreferencesStore
import app.di.launchInLifecycle
import app.waste.sync.ManifestItemSync
import app.waste.sync.ManifestSync
import app.waste.sync.ManifestToTankSync
import app.waste.sync.TankUseCase
import app.waste.sync.TransporterSync
import app.waste.sync.UnitSyncService
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Manifest
import com.talnelin.waste.model.entity.ManifestItem
import com.talnelin.waste.model.entity.ManifestToTank
import com.talnelin.waste.model.entity.OfflineManifestItem
import com.talnelin.waste.model.entity.Tank
import com.talnelin.waste.model.entity.Transporter
import com.talnelin.waste.model.entity.Unit

/**
 * Context is held for connectivity checks and string lookups.
 */
@SuppressLint("StaticFieldLeak")
class ManifestViewModel2(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val tankUseCase: TankUseCase,
    private val manifestUseCase: ManifestSync,
    private val manifestToTankUseCase: ManifestToTankSync,
    private val manifestItemUseCase: ManifestItemSync,
    private val unitUseCase: UnitSyncService,
    private val transporterUseCase: TransporterSync
) : ViewModel() {

    val loading = p_2<Boolean>()
    val error = p_2<String>()
    val message = p_2<String>()
    val saved = p_2<Boolean>()

    val tanks = p_2<List<Tank>>()
    val manifests = p_2<List<Manifest>>()
    /**
     * This is read straight from the sync layer, so it updates on its own after saves and deletes.
     * No clear method touches it.
     */
    val manifestToTanks: LiveData<List<ManifestToTank>> = manifestToTankUseCase.getLiveManifestToTanks()
    val manifestItems = p_2<List<ManifestItem>>()
    val offlineItems = p_2<List<OfflineManifestItem>>()
    val unitOptions = p_2<List<Unit>>()
    val units = p_2<List<Unit>>()
    val selectedItem = p_2<ManifestItem>()

    val transporters = p_2<List<Transporter>>()

    fun refreshUnits(useNetwork: Boolean) {
        // The network is used only when online mode is set, the caller asks for it and a
        // connection exists. Otherwise units come straight from local storage without touching
        // loading.
        launchInLifecycle(this) {
            if (prefs.isOperationModeOnline() && useNetwork && ConnectivityChecker.isOnline(context)) {
                loading.j(true)

                val result = unitUseCase.fetchUnits()

                loading.j(false)

                // Success is detected only by exact equality with the localized
                // downloaded_successfully text, so any other returned string, including an empty
                // one, is passed to error. This coupling holds for every fetch in this class.
                if (result != context.getString(R.string.downloaded_successfully)) {
                    error.j(result)
                } else {
                    units.j(unitUseCase.getUnits())
                }

            } else {
                units.j(unitUseCase.getUnits())
            }
        }
    }

    fun loadManifestItems(manifest: String) {
        launchInLifecycle(this) {
            if (prefs.isOperationModeOnline() && ConnectivityChecker.isOnline(context)) {
                loading.j(true)

                val result = manifestItemUseCase.syncManifestItems(manifest)

                loading.j(false)

                if (result != context.getString(R.string.downloaded_successfully)) {
                    error.j(result)
                } else {
                    manifestItems.j(manifestItemUseCase.getManifestItems())
                }

            } else {
                // Without a connection the stored items are wiped rather than shown, so stale
                // lines from an earlier manifest cannot appear. manifestItems itself is left as it
                // was.
                manifestItemUseCase.deleteManifestItems()
                error.j(context.getString(R.string.error_no_internet))
            }
        }
    }

    fun loadManifests(useNetwork: Boolean, filter: String) {
        launchInLifecycle(this) {
            if (prefs.isOperationModeOnline() && useNetwork && ConnectivityChecker.isOnline(context)) {
                loading.j(true)

                // The download always passes the filter flag and text. The local query below falls
                // back to the unfiltered list when the text is empty, even with filtering on.
                val result = manifestUseCase.downloadManifests(prefs.isFilter(), filter)

                loading.j(false)

                if (result != context.getString(R.string.downloaded_successfully)) {
                    error.j(result)
                } else {
                    manifests.j(
                        if (prefs.isFilter() && filter.length > 0) {
                            manifestUseCase.getFilteredIncomingBulkManifests(filter)
                        } else {
                            manifestUseCase.getIncomingBulkManifests()
                        }
                    )
                }
            } else {
                manifests.j(
                    if (prefs.isFilter() && filter.length > 0) {
                        manifestUseCase.getFilteredIncomingBulkManifests(filter)
                    } else {
                        manifestUseCase.getIncomingBulkManifests()
                    }
                )
            }
        }
    }


    fun loadOfflineItems() {
        launchInLifecycle(this) {
            val array = context.resources.getStringArray(R.array.manifest_lines_array)
            // Each string in the resource array becomes one item, in array order.
            val items = array.toList().map { OfflineManifestItem(it) }
            offlineItems.j(items)
        }
    }

    fun loadTanks(useNetwork: Boolean, filter: String) {
        launchInLifecycle(this) {
            if (prefs.isOperationModeOnline() && useNetwork && ConnectivityChecker.isOnline(context)) {
                loading.j(true)

                val result = tankUseCase.fetchTanks(prefs.isFilter(), filter)

                loading.j(false)

                if (result != context.getString(R.string.downloaded_successfully)) {
                    error.j(result)
                } else {
                    tanks.j(tankUseCase.getFilteredTanks(prefs.isFilter(), filter))
                }
            } else {
                tanks.j(tankUseCase.getFilteredTanks(prefs.isFilter(), filter))
            }
        }
    }

    fun loadTransporters(useNetwork: Boolean, filter: String) {
        launchInLifecycle(this) {
            if (prefs.isOperationModeOnline() && useNetwork && ConnectivityChecker.isOnline(context)) {
                loading.j(true)

                val result = transporterUseCase.fetchTransporters(prefs.isFilter(), filter)

                loading.j(false)

                if (result != context.getString(R.string.downloaded_successfully)) {
                    error.j(result)
                } else {
                    transporters.j(transporterUseCase.getFilteredTransporters(prefs.isFilter(), filter))
                }
            } else {
                transporters.j(transporterUseCase.getFilteredTransporters(prefs.isFilter(), filter))
            }
        }
    }

    fun refreshUnitOptions(useNetwork: Boolean) {
        launchInLifecycle(this) {
            if (prefs.isOperationModeOnline() && useNetwork && ConnectivityChecker.isOnline(context)) {
                loading.j(true)

                // This makes the same fetch as refreshUnits but publishes to unitOptions, so the
                // two lists can be refreshed independently.
                val result = unitUseCase.fetchUnits()

                loading.j(false)

                if (result != context.getString(R.string.downloaded_successfully)) {
                    error.j(result)
                } else {
                    unitOptions.j(unitUseCase.getUnits())
                }

            } else {
                unitOptions.j(unitUseCase.getUnits())
            }
        }
    }

    fun saveManifestToTank(item: ManifestToTank, offline: Boolean) {
        launchInLifecycle(this) {
            if (prefs.isOperationModeOnline()) {
                if (ConnectivityChecker.isOnline(context)) {
                    // online
                    loading.j(true)

                    val result = manifestToTankUseCase.uploadManifestToTank(item)

                    loading.j(false)

                    // a result without the success text is an error message
                    if (!result.contains(context.getString(R.string.success), true)) {
                        error.j(result)
                    } else {
                        // uploaded, drop the local copy
                        manifestToTankUseCase.deleteManifestToTank(item)
                        message.j(result)
                    }

                } else {
                    // offline
                    if (offline) {
                        // With offline set, the item is saved even if one for the same tank
                        // already exists. The user still gets the no-internet error, because
                        // online mode expected an upload.
                        manifestToTankUseCase.saveManifestToTank(item)
                        error.j(context.getString(R.string.error_no_internet))
                    } else {
                        // save only if no local entry for this tank exists yet
                        val manTank = manifestToTankUseCase.findManifestToTankById(item.tank)
                        if (manTank != null) {
                            saved.j(true)
                        } else {
                            manifestToTankUseCase.saveManifestToTank(item)
                            error.j(context.getString(R.string.error_no_internet))
                        }
                    }
                }
            } else {
                // offline mode
                if (offline) {
                    // In offline mode a local save counts as success, so message is used here
                    // instead of error.
                    manifestToTankUseCase.saveManifestToTank(item)
                    message.j(context.getString(R.string.success_save))

                } else {
                    // save only if no local entry for this tank exists yet
                    val manTank = manifestToTankUseCase.findManifestToTankById(item.tank)
                    if (manTank != null) {
                        saved.j(true)
                    } else {
                        manifestToTankUseCase.saveManifestToTank(item)
                        message.j(context.getString(R.string.success_save))
                    }
                }
            }

        }
    }

    fun deleteManifestToTank(item: ManifestToTank) {
        launchInLifecycle(this) {
            manifestToTankUseCase.removeManifestToTank(item)
        }
    }

    fun lookupManifestItem(manifest: String) {
        launchInLifecycle(this) {

            if (prefs.isOperationModeOnline() && ConnectivityChecker.isOnline(context)) {

                loading.j(true)

                val result = manifestItemUseCase.syncManifestItems(manifest)

                loading.j(false)

                if (result == context.getString(R.string.downloaded_successfully)) {
                    // select the item only when exactly one was found
                    manifestItemUseCase.getManifestItems()?.let { manifItems ->
                        if (manifItems.isNotEmpty() && manifItems.size == 1) {
                            selectedItem.j(manifItems[0])
                        }
                    }
                }

            } else {
                // Unlike loadManifestItems, this offline branch wipes local items without
                // reporting an error.
                manifestItemUseCase.deleteManifestItems()
            }
        }
    }

    fun clearError() {
        // Error and message are reset with an empty string, while the list holders below are reset
        // with null.
        error.j("")
    }

    fun resetSaved() {
        saved.j(false)
    }

    fun clearSelectedItem() {
        selectedItem.j(null)
    }

    fun clearManifestItems() {
        manifestItems.j(null)
    }

    fun clearManifests() {
        manifests.j(null)
    }

    fun clearMessage() {
        message.j("")
    }

    fun clearOfflineItems() {
        offlineItems.j(null)
    }

    fun clearUnits() {
        units.j(null)
    }

    fun clearTanks() {
        tanks.j(null)
    }

    fun clearTransporters() {
        transporters.j(null)
    }

    fun clearUnitOptions() {
        unitOptions.j(null)
    }
}
