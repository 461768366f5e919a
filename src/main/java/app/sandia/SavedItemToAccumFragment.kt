/*
 * Lists saved ItemToAccum records from ItemAuditViewModel, lets the user reopen or delete each
 * one, and uploads them all at once. onViewCreated binds the back and upload buttons, then
 * subscribes to three LiveData streams: loading, summary and itemToAccums. Loading drives the
 * host's progress indicator, summary opens a result dialog, and the item list switches between a
 * RecyclerView and an empty message. The host must implement NavigationListener so items can be
 * reopened, and handleLoading also requires it to be MainActivity.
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
import app.adapter.AccumItemAdapter
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.viewmodel3.ItemAuditViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.ItemToAccum
import com.google.android.material.button.MaterialButton
import app.res.ViewIds
import app.navigation.NavigationListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class SavedItemToAccumFragment : Fragment() {

    private lateinit var listener: NavigationListener

    /**
     * Supplied by Koin and scoped to this fragment.
     */
    private val viewModel: ItemAuditViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sandia_saved_item_to_accum, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(ViewIds.backButton)
            .setOnClickListener(::navigateBack)

        requireView().findViewById<MaterialButton>(ViewIds.uploadButton)
            .setOnClickListener(::onUploadClick)
    }

    private fun navigateBack(view: View) {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onUploadClick(view: View) {
        // Nothing is returned here; progress and the outcome come back through the loading and
        // summary observers.
        viewModel.syncAll()
    }

    private fun observeViewModel(){
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and are not stacked up when the view is rebuilt from the back stack.
        viewModel.loading.observe(viewLifecycleOwner, ::handleLoading)
        viewModel.summary.observe(viewLifecycleOwner, ::showUploadStatus)
        viewModel.itemToAccums.observe(viewLifecycleOwner, ::showItems)
    }

    /**
     * A null value is ignored. On true, the keyboard is hidden before the progress indicator is
     * shown.
     */
    private fun handleLoading(isLoading: Boolean?) = isLoading?.let {
        if (it) {
            KeyboardHelper.hideKeyboard(this)
            (activity as MainActivity).showProgress()
        } else {
            (activity as MainActivity).hideProgress()
        }
    }

    /**
     * A null or empty string means there is nothing to report. Otherwise a single-button dialog is
     * shown, and the view model is then asked to clear the summary.
     */
    private fun showUploadStatus(uploadMessage: String?) = uploadMessage?.let {
        if (it.isNotEmpty()) {
            DialogHelper.showMessageDialog(
                requireActivity(), getString(R.string.upload_status), it,
                getString(R.string.ok), "", {}, {}, {})
            viewModel.clearSummary()
        }
    }

    private fun showItems(items: List<ItemToAccum>?) = items?.let {

        // The upload button is shown only when there are items to upload.
        if (it.isNotEmpty()) {
            requireView().findViewById<TextView>(ViewIds.emptyMessage).visibility = View.GONE
            requireView().findViewById<RecyclerView>(ViewIds.itemsRecycler).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(ViewIds.uploadButton).visibility = View.VISIBLE

            // The layout manager is set again on every non-empty emission, together with the new
            // adapter.
            requireView().findViewById<RecyclerView>(ViewIds.itemsRecycler).layoutManager = LinearLayoutManager(activity)
            requireView().findViewById<RecyclerView>(ViewIds.itemsRecycler).setHasFixedSize(true)

            // A new adapter is built on every emission. Selecting an item opens it in the form, and
            // the second callback deletes the item.
            requireView().findViewById<RecyclerView>(ViewIds.itemsRecycler).adapter = AccumItemAdapter(
                it,
                { item -> listener.onFragmentRequested(SandiaItemToAccumFragment.newInstance(item)) },
                {
                    item -> viewModel.deleteItem(item)
                }
            )

        } else {
            // An empty list hides the list and the upload button, so syncAll cannot be started
            // with nothing saved.
            requireView().findViewById<RecyclerView>(ViewIds.itemsRecycler).visibility = View.GONE

            requireView().findViewById<MaterialButton>(ViewIds.uploadButton).visibility = View.GONE

            requireView().findViewById<TextView>(ViewIds.emptyMessage).visibility = View.VISIBLE

        }
    }
}
