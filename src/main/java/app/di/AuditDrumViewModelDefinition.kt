/*
 * Builds the audit package's DrumViewModel for Koin by resolving seven dependencies by type from
 * the given scope and passing them positionally to its constructor. The object holds no state, so
 * one instance can serve every resolution.
 */
package app.di

import android.content.Context
import app.audit.DrumViewModel
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToManifestManager
import app.waste.sync.LastSavedDrumRepository
import app.waste.sync.ManifestSync
import app.waste.sync.ShipTagRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The import of app.audit.DrumViewModel decides the target type, not the app.viewmodel3 class that
 * shares its simple name.
 */
object AuditDrumViewModelDefinition : (Scope, DefinitionParameters) -> DrumViewModel {
    override operator fun invoke(scope: Scope, params: DefinitionParameters): DrumViewModel =
        DrumViewModel(
            scope.get<Context>(),
            scope.get<PreferencesStore>(),
            scope.get<DrumSyncManager>(),
            scope.get<ManifestSync>(),
            scope.get<DrumToManifestManager>(),
            scope.get<ShipTagRepository>(),
            scope.get<LastSavedDrumRepository>(),
        )
}
