package app.di

import app.viewmodel3.ReportViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ReportViewModel with four scope-resolved arguments, and the injection parameters are
 * discarded.
 */
val resultViewModelFactory: Function2<Scope, ParametersHolder, ReportViewModel> =
    { scope, _ -> ReportViewModel(scope.get(), scope.get(), scope.get(), scope.get()) }
