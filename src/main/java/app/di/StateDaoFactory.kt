package app.di

import com.talnelin.waste.model.dao.StateDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds StateDao from the scope's AppRoomDatabase; resolution parameters are unused.
 */
object StateDaoFactory : (Scope, ParametersHolder) -> StateDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StateDao =
        DatabaseModule.provideStateDao(scope.get<AppRoomDatabase>())
}
