/*
 * Wraps distance access: local rows come from the DAO, and remote distance data comes from the
 * repository as a raw string.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.DistanceDao
import com.talnelin.waste.model.entity.Distance
import com.talnelin.waste.repository.RemoteRepository

class DistanceSync(
    private val distanceDao: DistanceDao,
    private val remoteRepository: RemoteRepository
) {

    suspend fun getDistances() : List<Distance>
    {
        return distanceDao.getList()
    }

    /**
     * Passes rq and rt to the remote repository unchanged and returns its string result.
     */
    suspend fun downloadDistance(rq: String, rt: String) : String
    {
        return remoteRepository.downloadDistance(rq, rt)
    }

}
