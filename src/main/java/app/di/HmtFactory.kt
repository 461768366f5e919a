/*
 * Builds an HmtSync with two constructor arguments resolved from the Koin scope.
 */
package app.di

import app.waste.sync.HmtSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val hmtFactory: Function2<Scope, DefinitionParameters, HmtSync> =
    { scope, _ -> HmtSync(scope.get(), scope.get()) }
