/*
 * Builds an OperatorSync from two dependencies resolved by type from the scope.
 */
package app.di

import app.waste.sync.OperatorSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val operatorFactory: Function2<Scope, DefinitionParameters, OperatorSync> =
    { scope, _ -> OperatorSync(scope.get(), scope.get()) }
