/*
 * Koin factory for DrumItemDao that fetches AppRoomDatabase through scope.get and delegates to its
 * drumItemDao(); parameters are not used.
 */
package app.di

import com.talnelin.waste.model.dao.DrumItemDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DrumItemDaoFactory : (Scope, DefinitionParameters) -> DrumItemDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DrumItemDao =
        scope.get<AppRoomDatabase>().drumItemDao()
}
