/*
 * Koin definition that builds a LocationRepository from the container's LocationDao and
 * RemoteRepository instances.
 */
package app.di

import com.talnelin.waste.model.dao.LocationDao
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition
import app.waste.sync.LocationRepository

val locationDefinition: Definition<LocationRepository> = {
    LocationRepository(get<LocationDao>(), get<RemoteRepository>())
}
