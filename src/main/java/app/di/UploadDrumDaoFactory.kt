/*
 * Provides UploadDrumDao to Koin by resolving AppRoomDatabase in the supplied scope and calling
 * uploadDrumDao(); DefinitionParameters are ignored.
 */
package app.di

import com.talnelin.waste.model.dao.UploadDrumDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UploadDrumDaoFactory : (Scope, DefinitionParameters) -> UploadDrumDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UploadDrumDao =
        scope.get<AppRoomDatabase>().uploadDrumDao()
}
