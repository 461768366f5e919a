package app.waste.sync

import androidx.lifecycle.LiveData
import app.di.DateTimePickers
import com.talnelin.waste.model.dao.ManifestStagingDao
import com.talnelin.waste.model.entity.ManifestStaging
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

/**
 * Sync facade for the Manifest -> Staging stage.
 * Encapsulates offline-save / remote-upload / submit-all / delete and the
 * remote staging info lookup.
 */
class ManifestStagingSync constructor(
    private val manifestStagingDao: ManifestStagingDao,
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository
) {

    /**
     * Fetched once at construction, so every getLiveStaging caller observes the same LiveData
     * instance.
     */
    private val liveStaging = manifestStagingDao.getLive()

    suspend fun deleteStaging(staging: ManifestStaging) {
        manifestStagingDao.delete(staging)
    }

    suspend fun getStagingById(id: String): ManifestStaging? = manifestStagingDao.getById(id)

    suspend fun getDrumsNotSubmitted(sessionId: String, shipTag: String): List<ManifestStaging> =
        manifestStagingDao.getDrumsNotSubmittedBySessionAndShipTag(sessionId, shipTag)

    suspend fun getAllStaging(): List<ManifestStaging> = manifestStagingDao.getList()

    suspend fun getRemoteStagingInfo(projectManager: String): List<String> =
        remoteRepository.getSandiaManifestStagingInfo(projectManager)

    fun getLiveStaging(): LiveData<List<ManifestStaging>> = liveStaging

    /**
     * Saves a manifest staging record to the local offline table.
     */
    suspend fun saveStaging(staging: ManifestStaging) {
        // Insert runs first, so the history note is written only if the insert does not throw.
        manifestStagingDao.insert(staging)
        val history = "\n" + DateTimePickers.currentTimestamp() +
            " - Saved Manifest Staging Drum ${staging.drum} Ship Tag ${staging.shipTag}"
        localRepository.updateHistory(history)
    }

    /**
     * Iterates all offline staging records and uploads them one by one.
     */
    suspend fun submitAllStaging() {
        val allStaging = manifestStagingDao.getList()
        // Uploads run one after another; an exception stops the loop, and nothing is deleted
        // locally here.
        for (staging in allStaging) {
            uploadStaging(staging)
        }
    }

    /**
     * Uploads a single staging record, appends a history note with the
     * upload result and returns the server response.
     */
    suspend fun uploadStaging(staging: ManifestStaging): List<String> {
        val result = remoteRepository.uploadManifestStaging(staging)
        // A response of at most two entries is logged by its first element; an empty response
        // throws here.
        val message = if (result.size <= 2) result[0] else "Successfully uploaded"
        val history = "\n" + DateTimePickers.currentTimestamp() +
            " - Manifest Staging ${staging.drum} Ship Tag ${staging.shipTag} $message"
        localRepository.updateHistory(history)
        // The raw server response is returned so callers can act on more than the logged message.
        return result
    }

    /**
     * Removes a manifest staging record from the local table.
     */
    suspend fun removeStaging(staging: ManifestStaging) {
        manifestStagingDao.delete(staging)
        val history = "\n" + DateTimePickers.currentTimestamp() +
            " - Deleted Manifest Staging Drum ${staging.drum} to Ship Tag ${staging.shipTag}"
        localRepository.updateHistory(history)
    }
}
