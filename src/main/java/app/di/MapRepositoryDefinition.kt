package app.di

import android.content.Context
import com.talnelin.waste.model.dao.BuildingInfoDao
import com.talnelin.waste.model.dao.ClientDao
import com.talnelin.waste.model.dao.MarkerDao
import com.talnelin.waste.repository.MapRepository
import com.fasterxml.jackson.databind.ObjectMapper

object MapRepositoryDefinition : (u7.a_2, r7.a_2) -> MapRepository {
    /**
     * Positional arguments must follow constructor order. r6.v_2 and ObjectMapper are
     * NetworkModuleDefinition's Single registrations, which LoginRepository also uses.
     */
    override fun invoke(scope: u7.a_2, parameters: r7.a_2): MapRepository = MapRepository(
        scope.g(Context::class, null, null),
        scope.g(ClientDao::class, null, null),
        scope.g(MarkerDao::class, null, null),
        scope.g(BuildingInfoDao::class, null, null),
        scope.g(r6.v_2::class, null, null),
        scope.g(ObjectMapper::class, null, null)
    )
}
