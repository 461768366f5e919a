/*
 * Gives Koin a FacilityRepository built from the scope's containerSiteDao and remoteRepository
 * bindings, ignoring the definition parameters passed as p2.
 */
package app.di

import app.waste.sync.FacilityRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FacilityDefinition : Function2<Scope, DefinitionParameters, FacilityRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): FacilityRepository {
        return FacilityRepository(
            containerSiteDao = p1.get(),
            remoteRepository = p1.get()
        )
    }
}
