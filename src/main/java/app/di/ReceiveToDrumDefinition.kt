/*
 * Creates a ReceiveToDrumRepository from a ReceiveToDrumDao and the local and remote repositories,
 * each resolved from the Koin scope when this lambda runs.
 */
package app.di

import app.waste.sync.ReceiveToDrumRepository
import com.talnelin.waste.model.dao.ReceiveToDrumDao
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition

val ReceiveToDrumDefinition: Definition<ReceiveToDrumRepository> = {
    ReceiveToDrumRepository(
        dao = get<ReceiveToDrumDao>(),
        localRepository = get<LocalRepository>(),
        remoteRepository = get<RemoteRepository>()
    )
}
