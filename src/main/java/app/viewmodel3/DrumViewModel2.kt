/*
 * Loads drum and bol lists and saves drum-to-bol links, choosing between remote download or upload
 * and local storage from the operation-mode preference and the live connectivity check. Results
 * reach the UI only through the observable fields: the lists, a loading flag, error and success
 * texts, and a flag for an already stored drum. Each action runs its work inside
 * launchInLifecycle, and loading is set true before a network call and false after it. Success of
 * a sync is decided by comparing the returned text with string resources.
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
import app.waste.sync.BolSyncService
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToBolRepository
import app.waste.sync.LastSavedDrumRepository
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Bol
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumToBol

/**
 * The suppression covers the held Context, which is used for connectivity checks and string
 * lookups.
 */
@SuppressLint("StaticFieldLeak")
class DrumViewModel2(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val drumUseCase: DrumSyncManager,
    private val bolUseCase: BolSyncService,
    private val drumToBolUseCase: DrumToBolRepository,
    sandiaLastSavedDrumUseCase: LastSavedDrumRepository
) : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    /**
     * Cleared to an empty string rather than null, so observers must treat both as no message.
     */
    val errorMessage = MutableLiveData<String?>()
    val successMessage = MutableLiveData<String?>()
    val bolExists = MutableLiveData<Boolean>()
    val drums = MutableLiveData<List<Drum>?>()
    val bols = MutableLiveData<List<Bol>?>()
    /**
     * Never assigned in this class; its values come from the repository's allDrums.
     */
    val drumToBols: LiveData<List<DrumToBol>> = drumToBolUseCase.allDrums

    fun clearDrums() {
        drums.value = null
    }

    fun clearBols() {
        bols.value = null
    }

    /**
     * Cases are tried in order: offline mode always reads local data, ignoring online; online mode
     * with online true and a network downloads first; anything else reads locally. For example,
     * online mode with online true but no network gives the local list.
     */
    fun loadDrums(online: Boolean, filter: String) {
        launchInLifecycle {
            when {
                !prefs.isOperationModeOnline -> drums.value = drumUseCase.getDrums(prefs.isFilter,filter)
                online && ConnectivityChecker.isOnline(context) -> {
                    loading.value = true

                    val result =  drumUseCase.downloadDrumsForClient(prefs.isFilter,filter)

                    loading.value = false

                    // Only an exact match with the downloaded_successfully text counts as success;
                    // any other text becomes the error and drums keeps its old value.
                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        drums.value = drumUseCase.getDrums(prefs.isFilter,filter)
                    }
                }

                else -> drums.value = drumUseCase.getDrums(prefs.isFilter,filter)
            }
        }
    }

    /**
     * Same three-way choice as loadDrums, using the bol service.
     */
    fun loadBols(online: Boolean, filter: String) {
        launchInLifecycle {
            when {
                !prefs.isOperationModeOnline -> bols.value = bolUseCase.findBols(prefs.isFilter, filter)
                online && ConnectivityChecker.isOnline(context) -> {
                    loading.value = true

                    val result = bolUseCase.downloadBol(prefs.isFilter,filter)

                    loading.value = false

                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        bols.value = bolUseCase.findBols(prefs.isFilter,filter)
                    }
                }
                else -> bols.value = bolUseCase.findBols(prefs.isFilter, filter)
            }
        }
    }

    fun clearErrorMessage() {
        errorMessage.value = ""
    }

    fun resetBolExists() {
        bolExists.value = false
    }
    fun clearSuccessMessage() {
        successMessage.value = ""
    }



    /**
     * Uses removeDrum, a different repository call from the deleteDrum used after a successful
     * upload.
     */
    fun deleteDrumToBol(item: DrumToBol) {
        launchInLifecycle {
            drumToBolUseCase.removeDrum(item)
        }
    }
    /**
     * With saveOffline true the item is stored with no check; with it false, an existing record
     * for item.drumId sets bolExists instead of saving, leaving the decision to the observer.
     */
    fun saveDrumToBol(item: DrumToBol, saveOffline: Boolean) {
        launchInLifecycle {
            when {
                // MODO ONLINE
                prefs.isOperationModeOnline -> {
                    if (ConnectivityChecker.isOnline(context)) {
                        loading.value = true

                        val result = drumToBolUseCase.uploadDrum(item)

                        loading.value = false

                        // Success is a case-insensitive substring match on the success text; only
                        // then is the local copy removed via deleteDrum.
                        if (result.contains(context.getString(R.string.success),true)) {
                            drumToBolUseCase.deleteDrum(item)
                            successMessage.value = result
                        }
                        else {
                            errorMessage.value = result
                        }
                    } else {
                        // In online mode with no network the item is still stored locally, but
                        // error_no_internet is reported, unlike offline mode which reports
                        // success_save.
                        if (saveOffline) {
                            drumToBolUseCase.saveDrum(item)
                            errorMessage.value = context.getString(R.string.error_no_internet)

                        }
                        else {
                            val exists = drumToBolUseCase.getDrumById(item.drumId)
                            if (exists != null) {
                                bolExists.value = true
                            } else {
                                drumToBolUseCase.saveDrum(item)
                                errorMessage.value = context.getString(R.string.error_no_internet)
                            }
                        }
                    }
                }
                else -> {
                    // MODO OFFLINE
                    if (saveOffline) {
                        drumToBolUseCase.saveDrum(item)
                        successMessage.value = context.getString(R.string.success_save)
                    }
                    else {
                        val exists = drumToBolUseCase.getDrumById(item.drumId)
                        if (exists != null) {
                            bolExists.value = true
                        }
                        else {
                            drumToBolUseCase.saveDrum(item)
                            successMessage.value = context.getString(R.string.success_save)
                        }
                    }
                }
            }
        }
    }


}
