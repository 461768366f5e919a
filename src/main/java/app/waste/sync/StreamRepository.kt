package app.waste.sync

import com.talnelin.waste.model.dao.StreamDao
import com.talnelin.waste.model.entity.Stream
import com.talnelin.waste.repository.RemoteRepository

/**
 * Waste streams: the reference-data pattern of its siblings.
 */
class StreamRepository(
    private val streamDao: StreamDao,
    private val remoteRepository: RemoteRepository
) {
    /**
     * When isFilter is false the filter is dropped and an empty string is sent.
     */
    suspend fun downloadStreams(isFilter: Boolean, filter: String): String =
        remoteRepository.downloadStreams(if (isFilter) filter else "")

    /**
     * Searches only when isFilter is true and the filter is non-empty; otherwise returns every row.
     */
    suspend fun getFilteredStreams(isFilter: Boolean, filter: String): List<Stream> =
        if (isFilter && filter.isNotEmpty()) streamDao.getListFiltered("%$filter%") else streamDao.getList()
}
