/*
 * Creates a LoginService around the LoginRepository resolved from the Koin scope.
 */
package app.di

import app.waste.sync.LoginService
import com.talnelin.waste.repository.LoginRepository
import org.koin.core.definition.Definition

val LoginDefinition: Definition<LoginService> = {
    LoginService(repository = get<LoginRepository>())
}
