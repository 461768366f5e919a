/*
 * Gives Koin a DrumToDrumViewModel built from four scope-resolved dependencies: the shared
 * context, preferences and drum sync manager, plus DrumToDrumSync.
 */
package app.di

import android.content.Context
import app.viewmodel3.DrumToDrumViewModel
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToDrumSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Being a stateless object, the same definition can be passed to any number of Koin registrations.
 */
object DrumToDrumViewModelDefinition : (Scope, DefinitionParameters) -> DrumToDrumViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): DrumToDrumViewModel =
        DrumToDrumViewModel(
            scope.get<Context>(),
            scope.get<PreferencesStore>(),
            scope.get<DrumSyncManager>(),
            scope.get<DrumToDrumSync>(),
        )
}
