/*
 * Backs a screen that assigns items to drums: it loads item and drum lists through sync managers
 * and either stores or uploads item-to-drum records. Every public action launches a block through
 * LifecycleScopes tied to this ViewModel and reports back only by setting LiveData fields. The UI
 * observes those fields and later resets them with the clear methods. A preference picks online or
 * offline operation mode, and ConnectivityChecker decides on each call whether a network step
 * runs, with local storage through the managers as the fallback. Records that stay queued locally
 * can be uploaded later by generateReport.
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
import app.waste.sync.DrumSyncManager
import app.waste.sync.ItemSyncManager
import app.waste.sync.ItemToDrumManager
import app.waste.sync.LastSavedDrumRepository
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.Item
import com.talnelin.waste.model.entity.ItemToDrum
import com.talnelin.waste.model.entity.SandiaDrum
import com.talnelin.waste.model.entity.SandiaItem
import com.talnelin.waste.model.entity.SandiaLastSavedDrum

/**
 * The annotation silences the lint warning raised because the constructor keeps a Context in a
 * field. The context is used for connectivity checks and for reading string resources that the
 * code compares against results.
 */
@SuppressLint("StaticFieldLeak")
class ItemDrumViewModel(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val itemUseCase: ItemSyncManager,
    private val drumUseCase: DrumSyncManager,
    private val itemToDrumUseCase: ItemToDrumManager,
    private val sandiaLastSavedDrumUseCase: LastSavedDrumRepository
) : ViewModel() {

    /**
     * Set true just before each awaited network call and false right after it returns, before the
     * result is inspected.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * message carries errors and no-network notices, while saveMessage carries confirmations.
     * Their clear methods reset both to an empty string rather than null.
     */
    val message = MutableLiveData<String>()
    val saveMessage = MutableLiveData<String>()
    /**
     * Set true when a record with the same itemId is already queued locally and the caller did not
     * pass saveLocal.
     */
    val itemExists = MutableLiveData<Boolean>()
    val report = MutableLiveData<String>()
    val items = MutableLiveData<List<Item>?>()
    val drums = MutableLiveData<List<Drum>?>()
    /**
     * Taken straight from the manager, so saves, uploads and deletes made through
     * itemToDrumUseCase show up here without this class assigning anything.
     */
    val itemToDrums: LiveData<List<ItemToDrum>> = itemToDrumUseCase.liveItems

    val sandiaItems = MutableLiveData<List<SandiaItem>?>()
    val sandiaDrums = MutableLiveData<List<SandiaDrum>?>()
    val sandiaLastSavedDrum = MutableLiveData<SandiaLastSavedDrum?>()

    fun loadLastSavedDrum() {
        LifecycleScopes.launchInLifecycle(this) {
            sandiaLastSavedDrum.value = sandiaLastSavedDrumUseCase.loadLastSavedDrum()
        }
    }

    /**
     * saveLocal works as an override, storing the record without the duplicate check. Example in
     * online mode with no connection: saveLocal=false and that itemId already queued gives
     * itemExists=true and nothing is saved. With no match, the record is saved and the no-internet
     * message is shown.
     */
    fun saveItemToDrum(itemToDrum: ItemToDrum, saveLocal: Boolean) {
        LifecycleScopes.launchInLifecycle(this) {
            if(prefs.isOperationModeOnline()) {
                // Upload right away when connected, otherwise keep the record locally
                if(ConnectivityChecker.isOnline(context)) {
                    loading.value = true
                    // Only this branch uploads. On failure the result text goes to message and the
                    // record is not saved locally here. On success, deleteItem is called for the
                    // record.
                    val result = itemToDrumUseCase.uploadItem(itemToDrum)
                    loading.value = false
                    // Success is detected by a case-insensitive substring match on the localized
                    // success string, so any result text that contains it counts.
                    if (result.contains(context.getString(R.string.success), true)) {
                        itemToDrumUseCase.deleteItem(itemToDrum)
                        saveMessage.value = result
                    } else {
                        message.value = result
                    }
                } else if(saveLocal) {
                    itemToDrumUseCase.saveItem(itemToDrum)
                    message.value = context.getString(R.string.error_no_internet)
                } else {
                    if (itemToDrumUseCase.getItemById(itemToDrum.itemId) != null) {
                        itemExists.value = true
                    } else {
                        itemToDrumUseCase.saveItem(itemToDrum)
                        message.value = context.getString(R.string.error_no_internet)
                    }
                }
            } else {
                // Offline mode never touches the network, and the outcome is reported as a
                // confirmation through saveMessage instead of an error.
                if (saveLocal) {
                    itemToDrumUseCase.saveItem(itemToDrum)
                    saveMessage.value = context.getString(R.string.success_save)
                } else {
                    if (itemToDrumUseCase.getItemById(itemToDrum.itemId) != null) {
                        itemExists.value = true
                    } else {
                        itemToDrumUseCase.saveItem(itemToDrum)
                        saveMessage.value = context.getString(R.string.success_save)
                    }
                }
            }
        }
    }

    /**
     * Uploads every queued record one at a time, in the order getAllItems returns them, and builds
     * one report line per record. Successful uploads are removed from the queue, and failures
     * remain for the next run.
     */
    fun generateReport() {
        LifecycleScopes.launchInLifecycle(this) {
            if(ConnectivityChecker.isOnline(context)) {
                var reportText = ""
                val results = arrayListOf<String>()
                loading.value = true
                val allItems = itemToDrumUseCase.getAllItems()
                // An empty or null queue publishes the empty string, which is the same value
                // clearReport sets.
                if (allItems.isNullOrEmpty()) {
                    loading.value = false
                    report.value = reportText
                } else {
                    for (itemDrum in allItems) {
                        val result = itemToDrumUseCase.uploadItem(itemDrum)
                        // For a queued record with itemId 7, this appends "Item id 7: " followed
                        // by the raw upload result and a newline.
                        reportText += "Item id ${itemDrum.itemId}: $result\n"
                        if (result.contains(context.getString(R.string.success), true)) {
                            itemToDrumUseCase.deleteItem(itemDrum)
                        }
                        results.add(result)
                    }
                    loading.value = false
                    report.value = reportText
                }
            } else {
                // Without a connection nothing is uploaded, loading is not changed and report
                // keeps its previous value.
                message.value = context.getString(R.string.error_no_internet)
            }
        }
    }

    fun clearDrums() {
        drums.value = null
    }

    /**
     * LiveData hands its latest value to each new observer, so these resets keep an already shown
     * message, flag or list from being delivered again when the screen re-subscribes.
     */
    fun clearMessage() {
        message.value = ""
    }

    fun clearItemExists() {
        itemExists.value = false
    }

    fun clearItems() {
        items.value = null
    }

    fun clearSaveMessage() {
        saveMessage.value = ""
    }

    fun clearSandiaDrums() {
        sandiaDrums.value = null
    }

    fun clearSandiaItems() {
        sandiaItems.value = null
    }

    fun clearSandiaLastSavedDrum() {
        sandiaLastSavedDrum.value = null
    }

    fun clearReport() {
        report.value = ""
    }

    /**
     * Uses removeItem, not the deleteItem call that follows a successful upload.
     */
    fun deleteItemToDrum(itemToDrum: ItemToDrum) {
        LifecycleScopes.launchInLifecycle(this) {
            itemToDrumUseCase.removeItem(itemToDrum)
        }
    }

    /**
     * A download runs only when all three hold: online operation mode, useFilter true and a
     * connection. Every other case just reads the local copy. The filter flag passed to the
     * manager is prefs.isFilter(), so useFilter only decides whether to download.
     */
    fun fetchDrums(useFilter: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            // Download first only in online mode, when requested and connected
            if(prefs.isOperationModeOnline()) {
                if(useFilter) {
                    if (ConnectivityChecker.isOnline(context)) {
                        loading.value = true
                        val result = drumUseCase.downloadDrumsForClient(prefs.isFilter(), filter)
                        loading.value = false
                        // The download result must equal the localized success text exactly. Any
                        // other text is shown through message and drums is not reassigned.
                        if(result == context.getString(R.string.downloaded_successfully)) {
                            drums.value = drumUseCase.getDrums(prefs.isFilter(), filter)
                        } else {
                            message.value = result
                        }
                    } else {
                        drums.value = drumUseCase.getDrums(prefs.isFilter(), filter)
                    }
                } else {
                    drums.value = drumUseCase.getDrums(prefs.isFilter(), filter)
                }
            } else {
                drums.value = drumUseCase.getDrums(prefs.isFilter(), filter)
            }
        }
    }

    /**
     * Follows the same decision path as fetchDrums and shares downloadDrumsForClient with it, but
     * the local read fills sandiaDrums through getSandiaDrums.
     */
    fun fetchSandiaDrums(useFilter: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if(prefs.isOperationModeOnline()) {
                if(useFilter) {
                    if (ConnectivityChecker.isOnline(context)) {
                        loading.value = true
                        val result = drumUseCase.downloadDrumsForClient(prefs.isFilter(), filter)
                        loading.value = false
                        if(result == context.getString(R.string.downloaded_successfully)) {
                            sandiaDrums.value = drumUseCase.getSandiaDrums(prefs.isFilter(), filter)
                        } else {
                            message.value = result
                        }
                    } else {
                        sandiaDrums.value = drumUseCase.getSandiaDrums(prefs.isFilter(), filter)
                    }
                } else {
                    sandiaDrums.value = drumUseCase.getSandiaDrums(prefs.isFilter(), filter)
                }
            } else {
                sandiaDrums.value = drumUseCase.getSandiaDrums(prefs.isFilter(), filter)
            }
        }
    }

    /**
     * Uses the same download call and success check as fetchItems, differing only in reading
     * searchSandiaItems into sandiaItems.
     */
    fun fetchSandiaItems(useFilter: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if(prefs.isOperationModeOnline()) {
                if(useFilter) {
                    if (ConnectivityChecker.isOnline(context)) {
                        loading.value = true
                        val result = itemUseCase.downloadItems(prefs.isFilter(), filter)
                        loading.value = false
                        if(result == context.getString(R.string.downloaded_successfully)) {
                            sandiaItems.value = itemUseCase.searchSandiaItems(prefs.isFilter(), filter)
                        } else {
                            message.value = result
                        }
                    } else {
                        sandiaItems.value = itemUseCase.searchSandiaItems(prefs.isFilter(), filter)
                    }
                } else {
                    sandiaItems.value = itemUseCase.searchSandiaItems(prefs.isFilter(), filter)
                }
            } else {
                sandiaItems.value = itemUseCase.searchSandiaItems(prefs.isFilter(), filter)
            }
        }
    }

    /**
     * Downloads items under the same three conditions as fetchDrums, then searches the local store
     * with the preference flag and filter text. After a failed download, items keeps its previous
     * value.
     */
    fun fetchItems(useFilter: Boolean, filter: String) {
        LifecycleScopes.launchInLifecycle(this) {
            if(prefs.isOperationModeOnline()) {
                if(useFilter) {
                    if (ConnectivityChecker.isOnline(context)) {
                        loading.value = true
                        val result = itemUseCase.downloadItems(prefs.isFilter(), filter)
                        loading.value = false
                        if(result == context.getString(R.string.downloaded_successfully)) {
                            items.value = itemUseCase.searchItems(prefs.isFilter(), filter)
                        } else {
                            message.value = result
                        }
                    } else {
                        items.value = itemUseCase.searchItems(prefs.isFilter(), filter)
                    }
                } else {
                    items.value = itemUseCase.searchItems(prefs.isFilter(), filter)
                }
            } else {
                items.value = itemUseCase.searchItems(prefs.isFilter(), filter)
            }
        }
    }
}
