/*
 * Builds a ManifestDrumSync for Koin by resolving its manifestDrumDao, deleteDao and
 * remoteRepository from the scope, and p2 is unused.
 */
package app.di

import app.waste.sync.ManifestDrumSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ManifestDrumDefinition : Function2<Scope, DefinitionParameters, ManifestDrumSync> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ManifestDrumSync {
        return ManifestDrumSync(
            manifestDrumDao = p1.get(),
            deleteDao = p1.get(),
            remoteRepository = p1.get()
        )
    }
}
