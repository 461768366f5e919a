/*
 * Builds a WasteTypeSync from two dependencies resolved by type from the scope.
 */
package app.di

import app.waste.sync.WasteTypeSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val wasteTypeFactory: Function2<Scope, DefinitionParameters, WasteTypeSync> =
    { scope, _ -> WasteTypeSync(scope.get(), scope.get()) }
