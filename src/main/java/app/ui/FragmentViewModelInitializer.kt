package app.ui

import androidx.fragment.app.Fragment
import app.viewmodel3.FormFieldsViewModel
import s7.a_2

/**
 * Defers creating FormFieldsViewModel until invoked; qualifier and parameters pass through
 * unchanged.
 */
class FragmentViewModelInitializer(
  private val fragment: Fragment,
  private val qualifier: a_2?,
  private val parameters: (() -> Any)?
) : Function0<FormFieldsViewModel> {
  override fun invoke(): FormFieldsViewModel = i7.a_2.a(fragment,
      FormFieldsViewModel::class, qualifier, parameters)
}
