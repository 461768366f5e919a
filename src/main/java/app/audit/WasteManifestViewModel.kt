/*
 * Backs a waste-manifest screen: each method launches work in a lifecycle scope and reports back
 * only by setting LiveData fields that the screen observes. The three load methods follow one
 * pattern. When the app is in online mode, a download was requested and the device is online, they
 * download first, then read the locally filtered list; otherwise they only read locally. Staging
 * entries are uploaded when possible and otherwise kept locally, and the outcome is reported
 * through loading, errorMessage, successMessage and duplicateFound. The clear and reset methods
 * put those signal fields and lists back to empty, null or false.
 */
package app.audit

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.di.ConnectivityChecker
import app.di.InternetChecker
import app.di.LifecycleScopes
import app.di.PreferencesStore

import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToManifestManager
import app.waste.sync.ManifestStagingSync
import app.waste.sync.ManifestSync
import app.waste.sync.ShipTagRepository

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Manifest
import com.talnelin.waste.model.entity.ManifestStaging
import com.talnelin.waste.model.entity.PreassignedDrum
import com.talnelin.waste.model.entity.SandiaDrum
import com.talnelin.waste.model.entity.ShipTag

/**
 * The Context is held for the view model's whole lifetime, for string lookups and connectivity
 * checks.
 */
@SuppressLint("StaticFieldLeak")
class WasteManifestViewModel(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val drumUseCase: DrumSyncManager,
    private val manifestUseCase: ManifestSync,
    private val shipTagUseCase: ShipTagRepository,
    private val manifestStagingUseCase: ManifestStagingSync,
    private val drumToManifestUseCase: DrumToManifestManager
) : ViewModel() {

    /**
     * Set to true just before each network call and back to false right after it returns.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Cleared to an empty string rather than null, so observers should treat both as "no message".
     */
    val errorMessage = MutableLiveData<String?>()
    val successMessage = MutableLiveData<String?>()
    val duplicateFound = MutableLiveData<Boolean>()

    init {
        // Created and discarded; nothing keeps a reference to it.
        MutableLiveData<Any?>()
    }

    val sandiaDrums = MutableLiveData<List<SandiaDrum>?>()
    val manifests = MutableLiveData<List<Manifest>?>()
    val shipTags = MutableLiveData<List<ShipTag>?>()
    /**
     * Taken once at construction, so the screen observes the staging data source directly rather
     * than a copy posted by this class.
     */
    val manifestStagings: LiveData<List<ManifestStaging>> = manifestStagingUseCase.getLiveStaging()
    val preassignedDrums: LiveData<List<PreassignedDrum>> = drumToManifestUseCase.preassignedDrumsLiveData
    val shipTagOptions = MutableLiveData<List<String>?>()
    val itemCount = MutableLiveData<String>()

    /**
     * Success is recognised only by comparing the returned string with the downloaded_successfully
     * resource. Any other string is shown as the error, and sandiaDrums keeps its previous value.
     * For example, download=true while not in online mode skips the download and just posts the
     * local filtered list.
     */
    fun loadSandiaDrums(download: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (prefs.isOperationModeOnline && download && ConnectivityChecker.isOnline(context)) {
                loading.setValue(true)
                val result = drumUseCase.downloadDrumsForClient(prefs.isFilter, filter)
                loading.setValue(false)
                if (result != context.getString(R.string.downloaded_successfully)) {
                    errorMessage.setValue(result)
                } else {
                    sandiaDrums.setValue(drumUseCase.getSandiaDrums(prefs.isFilter, filter))
                }
            } else {
                sandiaDrums.setValue(drumUseCase.getSandiaDrums(prefs.isFilter, filter))
            }
        }
    }

    /**
     * Same flow as loadSandiaDrums, applied to ship tags.
     */
    fun loadShipTags(download: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (prefs.isOperationModeOnline && download && ConnectivityChecker.isOnline(context)) {
                loading.setValue(true)
                val result = shipTagUseCase.downloadShipTags(prefs.isFilter, filter)
                loading.setValue(false)
                if (result != context.getString(R.string.downloaded_successfully)) {
                    errorMessage.setValue(result)
                } else {
                    shipTags.setValue(shipTagUseCase.filterShipTags(prefs.isFilter, filter))
                }
            } else {
                shipTags.setValue(shipTagUseCase.filterShipTags(prefs.isFilter, filter))
            }
        }
    }

    /**
     * Same flow again, applied to manifests, with the search query taken from the filter.
     */
    fun loadManifests(download: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (prefs.isOperationModeOnline && download && ConnectivityChecker.isOnline(context)) {
                loading.setValue(true)
                val result = manifestUseCase.downloadManifests(prefs.isFilter, filter)
                loading.setValue(false)
                if (result != context.getString(R.string.downloaded_successfully)) {
                    errorMessage.setValue(result)
                } else {
                    manifests.setValue(manifestUseCase.getManifestsForSearch(prefs.isFilter, filter))
                }
            } else {
                manifests.setValue(manifestUseCase.getManifestsForSearch(prefs.isFilter, filter))
            }
        }
    }

    /**
     * Needs both online mode and a connection, checked here through InternetChecker, or it posts
     * the no-internet error. A result with two or fewer entries is a failure whose first entry is
     * the message. With three or more, the whole list becomes shipTagOptions and entry 1 is passed
     * on.
     */
    fun loadShipTagOptions(shipTag: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (prefs.isOperationModeOnline && InternetChecker(context).isConnected()) {
                loading.setValue(true)
                val options = manifestStagingUseCase.getRemoteStagingInfo(shipTag)
                loading.setValue(false)
                if (options.size <= 2) {
                    errorMessage.setValue(options[0])
                } else {
                    shipTagOptions.setValue(options)
                    // The ship tag's drums on the server fill the preassigned list
                    drumToManifestUseCase.fetchPreassignedDrums(options[1], shipTag)
                }
            } else {
                errorMessage.setValue(context.getString(R.string.error_no_internet))
            }
        }
    }

    /**
     * The outcome depends on online mode, the connection and sync. Online mode and connected:
     * upload, then either keep the item locally and show result[0] (two or fewer entries), or
     * delete the local copy, post the result as shipTagOptions and report success. Otherwise
     * sync=true stores without a duplicate check, and sync=false first looks for an existing
     * entry.
     */
    fun saveStaging(item: ManifestStaging, sync: Boolean) {
        LifecycleScopes.launchInLifecycle(this) {
            if (prefs.isOperationModeOnline) {
                if (ConnectivityChecker.isOnline(context)) {
                    loading.setValue(true)
                    val result = manifestStagingUseCase.uploadStaging(item)
                    loading.setValue(false)
                    if (result.size <= 2) {
                        // The failed upload is kept locally, so uploadAllStagings can retry it
                        // later.
                        manifestStagingUseCase.saveStaging(item)
                        errorMessage.setValue(result[0])
                    } else {
                        manifestStagingUseCase.deleteStaging(item)
                        shipTagOptions.setValue(result)
                        successMessage.setValue(context.getString(R.string.success_upload))
                    }
                } else if (sync) {
                    manifestStagingUseCase.saveStaging(item)
                    errorMessage.setValue(context.getString(R.string.error_no_internet))
                } else {
                    // The lookup key is drum and session joined as strings; drum "D1" and session
                    // "S9" give "D1S9". A match only raises duplicateFound and stores nothing.
                    val existing = manifestStagingUseCase.getStagingById(item.drum + item.session)
                    if (existing != null) {
                        duplicateFound.setValue(true)
                    } else {
                        manifestStagingUseCase.saveStaging(item)
                        errorMessage.setValue(context.getString(R.string.error_no_internet))
                    }
                }
            } else if (sync) {
                manifestStagingUseCase.saveStaging(item)
                successMessage.setValue(context.getString(R.string.success_save))
            } else {
                val existing = manifestStagingUseCase.getStagingById(item.drum + item.session)
                if (existing != null) {
                    duplicateFound.setValue(true)
                } else {
                    manifestStagingUseCase.saveStaging(item)
                    successMessage.setValue(context.getString(R.string.success_save))
                }
            }
        }
    }

    /**
     * Delegates to removeStaging and sets none of the signal fields.
     */
    fun deleteStaging(item: ManifestStaging) {
        LifecycleScopes.launchInLifecycle(this) {
            manifestStagingUseCase.removeStaging(item)
        }
    }

    /**
     * Checks only the connection, not online mode, and posts no success or error text per item.
     * The loading flag is cleared in both the empty and non-empty branches.
     */
    fun uploadAllStagings() {
        LifecycleScopes.launchInLifecycle(this) {
            if (ConnectivityChecker.isOnline(context)) {
                loading.setValue(true)
                val list = manifestStagingUseCase.getAllStaging()
                if (list != null && !list.isEmpty()) {
                    for (staging in list) {
                        val result = manifestStagingUseCase.uploadStaging(staging)
                        // A staging is deleted only when its result has more than two entries (two or
                        // fewer is a failure). The rest stay stored for the next run.
                        if (result.size > 2) {
                            manifestStagingUseCase.deleteStaging(staging)
                        }
                    }
                    loading.setValue(false)
                } else {
                    loading.setValue(false)
                }
            } else {
                errorMessage.setValue(context.getString(R.string.error_no_internet))
            }
        }
    }

    /**
     * Posts the count as text; a null or empty result gives "0".
     */
    fun countItems(session: String, shipTag: String) {
        LifecycleScopes.launchInLifecycle(this) {
            val drums = manifestStagingUseCase.getDrumsNotSubmitted(session, shipTag)
            if (drums != null && !drums.isEmpty()) {
                itemCount.setValue(drums.size.toString())
            } else {
                itemCount.setValue("0")
            }
        }
    }

    /**
     * Sets an empty string rather than null, matching the convention noted on errorMessage.
     */
    fun clearErrorMessage() {
        errorMessage.setValue("")
    }

    fun clearSuccessMessage() {
        successMessage.setValue("")
    }

    /**
     * Setting null lets observers tell "no list loaded" apart from an empty result.
     */
    fun clearSandiaDrums() {
        sandiaDrums.setValue(null)
    }

    fun clearManifests() {
        manifests.setValue(null)
    }

    fun clearShipTags() {
        shipTags.setValue(null)
    }

    fun clearShipTagOptions() {
        shipTagOptions.setValue(null)
    }

    /**
     * Sets the flag back to false so a later duplicate can be reported again.
     */
    fun resetDuplicateFound() {
        duplicateFound.setValue(false)
    }

    /**
     * Uses an empty string, unlike countItems, which posts "0" when nothing is found.
     */
    fun clearItemCount() {
        itemCount.setValue("")
    }
}
