/*
 * Builds a MapInfoRepository over the BuildingInfoDao from the scope; MapRepository takes the same
 * DAO type, so both get it from that registration.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import com.talnelin.waste.model.dao.BuildingInfoDao
import com.talnelin.waste.repository.MapInfoRepository

object MapInfoRepositoryDefinition : (Scope, DefinitionParameters) -> MapInfoRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MapInfoRepository = MapInfoRepository(
        scope.get<BuildingInfoDao>()
    )
}
