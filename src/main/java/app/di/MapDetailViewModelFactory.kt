/*
 * Builds an ItemDrumViewModel from six scope lookups; Koin infers each requested type from the
 * matching constructor parameter, so no explicit types are needed.
 */
package app.di

import app.viewmodel3.ItemDrumViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val mapDetailViewModelFactory: Function2<Scope, DefinitionParameters, ItemDrumViewModel> =
    { scope, _ ->
        ItemDrumViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
