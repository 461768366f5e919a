package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import okhttp3.OkHttpClient
import android.content.Context
import app.waste.sync.CurrentUserRepository
import app.waste.sync.DefaultAccumSync
import com.talnelin.waste.model.dao.ClientDao
import com.talnelin.waste.repository.LoginRepository
import com.fasterxml.jackson.databind.ObjectMapper

object LoginRepositoryDefinition : (Scope, DefinitionParameters) -> LoginRepository {
    /**
     * Arguments are positional, so their order must match the constructor. OkHttpClient and ObjectMapper
     * come from NetworkModuleDefinition, and PreferencesStore from CoreModuleDefinition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginRepository = LoginRepository(
        scope.get<Context>(),
        scope.get<OkHttpClient>(),
        scope.get<ObjectMapper>(),
        scope.get<CurrentUserRepository>(),
        scope.get<PreferencesStore>(),
        scope.get<DefaultAccumSync>(),
        scope.get<ClientDao>()
    )
}
