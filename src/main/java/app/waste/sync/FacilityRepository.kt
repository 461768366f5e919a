package app.waste.sync

import com.talnelin.waste.model.dao.FacilityDao
import com.talnelin.waste.model.entity.Facility
import com.talnelin.waste.repository.RemoteRepository

/**
 * Facilities: the reference-data pattern of its siblings.
 */
class FacilityRepository(
    private val containerSiteDao: FacilityDao,
    private val remoteRepository: RemoteRepository
) {
    /**
     * When isFilter is false the filter is dropped and an empty string is sent.
     */
    suspend fun downloadFacilities(isFilter: Boolean, filter: String): String =
        remoteRepository.downloadFacilities(if (isFilter) filter else "")

    /**
     * Searches only when isFilter is true and the filter is non-empty; otherwise returns every row.
     */
    suspend fun getFilteredFacilities(isFilter: Boolean, filter: String): List<Facility> =
        if (isFilter && filter.isNotEmpty()) containerSiteDao.getListFiltered("%$filter%") else containerSiteDao.getList()
}
