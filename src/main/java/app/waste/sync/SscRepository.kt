package app.waste.sync

import com.talnelin.waste.model.dao.SscDao
import com.talnelin.waste.model.entity.Ssc
import com.talnelin.waste.repository.RemoteRepository

/**
 * SSC codes: the reference-data pattern of its siblings.
 */
class SscRepository(
    private val sscDao: SscDao,
    private val remoteRepository: RemoteRepository
) {
    /**
     * When isFilter is false the filter is dropped and an empty string is sent.
     */
    suspend fun downloadSscs(isFilter: Boolean, filter: String): String =
        remoteRepository.downloadSscs(if (isFilter) filter else "")

    /**
     * Searches only when isFilter is true and the filter is non-empty; otherwise returns every row.
     */
    suspend fun getFilteredSscs(isFilter: Boolean, filter: String): List<Ssc> =
        if (isFilter && filter.isNotEmpty()) sscDao.getListFiltered("%$filter%") else sscDao.getList()
}
