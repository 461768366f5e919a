/*
 * Keeps drum-to-manifest assignments in a local DAO and pushes them to the remote repository.
 * Saving, removing and uploading each add a timestamped line, built from drumId and manifestDoc,
 * to the history kept by LocalRepository. deleteAssignDrum and the lookup by id touch only the
 * DAO. syncAllAssignDrums reads the whole stored list and passes each entry to uploadAssignDrum.
 */
package app.waste.sync

import androidx.lifecycle.LiveData
import app.di.DateTimePickers
import com.talnelin.waste.model.dao.AssignDrumToManifestDao
import com.talnelin.waste.model.entity.AssignDrumToManifest
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

class AssignDrumSync(
    private val dao: AssignDrumToManifestDao,
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository
) {

    val liveAssignments: LiveData<List<AssignDrumToManifest>> = dao.getLive()

    suspend fun saveAssignDrum(assignment: AssignDrumToManifest?) {
        // A null assignment throws here, before any insert or history entry is made.
        dao.insert(assignment!!)
        val msg =
            "\n" + DateTimePickers.currentTimestamp() + " - Saved Assign Drum " + assignment!!.drumId + " to Manifest " + assignment.manifestDoc
        localRepository.updateHistory(msg)
    }

    suspend fun getAssignDrumById(id: String?): AssignDrumToManifest? {
        return dao.getById(id!!)
    }

    suspend fun deleteAssignDrum(assignment: AssignDrumToManifest?) {
        dao.delete(assignment!!)
    }

    /**
     * Uploads every stored assign drum
     */
    suspend fun syncAllAssignDrums() {
        val allPending = dao.getList()
        // Uploads run one at a time in list order, and an exception from any upload skips the
        // entries after it.
        if (allPending.isEmpty()) return
        for (assignment in allPending) {
            uploadAssignDrum(assignment)
        }
    }

    /**
     * Uploads a single assign drum
     */
    suspend fun uploadAssignDrum(assignment: AssignDrumToManifest?): String {
        // The remote response is added to the history line and also returned to the caller.
        val resp = remoteRepository.uploadAssignDrumToManifest(assignment!!)
        val msg =
            "\n" + DateTimePickers.currentTimestamp() + " - Assign Drum " + assignment!!.drumId + " to Manifest " + assignment.manifestDoc + " " + resp
        localRepository.updateHistory(msg)
        return resp
    }

    /**
     * Deletes an assign drum
     */
    suspend fun removeAssignDrum(assignment: AssignDrumToManifest?) {
        dao.delete(assignment!!)
        val msg =
            "\n" + DateTimePickers.currentTimestamp() + " - Deleted Assign Drum " + assignment!!.drumId + " to Manifest " + assignment.manifestDoc
        localRepository.updateHistory(msg)
    }
}
