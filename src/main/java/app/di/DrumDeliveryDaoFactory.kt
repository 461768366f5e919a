/*
 * Provides DrumDeliveryDao for Koin injection by calling drumDeliveryDao() on the database, so
 * AppRoomDatabase must already be resolvable in the scope.
 */
package app.di

import com.talnelin.waste.model.dao.DrumDeliveryDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DrumDeliveryDaoFactory : (Scope, DefinitionParameters) -> DrumDeliveryDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DrumDeliveryDao =
        scope.get<AppRoomDatabase>().drumDeliveryDao()
}
