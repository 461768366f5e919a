/*
 * Assembles a DrumSyncManager from four DAO lookups, the local and remote repositories, and a
 * CurrentUserRepository, all resolved from the Koin scope running this lambda.
 */
package app.di

import app.waste.sync.CurrentUserRepository
import app.waste.sync.DrumSyncManager
import com.talnelin.waste.model.dao.DrumDao
import com.talnelin.waste.model.dao.SandiaDrumDao
import com.talnelin.waste.model.dao.SandiaUploadDrumDao
import com.talnelin.waste.model.dao.UploadDrumDao
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition

/**
 * The four DAOs are distinct types, so each needs its own binding; CurrentUserRepository goes in
 * as userUseCase, and a SandiaUploadDrumDao fills sandiaUploadDao.
 */
val DrumServiceDefinition: Definition<DrumSyncManager> = {
    DrumSyncManager(
        drumDao = get<DrumDao>(),
        uploadDrumDao = get<UploadDrumDao>(),
        sandiaDrumDao = get<SandiaDrumDao>(),
        sandiaUploadDao = get<SandiaUploadDrumDao>(),
        localRepository = get<LocalRepository>(),
        remoteRepository = get<RemoteRepository>(),
        userUseCase = get<CurrentUserRepository>(),
    )
}
