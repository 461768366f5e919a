package app.di

import android.content.Context
import app.waste.sync.CurrentUserRepository
import app.waste.sync.DefaultAccumSync
import com.talnelin.waste.model.dao.ClientDao
import com.talnelin.waste.repository.LoginRepository
import com.fasterxml.jackson.databind.ObjectMapper

object LoginRepositoryDefinition : (u7.a_2, r7.a_2) -> LoginRepository {
    /**
     * Arguments are positional, so their order must match the constructor. r6.v_2 and ObjectMapper
     * come from NetworkModuleDefinition, and ContextService from CoreModuleDefinition.
     */
    override fun invoke(scope: u7.a_2, parameters: r7.a_2): LoginRepository = LoginRepository(
        scope.g(Context::class, null, null),
        scope.g(r6.v_2::class, null, null),
        scope.g(ObjectMapper::class, null, null),
        scope.g(CurrentUserRepository::class, null, null),
        scope.g(ContextService::class, null, null),
        scope.g(DefaultAccumSync::class, null, null),
        scope.g(ClientDao::class, null, null)
    )
}
