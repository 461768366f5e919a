/*
 * Koin definition that builds a TankUseCase from the container's TankDao and RemoteRepository.
 */
package app.di

import com.talnelin.waste.model.dao.TankDao
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition
import app.waste.sync.TankUseCase

val tankDefinition: Definition<TankUseCase> = {
    TankUseCase(get<TankDao>(), get<RemoteRepository>())
}
