package lifecycle.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

fun <T : ViewModel> Fragment.getSharedViewModel(clazz: KClass<T>, qualifier: s7.a_2?, parameters: (() -> r7.a_2)?): T {
    val koin = d7.a_2.a(this)
    // The host activity, not this fragment, is passed as owner. requireActivity() throws
    // IllegalStateException when the fragment is not attached.
    return j7.a_2.a(koin, requireActivity(), clazz, qualifier, parameters)
}
