/*
 * Backs a data-sync screen by running repository calls in coroutines and publishing progress,
 * results and messages through LiveData for the UI to observe. Most actions check connectivity
 * first, raise the shared loading flag around the repository call, then compare the returned
 * string with a string resource to choose between the success and error channels. Buildings and
 * locations are served from local storage unless a forced download is requested and the device is
 * online. The clear and reset methods let the UI consume one-shot values so they are not shown
 * again.
 */
package app.viewmodel3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.ConnectivityChecker
import app.di.launchInLifecycle
import app.waste.sync.BuildingRepository
import app.waste.sync.CurrentUserRepository
import app.waste.sync.DataTransferRepository
import app.waste.sync.DefaultAccumSync
import app.waste.sync.LocationRepository
import app.waste.sync.SessionCleaner
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Building
import com.talnelin.waste.model.entity.Client
import com.talnelin.waste.model.entity.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("StaticFieldLeak")
class DataSyncViewModel(
    private val appContext: Context,
    private val deleteUseCase: SessionCleaner,
    private val buildingUseCase: BuildingRepository,
    private val locationUseCase: LocationRepository,
    private val settingsUseCase: DataTransferRepository,
    private val woDefaultAccumUseCase: DefaultAccumSync,
    private val userUseCase: CurrentUserRepository
) : ViewModel() {


    /**
     * Shared by every operation here. Each one sets it true before its repository call and false
     * after.
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * Repository result strings that did not match the expected success text are posted here, as
     * are the offline messages.
     */
    val errorMessage = MutableLiveData<String>()
    /**
     * Comes straight from the user repository's live source and is never written by this class.
     */
    val clientData: LiveData<Client?> = userUseCase.getCurrentUserLive()

    val successMessage = MutableLiveData<String>()

    val statusMessage = MutableLiveData<String>()
    val deleting = MutableLiveData<Boolean>()

    val downloadComplete = MutableLiveData<Boolean>()
    /**
     * Setting null rather than an empty list lets observers tell "not loaded" apart from "loaded,
     * none found".
     */
    fun clearBuildings() {
        buildings.value = null
    }

    val buildings = MutableLiveData<List<Building>?>()
    fun clearError() {
        errorMessage.value = ""
    }

    fun resetError() {
        errorMessage.value = ""
    }

    fun clearShowSuccess() {
        showSuccess.value = false
    }

    val locations = MutableLiveData<List<Location>?>()
    val showSuccess = MutableLiveData<Boolean>()


    fun clearLocations() {
        locations.value = null
    }

    fun clearSuccessMessage() {
        successMessage.value = ""
    }
    /**
     * Only the deleting flag is used here, not loading. The success message is posted
     * unconditionally once deleteData returns.
     */
    fun deleteAllData() {
        launchInLifecycle {
            deleting.value = true
            deleteUseCase.deleteData()
            deleting.value = false
            successMessage.value = appContext.getString(R.string.data_delete_success)
        }
    }
    /**
     * Success is detected by string equality with the downloaded_successfully resource. Any other
     * returned text is shown as the error.
     */
    fun downloadDefaultAccumulationArea() {
        launchInLifecycle {
            if (!ConnectivityChecker.isOnline(appContext)) {
                errorMessage.value = appContext.getString(R.string.error_no_internet)
                return@launchInLifecycle
            }
            loading.value = true
            val result = woDefaultAccumUseCase.downloadDefaultAccum()
            loading.value = false
            if (result == appContext.getString(R.string.downloaded_successfully)) {
                successMessage.value = "Default Accumulation Area downloaded successfully"
            } else {
                errorMessage.value = result
            }
        }
    }
    /**
     * If forceDownload is false, local buildings are shown. If it is true but the device is
     * offline, local data is shown with no error. If it is true and the device is online, the
     * download runs and local data is reloaded only on the success text. Otherwise buildings keeps
     * its previous value and the result goes to errorMessage.
     */
    fun loadBuildings(forceDownload: Boolean) {
        launchInLifecycle {
            if (!forceDownload || !ConnectivityChecker.isOnline(appContext)) {
                buildings.value = buildingUseCase.getAllBuildings()
                return@launchInLifecycle
            }
            loading.value = true
            val result = buildingUseCase.downloadBuildings()
            loading.value = false
            if (result == appContext.getString(R.string.downloaded_successfully)) {
                buildings.value = buildingUseCase.getAllBuildings()
            } else {
                errorMessage.value = result
            }
        }
    }
    /**
     * Follows the same three cases as loadBuildings, passing an empty string to downloadLocations.
     */
    fun loadLocations(forceDownload: Boolean) {
        launchInLifecycle {
            if (!forceDownload || !ConnectivityChecker.isOnline(appContext)) {
                locations.value = locationUseCase.getAllLocations()
                return@launchInLifecycle
            }
            loading.value = true
            val result = locationUseCase.downloadLocations("")
            loading.value = false
            if (result == appContext.getString(R.string.downloaded_successfully)) {
                locations.value = locationUseCase.getAllLocations()
            } else {
                errorMessage.value = result
            }
        }
    }

    /**
     * On success the result is posted to successMessage and showSuccess is also set, so the UI can
     * use either one. The offline text here is a literal, not a resource.
     */
    fun downloadClient() {
        launchInLifecycle {
            if (!ConnectivityChecker.isOnline(appContext)) {
                errorMessage.value = "You need an internet connection"
                return@launchInLifecycle
            }
            loading.value = true
            val result = settingsUseCase.fetchSettings()
            loading.value = false

            if (result == appContext.getString(R.string.downloaded_successfully)) {
                successMessage.value = result
                showSuccess.value = true
            } else {
                errorMessage.value = result
            }
        }
    }

    /**
     * Runs logout on the IO dispatcher inside viewModelScope. downloadComplete is set true after
     * logout returns, without checking any result.
     */
    fun startSync() {
        viewModelScope.launch {
            loading.value = true
            withContext(Dispatchers.IO) {
                deleteUseCase.logout()
            }
            loading.value = false
            downloadComplete.value = true
        }
    }


    /**
     * No connectivity check is made. Whatever string exportData returns is posted to
     * statusMessage, with no success or error split.
     */
    fun fetchStatusMessage() {
        launchInLifecycle {
            loading.value = true
            val result = settingsUseCase.exportData()
            loading.value = false
            statusMessage.value = result
        }
    }

    /**
     * Mirrors fetchStatusMessage but calls importData, posting its result to the same
     * statusMessage.
     */
    fun refreshStatus() {
        launchInLifecycle {
            loading.value = true
            val result = settingsUseCase.importData()
            loading.value = false
            statusMessage.value = result
        }
    }

    /**
     * Success is matched against the debug_data_received resource instead of
     * downloaded_successfully.
     */
    fun fetchDebugData() {
        launchInLifecycle {
            if (!ConnectivityChecker.isOnline(appContext)) {
                errorMessage.value = appContext.getString(R.string.error_no_internet)
                return@launchInLifecycle
            }
            loading.value = true
            val result = settingsUseCase.sendDebugInfo()
            loading.value = false
            if (result == appContext.getString(R.string.debug_data_received)) {
                successMessage.value = result
            } else {
                errorMessage.value = result
            }
        }
    }
}
