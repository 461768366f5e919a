package app.di

import com.talnelin.waste.model.dao.TypeDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds TypeDao from the scope's AppRoomDatabase; any resolution parameters are unused.
 */
object TypeDaoFactory : (Scope, ParametersHolder) -> TypeDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TypeDao =
        DatabaseModule.provideTypeDao(scope.get<AppRoomDatabase>())
}
