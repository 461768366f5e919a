/*
 * Reads pack types from the local DAO and triggers a remote download that takes no query,
 * returning the repository's string result.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.PackTypeDao
import com.talnelin.waste.model.entity.PackType
import com.talnelin.waste.repository.RemoteRepository

class PackTypeSync(
    private val packTypeDao: PackTypeDao,
    private val remoteRepository: RemoteRepository,
) {
    suspend fun getPackTypes(): List<PackType> = packTypeDao.getList()

    suspend fun downloadPackTypes(): String = remoteRepository.downloadPackTypes()
}
