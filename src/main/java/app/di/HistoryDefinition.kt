/*
 * Builds an AuthRepository, not a history type, from a HistoryDao and a RemoteRepository resolved
 * in the Koin scope.
 */
package app.di

import app.waste.sync.AuthRepository
import com.talnelin.waste.model.dao.HistoryDao
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition

val HistoryDefinition: Definition<AuthRepository> = {
    AuthRepository(
        historyDao = get<HistoryDao>(),
        remoteRepository = get<RemoteRepository>(),
    )
}
