package app.waste.sync

import com.talnelin.waste.model.dao.HandlingCodesDao
import com.talnelin.waste.model.entity.HandlingCode
import com.talnelin.waste.repository.RemoteRepository

/**
 * Handling codes: the reference-data pattern of its siblings.
 */
class HandlingCodeUseCase(
    private val handlingCodesDao: HandlingCodesDao,
    private val remoteRepository: RemoteRepository
) {
    /**
     * When isFilter is false the filter is dropped and an empty string is sent.
     */
    suspend fun downloadHandlingCodes(isFilter: Boolean, filter: String): String =
        remoteRepository.downloadHandlingCodes(if (isFilter) filter else "")

    /**
     * Searches only when isFilter is true and the filter is non-empty; otherwise returns every row.
     */
    suspend fun getFilteredHandlingCodes(isFilter: Boolean, filter: String): List<HandlingCode> =
        if (isFilter && filter.isNotEmpty()) handlingCodesDao.getListFiltered("%$filter%") else handlingCodesDao.getList()
}
