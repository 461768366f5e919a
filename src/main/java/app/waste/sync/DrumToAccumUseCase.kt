/*
 * Stores, lists, uploads and deletes drum-to-accumulation records through the DAO, and writes a
 * timestamped line to the local history after each save, upload and logged delete. Every history
 * line is worded by the current user's clientType: "Storage Location" when it equals
 * CodeConstants.secondCode, "Accumulation Area" otherwise. No line is written when there is no
 * user. processAll reads the stored list and passes each record through uploadDrum.
 */
package app.waste.sync

import androidx.lifecycle.LiveData
import app.di.CodeConstants
import app.di.DateTimePickers
import com.talnelin.waste.model.dao.DrumToAccumDao
import com.talnelin.waste.model.entity.DrumToAccum
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

class DrumToAccumUseCase(
    private val dao: DrumToAccumDao,
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository,
) {
    /**
     * Fetched once at construction, so every getLiveDrums caller observes the same LiveData
     * instance.
     */
    private val liveDrums: LiveData<List<DrumToAccum>> = dao.getLive()

    suspend fun saveDrum(drumToAccum: DrumToAccum) {
        // The insert runs before the user lookup, so the record is stored even when getUser
        // returns null and no history is written.
        this.dao.insert(drumToAccum)
        val user = localRepository.getUser()
        if (user != null) {
            if (user.clientType == CodeConstants.secondCode) {
                val timestamp = DateTimePickers.currentTimestamp()
                localRepository.updateHistory("\n$timestamp - Saved Drum ${drumToAccum.drumId} to Storage Location ${drumToAccum.accum}")
            } else {
                val timestamp = DateTimePickers.currentTimestamp()
                localRepository.updateHistory("\n$timestamp - Saved Drum ${drumToAccum.drumId} to Accumulation Area ${drumToAccum.accum}")
            }
        }
    }

    fun getLiveDrums(): LiveData<List<DrumToAccum>> {
        return liveDrums
    }

    suspend fun getById(id: String): DrumToAccum? {
        return dao.getById(id)
    }

    suspend fun processAll() {
        // A null list from the DAO is treated as empty, and an empty list returns before any
        // upload.
        val list = dao.getList().orEmpty()
        if (list.isEmpty()) return

        // Uploads run one after another. Their responses are discarded here, and an exception from
        // any upload ends the loop for the remaining records.
        for (accum in list) {
            uploadDrum(accum)
        }
    }

    /**
     * Returns the remote response unchanged and also appends it to the end of the history line.
     */
    suspend fun uploadDrum(drumToAccum: DrumToAccum): String {
        val response = remoteRepository.uploadDrumToAccum(drumToAccum)
        val user = localRepository.getUser()
        if (user != null) {
            if (user.clientType == CodeConstants.secondCode) {
                val timestamp = DateTimePickers.currentTimestamp()
                localRepository.updateHistory("\n$timestamp - Drum ${drumToAccum.drumId} to Storage Location ${drumToAccum.accum} $response")
            } else {
                val timestamp = DateTimePickers.currentTimestamp()
                localRepository.updateHistory("\n$timestamp - Drum ${drumToAccum.drumId} to Accumulation Area ${drumToAccum.accum} $response")
            }
        }
        return response
    }

    /**
     * Removes the record without writing history. deleteDrumState performs the same delete and
     * also logs it.
     */
    suspend fun deleteDrum(accum: DrumToAccum) {
        dao.delete(accum)
    }

    suspend fun deleteDrumState(drumToAccum: DrumToAccum) {
        dao.delete(drumToAccum)
        val user = localRepository.getUser()
        if (user != null) {
            if (user.clientType == CodeConstants.secondCode) {
                val timestamp = DateTimePickers.currentTimestamp()
                localRepository.updateHistory("\n$timestamp - Deleted Drum ${drumToAccum.drumId} to Storage Location ${drumToAccum.accum}")
            } else {
                val timestamp = DateTimePickers.currentTimestamp()
                localRepository.updateHistory("\n$timestamp - Deleted Drum ${drumToAccum.drumId} to Accumulation Area ${drumToAccum.accum}")
            }
        }
    }

    suspend fun getAccums(): List<DrumToAccum> {
        // Both a null list and any null elements are dropped, so callers always get a non-null
        // list of non-null records.
        return dao.getListNullable().orEmpty().filterNotNull()
    }

    suspend fun getAccumsByAccum(id: String): List<DrumToAccum> {
        return dao.getListByAccum(id).orEmpty()
    }
}
