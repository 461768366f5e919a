/*
 * Serves drum sizes from the local DAO with a substring search, and triggers remote downloads that
 * take an optional query.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.DrumSizeDao
import com.talnelin.waste.model.entity.DrumSize
import com.talnelin.waste.repository.RemoteRepository

class DrumSizeSync(
    private val drumSizeDao: DrumSizeDao,
    private val remoteRepository: RemoteRepository,
) {
    suspend fun getDrumSizes(): List<DrumSize> = drumSizeDao.getList()

    suspend fun downloadDrumSizes(isSearch: Boolean, query: String): String {
        return if (isSearch) {
            remoteRepository.downloadDrumSize(query)
        } else {
            remoteRepository.downloadDrumSize("")
        }
    }

    /**
     * Wraps the query in % wildcards, so "55" becomes "%55%" and matches sizes containing it.
     */
    suspend fun searchDrumSizes(query: String): List<DrumSize> = drumSizeDao.getListFiltered("%$query%")

    suspend fun getFilteredDrumSizes(isSearch: Boolean, query: String): List<DrumSize> {
        // An empty query falls back to the full list even when isSearch is true.
        return if (isSearch && query.isNotEmpty()) {
            searchDrumSizes(query)
        } else {
            getDrumSizes()
        }
    }
}
