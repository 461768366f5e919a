/*
 * Koin definition that builds an AccumUseCase from the container's AccumDao and RemoteRepository.
 */
package app.di

import com.talnelin.waste.model.dao.AccumDao
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition
import app.waste.sync.AccumUseCase

val accumDefinition: Definition<AccumUseCase> = {
    AccumUseCase(get<AccumDao>(), get<RemoteRepository>())
}
