/*
 * Passes four calls through to the two repositories: settings and debug info go to the remote one,
 * data export and import go to the local one. Each call returns that repository's string
 * unchanged.
 */
package app.waste.sync

import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository

class DataTransferRepository(private val remoteRepository: RemoteRepository, private val localRepository: LocalRepository) {

    suspend fun fetchSettings(): String {
        return remoteRepository.getSettings()
    }

    suspend fun exportData(): String {
        return localRepository.exportDataSandia()
    }

    suspend fun importData(): String {
        return localRepository.importDataSandia()
    }

    suspend fun sendDebugInfo(): String {
        return remoteRepository.sendDebugInfo()
    }
}
