package app.di

import android.content.Context
import app.viewmodel3.LoginViewModel
import app.waste.sync.CurrentUserRepository
import app.waste.sync.LoginService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoginViewModelDefinition : (Scope, ParametersHolder) -> LoginViewModel {
    /**
     * Unlike the drum definitions, Context comes second here and no PreferencesStore is requested.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        LoginViewModel(
            scope.get<LoginService>(),
            scope.get<Context>(),
            scope.get<CurrentUserRepository>(),
        )
}
