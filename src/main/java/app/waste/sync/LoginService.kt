/*
 * Forwards each login flow (individual, corporate, single sign-on and refresh) to the login
 * repository and returns its string result unchanged.
 */
package app.waste.sync

import com.talnelin.waste.repository.LoginRepository

class LoginService(
    private val repository: LoginRepository
) {
    suspend fun loginIndividual(email: String, password: String): String {
        return repository.loginIndividual(email, password)
    }

    /**
     * Host and port stay strings here and are passed on without parsing.
     */
    suspend fun loginCorporate(host: String, port: String, user: String, password: String): String {
        return repository.loginCorporate(host, port, user, password)
    }

    suspend fun loginSso(user: String): String {
        return repository.loginSso(user)
    }

    suspend fun refreshLogin(): String {
        return repository.refreshLogin()
    }
}
