/*
 * Shows the saved drum-to-accum records held by DrumViewModel as a list, letting the user open
 * one, delete one or upload them all. Once the view exists, three LiveData streams are observed on
 * the view's lifecycle. Loading switches the host activity's progress indicator, a non-empty
 * report text is shown once in a dialog, and each list emission switches between an empty message
 * and the list with its upload button. The host must implement NavigationListener, which is
 * checked in onAttach. It is also cast to MainActivity for the progress calls.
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
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.DrumToAccum
import com.google.android.material.button.MaterialButton
import app.res.ViewIds
import app.ui.waste.DrumToAccumAdapter
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.navigation.NavigationListener
import app.viewmodel3.DrumViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DrumToAccumFragment2 : Fragment() {

    /**
     * Koin supplies the view model, scoped to this fragment.
     */
    private val viewModel by viewModel<DrumViewModel>()

    /**
     * Assigned in onAttach, which runs before any list is shown, so the adapter's item-click
     * callback can always use it.
     */
    private lateinit var listener: NavigationListener

    /**
     * Called from onViewCreated, so view is set here; the cast throws if the id is missing or is
     * not an ImageView.
     */
    private fun setupBackButton() {
        (view?.findViewById<View>(ViewIds.drumToAccumBackButton) as ImageView).run {
            setOnClickListener { onBackClicked(it) }
        }
    }

    private fun onBackClicked(view: View) {
        // Pops the top back-stack entry to return to the previous screen; nothing happens if the
        // fragment has no activity.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again with each new view.
        viewModel.getLoading().observe(viewLifecycleOwner) {
            onLoadingChanged(it)
        }
        viewModel.getReportText().observe(viewLifecycleOwner) {
            showUploadStatus(it)
        }
        viewModel.getDrumToAccums().observe(viewLifecycleOwner) {
            onItemsChanged(it)
        }
    }

    private fun onLoadingChanged(loading: Boolean) {
        when (loading) {
            true -> {
                // Loading starts when the upload begins, so the soft keyboard is closed before the
                // progress indicator appears.
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            }
            false -> {
                (activity as MainActivity).hideProgress()
            }
        }
    }

    private fun showUploadStatus(reportText: String) {
        // LiveData re-delivers its latest value to each new observer. clearReportText is called
        // right after the dialog is posted so that the report is consumed and does not pop up
        // again.
        if (reportText.isNotEmpty()) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.upload_status),
                reportText,
                getString(R.string.ok),
                "",
                {},
                {},
                {}
            )
            viewModel.clearReportText()
        }
    }

    /**
     * A null list is ignored. Each non-empty emission rebuilds the layout manager and the adapter
     * and rebinds the upload button. For example, deleting the last remaining item emits an empty
     * list, which hides the list and the upload button and shows the empty text.
     */
    private fun onItemsChanged(items: List<DrumToAccum>?) {
        items?.let {
            if (it.isNotEmpty()) {
                (view?.findViewById<View>(ViewIds.drumToAccumEmptyText) as TextView).visibility = View.GONE
                (view?.findViewById<View>(ViewIds.drumToAccumList) as RecyclerView).visibility = View.VISIBLE
                (view?.findViewById<View>(ViewIds.drumToAccumUploadButton) as MaterialButton).visibility = View.VISIBLE
                (view?.findViewById<View>(ViewIds.drumToAccumList) as RecyclerView).layoutManager = LinearLayoutManager(activity)
                (view?.findViewById<View>(ViewIds.drumToAccumList) as RecyclerView).setHasFixedSize(true)
                (view?.findViewById<View>(ViewIds.drumToAccumList) as RecyclerView).adapter = DrumToAccumAdapter(it, { item ->
                    listener.onFragmentRequested(DrumToAccumFragment.newInstance(item))
                }, { item ->
                    viewModel.deleteDrumToAccum(item)
                })
                (view?.findViewById<View>(ViewIds.drumToAccumUploadButton) as MaterialButton).setOnClickListener { onSubmitClicked(it) }
            } else {
                (view?.findViewById<View>(ViewIds.drumToAccumList) as RecyclerView).visibility = View.GONE
                (view?.findViewById<View>(ViewIds.drumToAccumUploadButton) as MaterialButton).visibility = View.GONE
                (view?.findViewById<View>(ViewIds.drumToAccumEmptyText) as TextView).visibility = View.VISIBLE
                (view?.findViewById<View>(ViewIds.drumToAccumUploadButton) as MaterialButton).setOnClickListener { ignoreClick(it) }
            }
        }
    }

    /**
     * Set as the upload button's handler while the list is empty, so a click then does nothing.
     */
    private fun ignoreClick(view: View) {
    }

    private fun onSubmitClicked(view: View) {
        // The progress and the result of the upload come back through the loading and report-text
        // observers.
        viewModel.uploadAllDrums()
    }

    override fun onPause() {
        (activity as MainActivity).hideProgress()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement NavigationListener fails here, and the error is
            // rethrown with the context's string as its message.
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to the container here, because the fragment manager adds it.
        return inflater.inflate(R.layout.fragment_saved_drum_to_accum_w_o, container, false)
    }
}
