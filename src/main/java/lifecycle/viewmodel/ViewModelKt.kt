package lifecycle.viewmodel

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

// Resolves the container through the owner seen as ComponentCallbacks.
private fun ViewModelStoreOwner.toComponentCallbacks(): l7.a_2 {
    // The cast throws ClassCastException if the owner is not also a ComponentCallbacks. Activities
    // and fragments both are.
    return d7.a_2.a(this as ComponentCallbacks)
}

fun <T : ViewModel> ViewModelStoreOwner.getViewModel(clazz: KClass<T>, qualifier: s7.a_2?, parameters: (() -> r7.a_2)?): T {
    return j7.a_2.a(toComponentCallbacks(), this, clazz, qualifier, parameters)

}
