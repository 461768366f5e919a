/*
 * Builds a PackTypeSync from two dependencies resolved by type from the scope.
 */
package app.di

import app.waste.sync.PackTypeSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val packTypeFactory: Function2<Scope, DefinitionParameters, PackTypeSync> =
    { scope, _ -> PackTypeSync(scope.get(), scope.get()) }
