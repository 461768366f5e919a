/*
 * Builds a MapViewModel whose single dependency is resolved from the Koin scope by type.
 */
package app.di

import app.viewmodel3.MapViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val mapRepositoryViewModelFactory: Function2<Scope, DefinitionParameters, MapViewModel> =
    { scope, _ ->
        MapViewModel(scope.get())
    }
