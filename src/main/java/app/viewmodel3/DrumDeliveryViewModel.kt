/*
 * Drives a drum-delivery screen. It loads drums from local storage, or downloads them first when
 * online operation is configured, requested and reachable. It also uploads or locally saves
 * deliveries, checking for an existing delivery with the same drum id unless forced. Outcomes
 * reach the UI through LiveData fields: drums, loading, error and success messages, and the
 * duplicate flag. The clear methods reset those fields after the screen has handled them. All work
 * runs inside launchInLifecycle blocks.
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
import app.waste.sync.DrumDeliverySync
import app.waste.sync.DrumSyncManager
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumDelivery

/**
 * The held Context serves connectivity checks and string lookups, so the lint warning about
 * keeping it in a ViewModel is suppressed.
 */
@SuppressLint("StaticFieldLeak")
class DrumDeliveryViewModel(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val drumUseCase: DrumSyncManager,
    private val drumDeliveryUseCase: DrumDeliverySync
) : ViewModel() {

    private val isLoading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val successMessage = MutableLiveData<String>()
    val duplicateFound = MutableLiveData<Boolean>()
    val drums = MutableLiveData<List<Drum>>()
    val deliveries: LiveData<List<DrumDelivery>> = drumDeliveryUseCase.getDeliveries()
    val loading: MutableLiveData<Boolean>
        get() = isLoading

    fun clearDrums(){
        drums.value = null
    }

    /**
     * Resets to an empty string rather than null, so observers must treat an empty value as no
     * message.
     */
    fun clearErrorMessage() {
        errorMessage.value = ""
    }

    fun clearDuplicateFound(){
        duplicateFound.value = false
    }

    fun clearSuccessMessage() {
        successMessage.value = ""
    }

    fun deleteDelivery(item: DrumDelivery) {
        launchInLifecycle {
            drumDeliveryUseCase.deleteWithHistory(item)
        }
    }

    fun downloadDrums(isOnlineMode: Boolean, filter: String) {
        launchInLifecycle {
            // The local list is used if operation mode is offline, the caller passes false, or
            // there is no network. A download happens only when all three allow it.
            if (!prefs.isOperationModeOnline() || !isOnlineMode || !ConnectivityChecker.isOnline(
                    context
                )
            )
                drums.value = drumUseCase.getDrums(prefs.isFilter(), filter)
            else {
                isLoading.value = true
                val result = drumUseCase.downloadDrumsForClient(prefs.isFilter(), filter)
                isLoading.value = false
                // Success is an exact match with the downloaded_successfully text. Any other
                // result is shown as an error, and drums is left as it was.
                if (result != context.getString(R.string.downloaded_successfully))
                    errorMessage.value = result
                else
                    drums.value = drumUseCase.getDrums(prefs.isFilter(), filter)
            }
        }
    }

    /**
     * Passing isForce as true skips the duplicate lookup and saves directly.
     */
    fun saveDelivery(item: DrumDelivery, isForce: Boolean) {
        launchInLifecycle {
            if (prefs.isOperationModeOnline()) {
                if (ConnectivityChecker.isOnline(context)) {
                    isLoading.value = true
                    val result = drumDeliveryUseCase.upload(item)
                    isLoading.value = false
                    // The upload returns a message, and containing the success text, ignoring
                    // case, counts as success. Only then is the local copy deleted.
                    if (!result.contains(context.getString(R.string.success), true))
                        errorMessage.value = result
                    else {
                        drumDeliveryUseCase.delete(item)
                        successMessage.value = result
                    }
                } else {
                    // Online mode without a network falls back to local storage and reports the
                    // no-internet text through errorMessage.
                    if (isForce) {
                        drumDeliveryUseCase.save(item)
                        errorMessage.value = context.getString(R.string.error_no_internet)
                    } else {
                        // A stored delivery is looked up by the item's drumId. If one exists, only
                        // duplicateFound is raised and nothing is saved.
                        val itemToBeMatched = drumDeliveryUseCase.getById(item.drumId)
                        if (itemToBeMatched != null)
                            duplicateFound.value = true
                        else {
                            drumDeliveryUseCase.save(item)
                            errorMessage.value = context.getString(R.string.error_no_internet)
                        }
                    }
                }
            } else {
                // In offline operation mode a local save is the intended outcome, so it is
                // reported as success.
                if (isForce) {
                    drumDeliveryUseCase.save(item)
                    successMessage.value = context.getString(R.string.success_save)
                } else {
                    val itemToBeMatched = drumDeliveryUseCase.getById(item.drumId)
                    if (itemToBeMatched != null)
                        duplicateFound.value = true
                    else {
                        drumDeliveryUseCase.save(item)
                        successMessage.value = context.getString(R.string.success_save)
                    }
                }
            }
        }
    }

}
