package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.Koin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * The qualifier and the parameters factory may both be null. The owner, class, qualifier and
 * factory are passed through unchanged.
 */
fun <T : ViewModel> Koin.getViewModel(
    owner: ViewModelStoreOwner,
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> DefinitionParameters)?
): T {
    // Resolves the view model from the root scope for the given owner
    return _scopeRegistry.rootScope.getViewModel(owner, clazz, qualifier, parameters)
}
