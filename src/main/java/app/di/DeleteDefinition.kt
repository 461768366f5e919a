/*
 * Supplies Koin with a SessionCleaner whose repository is resolved from the given scope, and the
 * definition parameters are ignored.
 */
package app.di

import app.waste.sync.SessionCleaner
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteDefinition : Function2<Scope, DefinitionParameters, SessionCleaner> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SessionCleaner {
        return SessionCleaner(
            repository = p1.get()
        )
    }
}
