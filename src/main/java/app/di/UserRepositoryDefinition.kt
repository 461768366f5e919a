/*
 * Builds a UserRepository on the ClientDao from the scope, the same DAO type that LoginRepository
 * and MapRepository also take.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import com.talnelin.waste.model.dao.ClientDao
import com.talnelin.waste.repository.UserRepository

object UserRepositoryDefinition : (Scope, DefinitionParameters) -> UserRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserRepository = UserRepository(
        scope.get<ClientDao>()
    )
}
