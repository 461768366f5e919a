/*
 * Koin definition that builds an ItemSyncManager from four DAOs, LocalRepository, RemoteRepository
 * and CurrentUserRepository, all resolved from the container.
 */
package app.di

import com.talnelin.waste.model.dao.ItemDao
import com.talnelin.waste.model.dao.SandiaItemDao
import com.talnelin.waste.model.dao.SandiaUploadItemDao
import com.talnelin.waste.model.dao.UploadItemDao
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition
import app.waste.sync.CurrentUserRepository
import app.waste.sync.ItemSyncManager

/**
 * The arguments are positional, so their order must match the ItemSyncManager constructor.
 * Resolution fails if any of these types has no registration.
 */
val itemDefinition: Definition<ItemSyncManager> = {
    ItemSyncManager(
        get<ItemDao>(),
        get<UploadItemDao>(),
        get<SandiaItemDao>(),
        get<SandiaUploadItemDao>(),
        get<LocalRepository>(),
        get<RemoteRepository>(),
        get<CurrentUserRepository>()
    )
}
