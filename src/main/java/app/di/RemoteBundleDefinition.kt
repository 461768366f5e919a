/*
 * Wraps the scope's RemoteRepository in a RemoteBundle; no other dependency is resolved.
 */
package app.di

import app.waste.sync.RemoteBundle
import com.talnelin.waste.repository.RemoteRepository
import org.koin.core.definition.Definition

val RemoteBundleDefinition: Definition<RemoteBundle> = {
    RemoteBundle(remoteRepository = get<RemoteRepository>())
}
