/*
 * Builds a ReportViewModel from four dependencies, each resolved from the Koin scope by type.
 */
package app.di

import app.viewmodel3.ReportViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val resultViewModelFactory: Function2<Scope, DefinitionParameters, ReportViewModel> =
    { scope, _ -> ReportViewModel(scope.get(), scope.get(), scope.get(), scope.get()) }
