/*
 * Builds a DrumViewModel2 for Koin from six dependencies resolved by type from the given scope,
 * covering bill-of-lading sync and the last-saved drum repository.
 */
package app.di

import android.content.Context
import app.viewmodel3.DrumViewModel2
import app.waste.sync.BolSyncService
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToBolRepository
import app.waste.sync.LastSavedDrumRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DrumViewModel2Definition : (Scope, DefinitionParameters) -> DrumViewModel2 {
    /**
     * Each scope.get resolves independently, and the first type without a definition throws, so
     * the constructor only runs once all six are available.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): DrumViewModel2 =
        DrumViewModel2(
            scope.get<Context>(),
            scope.get<PreferencesStore>(),
            scope.get<DrumSyncManager>(),
            scope.get<BolSyncService>(),
            scope.get<DrumToBolRepository>(),
            scope.get<LastSavedDrumRepository>(),
        )
}
