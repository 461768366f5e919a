/*
 * Koin definition that obtains AppRoomDatabase from the scope and returns unitDao(), providing
 * UnitDao; definition parameters are not read.
 */
package app.di

import com.talnelin.waste.model.dao.UnitDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UnitDaoFactory : (Scope, DefinitionParameters) -> UnitDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UnitDao =
        scope.get<AppRoomDatabase>().unitDao()
}
