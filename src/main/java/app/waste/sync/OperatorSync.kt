/*
 * Serves operators from the local DAO with a substring search, and triggers remote operator
 * downloads narrowed by an optional query.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.OperatorDao
import com.talnelin.waste.model.entity.Operator
import com.talnelin.waste.repository.RemoteRepository

class OperatorSync(
    private val operatorDao: OperatorDao,
    private val remoteRepository: RemoteRepository,
) {
    suspend fun getOperators(): List<Operator> = operatorDao.getList()

    suspend fun downloadOperators(isSearch: Boolean, query: String): String {
        return if (isSearch) {
            remoteRepository.downloadOperators(query)
        } else {
            remoteRepository.downloadOperators("")
        }
    }

    /**
     * The query gets % on both sides, so "ab" is passed as "%ab%".
     */
    suspend fun searchOperators(query: String): List<Operator> = operatorDao.getListFiltered("%$query%")

    suspend fun getFilteredOperators(isSearch: Boolean, query: String): List<Operator> {
        // With isSearch true but an empty query, every stored operator is returned.
        return if (isSearch && query.isNotEmpty()) {
            searchOperators(query)
        } else {
            getOperators()
        }
    }
}
