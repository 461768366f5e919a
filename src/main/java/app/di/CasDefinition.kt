/*
 * Koin definition that builds a CasRepository from the container's CasDao and RemoteRepository.
 */
package app.di

import com.talnelin.waste.model.dao.CasDao
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition
import app.waste.sync.CasRepository

val casDefinition: Definition<CasRepository> = {
    CasRepository(get<CasDao>(), get<RemoteRepository>())
}
