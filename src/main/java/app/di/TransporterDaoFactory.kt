/*
 * Supplies TransporterDao for injection by resolving AppRoomDatabase through scope.get and calling
 * transporterDao(); the DefinitionParameters argument is unused.
 */
package app.di

import com.talnelin.waste.model.dao.TransporterDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TransporterDaoFactory : (Scope, DefinitionParameters) -> TransporterDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TransporterDao =
        scope.get<AppRoomDatabase>().transporterDao()
}
