/*
 * Builds a BelriDorViewModel from five dependencies resolved by type; supplied definition
 * parameters are discarded.
 */
package app.di

import app.viewmodel3.BelriDorViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val scanViewModelFactory: Function2<Scope, DefinitionParameters, BelriDorViewModel> =
    { scope, _ -> BelriDorViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get()) }
