/*
 * Supplies Koin with a LoginViewModel built from three dependencies resolved by type from the
 * given scope.
 */
package app.di

import android.content.Context
import app.viewmodel3.LoginViewModel
import app.waste.sync.CurrentUserRepository
import app.waste.sync.LoginService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoginViewModelDefinition : (Scope, DefinitionParameters) -> LoginViewModel {
    /**
     * Unlike the other view models here, LoginService comes first and no PreferencesStore or
     * DrumSyncManager is requested.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        LoginViewModel(
            scope.get<LoginService>(),
            scope.get<Context>(),
            scope.get<CurrentUserRepository>(),
        )
}
