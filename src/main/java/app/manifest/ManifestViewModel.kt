/*
 * Loads drums, manifests and manifest drums through the sync managers and publishes them in
 * LiveData fields that the UI observes. It also saves, edits and uploads drum-to-manifest
 * work-order records. Each one-time path picks between a local save and an upload using the
 * operation-mode preference, a connectivity check and the caller's saveOnly flag. The download and
 * upload methods run their bodies inside launchInLifecycle and keep loading true only while a
 * remote call is pending. Success is read from the returned text by comparing it with string
 * resources, and the paired clear methods reset the one-shot message and flag fields after the UI
 * has handled them.
 */
package app.manifest

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.ConnectivityChecker
import app.di.PreferencesStore
import app.di.launchInLifecycle
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToManifestManager
import app.waste.sync.ManifestDrumSync
import app.waste.sync.ManifestSync
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumToManifestWO
import com.talnelin.waste.model.entity.Manifest
import com.talnelin.waste.model.entity.ManifestDrum
import com.talnelin.waste.model.entity.OfflineManifestItem

/**
 * The held Context is used to read string resources and to check connectivity, and lint flags a
 * Context field in a ViewModel.
 */
@SuppressLint("StaticFieldLeak")
class ManifestViewModel(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val drumUseCase: DrumSyncManager,
    private val manifestUseCase: ManifestSync,
    private val drumToManifestUseCase: DrumToManifestManager,
    private val manifestDrumsUseCase: ManifestDrumSync
) : ViewModel() {
    /**
     * Set to true just before each remote download or upload and back to false as soon as that
     * call returns.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Filled from the local store with the type code "O"; incomingDrums below uses "I".
     */
    val outgoingDrums = MutableLiveData<List<Drum>?>()
    val incomingDrums = MutableLiveData<List<Drum>?>()
    val manifestDrums = MutableLiveData<List<ManifestDrum>?>()
    val manifests = MutableLiveData<List<Manifest>?>()
    val offlineManifestItems = MutableLiveData<List<OfflineManifestItem>?>()
    val drumToManifestItems = MutableLiveData<List<DrumToManifestWO>?>()
    val errorMessage = MutableLiveData<String>()
    /**
     * Comes straight from the manager's woDrumsLiveData, so this class never sets it.
     */
    val drumToManifests: LiveData<List<DrumToManifestWO>> = drumToManifestUseCase.woDrumsLiveData
    val saveMessage = MutableLiveData<String>()
    val resultLog = MutableLiveData<String>()
    /**
     * Set to true when a record that is not new already exists under its composite id;
     * clearAlreadyExists resets it.
     */
    val alreadyExists = MutableLiveData<Boolean>()
    val uploadSucceeded = MutableLiveData<Boolean>()
    /**
     * Built by updateMessage from the number of records that getNullableWoDrums returns.
     */
    val uploadPrompt = MutableLiveData<String>()

    /**
     * Downloads only when the mode is online, allIfOffline is true and the device is connected;
     * otherwise it reads what is stored locally. A download counts as successful only if the
     * result exactly equals downloaded_successfully. On failure the result text goes to
     * errorMessage and outgoingDrums is left unchanged.
     */
    fun getDrumsForClient(allIfOffline: Boolean, filter: String) {
        launchInLifecycle {
            if (prefs.isOperationModeOnline && allIfOffline && ConnectivityChecker.isOnline(context)) {
                loading.value = true
                val result = drumUseCase.downloadDrumsForClient(prefs.isFilter, filter)
                loading.value = false
                if (result != context.getString(R.string.downloaded_successfully))
                    errorMessage.value = result
                else
                    outgoingDrums.value = drumUseCase.getDrumsWithFilter(prefs.isFilter, filter, "O")
            } else {
                outgoingDrums.value = drumUseCase.getDrumsWithFilter(prefs.isFilter, filter, "O")
            }
        }
    }

    /**
     * Same download call and rules as getDrumsForClient, but it reads type "I" and fills
     * incomingDrums.
     */
    fun getIncomingDrums(allIfOffline: Boolean, filter: String) {
        launchInLifecycle {
            if (prefs.isOperationModeOnline && allIfOffline && ConnectivityChecker.isOnline(context)) {
                loading.value = true
                val result = drumUseCase.downloadDrumsForClient(prefs.isFilter, filter)
                loading.value = false
                if (result != context.getString(R.string.downloaded_successfully))
                    errorMessage.value = result
                else
                    incomingDrums.value = drumUseCase.getDrumsWithFilter(prefs.isFilter, filter, "I")
            } else {
                incomingDrums.value = drumUseCase.getDrumsWithFilter(prefs.isFilter, filter, "I")
            }
        }
    }

    fun getManifests(allIfOffline: Boolean, filter: String) {
        launchInLifecycle {
            if (prefs.isOperationModeOnline && allIfOffline && ConnectivityChecker.isOnline(context)) {
                // Empties manifestDrums before the download, so drums from a previously selected
                // manifest are not shown next to the new list.
                clearManifestDrums()
                loading.value = true
                val result = manifestUseCase.downloadManifests(prefs.isFilter, filter)
                loading.value = false
                if (result != context.getString(R.string.downloaded_successfully))
                    errorMessage.value = result
                else {
                    // Filters only when isFilter is on and filter is non-empty. For example,
                    // isFilter true with filter "" falls through to getManifestsWo("O").
                    manifests.value = if (prefs.isFilter && filter.isNotEmpty())
                        manifestUseCase.getManifestsFilteredWo(filter, "O")
                    else manifestUseCase.getManifestsWo("O")
                }
            } else {
                manifests.value = if (prefs.isFilter && filter.isNotEmpty())
                    manifestUseCase.getManifestsFilteredWo(filter, "O")
                else manifestUseCase.getManifestsWo("O")
            }
        }
    }

    /**
     * Builds one OfflineManifestItem for each entry of the manifest_lines_array resource, in array
     * order, with no store or network access.
     */
    fun saveOfflineManifestItems() {
        launchInLifecycle {
            val list = context.resources.getStringArray(R.array.manifest_lines_array).toList()
            val apiList = ArrayList<OfflineManifestItem>()
            list.forEach { apiList.add(OfflineManifestItem(it)) }
            offlineManifestItems.value = apiList
        }
    }

    /**
     * In offline mode or without a connection, it deletes the locally held manifest drums and
     * publishes nothing. Otherwise it syncs the given manifest and publishes the stored list only
     * on exact success; a failed sync posts no error.
     */
    fun getManifestDrums(manifest: String) {
        launchInLifecycle {
            if (!prefs.isOperationModeOnline || !ConnectivityChecker.isOnline(context))
                manifestDrumsUseCase.deleteManifestDrums()
            else {
                loading.value = true
                val result = manifestDrumsUseCase.syncManifestDrums(manifest)
                loading.value = false
                if (result == context.getString(R.string.downloaded_successfully))
                    manifestDrums.value = manifestDrumsUseCase.getManifestDrums()
            }
        }
    }

    /**
     * Uses the same sync and offline deletion as getManifestDrums, but on success it raises
     * uploadSucceeded instead of publishing the list.
     */
    fun startManifestDrumsUploaded(manifest: String) {
        launchInLifecycle {
            if (!prefs.isOperationModeOnline || !ConnectivityChecker.isOnline(context))
                manifestDrumsUseCase.deleteManifestDrums()
            else {
                loading.value = true
                val result = manifestDrumsUseCase.syncManifestDrums(manifest)
                loading.value = false
                if (result == context.getString(R.string.downloaded_successfully))
                    uploadSucceeded.value = true
            }
        }
    }

    /**
     * There are four branches. Offline mode saves locally. Online mode without a connection also
     * saves locally but reports error_no_internet. Online, connected and not saveOnly uploads the
     * record. Connected with saveOnly saves locally. Only the local branches check for duplicates,
     * and only when itemIsNew is false.
     */
    fun saveDrumToManifestWO(item: DrumToManifestWO, itemIsNew: Boolean, saveOnly: Boolean) {
        launchInLifecycle {
            if (!prefs.isOperationModeOnline) {
                if (itemIsNew) {
                    drumToManifestUseCase.saveWoDrum(item)
                    saveMessage.value = context.getString(R.string.success_save)
                } else {
                    // The id concatenates incomingDrum and outgoingDrum, so incoming "A1" with
                    // outgoing "B2" is looked up as "A1B2". A match sets alreadyExists and skips
                    // the save.
                    val existingItem = drumToManifestUseCase.getWoDrumById("${item.incomingDrum}${item.outgoingDrum}")
                    if (existingItem != null) {
                        alreadyExists.value = true
                    } else {
                        drumToManifestUseCase.saveWoDrum(item)
                        saveMessage.value = context.getString(R.string.success_save)
                    }
                }
            } else if (!ConnectivityChecker.isOnline(context)) {
                if (itemIsNew) {
                    drumToManifestUseCase.saveWoDrum(item)
                    errorMessage.value = context.getString(R.string.error_no_internet)
                } else {
                    val existingItem = drumToManifestUseCase.getWoDrumById("${item.incomingDrum}${item.outgoingDrum}")
                    if (existingItem != null) {
                        alreadyExists.value = true
                    } else {
                        drumToManifestUseCase.saveWoDrum(item)
                        errorMessage.value = context.getString(R.string.error_no_internet)
                    }
                }
            } else if (!saveOnly) {
                loading.value = true
                val result = drumToManifestUseCase.uploadWoDrum(item)
                loading.value = false
                // The match is a case-insensitive substring test, so any result that contains the
                // success text counts. The uploaded record is then removed from the local store.
                if (result.contains(context.getString(R.string.success), true)) {
                    drumToManifestUseCase.deleteWoDrum(item)
                    saveMessage.value = result
                } else {
                    // On a failed upload the record is saved locally, and the server text is shown
                    // as the error.
                    drumToManifestUseCase.saveWoDrum(item)
                    errorMessage.value = result
                }
            } else {
                if (itemIsNew) {
                    drumToManifestUseCase.saveWoDrum(item)
                    saveMessage.value = context.getString(R.string.success_save)
                } else {
                    val existingItem = drumToManifestUseCase.getWoDrumById("${item.incomingDrum}${item.outgoingDrum}")
                    if (existingItem != null) {
                        alreadyExists.value = true
                    } else {
                        drumToManifestUseCase.saveWoDrum(item)
                        saveMessage.value = context.getString(R.string.success_save)
                    }
                }
            }
        }
    }

    /**
     * Uploads the records from getNullableWoDrums one at a time, in the order returned. Each
     * record that succeeds is deleted locally, and failed ones stay stored. The log is posted
     * once, after the whole loop.
     */
    fun saveDrumToManifestWONullable() {
        launchInLifecycle {
            if (!ConnectivityChecker.isOnline(context)) {
                errorMessage.value = context.getString(R.string.error_no_internet)
            } else {
                val uploadResults = ArrayList<String>()
                var logMessages = ""
                loading.value = true
                val woDrums = drumToManifestUseCase.getNullableWoDrums()
                // With null or no records, loading is cleared and an empty log is posted right
                // away.
                if (woDrums.isNullOrEmpty()) {
                    loading.value = false
                    resultLog.value = logMessages
                } else {
                    woDrums.forEach { drumToManifestItem ->
                        val result = drumToManifestUseCase.uploadWoDrum(drumToManifestItem)
                        // One line is added per record. For example, outgoing "D7" with result
                        // "Success" adds "Drum id D7: Success" plus a newline.
                        logMessages += "Drum id ${drumToManifestItem.outgoingDrum}: $result\n"
                        if (result.contains(context.getString(R.string.success), true))
                            drumToManifestUseCase.deleteWoDrum(drumToManifestItem)
                        uploadResults.add(result)
                    }
                }
                // Returns here for the empty case because the branch above has already cleared
                // loading and posted the log.
                if (woDrums.isNullOrEmpty()) return@launchInLifecycle
                loading.value = false

                resultLog.value = logMessages
            }
        }
    }

    /**
     * Same loop as saveDrumToManifestWONullable, but limited to the records of the given manifest
     * and with a richer log line.
     */
    fun uploadManifestItems(manifest: String) {
        launchInLifecycle {
            if (!ConnectivityChecker.isOnline(context)) {
                errorMessage.value = context.getString(R.string.error_no_internet)
            } else {
                val uploadResults = ArrayList<String>()
                var logMessages = ""
                loading.value = true
                val woDrums = drumToManifestUseCase.getWoDrumsByManifest(manifest)
                if (woDrums.isNullOrEmpty()) {
                    loading.value = false
                    resultLog.value = logMessages
                } else {
                    woDrums.forEach { drumToManifestItem ->
                        val result = drumToManifestUseCase.uploadWoDrum(drumToManifestItem)
                        // Adds the incoming drum only when it is non-empty. For example, "A1" and
                        // "B2" give "In Drum A1 - Out Drum B2: Success", while an empty incoming
                        // drum gives just "Out Drum B2: Success".
                        if (drumToManifestItem.incomingDrum.isNotEmpty())
                            logMessages += "In Drum ${drumToManifestItem.incomingDrum} - "
                        logMessages += "Out Drum ${drumToManifestItem.outgoingDrum}: $result\n"
                        if (result.contains(context.getString(R.string.success), true))
                            drumToManifestUseCase.deleteWoDrum(drumToManifestItem)
                        uploadResults.add(result)
                    }
                }
                if (woDrums.isNullOrEmpty()) return@launchInLifecycle
                loading.value = false

                resultLog.value = logMessages
            }
        }
    }

    /**
     * Delegates to deleteWoDrumWithHistory and posts no message or loading state.
     */
    fun deleteDrumToManifestWO(item: DrumToManifestWO) {
        launchInLifecycle {
            drumToManifestUseCase.deleteWoDrumWithHistory(item)
        }
    }

    /**
     * Publishes the manifest's records exactly as the manager returns them, including a null
     * result.
     */
    fun getDrumToManifestByManifestNumberWO(manifest: String) {
        launchInLifecycle {
            val items = drumToManifestUseCase.getWoDrumsByManifest(manifest)
            drumToManifestItems.value = items
        }
    }

    /**
     * Every branch first applies the edit locally, replacing the record under oldItemId. In the
     * upload branch the edit happens before uploadWoDrum, so a failed upload still leaves the
     * edited copy stored, and only the error text is posted.
     */
    fun updateDrumToManifestWO(item: DrumToManifestWO, oldItemId: String, saveOnly: Boolean) {
        launchInLifecycle {
            if (!prefs.isOperationModeOnline) {
                drumToManifestUseCase.editWoDrum(item, oldItemId)
                saveMessage.value = context.getString(R.string.success_save)
            } else if (!ConnectivityChecker.isOnline(context)) {
                drumToManifestUseCase.editWoDrum(item, oldItemId)
                errorMessage.value = context.getString(R.string.error_no_internet)
            } else if (saveOnly) {
                drumToManifestUseCase.editWoDrum(item, oldItemId)
                saveMessage.value = context.getString(R.string.success_save)
            } else {
                loading.value = true
                drumToManifestUseCase.editWoDrum(item, oldItemId)
                val result = drumToManifestUseCase.uploadWoDrum(item)
                loading.value = false
                if (result.contains(context.getString(R.string.success), true)) {
                    // The local copy is deleted only when the upload result contains the success
                    // text.
                    drumToManifestUseCase.deleteWoDrum(item)
                    saveMessage.value = result
                } else {
                    errorMessage.value = result
                }
            }
        }
    }

    /**
     * Leaves uploadPrompt untouched when there are no records. One record gives the singular
     * prompt; three give "You have 3 more drums. Do you want to upload them?".
     */
    fun updateMessage() {
        launchInLifecycle {
            val items = drumToManifestUseCase.getNullableWoDrums()
            if (items.isNullOrEmpty()) {
                return@launchInLifecycle
            } else if (items.size == 1) {
                uploadPrompt.value = "You have 1 more drum. Do you want to upload it?"
            } else {
                uploadPrompt.value = "You have ${items.size} more drums. Do you want to upload them?"
            }
        }
    }

    /**
     * Posts an empty prompt so the UI does not show the same upload question again.
     */
    fun clearUploadMessage() {
        uploadPrompt.value = ""
    }

    /**
     * Posts an empty error after it has been shown, so a later identical error is still delivered
     * as a new value.
     */
    fun clearErrorMessage() {
        errorMessage.value = ""
    }

    /**
     * Setting null rather than an empty list lets observers tell "nothing loaded" apart from "no
     * records".
     */
    fun clearDrumToManifestItems() {
        drumToManifestItems.value = null
    }

    /**
     * Resets the outgoing list to null; getDrumsForClient fills it again.
     */
    fun clearOutgoingDrums() {
        outgoingDrums.value = null
    }

    /**
     * Resets the duplicate flag so the next save attempt can raise it again.
     */
    fun clearAlreadyExists() {
        alreadyExists.value = false
    }

    /**
     * Also called by getManifests before every online download.
     */
    fun clearManifestDrums() {
        manifestDrums.value = null
    }

    /**
     * Resets the manifest list to null; getManifests fills it again.
     */
    fun clearManifests() {
        manifests.value = null
    }

    /**
     * Posts an empty save message after it has been shown.
     */
    fun clearSaveMessage() {
        saveMessage.value = ""
    }

    /**
     * Resets the offline items to null; saveOfflineManifestItems fills them again.
     */
    fun clearOfflineManifestItems() {
        offlineManifestItems.value = null
    }

    /**
     * Resets the incoming list to null; getIncomingDrums fills it again.
     */
    fun clearIncomingDrums() {
        incomingDrums.value = null
    }

    /**
     * Resets the flag that startManifestDrumsUploaded raises on a successful sync.
     */
    fun clearUploadSucceeded() {
        uploadSucceeded.value = false
    }

    /**
     * Posts an empty log after the upload summary has been shown.
     */
    fun clearLog() {
        resultLog.value = ""
    }
}
