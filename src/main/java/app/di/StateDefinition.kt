/*
 * Koin definition that builds a StateSync from the container's StateDao and RemoteRepository.
 */
package app.di

import com.talnelin.waste.model.dao.StateDao
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition
import app.waste.sync.StateSync

val stateDefinition: Definition<StateSync> = {
    StateSync(get<StateDao>(), get<RemoteRepository>())
}
