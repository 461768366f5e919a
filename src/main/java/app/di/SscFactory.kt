/*
 * Builds an SscRepository from two dependencies resolved by type from the scope.
 */
package app.di

import app.waste.sync.SscRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val sscFactory: Function2<Scope, DefinitionParameters, SscRepository> =
    { scope, _ -> SscRepository(scope.get(), scope.get()) }
