/*
 * Launches a suspend block on the main dispatcher in a ViewModel's viewModelScope, so the job is
 * cancelled when the ViewModel is cleared; the other functions forward to that launch.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun ViewModel.launchInLifecycle(body: suspend () -> Unit): Job = viewModelScope.launch(Dispatchers.Main) {
    body.invoke()
}

/**
 * JvmName avoids a JVM signature clash with the extension above, which compiles to the same
 * parameters.
 */
@JvmName("launchInLifecycleOf")
fun launchInLifecycle(viewModel: ViewModel, body: suspend () -> Unit): Job = viewModel.launchInLifecycle(body)

fun ViewModel.lifecycleScope(body: suspend () -> Unit): Job = launchInLifecycle(body)

/**
 * The same launch for callers that hand the ViewModel in.
 */
object LifecycleScopes {
    fun launchInLifecycle(viewModel: ViewModel, body: suspend () -> Unit): Job = viewModel.launchInLifecycle(body)
    fun launch(viewModel: ViewModel, body: suspend () -> Unit): Job = viewModel.launchInLifecycle(body)
}
