/*
 * Backs a screen that lists drums and records drum-to-drum entries, publishing its results as
 * LiveData that the UI observes and resets through the clear functions. Each action runs inside
 * launchInLifecycle. Each one reads the operation mode from prefs and connectivity from
 * ConnectivityChecker to choose between server calls and local storage. Server results come back
 * as strings and are checked against app string resources, so the text shown to the user is the
 * response itself.
 */
package app.viewmodel3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.ConnectivityChecker
import app.di.PreferencesStore
import app.di.launchInLifecycle
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToDrumSync
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumToDrum

@SuppressLint("StaticFieldLeak")
class DrumToDrumViewModel(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val drumUseCase: DrumSyncManager,
    private val drumToDrumUseCase: DrumToDrumSync
) : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val successMessage = MutableLiveData<String>()
    /**
     * Set to true when a non-local item's drumId already has a stored entry; in that case nothing
     * is saved.
     */
    val duplicateFound = MutableLiveData<Boolean>()
    val drums = MutableLiveData<List<Drum>?>()
    /**
     * Taken directly from drumToDrumUseCase.liveDrums, so saves and deletes show up without any
     * reload here.
     */
    val drumToDrumList: LiveData<List<DrumToDrum>> = drumToDrumUseCase.liveDrums

    fun clearDrums() {
        this.drums.value = null
    }

    fun clearErrorMessage() {
        // An empty string, not null, means "no message", so observers should ignore empty values.
        this.errorMessage.value = ""
    }

    fun clearDuplicateFound() {
        this.duplicateFound.value = false
    }

    fun clearSuccessMessage() {
        this.successMessage.value = ""
    }

    fun deleteDrum(item: DrumToDrum) {
        launchInLifecycle {
            drumToDrumUseCase.deleteDrumWithHistory(item)
        }
    }

    fun loadDrums(checkActive: Boolean, filter: String) {
        launchInLifecycle {
            // Only refresh from the server in online mode with a live connection; otherwise read local data
            if (!prefs.isOperationModeOnline || !checkActive || !ConnectivityChecker.isOnline(context)) {
                this.drums.value = drumUseCase.getDrums(prefs.isFilter, filter)
                return@launchInLifecycle
            }
            this.loading.value = true
            // The result is a message string. Only an exact match with downloaded_successfully
            // counts as success. Any other text is shown as the error and leaves drums unchanged.
            val downloaded = drumUseCase.downloadDrumsForClient(prefs.isFilter, filter)
            this.loading.value = false
            if (downloaded != context.getString(R.string.downloaded_successfully)) {
                this.errorMessage.value = downloaded
            } else {
                this.drums.value = drumUseCase.getDrums(prefs.isFilter, filter)
            }
        }
    }

    fun saveDrumToDrum(item: DrumToDrum, isLocal: Boolean) {
        launchInLifecycle {
            if (prefs.isOperationModeOnline) {
                if (ConnectivityChecker.isOnline(context)) {
                    this.loading.value = true
                    val response = drumToDrumUseCase.uploadDrum(item)
                    this.loading.value = false
                    // Success is a case-insensitive substring match on the success resource text,
                    // so a response that only contains it also counts.
                    if (!response.contains(context.getString(R.string.success), true)) {
                        this.errorMessage.value = response
                    } else {
                        // Uploaded successfully, so the local copy is no longer needed
                        drumToDrumUseCase.deleteDrum(item)
                        this.successMessage.value = response
                    }
                } else if (!isLocal) {
                    // When offline in online mode, a non-local item is first looked up by drumId,
                    // so an existing entry raises duplicateFound instead of being overwritten.
                    // Local items skip this check.
                    val local = drumToDrumUseCase.findById(item.drumId)
                    if (local != null) {
                        this.duplicateFound.value = true
                    } else {
                        drumToDrumUseCase.saveDrum(item)
                        // The item is stored locally but reported as an error, so the user knows
                        // it was not uploaded.
                        this.errorMessage.value = context.getString(R.string.error_no_internet)
                    }
                } else {
                    drumToDrumUseCase.saveDrum(item)
                    this.errorMessage.value = context.getString(R.string.error_no_internet)
                }
            } else if (!isLocal) {
                val local2 = drumToDrumUseCase.findById(item.drumId)
                if (local2 != null) {
                    this.duplicateFound.value = true
                } else {
                    drumToDrumUseCase.saveDrum(item)
                    this.successMessage.value = context.getString(R.string.success_save)
                }
            } else {
                drumToDrumUseCase.saveDrum(item)
                this.successMessage.value = context.getString(R.string.success_save)
            }
        }
    }
}
