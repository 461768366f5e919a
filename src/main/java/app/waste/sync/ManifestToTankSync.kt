/*
 * Stores and removes manifest-to-tank links through the DAO and uploads them through the remote
 * repository, logging most of these actions in the local repository's history. Each history entry
 * begins with a newline and the current timestamp. The LiveData list is obtained once at
 * construction, and the same instance is returned to every observer.
 */
package app.waste.sync

import androidx.lifecycle.LiveData
import app.di.DateTimePickers
import com.talnelin.waste.model.dao.ManifestToTankDao
import com.talnelin.waste.model.entity.ManifestToTank
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

class ManifestToTankSync(
    private val manifestToTankDao: ManifestToTankDao,
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository
    ) {

    private val manifestToTankLive: LiveData<List<ManifestToTank>> = manifestToTankDao.getLive()
    suspend fun saveManifestToTank(manifestToTank: ManifestToTank)
    {
        manifestToTankDao.insert(manifestToTank)
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Saved Manifest ${manifestToTank.manifest} to Tank ${manifestToTank.tank}")

    }

    suspend fun findManifestToTankById(id: String) : ManifestToTank
    {
        return manifestToTankDao.getById(id)
    }

    suspend fun removeManifestToTank(manifestToTank: ManifestToTank)
    {
        manifestToTankDao.delete(manifestToTank)
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Deleted Manifest ${manifestToTank.manifest} to Tank ${manifestToTank.tank}")

    }

    /**
     * Performs the same delete as removeManifestToTank but writes no history entry.
     */
    suspend fun deleteManifestToTank(manifestToTank: ManifestToTank)
    {
        manifestToTankDao.delete(manifestToTank)
    }

    fun getLiveManifestToTanks(): LiveData<List<ManifestToTank>>
    {
        return manifestToTankLive
    }

    suspend fun uploadAllManifestToTanks()
    {
        val mtts = manifestToTankDao.getList()
        if (mtts.isEmpty()) return
        // Uploads run one after another. Each result is logged but not collected, and this method
        // deletes no rows after an upload.
        for (mtt in mtts)
        {
            uploadManifestToTank(mtt)
        }
    }

    suspend fun uploadManifestToTank(manifestToTank: ManifestToTank) : String
    {
        val result = remoteRepository.uploadManifestToTank(manifestToTank)
        // Logs the remote result text after the manifest and tank, then returns that text to the
        // caller.
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Manifest ${manifestToTank.manifest} to Tank ${manifestToTank.tank} $result")
        return result
    }



}
