package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs on Main and is cancelled when the ViewModel is cleared.
 */
fun ViewModel.launchInLifecycle(body: suspend () -> Unit): Job = viewModelScope.launch(Dispatchers.Main) {
    body.invoke()
}
