/*
 * Builds a DrumLocationViewModel for Koin from six dependencies, each resolved by type from the
 * scope passed to invoke and handed positionally to the constructor.
 */
package app.di

import android.content.Context
import app.viewmodel3.DrumLocationViewModel
import app.waste.sync.AccumUseCase
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToLocationSync
import app.waste.sync.LocationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DrumLocationViewModelDefinition : (Scope, DefinitionParameters) -> DrumLocationViewModel {
    /**
     * If any of the six types has no definition reachable from the scope, scope.get throws and no
     * view model is created.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): DrumLocationViewModel =
        DrumLocationViewModel(
            scope.get<Context>(),
            scope.get<PreferencesStore>(),
            scope.get<DrumSyncManager>(),
            scope.get<AccumUseCase>(),
            scope.get<LocationRepository>(),
            scope.get<DrumToLocationSync>(),
        )
}
