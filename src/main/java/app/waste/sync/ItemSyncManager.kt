/*
 * Keeps two parallel item stores in step, one for general items and one for Sandia items, each
 * with a local catalogue DAO and an upload-queue DAO. Searches read only the local catalogue,
 * while downloadItems picks the remote endpoint from the current user's client type. The queues
 * are exposed as LiveData obtained once at construction. Saves, logged deletes and uploads append
 * a timestamped line to the history kept by localRepository, and batch uploads push every queued
 * row through the same per-item upload path.
 */
package app.waste.sync

import androidx.lifecycle.LiveData
import app.di.CodeConstants
import app.di.DateTimePickers
import com.talnelin.waste.model.dao.ItemDao
import com.talnelin.waste.model.dao.SandiaItemDao
import com.talnelin.waste.model.dao.SandiaUploadItemDao
import com.talnelin.waste.model.dao.UploadItemDao
import com.talnelin.waste.model.entity.Item
import com.talnelin.waste.model.entity.SandiaItem
import com.talnelin.waste.model.entity.UploadItem
import com.talnelin.waste.model.entity.UploadItemSandia
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

class ItemSyncManager(
    private val itemDao: ItemDao,
    private val uploadItemDao: UploadItemDao,
    private val sandiaItemDao: SandiaItemDao,
    private val sandiaUploadItemDao: SandiaUploadItemDao,
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository,

    private val userUseCase: CurrentUserRepository
) {

    // --- Upload queue state ---
    // The raw DB LiveData of the upload queues.
    private val uploadItems: LiveData<List<UploadItem>> = uploadItemDao.getLive()
    /**
     * Both LiveData values are fetched once here, so every caller of the getters observes the same
     * instance instead of a new query each time.
     */
    private val sandiaUploadItems: LiveData<List<UploadItemSandia>> = sandiaUploadItemDao.getLive()

    // --- Local DB Queries ---
    suspend fun getItems(): List<Item> = itemDao.getList()
    /**
     * The query is wrapped in % wildcards before it reaches the DAO, so "bin" is passed as
     * "%bin%".
     */
    suspend fun getFilteredItems(query: String): List<Item> = itemDao.getListFiltered("%$query%")

    suspend fun getSandiaItems(): List<SandiaItem> = sandiaItemDao.getList()
    suspend fun getFilteredSandiaItems(query: String): List<SandiaItem> =
        sandiaItemDao.getListFiltered("%$query%")

    // --- Logic: Search / Sync ---
    // Reads the local DB, filtered only when filtering is on and a query is given
    suspend fun searchItems(isFiltered: Boolean, query: String): List<Item> {
        // Both conditions are needed: with isFiltered true and an empty query, the full list is
        // returned, and with isFiltered false, any query text is ignored.
        return if (isFiltered && query.isNotEmpty()) {
            getFilteredItems(query)
        } else {
            getItems()
        }
    }

    suspend fun searchSandiaItems(isFiltered: Boolean, query: String): List<SandiaItem> {
        return if (isFiltered && query.isNotEmpty()) {
            getFilteredSandiaItems(query)
        } else {
            getSandiaItems()
        }
    }

    // Triggers the Remote Repository fetch based on Client Type
    suspend fun downloadItems(isFiltered: Boolean, query: String): String {
        // With no current user, this returns an empty string without calling the remote
        // repository.
        val currentUser = userUseCase.getCurrentUser() ?: return ""

        // Only the client type equal to secondCode uses the Sandia endpoint, and every other type
        // falls through to the general one. When isFiltered is false, an empty query replaces any
        // typed text.
        return if (currentUser.clientType == CodeConstants.secondCode) {
            // Sandia Client
            if (isFiltered) remoteRepository.downloadItemsSandia(query)
            else remoteRepository.downloadItemsSandia("")
        } else {
            // Other clients
            if (isFiltered) remoteRepository.downloadItems(query)
            else remoteRepository.downloadItems("")
        }
    }

    // --- Internal Upload Queue Management ---
    fun getUploadItems(): LiveData<List<UploadItem>> = uploadItems
    fun getSandiaUploadItems(): LiveData<List<UploadItemSandia>> = sandiaUploadItems

    /**
     * Unlike deleteAndLogUploadItem, this removes the queued row without writing a history line.
     */
    suspend fun deleteUploadItem(item: UploadItem) {
        uploadItemDao.delete(item)
    }

    suspend fun deleteUploadItemSandia(sandia: UploadItemSandia) {
        sandiaUploadItemDao.delete(sandia)
    }

    suspend fun saveAndLogUploadItem(item: UploadItem) {
        // The history line is written only after insert returns, so an insert that throws leaves
        // no "Saved" entry.
        uploadItemDao.insert(item)
        val text = "\n${DateTimePickers.currentTimestamp()} - Saved Item ${item.itemId}"
        localRepository.updateHistory(text)
    }

    suspend fun saveAndLogUploadItemSandia(sandia: UploadItemSandia) {
        sandiaUploadItemDao.insert(sandia)
        val text = "\n${DateTimePickers.currentTimestamp()} - Saved Item ${sandia.itemId}"
        localRepository.updateHistory(text)
    }

    suspend fun deleteAndLogUploadItem(item: UploadItem) {
        uploadItemDao.delete(item)
        val text = "\n${DateTimePickers.currentTimestamp()} - Deleted Item ${item.itemId}"
        localRepository.updateHistory(text)
    }

    suspend fun deleteAndLogUploadItemSandia(sandia: UploadItemSandia) {
        sandiaUploadItemDao.delete(sandia)
        val text = "\n${DateTimePickers.currentTimestamp()} - Deleted Item ${sandia.itemId}"
        localRepository.updateHistory(text)
    }

    // Single item lookups
    suspend fun getItemById(id: String): Item? = itemDao.getById(id)
    suspend fun getSandiaItemById(id: String): SandiaItem? = sandiaItemDao.getById(id)

    // --- Batch Logic ---

    suspend fun uploadAllItems() {
        val items = uploadItemDao.getList()
        // An empty queue returns before any remote call or history write.
        if (items.isEmpty()) return
        // Items are uploaded one at a time, each awaited in turn, and the result strings are
        // discarded. An exception from one upload stops the rest of the batch.
        for (item in items) uploadAndLogItem(item)
    }

    suspend fun uploadAllSandiaItems() {
        val items = sandiaUploadItemDao.getList()
        if (items.isEmpty()) return
        for (item in items) uploadAndLogItemSandia(item)
    }

    // Uploads via the remote repository, then logs the result to history
    suspend fun uploadAndLogItem(item: UploadItem): String {
        // The repository's result string is both appended to the history and returned, so the log
        // records whatever outcome text the remote call produced.
        val result = remoteRepository.uploadItem(item)
        val text = "\n${DateTimePickers.currentTimestamp()} - Item${item.itemId} $result"
        localRepository.updateHistory(text)
        return result
    }

    suspend fun uploadAndLogItemSandia(item: UploadItemSandia): String {
        val result = remoteRepository.uploadItemSandia(item)
        val text = "\n${DateTimePickers.currentTimestamp()} - Item ${item.itemId} $result"
        localRepository.updateHistory(text)
        return result
    }
}
