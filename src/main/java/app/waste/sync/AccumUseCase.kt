package app.waste.sync

import com.talnelin.waste.model.dao.AccumDao
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.repository.RemoteRepository

/**
 * Accumulation areas: the reference-data pattern of its siblings. The screens read the local list
 * under several names (getAccums, getFilteredAccums, searchAccums, fetchAccums, loadAccums); all
 * are the same read.
 */
class AccumUseCase(
    private val dao: AccumDao,
    private val remoteRepository: RemoteRepository
) {
    /**
     * When isFilter is false the filter is dropped and an empty string is sent.
     */
    suspend fun downloadAccums(isFilter: Boolean, filter: String): String =
        remoteRepository.downloadAccums(if (isFilter) filter else "")

    /**
     * Searches only when isFilter is true and the filter is non-empty; otherwise returns every area.
     */
    suspend fun getFilteredAccums(isFilter: Boolean, filter: String): List<Accum> =
        if (isFilter && filter.isNotEmpty()) dao.getListFiltered("%$filter%") else dao.getList()

    suspend fun getAccums(isFilter: Boolean, filter: String): List<Accum> = getFilteredAccums(isFilter, filter)

    suspend fun searchAccums(isFilter: Boolean, filter: String): List<Accum> = getFilteredAccums(isFilter, filter)

    suspend fun fetchAccums(isFilter: Boolean, filter: String): List<Accum> = getFilteredAccums(isFilter, filter)

    suspend fun loadAccums(isFilter: Boolean, filter: String): List<Accum> = getFilteredAccums(isFilter, filter)
}
