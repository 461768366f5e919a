/*
 * Builds a StreamRepository for Koin from the scope's streamDao and remoteRepository, and an
 * unbound type makes get() throw.
 */
package app.di

import app.waste.sync.StreamRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StreamDefinition : Function2<Scope, DefinitionParameters, StreamRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): StreamRepository {
        return StreamRepository(
            streamDao = p1.get(),
            remoteRepository = p1.get()
        )
    }

}
