/*
 * Supplies Koin with a DrumDeliveryViewModel built from four dependencies, each fetched from the
 * scope by type in constructor order.
 */
package app.di

import android.content.Context
import app.viewmodel3.DrumDeliveryViewModel
import app.waste.sync.DrumDeliverySync
import app.waste.sync.DrumSyncManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DrumDeliveryViewModelDefinition : (Scope, DefinitionParameters) -> DrumDeliveryViewModel {
    /**
     * No return type is written here; Kotlin infers DrumDeliveryViewModel from the expression,
     * which matches the declared function type.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        DrumDeliveryViewModel(
            scope.get<Context>(),
            scope.get<PreferencesStore>(),
            scope.get<DrumSyncManager>(),
            scope.get<DrumDeliverySync>(),
        )
}
