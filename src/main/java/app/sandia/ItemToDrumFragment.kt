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
import app.adapter.ItemToDrumAdapter
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.res.ViewIds
import app.navigation.NavigationListener
import app.viewmodel3.ItemDrumViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.ItemToDrum
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment responsible for managing and displaying saved ItemToDrum entries.
 *
 * Features:
 * - Displays a list of saved [ItemToDrum] records
 * - Allows generating and uploading reports
 * - Shows a dialog message for upload status
 * - Provides back navigation
 * - Observes [ItemDrumViewModel] LiveData for UI updates
 */
class ItemToDrumFragment : Fragment() {

    /** Navigation listener for activity communication */
    private lateinit var listener: NavigationListener

    /** ViewModel instance for Item-to-Drum operations */
    private val viewModel by viewModel<ItemDrumViewModel>()

    /**
     * Inflates the fragment layout.
     *
     * @param inflater LayoutInflater to inflate the view
     * @param container Parent view
     * @param savedInstanceState Previously saved state
     * @return Root view of the fragment
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_sandia_saved_item_to_drum, container, false)

    /**
     * Called after the view is created. Sets up click listeners and observes ViewModel.
     *
     * @param view Root view of the fragment
     * @param savedInstanceState Previously saved state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClicks()
        // Observers use viewLifecycleOwner, which is only available from this point on and stops
        // delivery when the view is destroyed.
        observeViewModel()
    }

    /** Sets up button click listeners */
    private fun bindClicks() {
        // view is non-null because this is called from onViewCreated.
        view!!.findViewById<ImageView>(ViewIds.savedItemToDrumBack).setOnClickListener { onBackClicked(it) }
        // Unlike the audits screen, the upload click is bound once here. Until the first list
        // arrives, the button's visibility comes from the layout.
        view!!.findViewById<MaterialButton>(ViewIds.savedItemToDrumUpload).setOnClickListener { onUploadClicked(it) }
    }

    /** Navigates back in the fragment stack */
    private fun onBackClicked(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /** Triggers report generation and upload */
    private fun onUploadClicked(view: View) {
        viewModel.generateReport()
    }

    /** Observes LiveData from [ItemDrumViewModel] */
    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        viewModel.report.observe(viewLifecycleOwner) { onReportTextChanged(it) }
        viewModel.itemToDrums.observe(viewLifecycleOwner) { onItemsChanged(it) }
    }

    /** Show or hide progress bar based on loading state */
    private fun onLoadingChanged(loading: Boolean?) {
        // A null loading value leaves the progress indicator unchanged.
        loading?.let {
            if (it) {
                // The host must be MainActivity, or this cast throws.
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            } else {
                (activity as MainActivity).hideProgress()
            }
        }
    }

    /** Show a dialog when upload status/message is available */
    private fun onReportTextChanged(message: String?) {
        // Null or empty text opens no dialog, so a cleared report produces nothing.
        if (message?.isNotEmpty() == true) {
            DialogHelper.instance.showMessageDialog(
                requireActivity(),
                getString(R.string.upload_status),
                message,
                getString(R.string.ok),
                "",
                {}, {}, {})
            // The report is cleared as soon as the dialog is requested, so the message is handled
            // once.
            viewModel.clearReport()
        }
    }

    /** Update RecyclerView or show placeholder based on items list */
    private fun onItemsChanged(list: List<ItemToDrum>?) {
        // A null list changes nothing. An empty list hides the list and the upload button and
        // shows the placeholder.
        list?.let { savedItemToDrumList ->
            if (savedItemToDrumList.isNotEmpty()) {
                view!!.findViewById<TextView>(ViewIds.savedItemToDrumEmpty).visibility = View.GONE
                view!!.findViewById<RecyclerView>(ViewIds.savedItemToDrumList).visibility = View.VISIBLE
                view!!.findViewById<MaterialButton>(ViewIds.savedItemToDrumUpload).visibility = View.VISIBLE

                // The layout manager and adapter are rebuilt on each emission, and the adapter
                // receives the list as given.
                view!!.findViewById<RecyclerView>(ViewIds.savedItemToDrumList).layoutManager = LinearLayoutManager(activity)
                view!!.findViewById<RecyclerView>(ViewIds.savedItemToDrumList).setHasFixedSize(true)
                view!!.findViewById<RecyclerView>(ViewIds.savedItemToDrumList).adapter =
                    ItemToDrumAdapter(
                        savedItemToDrumList,
                        { item -> listener.onFragmentRequested(ItemToDrumFragment2.newInstance(item)) },
                        { item -> viewModel.deleteItemToDrum(item) }
                    )
            } else {
                view!!.findViewById<RecyclerView>(ViewIds.savedItemToDrumList).visibility = View.GONE
                view!!.findViewById<MaterialButton>(ViewIds.savedItemToDrumUpload).visibility = View.GONE
                view!!.findViewById<TextView>(ViewIds.savedItemToDrumEmpty).visibility = View.VISIBLE
            }
        }
    }

    /** Attach to activity and set navigation listener */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host must implement NavigationListener. Otherwise attaching fails with the
            // context's description as the message.
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }
}
