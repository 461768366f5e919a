package app.di

import com.talnelin.waste.model.dao.ClientDao
import com.talnelin.waste.repository.UserRepository

object UserRepositoryDefinition : (u7.a_2, r7.a_2) -> UserRepository {
    /**
     * Parameters are ignored; only the scope's ClientDao is needed.
     */
    override fun invoke(scope: u7.a_2, parameters: r7.a_2): UserRepository = UserRepository(
        scope.g(ClientDao::class, null, null)
    )
}
