package app.di

import com.talnelin.waste.model.dao.UploadDrumDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for UploadDrumDao; fails unless AppRoomDatabase is resolvable from this scope.
 */
object UploadDrumDaoFactory : (Scope, ParametersHolder) -> UploadDrumDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UploadDrumDao =
        DatabaseModule.provideUploadDrumDao(scope.get<AppRoomDatabase>())
}
