/*
 * Lets callers look up, save, upload and delete smart transfers through one DAO, a local
 * repository and a remote repository. Saving, uploading and removing each append a timestamped
 * line naming the container and accumulation area to the local history. deleteTransfer deletes
 * without any history entry. uploadAll reads every stored transfer and uploads them one at a time,
 * in list order.
 */
package app.waste.sync

import androidx.lifecycle.LiveData
import app.di.DateTimePickers
import com.talnelin.waste.model.dao.SmartTransferDao
import com.talnelin.waste.model.entity.SmartTransfer
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

class SmartTransferUseCase(
    private val smartTransferDao: SmartTransferDao,
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository
) {
    /**
     * Fetched once at construction, so every getLiveTransfers call returns this same LiveData.
     */
    private val liveTransfers = smartTransferDao.getLive()

    suspend fun findById(id: String): SmartTransfer? = smartTransferDao.getById(id)

    suspend fun saveTransfer(transfer: SmartTransfer) {
        smartTransferDao.insert(transfer)
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Saved Container ${transfer.itemDrum} to Accumulation Area ${transfer.accum}")

    }

    /** Uploads the transfer, records the server's reply in the history and returns it. */
    suspend fun uploadTransfer(transfer: SmartTransfer): String {
        val result = remoteRepository.uploadSmartTransfer(transfer)
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Container ${transfer.itemDrum} to Accumulation Area ${transfer.accum} $result")

        return result
    }

    suspend fun uploadAll() {
        val list = smartTransferDao.getList()
        // Uploads run one after another, so an exception from one stops the rest; nothing is
        // deleted from the DAO here.
        list.forEach { uploadTransfer(it) }
    }

    suspend fun deleteTransfer(transfer: SmartTransfer) {
        smartTransferDao.delete(transfer)
    }

    suspend fun removeTransfer(transfer: SmartTransfer) {
        smartTransferDao.delete(transfer)
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Deleted Container ${transfer.itemDrum} to Accumulation Area ${transfer.accum}")
    }
    fun getLiveTransfers(): LiveData<List<SmartTransfer>> = liveTransfers
}
