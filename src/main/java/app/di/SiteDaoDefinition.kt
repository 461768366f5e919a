/*
 * Resolves AppRoomDatabase from the scope and returns its sandiaSiteDao(), so resolving this DAO
 * fails unless the database is registered.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import com.talnelin.waste.model.dao.SandiaSiteDao
import com.talnelin.waste.model.db.AppRoomDatabase

object SiteDaoDefinition : (Scope, DefinitionParameters) -> SandiaSiteDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = scope.get<AppRoomDatabase>().sandiaSiteDao()
}
