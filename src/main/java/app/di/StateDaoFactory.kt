/*
 * Koin factory returning StateDao via stateDao() on the AppRoomDatabase resolved from the given
 * scope; parameters are unused.
 */
package app.di

import com.talnelin.waste.model.dao.StateDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StateDaoFactory : (Scope, DefinitionParameters) -> StateDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StateDao =
        scope.get<AppRoomDatabase>().stateDao()
}
