/*
 * Koin definition that builds a BuildingRepository from the container's BuildingDao and
 * RemoteRepository instances.
 */
package app.di

import com.talnelin.waste.model.dao.BuildingDao
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition
import app.waste.sync.BuildingRepository

val buildingDefinition: Definition<BuildingRepository> = {
    BuildingRepository(get<BuildingDao>(), get<RemoteRepository>())
}
