/*
 * Builds a DrumSizeSync for Koin from the scope's drumSizeDao and remoteRepository bindings, and
 * p2 carries nothing that is read.
 */
package app.di

import app.waste.sync.DrumSizeSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DrumSizeDefinition : Function2<Scope, DefinitionParameters, DrumSizeSync> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): DrumSizeSync {
        return DrumSizeSync(
            drumSizeDao = p1.get(),
            remoteRepository = p1.get()
        )
    }
}
