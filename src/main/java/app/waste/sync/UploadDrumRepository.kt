/*
 * Looks up upload drum records by id from one of two DAOs, each returning its own entity type;
 * nothing here touches the remote side.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.SandiaUploadDrumDao
import com.talnelin.waste.model.dao.UploadDrumDao
import com.talnelin.waste.model.entity.UploadDrum
import com.talnelin.waste.model.entity.UploadSandiaDrum

class UploadDrumRepository(
    private val dao: UploadDrumDao,
    private val sandiaDao: SandiaUploadDrumDao
) {
    suspend fun getUploadDrumById(id: String): UploadDrum = dao.getById(id)

    /**
     * Reads from the second DAO and returns UploadSandiaDrum rather than UploadDrum.
     */
    suspend fun getSandiaUploadDrumById(id: String): UploadSandiaDrum = sandiaDao.getById(id)
}
