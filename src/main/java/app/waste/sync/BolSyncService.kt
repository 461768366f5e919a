/*
 * Reads Bol records from the local DAO and has the remote repository download them. The same
 * stock-search flag and value pick between a filtered and an unfiltered path in both directions;
 * with the flag off, the remote call is sent an empty string.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.BolDao
import com.talnelin.waste.model.entity.Bol
import com.talnelin.waste.repository.RemoteRepository

class BolSyncService(
    private val bolDao: BolDao,
    private val remoteRepository: RemoteRepository,
) {

    suspend fun downloadBol(isStockSearch: Boolean, searchValue: String): String {
        return if (isStockSearch) {
            remoteRepository.downloadBol(searchValue)
        } else {
            remoteRepository.downloadBol("")
        }
    }

    suspend fun getBols(): MutableList<Bol> {
        return bolDao.getList()
    }

    suspend fun searchBols(user: String): MutableList<Bol> {
        // Wraps the value in percent signs, e.g. "ab" becomes "%ab%", before it reaches
        // getListFiltered.
        val filter = "%${user}%"
        return bolDao.getListFiltered(filter)
    }

    suspend fun findBols(isStockSearch: Boolean, searchValue: String): MutableList<Bol> {
        // An empty value falls through to the full list even when stock search is on.
        if (isStockSearch && searchValue.isNotEmpty()) {
            return searchBols(searchValue)
        }
        return getBols()
    }
}
