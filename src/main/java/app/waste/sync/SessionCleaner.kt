/*
 * Forwards data deletion and logout to DeleteRepository, adding no logic or call order of its own.
 */
package app.waste.sync

import com.talnelin.waste.repository.DeleteRepository

class SessionCleaner constructor(
    private val repository: DeleteRepository
) {

    suspend fun deleteData() {
        repository.deleteData()
    }

    suspend fun logout() {
        repository.logout()
    }
}
