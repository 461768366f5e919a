/*
 * Hands SandiaLastSavedDrumDao to Koin by looking up AppRoomDatabase in the calling scope and
 * returning its sandiaLastSavedDrumDao(); no definition parameter is consulted.
 */
package app.di

import com.talnelin.waste.model.dao.SandiaLastSavedDrumDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SandiaLastSavedDrumDaoFactory : (Scope, DefinitionParameters) -> SandiaLastSavedDrumDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SandiaLastSavedDrumDao =
        scope.get<AppRoomDatabase>().sandiaLastSavedDrumDao()
}
