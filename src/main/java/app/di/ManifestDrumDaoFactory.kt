/*
 * Koin definition producing ManifestDrumDao: resolves AppRoomDatabase via the passed scope and
 * returns manifestDrumDao(), leaving the definition parameters untouched.
 */
package app.di

import com.talnelin.waste.model.dao.ManifestDrumDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ManifestDrumDaoFactory : (Scope, DefinitionParameters) -> ManifestDrumDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ManifestDrumDao =
        scope.get<AppRoomDatabase>().manifestDrumDao()
}
