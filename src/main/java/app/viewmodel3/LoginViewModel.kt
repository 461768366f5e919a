/*
 * Drives the login screen: three sign-in methods (corporate with server and installation,
 * individual, and single sign-on with one data string) share one flow run by LifecycleScopes. Each
 * flow checks connectivity, raises the loading flag around the LoginService call, and compares the
 * returned string with the localized success message. On a match it stores today's date as the
 * refresh date and sets loggedIn; any other string is published as the error message.
 * reauthenticate refreshes silently and reports a Boolean through authResult, which observers
 * reset with clearAuthResult.
 */
package app.viewmodel3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.ConnectivityChecker
import app.di.LifecycleScopes
import app.di.PreferencesStore
import app.waste.sync.CurrentUserRepository
import app.waste.sync.LoginService
import com.talnelin.waste.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The held Context serves connectivity checks, string lookups and the preferences store; the
 * annotation silences lint's warning about a ViewModel keeping a Context.
 */
@SuppressLint("StaticFieldLeak")
class LoginViewModel(
    private val loginUseCase: LoginService,
    private val context: Context,
    private val userUseCase: CurrentUserRepository
) : ViewModel() {

    /**
     * Built on first use, which is the first successful authentication that saves a date.
     */
    private val settings by lazy {
        PreferencesStore(context)
    }

    private val loading = MutableLiveData<Boolean>()
    private val errorMessage = MutableLiveData<String>()
    private val loggedIn = MutableLiveData<Boolean>()
    /**
     * Null means no pending result; reauthenticate sets true or false, and clearAuthResult returns
     * it to null so one result is handled once.
     */
    private val authResult = MutableLiveData<Boolean?>()
    /**
     * Stays null when there is no current user or the user has no client type.
     */
    private val clientType = MutableLiveData<Int?>()

    private val cli = MutableLiveData<String>()

    fun getAuthResult(): MutableLiveData<Boolean?> {
        return authResult
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    fun getLoggedIn(): MutableLiveData<Boolean> {
        return loggedIn
    }

    fun clearAuthResult() {
        authResult.value = null
    }

    fun loginWithServer(username: String, password: String, serverUrl: String, installation: String) {

        LifecycleScopes.launchInLifecycle(this) {
            val isConnected = ConnectivityChecker.isOnline(context)
            // When offline only the error message is set, so loading never turns on.
            if (!isConnected) {
                errorMessage.value = context.getString(R.string.error_no_internet)
                return@launchInLifecycle
            }
            loading.value = true
            val result = loginUseCase.loginCorporate(username, password, serverUrl, installation)
            // Cleared before branching so the spinner stops on success and on failure alike.
            loading.value = false
            // Success is recognized only by equality with the localized resource string, so any
            // other text, including an empty one, is shown to the user verbatim.
            if (result == context.getString(R.string.msg_authentication_success)) {
                onAuthenticated()
                // The refresh date is saved before loggedIn is set, so observers reacting to the
                // login already find the new date stored.
                loggedIn.value = true
            } else {
               errorMessage.value = result
            }
        }
    }

    fun login(username: String, password: String) {
        LifecycleScopes.launchInLifecycle(this) {
            val isConnected = ConnectivityChecker.isOnline(context)
            if (!isConnected) {
                errorMessage.value = context.getString(R.string.error_no_internet)
                return@launchInLifecycle
            }
            loading.value = true
            val result = loginUseCase.loginIndividual(username, password)
            loading.value = false
            if (result == context.getString(R.string.msg_authentication_success)) {
                onAuthenticated()
                loggedIn.value = true
            } else {
                errorMessage.value = result
            }
        }
    }

    fun loginWithData(data: String){
        LifecycleScopes.launchInLifecycle(this) {
            val isConnected = ConnectivityChecker.isOnline(context)
            if (!isConnected) {
                errorMessage.value = context.getString(R.string.error_no_internet)
                return@launchInLifecycle
            }
            loading.value = true
            val result = loginUseCase.loginSso(data)
            loading.value = false
            if (result == context.getString(R.string.msg_authentication_success)) {
                onAuthenticated()
                loggedIn.value = true
            } else {
                errorMessage.value = result
            }
        }
    }

    fun reauthenticate() {
        LifecycleScopes.launchInLifecycle(this) {
            // Offline refreshes leave authResult untouched, so observers get no result at all.
            if (!ConnectivityChecker.isOnline(context)) return@launchInLifecycle
            val result =loginUseCase.refreshLogin()
            // Runs only when refreshLogin returned the success message, so failed refreshes
            // keep the previous refresh date.
            if (result == context.getString(R.string.msg_authentication_success)) onAuthenticated()
            // True only for the exact success string; every other reply publishes false.
            authResult.value = result == context.getString(R.string.msg_authentication_success)
        }
    }

    fun getErrorMessage(): MutableLiveData<String> {
        return errorMessage
    }


    @SuppressLint("SimpleDateFormat")
    private fun saveTodayDate() {
        try {
            // Local date in zero-padded year-month-day form, the value later read as the refresh
            // date.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val todayString = sdf.format(Date())
            settings.setRefreshDate(todayString)
        } catch (ignored: Exception) {
        }
    }

    private fun onAuthenticated() {
        saveTodayDate()
    }

    fun loadClientType() {
        LifecycleScopes.launchInLifecycle(this) {
            // Reads the current user and publishes its client type, or null when there is none.
            val user = userUseCase.getCurrentUser()
            clientType.value = user?.clientType
        }
    }

    fun getClientType(): MutableLiveData<Int?> {
        return clientType
    }

}
