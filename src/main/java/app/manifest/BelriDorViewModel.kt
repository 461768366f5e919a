/*
 * Holds the UI state for assigning drums to tanks, as LiveData fields the screen observes. Each
 * action launches work through launchInLifecycle and reports its outcome by setting those fields;
 * the clear methods reset them once the screen has consumed them. Tank and drum lists come from
 * the network only in online mode with USB present and a live connection, and otherwise from the
 * local store. Entries are kept locally until an upload is accepted, and each accepted upload
 * removes its local copy.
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
import app.waste.sync.BelriDorRepository
import app.waste.sync.TankUseCase
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.BelriDor
import com.talnelin.waste.model.entity.Tank

/**
 * The suppression covers the Context kept as a field, which is used only for connectivity checks
 * and string lookups.
 */
@SuppressLint("StaticFieldLeak")
class BelriDorViewModel(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val drumUseCase: DrumSyncManager,
    private val tankUseCase: TankUseCase,
    private val belriDorUseCase: BelriDorRepository
) : ViewModel() {

    /**
     * Set true just before each network call or upload batch and false right after it.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * The clear methods reset the message fields to an empty string rather than null, so observers
     * should treat an empty value as nothing to show.
     */
    val errorMessage = MutableLiveData<String>()
    val successMessage = MutableLiveData<String>()
    val summary = MutableLiveData<String>()
    /**
     * True when a non-forced save finds an entry with the same fullId; calling saveBelriDor again
     * with forceSave set skips that check.
     */
    val conflict = MutableLiveData<Boolean>()
    val belriDorList = MutableLiveData<List<BelriDor>?>()
    val uploadPrompt = MutableLiveData<String>()
    val drumList = MutableLiveData<List<Drum>?>()
    val tankList = MutableLiveData<List<Tank>?>()
    /**
     * Comes straight from the repository, so it follows every save and remove. belriDorList
     * changes only through loadDrumToTanks and clearBelriDorList.
     */
    val belriDorItems: LiveData<List<BelriDor>> = belriDorUseCase.liveDrumToTanks

    /**
     * Tank downloads count as successful only when the returned text equals the localized
     * downloaded_successfully string exactly. Any other text goes to errorMessage, and tankList is
     * left unchanged.
     */
    fun downloadTanks(hasUsb: Boolean, filter: String) {
        launchInLifecycle(this) {
            val online = prefs.isOperationModeOnline()
            // All three conditions must hold. Offline mode, no USB or no connection each fall
            // through to reading the local tank list without an error.
            if (online && hasUsb && ConnectivityChecker.isOnline(context)) {
                loading.value = true
                val result = tankUseCase.downloadTanks(prefs.isFilter(), filter)
                loading.value = false
                if (result == context.getString(R.string.downloaded_successfully)) {
                    tankList.value = tankUseCase.getTanks(prefs.isFilter(), filter)
                } else {
                    errorMessage.value = result
                }
            } else {
                tankList.value = tankUseCase.getTanks(prefs.isFilter(), filter)
            }
        }
    }

    /**
     * Works the same way as downloadTanks, using the drum source and updating drumList.
     */
    fun downloadDrums(hasUsb: Boolean, filter: String) {
        launchInLifecycle(this) {
            val online = prefs.isOperationModeOnline()
            if (online && hasUsb && ConnectivityChecker.isOnline(context)) {
                loading.value = true
                val result = drumUseCase.downloadDrumsForClient(prefs.isFilter(), filter)
                loading.value = false
                if (result == context.getString(R.string.downloaded_successfully)) {
                    drumList.value = drumUseCase.getDrums(prefs.isFilter(), filter)
                } else {
                    errorMessage.value = result
                }
            } else {
                drumList.value = drumUseCase.getDrums(prefs.isFilter(), filter)
            }
        }
    }

    // Saves locally (unless an entry with the same full id already exists and saving isn't forced)
    // or, when online and not only editing, uploads the entry and removes it locally on success.
    fun saveBelriDor(item: BelriDor, forceSave: Boolean, editOnly: Boolean) {
        launchInLifecycle(this) {
            if (prefs.isOperationModeOnline()) {
                if (ConnectivityChecker.isOnline(context)) {
                    // Online and connected with editOnly set behaves like offline mode: it saves
                    // locally after the duplicate check, with no upload.
                    if (editOnly) {
                        if (forceSave) {
                            belriDorUseCase.saveBelriDor(item)
                            successMessage.value = context.getString(R.string.success_save)
                        } else {
                            if (belriDorUseCase.findBelriDorByFullId(item.fullId) != null) {
                                conflict.value = true
                            } else {
                                belriDorUseCase.saveBelriDor(item)
                                successMessage.value = context.getString(R.string.success_save)
                            }
                        }
                    } else {
                        // This upload path ignores forceSave and skips the fullId duplicate check.
                        loading.value = true
                        val uploadResult = belriDorUseCase.uploadBelriDor(item)
                        loading.value = false
                        // A case-insensitive substring test on the result text, so any reply
                        // containing the success string is treated as accepted and the local entry
                        // is dropped. On any other reply the entry stays where it was.
                        if (uploadResult.contains(context.getString(R.string.success), true)) {
                            belriDorUseCase.removeBelriDor(item)
                            successMessage.value = uploadResult
                        } else {
                            errorMessage.value = uploadResult
                        }
                    }
                } else {
                    // With online mode on but no connection, the entry is still saved locally, yet
                    // the outcome is reported through errorMessage as no internet.
                    if (forceSave) {
                        belriDorUseCase.saveBelriDor(item)
                        errorMessage.value = context.getString(R.string.error_no_internet)
                    } else {
                        if (belriDorUseCase.findBelriDorByFullId(item.fullId) != null) {
                            conflict.value = true
                        } else {
                            belriDorUseCase.saveBelriDor(item)
                            errorMessage.value = context.getString(R.string.error_no_internet)
                        }
                    }
                }
            } else {
                if (forceSave) {
                    belriDorUseCase.saveBelriDor(item)
                    successMessage.value = context.getString(R.string.success_save)
                } else {
                    if (belriDorUseCase.findBelriDorByFullId(item.fullId) != null) {
                        conflict.value = true
                    } else {
                        belriDorUseCase.saveBelriDor(item)
                        successMessage.value = context.getString(R.string.success_save)
                    }
                }
            }
        }
    }

    /**
     * Only current connectivity is checked here, not the online-mode preference. Entries are
     * uploaded one at a time in the order loaded, and a failed entry does not stop the rest. For
     * example, two entries with drum ids 7 and 9 give a summary of two lines, "Drum id 7: …" and
     * "Drum id 9: …".
     */
    fun uploadPendingItems() {
        launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                errorMessage.value = context.getString(R.string.error_no_internet)
                return@launchInLifecycle
            }
            val messages = mutableListOf<String>()
            var mergedMessages = ""
            loading.value = true
            val items = belriDorUseCase.loadDrumToTanks()
            // With nothing pending, summary is set to an empty string, the same value clearSummary
            // sets, so observers see nothing to report.
            if (items.isNullOrEmpty()) {
                loading.value = false
                summary.value = mergedMessages
                return@launchInLifecycle
            }
            for (entry in items) {
                val result = belriDorUseCase.uploadBelriDor(entry)
                // Every result is appended to the summary, including failures. Only accepted
                // entries are removed locally, so failed ones remain for a later retry.
                mergedMessages += "Drum id ${entry.drumId}: $result\n"
                if (result.contains(context.getString(R.string.success), true)) {
                    belriDorUseCase.removeBelriDor(entry)
                }
                messages.add(result)
            }
            loading.value = false
            summary.value = mergedMessages
        }
    }

    /**
     * Follows the same flow as uploadPendingItems, limited to the entries stored for the given
     * tank.
     */
    fun uploadTankDrums(tank: String) {
        launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                errorMessage.value = context.getString(R.string.error_no_internet)
                return@launchInLifecycle
            }
            val messages = mutableListOf<String>()
            var mergedMessages = ""
            loading.value = true
            val items = belriDorUseCase.loadDrumToTanksByTank(tank)
            if (items.isNullOrEmpty()) {
                loading.value = false
                summary.value = mergedMessages
                return@launchInLifecycle
            }
            for (entry in items) {
                val result = belriDorUseCase.uploadBelriDor(entry)
                mergedMessages += "Drum id ${entry.drumId}: $result\n"
                if (result.contains(context.getString(R.string.success), true)) {
                    belriDorUseCase.removeBelriDor(entry)
                }
                messages.add(result)
            }
            loading.value = false
            summary.value = mergedMessages
        }
    }

    fun clearDrumList() {
        drumList.value = null
    }

    fun clearUploadPrompt() {
        uploadPrompt.value = ""
    }

    fun clearErrorMessage() {
        errorMessage.value = ""
    }

    fun clearBelriDorList() {
        belriDorList.value = null
    }

    fun clearConflict() {
        conflict.value = false
    }

    fun clearSuccessMessage() {
        successMessage.value = ""
    }

    fun clearTankList() {
        tankList.value = null
    }

    fun clearSummary() {
        summary.value = ""
    }

    /**
     * Removes the entry through the repository's delete call. belriDorList is not refreshed here.
     */
    fun deleteBelriDor(item: BelriDor) {
        launchInLifecycle(this) {
            belriDorUseCase.deleteBelriDor(item)
        }
    }

    /**
     * Leaves uploadPrompt untouched when nothing is pending. For example, three pending entries
     * give "You have 3 more drums. Do you want to upload them?", while exactly one entry uses the
     * singular wording.
     */
    fun checkPendingUploads() {
        launchInLifecycle(this) {
            val items = belriDorUseCase.loadDrumToTanks()
            if (!items.isNullOrEmpty()) {
                val message = when (items.size) {
                    1 -> "You have 1 more drum. Do you want to upload it?"
                    else -> "You have ${items.size} more drums. Do you want to upload them?"
                }
                uploadPrompt.value = message
            }
        }
    }

    /**
     * Loads a one-time snapshot for the tank. Later saves or uploads do not update belriDorList
     * until this method is called again.
     */
    fun loadDrumToTanks(tank: String) {
        launchInLifecycle(this) {
            belriDorList.value = belriDorUseCase.loadDrumToTanksByTank(tank)
        }
    }
}
