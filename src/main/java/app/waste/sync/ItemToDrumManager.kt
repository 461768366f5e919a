/*
 * Stores item-to-drum links in a local DAO, uploads them through the remote repository, and
 * appends a timestamped line to the local history after saves, uploads and removals.
 */
package app.waste.sync

import androidx.lifecycle.LiveData
import app.di.DateTimePickers
import com.talnelin.waste.model.dao.ItemToDrumDao
import com.talnelin.waste.model.entity.ItemToDrum
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

class ItemToDrumManager(
    private val dao: ItemToDrumDao,
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository
) {
    suspend fun getAllItems(): List<ItemToDrum> = dao.getList()

    suspend fun getItemById(id: String): ItemToDrum = dao.getById(id)

    /**
     * Created once when the manager is built, so every reader of this property gets the same
     * LiveData instance.
     */
    val liveItems: LiveData<List<ItemToDrum>> = dao.getLive()

    suspend fun saveItem(item: ItemToDrum) {
        dao.insert(item)
        // Written only after the insert returns, as a newline, the timestamp and a text such as "
        // - Saved Item 5 to Drum 9".
        localRepository.updateHistory("\n" + DateTimePickers.currentTimestamp() + " - Saved Item ${item.itemId} to Drum ${item.drumId}")
    }

    /**
     * Uploads run one after another; an exception from one upload ends the loop and leaves later
     * items unsent, and uploaded rows stay in the DAO.
     */
    suspend fun uploadAllItems() {
        val allItems = dao.getList()
        if (allItems.isEmpty()) return
        allItems.forEach { item -> uploadItem(item) }
    }

    suspend fun uploadItem(item: ItemToDrum): String {
        val response = remoteRepository.uploadItemToDrum(item)
        // The remote response text is appended to the log line and also returned to the caller.
        localRepository.updateHistory("\n" + DateTimePickers.currentTimestamp() + " - Item ${item.itemId} to Drum ${item.drumId} " + response)
        return response
    }

    suspend fun removeItem(item: ItemToDrum) {
        dao.delete(item)
        localRepository.updateHistory("\n" + DateTimePickers.currentTimestamp() + " - Deleted Item ${item.itemId} to Drum ${item.drumId}")
    }

    suspend fun deleteItem(item: ItemToDrum) {
        // Unlike removeItem, this deletes without writing a history line.
        dao.delete(item)
    }
}
