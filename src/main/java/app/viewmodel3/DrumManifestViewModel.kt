/*
 * Android ViewModel that holds screen state for choosing drums, drum sizes, facilities, manifests,
 * profiles and units, and for assigning a drum to a manifest. Each work method starts a coroutine
 * through LifecycleScopes and publishes its results to MutableLiveData fields that the UI
 * observes. The list loaders either read local data directly or download first and then read local
 * data again. loading is switched on and off around each network call, and failure text goes to
 * errorMessage. The clear methods reset fields once the UI has used them, and saveAssignment picks
 * between local saving and uploading based on operation mode and connectivity.
 */
package app.viewmodel3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.ConnectivityChecker
import app.di.LifecycleScopes
import app.di.PreferencesStore
import app.waste.sync.AssignDrumSync
import app.waste.sync.DrumSizeSync
import app.waste.sync.DrumSyncManager
import app.waste.sync.FacilityRepository
import app.waste.sync.ManifestSync
import app.waste.sync.ProfileUseCase
import app.waste.sync.UnitSyncService
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.AssignDrumToManifest
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumSize
import com.talnelin.waste.model.entity.Facility
import com.talnelin.waste.model.entity.Manifest
import com.talnelin.waste.model.entity.Profile
import com.talnelin.waste.model.entity.Unit

/**
 * The lint suppression covers the Context held in a constructor field, which is used for
 * connectivity checks and for reading string resources.
 */
@SuppressLint("StaticFieldLeak")
class DrumManifestViewModel(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val drumUseCase: DrumSyncManager,
    private val profileUseCase: ProfileUseCase,
    private val unitUseCase: UnitSyncService,
    private val drumSizeUseCase: DrumSizeSync,
    private val facilityUseCase: FacilityRepository,
    private val manifestUseCase: ManifestSync,
    private val assignDrumToManifestUseCase: AssignDrumSync
) : ViewModel() {
    /**
     * Holds either a raw response string from a sync call or a localized error. clearErrorMessage
     * resets it to an empty string, not null, so observers must treat empty as nothing to show.
     */
    val errorMessage = MutableLiveData<String>()
    val successMessage = MutableLiveData<String>()
    val profiles = MutableLiveData<List<Profile>>()
    val units = MutableLiveData<List<Unit>>()
    /**
     * Set only by loadUser with the value returned by getNewDrumId when it is not one of the two
     * known failure strings.
     */
    val serverMessage = MutableLiveData<String>()
    val drumSizes = MutableLiveData<List<DrumSize>>()
    val facilities = MutableLiveData<List<Facility>>()
    /**
     * Set to true right before each suspending network call and to false right after it returns,
     * in loadUser, the download branches and the upload branch of saveAssignment.
     */
    val loading = MutableLiveData<Boolean>()
    val drums = MutableLiveData<List<Drum>>()
    val selectedDrum = MutableLiveData<Drum>()
    val manifests = MutableLiveData<List<Manifest>>()
    /**
     * Becomes true when a save made without check finds a stored assignment for the same drumId.
     * In that case nothing is saved. clearDrumAssigned sets it back to false.
     */
    val drumAssigned = MutableLiveData<Boolean>()
    /**
     * Taken straight from the assignment sync object, so this class never sets it. It changes
     * whenever that object updates its stored assignments.
     */
    val assignments: LiveData<List<AssignDrumToManifest>> =
        assignDrumToManifestUseCase.liveAssignments

    /**
     * If getDrumById returns null, selectedDrum keeps whatever value it had before.
     */
    fun fetchDrum(drumId: String) {
        LifecycleScopes.launchInLifecycle(this) {
            drumUseCase.getDrumById(drumId)?.let {
                selectedDrum.value = it
            }
        }
    }

    /**
     * Reads local data when the app is in offline mode, when download is false, or when there is
     * no network. Otherwise it downloads first. Example: online mode, download = true and
     * connected leads to a download. A response exactly equal to downloaded_successfully triggers
     * a fresh local query. Any other text goes to errorMessage, and drumSizes is left unchanged.
     */
    fun loadDrumSizes(download: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            // Check if we're in offline mode or download isn't requested
            if (!prefs.isOperationModeOnline() || !download ||
                !ConnectivityChecker.instance.isOnline(context)
            ) {
                // Load from local database
                drumSizes.value = drumSizeUseCase.getFilteredDrumSizes(prefs.isFilter(), filter)
            } else {
                // Download from server
                loading.value = true
                // The prefs filter flag and the filter text are passed to both the download and
                // the local query, so the list shown after download uses the same filtering.
                val response =
                    drumSizeUseCase.downloadDrumSizes(prefs.isFilter(), filter) // Call the suspending function
                loading.value = false

                // Check the response message
                if (response != context.getString(R.string.downloaded_successfully)) {
                    // The response text itself becomes the error message, so the user sees
                    // whatever string the sync call returned.
                    errorMessage.value = response
                } else {
                    // Load the drum sizes after download completes
                    drumSizes.value = drumSizeUseCase.getFilteredDrumSizes(prefs.isFilter(), filter)
                }
            }
        }
    }

    /**
     * Same branch rules as loadDrumSizes, using downloadDrumsForClient for the download and
     * getDrums for the local read.
     */
    fun loadDrums(download: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            // Check if we're in offline mode or download isn't requested
            if (!prefs.isOperationModeOnline() || !download ||
                !ConnectivityChecker.instance.isOnline(context)
            ) {
                // Load from local database
                drums.value = drumUseCase.getDrums(prefs.isFilter(), filter)
            } else {
                // Download from server
                loading.value = true
                val response =
                    drumUseCase.downloadDrumsForClient(prefs.isFilter(), filter) // Call the suspending function
                loading.value = false

                // Check the response message
                if (response != context.getString(R.string.downloaded_successfully)) {
                    errorMessage.value = response
                } else {
                    // Load the drums after download completes
                    drums.value = drumUseCase.getDrums(prefs.isFilter(), filter)
                }
            }
        }
    }

    /**
     * Same offline, download-flag and connectivity rules as the other loaders, applied to
     * facilities.
     */
    fun loadFacilities(download: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            // Check if we're in offline mode or download isn't requested
            if (!prefs.isOperationModeOnline() || !download ||
                !ConnectivityChecker.instance.isOnline(context)
            ) {
                // Load from local database
                facilities.value = facilityUseCase.getFilteredFacilities(prefs.isFilter(), filter)
            } else {
                // Download from server
                loading.value = true
                val response =
                    facilityUseCase.downloadFacilities(prefs.isFilter(), filter) // Call the suspending function
                loading.value = false

                // Check the response message
                if (response != context.getString(R.string.downloaded_successfully)) {
                    errorMessage.value = response
                } else {
                    // Load the facilities after download completes
                    facilities.value = facilityUseCase.getFilteredFacilities(prefs.isFilter(), filter)
                }
            }
        }
    }

    /**
     * Same pattern for manifests, with getManifestsForSearch giving the local, filtered result.
     */
    fun loadManifests(download: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            // Check if we're in offline mode or download isn't requested
            if (!prefs.isOperationModeOnline() || !download ||
                !ConnectivityChecker.instance.isOnline(context)
            ) {
                // Load from local database
                manifests.value = manifestUseCase.getManifestsForSearch(prefs.isFilter(), filter)
            } else {
                // Download from server
                loading.value = true
                val response =
                    manifestUseCase.downloadManifests(prefs.isFilter(), filter) // Call the suspending function
                loading.value = false

                // Check the response message
                if (response != context.getString(R.string.downloaded_successfully)) {
                    errorMessage.value = response
                } else {
                    // Load the manifests after download completes
                    manifests.value = manifestUseCase.getManifestsForSearch(prefs.isFilter(), filter)
                }
            }
        }
    }

    /**
     * Needs a network connection whatever the operation mode is, and returns early with the
     * no-internet error without touching loading.
     */
    fun loadUser() {
        LifecycleScopes.launchInLifecycle(this) {
            if (!ConnectivityChecker.instance.isOnline(context)) {
                errorMessage.value = context.getString(R.string.error_no_internet)
                return@launchInLifecycle
            }
            loading.value = true
            // The returned string counts as a failure only if it equals response_error or
            // no_user_found. For example, returning no_user_found sends it to errorMessage, and
            // any other text lands in serverMessage.
            val server = drumUseCase.getNewDrumId()
            loading.value = false // UI update

            // Handle the server response
            if (server != context.getString(R.string.response_error) && server != context.getString(
                    R.string.no_user_found
                )
            ) {
                serverMessage.value = server
            } else {
                errorMessage.value = server
            }
        }
    }

    /**
     * Same pattern for profiles, with downloadProfileFile for the download and getProfilesForUser
     * for the local read.
     */
    fun loadProfiles(download: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            // Check if we're in offline mode or download isn't requested
            if (!prefs.isOperationModeOnline() || !download ||
                !ConnectivityChecker.instance.isOnline(context)
            ) {
                // Load from local database
                profiles.value = profileUseCase.getProfilesForUser(prefs.isFilter(), filter)
            } else {
                // Download from server
                loading.value = true
                val response =
                    profileUseCase.downloadProfileFile(prefs.isFilter(), filter) // Call the suspending function
                loading.value = false

                // Check the response message
                if (response != context.getString(R.string.downloaded_successfully)) {
                    errorMessage.value = response
                } else {
                    // Load the profiles after download completes
                    profiles.value = profileUseCase.getProfilesForUser(prefs.isFilter(), filter)
                }
            }
        }
    }

    /**
     * Unlike the other loaders, units take no filter text, and neither getUnits nor fetchUnits
     * uses the prefs filter flag.
     */
    fun loadUnits(download: Boolean) {
        LifecycleScopes.launchInLifecycle(this) {
            // Check if we're in offline mode or download isn't requested
            if (!prefs.isOperationModeOnline() || !download ||
                !ConnectivityChecker.instance.isOnline(context)
            ) {
                // Load from local database
                units.value = unitUseCase.getUnits()
            } else {
                // Download from server
                loading.value = true
                val response = unitUseCase.fetchUnits() // Call the suspending function
                loading.value = false

                // Check the response message
                if (response != context.getString(R.string.downloaded_successfully)) {
                    errorMessage.value = response
                } else {
                    // Load the units after download completes
                    units.value = unitUseCase.getUnits()
                }
            }
        }
    }

    /**
     * List clears set the value to null rather than an empty list, so observers receive null and
     * must handle it.
     */
    fun clearDrumSizes() {
        drumSizes.value = null
    }

    fun clearDrums() {
        drums.value = null
    }

    fun clearErrorMessage() {
        errorMessage.value = ""
    }

    fun clearFacilities() {
        facilities.value = null
    }

    fun clearDrumAssigned() {
        drumAssigned.value = false
    }

    fun clearManifests() {
        manifests.value = null
    }

    fun clearSuccessMessage() {
        successMessage.value = ""
    }

    /**
     * serverMessage is cleared to null, while the error and success messages are cleared to an
     * empty string.
     */
    fun clearServerMessage() {
        serverMessage.value = null
    }

    fun clearProfiles() {
        profiles.value = null
    }

    fun clearSelectedDrum() {
        selectedDrum.value = null
    }

    fun clearUnits() {
        units.value = null
    }

    /**
     * Runs removeAssignDrum in the lifecycle scope, and no LiveData field reports the outcome.
     */
    fun deleteAssignment(item: AssignDrumToManifest) {
        LifecycleScopes.launchInLifecycle(this) {
            assignDrumToManifestUseCase.removeAssignDrum(item)
        }
    }

    /**
     * When check is true, the duplicate lookup by drumId is skipped and the item is always saved
     * or uploaded. When check is false, an existing assignment for the same drum stops the save
     * and raises drumAssigned instead. Offline mode saves locally and reports success. Online mode
     * without a network also saves locally but reports the no-internet error. Online mode with a
     * network uploads the item.
     */
    fun saveAssignment(item: AssignDrumToManifest, check: Boolean) {
        LifecycleScopes.launchInLifecycle(this) {
            if (!prefs.isOperationModeOnline()) {
                // Offline mode
                if (check) {
                    assignDrumToManifestUseCase.saveAssignDrum(item)
                    successMessage.value = context.getString(R.string.success_save)
                } else {
                    // The lookup uses only drumId, so the duplicate check applies per drum,
                    // whatever manifest the new item names.
                    val server = assignDrumToManifestUseCase.getAssignDrumById(item.drumId)
                    if (server != null) {
                        drumAssigned.value = true
                    } else {
                        assignDrumToManifestUseCase.saveAssignDrum(item)
                        successMessage.value = context.getString(R.string.success_save)
                    }
                }
            } else {
                // Online mode
                if (!ConnectivityChecker.instance.isOnline(context)) {
                    // The item is still stored locally here, but the user sees the no-internet
                    // error instead of the save-success message.
                    if (check) {
                        assignDrumToManifestUseCase.saveAssignDrum(item)
                        errorMessage.value = context.getString(R.string.error_no_internet)
                    } else {
                        val server = assignDrumToManifestUseCase.getAssignDrumById(item.drumId)
                        if (server != null) {
                            drumAssigned.value = true
                        } else {
                            assignDrumToManifestUseCase.saveAssignDrum(item)
                            errorMessage.value = context.getString(R.string.error_no_internet)
                        }
                    }
                    // Stops before the upload branch, so loading never switches on when the
                    // network is missing.
                    return@launchInLifecycle
                }

                // Same duplicate rule as in the local branches, checked before any network work so
                // an existing assignment is never uploaded a second time through this path.
                if (!check && assignDrumToManifestUseCase.getAssignDrumById(item.drumId) != null) {
                    drumAssigned.value = true
                    return@launchInLifecycle
                }
                // Upload the assignment to the server
                loading.value = true
                val server = assignDrumToManifestUseCase.uploadAssignDrum(item) // Call the suspending function
                loading.value = false
                // Check the response message
                if (server.contains(context.getString(R.string.success), ignoreCase = true)) {
                    // deleteAssignDrum runs only after a success response. The failure branch just
                    // reports the response text and deletes nothing.
                    assignDrumToManifestUseCase.deleteAssignDrum(item)
                    successMessage.value = server
                } else {
                    errorMessage.value = server
                }
            }
        }
    }
}
