/*
 * Shows one Report passed through the fragment arguments, lets the user fill in its filters, and
 * submits it with the floating action button owned by MainActivity. newInstance stores the report
 * under PASSED_ITEM, and bindReport reads it back in onViewCreated. bindReport then shows either
 * an empty note or a FilterAdapter list whose rows open a search dialog for filters that have a
 * popup. onResume takes over the activity's fab and onPause hides it again. Results come back
 * through the view model's error and message LiveData, and a non-empty message token opens
 * ReportFragment through the navigation listener.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FilterAdapter
import app.di.DialogHelper
import app.navigation.NavigationListener
import app.viewmodel3.ReportViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Report
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReportDetailFragment : Fragment() {
    private lateinit var listener: NavigationListener
    private val viewModel: ReportViewModel by viewModel()

    /**
     * Stays null unless bindReport finds a report in the arguments; submitReport then posts the
     * oops error instead of submitting.
     */
    private var report: Report? = null
    /**
     * Stays null when the report has no filters, and submitReport then sends the report without
     * filter values.
     */
    private var filterAdapter: FilterAdapter? = null

    /**
     * Assigned only in onResume, so onPause depends on onResume having run first.
     */
    private lateinit var fab: FloatingActionButton

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_report_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindReport()
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener =
            try {
                context as NavigationListener
            } catch (exception: ClassCastException) {
                throw ClassCastException(context.toString())
            }
    }

    /**
     * The fab belongs to the activity, so each resume sets its icon and click listener again so
     * that it submits this report.
     */
    override fun onResume() {
        super.onResume()
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_play))
        fab.show()
        fab.setOnClickListener { onFabClicked() }
    }

    /**
     * Hides the shared fab and the activity's progress indicator before this fragment stops being
     * in front.
     */
    override fun onPause() {
        fab.hide()
        (activity as MainActivity).hideProgress()
        super.onPause()
    }

    /**
     * The back button is bound on every path, including missing arguments or a null report, so the
     * user can still leave the screen.
     */
    private fun bindReport() {
        if ((arguments != null) &&
                requireArguments().containsKey(PASSED_ITEM)
        ) {
            report = requireArguments().getSerializable(PASSED_ITEM) as Report?
            val currentReport = report
            if (currentReport != null) {
                requireView().findViewById<TextView>(R.id.frd_title).text = currentReport.name
                // A null or empty filter list hides the RecyclerView and shows the frd_empty note
                // instead.
                if (currentReport.filters.isNullOrEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.frd_filter).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.frd_empty).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.frd_empty).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.frd_filter).visibility = View.VISIBLE
                    // filter adapter
                    requireView().findViewById<RecyclerView>(R.id.frd_filter).layoutManager =
                        LinearLayoutManager(requireActivity())
                    // The callback receives the clicked row position; a filter whose popup is null
                    // does nothing when clicked. A value picked in the dialog is shown in that row
                    // through selectValue and stored under the filter's identifier through
                    // putValue, and these stored values are what submitReport sends.
                    filterAdapter = FilterAdapter(currentReport.filters)
                    { position ->
                        val identifier = currentReport.filters[position].identifier
                        val label = currentReport.filters[position].label
                        val popup = currentReport.filters[position].popup
                        if (popup != null) DialogHelper.showStringSearchDialog(requireActivity(), label, popup)
                        { data ->
                            filterAdapter?.selectValue(data, position)
                            filterAdapter?.putValue(identifier, data)
                        }
                    }
                    requireView().findViewById<RecyclerView>(R.id.frd_filter).adapter =
                        filterAdapter
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.frd_back)
            .setOnClickListener { onBackClicked() }
    }

    /**
     * There are three outcomes: filters shown with an adapter send the report and the adapter's
     * values, a report without a visible list is sent alone, and a null report posts an error.
     */
    private fun submitReport() {
        // Filter values are only sent while the filter list is shown
        if ((filterAdapter != null) && (requireView().findViewById<RecyclerView>(R.id.frd_filter).visibility == View.VISIBLE) && (report != null)) {
            viewModel.submitReport(report!!, filterAdapter!!.values)
            return
        }
        if (report != null) {
            viewModel.submitReport(report!!)
        } else {
            // Posting to the error LiveData leads to showError, so a missing report appears as the
            // standard error dialog.
            viewModel.getError().postValue(getString(R.string.oops))
        }
    }

    private fun onBackClicked() {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun observeViewModel() {
        viewModel.getError().observe(viewLifecycleOwner, ::showError)
        viewModel.getMessage().observe(viewLifecycleOwner, ::onSaveSucceeded)
    }

    /**
     * Null or empty messages show nothing. Otherwise a dialog appears with only an OK button,
     * because the second label is empty, and the view model's error is then cleared.
     */
    private fun showError(message: String?) {
        if (!message.isNullOrEmpty()) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.error),
                message,
                getString(R.string.ok),
                "",
                {},
                {},
                {})
            viewModel.clearError()
        }
    }

    /**
     * Empty or null tokens are ignored. Otherwise the message is cleared before navigating, and
     * the report name, or an empty string when report is null, is passed along with the token.
     */
    private fun onSaveSucceeded(token: String?) {
        if (token.isNullOrEmpty()) return
        viewModel.clearMessage()
        listener.onFragmentRequested(ReportFragment.newInstance(token, report?.name ?: ""))
    }

    private fun onFabClicked() {
        submitReport()
    }

    companion object {
        private const val PASSED_ITEM = "passedItem"

        /**
         * The report is stored with putSerializable under the same key that bindReport reads.
         */
        fun newInstance(passedItem: Report) =
            ReportDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PASSED_ITEM, passedItem)
                }
            }
    }
}
