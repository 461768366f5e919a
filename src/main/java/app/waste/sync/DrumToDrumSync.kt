/*
 * Keeps drum-to-drum records in a local DAO and sends them through the remote repository, writing
 * a timestamped line to the local history for saves, logged deletes and each upload. Single
 * uploads return the remote result string after logging it. Batch uploads read the DAO list and
 * upload records one by one through the single-record methods.
 */
package app.waste.sync

import androidx.lifecycle.LiveData
import app.di.DateTimePickers
import com.talnelin.waste.model.dao.DrumToDrumDao
import com.talnelin.waste.model.entity.DrumToDrum
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

class DrumToDrumSync(
    private val dao: DrumToDrumDao,
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository
) {

    val liveDrums: LiveData<List<DrumToDrum>> = dao.getLive()

    suspend fun saveDrum(drum: DrumToDrum) {
        dao.insert(drum)
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Saved Drum ${drum.drumId} to Drum ${drum.destinationDrum}")
    }

    suspend fun deleteDrum(drum: DrumToDrum) {
        dao.delete(drum)
    }

    /**
     * Same delete as deleteDrum, but also writes a history line.
     */
    suspend fun deleteDrumWithHistory(drum: DrumToDrum) {
        dao.delete(drum)
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Deleted Drum ${drum.drumId} to Drum ${drum.destinationDrum}")
    }

    suspend fun findById(id: String): DrumToDrum? {
        return dao.getById(id)
    }

    suspend fun findByFullId(fullId: String): DrumToDrum? {
        return dao.getByFullId(fullId)
    }

    suspend fun loadAll(): List<DrumToDrum> {
        // Both a null list and null entries are dropped, so callers get an empty list rather than
        // null.
        return dao.getListNullable().orEmpty().filterNotNull()
    }

    suspend fun loadByDestination(destination: String): List<DrumToDrum> {
        return dao.getListByDestinationDrum(destination).orEmpty()
    }

    suspend fun uploadDrum(drum: DrumToDrum): String {
        val result = remoteRepository.uploadDrumToDrum(drum)
        // The result string is logged whatever it says; if the upload throws, no history line is
        // written.
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Drum ${drum.drumId} to Drum ${drum.destinationDrum} $result")
        return result
    }

    suspend fun uploadDrumWithoutOverwrite(drum: DrumToDrum): String {
        val result = remoteRepository.uploadDrumToDrumWO(drum)
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Drum ${drum.drumId} to Drum ${drum.destinationDrum} $result")
        return result
    }

    suspend fun uploadAll() {
        val drums = dao.getList().orEmpty()
        if (drums.isEmpty()) return
        for (drum in drums) {
            // Uploads run one after another, so an exception stops the remaining records.
            uploadDrum(drum)
        }
    }

    suspend fun uploadAllWithoutOverwrite() {
        val drums = dao.getList().orEmpty()
        if (drums.isEmpty()) return
        for (drum in drums) {
            uploadDrumWithoutOverwrite(drum)
        }
    }
}
