package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/**
 * The qualifier and the parameters factory may both be null. The owner, class, qualifier and
 * factory are passed through unchanged.
 */
fun <T : ViewModel> l7.a_2.getViewModel(
    owner: ViewModelStoreOwner,
    clazz: KClass<T>,
    qualifier: s7.a_2?,
    parameters: (() -> r7.a_2)?
): T {
    // Resolves the view model from the root scope for the given owner
    return k7.a_2.a(e().j(), owner, clazz, qualifier, parameters)
}
