/*
 * Koin definition that builds a ContainerTypeSync from the ContainerTypeDao and RemoteRepository
 * it resolves from the container.
 */
package app.di

import com.talnelin.waste.model.dao.ContainerTypeDao
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition
import app.waste.sync.ContainerTypeSync

val containerTypeDefinition: Definition<ContainerTypeSync> = {
    ContainerTypeSync(get<ContainerTypeDao>(), get<RemoteRepository>())
}
