/*
 * Downloads site data through RemoteRepository and reads the stored site list from SandiaSiteDao,
 * with no logic of its own between the two.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.SandiaSiteDao
import com.talnelin.waste.model.entity.SandiaSite
import com.talnelin.waste.repository.RemoteRepository

class SiteRepository(private val siteDao: SandiaSiteDao, private val remoteRepository: RemoteRepository) {

    suspend fun downloadSites(): String {
        return remoteRepository.downloadSandiaSites()
    }

    suspend fun loadSites(): List<SandiaSite> {
        return siteDao.getList()
    }
}
