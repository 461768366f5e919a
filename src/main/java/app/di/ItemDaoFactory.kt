package app.di

import com.talnelin.waste.model.dao.ItemDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves AppRoomDatabase from the calling scope; injection parameters are ignored.
 */
object ItemDaoFactory : (Scope, ParametersHolder) -> ItemDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ItemDao =
        DatabaseModule.provideItemDao(scope.get<AppRoomDatabase>())
}
