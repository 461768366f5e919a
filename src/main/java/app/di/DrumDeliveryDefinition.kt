/*
 * Supplies Koin with a DrumDeliverySync each time the lambda runs, resolving its DAO and both
 * repositories in the order written; the first missing binding makes resolution fail.
 */
package app.di

import app.waste.sync.DrumDeliverySync
import com.talnelin.waste.model.dao.DrumDeliveryDao
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition

val DrumDeliveryDefinition: Definition<DrumDeliverySync> = {
    DrumDeliverySync(
        drumDeliveryDao = get<DrumDeliveryDao>(),
        localRepository = get<LocalRepository>(),
        remoteRepository = get<RemoteRepository>()
    )
}
