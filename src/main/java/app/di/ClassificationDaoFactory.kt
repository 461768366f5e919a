package app.di

import com.talnelin.waste.model.dao.ClassificationDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for ClassificationDao, built from AppRoomDatabase in the resolving scope.
 */
object ClassificationDaoFactory : (Scope, ParametersHolder) -> ClassificationDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClassificationDao =
        DatabaseModule.provideClassificationDao(scope.get<AppRoomDatabase>())
}
