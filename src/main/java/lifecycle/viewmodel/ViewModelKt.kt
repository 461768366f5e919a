/*
 * Lets a ViewModelStoreOwner request a view model from the Koin container, passing itself as owner
 * along with the class, an optional qualifier and an optional parameter factory.
 */
package lifecycle.viewmodel

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel2.getViewModel
import koin.ext.getKoin
import org.koin.core.Koin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

// Resolves the container through the owner seen as ComponentCallbacks.
private fun ViewModelStoreOwner.toComponentCallbacks(): Koin {
    return (this as ComponentCallbacks).getKoin()
}

/**
 * The owner must also be a ComponentCallbacks, as activities and fragments are; any other owner
 * fails the cast in toComponentCallbacks with ClassCastException.
 */
fun <T : ViewModel> ViewModelStoreOwner.getViewModel(clazz: KClass<T>, qualifier: Qualifier?, parameters: (() -> DefinitionParameters)?): T {
    return toComponentCallbacks().getViewModel(this, clazz, qualifier, parameters)

}
