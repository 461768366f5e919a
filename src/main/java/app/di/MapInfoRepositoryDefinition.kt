package app.di

import com.talnelin.waste.model.dao.BuildingInfoDao
import com.talnelin.waste.repository.MapInfoRepository

object MapInfoRepositoryDefinition : (u7.a_2, r7.a_2) -> MapInfoRepository {
    /**
     * Parameters are ignored; built only from the scope's BuildingInfoDao.
     */
    override fun invoke(scope: u7.a_2, parameters: r7.a_2): MapInfoRepository = MapInfoRepository(
        scope.g(BuildingInfoDao::class, null, null)
    )
}
