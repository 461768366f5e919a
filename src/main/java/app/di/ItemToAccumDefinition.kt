/*
 * Koin definition that builds an ItemToAccumService from the ItemToAccumDao plus both the local
 * and remote repositories, each resolved from the container.
 */
package app.di

import com.talnelin.waste.model.dao.ItemToAccumDao
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition
import app.waste.sync.ItemToAccumService

val itemToAccumDefinition: Definition<ItemToAccumService> = {
    ItemToAccumService(get<ItemToAccumDao>(), get<LocalRepository>(), get<RemoteRepository>())
}
