/*
 * Passes unit downloads to the remote repository, returning its result string, and reads the
 * stored unit list from the local DAO; the two calls share no state.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.UnitDao
import com.talnelin.waste.model.entity.Unit
import com.talnelin.waste.repository.RemoteRepository

class UnitSyncService(
    private val unitDao: UnitDao,
    private val remoteRepository: RemoteRepository,
) {

    suspend fun fetchUnits(): String {
        return remoteRepository.downloadUnits()
    }

    suspend fun getUnits(): List<Unit> {
        return unitDao.getList()
    }
}
