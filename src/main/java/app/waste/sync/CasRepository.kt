/*
 * Pairs a Cas DAO for local reads with the remote repository for downloads, and uses the same all
 * and query flags to choose between full and filtered results.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.CasDao
import com.talnelin.waste.model.entity.Cas
import com.talnelin.waste.repository.RemoteRepository

class CasRepository(
    private val dao: CasDao,
    private val remoteRepository: RemoteRepository
) {
    suspend fun downloadCas(all: Boolean, query: String): String {
        // The query reaches the remote call only when all is true; otherwise an empty string is
        // sent instead.
        return if (all) remoteRepository.downloadCas(query) else remoteRepository.downloadCas("")
    }

    suspend fun getAllCas(): List<Cas> = dao.getList()

    /**
     * Wraps the query in percent signs, so "ace" is passed to the DAO as "%ace%".
     */
    suspend fun searchCas(query: String): List<Cas> = dao.getListFiltered("%${query}%")

    /**
     * Searches only when all is true and query is non-empty, so all=true with query "" still
     * returns the full list.
     */
    suspend fun getCasFiltered(all: Boolean, query: String): List<Cas> =
        if (all && query.isNotEmpty()) searchCas(query) else getAllCas()
}
