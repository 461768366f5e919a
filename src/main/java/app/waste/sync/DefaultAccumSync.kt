/*
 * Wraps a remote download call and a DAO lookup of WODefaultAccum rows by id, with the lookup
 * gated by a setting flag.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.WODefaultAccumDao
import com.talnelin.waste.model.entity.WODefaultAccum
import com.talnelin.waste.repository.RemoteRepository

class DefaultAccumSync constructor(
    private val accumDao: WODefaultAccumDao,
    private val remoteRepository: RemoteRepository
) {

    suspend fun downloadDefaultAccum(): String = remoteRepository.downloadDefaultAccumWO()

    suspend fun getDefaultAccum(id: String): List<WODefaultAccum> {
        val list = accumDao.getList(id)
        // Only list[0] decides: if its isSettingOn is "1", every row is returned; a null or empty
        // list, or any other flag, gives emptyList.
        return if (!list.isNullOrEmpty() && list[0].isSettingOn == "1") list else emptyList()
    }
}
