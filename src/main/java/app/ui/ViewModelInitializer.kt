/*
 * Supplies a WasteViewModel on demand by asking Koin for the instance bound to the given
 * ViewModelStoreOwner, forwarding the optional qualifier and parameter factory.
 */
package app.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel3.WasteViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ViewModelInitializer(
  private val owner: ViewModelStoreOwner,
  private val qualifier: Qualifier?,
  private val parameters: (() -> DefinitionParameters)?
) : Function0<WasteViewModel> {
  override fun invoke(): WasteViewModel = owner.getViewModel(WasteViewModel::class,
      qualifier, parameters)
}
