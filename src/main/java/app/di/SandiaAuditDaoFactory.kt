/*
 * Provides SandiaAuditDao by fetching AppRoomDatabase from the Koin scope and calling
 * sandiaAuditDao() on it; DefinitionParameters go unused.
 */
package app.di

import com.talnelin.waste.model.dao.SandiaAuditDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SandiaAuditDaoFactory : (Scope, DefinitionParameters) -> SandiaAuditDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SandiaAuditDao =
        scope.get<AppRoomDatabase>().sandiaAuditDao()
}
