/*
 * Reads drum items from the local DAO and asks the remote repository to download them, optionally
 * narrowed by a query.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.DrumItemDao
import com.talnelin.waste.model.entity.DrumItem
import com.talnelin.waste.repository.RemoteRepository

class DrumItemSync(
    private val drumItemDao: DrumItemDao,
    private val remoteRepository: RemoteRepository,
) {
    suspend fun getDrumItems(): List<DrumItem> = drumItemDao.getList()

    suspend fun downloadDrumItems(isSearch: Boolean, query: String): String {
        return if (isSearch) {
            remoteRepository.downloadDrumItemSandia(query)
        } else {
            // Without search the query is ignored and an empty string is sent.
            remoteRepository.downloadDrumItemSandia("")
        }
    }
}
