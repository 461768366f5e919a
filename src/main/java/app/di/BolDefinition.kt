/*
 * Builds a BolSyncService for Koin by resolving a BolDao and a RemoteRepository from the scope
 * that runs this lambda.
 */
package app.di

import app.waste.sync.BolSyncService
import com.talnelin.waste.model.dao.BolDao
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition

val BolDefinition: Definition<BolSyncService> = {
    BolSyncService(
        bolDao = get<BolDao>(),
        remoteRepository = get<RemoteRepository>(),
    )
}
