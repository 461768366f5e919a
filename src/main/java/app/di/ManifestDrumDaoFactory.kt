package app.di

import com.talnelin.waste.model.dao.ManifestDrumDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for ManifestDrumDao; fails unless AppRoomDatabase is resolvable from this scope.
 */
object ManifestDrumDaoFactory : (Scope, ParametersHolder) -> ManifestDrumDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ManifestDrumDao =
        DatabaseModule.provideManifestDrumDao(scope.get<AppRoomDatabase>())
}
