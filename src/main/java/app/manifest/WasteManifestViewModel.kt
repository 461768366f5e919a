/*
 * Coordinates receiving waste drums and loading manifests, accumulations and default
 * accumulations, and hands each result to the UI through LiveData fields. Each public method
 * starts a coroutine through LifecycleScopes.launch(this) and checks the online-mode preference
 * and device connectivity. It then either reads local data or calls a sync component, re-reading
 * local data after a successful download. A download counts as successful only when its returned
 * string equals the downloaded_successfully resource. An upload counts as successful when its
 * result contains the success resource, ignoring case. The clear methods reset each message or
 * list field so an observer can tell a new value from an old one.
 */
package app.manifest

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.ConnectivityChecker
import app.di.LifecycleScopes
import app.di.PreferencesStore
import app.waste.sync.AccumUseCase
import app.waste.sync.CurrentUserRepository
import app.waste.sync.DefaultAccumSync
import app.waste.sync.DrumSyncManager
import app.waste.sync.ManifestDrumSync
import app.waste.sync.ManifestSync
import app.waste.sync.ReceiveToDrumRepository
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.Manifest
import com.talnelin.waste.model.entity.ManifestDrum
import com.talnelin.waste.model.entity.OfflineManifestItem
import com.talnelin.waste.model.entity.ReceiveToDrum
import com.talnelin.waste.model.entity.WODefaultAccum

/**
 * The Context is kept as a field for reading string resources and checking connectivity; the
 * annotation silences lint's warning about a ViewModel holding a Context.
 */
@SuppressLint("StaticFieldLeak")
class WasteManifestViewModel(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val drumUseCase: DrumSyncManager,
    private val accumUseCase: AccumUseCase,
    private val manifestUseCase: ManifestSync,
    private val receiveToDrumUseCase: ReceiveToDrumRepository,
    private val manifestDrumsUseCase: ManifestDrumSync,
    private val woDefaultAccumUseCase: DefaultAccumSync,
    private val userUseCase: CurrentUserRepository
) : ViewModel() {

    // --- LiveData ---
    val loading = MutableLiveData<Boolean>()
    /**
     * Holds either a resource string or the raw result string returned by a sync component, so
     * server text can reach the UI unchanged.
     */
    val errorMessage = MutableLiveData<String>()
    val successMessage = MutableLiveData<String>()
    /**
     * Set true when a drum that is not new already has a stored record with the same drumId; the
     * drum is then not saved.
     */
    val duplicateFound = MutableLiveData<Boolean>()
    /**
     * One line per drum in the form "Drum id X: result", or an empty string when there was nothing
     * to upload.
     */
    val resultSummary = MutableLiveData<String>()
    val uploadPrompt = MutableLiveData<String>()
    val accums = MutableLiveData<List<Accum>>()
    val woDefaultAccums = MutableLiveData<List<WODefaultAccum>>()
    val manifests = MutableLiveData<List<Manifest>>()
    val userMessage = MutableLiveData<String>()
    val offlineManifestItems = MutableLiveData<List<OfflineManifestItem>>()
    val manifestDrums = MutableLiveData<List<ManifestDrum>>()
    /**
     * Taken straight from the repository; no method in this class writes it.
     */
    val receiveToDrums: LiveData<List<ReceiveToDrum>> = receiveToDrumUseCase.allReceiveDrums
    /**
     * Only downloadManifestDrums sets this to true, after a successful manifest drum sync.
     */
    val uploadSuccess = MutableLiveData<Boolean>()

    // --- Accum ---
    fun loadAccums(download: Boolean, filter: String) {
        LifecycleScopes.launch(this) {
            // Any one of the three conditions picks the local path; for example, online mode on
            // and download true but no network still reads local accums.
            if (!prefs.isOperationModeOnline() || !download || !ConnectivityChecker.isOnline(context)) {
                val localData = accumUseCase.getAccums(prefs.isFilter(), filter)
                accums.setValue(localData)
                return@launch
            }

            loading.setValue(true)
            val result = accumUseCase.downloadAccums(prefs.isFilter(), filter)
            loading.setValue(false)

            // The comparison is exact equality with the localized string, so any other text is
            // shown as an error and accums keeps its previous value.
            if (result != context.getString(R.string.downloaded_successfully)) {
                errorMessage.setValue(result)
            } else {
                val freshData = accumUseCase.getAccums(prefs.isFilter(), filter)
                accums.setValue(freshData)
            }
        }
    }

    // --- ReceiveToDrum ---
    fun checkPendingDrums() {
        LifecycleScopes.launch(this) {
            val pending = receiveToDrumUseCase.getReceiveDrumList()
            // A null or empty list posts nothing; three pending drums give "You have 3 more drums.
            // Do you want to upload them?".
            if (!pending.isNullOrEmpty()) {
                val msg = if (pending.size == 1)
                    "You have 1 more drum. Do you want to upload it?"
                else
                    "You have ${pending.size} more drums. Do you want to upload them?"
                uploadPrompt.setValue(msg)
            }
        }
    }

    // --- WO Default Accum ---
    fun loadWoDefaultAccums() {
        LifecycleScopes.launch(this) {
            val user = userUseCase.getCurrentUser()
            val employeeId = user?.employeeId
            // Without an employee id nothing is loaded and no error is posted.
            if (employeeId.isNullOrEmpty()) return@launch

            // Unlike loadAccums there is no download flag, so online mode with a connection always
            // triggers a download.
            if (!prefs.isOperationModeOnline() || !ConnectivityChecker.isOnline(context)) {
                val localData = woDefaultAccumUseCase.getDefaultAccum(employeeId)
                woDefaultAccums.setValue(localData)
                return@launch
            }

            // A failed download leaves woDefaultAccums unchanged and posts no error.
            val result = woDefaultAccumUseCase.downloadDefaultAccum()
            if (result == context.getString(R.string.downloaded_successfully)) {
                val freshData = woDefaultAccumUseCase.getDefaultAccum(employeeId)
                woDefaultAccums.setValue(freshData)
            }
        }
    }

    // --- Manifest Drums ---
    fun refreshManifestDrums(manifest: String) {
        LifecycleScopes.launch(this) {
            // When offline, stored manifest drums are deleted rather than read, and manifestDrums
            // is not updated.
            if (!prefs.isOperationModeOnline() || !ConnectivityChecker.isOnline(context)) {
                manifestDrumsUseCase.deleteManifestDrums()
                return@launch
            }
            loading.setValue(true)
            // The sync is scoped by the manifest argument, but the read that follows takes no
            // argument and returns whatever is stored.
            val result = manifestDrumsUseCase.syncManifestDrums(manifest)
            loading.setValue(false)
            if (result == context.getString(R.string.downloaded_successfully)) {
                val drums = manifestDrumsUseCase.getManifestDrums()
                manifestDrums.setValue(drums)
            }
        }
    }

    // --- Manifests ---
    fun loadManifests(download: Boolean, filter: String) {
        LifecycleScopes.launch(this) {
            if (!prefs.isOperationModeOnline() || !download || !ConnectivityChecker.isOnline(context)) {
                // The filtered query is used only when the filter preference is on and the filter
                // text is non-empty; an empty filter falls back to all incoming non-bulk
                // manifests.
                val offlineManifests = if (prefs.isFilter() && filter.isNotEmpty()) {
                    manifestUseCase.getFilteredIncomingNonBulkManifests(filter)
                } else {
                    manifestUseCase.getIncomingNonBulkManifests()
                }
                manifests.setValue(offlineManifests)
                return@launch
            }

            // Clears manifestDrums before the download, so its observers receive null while new
            // manifests load.
            clearManifestDrums()
            loading.setValue(true)
            val result = manifestUseCase.downloadManifests(prefs.isFilter(), filter)
            loading.setValue(false)

            if (result != context.getString(R.string.downloaded_successfully)) {
                errorMessage.setValue(result)
            } else {
                // Same condition as the offline branch written in negated form, so filtered and
                // unfiltered reads match in both paths.
                val freshManifests = if (!prefs.isFilter() || filter.isEmpty()) {
                    manifestUseCase.getIncomingNonBulkManifests()
                } else {
                    manifestUseCase.getFilteredIncomingNonBulkManifests(filter)
                }
                manifests.setValue(freshManifests)
            }
        }
    }

    // --- New Drum Id ---
    fun loadUser() {
        LifecycleScopes.launch(this) {
            // There is no offline fallback here; a new drum id needs a connection.
            if (!ConnectivityChecker.isOnline(context)) {
                errorMessage.setValue(context.getString(R.string.error_no_internet))
                return@launch
            }
            loading.setValue(true)
            val newDrumId = drumUseCase.getNewDrumId()
            loading.setValue(false)
            // Only these two resource strings count as failures; any other returned string is
            // treated as the new drum id and posted to userMessage.
            if (newDrumId == context.getString(R.string.response_error) ||
                newDrumId == context.getString(R.string.no_user_found)) {
                errorMessage.setValue(newDrumId)
            } else {
                userMessage.setValue(newDrumId)
            }
        }
    }

    // --- Offline Manifest Items ---
    fun loadOfflineManifestItems() {
        LifecycleScopes.launch(this) {
            // Items are built from a string-array resource, one OfflineManifestItem per entry,
            // with no storage or network access.
            val lines = context.resources.getStringArray(R.array.manifest_lines_array)
            val items = lines.map { OfflineManifestItem(it) }
            offlineManifestItems.setValue(items)
        }
    }

    // --- Download Manifest Drums ---
    fun downloadManifestDrums(manifest: String) {
        // Runs the same sync as refreshManifestDrums but signals completion through uploadSuccess
        // instead of reading the drums back.
        LifecycleScopes.launch(this) {
            if (!prefs.isOperationModeOnline() || !ConnectivityChecker.isOnline(context)) {
                manifestDrumsUseCase.deleteManifestDrums()
                return@launch
            }
            loading.setValue(true)
            val result = manifestDrumsUseCase.syncManifestDrums(manifest)
            loading.setValue(false)
            if (result == context.getString(R.string.downloaded_successfully)) {
                uploadSuccess.setValue(true)
            }
        }
    }

    // --- Save ReceiveToDrum ---
    fun saveReceiveToDrum(item: ReceiveToDrum, isNew: Boolean, isFastScan: Boolean) {
        // The three storing branches below share one rule: a new drum is saved without a duplicate
        // check, while any other drum is first looked up by drumId and rejected if found.
        LifecycleScopes.launch(this) {
            val successMsg = context.getString(R.string.success)
            val savedMsg = context.getString(R.string.success_save)

            if (!prefs.isOperationModeOnline()) {
                if (isNew) {
                    receiveToDrumUseCase.saveReceiveDrum(item)
                    successMessage.setValue(savedMsg)
                    return@launch
                }
                val existingDrum = receiveToDrumUseCase.getReceiveDrumById(item.drumId)
                if (existingDrum != null) {
                    duplicateFound.setValue(true)
                    return@launch
                }
                receiveToDrumUseCase.saveReceiveDrum(item)
                successMessage.setValue(savedMsg)
                return@launch
            }

            // Online mode without a network still stores the drum locally, but reports
            // error_no_internet instead of the saved message.
            if (!ConnectivityChecker.isOnline(context)) {
                if (isNew) {
                    receiveToDrumUseCase.saveReceiveDrum(item)
                    errorMessage.setValue(context.getString(R.string.error_no_internet))
                    return@launch
                }
                val existingDrum = receiveToDrumUseCase.getReceiveDrumById(item.drumId)
                if (existingDrum != null) {
                    duplicateFound.setValue(true)
                    return@launch
                }
                receiveToDrumUseCase.saveReceiveDrum(item)
                errorMessage.setValue(context.getString(R.string.error_no_internet))
                return@launch
            }

            // In fast scan, the drum is only stored locally. The upload below runs only when
            // isFastScan is false, online mode is on and the device has a connection.
            if (isFastScan) {
                if (isNew) {
                    receiveToDrumUseCase.saveReceiveDrum(item)
                    successMessage.setValue(savedMsg)
                    return@launch
                }
                val existingDrum = receiveToDrumUseCase.getReceiveDrumById(item.drumId)
                if (existingDrum != null) {
                    duplicateFound.setValue(true)
                    return@launch
                }
                receiveToDrumUseCase.saveReceiveDrum(item)
                successMessage.setValue(savedMsg)
                return@launch
            }
            // The upload path skips the duplicate lookup whatever isNew is.
            loading.setValue(true)
            val uploadResult = receiveToDrumUseCase.uploadReceiveDrum(item)
            loading.setValue(false)
            // Example: with a success string of "success", a result of "Upload SUCCESS" passes,
            // while any result without that word is posted as the error.
            if (!uploadResult.contains(successMsg, ignoreCase = true)) {
                errorMessage.setValue(uploadResult)
                return@launch
            }
            // The local copy is removed only after a successful upload; on failure this path
            // stores nothing.
            receiveToDrumUseCase.deleteReceiveDrum(item)
            successMessage.setValue(uploadResult)
        }
    }

    // --- Upload All Drums ---
    fun uploadAllDrums() {
        LifecycleScopes.launch(this) {
            // Needs a connection but ignores the online-mode preference, unlike saveReceiveToDrum.
            if (!ConnectivityChecker.isOnline(context)) {
                errorMessage.setValue(context.getString(R.string.error_no_internet))
                return@launch
            }
            val results = mutableListOf<String>()
            var summary = ""
            loading.setValue(true)
            val drums = receiveToDrumUseCase.getReceiveDrumList()
            // An empty or null list still posts the empty summary, so observers get a result
            // either way.
            if (drums.isNullOrEmpty()) {
                loading.setValue(false)
                resultSummary.setValue(summary)
                return@launch
            }
            val successIndicator = context.getString(R.string.success)
            // Drums upload one at a time and only successful ones are deleted; with two drums
            // where the second fails, the second stays stored and the summary has two lines.
            drums.forEach { drumItem ->
                val uploadResult = receiveToDrumUseCase.uploadReceiveDrum(drumItem)
                summary += "Drum id ${drumItem.drumId}: $uploadResult\n"
                if (uploadResult.contains(successIndicator, ignoreCase = true)) {
                    receiveToDrumUseCase.deleteReceiveDrum(drumItem)
                }
                results.add(uploadResult)
            }
            loading.setValue(false)
            resultSummary.setValue(summary)
        }
    }

    // --- Upload Manifest Drums ---
    fun uploadManifestDrums(manifest: String) {
        LifecycleScopes.launch(this) {
            // Same flow as uploadAllDrums, limited to stored drums belonging to the given
            // manifest.
            if (!ConnectivityChecker.isOnline(context)) {
                errorMessage.setValue(context.getString(R.string.error_no_internet))
                return@launch
            }
            val results = mutableListOf<String>()
            var summary = ""
            loading.setValue(true)
            val drums = receiveToDrumUseCase.getReceiveDrumsByManifest(manifest)
            if (drums.isNullOrEmpty()) {
                loading.setValue(false)
                resultSummary.setValue(summary)
                return@launch
            }
            val successIndicator = context.getString(R.string.success)
            drums.forEach { drumItem ->
                val uploadResult = receiveToDrumUseCase.uploadReceiveDrum(drumItem)
                summary += "Drum id ${drumItem.drumId}: $uploadResult\n"
                if (uploadResult.contains(successIndicator, ignoreCase = true)) {
                    receiveToDrumUseCase.deleteReceiveDrum(drumItem)
                }
                results.add(uploadResult)
            }
            loading.setValue(false)
            resultSummary.setValue(summary)
        }
    }

    // --- Delete Drum ---
    fun deleteDrum(item: ReceiveToDrum) {
        LifecycleScopes.launch(this) {
            // Uses removeReceiveDrum, a different repository call from the deleteReceiveDrum used
            // after uploads, and updates no LiveData.
            receiveToDrumUseCase.removeReceiveDrum(item)
        }
    }

    // --- LiveData Clearers ---
    fun clearAccums() { accums.setValue(null) }
    /**
     * String fields are reset to an empty string while list fields reset to null, so observers
     * must handle both.
     */
    fun clearErrorMessage() { errorMessage.setValue("") }
    fun clearDuplicateFound() { duplicateFound.setValue(false) }
    fun clearManifestDrums() { manifestDrums.setValue(null) }
    fun clearManifests() { manifests.setValue(null) }
    fun clearSuccessMessage() { successMessage.setValue("") }
    /**
     * Unlike the other message fields, userMessage is reset to null rather than an empty string.
     */
    fun clearUserMessage() { userMessage.setValue(null) }
    fun clearOfflineManifestItems() { offlineManifestItems.setValue(null) }
    fun clearUploadPrompt() { uploadPrompt.setValue("") }
    fun clearUploadSuccess() { uploadSuccess.setValue(false) }
    fun clearResultSummary() { resultSummary.setValue("") }
}
