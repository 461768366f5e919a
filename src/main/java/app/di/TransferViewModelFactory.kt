/*
 * Builds the transfer view model for Koin. It fetches the context, the preferences store, the
 * accumulation-area use case and the smart-transfer use case from the scope, in constructor order.
 */
package app.di

import android.content.Context
import app.viewmodel3.TransferViewModel
import app.waste.sync.AccumUseCase
import app.waste.sync.SmartTransferUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TransferViewModelFactory : (Scope, DefinitionParameters) -> TransferViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): TransferViewModel =
        TransferViewModel(
            scope.get<Context>(),
            scope.get<PreferencesStore>(),
            scope.get<AccumUseCase>(),
            scope.get<SmartTransferUseCase>(),
        )
}
