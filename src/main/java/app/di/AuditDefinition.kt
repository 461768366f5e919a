package app.di

import app.waste.sync.AuditSync
import com.talnelin.waste.model.dao.SandiaAuditDao
import com.talnelin.waste.model.dao.SandiaAuditVersionDao
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition

/**
 * Arguments are passed by name, so reordering AuditSync's constructor parameters needs no change
 * here, but renaming them does.
 */
val AuditDefinition: Definition<AuditSync> = {
    AuditSync(
        auditDao = get<SandiaAuditDao>(),
        versionDao = get<SandiaAuditVersionDao>(),
        localRepository = get<LocalRepository>(),
        remoteRepository = get<RemoteRepository>(),
    )
}
