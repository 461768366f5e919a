/*
 * Reads states from the local DAO and triggers a remote download of physical states, returning the
 * repository's string result.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.StateDao
import com.talnelin.waste.model.entity.State
import com.talnelin.waste.repository.RemoteRepository

class StateSync(
    private val stateDao: StateDao,
    private val remoteRepository: RemoteRepository,
) {
    suspend fun getStates(): List<State> = stateDao.getList()

    suspend fun downloadStates(): String = remoteRepository.downloadPhysicalStates()
}
