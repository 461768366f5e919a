/*
 * Serves chemical data: downloads come from the remote repository and lists from the local DAO,
 * with the same all and query flags choosing between full and filtered results.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.ChemicalDao
import com.talnelin.waste.model.entity.Chemical
import com.talnelin.waste.repository.RemoteRepository

class ChemicalRepository(
    private val dao: ChemicalDao,
    private val remoteRepository: RemoteRepository
) {
    suspend fun downloadChemicals(all: Boolean, query: String): String {
        // Without all, the query is dropped and an empty string goes to the remote call.
        return if (all) remoteRepository.downloadChemicals(query) else remoteRepository.downloadChemicals("")
    }

    suspend fun getAllChemicals(): List<Chemical> = dao.getList()

    /**
     * Wraps the query in percent signs, so "acid" is passed as "%acid%".
     */
    suspend fun searchChemicals(query: String): List<Chemical> = dao.getListFiltered("%${query}%")

    /**
     * With all=false and query "acid", every chemical is returned, because filtering needs both
     * conditions.
     */
    suspend fun getChemicals(all: Boolean, query: String): List<Chemical> =
        if (all && query.isNotEmpty()) searchChemicals(query) else getAllChemicals()
}
