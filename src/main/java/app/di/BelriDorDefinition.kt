package app.di

import app.waste.sync.BelriDorRepository
import com.talnelin.waste.model.dao.BelriDorDao
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition

/**
 * The explicit type arguments fix each lookup type, whatever BelriDorRepository's parameters are
 * declared as.
 */
val BelriDorDefinition: Definition<BelriDorRepository> = {
    BelriDorRepository(
        belriDorDao = get<BelriDorDao>(),
        localRepository = get<LocalRepository>(),
        remoteRepository = get<RemoteRepository>()
    )
}
