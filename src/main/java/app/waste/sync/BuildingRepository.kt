/*
 * Wraps a building DAO and the remote repository: downloads go to the remote side, while listing
 * and name-to-id lookups read the local DAO.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.BuildingDao
import com.talnelin.waste.model.entity.Building
import com.talnelin.waste.repository.RemoteRepository

class BuildingRepository(
    private val dao: BuildingDao,
    private val remoteRepository: RemoteRepository
) {
    suspend fun downloadBuildings(all: Boolean = false, query: String = ""): String {
        // The remote call takes no filter, so both arguments are ignored
        return remoteRepository.downloadBuildings()
    }

    suspend fun getAllBuildings(): List<Building> = dao.getList()

    /**
     * A name with no matching building yields an empty string instead of null.
     */
    suspend fun getBuildingIdByName(name: String): String = dao.getIdByName(name) ?: ""
}
