/*
 * Builds CurrentUserRepository for Koin from one repository resolved out of the given scope, and
 * the definition parameters go unused.
 */
package app.di

import app.waste.sync.CurrentUserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserDefinition : Function2<Scope, DefinitionParameters, CurrentUserRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CurrentUserRepository {
        return CurrentUserRepository(
            repository = p1.get()
        )
    }
}
