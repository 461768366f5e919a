/*
 * Gives the app access to drum-to-tank records: reads go straight to the DAO, while saving,
 * deleting and uploading also append a timestamped line to LocalRepository's history. Uploads go
 * one record at a time through RemoteRepository in a plain or a WO variant, and each server
 * response is both logged and returned.
 */
package app.waste.sync

import app.di.DateTimePickers
import com.talnelin.waste.model.dao.BelriDorDao
import com.talnelin.waste.model.entity.BelriDor
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

class BelriDorRepository(private val belriDorDao: BelriDorDao, private val localRepository: LocalRepository, private val remoteRepository: RemoteRepository) {

    suspend fun findBelriDorById(id: String): BelriDor? {
        return belriDorDao.getById(id)
    }

    suspend fun findBelriDorByFullId(id: String): BelriDor? {
        return belriDorDao.getByFullId(id)
    }

    val liveDrumToTanks = belriDorDao.getLive()

    suspend fun loadDrumToTanks(): List<BelriDor>? {
        // Returns null when the DAO returns null; otherwise null entries are dropped, so a
        // non-null result holds only real records.
        return belriDorDao.getListNullable()?.filterNotNull()
    }

    suspend fun loadDrumToTanksByTank(tank: String): List<BelriDor> {
        // orEmpty turns a null DAO result into an empty list, so this never returns null.
        return belriDorDao.getListByTank(tank).orEmpty()
    }

    suspend fun saveBelriDor(belriDor: BelriDor) {
        belriDorDao.insert(belriDor)
        // The history line is written only after insert returns, so a failed insert that throws
        // logs nothing.
        localRepository.updateHistory("\n" + DateTimePickers.currentTimestamp() +" - Saved Drum ${belriDor.drumId} to Tank ${belriDor.tank}")
    }

    suspend fun uploadAllDrumToTanks()
    {
        val belriDorList = belriDorDao.getList().orEmpty()

        if (belriDorList.isEmpty())
            return

        for (belriDor in belriDorList) {
            // Each upload is awaited before the next starts, so an exception stops the remaining
            // records, and the response strings are not collected.
            uploadBelriDor(belriDor)
        }
    }

    suspend fun uploadAllDrumToTanksWO() {
        val belriDorList = belriDorDao.getList().orEmpty()

        if (belriDorList.isEmpty())
            return

        for (belriDor in belriDorList) {
            // This is the same sequential pass, but it uses the WO upload call.
            uploadBelriDorWO(belriDor)
        }
    }

    suspend fun uploadBelriDor(belriDor: BelriDor): String {
        val response = remoteRepository.uploadBelriDor(belriDor)

        // The response text is appended as it is after the drum and tank ids, whatever it says.
        localRepository.updateHistory("\n" + DateTimePickers.currentTimestamp() +" - Drum ${belriDor.drumId} to Tank ${belriDor.tank} $response")

        return response
    }

    suspend fun uploadBelriDorWO(belriDor: BelriDor): String {
        val response = remoteRepository.uploadBelriDorWO(belriDor)

        localRepository.updateHistory("\n" + DateTimePickers.currentTimestamp() +" - Drum ${belriDor.drumId} to Tank ${belriDor.tank} $response")

        return response
    }

    /**
     * Deletes without writing a history entry, unlike deleteBelriDor.
     */
    suspend fun removeBelriDor(BelriDor: BelriDor) {
        belriDorDao.delete(BelriDor)
    }

    suspend fun deleteBelriDor(belriDor: BelriDor) {
        belriDorDao.delete(belriDor)
        localRepository.updateHistory("\n" + DateTimePickers.currentTimestamp() +" - Deleted Drum ${belriDor.drumId} to Tank ${belriDor.tank}")
    }
}
