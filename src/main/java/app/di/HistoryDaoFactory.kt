/*
 * Lets Koin inject HistoryDao by pulling AppRoomDatabase from the current scope and calling
 * historyDao(); DefinitionParameters are ignored.
 */
package app.di

import com.talnelin.waste.model.dao.HistoryDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HistoryDaoFactory : (Scope, DefinitionParameters) -> HistoryDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HistoryDao =
        scope.get<AppRoomDatabase>().historyDao()
}
