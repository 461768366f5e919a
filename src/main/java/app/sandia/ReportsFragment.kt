/*
 * Shows a list of reports, taken either from a ReportBase passed in the arguments under
 * "passedItem" or, when there are no arguments at all, loaded by ReportViewModel if the device is
 * online and the stored operation mode is online. After onViewCreated binds the views, it observes
 * three LiveData streams. Loading toggles the host activity's progress indicator, error shows a
 * dialog and is then cleared, and the result fills the RecyclerView or shows the empty text.
 * Tapping a report asks the NavigationListener captured in onAttach to open a ReportDetailFragment
 * for it.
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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ReportSearchAdapter
import app.di.DialogHelper
import app.di.InternetChecker
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.navigation.NavigationListener
import app.ui.ReportDetailFragment
import app.viewmodel3.ReportViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.ReportBase
import lifecycle.viewmodel.getViewModel

class ReportsFragment : Fragment() {

	/**
	 * Resolved on first access through the ViewModelStoreOwner extension, with this fragment as
	 * owner and no qualifier or parameters; NONE skips locking because every access here comes
	 * from main-thread lifecycle callbacks and observers.
	 */
	private val viewModel: ReportViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel(ReportViewModel::class, null, null) }
	/**
	 * Lazy because requireActivity() throws until the fragment is attached.
	 */
	private val repository by lazy { PreferencesStore(requireActivity()) }
	/**
	 * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
	 */
	private lateinit var listener: NavigationListener

	private fun bindViews() {
		requireView().findViewById<ImageView>(R.id.srBackImageView).setOnClickListener { onBackClick(this, it) }
		// Any non-null arguments bundle skips the network load, even one without the "passedItem"
		// key.
		if (arguments != null) {
			if (requireArguments().containsKey("passedItem")) {
				// A stored value of another type makes this cast throw ClassCastException; a
				// missing or null value leaves the views as the layout defines them.
				val reports = requireArguments().getSerializable("passedItem") as ReportBase?
				reports?.let {
					requireView().findViewById<TextView>(R.id.srNoReportsTextView).visibility = View.GONE
					requireView().findViewById<RecyclerView>(R.id.srReportRecyclerView).visibility = View.VISIBLE
					// The inner it is the tapped report, which shadows the outer ReportBase.
					val adapter = ReportSearchAdapter(requireActivity(), it.reports, { listener.onFragmentRequested(ReportDetailFragment.newInstance(it)) })
					requireView().findViewById<RecyclerView>(R.id.srReportRecyclerView).layoutManager = LinearLayoutManager(context)
					requireView().findViewById<RecyclerView>(R.id.srReportRecyclerView).adapter = adapter
				}
			}
		} else {
			// Both checks must pass; otherwise nothing loads and the layout's default visibility
			// stays.
			if (InternetChecker(requireActivity()).isOnline() && repository.isOperationModeOnline()) {
				// LiveData gives its latest value to observers registered later, so starting the
				// load before observeViewModel runs does not lose the current state.
				viewModel.loadReport()
			}
		}
	}

	private fun observeViewModel() {
		// Bound to viewLifecycleOwner so observers are removed with the view and are not
		// duplicated when the view is recreated.
		viewModel.getLoading().observe(viewLifecycleOwner, Observer { onLoadingChanged(this, it) })
		viewModel.getError().observe(viewLifecycleOwner, Observer { showErrorMessage(this, it) })
		viewModel.getReportResult().observe(viewLifecycleOwner, Observer { showReports(this, it) })
	}

	override fun onDestroyView() {
		// The host must be MainActivity or this cast throws; hiding here keeps a spinner started
		// by a running load from outliving the view.
		val main = activity as MainActivity
		main.hideProgress()
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		bindViews()
		observeViewModel()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		try {
			// The host activity must implement NavigationListener; the rethrown exception carries
			// only the context's string form.
			listener = context as NavigationListener
		} catch (e: ClassCastException) {
			throw ClassCastException(context.toString())
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		inflater.inflate(R.layout.fragment_sandia_reports, container, false)

	companion object {

		private fun onBackClick(c: ReportsFragment, v: View) {
			// Pops the top entry of the activity's back stack; if the fragment is detached,
			// activity is null and nothing happens.
			c.activity?.supportFragmentManager?.popBackStack()
		}


		// A null value is ignored, so the progress indicator keeps its current state.
		private fun onLoadingChanged(c: ReportsFragment, l: Boolean?) {
			l?.let {
				if (it) {
					KeyboardHelper.hideKeyboard(c)
					val main = c.activity as MainActivity
					main.showProgress()
				} else {
					val main = c.activity as MainActivity
					main.hideProgress()
				}
			}
		}

		private fun showErrorMessage(c: ReportsFragment, m: String?) {
			m?.let {
				if (it.isNotEmpty()) {
					DialogHelper.showMessageDialog(
						c.requireActivity(),
						c.getString(R.string.error),
						it,
						c.getString(R.string.ok),
						"",
						{},
						{},
						{}
					)
					// Called right after the dialog is shown, so the view model can drop the
					// message it has just delivered.
					c.viewModel.clearError()
				}
			}
		}

		private fun showReports(c: ReportsFragment, list: ReportBase?) {
			// A non-null result reveals the list even when its reports are null or empty; in that
			// case no adapter is set, so the RecyclerView keeps whatever adapter it had, or none.
			if (list != null) {
				c.requireView().findViewById<TextView>(R.id.srNoReportsTextView).visibility = View.GONE
				c.requireView().findViewById<RecyclerView>(R.id.srReportRecyclerView).visibility = View.VISIBLE
				list.reports?.let { res ->
					if (res.isNotEmpty()) {
						val adapter = ReportSearchAdapter(c.requireActivity(), list.reports, { r -> c.listener.onFragmentRequested(ReportDetailFragment.newInstance(r)) })
						c.requireView().findViewById<RecyclerView>(R.id.srReportRecyclerView).layoutManager = LinearLayoutManager(c.context)
						c.requireView().findViewById<RecyclerView>(R.id.srReportRecyclerView).adapter = adapter
					}

				}
			} else {
				// A null result hides the list and shows the no-reports text instead.
				c.requireView().findViewById<RecyclerView>(R.id.srReportRecyclerView).visibility = View.GONE
				c.requireView().findViewById<TextView>(R.id.srNoReportsTextView).visibility = View.VISIBLE
			}
		}
	}
}
