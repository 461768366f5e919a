/*
 * Builds the BelriDor manifest view model for Koin. It fetches the context, the preferences store,
 * the drum sync manager, the tank use case and the BelriDor repository from the scope, in
 * constructor order.
 */
package app.di

import android.content.Context
import app.manifest.BelriDorViewModel
import app.waste.sync.BelriDorRepository
import app.waste.sync.DrumSyncManager
import app.waste.sync.TankUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ManifestBelriDorViewModelFactory : (Scope, DefinitionParameters) -> BelriDorViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): BelriDorViewModel =
        BelriDorViewModel(
            scope.get<Context>(),
            scope.get<PreferencesStore>(),
            scope.get<DrumSyncManager>(),
            scope.get<TankUseCase>(),
            scope.get<BelriDorRepository>(),
        )
}
