/*
 * Koin definition for SandiaAuditVersionDao: every invocation resolves AppRoomDatabase from the
 * supplied scope and returns sandiaAuditVersionDao(), with the parameters argument ignored.
 */
package app.di

import com.talnelin.waste.model.dao.SandiaAuditVersionDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SandiaAuditVersionDaoFactory : (Scope, DefinitionParameters) -> SandiaAuditVersionDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SandiaAuditVersionDao =
        scope.get<AppRoomDatabase>().sandiaAuditVersionDao()
}
