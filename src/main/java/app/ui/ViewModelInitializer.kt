package app.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel3.WasteViewModel
import lifecycle.viewmodel.b_2
import s7.a_2

/**
 * Produces WasteViewModel for owner only when invoked, passing qualifier and parameters as given.
 */
class ViewModelInitializer(
  private val owner: ViewModelStoreOwner,
  private val qualifier: a_2?,
  private val parameters: (() -> Any)?
) : Function0<WasteViewModel> {
  override fun invoke(): WasteViewModel = b_2.b(owner, WasteViewModel::class,
      qualifier, parameters)
}
