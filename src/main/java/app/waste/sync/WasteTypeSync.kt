/*
 * Offers a remote waste-type download, returning its String result untouched, and a read of the
 * waste types stored in the local DAO.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.WasteTypeDao
import com.talnelin.waste.model.entity.WasteType
import com.talnelin.waste.repository.RemoteRepository

class WasteTypeSync constructor(
    private val wasteTypeDao: WasteTypeDao,
    private val remoteRepository: RemoteRepository
) {

    suspend fun downloadWasteTypes(): String = remoteRepository.downloadWasteTypes()

    suspend fun getWasteTypes(): List<WasteType> = wasteTypeDao.getList()
}
