/*
 * Exposes the current client as LiveData and deletes the account by calling the SessionCleaner's
 * logout. The loading flag is raised before that call and lowered after it, then the deleted flag
 * is set.
 */
package app.viewmodel3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.waste.sync.CurrentUserRepository
import app.waste.sync.SessionCleaner
import com.talnelin.waste.model.entity.Client
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeleteAccountViewModel(
    private val deleteUseCase: SessionCleaner,
    userUseCase: CurrentUserRepository
) : ViewModel() {

    val client: LiveData<Client?> = userUseCase.getCurrentUserLive()
    private val isLoading = MutableLiveData<Boolean>()
    private val isDeleted = MutableLiveData<Boolean>()

    val loading: MutableLiveData<Boolean>
        get() = isLoading

    val deleted: MutableLiveData<Boolean>
        get() = isDeleted

    fun deleteAccount() {
        viewModelScope.launch {
            isLoading.value = true
            // Only logout runs on the IO dispatcher. The LiveData writes before and after it stay
            // on viewModelScope's main dispatcher, which setting value requires.
            withContext(Dispatchers.IO) {
                deleteUseCase.logout()
            }
            isLoading.value = false
            // Deleted is only set after logout returns. If logout throws, loading stays true and
            // deleted is never set.
            isDeleted.value = true
        }
    }

}
