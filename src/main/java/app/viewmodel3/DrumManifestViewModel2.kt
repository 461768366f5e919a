/*
 * Loads drums and manifests, fetches the users of a manifest, and saves or removes
 * drum-to-manifest links, publishing every result through LiveData that the screen observes. Each
 * operation runs inside LifecycleScopes.launchInLifecycle tied to this ViewModel. Network work
 * happens only when online operation mode is set and the device is connected, with loading set to
 * true before the call and false after it. The current user's clientType decides whether the "I"
 * or "O" query variants are used. Messages and the close flag stay set until the screen calls the
 * matching clear or reset method.
 */
package app.viewmodel3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.CodeConstants
import app.di.ConnectivityChecker
import app.di.LifecycleScopes
import app.di.PreferencesStore
import app.waste.sync.CurrentUserRepository
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToManifestManager
import app.waste.sync.ManifestSync
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumToManifest
import com.talnelin.waste.model.entity.Manifest
import com.talnelin.waste.model.entity.PreassignedDrum

/**
 * The lint warning is suppressed because the constructor keeps a Context, which is used for string
 * resources and connectivity checks.
 */
@SuppressLint("StaticFieldLeak")
class DrumManifestViewModel2(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val drumUseCase: DrumSyncManager,
    private val manifestUseCase: ManifestSync,
    private val drumToManifestUseCase: DrumToManifestManager,
    private val userUseCase: CurrentUserRepository
) : ViewModel() {
    // Loading state
    val loading = MutableLiveData<Boolean>()

    // Drum data
     val drums = MutableLiveData<List<Drum>?>()

    // Manifest data
    val manifests = MutableLiveData<List<Manifest>?>()
    /**
     * Holds the list returned by fetchManifestInfo with nulls replaced by empty strings. It is
     * null after clearManifestUsers.
     */
    val manifestUsers = MutableLiveData<List<String>?>()

    // Relationship data
     val drumToManifests: LiveData<List<DrumToManifest>> =
        drumToManifestUseCase.drumsLiveData
    val preassignedDrums: LiveData<List<PreassignedDrum>> =
        drumToManifestUseCase.preassignedDrumsLiveData

    // Error and success messages
    val errorMessage = MutableLiveData<String>()
    /**
     * Holds either raw result text from a sync call or a resource string. The clear methods set it
     * to an empty string, not null.
     */
    val successMessage = MutableLiveData<String>()

     /**
      * Set to true when a save finds the drum id already stored locally, which signals the screen
      * to close instead of saving a duplicate.
      */
     val closeRequested = MutableLiveData<Boolean>()

    // Load drums with optional refresh and filter
    fun loadDrums(refresh: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            // Show loading indicator
            if (prefs.isOperationModeOnline && refresh && ConnectivityChecker.isOnline(context)) {
                loading.value = true
                val result = drumUseCase.downloadDrumsForClient(prefs.isFilter, filter)
                loading.value = false

                // A download counts as successful only when the result exactly equals the
                // localized resource text. Any other text is shown as the error and drums is left
                // unchanged.
                if (result != context.getString(R.string.downloaded_successfully)) {
                    errorMessage.value = result
                    return@launchInLifecycle
                }
            }

            val user = userUseCase.getCurrentUser()
            // Load drums from repository
            val result = if (user == null || user.clientType != CodeConstants.firstCode) {
                drumUseCase.getDrums(prefs.isFilter, filter)
            } else {
                drumUseCase.getDrumsWithFilter(prefs.isFilter, filter, "I")
            }

            drums.value = result
        }
    }

    // Load manifests with optional refresh and filter
    fun loadManifests(refresh: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            val isRefresh = prefs.isOperationModeOnline && refresh && ConnectivityChecker.isOnline(context)
            if (isRefresh) {
                loading.value = true
                val result = manifestUseCase.downloadManifests(prefs.isFilter, filter)
                loading.value = false

                if (result != context.getString(R.string.downloaded_successfully)) {
                    errorMessage.value = result
                    return@launchInLifecycle
                }
            }

            // Unlike the drum load, the filter decision is made here. For example, isFilter true
            // with filter "" gives shouldFilter false, so the unfiltered list is loaded.
            val shouldFilter = prefs.isFilter && filter.isNotEmpty()
            val user = userUseCase.getCurrentUser()
            // True means no "O" restriction applies, because the user is missing or is not a
            // firstCode client.
            val noFilter = user == null || user.clientType != CodeConstants.firstCode
            manifests.value = if (shouldFilter) {
                if (noFilter)
                    manifestUseCase.getFilteredManifests(filter)
                else
                    manifestUseCase.getManifestsFilteredWo(filter, "O")
            } else {
                if (noFilter)
                    manifestUseCase.getManifests()
                else
                    manifestUseCase.getManifestsWo("O")
            }
        }
    }

    // Load manifest users
    fun loadManifestUsers(manifestId: String) {
        LifecycleScopes.launchInLifecycle(this) {
            loading.value = true
            val user = drumToManifestUseCase.fetchManifestInfo(manifestId)
            loading.value = false

            // The first element doubles as a status. If it equals response_error or no_user_found,
            // only that text is shown as the error; otherwise the whole list is published.
            if (user[0] == context.getString(R.string.response_error) || user[0] == context.getString(R.string.no_user_found)) {
                errorMessage.value = user[0]
            } else {
                manifestUsers.value = user.map { it.orEmpty() }
            }
        }
    }

    // Remove drum from manifest
    fun removeDrumFromManifest(item: DrumToManifest) {
        LifecycleScopes.launchInLifecycle(this) {
            // Runs with no loading indicator and sets no message on completion.
            drumToManifestUseCase.deleteDrumWithHistory(item)
        }
    }

    // Save drum to manifest with all business logic
    fun saveDrumToManifest(item: DrumToManifest, skipExistenceCheck: Boolean) {
        // There are three branches: upload now, store for later while online mode has no
        // connection, or store locally in offline mode.
        LifecycleScopes.launchInLifecycle(this) {
            // Determine if we should attempt network operation
            when {
                // Online mode and have internet
                prefs.isOperationModeOnline &&
                        ConnectivityChecker.isOnline(context) -> {
                    loading.value = true
                    val result = drumToManifestUseCase.uploadDrum(item)
                    loading.value = false

                    // The match is a case-insensitive substring check. On success the local copy
                    // is deleted because the server now holds it. On failure nothing is saved
                    // locally.
                    if (result.contains(context.getString(R.string.success), true)) {
                        drumToManifestUseCase.deleteDrum(item)
                        successMessage.value = result
                    } else {
                        errorMessage.value = result
                    }
                }

                // Online mode, but no internet
                prefs.isOperationModeOnline -> {
                    // The item is stored locally but error_no_internet is still reported, so the
                    // user knows it was not uploaded. Without skipExistenceCheck, an existing
                    // local drumId requests a close and saves nothing.
                    if (skipExistenceCheck) {
                        drumToManifestUseCase.saveDrum(item)
                        errorMessage.value = context.getString(R.string.error_no_internet)
                    } else {
                        val exists = drumToManifestUseCase.getDrumById(item.drumId)
                        if (exists != null) {
                            closeRequested.value = true
                        } else {
                            drumToManifestUseCase.saveDrum(item)
                            errorMessage.value = context.getString(R.string.error_no_internet)
                        }
                    }
                }

                // Offline mode: save locally only
                else -> {
                    // Same existence rule as the branch above, but this is the expected path in
                    // offline mode, so it reports success_save.
                    if (skipExistenceCheck) {
                        drumToManifestUseCase.saveDrum(item)
                        successMessage.value = context.getString(R.string.success_save)
                    } else {
                        val exists = drumToManifestUseCase.getDrumById(item.drumId)
                        if (exists != null) {
                            closeRequested.value = true
                        } else {
                            drumToManifestUseCase.saveDrum(item)
                            successMessage.value = context.getString(R.string.success_save)
                        }
                    }
                }
            }
        }
    }

    fun clearErrorMessage() {
        // Sets an empty string rather than null once the message has been consumed.
        errorMessage.value = ""
    }

    fun clearSuccessMessage() {
        successMessage.value = ""
    }

    fun clearDrums() {
        // Null marks a cleared state, as distinct from a loaded empty list.
        drums.value = null
    }

    fun clearManifests() {
        manifests.value = null
    }

    fun clearManifestUsers() {
        manifestUsers.value = null
    }

    fun resetCloseRequested() {
        closeRequested.value = false
    }
}
