package app.di

import app.waste.sync.HmtSync
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Adding a constructor parameter requires another scope.get() call here.
 */
val hmtFactory: Function2<Scope, ParametersHolder, HmtSync> =
    { scope, _ -> HmtSync(scope.get(), scope.get()) }
