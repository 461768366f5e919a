/*
 * Koin factory for ManifestToTankDao; it requires AppRoomDatabase to be resolvable in the scope
 * and returns that database's manifestToTankDao(), ignoring parameters.
 */
package app.di

import com.talnelin.waste.model.dao.ManifestToTankDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ManifestToTankDaoFactory : (Scope, DefinitionParameters) -> ManifestToTankDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ManifestToTankDao =
        scope.get<AppRoomDatabase>().manifestToTankDao()
}
