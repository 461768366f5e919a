/*
 * Builds the audit view model for Koin. Invoking the object fetches the context, the preferences
 * store and three sync objects from the scope, in constructor order. It does not read the
 * definition parameters.
 */
package app.di

import android.content.Context
import app.audit.SandiaAuditViewModel
import app.waste.sync.AccumUseCase
import app.waste.sync.DrumItemSync
import app.waste.sync.SandiaAuditSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AuditViewModelFactory : (Scope, DefinitionParameters) -> SandiaAuditViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): SandiaAuditViewModel =
        SandiaAuditViewModel(
            scope.get<Context>(),
            scope.get<PreferencesStore>(),
            scope.get<AccumUseCase>(),
            scope.get<DrumItemSync>(),
            scope.get<SandiaAuditSync>(),
        )
}
