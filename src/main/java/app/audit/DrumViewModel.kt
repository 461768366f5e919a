/*
 * Backs the drum, manifest and ship tag screens with LiveData that the UI observes. Each action
 * runs its work inside LifecycleScopes.launchInLifecycle and reports back by setting one of the
 * fields below. Loads read the local store unless online mode is on, a server fetch was asked for
 * and the device is online. In that case they download first and re-read the local store only
 * after the exact success message. Drum-to-manifest links are uploaded or kept locally for later.
 * The clear methods reset single-use values after the UI has handled them.
 */
package app.audit

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.ConnectivityChecker
import app.di.LifecycleScopes
import app.di.PreferencesStore
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToManifestManager
import app.waste.sync.LastSavedDrumRepository
import app.waste.sync.ManifestSync
import app.waste.sync.ShipTagRepository
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Manifest
import com.talnelin.waste.model.entity.PreassignedDrum
import com.talnelin.waste.model.entity.SandiaDrum
import com.talnelin.waste.model.entity.SandiaDrumToManifest
import com.talnelin.waste.model.entity.SandiaLastSavedDrum
import com.talnelin.waste.model.entity.ShipTag

/**
 * The Context is kept for string resources and connectivity checks. The annotation turns off
 * lint's warning about a Context field in a ViewModel.
 */
@SuppressLint("StaticFieldLeak")
class DrumViewModel(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val drumUseCase: DrumSyncManager,
    private val manifestUseCase: ManifestSync,
    private val drumToManifestUseCase: DrumToManifestManager,
    private val shipTagUseCase: ShipTagRepository,
    private val sandiaLastSavedDrumUseCase: LastSavedDrumRepository
) : ViewModel() {

    /**
     * Set to true just before each server call and back to false once it returns.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Holds either raw server response text or a resource string; clearErrorMessage resets it to
     * an empty string, not to null.
     */
    val errorMessage = MutableLiveData<String>()
    val reportText = MutableLiveData<String>()
    val saveMessage = MutableLiveData<String>()
    /**
     * Set to true when a save is refused because a drum with the same drumId is already stored
     * locally.
     */
    val itemMissing = MutableLiveData<Boolean>()
    val drums = MutableLiveData<List<SandiaDrum>>()
    val manifests = MutableLiveData<List<Manifest>>()
    val shipTags = MutableLiveData<List<ShipTag>>()
    /**
     * This is the manager's own LiveData object, so whatever the manager posts to it reaches
     * observers here.
     */
    val drumToManifestList: LiveData<List<SandiaDrumToManifest>> = drumToManifestUseCase.sandiaDrumsLiveData
    val lastSavedDrum = MutableLiveData<SandiaLastSavedDrum>()
    val preassignedDrums: LiveData<List<PreassignedDrum>> = drumToManifestUseCase.preassignedDrumsLiveData
    /**
     * Filled by searchManifest and checkManifestShipTag, with null entries of the response turned
     * into empty strings.
     */
    val searchResults = MutableLiveData<List<String>>()

    /**
     * Any one of three conditions gives a local-only read. For example, online mode with
     * fetchFromServer true but no network still reads the local store and shows no error.
     */
    fun loadDrums(fetchFromServer: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            // Without online mode, a server request or a connection, read the local store only
            if (!prefs.isOperationModeOnline || !fetchFromServer || !ConnectivityChecker.isOnline(context)) {
                // The saved filter flag and the filter text go straight to the local query.
                drums.setValue(drumUseCase.getSandiaDrums(prefs.isFilter, filter))
                return@launchInLifecycle
            }
            loading.setValue(true)
            // The download returns a message string, not a status code.
            val response = drumUseCase.downloadDrumsForClient(prefs.isFilter, filter)
            loading.setValue(false)
            // Success is recognised only when the string exactly equals downloaded_successfully.
            // Any other text is shown as an error, and drums keeps its previous value.
            if (response != context.getString(R.string.downloaded_successfully))
                errorMessage.setValue(response)
            else
                drums.setValue(drumUseCase.getSandiaDrums(prefs.isFilter, filter))
        }
    }

    /**
     * Same decision and download flow as loadDrums, applied to manifests.
     */
    fun loadManifests(fetchFromServer: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (!prefs.isOperationModeOnline || !fetchFromServer || !ConnectivityChecker.isOnline(context)) {
                manifests.setValue(manifestUseCase.getManifestsForSearch(prefs.isFilter, filter))
                return@launchInLifecycle
            }
            loading.setValue(true)
            val response = manifestUseCase.downloadManifests(prefs.isFilter, filter)
            loading.setValue(false)
            if (response != context.getString(R.string.downloaded_successfully))
                errorMessage.setValue(response)
            else
                manifests.setValue(manifestUseCase.getManifestsForSearch(prefs.isFilter, filter))
        }
    }

    /**
     * Same decision and download flow as loadDrums, applied to ship tags.
     */
    fun loadShipTags(fetchFromServer: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (!prefs.isOperationModeOnline || !fetchFromServer || !ConnectivityChecker.isOnline(context)) {
                shipTags.setValue(shipTagUseCase.filterShipTags(prefs.isFilter, filter))
                return@launchInLifecycle
            }
            loading.setValue(true)
            val response = shipTagUseCase.downloadShipTags(prefs.isFilter, filter)
            loading.setValue(false)
            if (response != context.getString(R.string.downloaded_successfully))
                errorMessage.setValue(response)
            else
                shipTags.setValue(shipTagUseCase.filterShipTags(prefs.isFilter, filter))
        }
    }

    fun loadLastSavedDrum() {
        LifecycleScopes.launchInLifecycle(this) {
            lastSavedDrum.setValue(sandiaLastSavedDrumUseCase.loadLastSavedDrum())
        }
    }

    /**
     * There is no offline fallback here: the manifest lookup always goes to drumToManifestUseCase.
     */
    fun searchManifest(manifestId: String) {
        LifecycleScopes.launchInLifecycle(this) {
            loading.setValue(true)
            val response = drumToManifestUseCase.fetchManifestInfo(manifestId)
            loading.setValue(false)
            // The first entry carries the error text when the lookup failed
            if (response[0] != context.getString(R.string.response_error) &&
                response[0] != context.getString(R.string.no_user_found))
                searchResults.setValue(response.map { it.orEmpty() })
            else
                errorMessage.setValue(response[0])
        }
    }

    /**
     * A response of two or fewer entries counts as a failure, with its first entry shown as the
     * error. For example, three entries are published as search results.
     */
    fun checkManifestShipTag(manifest: String, shipTag: String) {
        LifecycleScopes.launchInLifecycle(this) {
            loading.setValue(true)
            val response = drumToManifestUseCase.fetchShipTagInfo(manifest, shipTag)
            loading.setValue(false)
            if (response.size <= 2)
                errorMessage.setValue(response[0])
            else
                searchResults.setValue(response.map { it.orEmpty() })
        }
    }

    /**
     * In online mode with a network, the item is uploaded. Without a network, or in offline mode,
     * it is stored locally. forceInvalid skips the check for an existing drum with the same
     * drumId.
     */
    fun saveDrumItem(item: SandiaDrumToManifest, forceInvalid: Boolean) {
        LifecycleScopes.launchInLifecycle(this) {
            if (prefs.isOperationModeOnline) {
                if (ConnectivityChecker.isOnline(context)) {
                    loading.setValue(true)
                    val response = drumToManifestUseCase.uploadSandiaDrum(item)
                    loading.setValue(false)
                    // The match is case-insensitive, so a response such as "Upload SUCCESS" counts
                    // as accepted.
                    if (response.contains(context.getString(R.string.success), true)) {
                        // The local copy is removed only after the server accepts it. A rejected
                        // item is stored, so buildReport can upload it again.
                        drumToManifestUseCase.deleteSandiaDrum(item)
                        saveMessage.setValue(response)
                    } else {
                        drumToManifestUseCase.saveSandiaDrum(item)
                        errorMessage.setValue(response)
                    }
                } else if (forceInvalid) {
                    drumToManifestUseCase.saveSandiaDrum(item)
                    errorMessage.setValue(context.getString(R.string.error_no_internet))
                } else {
                    // An already stored drum is reported instead of saved again
                    val existing = drumToManifestUseCase.getSandiaDrumById(item.drumId)
                    if (existing != null)
                        itemMissing.setValue(true)
                    else {
                        drumToManifestUseCase.saveSandiaDrum(item)
                        errorMessage.setValue(context.getString(R.string.error_no_internet))
                    }
                }
            } else {
                // Offline mode never contacts the server and always reports success_save after
                // storing.
                if (forceInvalid) {
                    drumToManifestUseCase.saveSandiaDrum(item)
                    saveMessage.setValue(context.getString(R.string.success_save))
                } else {
                    val existing = drumToManifestUseCase.getSandiaDrumById(item.drumId)
                    if (existing != null)
                        itemMissing.setValue(true)
                    else {
                        drumToManifestUseCase.saveSandiaDrum(item)
                        saveMessage.setValue(context.getString(R.string.success_save))
                    }
                }
            }
        }
    }

    /**
     * Needs a network even when the operation mode is offline, because every stored link is
     * uploaded.
     */
    fun buildReport() {
        LifecycleScopes.launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                errorMessage.setValue(context.getString(R.string.error_no_internet))
                return@launchInLifecycle
            }
            var result = ""
            val statusList = mutableListOf<String>()
            loading.setValue(true)
            val drumsList: List<SandiaDrumToManifest>? = drumToManifestUseCase.getSandiaDrums()
            // A null or empty store still publishes an empty report, so observers get a result,
            // and loading is reset.
            if (drumsList.isNullOrEmpty()) {
                loading.setValue(false)
                reportText.setValue(result)
                return@launchInLifecycle
            }
            // Upload each stored drum, collect one report line per drum and drop the uploaded ones
            for (drum in drumsList) {
                val response = drumToManifestUseCase.uploadSandiaDrum(drum)
                // For example, drum 7 with response "Success" adds the line "Drum id 7: Success".
                result += "Drum id ${drum.drumId}: $response\n"
                if (response.contains(context.getString(R.string.success), true))
                    // Links that fail stay stored, so the next report tries them again.
                    drumToManifestUseCase.deleteSandiaDrum(drum)
                statusList.add(response)
            }
            loading.setValue(false)
            reportText.setValue(result)
        }
    }

    /**
     * Each clear method resets a value after the UI has handled it, so observers that attach again
     * do not act on it twice.
     */
    fun clearErrorMessage() {
        errorMessage.setValue("")
    }

    fun clearSearchResults() {
        // Null, not an empty list, marks that there are no current results.
        searchResults.setValue(null)
    }

    fun clearItemMissing() {
        itemMissing.setValue(false)
    }

    fun clearManifests() {
        manifests.setValue(null)
    }

    fun clearSaveMessage() {
        saveMessage.setValue("")
    }

    fun clearDrums() {
        drums.setValue(null)
    }

    fun clearLastSavedDrum() {
        lastSavedDrum.setValue(null)
    }

    fun clearShipTags() {
        shipTags.setValue(null)
    }

    fun clearReportText() {
        reportText.setValue("")
    }

    /**
     * Only the local delete is called here. No server request is made, and no LiveData field is
     * set by this method.
     */
    fun removeDrumFromManifest(item: SandiaDrumToManifest) {
        LifecycleScopes.launchInLifecycle(this) {
            drumToManifestUseCase.deleteSandiaDrumWithHistory(item)
        }
    }
}
