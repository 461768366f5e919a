/*
 * Wraps the drum-to-location DAO and two repositories so that each local save or delete, and each
 * upload, of a drum placement also appends a timestamped line naming drum and location to the
 * history. The bulk upload reads the whole local list and sends each entry through the
 * single-entry upload, so each one gets its own history line.
 */
package app.waste.sync

import androidx.lifecycle.LiveData
import app.di.DateTimePickers
import com.talnelin.waste.model.dao.DrumToLocationDao
import com.talnelin.waste.model.entity.DrumToLocation
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

class DrumToLocationSync(
    private val dao: DrumToLocationDao,
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository
) {
    /**
     * Created once at construction, so every observer shares this one LiveData from the DAO.
     */
    val liveDrums: LiveData<List<DrumToLocation>> = dao.getLive()

    // Removes the entry without writing to the history log.
    suspend fun delete(location: DrumToLocation) {
        dao.delete(location)
    }

    suspend fun saveDrumLocation(location: DrumToLocation) {
        dao.insert(location)
        // Each message starts with a newline, so entries added one after another stay on separate
        // lines.
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Saved Drum ${location.drumId} to Location ${location.location}")
    }

    suspend fun uploadDrumLocation(location: DrumToLocation): String {
        val result = remoteRepository.uploadDrumToLocation(location)
        // The remote result string is logged verbatim after drum and location, then returned to
        // the caller.
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Drum ${location.drumId} to Location ${location.location} $result")
        return result
    }

    suspend fun deleteDrum(location: DrumToLocation) {
        dao.delete(location)
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Deleted Drum ${location.drumId} to Location ${location.location}")
    }

    suspend fun uploadAllDrumLocations() {
        val all = dao.getList()
        // Uploads run one after another; this loop leaves the local entries in the DAO.
        all.forEach { uploadDrumLocation(it) }
    }

    suspend fun findDrumById(id: String): DrumToLocation? = dao.getById(id)
}
