package app.viewmodel3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.p_2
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
    private val _loading = p_2<Boolean>()
    private val _errorMessage = p_2<String>()
    private val _infoMessage = p_2<String>()
    private val _alreadyExists = p_2<Boolean>()
    private val _reportText = p_2<String>()

    private val _uploadPrompt = p_2<String?>()
    private val _drums = p_2<List<Drum>?>()
    private val _accums = p_2<List<Accum>?>()
    /**
     * This comes straight from the use case and is never set in this class.
     */
    private val _drumToAccums = drumToAccumUseCase.getLiveDrums()
    private val _drumToAccumList = p_2<List<DrumToAccum>?>()
    private val _sandiaDrums = p_2<List<SandiaDrum>?>()
    private val _lastSavedSandiaDrum = p_2<SandiaLastSavedDrum?>()

    private val _userMessage = p_2<String?>()
    private val _searchResults = p_2<List<String>?>()
    private val _emailChoices = p_2<List<String>?>()
    private val _versionMessage = p_2<String?>()

    fun clearReportText() {
        _reportText.j("")
    }

    fun clearUserMessage() {
        _userMessage.j(null)
    }

    fun deleteDrumToAccum(item: DrumToAccum) {
        LifecycleScopes.launchInLifecycle(this) {
            drumToAccumUseCase.deleteDrumState(item)
        }
    }

    fun lookupEmails(version: String) {
        LifecycleScopes.launchInLifecycle(this) {
            // The connectivity check comes before loading is switched on, so the no-internet path
            // never needs to reset it.
            if (!ConnectivityChecker.isOnline(context)) {
                _errorMessage.j(context.getString(R.string.error_no_internet))
                return@launchInLifecycle
            }
            _loading.j(true)
            val result = auditUseCase.endAudit(version)
            _loading.j(false)
            // More than one entry is treated as a list of choices. A single entry is a message. If
            // that message contains "No email" (ignoring case), it is also offered as a choice.
            if (result.size > 1) {
                _emailChoices.j(result)
            } else {
                _errorMessage.j(result[0])
                if (result[0].contains("No email", true)) {
                    _emailChoices.j(result)
                }
            }
        }
    }

    fun getAccums(): p_2<List<Accum>?> = _accums

    fun downloadAccums(refresh: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            // Downloads only when the app is in online mode, the caller asks for a refresh and the
            // device is online; otherwise it shows the locally stored accums.
            if (prefs.isOperationModeOnline() && refresh && ConnectivityChecker.isOnline(context)) {
                _loading.j(true)
                val downloadResult = accumUseCase.downloadAccums(prefs.isFilter(), filter)
                _loading.j(false)
                // Success is an exact match with the downloaded_successfully string, and any other
                // text is shown as the error. On failure _accums is not reloaded, so observers
                // keep the previous list.
                if (downloadResult != context.getString(R.string.downloaded_successfully)) {
                    _errorMessage.j(downloadResult)
                } else {
                    _accums.j(accumUseCase.getAccums(prefs.isFilter(), filter))
                }
            } else {
                _accums.j(accumUseCase.getAccums(prefs.isFilter(), filter))
            }
        }
    }

    fun checkPendingUploads() {
        LifecycleScopes.launchInLifecycle(this) {
            val list = drumToAccumUseCase.getAccums()
            if (!list.isNullOrEmpty()) {
                // Picks singular or plural wording, for example 3 queued items give "You have 3
                // more records. Do you want to upload them?". A null or empty queue produces no
                // prompt.
                val message = if (list.size == 1) {
                    "You have 1 more record. Do you want to upload it?"
                } else {
                    "You have ${list.size} more records. Do you want to upload them?"
                }
                _uploadPrompt.j(message)
            }
        }
    }

    fun getDrums(): p_2<List<Drum>?> = _drums

    fun downloadDrums(refresh: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (prefs.isOperationModeOnline() && refresh && ConnectivityChecker.isOnline(context)) {
                _loading.j(true)
                val downloadResult = drumUseCase.downloadDrumsForClient(prefs.isFilter(), filter)
                _loading.j(false)
                if (downloadResult != context.getString(R.string.downloaded_successfully)) {
                    _errorMessage.j(downloadResult)
                } else {
                    _drums.j(drumUseCase.getDrums(prefs.isFilter(), filter))
                }
            } else {
                _drums.j(drumUseCase.getDrums(prefs.isFilter(), filter))
            }
        }
    }

    fun getDrumToAccums(): LiveData<List<DrumToAccum>> = _drumToAccums

    fun loadDrumToAccums(accum: String) {
        LifecycleScopes.launchInLifecycle(this) {
            _drumToAccumList.j(drumToAccumUseCase.getAccumsByAccum(accum))
        }
    }

    fun getUploadPrompt(): p_2<String?> = _uploadPrompt

    fun getEmailChoices(): p_2<List<String>?> = _emailChoices

    fun getErrorMessage(): p_2<String> = _errorMessage

    fun getDrumToAccumList(): p_2<List<DrumToAccum>?> = _drumToAccumList

    fun getSearchResults(): p_2<List<String>?> = _searchResults

    fun getInfoMessage(): p_2<String> = _infoMessage

    fun getSandiaDrums(): p_2<List<SandiaDrum>?> = _sandiaDrums

    fun downloadSandiaDrums(refresh: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (prefs.isOperationModeOnline() && refresh && ConnectivityChecker.isOnline(context)) {
                _loading.j(true)
                // This uses the same client drum download as downloadDrums, then reads the Sandia
                // view of the stored drums.
                val downloadResult = drumUseCase.downloadDrumsForClient(prefs.isFilter(), filter)
                _loading.j(false)
                if (downloadResult != context.getString(R.string.downloaded_successfully)) {
                    _errorMessage.j(downloadResult)
                } else {
                    _sandiaDrums.j(drumUseCase.getSandiaDrums(prefs.isFilter(), filter))
                }
            } else {
                _sandiaDrums.j(drumUseCase.getSandiaDrums(prefs.isFilter(), filter))
            }
        }
    }

    fun getLastSavedSandiaDrum(): p_2<SandiaLastSavedDrum?> = _lastSavedSandiaDrum

    fun loadLastSavedSandiaDrum() {
        LifecycleScopes.launchInLifecycle(this) {
            _lastSavedSandiaDrum.j(sandiaLastSavedDrumUseCase.loadLastSavedDrum())
        }
    }

    fun getReportText(): p_2<String> = _reportText

    fun getUserMessage(): p_2<String?> = _userMessage

    fun getLoading(): p_2<Boolean> = _loading

    fun getAlreadyExists(): p_2<Boolean> = _alreadyExists

    /**
     * With createAction, the item is only stored locally. Without it, in online mode with a
     * connection, it is uploaded instead. isUpdate skips the duplicate check by drumId, so an
     * existing record is overwritten rather than reported through _alreadyExists.
     */
    fun saveDrumToAccum(item: DrumToAccum, isUpdate: Boolean = false, createAction: Boolean = false) {
        LifecycleScopes.launchInLifecycle(this) {
            if (prefs.isOperationModeOnline()) {
                if (ConnectivityChecker.isOnline(context)) {
                    if (createAction) {
                        if (isUpdate) {
                            drumToAccumUseCase.saveDrum(item)
                            _infoMessage.j(context.getString(R.string.success_save))
                        } else {
                            val existing = drumToAccumUseCase.getById(item.drumId)
                            if (existing == null) {
                                drumToAccumUseCase.saveDrum(item)
                                _infoMessage.j(context.getString(R.string.success_save))
                            } else {
                                _alreadyExists.j(true)
                            }
                        }
                    } else {
                        _loading.j(true)
                        val uploadResult = drumToAccumUseCase.uploadDrum(item)
                        _loading.j(false)
                        // Success means the result contains the success string, ignoring case.
                        // Only then is the local copy deleted; on failure the item stays queued
                        // for a later upload.
                        if (uploadResult.contains(context.getString(R.string.success), true)) {
                            drumToAccumUseCase.deleteDrum(item)
                            _infoMessage.j(uploadResult)
                        } else {
                            _errorMessage.j(uploadResult)
                        }
                    }
                } else {
                    // When online mode has no connection, the item is still saved locally, yet the
                    // user gets the no-internet error so they know it was not sent.
                    if (isUpdate) {
                        drumToAccumUseCase.saveDrum(item)
                        _errorMessage.j(context.getString(R.string.error_no_internet))
                    } else {
                        val existing = drumToAccumUseCase.getById(item.drumId)
                        if (existing == null) {
                            drumToAccumUseCase.saveDrum(item)
                            _errorMessage.j(context.getString(R.string.error_no_internet))
                        } else {
                            _alreadyExists.j(true)
                        }
                    }
                }
            } else {
                if (isUpdate) {
                    drumToAccumUseCase.saveDrum(item)
                    _infoMessage.j(context.getString(R.string.success_save))
                } else {
                    val existing = drumToAccumUseCase.getById(item.drumId)
                    if (existing == null) {
                        drumToAccumUseCase.saveDrum(item)
                        _infoMessage.j(context.getString(R.string.success_save))
                    } else {
                        _alreadyExists.j(true)
                    }
                }
            }
        }
    }

    fun lookupUser() {
        LifecycleScopes.launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                _errorMessage.j(context.getString(R.string.error_no_internet))
                return@launchInLifecycle
            }
            _loading.j(true)
            val result = auditUseCase.startAudit()
            _loading.j(false)
            // Errors are recognised only by exact equality with the response_error or
            // no_user_found strings. Any other text counts as the user result.
            if (result == context.getString(R.string.response_error) ||
                result == context.getString(R.string.no_user_found)) {
                _errorMessage.j(result)
            } else {
                _userMessage.j(result)
            }
        }
    }

    /**
     * Uploads the queued items one at a time. Each result becomes one report line, for example
     * "Drum id 7: Success\n". Items whose result contains the success string are deleted, and the
     * rest stay queued for a retry.
     */
    fun uploadAllDrums() {
        LifecycleScopes.launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                _errorMessage.j(context.getString(R.string.error_no_internet))
                return@launchInLifecycle
            }
            val details = mutableListOf<String>()
            var text = ""
            // Loading is switched on before the local read, so the empty-queue return below has to
            // switch it off again.
            _loading.j(true)
            val drums = drumToAccumUseCase.getAccums()
            if (drums.isNullOrEmpty()) {
                _loading.j(false)
                // An empty queue still hands over a report text, but it is an empty one.
                _reportText.j(text)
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
            _loading.j(false)
            _reportText.j(text)
        }
    }

    /**
     * Same flow as uploadAllDrums, limited to the items queued under the given accum.
     */
    fun uploadDrumsForAccum(accum: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                _errorMessage.j(context.getString(R.string.error_no_internet))
                return@launchInLifecycle
            }
            val details = mutableListOf<String>()
            var text = ""
            _loading.j(true)
            val drums = drumToAccumUseCase.getAccumsByAccum(accum)
            if (drums.isNullOrEmpty()) {
                _loading.j(false)
                _reportText.j(text)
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
            _loading.j(false)
            _reportText.j(text)
        }
    }

    fun addDrumType(version: String, type: String, accumId: String, typeId: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                _errorMessage.j(context.getString(R.string.error_no_internet))
                return@launchInLifecycle
            }
            _loading.j(true)
            val result = auditUseCase.addAuditRecord(version, type, accumId, typeId)
            _loading.j(false)
            // Only the first entry is compared with the error strings. When it matches neither,
            // the whole list is treated as search results.
            if (result[0] == context.getString(R.string.response_error) ||
                result[0] == context.getString(R.string.no_user_found)) {
                _errorMessage.j(result[0])
            } else {
                _searchResults.j(result)
            }
        }
    }

    fun checkVersion(version: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                _errorMessage.j(context.getString(R.string.error_no_internet))
                return@launchInLifecycle
            }
            _loading.j(true)
            val result = auditUseCase.getAuditReport(version)
            _loading.j(false)
            if (result == context.getString(R.string.response_error) ||
                result == context.getString(R.string.no_user_found)) {
                _errorMessage.j(result)
            } else {
                _versionMessage.j(result)
            }
        }
    }

    fun clearAccums() {
        _accums.j(null)
    }

    fun clearDrums() {
        _drums.j(null)
    }

    fun clearUploadPrompt() {
        _uploadPrompt.j(null)
    }

    fun clearEmailChoices() {
        _emailChoices.j(null)
    }

    fun clearErrorMessage() {
        // The error and info messages are non-null String, so they are cleared with "" rather than
        // null. Observers have to treat "" as nothing to show.
        _errorMessage.j("")
    }

    fun clearDrumToAccumList() {
        _drumToAccumList.j(null)
    }

    fun clearSearchResults() {
        _searchResults.j(null)
    }

    fun resetAlreadyExists() {
        _alreadyExists.j(false)
    }

    fun clearInfoMessage() {
        _infoMessage.j("")
    }

    fun clearVersionMessage() {
        _versionMessage.j(null)
    }

    fun clearSandiaDrums() {
        _sandiaDrums.j(null)
    }

    fun clearLastSavedSandiaDrum() {
        _lastSavedSandiaDrum.j(null)
    }

    fun getVersionMessage(): p_2<String?> = _versionMessage
}
//endregion
