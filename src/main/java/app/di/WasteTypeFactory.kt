package app.di

import app.waste.sync.WasteTypeSync
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both constructor arguments are resolved from the scope by their declared types.
 */
val wasteTypeFactory: Function2<Scope, ParametersHolder, WasteTypeSync> =
    { scope, _ -> WasteTypeSync(scope.get(), scope.get()) }
