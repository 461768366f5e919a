/*
 * Builds the manifest view model for Koin. It fetches the context, the preferences store and four
 * drum and manifest sync objects from the scope, in constructor order. The parameters given at
 * injection are not read.
 */
package app.di

import android.content.Context
import app.manifest.ManifestViewModel
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToManifestManager
import app.waste.sync.ManifestDrumSync
import app.waste.sync.ManifestSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ManifestViewModelFactory : (Scope, DefinitionParameters) -> ManifestViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): ManifestViewModel =
        ManifestViewModel(
            scope.get<Context>(),
            scope.get<PreferencesStore>(),
            scope.get<DrumSyncManager>(),
            scope.get<ManifestSync>(),
            scope.get<DrumToManifestManager>(),
            scope.get<ManifestDrumSync>(),
        )
}
