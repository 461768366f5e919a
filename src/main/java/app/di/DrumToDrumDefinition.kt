/*
 * Produces a DrumToDrumSync whose DAO and two repositories are resolved from the scope, in
 * argument order, whenever Koin invokes this definition.
 */
package app.di

import app.waste.sync.DrumToDrumSync
import com.talnelin.waste.model.dao.DrumToDrumDao
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition

val DrumToDrumDefinition: Definition<DrumToDrumSync> = {
    DrumToDrumSync(
        dao = get<DrumToDrumDao>(),
        localRepository = get<LocalRepository>(),
        remoteRepository = get<RemoteRepository>()
    )
}
