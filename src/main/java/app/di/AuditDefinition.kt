package app.di

import app.waste.sync.SandiaAuditSync
import com.talnelin.waste.model.dao.SandiaAuditDao
import com.talnelin.waste.model.dao.SandiaAuditVersionDao
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition

/**
 * Arguments are passed by name, so reordering SandiaAuditSync's constructor parameters needs no change
 * here, but renaming them does.
 */
val AuditDefinition: Definition<SandiaAuditSync> = {
    SandiaAuditSync(
        dao = get<SandiaAuditDao>(),
        versionDao = get<SandiaAuditVersionDao>(),
        localRepository = get<LocalRepository>(),
        remoteRepository = get<RemoteRepository>(),
    )
}
