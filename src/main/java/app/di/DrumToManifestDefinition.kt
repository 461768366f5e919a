package app.di

import app.waste.sync.DrumToManifestManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Six dependencies are resolved from the calling scope, so every DAO and repository type must be
 * registered before this runs.
 */
internal object DrumToManifestDefinition : Function2<Scope, DefinitionParameters, DrumToManifestManager>  {
    override fun invoke(p1: Scope, p2: DefinitionParameters): DrumToManifestManager {
        return DrumToManifestManager(
            drumToManifestDao = p1.get(),
            woDrumToManifestDao = p1.get(),
            sandiaDrumToManifestDao = p1.get(),
            preassignDrumDao = p1.get(),
            localdb = p1.get(),
            remoteRepository = p1.get()
        )
    }
}
