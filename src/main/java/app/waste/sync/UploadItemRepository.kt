/*
 * Looks up upload item records by id from one of two DAOs, each returning its own entity type;
 * nothing here touches the remote side.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.SandiaUploadItemDao
import com.talnelin.waste.model.dao.UploadItemDao
import com.talnelin.waste.model.entity.UploadItem
import com.talnelin.waste.model.entity.UploadItemSandia

class UploadItemRepository(
    private val dao: UploadItemDao,
    private val sandiaDao: SandiaUploadItemDao
) {
    suspend fun getUploadItemById(id: String): UploadItem = dao.getById(id)

    /**
     * Reads from the second DAO and returns UploadItemSandia rather than UploadItem.
     */
    suspend fun getSandiaUploadItemById(id: String): UploadItemSandia = sandiaDao.getById(id)
}
