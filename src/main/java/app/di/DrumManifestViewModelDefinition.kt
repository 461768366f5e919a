/*
 * Creates a DrumManifestViewModel from nine dependencies, each looked up by type in the Koin scope
 * handed to invoke, in the order the constructor declares them. The object keeps no state between
 * calls.
 */
package app.di

import android.content.Context
import app.viewmodel3.DrumManifestViewModel
import app.waste.sync.AssignDrumSync
import app.waste.sync.DrumSizeSync
import app.waste.sync.DrumSyncManager
import app.waste.sync.FacilityRepository
import app.waste.sync.ManifestSync
import app.waste.sync.ProfileUseCase
import app.waste.sync.UnitSyncService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Usable anywhere a function of Scope and DefinitionParameters is expected, which is the shape Koin
 * accepts for a definition.
 */
object DrumManifestViewModelDefinition : (Scope, DefinitionParameters) -> DrumManifestViewModel {
    /**
     * PreferencesStore has no import because it resolves from this same app.di package, while the
     * sync types come from app.waste.sync. A failed lookup for any of the nine throws before the
     * constructor runs.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): DrumManifestViewModel =
        DrumManifestViewModel(
            scope.get<Context>(),
            scope.get<PreferencesStore>(),
            scope.get<DrumSyncManager>(),
            scope.get<ProfileUseCase>(),
            scope.get<UnitSyncService>(),
            scope.get<DrumSizeSync>(),
            scope.get<FacilityRepository>(),
            scope.get<ManifestSync>(),
            scope.get<AssignDrumSync>(),
        )
}
