/*
 * Lists the saved drum-to-manifest records held by ManifestViewModel, or shows an empty-state
 * label when there are none. onViewCreated wires the back button, then subscribes to three
 * LiveData streams bound to the view lifecycle. loading drives the host's progress indicator,
 * resultLog raises a status dialog, and drumToManifests rebuilds the list and the upload button.
 * Row taps go to the host's NavigationListener, while deletes and uploads go back through the view
 * model.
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
import app.manifest.ManifestViewModel
import app.navigation.NavigationListener
import app.res.ViewIds
import app.ui.waste.DrumToManifestAdapter
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.google.android.material.button.MaterialButton
import lifecycle.viewmodel.getViewModel

class DrumManifestFragment : Fragment() {

    /**
     * Set in onAttach from the host, so it exists before any view or row tap can use it.
     */
    private lateinit var listener: NavigationListener

    /**
     * Built on first access in observeViewModel. The unsynchronised lazy is enough because it is
     * read only from main-thread lifecycle callbacks and click listeners.
     */
    private val viewModel: ManifestViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(ManifestViewModel::class, null, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a NavigationListener fails here with a ClassCastException whose
        // message is the context's string.
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_saved_drum_to_manifest_w_o, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackClick()
        observeViewModel()
    }

    /**
     * Hides the indicator before the view is torn down, so a load still running does not leave it
     * shown. The cast requires the host to be MainActivity.
     */
    override fun onDestroyView() {
        (activity as MainActivity).hideProgress()
        super.onDestroyView()
    }
    private fun setupBackClick() {
        requireView().findViewById<ImageView>(ViewIds.savedManifestBack).setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                KeyboardHelper.hide(this)
                (activity as MainActivity).showProgress()
            } else {
                (activity as MainActivity).hideProgress()
            }
        }
        viewModel.resultLog.observe(viewLifecycleOwner) {
            // Empty text is skipped. Non-empty text is shown in a dialog and then clearLog is
            // called, because LiveData replays its latest value to each new observer, such as one
            // added by a recreated view.
            if (it.isNotEmpty()) {
                DialogHelper.showMessageDialog(
                    requireActivity(), getString(R.string.upload_status), it,
                    getString(R.string.ok), "",
                    {}, {}, {})
                viewModel.clearLog()
            }
        }

        viewModel.drumToManifests.observe(viewLifecycleOwner) {
            // A null list leaves the screen as it was. Three records show the list and upload
            // button, and a later empty list swaps both for the empty label.
            it?.let {
                if (it.isNotEmpty()) {
                    requireView().findViewById<TextView>(ViewIds.savedManifestEmpty).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(ViewIds.savedManifestList).visibility =
                        View.VISIBLE
                    requireView().findViewById<MaterialButton>(ViewIds.savedManifestUpload).visibility =
                        View.VISIBLE

                    requireView().findViewById<RecyclerView>(ViewIds.savedManifestList)
                        .setLayoutManager(LinearLayoutManager(activity))
                    requireView().findViewById<RecyclerView>(ViewIds.savedManifestList).setHasFixedSize(true)

                    // The first callback opens DrumToManifestFragment for the tapped item. The
                    // second passes its item to deleteDrumToManifestWO, and the screen changes
                    // only when drumToManifests emits again.
                    val adapter = DrumToManifestAdapter(it, { it ->
                        listener.onFragmentRequested(
                            DrumToManifestFragment.newInstance(it)
                        )
                    }, {
                        viewModel.deleteDrumToManifestWO(it)
                    })

                    requireView().findViewById<RecyclerView>(ViewIds.savedManifestList).setAdapter(adapter)

                    // Rebound on each non-empty emission, because the empty branch replaces it
                    // with a no-op.
                    requireView().findViewById<MaterialButton>(ViewIds.savedManifestUpload)
                        .setOnClickListener {
                            viewModel.saveDrumToManifestWONullable()
                        }
                } else {
                    requireView().findViewById<RecyclerView>(ViewIds.savedManifestList).visibility = View.GONE
                    requireView().findViewById<MaterialButton>(ViewIds.savedManifestUpload).visibility = View.GONE
                    requireView().findViewById<TextView>(ViewIds.savedManifestEmpty).visibility = View.VISIBLE

                    // Nothing to upload while the list is empty
                    requireView().findViewById<MaterialButton>(ViewIds.savedManifestUpload)
                        .setOnClickListener {
                        }
                }
            }
        }
    }
}
