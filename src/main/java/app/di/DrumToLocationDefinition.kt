/*
 * Yields a DrumToLocationSync built from a DrumToLocationDao, LocalRepository and
 * RemoteRepository, all fetched from the Koin scope; no injection parameters are read.
 */
package app.di

import app.waste.sync.DrumToLocationSync
import com.talnelin.waste.model.dao.DrumToLocationDao
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition

val DrumToLocationDefinition: Definition<DrumToLocationSync> = {
    DrumToLocationSync(
        dao = get<DrumToLocationDao>(),
        localRepository = get<LocalRepository>(),
        remoteRepository = get<RemoteRepository>()
    )
}
