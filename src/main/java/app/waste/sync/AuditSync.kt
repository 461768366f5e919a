package app.waste.sync

import app.di.DateTimePickers
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

class AuditSync(
    private val localRepository: LocalRepository,
    private val remoteRepository: RemoteRepository
) {

    /**
     * Adds an audit remotely and records it in the history
     * @param locationId The accumulation area ID
     * @param auditNumber The audit number
     */
    suspend fun addAuditRecord(
        isInventoryAudit: String?,
        wasteTrackingId: String?,
        locationId: String?,
        auditNumber: String?
    ): List<String> {
        val resp = remoteRepository.addAudit(isInventoryAudit, wasteTrackingId, locationId, auditNumber)
        val msg =
            "\n" + DateTimePickers.currentTimestamp() + " - Add Audit " + auditNumber + " to Accumulation Area " + locationId
        // This is reached only if addAudit returns, so a failed remote call leaves no entry.
        localRepository.updateHistory(msg)
        return resp
    }

    /**
     * Starts a new audit
     */
    suspend fun startAudit(): String {
        val resp = remoteRepository.startAudit()
        val msg = "\n" + DateTimePickers.currentTimestamp() + " - Start Audit " + resp
        // The entry records whatever startAudit returned.
        localRepository.updateHistory(msg)
        return resp
    }

    /**
     * Ends an audit
     * @param auditNumber The audit number to end
     */
    suspend fun endAudit(auditNumber: String): List<String> {
        // The end is logged before the remote call, so history shows it even if endAudit throws.
        val msg = "\n" + DateTimePickers.currentTimestamp() + " - End Audit " + auditNumber
        localRepository.updateHistory(msg)
        return remoteRepository.endAudit(auditNumber)
    }

    /**
     * Gets the audit report
     * @param auditNumber The audit number
     */
    suspend fun getAuditReport(auditNumber: String): String {
        // This is read-only and writes no history line.
        return remoteRepository.auditReport(auditNumber)
    }
}
