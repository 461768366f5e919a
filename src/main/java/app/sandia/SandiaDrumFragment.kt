package app.sandia

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel3.DrumViewModel3
import app.viewmodel3.FormFieldsViewModel
import lifecycle.viewmodel.b_2
import s7.a_2

class SandiaDrumFragment {
    /**
     * Resolves FormFieldsViewModel for the given fragment and passes qualifier and function
     * through unchanged.
     */
    class FragmentViewModelInit(
        private val fragment: Fragment,
        private val qualifier: a_2?,
        private val function: (() -> Any?)?
    ) : () -> ViewModel {
        override fun invoke(): ViewModel {
            return i7.a_2.a(fragment, FormFieldsViewModel::class, qualifier, function)
        }
    }

    /**
     * Same shape as above, but resolves DrumViewModel3 against any ViewModelStoreOwner instead of
     * a fragment.
     */
    class StoreOwnerViewModelInit(
        private val owner: ViewModelStoreOwner,
        private val qualifier: a_2?,
        private val function: (() -> Any?)?
    ) : () -> ViewModel {
        override fun invoke(): ViewModel {
            return b_2.b(owner, DrumViewModel3::class, qualifier, function)
        }
    }

    /**
     * Each of these objects does nothing when invoked.
     */
    internal object NoOpActionD : () -> Unit {
        override fun invoke() {
        }
    }

    internal object NoOpActionE : () -> Unit {
        override fun invoke() {
        }
    }

    internal object NoOpActionF : () -> Unit {
        override fun invoke() {
        }
    }

    internal object NoOpActionG : () -> Unit {
        override fun invoke() {
        }
    }

    internal object NoOpActionH : () -> Unit {
        override fun invoke() {
        }
    }
}
