package app.di

import com.talnelin.waste.model.dao.SandiaLastSavedDrumDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for SandiaLastSavedDrumDao; it needs AppRoomDatabase resolvable from this scope.
 */
object SandiaLastSavedDrumDaoFactory : (Scope, ParametersHolder) -> SandiaLastSavedDrumDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SandiaLastSavedDrumDao =
        DatabaseModule.provideSandiaLastSavedDrumDao(scope.get<AppRoomDatabase>())
}
