/*
 * Refreshes manifest items for a project manager by clearing the local item table through
 * DeleteDao, then starting the remote download. Stored items are read back through the item DAO.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.DeleteDao
import com.talnelin.waste.model.dao.ManifestItemDao
import com.talnelin.waste.model.entity.ManifestItem
import com.talnelin.waste.repository.RemoteRepository

class ManifestItemSync constructor(
    private val manifestItemDao: ManifestItemDao,
    private val deleteDao: DeleteDao,
    private val remoteRepository: RemoteRepository
) {

    suspend fun deleteManifestItems() {
        deleteDao.deleteManifestItems()
    }

    suspend fun syncManifestItems(projectManager: String): String {
        // The delete always runs before the download and is not rolled back here if the download
        // throws.
        deleteManifestItems()
        return remoteRepository.downloadManifestItems(projectManager)
    }

    suspend fun getManifestItems(): List<ManifestItem> = manifestItemDao.getList()
}
