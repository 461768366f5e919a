/*
 * Builds a UnitSyncService for Koin from the scope's unitDao and remoteRepository, each found by
 * its declared constructor type.
 */
package app.di

import app.waste.sync.UnitSyncService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UnitDefinition : Function2<Scope, DefinitionParameters, UnitSyncService> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): UnitSyncService {
        return UnitSyncService(
            unitDao = p1.get(),
            remoteRepository = p1.get()
        )
    }
}
