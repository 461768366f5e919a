/*
 * Lists the saved drum receipts held by a Koin-provided view model and lets the user open, delete
 * or upload them. Once the view exists, the close button and three LiveData observers are wired
 * up. The observers drive the progress indicator, a one-time upload result dialog, and the switch
 * between the list and the empty state. The host context must implement NavigationListener, which
 * onAttach checks, and the activity is cast to MainActivity to show or hide progress.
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
import app.manifest.WasteManifestViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.ReceiveToDrum
import com.google.android.material.button.MaterialButton
import app.res.ViewIds
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.belridor.ReceiveToDrumFragment
import app.ui.waste.ReceiveToDrumAdapter
import app.navigation.NavigationListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class SavedReceiveFragment : Fragment() {

    private lateinit var listener: NavigationListener
    /**
     * Created lazily through Koin on first access and scoped to this fragment.
     */
    private val viewModelLazy: WasteManifestViewModel by viewModel()


    private fun setupCloseButton() {
        requireView().findViewById<ImageView>(ViewIds.closeButton).setOnClickListener {
            navigateBack(it)
        }
    }

    private fun navigateBack(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed and avoids
        // stacking observers when the view is recreated.
        viewModelLazy.loading.observe(viewLifecycleOwner) { isLoading ->
            onLoadingChanged(isLoading)
        }

        viewModelLazy.resultSummary.observe(viewLifecycleOwner) { response ->
            showUploadStatus(response)
        }

        viewModelLazy.receiveToDrums.observe(viewLifecycleOwner) { receiveToDrums ->
            showDrumList(receiveToDrums)
        }
    }

    /**
     * Both branches cast the activity to MainActivity, so a different host throws a
     * ClassCastException here.
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            KeyboardHelper.hideKeyboard(this)
            (activity as MainActivity).showProgress()
        } else {
            (activity as MainActivity).hideProgress()
        }
    }

    private fun showUploadStatus(response: String) {
        // An empty string means there is nothing to report. LiveData hands its latest value to
        // each new observer, so the summary is cleared right after the dialog opens, which keeps a
        // recreated view from showing it again.
        if (response.isNotEmpty()) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.upload_status),
                response,
                getString(R.string.ok),
                "",
                {},
                {},
                {}
            )
            viewModelLazy.clearResultSummary()
        }
    }

    private fun showDrumList(receiveToDrums: List<ReceiveToDrum>?) {
        // A null list leaves every view as it was.
        if (receiveToDrums != null) {
            if (receiveToDrums.isNotEmpty()) {
                requireView().findViewById<TextView>(ViewIds.emptyText).visibility = View.GONE
                requireView().findViewById<MaterialButton>(ViewIds.uploadButton).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(ViewIds.drumList).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(ViewIds.drumList).layoutManager = LinearLayoutManager(activity)
                requireView().findViewById<RecyclerView>(ViewIds.drumList).setHasFixedSize(true)
                // A fresh adapter is built on each emission, so every change rebinds the whole
                // list. A tapped item is passed to ReceiveToDrumFragment.newInstance, and a
                // deleted item goes to the view model.
                requireView().findViewById<RecyclerView>(ViewIds.drumList).adapter = ReceiveToDrumAdapter(
                    receiveToDrums,
                    onClick = { listener.onFragmentRequested(ReceiveToDrumFragment.newInstance(it)) },
                    onDelete = { viewModelLazy.deleteDrum(it) }
                )
                // This replaces whatever click listener the empty-list branch set on the same
                // button.
                requireView().findViewById<MaterialButton>(ViewIds.uploadButton).setOnClickListener { view ->
                    onUploadClicked(view)
                }
            } else {
                // An empty list hides the list and the upload button and shows the empty text
                // instead.
                requireView().findViewById<RecyclerView>(ViewIds.drumList).visibility = View.GONE
                requireView().findViewById<MaterialButton>(ViewIds.uploadButton).visibility = View.GONE
                requireView().findViewById<TextView>(ViewIds.emptyText).visibility = View.VISIBLE
                requireView().findViewById<MaterialButton>(ViewIds.uploadButton).setOnClickListener { view ->
                    onEmptyActionClick(view)
                }
            }
        }
    }

    private fun onUploadClicked(view: View?) {
        viewModelLazy.uploadAllDrums()
    }

    private fun onEmptyActionClick(view: View?) {
    }

    override fun onDestroyView() {
        (activity as MainActivity).hideProgress()
        super.onDestroyView()
    }

    // --- Lifecycle Methods ---
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wiring runs only after the view exists, because these handlers call requireView.
        setupCloseButton()
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = try {
            context as NavigationListener
        } catch (e: ClassCastException) {
            // This rethrows with the context's string as the message, so the crash names the host
            // that lacks NavigationListener.
            throw ClassCastException(context.toString())
        }
    }

    /**
     * The layout is inflated with attachToRoot false, because the fragment manager adds the view
     * to the container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(
            R.layout.fragment_saved_receive_to_drum, container,
            false
        )
}
