/*
 * Builds a ClassificationSync, resolving its two constructor arguments from the Koin scope by
 * type.
 */
package app.di

import app.waste.sync.ClassificationSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val classificationFactory: Function2<Scope, DefinitionParameters, ClassificationSync> =
    { scope, _ -> ClassificationSync(scope.get(), scope.get()) }
