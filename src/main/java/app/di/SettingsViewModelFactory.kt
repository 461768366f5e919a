/*
 * Builds a DeleteAccountViewModel from two dependencies resolved by type from the Koin scope.
 */
package app.di

import app.viewmodel3.DeleteAccountViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val settingsViewModelFactory: Function2<Scope, DefinitionParameters, DeleteAccountViewModel> =
    { scope, _ -> DeleteAccountViewModel(scope.get(), scope.get()) }
