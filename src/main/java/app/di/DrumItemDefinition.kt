/*
 * Koin definition that builds a DrumItemSync from the container's DrumItemDao and
 * RemoteRepository.
 */
package app.di

import com.talnelin.waste.model.dao.DrumItemDao
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition
import app.waste.sync.DrumItemSync

val drumItemDefinition: Definition<DrumItemSync> = {
    DrumItemSync(get<DrumItemDao>(), get<RemoteRepository>())
}
