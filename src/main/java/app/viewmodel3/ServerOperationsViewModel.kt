/*
 * Runs upload, download and log work on a background coroutine scope and reports progress to the
 * UI through LiveData for loading state, result text, log text and history. Each public action
 * launches a coroutine in one shared scope whose SupervisorJob parent is cancelled when the view
 * model is cleared. The field job holds only the most recently launched coroutine, which is the
 * one cancelJob stops. Values are set with postValue because the coroutines run on
 * Dispatchers.Default threads.
 */
package app.viewmodel3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talnelin.waste.model.entity.History

import app.di.launchInLifecycle

import app.waste.sync.AssignDrumSync
import app.waste.sync.AuthRepository
import app.waste.sync.DrumDeliverySync
import app.waste.sync.DrumToAccumUseCase
import app.waste.sync.DrumToBolRepository
import app.waste.sync.DrumToDrumSync
import app.waste.sync.DrumToLocationSync
import app.waste.sync.DrumToManifestManager
import app.waste.sync.BelriDorRepository
import app.waste.sync.DrumSyncManager
import app.waste.sync.ItemSyncManager
import app.waste.sync.ItemToAccumService
import app.waste.sync.ItemToDrumManager
import app.waste.sync.ManifestStagingSync
import app.waste.sync.ManifestToTankSync
import app.waste.sync.RemoteBundle
import app.waste.sync.ReceiveToDrumRepository
import app.waste.sync.SandiaAuditSync
import app.waste.sync.SmartTransferUseCase

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ServerOperationsViewModel (
    private val itemUseCase: ItemSyncManager,
    private val drumUseCase: DrumSyncManager,
    private val itemToDrumUseCase: ItemToDrumManager,
    private val itemToAccumUseCase: ItemToAccumService,
    private val belriDorUseCase: BelriDorRepository,
    private val drumToAccumUseCase: DrumToAccumUseCase,
    private val drumToManifestUseCase: DrumToManifestManager,
    private val drumToDrumUseCase: DrumToDrumSync,
    private val drumToBolUseCase: DrumToBolRepository,
    private val assignDrumToManifestUseCase: AssignDrumSync,
    private val drumDeliveryUseCase: DrumDeliverySync,
    private val drumToLocationUseCase: DrumToLocationSync,
    private val manifestToTankUseCase: ManifestToTankSync,
    private val receiveDrumUseCase: ReceiveToDrumRepository,
    private val smartTransferUseCase: SmartTransferUseCase,
    private val sandiaAuditUseCase: SandiaAuditSync,
    private val manifestStagingUseCase: ManifestStagingSync,
    private val allDataUseCase: RemoteBundle,
    private val historyUseCase: AuthRepository
) : ViewModel() {

    /**
     * With a SupervisorJob, one launched coroutine failing does not cancel the parent or the other
     * coroutines in scope.
     */
    private val parentJob = SupervisorJob()
    /**
     * parentJob must stay declared above this line, because createContext reads it while this
     * property is being initialized; if the order were swapped, parentJob would still be null
     * here.
     */
    private val scope: CoroutineScope = CoroutineScope(createContext())
    /**
     * Each launch overwrites this, so earlier coroutines keep running and cancelJob can no longer
     * reach them.
     */
    private var job: Job? = null

    private val isLoading = MutableLiveData<Boolean>()
    private val resultText = MutableLiveData<String>()
    private val logText = MutableLiveData<String>()
    /**
     * Read once when the view model is built; getHistory returns this same instance.
     */
    private val history: LiveData<History> = historyUseCase.history


    private fun createContext(): CoroutineContext {
        return parentJob + Dispatchers.Default
    }

    fun loadHistory(){
        job = scope.launch {
            historyUseCase.fetchHistory()
        }
    }

    fun loadAllData(){
        job = scope.launch {
            isLoading.postValue(true)
            val result = allDataUseCase.fetchAll()
            resultText.postValue(result)
            isLoading.postValue(false)
        }
    }

    fun reloadAll(){
        job = scope.launch {
            // loadAllData and runAllUseCases each launch their own coroutine and return at once,
            // so the fetch and the uploads run concurrently rather than one after the other.
            loadAllData()
            runAllUseCases()
        }
    }

    fun getLogText() = logText

    fun getHistory(): LiveData<History> = history

    fun getResultText() = resultText

    fun getIsLoading() = isLoading
    
    fun cancelJob() {
        // Cancellation is cooperative and takes effect at the next suspension point inside that
        // coroutine.
        job?.cancel()
        // A cancelled coroutine never reaches its own postValue(false), so the flag is reset here.
        isLoading.postValue(false)
    }

    fun submitLog(log: String) {
        // Launched with launchInLifecycle rather than scope and not stored in job, so cancelJob
        // does not stop it.
        launchInLifecycle(this) {
            isLoading.postValue(true)
            getResultText().postValue(historyUseCase.sendLog(log))
            isLoading.postValue(false)
        }
    }

    /**
     * The uploads run one after another in this fixed order; an exception from any call ends the
     * coroutine before the remaining calls and before isLoading is set back to false.
     */
    fun runAllUseCases(){
        job = scope.launch {
            isLoading.postValue(true)

            itemUseCase.uploadAllItems()
            itemUseCase.uploadAllSandiaItems()

            drumUseCase.uploadAllPendingDrums()
            drumUseCase.uploadAllPendingSandiaDrums()

            itemToDrumUseCase.uploadAllItems()
            itemToAccumUseCase.uploadAllItems()

            belriDorUseCase.uploadAllDrumToTanks()
            belriDorUseCase.uploadAllDrumToTanksWO()
            drumToAccumUseCase.processAll()

            drumToManifestUseCase.uploadAllDrums()
            drumToManifestUseCase.uploadAllWoDrums()
            drumToManifestUseCase.uploadAllSandiaDrums()

            drumToDrumUseCase.uploadAll()
            drumToDrumUseCase.uploadAllWithoutOverwrite()
            drumToBolUseCase.uploadAllDrums()
            assignDrumToManifestUseCase.syncAllAssignDrums()

            drumDeliveryUseCase.uploadAll()
            drumToLocationUseCase.uploadAllDrumLocations()
            manifestToTankUseCase.uploadAllManifestToTanks()
            // The list is fetched first and each entry is then uploaded on its own; an empty list
            // uploads nothing.
            receiveDrumUseCase.getReceiveDrumList().forEach { receiveDrumUseCase.uploadReceiveDrum(it) }
            smartTransferUseCase.uploadAll()
            sandiaAuditUseCase.uploadPendingAudits()
            manifestStagingUseCase.submitAllStaging()


            isLoading.postValue(false)
        }
    }

    fun clearLog() = logText.postValue("")

    override fun onCleared() {
        // Cancelling the parent cancels every coroutine launched in scope, since all of them are
        // its children.
        parentJob.cancel()
        super.onCleared()
    }

    /**
     * Clears the shown message and the stored history log, which the Clear action empties.
     */
    fun resetLog() {
        logText.postValue("")
        // Stored in job, so cancelJob can stop clearing the history if it has not finished yet.
        job = scope.launch { historyUseCase.clearHistory() }
    }
}
