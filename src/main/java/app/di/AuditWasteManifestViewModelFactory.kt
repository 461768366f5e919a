/*
 * Builds the waste-manifest audit view model for Koin. It fetches the context, the preferences
 * store and five sync and repository objects from the scope, in the order the constructor takes
 * them. The parameters passed at injection are not read.
 */
package app.di

import android.content.Context
import app.audit.WasteManifestViewModel
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToManifestManager
import app.waste.sync.ManifestStagingSync
import app.waste.sync.ManifestSync
import app.waste.sync.ShipTagRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AuditWasteManifestViewModelFactory : (Scope, DefinitionParameters) -> WasteManifestViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): WasteManifestViewModel =
        WasteManifestViewModel(
            scope.get<Context>(),
            scope.get<PreferencesStore>(),
            scope.get<DrumSyncManager>(),
            scope.get<ManifestSync>(),
            scope.get<ShipTagRepository>(),
            scope.get<ManifestStagingSync>(),
            scope.get<DrumToManifestManager>(),
        )
}
