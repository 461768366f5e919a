/*
 * Builds the InternetChecker from the scope's Context; CoreModuleDefinition saves it as
 * Kind.Single alongside PreferencesStore.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import android.content.Context

object SecondServiceDefinition : (Scope, DefinitionParameters) -> InternetChecker {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InternetChecker = InternetChecker(
        scope.get<Context>()
    )
}
