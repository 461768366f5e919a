/*
 * Builds ManifestToTankSync for Koin from the scope's manifestToTankDao plus its localRepository
 * and remoteRepository, each located by the parameter's declared type.
 */
package app.di

import app.waste.sync.ManifestToTankSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ManifestToTankDefinition : Function2<Scope, DefinitionParameters, ManifestToTankSync> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ManifestToTankSync {
        return ManifestToTankSync(
            manifestToTankDao = p1.get(),
            localRepository = p1.get(),
            remoteRepository = p1.get()
        )
    }
}
