package app.waste.sync

import androidx.lifecycle.LiveData
import com.talnelin.waste.model.dao.HistoryDao
import com.talnelin.waste.model.entity.History
import com.talnelin.waste.repository.RemoteRepository

/**
 * The history log: the one History row that every sync class appends its lines to, and sending
 * that log to the server.
 */
class AuthRepository(
    private val historyDao: HistoryDao,
    private val remoteRepository: RemoteRepository
) {
    /**
     * Room emits the row again after each appended line.
     */
    val history: LiveData<History> = historyDao.getLive()

    /**
     * Appending nothing creates the log's row when the table is empty and leaves a stored log as it
     * is; Room then hands the row to history.
     */
    suspend fun fetchHistory() {
        historyDao.update("")
    }

    suspend fun refreshHistory() = fetchHistory()

    suspend fun clearHistory() = historyDao.delete()

    /**
     * Returns the server's reply text.
     */
    suspend fun sendLog(log: String): String = remoteRepository.sendLog(log)
}
