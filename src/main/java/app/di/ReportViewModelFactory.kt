/*
 * Builds an ItemAuditViewModel from six scope lookups; each call's type comes from the matching
 * constructor parameter, and definition parameters are ignored.
 */
package app.di

import app.viewmodel3.ItemAuditViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val reportViewModelFactory: Function2<Scope, DefinitionParameters, ItemAuditViewModel> =
    { scope, _ ->
        ItemAuditViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
