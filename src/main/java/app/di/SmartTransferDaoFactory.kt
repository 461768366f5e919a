/*
 * Gets AppRoomDatabase from the Koin scope on each call and returns its smartTransferDao(), so
 * SmartTransferDao can be injected; parameters are ignored.
 */
package app.di

import com.talnelin.waste.model.dao.SmartTransferDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SmartTransferDaoFactory : (Scope, DefinitionParameters) -> SmartTransferDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SmartTransferDao =
        scope.get<AppRoomDatabase>().smartTransferDao()
}
