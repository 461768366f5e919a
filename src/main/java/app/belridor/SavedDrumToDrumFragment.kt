/*
 * Lists the saved drum-to-drum records from DrumViewModel and lets the user open, delete or upload
 * them. onAttach stores the host activity as a NavigationListener, which opening a record relies
 * on. Once the view exists, three LiveData observers drive the screen. The loading flag toggles
 * the host's progress indicator. A non-empty result message is shown in a dialog and then cleared.
 * Each list emission switches between an empty-state label and the recycler with its upload
 * button.
 */
package app.belridor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.manifest.DrumViewModel
import app.ui.waste.DrumToDrumAdapter
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.navigation.NavigationListener
import app.res.ViewIds

class SavedDrumToDrumFragment : Fragment() {

    /**
     * Set in onAttach; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: NavigationListener

    // Resolved lazily from this fragment's view model store
    private val viewModel: DrumViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(DrumViewModel::class, null, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_saved_drum_to_drum_w_o, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBackButton()
        observeViewModel()
    }

    private fun setupBackButton() {
        requireView().findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun observeViewModel() {
        // Both branches cast the host to MainActivity, so this screen only works inside that
        // activity.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            } else {
                (activity as MainActivity).hideProgress()
            }
        }

        viewModel.resultMessage.observe(viewLifecycleOwner) { message ->
            if (message.isNotEmpty()) {
                DialogHelper.showDialog(
                    requireActivity(),
                    getString(R.string.upload_status),
                    message,
                    getString(R.string.ok),
                    "",
                    onDismissClick = {},
                    onSaveClick = {},
                    onCancelClick = {}
                )
                // Asks the view model to clear the message so the same text is not shown again
                // when LiveData redelivers its latest value to a recreated view.
                viewModel.clearResultMessage()
            }
        }

        viewModel.drumToDrumList.observe(viewLifecycleOwner) { list ->
            list?.let {
                if (it.isNotEmpty()) {
                    requireView().findViewById<TextView>(ViewIds.emptyText).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(ViewIds.savedItemsList).visibility = View.VISIBLE
                    requireView().findViewById<MaterialButton>(ViewIds.uploadButton).visibility = View.VISIBLE

                    // Every emission installs a new layout manager and adapter over the whole
                    // list, so all rows are rebound each time.
                    with(requireView().findViewById<RecyclerView>(ViewIds.savedItemsList)) {
                        layoutManager = LinearLayoutManager(activity)

                        // Tells RecyclerView that changes to the adapter's contents do not resize
                        // the list itself.
                        setHasFixedSize(true)

                        // Tapping a row opens DrumToDrumFragment for that record through the host.
                        // Delete goes to the view model, and any new list it emits comes back
                        // through this observer.
                        adapter = DrumToDrumAdapter(it, onClick = { drumToDrum ->
                            listener.onFragmentRequested(
                                DrumToDrumFragment.create(drumToDrum)
                            )
                        }, onDelete = { drumToDrum ->
                            viewModel.deleteDrum(drumToDrum)
                        })
                    }

                    // The click handler is set again on every non-empty emission, replacing the
                    // one before.
                    requireView().findViewById<MaterialButton>(ViewIds.uploadButton).setOnClickListener {
                        viewModel.uploadAll()
                    }
                } else {
                    requireView().findViewById<RecyclerView>(ViewIds.savedItemsList).visibility = View.GONE
                    requireView().findViewById<MaterialButton>(ViewIds.uploadButton).visibility = View.GONE
                    requireView().findViewById<TextView>(ViewIds.emptyText).visibility = View.VISIBLE
                    // A no-op handler replaces the upload action, so the hidden button does
                    // nothing.
                    requireView().findViewById<MaterialButton>(ViewIds.uploadButton).setOnClickListener {  }
                }
            }
        }
    }

    /**
     * Hides the progress indicator so it does not stay on screen if this fragment leaves while
     * loading is still true.
     */
    override fun onDetach() {
        (activity as MainActivity).hideProgress()
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            // Rethrows with the context's toString as the message, so a host that does not
            // implement NavigationListener fails as soon as the fragment attaches.
            throw ClassCastException(context.toString())
        }
    }
}
