package app.di

import com.talnelin.waste.model.dao.DrumItemDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for DrumItemDao; needs AppRoomDatabase resolvable from the given scope.
 */
object DrumItemDaoFactory : (Scope, ParametersHolder) -> DrumItemDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DrumItemDao =
        DatabaseModule.provideDrumItemDao(scope.get<AppRoomDatabase>())
}
