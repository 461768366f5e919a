/*
 * Creates a DrumToBolRepository from a DrumToBolDao plus the local and remote repositories, each
 * looked up by its explicit type argument in the Koin scope.
 */
package app.di

import app.waste.sync.DrumToBolRepository
import com.talnelin.waste.model.dao.DrumToBolDao
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition

val DrumToBolDefinition: Definition<DrumToBolRepository> = {
    DrumToBolRepository(
        dao = get<DrumToBolDao>(),
        localRepository = get<LocalRepository>(),
        remoteRepository = get<RemoteRepository>()
    )
}
