/*
 * Keeps three kinds of drum-to-manifest records and a table of preassigned drums in their DAOs. It
 * pairs most saves, deletes and uploads with a timestamped line passed to
 * localRepository.updateHistory. Each write or upload runs first and its history line second, so
 * an exception from the write or upload skips the history line. Uploads return the server's result
 * string, and batch uploads run them one record at a time. Fetching manifest or ship tag info can
 * also replace the stored preassigned drums with the server's list.
 */
package app.waste.sync

import androidx.lifecycle.LiveData

import com.talnelin.waste.model.dao.DrumToManifestDao
import com.talnelin.waste.model.dao.PreassignedDrumDao
import com.talnelin.waste.model.dao.SandiaDrumToManifestDao
import com.talnelin.waste.model.dao.WODrumToManifestDao
import com.talnelin.waste.model.entity.DrumToManifest
import com.talnelin.waste.model.entity.DrumToManifestWO
import com.talnelin.waste.model.entity.PreassignedDrum
import com.talnelin.waste.model.entity.SandiaDrumToManifest
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

import app.di.DateTimePickers

class DrumToManifestManager(
    private val dao: DrumToManifestDao,
    private val WOdao: WODrumToManifestDao,
    private val sandiaDao: SandiaDrumToManifestDao,
    private val preassignedDrumDao: PreassignedDrumDao,
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository
) {

    /**
     * Each list is built once, when the manager is constructed, from its DAO's live query;
     * observers follow that query rather than a copy.
     */
    val drumsLiveData: LiveData<List<DrumToManifest>> = dao.getLive()
    val woDrumsLiveData: LiveData<List<DrumToManifestWO>> = WOdao.getLive()
    val sandiaDrumsLiveData: LiveData<List<SandiaDrumToManifest>> = sandiaDao.getLive()
    val preassignedDrumsLiveData: LiveData<List<PreassignedDrum>> = preassignedDrumDao.getLive()

    // Save with history
    suspend fun saveDrum(drum: DrumToManifest) {
        // The insert comes before the message, so a failed insert leaves no history line; with
        // drumId D1 and manifest M1 the line reads "\n<timestamp> - Saved Drum D1 to Manifest M1".
        dao.insert(drum)
        val historyMessage =
            "\n${DateTimePickers.currentTimestamp()} - Saved Drum ${drum.drumId} to Manifest ${drum.manifest}"
        localRepository.updateHistory(historyMessage)
    }

    suspend fun saveWoDrum(woDrum: DrumToManifestWO) {
        // WO records name the drum by outgoingDrum, not incomingDrum, in every history line this
        // class writes.
        WOdao.insert(woDrum)
        val historyMessage =
            "\n${DateTimePickers.currentTimestamp()} - Saved Drum ${woDrum.outgoingDrum} to Manifest ${woDrum.manifest}"
        localRepository.updateHistory(historyMessage)
    }

    suspend fun saveSandiaDrum(sandiaDrum: SandiaDrumToManifest) {
        sandiaDao.insert(sandiaDrum)
        val historyMessage =
            "\n${DateTimePickers.currentTimestamp()} - Saved Drum ${sandiaDrum.drumId} to Manifest ${sandiaDrum.manifest}"
        localRepository.updateHistory(historyMessage)
    }

    // Delete without history
    suspend fun deleteDrum(manifest: DrumToManifest) {
        // Unlike deleteDrumWithHistory, this records nothing, for callers that remove rows without
        // a trace in the history.
        dao.delete(manifest)
    }

    suspend fun deleteWoDrum(wo: DrumToManifestWO) {
        WOdao.delete(wo)
    }

    suspend fun deleteSandiaDrum(manifest: SandiaDrumToManifest) {
        sandiaDao.delete(manifest)
    }

    // Delete with history
    suspend fun deleteDrumWithHistory(drum: DrumToManifest) {
        dao.delete(drum)
        val historyMessage =
            "\n${DateTimePickers.currentTimestamp()} - Deleted Drum ${drum.drumId} to Manifest ${drum.manifest}"
        localRepository.updateHistory(historyMessage)
    }

    suspend fun deleteWoDrumWithHistory(woDrum: DrumToManifestWO) {
        WOdao.delete(woDrum)
        val historyMessage =
            "\n${DateTimePickers.currentTimestamp()} - Deleted Drum ${woDrum.outgoingDrum} to Manifest ${woDrum.manifest}"
        localRepository.updateHistory(historyMessage)
    }

    suspend fun deleteSandiaDrumWithHistory(sandiaDrum: SandiaDrumToManifest) {
        sandiaDao.delete(sandiaDrum)
        val historyMessage =
            "\n${DateTimePickers.currentTimestamp()} - Deleted Drum ${sandiaDrum.drumId} to Manifest ${sandiaDrum.manifest}"
        localRepository.updateHistory(historyMessage)
    }

    // Upload with history
    suspend fun uploadDrum(drum: DrumToManifest): String {
        // The server's result string is placed unchanged at the end of the history line and
        // returned, so the line reads the same for success or failure text; an exception from the
        // upload propagates and writes no line.
        val result = remoteRepository.uploadDrumToManifest(drum)
        val historyMessage =
            "\n${DateTimePickers.currentTimestamp()} - Drum ${drum.drumId} to Manifest ${drum.manifest} $result"
        localRepository.updateHistory(historyMessage)
        return result
    }

    suspend fun uploadWoDrum(woDrum: DrumToManifestWO): String {
        val result = remoteRepository.uploadDrumToManifestWO(woDrum)
        val historyMessage =
            "\n${DateTimePickers.currentTimestamp()} - Drum ${woDrum.outgoingDrum} to Manifest ${woDrum.manifest} $result"
        localRepository.updateHistory(historyMessage)
        return result
    }

    suspend fun uploadSandiaDrum(sandiaDrum: SandiaDrumToManifest): String {
        val result = remoteRepository.uploadSandiaDrumToManifest(sandiaDrum)
        val historyMessage =
            "\n${DateTimePickers.currentTimestamp()} - Drum ${sandiaDrum.drumId} to Manifest ${sandiaDrum.manifest} $result"
        localRepository.updateHistory(historyMessage)
        return result
    }

    // Batch upload
    suspend fun uploadAllDrums() {
        // The whole table is read once and uploaded in order, one suspend call after another; each
        // upload writes its own history line, results are dropped, uploaded rows stay in the
        // table, and an exception stops the rest.
        val allDrums = dao.getList()
        if (allDrums.isEmpty()) return
        allDrums.forEach { uploadDrum(it) }
    }

    suspend fun uploadAllWoDrums() {
        val allWoDrums = WOdao.getList()
        if (allWoDrums.isEmpty()) return
        allWoDrums.forEach { uploadWoDrum(it) }
    }

    suspend fun uploadAllSandiaDrums() {
        val allSandiaDrums = sandiaDao.getList()
        if (allSandiaDrums.isEmpty()) return
        allSandiaDrums.forEach { uploadSandiaDrum(it) }
    }

    // Queries
    suspend fun getDrumById(id: String): DrumToManifest? = dao.getById(id)

    suspend fun getWoDrumById(id: String): DrumToManifestWO? = WOdao.getById(id)

    suspend fun getSandiaDrumById(id: String): SandiaDrumToManifest? = sandiaDao.getById(id)

    suspend fun getWoDrumsByManifest(manifest: String): List<DrumToManifestWO> =
        WOdao.getListByManifest(manifest)

    suspend fun getSandiaDrums(): List<SandiaDrumToManifest> = sandiaDao.getList()

    /**
     * A null list becomes empty and null entries are dropped, so callers always get a non-null
     * list of non-null records.
     */
    suspend fun getNullableWoDrums(): List<DrumToManifestWO> = WOdao.getListNullable().orEmpty().filterNotNull()

    // Updates
    suspend fun editWoDrum(wo: DrumToManifestWO, outGoingManifest: String) {
        // The record's fields go positionally, with the new outgoing manifest last; this order has
        // to match the parameter order of WOdao.edit.
        WOdao.edit(wo.incomingDrum, wo.outgoingDrum, wo.manifest, wo.manifestLine, wo.fullId, outGoingManifest)
    }

    // Remote fetches. An answer that the screens read (more entries than an error's) also brings
    // the drums that the server holds for the manifest or ship tag into the preassigned table.
    suspend fun fetchManifestInfo(manifestNo: String): List<String?> =
        remoteRepository.downloadManifestInfo(manifestNo).also { if (it.size > 3) fetchPreassignedDrums(manifestNo, "") }

    /**
     * The ship tag answer needs more than 2 entries, against more than 3 for a manifest; a 3-entry
     * answer refreshes preassigned drums here but not in fetchManifestInfo, and only this path
     * passes a real ship tag.
     */
    suspend fun fetchShipTagInfo(manifestNo: String, shipTag: String): List<String?> =
        remoteRepository.downloadShipTagInfo(manifestNo, shipTag).also { if (it.size > 2) fetchPreassignedDrums(manifestNo, shipTag) }

    /** The server's drums for the manifest (for its ship tag when one is given) replace the stored ones; a failed fetch keeps them. */
    suspend fun fetchPreassignedDrums(manifestNo: String, shipTag: String) {
        // A null download returns before the delete, keeping the stored drums; otherwise the whole
        // table is cleared, not only this manifest's rows, and an empty list leaves it empty.
        val drums = remoteRepository.downloadPreassignedDrums(manifestNo, shipTag) ?: return
        preassignedDrumDao.delete()
        // Rows are inserted one by one after conversion with toEntity, so an exception partway
        // leaves only the drums inserted before it.
        drums.forEach { preassignedDrumDao.insert(it.toEntity()) }
    }
}
