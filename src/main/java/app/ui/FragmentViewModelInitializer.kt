/*
 * Supplies a FormFieldsViewModel on demand by asking Koin for the instance shared with the
 * fragment's host activity, passing along the optional qualifier and the lazy parameter factory.
 */
package app.ui

import androidx.fragment.app.Fragment
import app.viewmodel3.FormFieldsViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class FragmentViewModelInitializer(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val parameters: (() -> DefinitionParameters)?
) : Function0<FormFieldsViewModel> {
  override fun invoke(): FormFieldsViewModel = fragment.getSharedViewModel(
      FormFieldsViewModel::class, qualifier, parameters)
}
