/*
 * Resolves AppRoomDatabase from the scope and returns markerDao(); MapRepository takes this DAO as
 * its third argument.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import com.talnelin.waste.model.dao.MarkerDao
import com.talnelin.waste.model.db.AppRoomDatabase

object MarkerDaoDefinition : (Scope, DefinitionParameters) -> MarkerDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = scope.get<AppRoomDatabase>().markerDao()
}
