/*
 * Holds location data: downloads by name from the remote repository, plus local lists, searches
 * and name-to-id lookups from the DAO.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.LocationDao
import com.talnelin.waste.model.entity.Location
import com.talnelin.waste.repository.RemoteRepository

class LocationRepository(
    private val dao: LocationDao,
    private val remoteRepository: RemoteRepository
) {
    suspend fun downloadLocations(name: String): String {
        // The name is always forwarded, with no flag deciding whether to filter.
        return remoteRepository.downloadLocations(name)
    }

    suspend fun getAllLocations(): List<Location> = dao.getList()

    suspend fun searchLocations(query: String): List<Location> = dao.getListFiltered("%${query}%")

    /**
     * Filters only when isFilter is true and query is non-empty; query "lab" is then searched as
     * "%lab%".
     */
    suspend fun getLocations(isFilter: Boolean, query: String): List<Location> =
        if (isFilter && query.isNotEmpty()) searchLocations(query) else getAllLocations()

    /**
     * Returns an empty string when no location has that name.
     */
    suspend fun getLocationIdByName(name: String): String = dao.getIdByLocationName(name) ?: ""
}
