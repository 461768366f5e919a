package app.di

import com.talnelin.waste.model.dao.SandiaAuditVersionDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for SandiaAuditVersionDao, built from the AppRoomDatabase in the resolving
 * scope.
 */
object SandiaAuditVersionDaoFactory : (Scope, ParametersHolder) -> SandiaAuditVersionDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SandiaAuditVersionDao =
        DatabaseModule.provideSandiaAuditVersionDao(scope.get<AppRoomDatabase>())
}
