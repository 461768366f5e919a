/*
 * Builds a ClientViewModel from two scope lookups, which throw if either argument type has no
 * definition.
 */
package app.di

import app.viewmodel3.ClientViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val dashboardViewModelFactory: Function2<Scope, DefinitionParameters, ClientViewModel> =
    { scope, _ ->
        ClientViewModel(scope.get(), scope.get())
    }
