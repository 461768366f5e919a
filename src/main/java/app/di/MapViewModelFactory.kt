/*
 * Builds a MapInfoViewModel, resolving its one constructor argument from the Koin scope.
 */
package app.di

import app.viewmodel3.MapInfoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val mapViewModelFactory: Function2<Scope, DefinitionParameters, MapInfoViewModel> =
    { scope, _ ->
        MapInfoViewModel(scope.get())
    }
