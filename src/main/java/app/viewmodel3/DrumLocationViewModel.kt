/*
 * Lets a screen load drums, accums and locations and record which location a drum sits at. Each
 * load method reads from local storage, but first downloads from the server when online mode is
 * on, the caller asks for it and the device is connected. Results, error text and the busy flag go
 * out through LiveData for the screen to observe. saveItem uploads an entry at once when it can,
 * otherwise keeps it locally, and drumToLocations comes straight from the sync component rather
 * than being set here.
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
import app.waste.sync.AccumUseCase
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToLocationSync
import app.waste.sync.LocationRepository
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumToLocation
import com.talnelin.waste.model.entity.Location

/**
 * The context is used for resource strings and connectivity checks throughout.
 */
@SuppressLint("StaticFieldLeak")
class DrumLocationViewModel(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val drumUseCase: DrumSyncManager,
    private val accumUseCase: AccumUseCase,
    private val locationUseCase: LocationRepository,
    private val drumToLocationUseCase: DrumToLocationSync,
) : ViewModel() {

    /**
     * Set to true just before each upload or download call and back to false right after it.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Error text goes here, and the clear method resets it to an empty string rather than null.
     */
    val message = MutableLiveData<String>()
    val successMessage = MutableLiveData<String>()
    /**
     * True means an entry for the drum is already stored and overwrite was false, so the screen
     * can call saveItem again with overwrite true to replace it.
     */
    val saved = MutableLiveData<Boolean>()

    val drums = MutableLiveData<List<Drum>>()
    val accums = MutableLiveData<List<Accum>>()
    val locations = MutableLiveData<List<Location>>()

    /**
     * Not assigned by this class; its contents follow whatever the sync component holds.
     */
    val drumToLocations: LiveData<List<DrumToLocation>> = drumToLocationUseCase.liveDrums

    fun clearAccums() {
        // The clear methods for list LiveData set null, not an empty list, so observers must
        // handle null.
        accums.value = null
    }

    fun clearDrums() {
        drums.value = null
    }

    fun clearMessage() {
        message.value = ""
    }

    fun clearSaved() {
        saved.value = false
    }

    fun clearLocations() {
        locations.value = null
    }

    fun clearSuccessMessage() {
        successMessage.value = ""
    }

    // Without overwrite, an already stored entry for the drum is reported through `saved` instead of being saved again
    fun saveItem(item: DrumToLocation, overwrite: Boolean) {
        launchInLifecycle {
            // In online mode the entry is uploaded at once when there is a connection, and stored
            // locally when there is not.
            if (prefs.isOperationModeOnline) {
                if (ConnectivityChecker.isOnline(context)) {
                    loading.value = true
                    val res = drumToLocationUseCase.uploadDrumLocation(item)
                    loading.value = false
                    // Success is a case-insensitive substring match, so any server reply
                    // containing the success text counts as accepted.
                    if (res.contains(context.getString(R.string.success), ignoreCase = true)) {
                        // Once the server has taken the entry, its local copy is removed.
                        drumToLocationUseCase.deleteDrum(item)
                        successMessage.value = res
                    } else {
                        message.value = res
                    }
                } else {
                    // With no connection the entry is kept locally and the no-internet error is
                    // shown, even though the save itself worked.
                    if (overwrite) {
                        drumToLocationUseCase.saveDrumLocation(item)
                        message.value = context.getString(R.string.error_no_internet)

                    } else {
                        // The duplicate check looks only at drumId, so a stored entry for the same
                        // drum at another location still sets saved.
                        val drum = drumToLocationUseCase.findDrumById(item.drumId)
                        if (drum != null) {
                            saved.value = true
                        } else {
                            drumToLocationUseCase.saveDrumLocation(item)
                            message.value = context.getString(R.string.error_no_internet)
                        }
                    }
                }
            } else {
                // Offline mode never uploads, and a local save is reported as success.
                if (overwrite) {
                    drumToLocationUseCase.saveDrumLocation(item)
                    successMessage.value = context.getString(R.string.success_save)
                } else {
                    val drum = drumToLocationUseCase.findDrumById(item.drumId)
                    if (drum != null) {
                        saved.value = true
                    } else {
                        drumToLocationUseCase.saveDrumLocation(item)
                        successMessage.value = context.getString(R.string.success_save)
                    }
                }
            }
        }
    }


    /**
     * Removes the locally stored entry only, with no server call.
     */
    fun deleteItem(item: DrumToLocation) {
        launchInLifecycle {
            drumToLocationUseCase.deleteDrum(item)
        }
    }

    fun loadAccums(downloadFromApi: Boolean, code: String) {
        launchInLifecycle {
            // All three conditions must hold, and otherwise the list comes from local storage
            // alone.
            if (prefs.isOperationModeOnline && downloadFromApi && ConnectivityChecker.isOnline(context)) {
                loading.value = true
                val res = accumUseCase.downloadAccums(
                    prefs.isFilter(),
                    code
                )
                loading.value = false
                // Only an exact match with the download success string counts, and any other reply
                // is shown as an error while accums keeps its previous value.
                if (res != context.getString(R.string.downloaded_successfully)) {
                    message.value = res
                } else {
                    // After a good download the list is read again from local storage with the
                    // same filter flag and code.
                    accums.value = accumUseCase.getAccums(
                        prefs.isFilter(),
                        code
                    )
                }
            } else {
                accums.value = accumUseCase.getAccums(
                    prefs.isFilter(),
                    code
                )
            }
        }
    }

    fun loadDrums(downloadFromApi: Boolean, code: String) {
        launchInLifecycle {
            if (prefs.isOperationModeOnline && downloadFromApi && ConnectivityChecker.isOnline(context)) {
                loading.value = true
                val res = drumUseCase.downloadDrumsForClient(
                    prefs.isFilter(),
                    code
                )
                loading.value = false
                if (res != context.getString(R.string.downloaded_successfully)) {
                    message.value = res
                } else {
                    drums.value = drumUseCase.getDrums(
                        prefs.isFilter(),
                        code
                    )
                }
            } else {
                drums.value = drumUseCase.getDrums(
                    prefs.isFilter(),
                    code
                )
            }
        }
    }

    fun loadLocations(downloadFromApi: Boolean, code: String) {
        launchInLifecycle {
            if (prefs.isOperationModeOnline && downloadFromApi && ConnectivityChecker.isOnline(context)) {
                loading.value = true
                // This download takes only the code, although the local read that follows also
                // applies the filter flag.
                val res = locationUseCase.downloadLocations(code)
                loading.value = false
                if (res != context.getString(R.string.downloaded_successfully)) {
                    message.value = res
                } else {
                    locations.value = locationUseCase.getLocations(
                        prefs.isFilter(),
                        code
                    )
                }
            } else {
                locations.value = locationUseCase.getLocations(
                    prefs.isFilter(),
                    code
                )
            }
        }
    }
}
