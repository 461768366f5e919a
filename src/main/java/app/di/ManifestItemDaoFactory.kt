/*
 * Supplies ManifestItemDao to dependency injection by asking the Koin scope for AppRoomDatabase
 * and calling its manifestItemDao(); extra parameters are ignored.
 */
package app.di

import com.talnelin.waste.model.dao.ManifestItemDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ManifestItemDaoFactory : (Scope, DefinitionParameters) -> ManifestItemDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ManifestItemDao =
        scope.get<AppRoomDatabase>().manifestItemDao()
}
