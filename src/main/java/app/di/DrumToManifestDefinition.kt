/*
 * Builds a DrumToManifestManager from six scope lookups, each typed by its named constructor
 * parameter. If any of those six types has no binding in the scope, Koin's get() throws and no
 * instance is made.
 */
package app.di

import app.waste.sync.DrumToManifestManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DrumToManifestDefinition : Function2<Scope, DefinitionParameters, DrumToManifestManager>  {
    override fun invoke(p1: Scope, p2: DefinitionParameters): DrumToManifestManager {
        return DrumToManifestManager(
            dao = p1.get(),
            WOdao = p1.get(),
            sandiaDao = p1.get(),
            preassignedDrumDao = p1.get(),
            localRepository = p1.get(),
            remoteRepository = p1.get()
        )
    }
}
