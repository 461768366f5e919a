/*
 * Keeps drum-to-drum transfer records (DrumToDrum) on the device or uploads them to a server, and
 * loads Drum lists for display. uploadDrum picks one path from the operation mode in prefs, live
 * connectivity and the save/saveOnly flags: it saves the record locally, uploads it and deletes
 * the local copy, or flags it as already stored. The bulk uploads and the pending prompt work on
 * the locally stored records from drumToDrumUseCase. Each operation runs inside
 * launchInLifecycle(this) and reports only through LiveData, which the screen observes and then
 * resets with the clear functions.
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
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToDrumSync
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumToDrum

/**
 * The lint warning is suppressed because the ViewModel keeps a Context, used for string resources
 * and connectivity checks.
 */
@SuppressLint("StaticFieldLeak")
class DrumViewModel(private val context: Context,
                    private val prefs: PreferencesStore,
                    private val drumUseCase: DrumSyncManager,
                    private val drumToDrumUseCase: DrumToDrumSync
) : ViewModel() {

    private val loadingLiveData = MutableLiveData<Boolean>()
    private val errorMessageLiveData = MutableLiveData<String>()
    private val successMessageLiveData = MutableLiveData<String>()
    private val uploadedLiveData = MutableLiveData<Boolean>()
    private val resultMessageLiveData = MutableLiveData<String>()
    private val pendingPromptLiveData = MutableLiveData<String>()
    private val drumsByDestinationLiveData = MutableLiveData<List<DrumToDrum>>()
    private val drumsLiveData = MutableLiveData<List<Drum>>()

    /**
     * These getters hand out the MutableLiveData objects themselves, so observers can write to
     * them as well as read.
     */
    val resultMessage: MutableLiveData<String> get() = resultMessageLiveData
    val loading: MutableLiveData<Boolean> get() = loadingLiveData
    val uploaded: MutableLiveData<Boolean> get() = uploadedLiveData

    /**
     * Read once at construction; it reflects whatever drumToDrumUseCase.liveDrums emits for stored
     * records.
     */
    private val drumToDrumListLiveData: LiveData<List<DrumToDrum>> = drumToDrumUseCase.liveDrums

    /** ---------------- Save or upload a drum ---------------- */
    fun uploadDrum(
        item: DrumToDrum,
        save: Boolean,
        saveOnly: Boolean
    ) {
        launchInLifecycle(this) {
            val online = prefs.isOperationModeOnline()
            if (online) {

                if (!ConnectivityChecker.isOnline(context)) {
                    // Online mode but no network: the record is saved when save is true or no
                    // record with this fullId is stored yet, and the no-internet error is shown.
                    // Otherwise, for example save=false with an existing record, nothing is
                    // written and uploaded is set to true instead.
                    if (save || drumToDrumUseCase.findByFullId(item.fullId) == null) {
                        drumToDrumUseCase.saveDrum(item)
                        errorMessageLiveData.setValue(
                            context.getString(R.string.error_no_internet)
                        )
                    }else{
                        uploadedLiveData.setValue(true)
                    }
                    return@launchInLifecycle
                }
            }

            // Equivalent to !online || saveOnly. Execution gets here in offline mode, or in online
            // mode with a working connection.
            if (!online ||       // offline mode
                (online &&       // online mode + save-only
                        saveOnly)
            ) {
                if (save || drumToDrumUseCase.findByFullId(item.fullId) == null) {
                    drumToDrumUseCase.saveDrum(item)
                    successMessageLiveData.setValue(context.getString(R.string.success_save))
                }else{
                    uploadedLiveData.setValue(true)
                }
                return@launchInLifecycle
            }

            // Online mode, upload
            loadingLiveData.setValue(true)

            // ---------------- Upload to server if requested ----------------
            // (only in online mode and not save-only)
            val result = drumToDrumUseCase.uploadDrum(item)
            loadingLiveData.setValue(false)

            // Success means the server text contains the localized success string, ignoring case.
            // On failure the record stays local (saved if requested or not yet stored) and the
            // server text becomes the error. On success the local copy is deleted.
            if (!result.contains(context.getString(R.string.success), ignoreCase = true)) {
                if (save || drumToDrumUseCase.findByFullId(item.fullId) == null) {
                    drumToDrumUseCase.saveDrum(item)
                }
                errorMessageLiveData.setValue(result)
            } else { // online mode success
                drumToDrumUseCase.deleteDrum(item)
                successMessageLiveData.setValue(result)
            }
        }
    }

    /** ---------------- Upload functions ---------------- */
    fun uploadAll() {
        // Needs a connection first. A null or empty store clears loading and posts an empty result
        // message without uploading anything.
        launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                errorMessageLiveData.setValue(context.getString(R.string.error_no_internet))
                return@launchInLifecycle
            }

            loadingLiveData.setValue(true)
            val drums = drumToDrumUseCase.loadAll()
            if (drums.isNullOrEmpty()) {
                loadingLiveData.setValue(false)
                resultMessageLiveData.setValue("")
                return@launchInLifecycle
            }

            val detailedResults = StringBuilder()
            val overallResults = mutableListOf<String>()
            // Records are uploaded one at a time and a failure does not stop the loop. Only
            // records whose result contains the success string are deleted, so failed ones stay
            // for a later retry. Each record adds one line, e.g. "Drum id 7: <result>".
            for (d in drums) {
                val res = drumToDrumUseCase.uploadDrum(d)

                // detailed history message
                detailedResults.append("Drum id ${d.drumId}: ").append(res).append("\n")

                if (res.contains(context.getString(R.string.success), ignoreCase = true)) {
                    drumToDrumUseCase.deleteDrum(d)
                }

                overallResults.add(res)
            }

            loadingLiveData.setValue(false)
            resultMessageLiveData.setValue(detailedResults.toString())
        }
    }

    /**
     * Same flow as uploadAll, restricted to the stored records whose destination is
     * destinationDrum.
     */
    fun uploadAllTo(destinationDrum: String) {

        launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                errorMessageLiveData.setValue(context.getString(R.string.error_no_internet))
                return@launchInLifecycle
            }

            loadingLiveData.setValue(true)
            val drums = drumToDrumUseCase.loadByDestination(destinationDrum)
            if (drums.isNullOrEmpty()) {
                loadingLiveData.setValue(false)
                resultMessageLiveData.setValue("")
                return@launchInLifecycle
            }

            val detailedResults = StringBuilder()
            val overallResults = mutableListOf<String>()
            for (d in drums) {
                val res = drumToDrumUseCase.uploadDrum(d)

                // detailed history message
                detailedResults.append("Drum id ${d.drumId}: ").append(res).append("\n")

                if (res.contains(context.getString(R.string.success), ignoreCase = true)) {
                    drumToDrumUseCase.deleteDrum(d)
                }

                overallResults.add(res)
            }

            loadingLiveData.setValue(false)
            resultMessageLiveData.setValue(detailedResults.toString())
        }
    }

    /** ---------------- Clear LiveData ---------------- */
    fun clearDrums() { drumsLiveData.setValue(null) }
    /**
     * The clear functions reset a value after the screen has handled it. LiveData replays its last
     * value to a new observer, so an uncleared message would be shown again.
     */
    fun clearDrumsByDestination() { drumsByDestinationLiveData.setValue(null) }
    fun clearErrorMessage() { errorMessageLiveData.setValue("") }
    fun clearSuccessMessage() { successMessageLiveData.setValue("") }
    fun clearResultMessage() { resultMessageLiveData.setValue("") }
    /**
     * pendingPrompt returns pendingPromptLiveData, so this clears the same holder.
     */
    fun clearPendingPrompt() { pendingPrompt.setValue("") }
    fun clearUploaded() { uploadedLiveData.setValue(false) }

    /** ---------------- Delete ---------------- */
    fun deleteDrum(item: DrumToDrum) {
        launchInLifecycle(this) {
            // Unlike the delete after a successful upload, this calls deleteDrumWithHistory.
            drumToDrumUseCase.deleteDrumWithHistory(item)
        }
    }

    /** ---------------- Pending drums prompt ---------------- */
    fun countPendingDrums() {
        launchInLifecycle(this) {
            val pending = drumToDrumUseCase.loadAll()
            if (!pending.isNullOrEmpty()) {
                // Three pending records produce "You have 3 more drums. Do you want to upload
                // them?". With none stored nothing is posted, and any earlier prompt stays until
                // clearPendingPrompt.
                val text = if (pending.size == 1) {
                    "You have 1 more drum. Do you want to upload it?"
                } else {
                    "You have ${pending.size} more drums. Do you want to upload them?"
                }
                pendingPromptLiveData.setValue(text)
            }
        }
    }

    /** ---------------- Getters ---------------- */
    val drums: MutableLiveData<List<Drum>> get() = drumsLiveData
    fun filterDrums(downloadIfOnline: Boolean, filter: String) {
        launchInLifecycle(this) {
            // Downloads only when all three hold: online mode in prefs, downloadIfOnline, and a
            // live connection. In every other case the list comes straight from local data.
            if (prefs.isOperationModeOnline() && downloadIfOnline &&

                    // If online mode, check if online
                     ConnectivityChecker.isOnline(context)) {
                loadingLiveData.setValue(true)
                val result = drumUseCase.downloadDrumsForClient(prefs.isFilter(), filter)
                loadingLiveData.setValue(false)
                // Unlike the upload check, this needs the download result to equal the
                // downloaded_successfully string exactly. On failure only the error is posted and
                // drums keeps its previous list.
                if (result != context.getString(R.string.downloaded_successfully)) {
                    errorMessageLiveData.setValue(result)
                } else {
                    // After a successful download, the list is read from drumUseCase.getDrums with
                    // the same filter flag and text.
                    drumsLiveData.setValue(drumUseCase.getDrums(prefs.isFilter(), filter))
                }
            } else {
                drumsLiveData.setValue(drumUseCase.getDrums(prefs.isFilter(), filter))
            }
        }
    }
    val drumToDrumList: LiveData<List<DrumToDrum>> get() = drumToDrumListLiveData

    /**
     * Fills drumsByDestination with the stored records for one destination.
     * clearDrumsByDestination resets it to null.
     */
    fun loadDrumsByDestination(destinationDrum: String) {
        launchInLifecycle(this) {
            drumsByDestinationLiveData.setValue(
                drumToDrumUseCase.loadByDestination(destinationDrum)
            )
        }
    }

    val pendingPrompt: MutableLiveData<String> get() = pendingPromptLiveData

    val errorMessage: MutableLiveData<String> get() = errorMessageLiveData
    val drumsByDestination: MutableLiveData<List<DrumToDrum>> get() = drumsByDestinationLiveData
    val successMessage: MutableLiveData<String> get() = successMessageLiveData
}
