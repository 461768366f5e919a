package app.di

import app.waste.sync.DrumToAccumUseCase
import com.talnelin.waste.model.dao.DrumToAccumDao
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition

/**
 * No DefinitionParameters values are read, so injection parameters have no effect on
 * DrumToAccumUseCase.
 */
val DrumToAccumDefinition: Definition<DrumToAccumUseCase> = {
    DrumToAccumUseCase(
        dao = get<DrumToAccumDao>(),
        localRepository = get<LocalRepository>(),
        remoteRepository = get<RemoteRepository>()
    )
}
