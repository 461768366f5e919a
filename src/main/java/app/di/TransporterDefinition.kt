/*
 * Builds TransporterSync from two positional scope lookups, each resolved by the constructor
 * parameter type in that slot, and p2 is unused.
 */
package app.di

import app.waste.sync.TransporterSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransporterDefinition : Function2<Scope, DefinitionParameters, TransporterSync> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): TransporterSync {
        return TransporterSync(
            p1.get(),
            p1.get()
        )
    }

}
