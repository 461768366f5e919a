/*
 * Resolves AppRoomDatabase from the given scope and returns its manifestStagingDao(), letting Koin
 * hand ManifestStagingDao to consumers; parameters are not read.
 */
package app.di

import com.talnelin.waste.model.dao.ManifestStagingDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ManifestStagingDaoFactory : (Scope, DefinitionParameters) -> ManifestStagingDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ManifestStagingDao =
        scope.get<AppRoomDatabase>().manifestStagingDao()
}
