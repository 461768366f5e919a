/*
 * Builds a TypeRepository for Koin from the scope's typeDao and remoteRepository, leaving the
 * definition parameters unread.
 */
package app.di

import app.waste.sync.TypeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TypeDefinition : Function2<Scope, DefinitionParameters, TypeRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): TypeRepository {
        return TypeRepository(
            typeDao = p1.get(),
            remoteRepository = p1.get()
        )
    }

}
