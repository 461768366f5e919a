/*
 * Supplies manifest, tank, transporter, unit and manifest-to-tank data to the UI as LiveData,
 * fetching from the network when allowed and otherwise reading local data. Most fetch methods
 * follow one pattern: when the online-mode preference is on, useNetwork is true and the device has
 * connectivity, they set loading around a fetch, compare the returned text with the
 * downloaded_successfully string, and then post that text to error or read the stored list into
 * the matching stream. When any of those conditions fails, they read local data directly.
 * saveManifestToTank uploads when it can and otherwise stores the item locally, using saved to
 * report a tank that already has a local entry. The clear and reset methods put streams back to
 * null, empty text or false.
 */
package app.manifest

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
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

    /**
     * Set true just before a network call and false right after, whether or not the call
     * succeeded; the local paths never touch it.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Receives either the raw text returned by a failed fetch or upload, or the no-internet
     * string; clearError sets it to empty text rather than null, so empty text stands for no
     * error.
     */
    val error = MutableLiveData<String>()
    val message = MutableLiveData<String>()
    /**
     * Becomes true only when saveManifestToTank finds an existing local entry for the tank and
     * skips saving; resetSaved turns it back to false.
     */
    val saved = MutableLiveData<Boolean>()

    val tanks = MutableLiveData<List<Tank>>()
    val manifests = MutableLiveData<List<Manifest>>()
    /**
     * Taken from the sync layer once, at construction; no method here sets or reloads it.
     */
    val manifestToTanks: LiveData<List<ManifestToTank>> = manifestToTankUseCase.getLiveManifestToTanks()
    val manifestItems = MutableLiveData<List<ManifestItem>>()
    val offlineItems = MutableLiveData<List<OfflineManifestItem>>()
    val unitOptions = MutableLiveData<List<Unit>>()
    val units = MutableLiveData<List<Unit>>()
    /**
     * Set only by lookupManifestItem, and only when a lookup yields exactly one item.
     */
    val selectedItem = MutableLiveData<ManifestItem>()

    val transporters = MutableLiveData<List<Transporter>>()

    /**
     * Success is recognised only by exact equality with the localized downloaded_successfully
     * text, so any other returned text goes to error and units keeps its old value. For example,
     * with online mode on, useNetwork true and no connectivity, local units are posted and loading
     * is not touched.
     */
    fun refreshUnits(useNetwork: Boolean) {
        launchInLifecycle(this) {
            if (prefs.isOperationModeOnline() && useNetwork && ConnectivityChecker.isOnline(context)) {
                // LiveData.setValue must run on the main thread, so the block given to
                // launchInLifecycle has to run there too.
                loading.setValue(true)

                val result = unitUseCase.fetchUnits()

                loading.setValue(false)

                if (result != context.getString(R.string.downloaded_successfully)) {
                    error.setValue(result)
                } else {
                    units.setValue(unitUseCase.getUnits())
                }

            } else {
                units.setValue(unitUseCase.getUnits())
            }
        }
    }

    /**
     * Unlike the other loaders, this has no local fallback. Without online mode or connectivity it
     * deletes the stored manifest items and reports no internet, and manifestItems keeps whatever
     * value it had.
     */
    fun loadManifestItems(manifest: String) {
        launchInLifecycle(this) {
            if (prefs.isOperationModeOnline() && ConnectivityChecker.isOnline(context)) {
                loading.setValue(true)

                val result = manifestItemUseCase.syncManifestItems(manifest)

                loading.setValue(false)

                if (result != context.getString(R.string.downloaded_successfully)) {
                    error.setValue(result)
                } else {
                    manifestItems.setValue(manifestItemUseCase.getManifestItems())
                }

            } else {
                manifestItemUseCase.deleteManifestItems()
                error.setValue(context.getString(R.string.error_no_internet))
            }
        }
    }

    /**
     * Both branches use the filtered query only when the filter preference is on and filter is
     * non-empty. For example, with the preference on and filter "", the unfiltered incoming bulk
     * list is posted. The download call still receives the flag and the filter even when the
     * filter is empty.
     */
    fun loadManifests(useNetwork: Boolean, filter: String) {
        launchInLifecycle(this) {
            if (prefs.isOperationModeOnline() && useNetwork && ConnectivityChecker.isOnline(context)) {
                loading.setValue(true)

                val result = manifestUseCase.downloadManifests(prefs.isFilter(), filter)

                loading.setValue(false)

                if (result != context.getString(R.string.downloaded_successfully)) {
                    error.setValue(result)
                } else {
                    manifests.setValue(
                        if (prefs.isFilter() && filter.length > 0) {
                            manifestUseCase.getFilteredIncomingBulkManifests(filter)
                        } else {
                            manifestUseCase.getIncomingBulkManifests()
                        }
                    )
                }
            } else {
                manifests.setValue(
                    if (prefs.isFilter() && filter.length > 0) {
                        manifestUseCase.getFilteredIncomingBulkManifests(filter)
                    } else {
                        manifestUseCase.getIncomingBulkManifests()
                    }
                )
            }
        }
    }


    /**
     * Builds one OfflineManifestItem per entry of the string array resource, in resource order,
     * without checking preferences or connectivity.
     */
    fun loadOfflineItems() {
        launchInLifecycle(this) {
            val array = context.resources.getStringArray(R.array.manifest_lines_array)
            val items = array.toList().map { OfflineManifestItem(it) }
            offlineItems.setValue(items)
        }
    }

    /**
     * Unlike loadManifests, both branches make the same getFilteredTanks call with the flag and
     * the filter, so the empty-filter case is left to that method.
     */
    fun loadTanks(useNetwork: Boolean, filter: String) {
        launchInLifecycle(this) {
            if (prefs.isOperationModeOnline() && useNetwork && ConnectivityChecker.isOnline(context)) {
                loading.setValue(true)

                val result = tankUseCase.fetchTanks(prefs.isFilter(), filter)

                loading.setValue(false)

                if (result != context.getString(R.string.downloaded_successfully)) {
                    error.setValue(result)
                } else {
                    tanks.setValue(tankUseCase.getFilteredTanks(prefs.isFilter(), filter))
                }
            } else {
                tanks.setValue(tankUseCase.getFilteredTanks(prefs.isFilter(), filter))
            }
        }
    }

    /**
     * A null list from getFilteredTransporters passes through the safe call, so transporters
     * becomes null. Otherwise null entries are dropped before posting.
     */
    fun loadTransporters(useNetwork: Boolean, filter: String) {
        launchInLifecycle(this) {
            if (prefs.isOperationModeOnline() && useNetwork && ConnectivityChecker.isOnline(context)) {
                loading.setValue(true)

                val result = transporterUseCase.fetchTransporters(prefs.isFilter(), filter)

                loading.setValue(false)

                if (result != context.getString(R.string.downloaded_successfully)) {
                    error.setValue(result)
                } else {
                    transporters.setValue(transporterUseCase.getFilteredTransporters(prefs.isFilter(), filter)?.filterNotNull())
                }
            } else {
                transporters.setValue(transporterUseCase.getFilteredTransporters(prefs.isFilter(), filter)?.filterNotNull())
            }
        }
    }

    /**
     * Makes the same fetch as refreshUnits but writes unitOptions, so the two unit streams can be
     * loaded and cleared independently.
     */
    fun refreshUnitOptions(useNetwork: Boolean) {
        launchInLifecycle(this) {
            if (prefs.isOperationModeOnline() && useNetwork && ConnectivityChecker.isOnline(context)) {
                loading.setValue(true)

                val result = unitUseCase.fetchUnits()

                loading.setValue(false)

                if (result != context.getString(R.string.downloaded_successfully)) {
                    error.setValue(result)
                } else {
                    unitOptions.setValue(unitUseCase.getUnits())
                }

            } else {
                unitOptions.setValue(unitUseCase.getUnits())
            }
        }
    }

    /**
     * The offline flag decides whether a duplicate check happens. When it is true the item is
     * always saved locally. When it is false, an existing local entry for item.tank stops the save
     * and sets saved instead. The upload path skips both and is used only with online mode on and
     * connectivity.
     */
    fun saveManifestToTank(item: ManifestToTank, offline: Boolean) {
        launchInLifecycle(this) {
            if (prefs.isOperationModeOnline()) {
                if (ConnectivityChecker.isOnline(context)) {
                    // online
                    loading.setValue(true)

                    val result = manifestToTankUseCase.uploadManifestToTank(item)

                    loading.setValue(false)

                    // a result without the success text is an error message
                    if (!result.contains(context.getString(R.string.success), true)) {
                        error.setValue(result)
                    } else {
                        // uploaded, drop the local copy
                        manifestToTankUseCase.deleteManifestToTank(item)
                        message.setValue(result)
                    }

                } else {
                    // offline
                    if (offline) {
                        manifestToTankUseCase.saveManifestToTank(item)
                        error.setValue(context.getString(R.string.error_no_internet))
                    } else {
                        // save only if no local entry for this tank exists yet
                        val manTank = manifestToTankUseCase.findManifestToTankById(item.tank)
                        // An existing entry leads only to saved being true; nothing is written and
                        // neither error nor message changes.
                        if (manTank != null) {
                            saved.setValue(true)
                        } else {
                            manifestToTankUseCase.saveManifestToTank(item)
                            error.setValue(context.getString(R.string.error_no_internet))
                        }
                    }
                }
            } else {
                // offline mode
                if (offline) {
                    manifestToTankUseCase.saveManifestToTank(item)
                    message.setValue(context.getString(R.string.success_save))

                } else {
                    // save only if no local entry for this tank exists yet
                    val manTank = manifestToTankUseCase.findManifestToTankById(item.tank)
                    // Same duplicate rule as the online-without-connectivity branch; only the
                    // reporting differs.
                    if (manTank != null) {
                        saved.setValue(true)
                    } else {
                        manifestToTankUseCase.saveManifestToTank(item)
                        message.setValue(context.getString(R.string.success_save))
                    }
                }
            }

        }
    }

    /**
     * Only calls removeManifestToTank, with no network call and no change to loading, error or
     * message.
     */
    fun deleteManifestToTank(item: ManifestToTank) {
        launchInLifecycle(this) {
            manifestToTankUseCase.removeManifestToTank(item)
        }
    }

    /**
     * Works like loadManifestItems but reports nothing: a failed sync posts no error, the offline
     * branch deletes stored items without a message, and manifestItems is never updated.
     */
    fun lookupManifestItem(manifest: String) {
        launchInLifecycle(this) {

            if (prefs.isOperationModeOnline() && ConnectivityChecker.isOnline(context)) {

                loading.setValue(true)

                val result = manifestItemUseCase.syncManifestItems(manifest)

                loading.setValue(false)

                if (result == context.getString(R.string.downloaded_successfully)) {
                    // select the item only when exactly one was found
                    manifestItemUseCase.getManifestItems()?.let { manifItems ->
                        if (manifItems.isNotEmpty() && manifItems.size == 1) {
                            selectedItem.setValue(manifItems[0])
                        }
                    }
                }

            } else {
                manifestItemUseCase.deleteManifestItems()
            }
        }
    }

    /**
     * Empty text rather than null, matching clearMessage.
     */
    fun clearError() {
        error.setValue("")
    }

    fun resetSaved() {
        saved.setValue(false)
    }

    /**
     * The clear methods below post null rather than an empty list, so observers of these streams
     * receive null.
     */
    fun clearSelectedItem() {
        selectedItem.setValue(null)
    }

    /**
     * Does not delete stored manifest items; only the stream is cleared.
     */
    fun clearManifestItems() {
        manifestItems.setValue(null)
    }

    fun clearManifests() {
        manifests.setValue(null)
    }

    fun clearMessage() {
        message.setValue("")
    }

    fun clearOfflineItems() {
        offlineItems.setValue(null)
    }

    fun clearUnits() {
        units.setValue(null)
    }

    fun clearTanks() {
        tanks.setValue(null)
    }

    fun clearTransporters() {
        transporters.setValue(null)
    }

    fun clearUnitOptions() {
        unitOptions.setValue(null)
    }
}
