/*
 * Handles receive-drum records, each tied to an accumulation area, using the same steps as the
 * drum-to-B.O.L repository: the DAO stores them, the remote repository uploads them and a dated
 * history line records each save, upload and history-writing delete. Unlike that repository, it
 * has no bulk upload. Instead it offers queries for every record and for the records of one
 * manifest.
 */
package app.waste.sync

import androidx.lifecycle.LiveData
import app.di.DateTimePickers
import com.talnelin.waste.model.dao.ReceiveToDrumDao
import com.talnelin.waste.model.entity.ReceiveToDrum
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

class ReceiveToDrumRepository (
    private val dao: ReceiveToDrumDao,
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository
) {
    val allReceiveDrums: LiveData<List<ReceiveToDrum>> = dao.getLive()

    suspend fun saveReceiveDrum(drum: ReceiveToDrum) {
        dao.insert(drum)
        localRepository.updateHistory("\n${DateTimePickers.currentDate()} - Saved Receive Drum ${drum.drumId} to Accumulation Area ${drum.accum}")
    }

    suspend fun uploadReceiveDrum(drum: ReceiveToDrum): String {
        val result = remoteRepository.uploadReceiveToDrum(drum)
        // The remote result is added to the end of the history line and then returned, so the
        // caller and the history show the same outcome.
        localRepository.updateHistory("\n${DateTimePickers.currentDate()} - Receive Drum ${drum.drumId} to Accumulation Area ${drum.accum} $result")
        return result
    }

    // Deletes without writing a history entry
    suspend fun deleteReceiveDrum(drum: ReceiveToDrum) {
        dao.delete(drum)
    }

    suspend fun removeReceiveDrum(drum: ReceiveToDrum) {
        dao.delete(drum)
        localRepository.updateHistory("\n${DateTimePickers.currentDate()} - Deleted Receive Drum ${drum.drumId} to Accumulation Area ${drum.accum}")
    }

    /**
     * The return type is non-null, so this expects the DAO to find a row for the id.
     */
    suspend fun getReceiveDrumById(id: String): ReceiveToDrum {
        return dao.getById(id)
    }

    suspend fun getReceiveDrumList(): List<ReceiveToDrum>{
        // When the DAO returns null, callers receive an empty list instead.
        return dao.getListNullable().orEmpty()
    }

    suspend fun getReceiveDrumsByManifest(manifest: String): List<ReceiveToDrum> {
        return dao.getListByManifest(manifest)
    }
}
