/*
 * Exposes a remote container-type download, passing its String result back as is, and a read of
 * the container types held by the local DAO.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.ContainerTypeDao
import com.talnelin.waste.model.entity.ContainerType
import com.talnelin.waste.repository.RemoteRepository

class ContainerTypeSync constructor(
    private val containerTypeDao: ContainerTypeDao,
    private val remoteRepository: RemoteRepository
) {

    suspend fun downloadContainerTypes(): String = remoteRepository.downloadContainerTypes()

    suspend fun getContainerTypes(): List<ContainerType> = containerTypeDao.getList()
}
