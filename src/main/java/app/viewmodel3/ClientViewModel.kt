/*
 * Loads the current client and refreshes history, then reports through hasClient whether a client
 * exists. When one does, crash reports are tagged with the client's server value.
 */
package app.viewmodel3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.LifecycleScopes
import app.waste.sync.AuthRepository
import app.waste.sync.CurrentUserRepository
import com.talnelin.waste.model.entity.Client
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ClientViewModel(
    private val getUserUseCase: CurrentUserRepository,
    private val historyUseCase: AuthRepository
) : ViewModel() {

    /**
     * Stays unset until loadClient finishes, so observers get true or false only after both
     * repository calls have returned.
     */
    val hasClient = MutableLiveData<Boolean>()

    fun loadClient() {
        LifecycleScopes.launchInLifecycle(this) {
            val client: Client? = getUserUseCase.getCurrentUser()
            // Runs whether or not a client was found, and always before hasClient is set.
            historyUseCase.refreshHistory()
            if (client != null) {
                // Передаём сервер клиента в Crashlytics
                FirebaseCrashlytics.getInstance().setUserId(client.server)
                hasClient.value = true
            } else {
                hasClient.value = false
            }
        }
    }
}
