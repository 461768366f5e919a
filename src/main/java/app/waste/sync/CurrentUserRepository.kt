/*
 * Passes user lookups through to the user repository, either as observable LiveData or as a single
 * suspending read that may yield null.
 */
package app.waste.sync

import androidx.lifecycle.LiveData
import com.talnelin.waste.model.entity.Client
import com.talnelin.waste.repository.UserRepository

class CurrentUserRepository(
    private val repository: UserRepository
) {
    fun getCurrentUserLive(): LiveData<Client?> = repository.getUserLive()

    suspend fun getCurrentUser(): Client? = repository.getUser()
}
