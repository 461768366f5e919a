/*
 * Stores item-to-accum records in a local DAO and uploads them through the remote repository. Each
 * save, upload or delete appends a timestamped line to the local user's history. Users whose
 * clientType equals CodeConstants.secondCode get the wording "Storage Location", and every other
 * type gets "Accumulation Area". If getUser returns null, the DAO or remote step still runs but no
 * history line is written.
 */
package app.waste.sync

import androidx.lifecycle.LiveData
import app.di.CodeConstants
import app.di.DateTimePickers
import com.talnelin.waste.model.dao.ItemToAccumDao
import com.talnelin.waste.model.entity.ItemToAccum
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

class ItemToAccumService(
    private val itemToAccumDao: ItemToAccumDao,
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository,
) {

    /**
     * Fetched once when the service is built, so every getLiveItems caller shares this one
     * LiveData instance.
     */
    private val liveItemToAccums = itemToAccumDao.getLive()

    /**
     * Unlike deleteItem, this deletes without writing any history line.
     */
    suspend fun removeItem(itemToAccum: ItemToAccum) {
        itemToAccumDao.delete(itemToAccum)
    }

    suspend fun getItemById(id: String?): ItemToAccum? {
        // The !! throws NullPointerException on a null id before the DAO is queried.
        return itemToAccumDao.getById(id!!)
    }

    fun getLiveItems(): LiveData<List<ItemToAccum>> {
        return liveItemToAccums
    }

    suspend fun getItems(): List<ItemToAccum> {
        return itemToAccumDao.getList()
    }

    suspend fun saveItem(itemToAccum: ItemToAccum){
        itemToAccumDao.insert(itemToAccum)
        localRepository.getUser()?.apply {
            if(clientType == CodeConstants.secondCode){
                // The leading newline keeps each record on its own line in the history text.
                val newRecord = "\n${DateTimePickers.currentTimestamp()} - Saved Item ${itemToAccum.itemId} to Storage Location ${itemToAccum.accum}"
                localRepository.updateHistory(newRecord)
            } else {
                val newRecord = "\n${DateTimePickers.currentTimestamp()} - Saved Item ${itemToAccum.itemId} to Accumulation Area ${itemToAccum.accum}"
                localRepository.updateHistory(newRecord)
            }
        }
    }

    suspend fun uploadAllItems(){
        // Uploads run one at a time in list order. Their results are not collected, and an
        // exception from one upload stops the rest.
        val items = itemToAccumDao.getList()
        if (items.isEmpty()) {
            return
        }
        items.forEach { uploadItem(it) }
    }

    suspend fun uploadItem(itemToAccum: ItemToAccum): String {
        // The remote result string is appended to the history line and also returned to the
        // caller.
        val result = remoteRepository.uploadItemToAccum(itemToAccum)
        localRepository.getUser()?.apply {
            if(clientType == CodeConstants.secondCode){
                val newRecord = "\n${DateTimePickers.currentTimestamp()} - Item ${itemToAccum.itemId} to Storage Location ${itemToAccum.accum} $result"
                localRepository.updateHistory(newRecord)
            } else {
                val newRecord = "\n${DateTimePickers.currentTimestamp()} - Item ${itemToAccum.itemId} to Accumulation Area ${itemToAccum.accum} $result"
                localRepository.updateHistory(newRecord)
            }
        }
        return result
    }

    suspend fun deleteItem(itemToAccum: ItemToAccum){
        itemToAccumDao.delete(itemToAccum)
        localRepository.getUser()?.apply {
            if(clientType == CodeConstants.secondCode){
                val newRecord = "\n${DateTimePickers.currentTimestamp()} - Deleted Item ${itemToAccum.itemId} to Storage Location ${itemToAccum.accum}"
                localRepository.updateHistory(newRecord)
            } else {
                val newRecord = "\n${DateTimePickers.currentTimestamp()} - Deleted Item ${itemToAccum.itemId} to Accumulation Area ${itemToAccum.accum}"
                localRepository.updateHistory(newRecord)
            }
        }
    }
}
