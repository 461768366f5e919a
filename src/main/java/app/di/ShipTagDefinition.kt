/*
 * Koin definition that builds a ShipTagRepository from the container's ShipTagDao and
 * RemoteRepository instances.
 */
package app.di

import com.talnelin.waste.model.dao.ShipTagDao
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition
import app.waste.sync.ShipTagRepository

val shipTagDefinition: Definition<ShipTagRepository> = {
    ShipTagRepository(get<ShipTagDao>(), get<RemoteRepository>())
}
