/*
 * Koin definition that builds a DistanceSync from the container's DistanceDao and
 * RemoteRepository.
 */
package app.di

import com.talnelin.waste.model.dao.DistanceDao
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition
import app.waste.sync.DistanceSync

val distanceDefinition: Definition<DistanceSync> = {
    DistanceSync(get<DistanceDao>(), get<RemoteRepository>())
}
