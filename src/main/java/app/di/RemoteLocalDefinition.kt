/*
 * Builds a DataTransferRepository for Koin from the scope's remoteRepository and localRepository
 * bindings, and the definition parameters passed as p2 are not read.
 */
package app.di

import app.waste.sync.DataTransferRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoteLocalDefinition : Function2<Scope, DefinitionParameters, DataTransferRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): DataTransferRepository {
        return DataTransferRepository(
            remoteRepository = p1.get(),
            localRepository = p1.get()
        )
    }
}
