/*
 * Holds the state of the drum screens in LiveData fields and fills them from use-case calls, each
 * run inside LifecycleScopes.launchInLifecycle. Most actions follow one path. They check the
 * online-mode preference and ConnectivityChecker, set _loading true around a remote call, then
 * send the returned string to _errorMessage or _infoMessage by comparing it with string resources.
 * Successful downloads are read back through the same use case's get methods rather than taken
 * from the download result. All getters except getDrumToAccums return the MutableLiveData itself,
 * and the clear and reset methods let the screen consume a one-shot value after showing it.
 */
package app.viewmodel3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.di.ConnectivityChecker
import app.di.LifecycleScopes
import app.di.PreferencesStore
import app.waste.sync.AccumUseCase
import app.waste.sync.AuditSync
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToAccumUseCase
import app.waste.sync.LastSavedDrumRepository
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumToAccum
import com.talnelin.waste.model.entity.SandiaDrum
import com.talnelin.waste.model.entity.SandiaLastSavedDrum

/**
 * ViewModel responsible for drum-related domain screens.
 */
@SuppressLint("StaticFieldLeak")
class DrumViewModel(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val drumUseCase: DrumSyncManager,
    private val accumUseCase: AccumUseCase,
    private val drumToAccumUseCase: DrumToAccumUseCase,
    private val auditUseCase: AuditSync,
    private val sandiaLastSavedDrumUseCase: LastSavedDrumRepository
) : ViewModel() {

    //region LiveData
    private val _loading = MutableLiveData<Boolean>()
    /**
     * The clear method sets this to an empty string rather than null, so observers must treat an
     * empty value as nothing to show.
     */
    private val _errorMessage = MutableLiveData<String>()
    /**
     * Cleared to an empty string like _errorMessage, so an empty value means no message.
     */
    private val _infoMessage = MutableLiveData<String>()
    /**
     * Set true when a non-update save in saveDrumToAccum finds a record with the same drumId;
     * nothing is saved in that case. Only resetAlreadyExists sets it back to false.
     */
    private val _alreadyExists = MutableLiveData<Boolean>()
    /**
     * Holds the per-drum upload lines built by uploadAllDrums and uploadDrumsForAccum. It is an
     * empty string when there was nothing to upload or after clearReportText.
     */
    private val _reportText = MutableLiveData<String>()

    /**
     * Only set when records are pending, so an earlier prompt stays until clearUploadPrompt sets
     * it to null.
     */
    private val _uploadPrompt = MutableLiveData<String?>()
    private val _drums = MutableLiveData<List<Drum>?>()
    private val _accums = MutableLiveData<List<Accum>?>()
    /**
     * Taken from drumToAccumUseCase.getLiveDrums() at construction and never set or cleared by
     * this class, unlike _drumToAccumList.
     */
    private val _drumToAccums = drumToAccumUseCase.getLiveDrums()
    /**
     * A one-time snapshot for a single accum, filled by loadDrumToAccums and cleared to null.
     */
    private val _drumToAccumList = MutableLiveData<List<DrumToAccum>?>()
    /**
     * Filled by downloadSandiaDrums.
     */
    private val _sandiaDrums = MutableLiveData<List<SandiaDrum>?>()
    private val _lastSavedSandiaDrum = MutableLiveData<SandiaLastSavedDrum?>()

    /**
     * Receives any lookupUser result that does not match the error or no-user resource strings.
     */
    private val _userMessage = MutableLiveData<String?>()
    /**
     * Receives the whole list returned by addDrumType when its first entry is not an error string.
     */
    private val _searchResults = MutableLiveData<List<String>?>()
    /**
     * Filled by lookupEmails with multi-entry results or a single "No email" message.
     */
    private val _emailChoices = MutableLiveData<List<String>?>()
    /**
     * Receives checkVersion results that are not error strings.
     */
    private val _versionMessage = MutableLiveData<String?>()

    /**
     * Uses an empty string, which is the same value the upload methods post when there is nothing
     * to report.
     */
    fun clearReportText() {
        _reportText.setValue("")
    }

    fun clearUserMessage() {
        _userMessage.setValue(null)
    }

    /**
     * Runs without a connectivity check and posts no LiveData, so this class gives the screen no
     * confirmation.
     */
    fun deleteDrumToAccum(item: DrumToAccum) {
        LifecycleScopes.launchInLifecycle(this) {
            drumToAccumUseCase.deleteDrumState(item)
        }
    }

    /**
     * Needs a connection. Without one it posts the no-internet error and never calls endAudit.
     */
    fun lookupEmails(version: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                _errorMessage.setValue(context.getString(R.string.error_no_internet))
                return@launchInLifecycle
            }
            _loading.setValue(true)
            val result = auditUseCase.endAudit(version)
            _loading.setValue(false)
            // Example: a result of two addresses goes to _emailChoices. A one-entry result is
            // treated as a message and shown through _errorMessage.
            if (result.size > 1) {
                _emailChoices.setValue(result)
            } else {
                _errorMessage.setValue(result[0])
                // The match ignores case. A "No email" message is also posted as the choice list
                // so the screen can react to it as well as show it.
                if (result[0].contains("No email", true)) {
                    _emailChoices.setValue(result)
                }
            }
        }
    }

    fun getAccums(): MutableLiveData<List<Accum>?> = _accums

    /**
     * Downloads only when online mode is on, refresh is true and the device is connected. Example:
     * with refresh true but no connection, it skips the download with no error and just reads the
     * list through getAccums.
     */
    fun downloadAccums(refresh: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (prefs.isOperationModeOnline() && refresh && ConnectivityChecker.isOnline(context)) {
                _loading.setValue(true)
                val downloadResult = accumUseCase.downloadAccums(prefs.isFilter(), filter)
                _loading.setValue(false)
                // Any returned string other than the downloaded_successfully resource is treated
                // as error text, and _accums keeps its previous value.
                if (downloadResult != context.getString(R.string.downloaded_successfully)) {
                    _errorMessage.setValue(downloadResult)
                } else {
                    _accums.setValue(accumUseCase.getAccums(prefs.isFilter(), filter))
                }
            } else {
                _accums.setValue(accumUseCase.getAccums(prefs.isFilter(), filter))
            }
        }
    }

    /**
     * Takes the pending count from drumToAccumUseCase.getAccums(). A null or empty result posts
     * nothing.
     */
    fun checkPendingUploads() {
        LifecycleScopes.launchInLifecycle(this) {
            val list = drumToAccumUseCase.getAccums()
            if (!list.isNullOrEmpty()) {
                // Example: three pending records give "You have 3 more records. Do you want to
                // upload them?", while one record uses the singular wording.
                val message = if (list.size == 1) {
                    "You have 1 more record. Do you want to upload it?"
                } else {
                    "You have ${list.size} more records. Do you want to upload them?"
                }
                _uploadPrompt.setValue(message)
            }
        }
    }

    fun getDrums(): MutableLiveData<List<Drum>?> = _drums

    /**
     * Follows the same refresh rule as downloadAccums, using the drum download and read-back
     * calls.
     */
    fun downloadDrums(refresh: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (prefs.isOperationModeOnline() && refresh && ConnectivityChecker.isOnline(context)) {
                _loading.setValue(true)
                val downloadResult = drumUseCase.downloadDrumsForClient(prefs.isFilter(), filter)
                _loading.setValue(false)
                if (downloadResult != context.getString(R.string.downloaded_successfully)) {
                    _errorMessage.setValue(downloadResult)
                } else {
                    _drums.setValue(drumUseCase.getDrums(prefs.isFilter(), filter))
                }
            } else {
                _drums.setValue(drumUseCase.getDrums(prefs.isFilter(), filter))
            }
        }
    }

    /**
     * Returns the LiveData obtained from getLiveDrums, so its updates depend on the use case and
     * not on this class.
     */
    fun getDrumToAccums(): LiveData<List<DrumToAccum>> = _drumToAccums

    /**
     * Replaces _drumToAccumList with the records getAccumsByAccum returns for the given accum.
     */
    fun loadDrumToAccums(accum: String) {
        LifecycleScopes.launchInLifecycle(this) {
            _drumToAccumList.setValue(drumToAccumUseCase.getAccumsByAccum(accum))
        }
    }

    fun getUploadPrompt(): MutableLiveData<String?> = _uploadPrompt

    fun getEmailChoices(): MutableLiveData<List<String>?> = _emailChoices

    fun getErrorMessage(): MutableLiveData<String> = _errorMessage

    fun getDrumToAccumList(): MutableLiveData<List<DrumToAccum>?> = _drumToAccumList

    fun getSearchResults(): MutableLiveData<List<String>?> = _searchResults

    fun getInfoMessage(): MutableLiveData<String> = _infoMessage

    fun getSandiaDrums(): MutableLiveData<List<SandiaDrum>?> = _sandiaDrums

    /**
     * Downloads through downloadDrumsForClient, the same call downloadDrums uses, and then reads
     * the list back with getSandiaDrums.
     */
    fun downloadSandiaDrums(refresh: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (prefs.isOperationModeOnline() && refresh && ConnectivityChecker.isOnline(context)) {
                _loading.setValue(true)
                val downloadResult = drumUseCase.downloadDrumsForClient(prefs.isFilter(), filter)
                _loading.setValue(false)
                if (downloadResult != context.getString(R.string.downloaded_successfully)) {
                    _errorMessage.setValue(downloadResult)
                } else {
                    _sandiaDrums.setValue(drumUseCase.getSandiaDrums(prefs.isFilter(), filter))
                }
            } else {
                _sandiaDrums.setValue(drumUseCase.getSandiaDrums(prefs.isFilter(), filter))
            }
        }
    }

    fun getLastSavedSandiaDrum(): MutableLiveData<SandiaLastSavedDrum?> = _lastSavedSandiaDrum

    /**
     * Posts whatever loadLastSavedDrum returns, null included.
     */
    fun loadLastSavedSandiaDrum() {
        LifecycleScopes.launchInLifecycle(this) {
            _lastSavedSandiaDrum.setValue(sandiaLastSavedDrumUseCase.loadLastSavedDrum())
        }
    }

    fun getReportText(): MutableLiveData<String> = _reportText

    fun getUserMessage(): MutableLiveData<String?> = _userMessage

    fun getLoading(): MutableLiveData<Boolean> = _loading

    fun getAlreadyExists(): MutableLiveData<Boolean> = _alreadyExists

    /**
     * Chooses among four cases. In online mode with a connection and createAction set, it saves
     * locally. In online mode with a connection and createAction unset, it uploads and then calls
     * deleteDrum on success. In online mode without a connection, it saves locally but reports no
     * internet as an error. In offline mode, it saves locally and reports success. Every local
     * save except an update first checks getById(item.drumId) and only sets _alreadyExists if a
     * record exists.
     */
    fun saveDrumToAccum(item: DrumToAccum, isUpdate: Boolean = false, createAction: Boolean = false) {
        LifecycleScopes.launchInLifecycle(this) {
            if (prefs.isOperationModeOnline()) {
                if (ConnectivityChecker.isOnline(context)) {
                    if (createAction) {
                        if (isUpdate) {
                            drumToAccumUseCase.saveDrum(item)
                            _infoMessage.setValue(context.getString(R.string.success_save))
                        } else {
                            // A non-null result means this drumId is already stored, so the item
                            // is not saved and _alreadyExists goes true instead.
                            val existing = drumToAccumUseCase.getById(item.drumId)
                            if (existing == null) {
                                drumToAccumUseCase.saveDrum(item)
                                _infoMessage.setValue(context.getString(R.string.success_save))
                            } else {
                                _alreadyExists.setValue(true)
                            }
                        }
                    } else {
                        // isUpdate has no effect in this branch. A result containing the success
                        // resource (ignoring case) leads to deleteDrum on the item; any other
                        // result goes to _errorMessage and nothing is deleted.
                        _loading.setValue(true)
                        val uploadResult = drumToAccumUseCase.uploadDrum(item)
                        _loading.setValue(false)
                        if (uploadResult.contains(context.getString(R.string.success), true)) {
                            drumToAccumUseCase.deleteDrum(item)
                            _infoMessage.setValue(uploadResult)
                        } else {
                            _errorMessage.setValue(uploadResult)
                        }
                    }
                } else {
                    // The item is still saved here, so the no-internet text reports a missed
                    // upload, not a lost record.
                    if (isUpdate) {
                        drumToAccumUseCase.saveDrum(item)
                        _errorMessage.setValue(context.getString(R.string.error_no_internet))
                    } else {
                        val existing = drumToAccumUseCase.getById(item.drumId)
                        if (existing == null) {
                            drumToAccumUseCase.saveDrum(item)
                            _errorMessage.setValue(context.getString(R.string.error_no_internet))
                        } else {
                            _alreadyExists.setValue(true)
                        }
                    }
                }
            } else {
                // Offline mode never uploads. It applies the same duplicate check as the
                // createAction branch and reports success.
                if (isUpdate) {
                    drumToAccumUseCase.saveDrum(item)
                    _infoMessage.setValue(context.getString(R.string.success_save))
                } else {
                    val existing = drumToAccumUseCase.getById(item.drumId)
                    if (existing == null) {
                        drumToAccumUseCase.saveDrum(item)
                        _infoMessage.setValue(context.getString(R.string.success_save))
                    } else {
                        _alreadyExists.setValue(true)
                    }
                }
            }
        }
    }

    /**
     * Compares the result exactly with the response_error and no_user_found resources. Any other
     * string counts as a user message.
     */
    fun lookupUser() {
        LifecycleScopes.launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                _errorMessage.setValue(context.getString(R.string.error_no_internet))
                return@launchInLifecycle
            }
            _loading.setValue(true)
            val result = auditUseCase.startAudit()
            _loading.setValue(false)
            if (result == context.getString(R.string.response_error) ||
                result == context.getString(R.string.no_user_found)) {
                _errorMessage.setValue(result)
            } else {
                _userMessage.setValue(result)
            }
        }
    }

    /**
     * Uploads every pending record one at a time in list order, keeping _loading true across the
     * whole loop. Records whose result lacks the success resource are not deleted, so a later call
     * retries them. An empty list posts an empty report.
     */
    fun uploadAllDrums() {
        LifecycleScopes.launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                _errorMessage.setValue(context.getString(R.string.error_no_internet))
                return@launchInLifecycle
            }
            val details = mutableListOf<String>()
            var text = ""
            _loading.setValue(true)
            val drums = drumToAccumUseCase.getAccums()
            if (drums.isNullOrEmpty()) {
                _loading.setValue(false)
                _reportText.setValue(text)
                return@launchInLifecycle
            }
            drums.forEach { drum ->
                val result = drumToAccumUseCase.uploadDrum(drum)
                // Example: drumId 7 with result "Failed" adds the line "Drum id 7: Failed"
                // followed by a newline to the report.
                text += "Drum id ${drum.drumId}: $result\n"
                if (result.contains(context.getString(R.string.success), true)) {
                    drumToAccumUseCase.deleteDrum(drum)
                }
                details.add(result)
            }
            _loading.setValue(false)
            _reportText.setValue(text)
        }
    }

    /**
     * Works like uploadAllDrums, but only on the records getAccumsByAccum returns for the given
     * accum.
     */
    fun uploadDrumsForAccum(accum: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                _errorMessage.setValue(context.getString(R.string.error_no_internet))
                return@launchInLifecycle
            }
            val details = mutableListOf<String>()
            var text = ""
            _loading.setValue(true)
            val drums = drumToAccumUseCase.getAccumsByAccum(accum)
            if (drums.isNullOrEmpty()) {
                _loading.setValue(false)
                _reportText.setValue(text)
                return@launchInLifecycle
            }
            drums.forEach { drum ->
                val result = drumToAccumUseCase.uploadDrum(drum)
                text += "Drum id ${drum.drumId}: $result\n"
                if (result.contains(context.getString(R.string.success), true)) {
                    drumToAccumUseCase.deleteDrum(drum)
                }
                details.add(result)
            }
            _loading.setValue(false)
            _reportText.setValue(text)
        }
    }

    /**
     * Only the first entry of the result is checked against the error resources. When it matches
     * neither, the whole list goes to _searchResults.
     */
    fun addDrumType(version: String, type: String, accumId: String, typeId: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                _errorMessage.setValue(context.getString(R.string.error_no_internet))
                return@launchInLifecycle
            }
            _loading.setValue(true)
            val result = auditUseCase.addAuditRecord(version, type, accumId, typeId)
            _loading.setValue(false)
            if (result[0] == context.getString(R.string.response_error) ||
                result[0] == context.getString(R.string.no_user_found)) {
                _errorMessage.setValue(result[0])
            } else {
                _searchResults.setValue(result)
            }
        }
    }

    /**
     * Uses the same exact-match rule as lookupUser, posting to _versionMessage instead of
     * _userMessage.
     */
    fun checkVersion(version: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                _errorMessage.setValue(context.getString(R.string.error_no_internet))
                return@launchInLifecycle
            }
            _loading.setValue(true)
            val result = auditUseCase.getAuditReport(version)
            _loading.setValue(false)
            if (result == context.getString(R.string.response_error) ||
                result == context.getString(R.string.no_user_found)) {
                _errorMessage.setValue(result)
            } else {
                _versionMessage.setValue(result)
            }
        }
    }

    /**
     * Clears with null rather than an empty list, so observers must handle null as well as an
     * empty result.
     */
    fun clearAccums() {
        _accums.setValue(null)
    }

    fun clearDrums() {
        _drums.setValue(null)
    }

    fun clearUploadPrompt() {
        _uploadPrompt.setValue(null)
    }

    fun clearEmailChoices() {
        _emailChoices.setValue(null)
    }

    /**
     * Sets an empty string because the field holds a non-null String.
     */
    fun clearErrorMessage() {
        _errorMessage.setValue("")
    }

    fun clearDrumToAccumList() {
        _drumToAccumList.setValue(null)
    }

    fun clearSearchResults() {
        _searchResults.setValue(null)
    }

    /**
     * Sets false rather than null, so _alreadyExists stays a plain true or false flag after a
     * reset.
     */
    fun resetAlreadyExists() {
        _alreadyExists.setValue(false)
    }

    fun clearInfoMessage() {
        _infoMessage.setValue("")
    }

    fun clearVersionMessage() {
        _versionMessage.setValue(null)
    }

    fun clearSandiaDrums() {
        _sandiaDrums.setValue(null)
    }

    fun clearLastSavedSandiaDrum() {
        _lastSavedSandiaDrum.setValue(null)
    }

    /**
     * Exposes the field checkVersion fills and clearVersionMessage resets to null.
     */
    fun getVersionMessage(): MutableLiveData<String?> = _versionMessage
}
//endregion
