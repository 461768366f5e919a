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
import app.adapters.waste.SandiaAuditAdapter
import app.audit.SandiaAuditViewModel
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.res.ViewIds
import app.navigation.NavigationListener
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.SandiaAudit
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment responsible for displaying and managing saved Sandia audits.
 *
 * Features:
 * - Displays a list of saved [SandiaAudit] records
 * - Allows viewing, deleting, and generating reports
 * - Handles navigation and loading state
 * - Observes ViewModel LiveData for data updates
 */
class SandiaAuditsFragment : Fragment() {

    /** Holds the navigation listener for fragment transitions */
    private lateinit var listener: NavigationListener

    /** ViewModel instance for managing Sandia audit data */
    private val viewModel by viewModel<SandiaAuditViewModel>()

    /**
     * Inflates the layout for this fragment.
     *
     * @param inflater LayoutInflater object
     * @param container Optional container for the fragment
     * @param savedInstanceState Previously saved instance state
     * @return Root view of the inflated fragment layout
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_sandia_saved_audits, container, false)

    /**
     * Called after the view has been created.
     *
     * @param view Root view of the fragment
     * @param savedInstanceState Previously saved state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are registered here rather than in onCreate because viewLifecycleOwner exists
        // only once a view does, and they detach when the view is destroyed.
        super.onViewCreated(view, savedInstanceState)
        bindClicks()
        observeViewModel()
    }

    /**
     * Sets up click listeners for UI components like the back button.
     */
    private fun bindClicks() {
        // view is non-null here because this runs from onViewCreated, after onCreateView has
        // returned the inflated layout.
        view!!.findViewById<ImageView>(ViewIds.savedAuditsBack)
            .setOnClickListener { onBackClicked(it) }
    }

    /**
     * Handles the back button click.
     * Navigates back in the fragment stack.
     *
     * @param view The clicked view
     */
    private fun onBackClicked(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Observes LiveData emitted by the ViewModel and handles UI updates accordingly.
     */
    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        viewModel.reportText.observe(viewLifecycleOwner) { onReportTextChanged(it) }
        viewModel.audits.observe(viewLifecycleOwner) { onAuditsChanged(it) }
    }

    /**
     * Handles loading state changes.
     * Shows or hides the global progress indicator.
     *
     * @param loading True if data is loading, false otherwise
     */
    private fun onLoadingChanged(loading: Boolean?) {
        // A null loading value is ignored, so the progress indicator keeps whatever state it had.
        loading?.let {
            if (it) {
                // The host must be MainActivity; any other activity makes this cast throw.
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            } else {
                (activity as MainActivity).hideProgress()
            }
        }
    }

    /**
     * Displays a dialog when report text is received from the ViewModel.
     *
     * @param message Text message to display in the dialog
     */
    private fun onReportTextChanged(message: String?) {
        // Null or empty text opens no dialog, so an unset or cleared value passes through
        // silently.
        if (message?.isNotEmpty() == true) {
            DialogHelper.instance.showMessageDialog(
                requireActivity(),
                getString(R.string.upload),
                message,
                getString(R.string.ok),
                "",
                {}, {}, {}
            )
            // The text is cleared right after the dialog is requested, so the same message is not
            // handled twice.
            viewModel.clearReportText()
        }
    }

    /**
     * Displays the list of saved audits in the RecyclerView.
     * Shows placeholder if list is empty.
     *
     * @param list List of [SandiaAudit] objects
     */
    private fun onAuditsChanged(list: List<SandiaAudit>?) {
        // A null list leaves every view as it is. An empty list shows the placeholder and hides
        // the list and the upload button.
        list?.let { savedAuditList ->
            if (savedAuditList.isNotEmpty()) {
                view!!.findViewById<TextView>(ViewIds.savedAuditsEmpty).visibility = View.GONE
                view!!.findViewById<RecyclerView>(ViewIds.savedAuditsList).visibility = View.VISIBLE
                view!!.findViewById<MaterialButton>(ViewIds.savedAuditsUpload).visibility = View.VISIBLE
                // The upload button is visible and wired only while there are audits. Calling
                // setOnClickListener on each emission replaces the previous listener rather than
                // adding another.
                view!!.findViewById<MaterialButton>(ViewIds.savedAuditsUpload)
                    .setOnClickListener { onUploadClicked(it) }

                // A new layout manager and adapter are built on every emission, so the adapter
                // always holds the latest list as passed in.
                view!!.findViewById<RecyclerView>(ViewIds.savedAuditsList).layoutManager = LinearLayoutManager(activity)
                view!!.findViewById<RecyclerView>(ViewIds.savedAuditsList).setHasFixedSize(true)
                // A row tap opens the audit's detail fragment through the host's
                // NavigationListener. Delete is handed to the view model, and this fragment never
                // edits the list itself.
                view!!.findViewById<RecyclerView>(ViewIds.savedAuditsList).adapter = SandiaAuditAdapter(
                    savedAuditList,
                    { sandiaAudit ->
                        listener.onFragmentRequested(
                            SandiaAuditFragment.newInstance(sandiaAudit)
                        )
                    },
                    { audit -> viewModel.deleteAudit(audit) }
                )
            } else {
                view!!.findViewById<RecyclerView>(ViewIds.savedAuditsList).visibility = View.GONE
                view!!.findViewById<MaterialButton>(ViewIds.savedAuditsUpload).visibility = View.GONE
                view!!.findViewById<TextView>(ViewIds.savedAuditsEmpty).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Handles upload button click.
     * Triggers report generation for uploading data.
     *
     * @param view The clicked view
     */
    private fun onUploadClicked(view: View) {
        viewModel.generateReport()
    }

    /**
     * Called when the fragment is attached to its context.
     * Ensures that the attached activity implements [NavigationListener].
     *
     * @param context Context of the attached activity
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // onAttach runs before onCreateView, so listener is set before any row tap can use it.
            // A host that does not implement NavigationListener fails here with the context's
            // description as the message.
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }
}
