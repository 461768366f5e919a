/*
 * Refreshes manifest drums for a project manager by clearing the local drum table through
 * DeleteDao, then starting the remote download. Stored drums are read back through the drum DAO.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.DeleteDao
import com.talnelin.waste.model.dao.ManifestDrumDao
import com.talnelin.waste.model.entity.ManifestDrum
import com.talnelin.waste.repository.RemoteRepository

class ManifestDrumSync constructor(
    private val manifestDrumDao: ManifestDrumDao,
    private val deleteDao: DeleteDao,
    private val remoteRepository: RemoteRepository
) {

    suspend fun deleteManifestDrums() {
        deleteDao.deleteManifestDrums()
    }

    suspend fun syncManifestDrums(projectManager: String): String {
        // The delete always runs before the download and is not rolled back here if the download
        // throws.
        deleteManifestDrums()
        return remoteRepository.downloadManifestDrums(projectManager)
    }

    suspend fun getManifestDrums(): List<ManifestDrum> = manifestDrumDao.getList()
}
