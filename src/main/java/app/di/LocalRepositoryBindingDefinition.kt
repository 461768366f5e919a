/*
 * Koin definition that builds an AuditSync from the LocalRepository and RemoteRepository it
 * resolves from the container.
 */
package app.di

import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition
import app.waste.sync.AuditSync

val localRepositoryBindingDefinition: Definition<AuditSync> = {
    AuditSync(get<LocalRepository>(), get<RemoteRepository>())
}
