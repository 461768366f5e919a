/*
 * Builds the drum manifest view model for Koin. It fetches the context, the preferences store and
 * two drum sync objects from the scope, in constructor order.
 */
package app.di

import android.content.Context
import app.manifest.DrumViewModel
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToDrumSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ManifestDrumViewModelFactory : (Scope, DefinitionParameters) -> DrumViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): DrumViewModel =
        DrumViewModel(
            scope.get<Context>(),
            scope.get<PreferencesStore>(),
            scope.get<DrumSyncManager>(),
            scope.get<DrumToDrumSync>(),
        )
}
