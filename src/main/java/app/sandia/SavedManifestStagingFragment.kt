/*
 * Lists the saved ManifestStaging records from WasteManifestViewModel and lets the user delete
 * single records or upload all of them. As with the other saved-list screen, onAttach stores the
 * host as a NavigationListener, and onViewCreated binds the back button and observes the loading
 * and staging LiveData for the view's lifetime. The upload button only gets its click handler
 * inside showItems, on a non-empty list, so it stays hidden or inert until records arrive.
 */
package app.sandia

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
import app.adapters.waste.ManifestStagingAdapter
import app.audit.WasteManifestViewModel
import app.di.KeyboardHelper
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.ManifestStaging
import com.google.android.material.button.MaterialButton
import app.res.ViewIds
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.navigation.NavigationListener

class SavedManifestStagingFragment : Fragment() {

    /**
     * Lazily resolved through Koin without locking, so it is safe to read only from the main
     * thread, as every use here does.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<WasteManifestViewModel>() }
    private lateinit var listener: NavigationListener

    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(ViewIds.manifestStagingBack).setOnClickListener(::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun observeViewModel() {
        // Both streams are observed with viewLifecycleOwner, so updates stop once the view is
        // destroyed.
        viewModel.loading.observe(viewLifecycleOwner, ::handleLoading)
        viewModel.manifestStagings.observe(viewLifecycleOwner, ::showItems)
    }

    /**
     * Null is ignored. The cast to MainActivity throws if another activity hosts this fragment.
     */
    private fun handleLoading(isLoading: Boolean?) {
        isLoading?.let {
            if (it) {
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            } else {
                (activity as MainActivity).hideProgress()
            }
        }
    }

    private fun showItems(items: List<ManifestStaging>?) {
        items?.let {
            if (items.isNotEmpty()) {
                requireView().findViewById<TextView>(ViewIds.manifestStagingEmpty).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ViewIds.manifestStagingList).visibility = View.VISIBLE
                requireView().findViewById<MaterialButton>(ViewIds.manifestStagingUpload).visibility = View.VISIBLE

                // The handler is set again on each non-empty emission, replacing the previous one.
                // Before the first non-empty list, the button has no handler.
                requireView().findViewById<MaterialButton>(ViewIds.manifestStagingUpload).setOnClickListener(::onRefreshClicked)

                requireView().findViewById<RecyclerView>(ViewIds.manifestStagingList).layoutManager = LinearLayoutManager(activity)
                requireView().findViewById<RecyclerView>(ViewIds.manifestStagingList).setHasFixedSize(true)

                // The adapter gets only a delete callback, so items cannot be opened from this
                // screen.
                requireView().findViewById<RecyclerView>(ViewIds.manifestStagingList).adapter = ManifestStagingAdapter(
                    items,
                    {
                        viewModel.deleteStaging(it)
                    }
                )
            } else {
                // An empty list hides the list and the upload button and shows the empty-state
                // text.
                requireView().findViewById<RecyclerView>(ViewIds.manifestStagingList).visibility = View.GONE
                requireView().findViewById<MaterialButton>(ViewIds.manifestStagingUpload).visibility = View.GONE
                requireView().findViewById<TextView>(ViewIds.manifestStagingEmpty).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Uploads every staging record through the view model. It is bound to the upload button in
     * showItems.
     */
    private fun onRefreshClicked(view: View) {
        viewModel.uploadAllStagings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after the view exists, which bindClickListeners and observeViewModel need for
        // requireView.
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_sandia_saved_manifest_staging, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host must implement NavigationListener. Otherwise the ClassCastException is
            // rethrown with the context's string as its message, and attach fails.
            listener = context as NavigationListener
        } catch (cast: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

}
