/*
 * Builds ManifestItemSync from three positional scope lookups, each get() taking its type from the
 * constructor parameter in that slot.
 */
package app.di

import app.waste.sync.ManifestItemSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ManifestItemDefinition : Function2<Scope, DefinitionParameters, ManifestItemSync> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ManifestItemSync {
        return ManifestItemSync(p1.get(), p1.get(), p1.get())
    }
}
