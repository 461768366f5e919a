/*
 * Koin definition that builds a HandlingCodeUseCase from the HandlingCodesDao and RemoteRepository
 * it resolves from the container.
 */
package app.di

import com.talnelin.waste.model.dao.HandlingCodesDao
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition
import app.waste.sync.HandlingCodeUseCase

val handlingCodesDefinition: Definition<HandlingCodeUseCase> = {
    HandlingCodeUseCase(get<HandlingCodesDao>(), get<RemoteRepository>())
}
