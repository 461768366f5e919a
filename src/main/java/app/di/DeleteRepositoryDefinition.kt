/*
 * Builds a DeleteRepository around the DeleteDao resolved from the same scope, so resolving it
 * fails unless that DAO is registered.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import com.talnelin.waste.model.dao.DeleteDao
import com.talnelin.waste.repository.DeleteRepository

object DeleteRepositoryDefinition : (Scope, DefinitionParameters) -> DeleteRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteRepository = DeleteRepository(
        scope.get<DeleteDao>()
    )
}
