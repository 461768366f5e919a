/*
 * Runs the screen for container audits: it starts an audit version, records each drum item to
 * accum pairing either on the server or in local storage, uploads stored records into a text
 * report, and loads accum and drum item lists. Each action runs through
 * LifecycleScopes.launchInLifecycle and reports back only by setting the LiveData fields, which
 * the screen observes and resets with the clear methods. saveAudit needs a current version row,
 * which download is meant to provide. Download results count as successful only when the returned
 * message equals the downloaded_successfully string.
 */
package app.audit

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.ConnectivityChecker
import app.di.DateTimePickers
import app.di.LifecycleScopes
import app.di.PreferencesStore
import app.waste.sync.AccumUseCase
import app.waste.sync.DrumItemSync
import app.waste.sync.SandiaAuditSync
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.DrumItem
import com.talnelin.waste.model.entity.SandiaAudit
import com.talnelin.waste.model.entity.SandiaAuditVersion

/**
 * The Context is kept as a field for string lookups and connectivity checks, and the annotation
 * silences the lint warning about holding it.
 */
@SuppressLint("StaticFieldLeak")
class SandiaAuditViewModel(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val accumUseCase: AccumUseCase,
    private val drumItemUseCase: DrumItemSync,
    private val sandiaAuditUseCase: SandiaAuditSync,
) : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<String?>()
    val successMessage = MutableLiveData<String?>()
    val warning = MutableLiveData<String?>()
    val notice = MutableLiveData<String?>()
    val reportText = MutableLiveData<String?>()
    /**
     * Set to true when a local save finds an existing record with the same key, and the record is
     * then not stored.
     */
    val duplicateFound = MutableLiveData<Boolean?>()
    /**
     * Both are taken straight from the use case, so the screen sees whatever that source emits.
     */
    val version: LiveData<SandiaAuditVersion> = sandiaAuditUseCase.liveVersion
    val audits: LiveData<List<SandiaAudit>> = sandiaAuditUseCase.liveAudits
    val drumItems = MutableLiveData<List<DrumItem>?>()
    val accums = MutableLiveData<List<Accum>?>()
    val results = MutableLiveData<List<String>?>()

    fun download() {

        LifecycleScopes.launchInLifecycle(this) {

            if (!ConnectivityChecker.isOnline(context)) {
                error.value = context.getString(R.string.error_no_internet)
                return@launchInLifecycle
            }

            loading.value = true

            val message = sandiaAuditUseCase.startAudit()

            loading.value = false

            // Any other text, including a message from the server, is shown as the error; a
            // successful download sets no message here.
            if (message != context.getString(R.string.downloaded_successfully)) {
                error.value = message
            }
        }
    }

    /**
     * There are three paths: upload when online mode and a connection are both present, a direct
     * local save when skipDuplicateCheck is true, and otherwise a local save guarded by a key
     * lookup.
     */
    fun saveAudit(
        drumItem: String,
        accum: String,
        skipDuplicateCheck: Boolean,
    ) {

        LifecycleScopes.launchInLifecycle(this) {

            try {

                // No version row means no audit was started: the catch reports it.
                val audit = sandiaAuditUseCase.getCurrentVersion()!!

                // Key of the audit: drum item followed by the audit version
                val id = drumItem + audit.version

                val auditToSave = SandiaAudit(
                    drumItem,
                    accum,
                    audit.version.toString(),
                    DateTimePickers.currentTimestamp(),
                    fullId = id,
                )

                // The remote path never runs the duplicate check.
                if (prefs.isOperationModeOnline && ConnectivityChecker.isOnline(context)) {

                    loading.value = true

                    val result = sandiaAuditUseCase.addAuditRemote(auditToSave)

                    loading.value = false

                    // Entry 0 holds the status. The response needs at least seven entries, because
                    // a shorter list throws at the index read and the catch posts that as an
                    // error.
                    if (result[0] == context.getString(R.string.response_error) || result[0] == context.getString(R.string.no_user_found)) {
                        error.value = result[0]
                    } else {
                        // Entries 5 and 6 of the response carry optional messages
                        if (result[5].isNotEmpty()) {
                            warning.value = result[5]
                        } else {
                            successMessage.value = context.getString(R.string.success_upload)
                        }
                        if (result[6].isNotEmpty()) {
                            notice.value = result[6]
                        }
                        // The whole response list is published so the screen can read any entry.
                        results.value = result
                    }

                    return@launchInLifecycle
                }

                // Set when the user confirms after duplicateFound was raised, so the same record
                // is stored without a second lookup.
                if (skipDuplicateCheck) {

                    sandiaAuditUseCase.saveAudit(auditToSave)
                    successMessage.value = context.getString(R.string.success_save)

                    return@launchInLifecycle
                }

                val existing = sandiaAuditUseCase.findAuditByFullId(id)

                if (existing != null) {
                    duplicateFound.value = true
                    return@launchInLifecycle
                }

                sandiaAuditUseCase.saveAudit(auditToSave)
                successMessage.value = context.getString(R.string.success_save)
            } catch (e: Exception) {
                // If the exception has no message, the text "null" is posted.
                error.value = e.message.toString()
            }
        }
    }

    /**
     * Uploads the stored records one after another and builds one report line per record. For
     * example, drum item D12 to accum A4 with the result "OK" adds the line "Container D12 to A4:
     * OK".
     */
    fun generateReport() {

        LifecycleScopes.launchInLifecycle(this) {

            if (!ConnectivityChecker.isOnline(context)) {
                error.value = context.getString(R.string.error_no_internet)
                return@launchInLifecycle
            }

            var report = ""
            val results = mutableListOf<String>()
            loading.value = true
            val records = sandiaAuditUseCase.getAllAudits()

            // With no records, an empty report is posted and nothing is uploaded.
            if (records.isNullOrEmpty()) {
                loading.value = false
                reportText.value = report
                return@launchInLifecycle
            }

            for (r in records) {
                val result = sandiaAuditUseCase.uploadAudit(r)
                report += "Container ${r.drumItem} to ${r.accum}: $result\n"
                results.add(result)
            }

            loading.value = false
            reportText.value = report
        }
    }

    fun clearAccums() {
        accums.value = null
    }

    fun clearDrumItems() {
        drumItems.value = null
    }

    /**
     * The text fields are reset to an empty string rather than null, so observers have to treat ""
     * as nothing to show.
     */
    fun clearError() {
        error.value = ""
    }

    fun clearWarning() {
        warning.value = ""
    }

    /**
     * Reset to false, not null, after the screen has handled a duplicate prompt.
     */
    fun clearDuplicateFound() {
        duplicateFound.value = false
    }

    fun clearSuccessMessage() {
        successMessage.value = ""
    }

    fun clearReportText() {
        reportText.value = ""
    }

    fun clearNotice() {
        notice.value = ""
    }

    fun deleteAudit(sandiaAudit: SandiaAudit) {
        LifecycleScopes.launchInLifecycle(this) {
            sandiaAuditUseCase.deleteAudit(sandiaAudit)
        }
    }

    /**
     * Calls only deleteAllAudits, so every locally stored audit is removed and nothing is uploaded
     * here.
     */
    fun sync() {
        LifecycleScopes.launchInLifecycle(this) {
            sandiaAuditUseCase.deleteAllAudits()
        }
    }

    /**
     * A fresh download happens only when clearFilter, online mode and connectivity are all true.
     * Otherwise the list is loaded from local storage with the same isFilter flag and filter text.
     */
    fun filterAccums(
        clearFilter: Boolean,
        filter: String,
    ) {
        LifecycleScopes.launchInLifecycle(this) {

            if (prefs.isOperationModeOnline && clearFilter && ConnectivityChecker.isOnline(context)) {

                loading.value = true

                val message = accumUseCase.downloadAccums(
                    prefs.isFilter,
                    filter,
                )

                loading.value = false

                if (message != context.getString(R.string.downloaded_successfully)) {
                    // When the download fails, the current accums list is left as it is.
                    error.value = message
                } else {
                    accums.value = accumUseCase.loadAccums(
                        prefs.isFilter,
                        filter,
                    )
                }

                return@launchInLifecycle
            }

            accums.value = accumUseCase.loadAccums(
                prefs.isFilter,
                filter,
            )
        }
    }

    /**
     * Works like filterAccums, but the filter text reaches only the download, because getDrumItems
     * takes no filter.
     */
    fun filterDrumItems(
        clearFilter: Boolean,
        filter: String,
    ) {
        LifecycleScopes.launchInLifecycle(this) {

            if (prefs.isOperationModeOnline && clearFilter && ConnectivityChecker.isOnline(context)) {

                loading.value = true

                val message = drumItemUseCase.downloadDrumItems(
                    prefs.isFilter,
                    filter,
                )

                loading.value = false

                if (message != context.getString(R.string.downloaded_successfully)) {
                    error.value = message
                } else {
                    drumItems.value = drumItemUseCase.getDrumItems()
                }

                return@launchInLifecycle
            }

            drumItems.value = drumItemUseCase.getDrumItems()
        }
    }
}
