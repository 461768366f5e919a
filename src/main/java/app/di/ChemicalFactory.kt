/*
 * Builds a ChemicalRepository for Koin, resolving both constructor arguments from the given scope
 * and ignoring definition parameters.
 */
package app.di

import app.waste.sync.ChemicalRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val chemicalFactory: Function2<
        Scope,
        DefinitionParameters,
        ChemicalRepository> = { scope, _ ->
    ChemicalRepository(
        scope.get(),
        scope.get(),
    )
}
