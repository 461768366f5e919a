/*
 * Constructs an ItemToDrumManager by resolving an ItemToDrumDao and both repositories from the
 * scope; Kotlin evaluates the three lookups left to right.
 */
package app.di

import app.waste.sync.ItemToDrumManager
import com.talnelin.waste.model.dao.ItemToDrumDao
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition

val ItemToDrumDefinition: Definition<ItemToDrumManager> = {
    ItemToDrumManager(
        dao = get<ItemToDrumDao>(),
        localRepository = get<LocalRepository>(),
        remoteRepository = get<RemoteRepository>()
    )
}
