/*
 * Returns the ItemDao exposed by AppRoomDatabase, which is resolved from the Koin scope on every
 * invocation; parameters are unused.
 */
package app.di

import com.talnelin.waste.model.dao.ItemDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ItemDaoFactory : (Scope, DefinitionParameters) -> ItemDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ItemDao =
        scope.get<AppRoomDatabase>().itemDao()
}
