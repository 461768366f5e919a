/*
 * Builds an AssignDrumSync for Koin by resolving its dao, localRepository and remoteRepository
 * from the scope, each by its constructor parameter's declared type; p2 goes unused.
 */
package app.di

import app.waste.sync.AssignDrumSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AssignDrumToManifestDefinition : Function2<Scope, DefinitionParameters, AssignDrumSync> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): AssignDrumSync {
        return AssignDrumSync(
            dao = p1.get(),
            localRepository = p1.get(),
            remoteRepository = p1.get()
        )
    }
}
