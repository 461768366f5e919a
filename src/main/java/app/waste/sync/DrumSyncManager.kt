/*
 * Moves drum records between local DAOs, a remote repository and a local history log, with
 * parallel paths for plain drums and Sandia drums. Reads pick a filtered or unfiltered DAO query
 * from the filterCheck flag and drumId, and downloads pick a remote call from the current user's
 * client type. Drums waiting for upload are saved into upload tables, exposed as LiveData and
 * pushed one at a time to the remote repository. Saves, uploads and the logging deletes each write
 * a timestamped history line.
 */
package app.waste.sync

import androidx.lifecycle.LiveData

import app.di.CodeConstants
import app.di.DateTimePickers

import com.talnelin.waste.model.dao.DrumDao
import com.talnelin.waste.model.dao.SandiaDrumDao
import com.talnelin.waste.model.dao.SandiaUploadDrumDao
import com.talnelin.waste.model.dao.UploadDrumDao
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.SandiaDrum
import com.talnelin.waste.model.entity.UploadDrum
import com.talnelin.waste.model.entity.UploadSandiaDrum
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

class DrumSyncManager(
    private val drumDao: DrumDao,
    private val uploadDrumDao: UploadDrumDao,
    private val sandiaDrumDao: SandiaDrumDao,
    private val sandiaUploadDao: SandiaUploadDrumDao,
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository,
    private val userUseCase: CurrentUserRepository
) {

    /**
     * Both upload observables are fetched once at construction, so the getters return the same
     * LiveData instance to every observer.
     */
    private val uploadDrums = uploadDrumDao.getLive()
    private val uploadSandiaDrums = sandiaUploadDao.getLive()
    /** Downloads drums for the current client's type; returns "" when there is no client. */
    suspend fun downloadDrumsForClient(filterCheck: Boolean, drumId: String): String {
        val user = userUseCase.getCurrentUser() ?: return ""
        // secondCode goes to the Sandia download, firstCode to the WO download, and any other
        // client type to the plain download. Each call gets drumId only when filterCheck is true,
        // otherwise an empty string.
        return when (user.clientType) {
            CodeConstants.secondCode -> remoteRepository.downloadSandiaDrums(
                if (filterCheck) drumId else ""
            )
            CodeConstants.firstCode -> remoteRepository.downloadDrumsWO(
                if (filterCheck) drumId else ""
            )
            else -> remoteRepository.downloadDrums(
                if (filterCheck) drumId else ""
            )
        }
    }
    fun getUploadSandiaDrums(): LiveData<List<UploadSandiaDrum>> = uploadSandiaDrums
    fun getUploadDrums(): LiveData<List<UploadDrum>> = uploadDrums
    suspend fun getAllDrums(): List<Drum> = drumDao.getList()
    suspend fun getAllSandiaDrums(): List<SandiaDrum> = sandiaDrumDao.getList()
    suspend fun getDrumById(drumId: String): Drum? = drumDao.getById(drumId)
    suspend fun getNewDrumId(): String? = remoteRepository.getNewDrumId()

    /**
     * Wraps drumId in % on both sides, the SQL LIKE wildcard form; for example "12" is passed as
     * "%12%".
     */
    suspend fun getDrumsFiltered(drumId: String): List<Drum> = drumDao.getListFiltered("%$drumId%")

    /**
     * The same % wrapping applies here, and clientId is passed through unchanged to the NotInOutWO
     * query.
     */
    suspend fun getDrumsFilteredNotInOutWO(drumId: String, clientId: String): List<Drum> =
        drumDao.getListFilteredNotInOutWO("%$drumId%", clientId)

    suspend fun getSandiaDrumById(drumId: String): SandiaDrum? = sandiaDrumDao.getById(drumId)
    suspend fun getSandiaDrumsFiltered(drumId: String): List<SandiaDrum> =
        sandiaDrumDao.getListFiltered("%$drumId%")

    suspend fun getDrumsNotInOutWO(id: String): List<Drum> = drumDao.getListNotInOutWO(id)

    /** Returns the drum list for the given filter state (all vs. filtered by drumId). */
    suspend fun getDrums(filterCheck: Boolean, drumId: String): List<Drum> = when {
        // The filter needs both the flag and a non-empty drumId; filterCheck true with drumId ""
        // still returns every drum.
        filterCheck && drumId.isNotEmpty() -> getDrumsFiltered(drumId)
        else -> getAllDrums()
    }

    suspend fun getSandiaDrums(filterCheck: Boolean, drumId: String): List<SandiaDrum> = when {
        filterCheck && drumId.isNotEmpty() -> getSandiaDrumsFiltered(drumId)
        else -> getAllSandiaDrums()
    }

    /**
     * Both branches pass id, so the NotInOutWO restriction holds whether or not the drumId filter
     * is applied.
     */
    suspend fun getDrumsWithFilter(filterCheck: Boolean, drumId: String, id: String): List<Drum> = when {
        filterCheck && drumId.isNotEmpty() -> getDrumsFilteredNotInOutWO(drumId, id)
        else -> getDrumsNotInOutWO(id)
    }

    suspend fun saveUploadDrum(uploadDrum: UploadDrum) {
        uploadDrumDao.insert(uploadDrum)
        // Each history entry starts with a newline and the current timestamp, followed by the
        // action and the drum id.
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Saved Drum ${uploadDrum.drumId}")
    }

    suspend fun saveUploadSandiaDrum(uploadDrum: UploadSandiaDrum) {
        sandiaUploadDao.insert(uploadDrum)
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Saved Drum ${uploadDrum.drumId}")
    }


    suspend fun uploadAllPendingDrums() {
        val list = uploadDrumDao.getList()
        if (list.isEmpty()) return
        // Uploads run one after another, and each one writes its own history line before the next
        // starts.
        for (d in list) uploadDrum(d)
    }

    suspend fun uploadAllPendingSandiaDrums() {
        val list = sandiaUploadDao.getList()
        if (list.isEmpty()) return
        for (d in list) uploadSandiaDrum(d)
    }

    suspend fun uploadDrum(drum: UploadDrum): String? {
        val result = remoteRepository.uploadDrum(drum)
        // A null result from the remote call is written into the log text as the word "null".
        val logMsg = "\n${DateTimePickers.currentTimestamp()} - Drum ${drum.drumId} $result"
        localRepository.updateHistory(logMsg)
        return result
    }

    suspend fun uploadSandiaDrum(drum: UploadSandiaDrum): String? {
        val result = remoteRepository.uploadSandiaDrum(drum)
        val logMsg = "\n${DateTimePickers.currentTimestamp()} - Drum ${drum.drumId} $result"
        localRepository.updateHistory(logMsg)
        return result
    }

    /**
     * Differs from deleteUploadDrum only in writing a history entry after the row is removed.
     */
    suspend fun deleteAndLogUploadDrum(drum: UploadDrum) {
        uploadDrumDao.delete(drum)
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Deleted Drum ${drum.drumId}")
    }
    suspend fun deleteAndLogUploadSandiaDrum(drum: UploadSandiaDrum) {
        sandiaUploadDao.delete(drum)
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Deleted Drum ${drum.drumId}")
    }

    /**
     * Removes the pending row without any history entry.
     */
    suspend fun deleteUploadDrum(drum: UploadDrum) {
        uploadDrumDao.delete(drum)
    }

    suspend fun deleteUploadSandiaDrum(drum: UploadSandiaDrum) {
        sandiaUploadDao.delete(drum)
    }
}
