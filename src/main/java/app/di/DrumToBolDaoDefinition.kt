/*
 * Resolves AppRoomDatabase from the scope and returns its drumToBolDao(), so the database must be
 * registered before this DAO resolves.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import com.talnelin.waste.model.dao.DrumToBolDao
import com.talnelin.waste.model.db.AppRoomDatabase

object DrumToBolDaoDefinition : (Scope, DefinitionParameters) -> DrumToBolDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = scope.get<AppRoomDatabase>().drumToBolDao()
}
