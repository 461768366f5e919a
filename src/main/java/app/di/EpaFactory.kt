/*
 * Builds an EpaUseCase from two dependencies that Koin resolves by type from the scope.
 */
package app.di

import app.waste.sync.EpaUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val epaFactory: Function2<Scope, DefinitionParameters, EpaUseCase> =
    { scope, _ -> EpaUseCase(scope.get(), scope.get()) }
