/*
 * Builds a FormFieldsViewModel with no dependencies, so both the scope and parameters go unused.
 */
package app.di

import app.viewmodel3.FormFieldsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val profileViewModelFactory: Function2<Scope, DefinitionParameters, FormFieldsViewModel> =
    { _, _ ->
        FormFieldsViewModel()
    }
