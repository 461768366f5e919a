/*
 * Builds the app.viewmodel3 DrumViewModel for Koin from seven scope-resolved dependencies, among
 * them accumulation and audit sync. This is a separate class from the app.audit DrumViewModel that
 * shares its simple name.
 */
package app.di

import android.content.Context
import app.viewmodel3.DrumViewModel
import app.waste.sync.AccumUseCase
import app.waste.sync.AuditSync
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToAccumUseCase
import app.waste.sync.LastSavedDrumRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DrumViewModelDefinition : (Scope, DefinitionParameters) -> DrumViewModel {
    /**
     * Writing operator on this override is optional, since the function type's invoke is already
     * an operator.
     */
    override operator fun invoke(scope: Scope, params: DefinitionParameters): DrumViewModel =
        DrumViewModel(
            scope.get<Context>(),
            scope.get<PreferencesStore>(),
            scope.get<DrumSyncManager>(),
            scope.get<AccumUseCase>(),
            scope.get<DrumToAccumUseCase>(),
            scope.get<AuditSync>(),
            scope.get<LastSavedDrumRepository>(),
        )
}
