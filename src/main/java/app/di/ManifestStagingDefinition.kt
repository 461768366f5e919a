/*
 * Supplies a ManifestStagingSync whose DAO, LocalRepository and RemoteRepository come from the
 * scope; resolution stops at the first type that has no binding.
 */
package app.di

import app.waste.sync.ManifestStagingSync
import com.talnelin.waste.model.dao.ManifestStagingDao
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition

val ManifestStagingDefinition: Definition<ManifestStagingSync> = {
    ManifestStagingSync(
        manifestStagingDao = get<ManifestStagingDao>(),
        localRepository = get<LocalRepository>(),
        remoteRepository = get<RemoteRepository>()
    )
}
