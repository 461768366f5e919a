/*
 * Builds a ManifestSync for Koin from the scope's manifestDao and remoteRepository, where each
 * get() infers its type from the parameter.
 */
package app.di

import app.waste.sync.ManifestSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ManifestDefinition : Function2<Scope, DefinitionParameters, ManifestSync> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ManifestSync {
        return ManifestSync(
            manifestDao = p1.get(),
            remoteRepository = p1.get()
        )
    }
}
