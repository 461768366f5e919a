/*
 * Builds DefaultAccumSync for Koin from the scope's accumDao and remoteRepository bindings, each
 * resolved by its declared type, and p2 is ignored.
 */
package app.di

import app.waste.sync.DefaultAccumSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WODefaultAccumDefinition : Function2<Scope, DefinitionParameters, DefaultAccumSync> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): DefaultAccumSync {
        return DefaultAccumSync(
            accumDao = p1.get(),
            remoteRepository = p1.get()
        )
    }
}
