/*
 * Builds a DotSpecSync from two dependencies resolved by type from the Koin scope.
 */
package app.di

import app.waste.sync.DotSpecSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val dotspecFactory: Function2<Scope, DefinitionParameters, DotSpecSync> =
    { scope, _ -> DotSpecSync(scope.get(), scope.get()) }
