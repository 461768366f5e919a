/*
 * Builds a PreferencesStore from the scope's Context; CoreModuleDefinition registers it as
 * Kind.Single, so callers share one instance.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import android.content.Context

object ContextServiceDefinition : (Scope, DefinitionParameters) -> PreferencesStore {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PreferencesStore = PreferencesStore(
        scope.get<Context>()
    )
}
