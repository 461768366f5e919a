/*
 * Resolves a view model through the Koin container with the hosting activity as owner.
 * requireActivity() throws IllegalStateException while the fragment is unattached.
 */
package lifecycle.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.viewmodel2.getViewModel
import koin.ext.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

fun <T : ViewModel> Fragment.getSharedViewModel(clazz: KClass<T>, qualifier: Qualifier?, parameters: (() -> DefinitionParameters)?): T {
    val koin = getKoin()
    return koin.getViewModel(requireActivity(), clazz, qualifier, parameters)
}
