/*
 * Each call obtains AppRoomDatabase from the supplied Koin scope and returns its
 * drumToLocationDao(), so this depends on a database definition existing.
 */
package app.di

import com.talnelin.waste.model.dao.DrumToLocationDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DrumToLocationDaoFactory : (Scope, DefinitionParameters) -> DrumToLocationDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DrumToLocationDao =
        scope.get<AppRoomDatabase>().drumToLocationDao()
}
