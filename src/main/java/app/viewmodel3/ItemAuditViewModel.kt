/*
 * Holds the state of an item-audit screen in LiveData fields and fills them from item, accum,
 * item-to-accum and audit services. Each public action runs its work in a block passed to
 * LifecycleScopes.launchInLifecycle, checks operation mode and connectivity first, and sets
 * loading around network calls. Replies come back as strings, and they are sorted into the error
 * field or a result field by comparing them with resource strings. Local saves, uploads and
 * removals go through the item-to-accum service, whose stored list the screen observes directly.
 * The clear methods reset single fields after the UI has handled them.
 */
package app.viewmodel3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.Item
import com.talnelin.waste.model.entity.ItemToAccum
import com.talnelin.waste.model.entity.SandiaItem
import app.di.ConnectivityChecker
import app.di.LifecycleScopes
import app.di.PreferencesStore
import app.waste.sync.AccumUseCase
import app.waste.sync.AuditSync
import app.waste.sync.ItemSyncManager
import app.waste.sync.ItemToAccumService

/**
 * Silences the lint warning about a ViewModel holding a Context. The context is used for
 * connectivity checks and for loading the resource strings that classify replies.
 */
@SuppressLint("StaticFieldLeak")
class ItemAuditViewModel(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val itemUseCase: ItemSyncManager,
    private val accumUseCase: AccumUseCase,
    private val itemToAccumUseCase: ItemToAccumService,
    private val auditUseCase: AuditSync
) : ViewModel() {

    /**
     * Set true just before a remote call and false right after it, so observers show progress only
     * around network work.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * The clear methods reset error, success and summary to an empty string rather than null, so
     * observers must treat an empty value as nothing to show.
     */
    val error = MutableLiveData<String>()
    val success = MutableLiveData<String>()
    val summary = MutableLiveData<String?>()
    /**
     * Set true only when a save would repeat an itemId that is already stored.
     */
    val duplicateFound = MutableLiveData<Boolean?>()
    val items = MutableLiveData<List<Item?>?>()
    val accums = MutableLiveData<List<Accum?>?>()
    /**
     * This list comes straight from the item-to-accum service and is never assigned here. It
     * changes as saveItem, syncAll and deleteItem store or remove records.
     */
    val itemToAccums: LiveData<List<ItemToAccum>> = itemToAccumUseCase.getLiveItems()
    val sandiaItems = MutableLiveData<List<SandiaItem?>?>()
    val auditResult = MutableLiveData<String?>()
    val resultList = MutableLiveData<List<String?>?>()
    val emailOptions = MutableLiveData<List<String?>?>()
    val versionResult = MutableLiveData<String?>()

    /**
     * Searches the local store unless online operation mode, a download request and a live
     * connection all hold. For example, download=true while offline still searches locally and
     * leaves loading untouched.
     */
    fun refreshAccums(download: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (!prefs.isOperationModeOnline() || !download || !ConnectivityChecker.isOnline(context)) {
                val result = accumUseCase.searchAccums(prefs.isFilter(), filter)
                accums.value = result
            } else {
                loading.value = true
                val result = accumUseCase.downloadAccums(prefs.isFilter(), filter)
                loading.value = false
                // Only an exact match with the downloaded_successfully text counts as success. Any
                // other reply is shown as the error, and accums keeps its old value.
                if (result != context.getString(R.string.downloaded_successfully)) {
                    error.value = result
                } else {
                    // Searches again after a good download, with the same filter flag and text, so
                    // the list shows the freshly stored data.
                    val result = accumUseCase.searchAccums(prefs.isFilter(), filter)
                    accums.value = result
                }
            }
        }
    }

    /**
     * Follows the same decision and download flow as refreshAccums, but reads and publishes items.
     */
    fun refreshItems(download: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (!prefs.isOperationModeOnline() || !download || !ConnectivityChecker.isOnline(context)) {
                val result = itemUseCase.searchItems(prefs.isFilter(), filter)
                items.value = result
            } else {
                loading.value = true
                val result = itemUseCase.downloadItems(prefs.isFilter(), filter)
                loading.value = false
                if (result != context.getString(R.string.downloaded_successfully)) {
                    error.value = result
                } else {
                    val result = itemUseCase.searchItems(prefs.isFilter(), filter)
                    items.value = result
                }
            }
        }
    }

    fun refreshSandiaItems(download: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (!prefs.isOperationModeOnline() || !download || !ConnectivityChecker.isOnline(context)) {
                val result = itemUseCase.searchSandiaItems(prefs.isFilter(), filter)
                sandiaItems.value = result
            } else {
                loading.value = true
                // Uses the same item download as refreshItems. Only the search that follows
                // differs, reading Sandia items.
                val result = itemUseCase.downloadItems(prefs.isFilter(), filter)
                loading.value = false
                if (result != context.getString(R.string.downloaded_successfully)) {
                    error.value = result
                } else {
                    val result = itemUseCase.searchSandiaItems(prefs.isFilter(), filter)
                    sandiaItems.value = result
                }
            }
        }
    }

    fun saveItem(item: ItemToAccum, isOffline: Boolean) {
        LifecycleScopes.launchInLifecycle(this) {
            // In offline operation mode nothing is uploaded. isOffline=true saves without a
            // lookup. Otherwise an existing record with the same itemId raises duplicateFound
            // instead of saving.
            if (!prefs.isOperationModeOnline()) {
                if (isOffline) {
                    itemToAccumUseCase.saveItem(item)
                    success.value = context.getString(R.string.success_save)
                } else {
                    val check = itemToAccumUseCase.getItemById(item.itemId)
                    if (check != null) {
                        duplicateFound.value = true
                    } else {
                        itemToAccumUseCase.saveItem(item)
                        success.value = context.getString(R.string.success_save)
                    }
                }
            } else {
                if (ConnectivityChecker.isOnline(context)) {
                    loading.value = true
                    val message = itemToAccumUseCase.uploadItem(item)
                    loading.value = false
                    // Success is a case-insensitive substring test against the success resource.
                    // For example, the reply "Upload SUCCESS" passes if that resource is
                    // "success". Only then is the local copy removed, so the item is not uploaded
                    // again.
                    if (!message.contains(context.getString(R.string.success), ignoreCase = true)) {
                        error.value = message
                    } else {
                        itemToAccumUseCase.removeItem(item)
                        success.value = message
                    }
                } else {
                    // Online mode without a connection keeps the item locally, using the same
                    // duplicate rule as offline mode, and reports the no-internet error so the
                    // user knows it was not uploaded.
                    if (isOffline) {
                        itemToAccumUseCase.saveItem(item)
                        error.value = context.getString(R.string.error_no_internet)
                    } else {
                        val check = itemToAccumUseCase.getItemById(item.itemId)
                        if (check != null) {
                            duplicateFound.value = true
                        } else {
                            itemToAccumUseCase.saveItem(item)
                            error.value = context.getString(R.string.error_no_internet)
                        }
                    }
                }
            }
        }
    }

    fun startAudit() {
        LifecycleScopes.launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                error.value = context.getString(R.string.error_no_internet)
            } else {
                loading.value = true
                val result = auditUseCase.startAudit()
                loading.value = false
                // Any reply other than the response_error or no_user_found text is treated as the
                // audit result.
                if (result == context.getString(R.string.response_error) || result == context.getString(
                        R.string.no_user_found
                    )
                ) {
                    error.value = result
                } else {
                    auditResult.value = result
                }
            }
        }
    }

    // Uploads every stored item, removes the accepted ones locally and reports each result in the summary.
    fun syncAll() {
        LifecycleScopes.launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                error.value = context.getString(R.string.error_no_internet)
            } else {
                val itemList = ArrayList<String>()
                var msg = ""
                loading.value = true
                val list = itemToAccumUseCase.getItems()
                // A null or empty stored list still clears loading and publishes an empty summary.
                if (list == null || list.isEmpty()) {
                    loading.value = false
                    summary.value = msg
                } else {
                    for (item in list) {
                        // Items are uploaded one at a time in list order. A failed reply does not
                        // stop the loop; it only appears on its summary line and leaves the item
                        // stored.
                        val message = itemToAccumUseCase.uploadItem(item)
                        // Each entry reads like "Item id 7: <reply>" followed by a newline, so the
                        // summary lists one line per item in upload order.
                        msg += "Item id " + item.itemId + ": " + message + "\n"
                        if (message.contains(context.getString(R.string.success), ignoreCase = true)) {
                            itemToAccumUseCase.removeItem(item)
                        }
                        itemList.add(message)
                    }
                    loading.value = false
                    summary.value = msg
                }
            }
        }
    }

    fun loadItemDetails(version: String, type: String, accumId: String, typeId: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                error.value = context.getString(R.string.error_no_internet)
            } else {
                loading.value = true
                val response = auditUseCase.addAuditRecord(version, type, accumId, typeId)
                loading.value = false
                // Only the first element decides the outcome. An error string there is shown
                // alone, while any other first element sends the whole list to resultList.
                if (response[0] == context.getString(R.string.response_error) || response[0] == context.getString(
                        R.string.no_user_found
                    )
                ) {
                    error.value = response[0]
                } else {
                    resultList.value = response
                }
            }
        }
    }

    fun deleteItem(item: ItemToAccum) {
        // Deletes the local record with no connectivity check and no loading flag.
        LifecycleScopes.launchInLifecycle(this) { itemToAccumUseCase.deleteItem(item) }
    }

    fun fetchEmails(version: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                error.value = context.getString(R.string.error_no_internet)
            } else {
                loading.value = true
                val response = auditUseCase.endAudit(version)
                loading.value = false
                // A reply of one element is treated as an error message.
                if (response.size <= 1) {
                    error.value = response[0]
                    // A one-element reply containing "No email" in any case is also published as
                    // emailOptions, so the screen can react to it besides showing the error.
                    if (response[0].contains("No email", ignoreCase = true)) {
                        emailOptions.value = response
                    }
                } else {
                    emailOptions.value = response
                }
            }
        }
    }

    fun fetchVersion(version: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if (!ConnectivityChecker.isOnline(context)) {
                error.value = context.getString(R.string.error_no_internet)
            } else {
                loading.value = true
                val result = auditUseCase.getAuditReport(version)
                loading.value = false
                // This uses the same two error texts as startAudit with the test inverted.
                // Anything else becomes versionResult.
                if (result != context.getString(R.string.response_error) && result != context.getString(
                        R.string.no_user_found
                    )
                ) {
                    versionResult.value = result
                } else {
                    error.value = result
                }
            }
        }
    }

    /**
     * Each clear method resets one field after the UI has acted on it. LiveData hands its last
     * value to new observers, so without a reset a re-attached screen would handle the same value
     * again.
     */
    fun clearAccums() {
        accums.value = null
    }

    fun clearEmailOptions() {
        emailOptions.value = null
    }

    fun clearError() {
        error.value = ""
    }

    fun clearResultList() {
        resultList.value = null
    }

    fun clearDuplicateFound() {
        // Resets to false rather than null, so observers receive an explicit no-duplicate value.
        duplicateFound.value = false
    }

    fun clearItems() {
        items.value = null
    }

    fun clearSuccess() {
        success.value = ""
    }

    fun clearVersionResult() {
        versionResult.value = null
    }

    fun clearSandiaItems() {
        sandiaItems.value = null
    }

    fun clearSummary() {
        summary.value = ""
    }

    fun clearAuditResult() {
        auditResult.value = null
    }
}
