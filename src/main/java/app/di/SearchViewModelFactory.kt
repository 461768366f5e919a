/*
 * Builds a DataSyncViewModel from seven scope lookups; Koin infers each type from the constructor,
 * and a missing definition makes resolution throw.
 */
package app.di

import app.viewmodel3.DataSyncViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val searchViewModelFactory: Function2<Scope, DefinitionParameters, DataSyncViewModel> =
    { scope, _ ->
        DataSyncViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
