/*
 * Builds WasteManifestViewModel from the app.manifest package for Koin by resolving nine
 * dependencies from the given scope. Besides the common context, preferences and drum sync
 * manager, they include manifest, receive-to-drum, accumulation and current-user sources.
 */
package app.di

import android.content.Context
import app.manifest.WasteManifestViewModel
import app.waste.sync.AccumUseCase
import app.waste.sync.CurrentUserRepository
import app.waste.sync.DefaultAccumSync
import app.waste.sync.DrumSyncManager
import app.waste.sync.ManifestDrumSync
import app.waste.sync.ManifestSync
import app.waste.sync.ReceiveToDrumRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WasteManifestViewModelDefinition : (Scope, DefinitionParameters) -> WasteManifestViewModel {
    /**
     * Every argument comes from a separate scope.get, so each type, including both AccumUseCase
     * and DefaultAccumSync, needs its own Koin definition or the lookup throws.
     */
    override operator fun invoke(scope: Scope, params: DefinitionParameters): WasteManifestViewModel =
        WasteManifestViewModel(
            scope.get<Context>(),
            scope.get<PreferencesStore>(),
            scope.get<DrumSyncManager>(),
            scope.get<AccumUseCase>(),
            scope.get<ManifestSync>(),
            scope.get<ReceiveToDrumRepository>(),
            scope.get<ManifestDrumSync>(),
            scope.get<DefaultAccumSync>(),
            scope.get<CurrentUserRepository>(),
        )
}
