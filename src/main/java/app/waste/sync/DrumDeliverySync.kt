/*
 * Stores drum deliveries through a DAO, sends them one by one to the remote repository, and
 * appends a timestamped line to the local history on save, upload and deleteWithHistory. Lookups
 * and the plain delete use only the DAO.
 */
package app.waste.sync

import androidx.lifecycle.LiveData
import app.di.DateTimePickers
import com.talnelin.waste.model.dao.DrumDeliveryDao
import com.talnelin.waste.model.entity.DrumDelivery
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

class DrumDeliverySync(
    private val drumDeliveryDao: DrumDeliveryDao,
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository,
) {
    /**
     * Fetched once at construction, so getDeliveries returns this same LiveData each time.
     */
    private val deliveries: LiveData<List<DrumDelivery>> = drumDeliveryDao.getLive()

    suspend fun save(delivery: DrumDelivery) {
        drumDeliveryDao.insert(delivery)

        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Saved Drum Delivery ${delivery.drumId}")
    }

    suspend fun uploadAll() {
        val items = drumDeliveryDao.getList()
        if (items.isEmpty()) return
        // Uploads run in sequence: results are discarded, items stay stored, and a thrown
        // exception skips the rest.
        items.forEach { upload(it) }
    }

    suspend fun upload(delivery: DrumDelivery): String {
        val result = remoteRepository.uploadDrumDelivery(delivery)
        // Logged only after the remote call returns, whatever string it gave.
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Upload Drum Delivery ${delivery.drumId}")
        return result
    }

    suspend fun getById(id: String): DrumDelivery? = drumDeliveryDao.getById(id)

    suspend fun delete(delivery: DrumDelivery) {
        drumDeliveryDao.delete(delivery)
    }

    fun getDeliveries(): LiveData<List<DrumDelivery>> = deliveries

    suspend fun deleteWithHistory(delivery: DrumDelivery) {
        drumDeliveryDao.delete(delivery)
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Deleted Drum Delivery ${delivery.drumId}")
    }
}
