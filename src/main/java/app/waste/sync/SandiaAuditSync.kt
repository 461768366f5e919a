/*
 * Keeps audit records in step between local storage and the remote service: saves and deletes go
 * to the audit DAO and uploads go to the remote repository, each one writing a timestamped history
 * line with container, storage location and session. The two upload paths log differently:
 * addAuditRemote reads a result list whose sixth entry carries the status, while uploadAudit logs
 * the returned string as it is. A separate version DAO provides the live and current version.
 */
package app.waste.sync

import androidx.lifecycle.LiveData
import app.di.DateTimePickers
import com.talnelin.waste.model.dao.SandiaAuditDao
import com.talnelin.waste.model.dao.SandiaAuditVersionDao
import com.talnelin.waste.model.entity.SandiaAudit
import com.talnelin.waste.model.entity.SandiaAuditVersion
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

class SandiaAuditSync(
    private val dao: SandiaAuditDao,
    private val versionDao: SandiaAuditVersionDao,
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository
) {
    val liveAudits: LiveData<List<SandiaAudit>> = dao.getLive()

    /**
     * Returns the remote string directly, with no local write or history line.
     */
    suspend fun startAudit(): String = remoteRepository.startSandiaAudit()

    suspend fun getAllAudits(): List<SandiaAudit> = dao.getList()

    suspend fun saveAudit(audit: SandiaAudit) {
        dao.insert(audit)
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Saved Audit for Container ${audit.drumItem} to Storage Location ${audit.accum} Session ${audit.session}")
    }

    suspend fun uploadPendingAudits() {
        val pending = dao.getList()
        // Every stored audit goes through addAuditRemote in order.
        pending.forEach { addAuditRemote(it) }
    }

    /**
     * Needs at least six entries in the result; for example, an empty entry at index 5 logs
     * Successfully Uploaded, while Timeout at index 5 logs Timeout. The whole list is returned
     * unchanged.
     */
    suspend fun addAuditRemote(audit: SandiaAudit): List<String> {
        val result = remoteRepository.addSandiaAudit(audit)
        // An empty sixth entry means the upload succeeded; otherwise it holds the message to log.
        val message = if (result[5].isEmpty()) "Successfully Uploaded" else result[5]
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Audit for Container ${audit.drumItem} to Storage Location ${audit.accum} Session ${audit.session} $message")
        return result
    }

    suspend fun uploadAudit(audit: SandiaAudit): String {
        val result = remoteRepository.uploadSandiaAudit(audit)
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Audit for Container ${audit.drumItem} to Storage Location ${audit.accum} Session ${audit.session} $result")
        return result
    }

    suspend fun deleteAudit(audit: SandiaAudit) {
        dao.delete(audit)
        localRepository.updateHistory("\n${DateTimePickers.currentTimestamp()} - Deleted Audit for Container ${audit.drumItem} to Storage Location ${audit.accum} Session ${audit.session}")
    }

    suspend fun findAuditByFullId(id: String): SandiaAudit? = dao.getByFullId(id)

    val liveVersion: LiveData<SandiaAuditVersion> = versionDao.getLive()

    suspend fun getCurrentVersion(): SandiaAuditVersion? = versionDao.get()

    /**
     * Only the version DAO is cleared; rows in the audit DAO stay as they are.
     */
    suspend fun deleteAllAudits() {
        versionDao.deleteAll()
    }
}
