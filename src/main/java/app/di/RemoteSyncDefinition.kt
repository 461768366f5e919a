/*
 * Builds a ReportFetcher, the type this definition yields, from the scope's RemoteRepository.
 */
package app.di

import app.waste.sync.ReportFetcher
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition

val RemoteSyncDefinition: Definition<ReportFetcher> = {
    ReportFetcher(remoteRepository = get<RemoteRepository>())
}
