/*
 * Holds the screen state for picking drums and tanks and for saving BelriDor entries, and exposes
 * every result as LiveData for views to observe. loadTanks and loadDrums read the local store
 * unless online mode, a download request and a live connection all hold; in that case they
 * download first and re-read only when the returned text equals the success string. saveBelriDor
 * branches on operation mode, connectivity and selectLocallyMode to save locally, upload and then
 * remove, or raise itemExists for a duplicate drum. The clear and reset methods set observed
 * values back to null, an empty string or false.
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
import app.waste.sync.BelriDorRepository
import app.waste.sync.TankUseCase
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.BelriDor
import com.talnelin.waste.model.entity.Tank

/**
 * The lint suppression covers the Context kept in a field for as long as the ViewModel lives.
 */
@SuppressLint("StaticFieldLeak")
class BelriDorViewModel(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val drumUseCase: DrumSyncManager,
    private val tankUseCase: TankUseCase,
    private val belriDorUseCase: BelriDorRepository,
): ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val successMessage = MutableLiveData<String>()
    val itemExists = MutableLiveData<Boolean>()
    val drums = MutableLiveData<List<Drum>>()
    val tanks = MutableLiveData<List<Tank>>()
    /**
     * This class never sets drumToTanks; it is the repository's own LiveData.
     */
    val drumToTanks: LiveData<List<BelriDor>> = belriDorUseCase.liveDrumToTanks

    fun loadTanks(download: Boolean, filter: String) {
        launchInLifecycle {
            // Any one of offline operation mode, download false or no network falls back to the
            // local read. For example, online mode with download true but no connection loads
            // cached tanks and never toggles loading.
            if (!prefs.isOperationModeOnline() || !download || !ConnectivityChecker.isOnline(context)) {
                tanks.value = tankUseCase.getTanks(prefs.isFilter(), filter)
                return@launchInLifecycle
            }
            loading.value = true
            val result = tankUseCase.downloadTanksForClient(prefs.isFilter(), filter)
            loading.value = false
            // Success is an exact match with the localized string. Any other text is posted as an
            // error, and tanks keeps its previous value.
            if (result == context.getString(R.string.downloaded_successfully)) {
                tanks.value = tankUseCase.getTanks(prefs.isFilter(), filter)
            } else {
                errorMessage.value = result
            }
        }
    }

    fun loadDrums(download: Boolean, filter: String) {
        launchInLifecycle {
            if (!prefs.isOperationModeOnline() || !download || !ConnectivityChecker.isOnline(context)) {
                drums.value = drumUseCase.getDrums(prefs.isFilter(), filter)
                return@launchInLifecycle
            }
            loading.value = true
            val result = drumUseCase.downloadDrumsForClient(prefs.isFilter(), filter)
            loading.value = false
            // As with tanks, only an exact match re-reads drums; any other result leaves drums
            // unchanged.
            if (result == context.getString(R.string.downloaded_successfully)) {
                drums.value = drumUseCase.getDrums(prefs.isFilter(), filter)
            } else {
                errorMessage.value = result
            }
        }
    }

    fun deleteBelriDor(item: BelriDor) {
        launchInLifecycle {
            belriDorUseCase.deleteBelriDor(item)
        }
    }

    fun clearDrums() {
        // Clearing posts null rather than an empty list, so observers of drums must accept null.
        drums.value = null
    }

    fun clearTanks() {
        tanks.value = null
    }

    fun clearErrorMessage() {
        // Messages are cleared with an empty string, not null.
        errorMessage.value = ""
    }

    fun clearSuccessMessage() {
        successMessage.value = ""
    }

    fun resetItemExists() {
        itemExists.value = false
    }

    /**
     * When showDuplicateMessage is true, the duplicate lookup is skipped and the item is saved
     * directly. When it is false, an existing entry for the same drumId only sets itemExists, and
     * nothing is saved.
     */
    fun saveBelriDor(item: BelriDor, showDuplicateMessage: Boolean = false, selectLocallyMode: Boolean = false) {
        launchInLifecycle {
            if (prefs.isOperationModeOnline()) {
                if(ConnectivityChecker.isOnline(context)) {
                    if (selectLocallyMode) {
                        if (showDuplicateMessage) {
                            belriDorUseCase.saveBelriDor(item)
                            successMessage.value = context.getString(R.string.success_save)
                        } else if (belriDorUseCase.findBelriDorById(item.drumId) != null) {
                            itemExists.value = true
                        } else {
                            belriDorUseCase.saveBelriDor(item)
                            successMessage.value = context.getString(R.string.success_save)
                        }
                    } else {
                        loading.value = true
                        val result = belriDorUseCase.uploadBelriDor(item)
                        loading.value = false
                        // Unlike the loads, this is a case-insensitive substring test. On success
                        // the local copy is removed, and the server text is shown.
                        if (result.contains(context.getString(R.string.success), ignoreCase = true)) {
                            belriDorUseCase.removeBelriDor(item)
                            successMessage.value = result
                        } else {
                            errorMessage.value = result
                        }
                    }
                } else {
                    // Online mode without a connection still saves locally but reports the
                    // no-internet error instead of success.
                    if (showDuplicateMessage) {
                        belriDorUseCase.saveBelriDor(item)
                        errorMessage.value = context.getString(R.string.error_no_internet)
                    } else if (belriDorUseCase.findBelriDorById(item.drumId) != null) {
                        itemExists.value = true
                    } else {
                        belriDorUseCase.saveBelriDor(item)
                        errorMessage.value = context.getString(R.string.error_no_internet)
                    }
                }
            } else {
                // Offline operation mode uses the same duplicate check and reports success_save
                // whenever it saves.
                if (showDuplicateMessage) {
                    belriDorUseCase.saveBelriDor(item)
                    successMessage.value = context.getString(R.string.success_save)
                } else if (belriDorUseCase.findBelriDorById(item.drumId) != null) {
                    itemExists.value = true
                } else {
                    belriDorUseCase.saveBelriDor(item)
                    successMessage.value = context.getString(R.string.success_save)
                }
            }
        }
    }
}
