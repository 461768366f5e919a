/*
 * Builds a MapRepository from Context, three DAOs and the shared network pair; each scope.get runs
 * in argument order, and any unregistered type makes resolution fail before the constructor runs.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import okhttp3.OkHttpClient
import android.content.Context
import com.talnelin.waste.model.dao.BuildingInfoDao
import com.talnelin.waste.model.dao.ClientDao
import com.talnelin.waste.model.dao.MarkerDao
import com.talnelin.waste.repository.MapRepository
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * The client carries the 60-second timeouts from HttpClientDefinition, and the mapper skips
 * unknown JSON fields as set in ObjectMapperDefinition.
 */
object MapRepositoryDefinition : (Scope, DefinitionParameters) -> MapRepository {
    /**
     * Positional arguments must follow constructor order. OkHttpClient and ObjectMapper are
     * NetworkModuleDefinition's Single registrations, which LoginRepository also uses.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MapRepository = MapRepository(
        scope.get<Context>(),
        scope.get<ClientDao>(),
        scope.get<MarkerDao>(),
        scope.get<BuildingInfoDao>(),
        scope.get<OkHttpClient>(),
        scope.get<ObjectMapper>()
    )
}
