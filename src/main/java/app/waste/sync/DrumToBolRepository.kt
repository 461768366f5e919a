/*
 * Stores drum-to-B.O.L records through the DAO, sends them to the remote repository and writes a
 * dated history entry for saves, uploads and history-writing deletes. The stored rows are exposed
 * as LiveData for observers. uploadAllDrums reads the stored list and runs uploadDrum on each
 * record. Uploaded rows are not deleted here.
 */
package app.waste.sync

import androidx.lifecycle.LiveData
import app.di.DateTimePickers
import com.talnelin.waste.model.dao.DrumToBolDao
import com.talnelin.waste.model.entity.DrumToBol
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

class DrumToBolRepository (
    private val dao: DrumToBolDao,
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository
) {
    val allDrums: LiveData<List<DrumToBol>> = dao.getLive()

    suspend fun saveDrum(drum: DrumToBol) {
        dao.insert(drum)
        // History entries take the form "\n<current date> - Saved Drum D1 to B.O.L B7".
        localRepository.updateHistory("\n${DateTimePickers.currentDate()} - Saved Drum ${drum.drumId} to B.O.L ${drum.bolId}")
    }

    suspend fun uploadDrum(drum: DrumToBol): String {
        val result = remoteRepository.uploadDrumToBol(drum)
        // The remote result string goes into the history line unchanged and is also returned to
        // the caller.
        localRepository.updateHistory("\n${DateTimePickers.currentDate()} - Drum ${drum.drumId} to B.O.L ${drum.bolId} $result")
        return result
    }

    suspend fun uploadAllDrums(){
        val drums = dao.getList()
        // With no stored drums, no remote call is made and no history is written.
        if(drums.isEmpty()) {
            return
        } else {
            drums.forEach {
                // Uploads run one at a time and each result is dropped, so an exception stops the
                // remaining uploads.
                uploadDrum(it)
            }
        }
    }

    // Deletes without writing a history entry
    suspend fun deleteDrum(drum: DrumToBol) {
        dao.delete(drum)
    }

    suspend fun removeDrum(drum: DrumToBol) {
        dao.delete(drum)
        localRepository.updateHistory("\n${DateTimePickers.currentDate()} - Deleted Drum ${drum.drumId} to B.O.L ${drum.bolId}")
    }

    /**
     * The nullable return means callers must handle an id that matches no row.
     */
    suspend fun getDrumById(id: String): DrumToBol? {
        return dao.getById(id)
    }

}
