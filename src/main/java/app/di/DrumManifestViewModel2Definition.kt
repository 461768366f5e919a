/*
 * Creates a DrumManifestViewModel2 for Koin by resolving six dependencies from the supplied scope,
 * including the current-user repository alongside the manifest sync types.
 */
package app.di

import android.content.Context
import app.viewmodel3.DrumManifestViewModel2
import app.waste.sync.CurrentUserRepository
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToManifestManager
import app.waste.sync.ManifestSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DrumManifestViewModel2Definition : (Scope, DefinitionParameters) -> DrumManifestViewModel2 {
    /**
     * The arguments are positional and all six types differ, so the compiler rejects any
     * reordering that no longer fits the constructor's parameter types.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): DrumManifestViewModel2 =
        DrumManifestViewModel2(
            scope.get<Context>(),
            scope.get<PreferencesStore>(),
            scope.get<DrumSyncManager>(),
            scope.get<ManifestSync>(),
            scope.get<DrumToManifestManager>(),
            scope.get<CurrentUserRepository>(),
        )
}
