/*
 * Builds SmartTransferUseCase for Koin from the scope's smartTransferDao and its localRepository
 * and remoteRepository, each resolved by the declared parameter type.
 */
package app.di

import app.waste.sync.SmartTransferUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SmartTransferDefinition : Function2<Scope, DefinitionParameters, SmartTransferUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SmartTransferUseCase {
        return SmartTransferUseCase(
            smartTransferDao = p1.get(),
            localRepository = p1.get(),
            remoteRepository = p1.get()
        )
    }
}
