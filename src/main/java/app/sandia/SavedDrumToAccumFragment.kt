/*
 * Shows the saved DrumToAccum records held by DrumViewModel and lets the user open, delete or
 * upload them. onAttach stores the host as a NavigationListener, onCreateView inflates the layout,
 * and onViewCreated wires the back and upload buttons, then subscribes to three LiveData streams
 * tied to the view lifecycle. Loading state toggles the host's progress indicator, a non-empty
 * report text is shown once in a dialog and then cleared, and each list emission either builds a
 * new adapter or switches to the empty state.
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
import app.adapters.waste.DrumToAccumAdapter
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.viewmodel3.DrumViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.DrumToAccum
import com.google.android.material.button.MaterialButton
import app.res.ViewIds
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.navigation.NavigationListener

class SavedDrumToAccumFragment : Fragment() {

    /**
     * Resolved through Koin on first access with no synchronization, so it must only be touched
     * from the main thread, which holds for every caller here.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<DrumViewModel>() }
    /**
     * Assigned in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     * Only the item-open callback uses it.
     */
    private lateinit var listener: NavigationListener

    /**
     * requireView throws if no view exists yet, so this must run from onViewCreated or later.
     */
    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(ViewIds.drumToAccumBack).setOnClickListener(::onBackClicked)
        requireView().findViewById<MaterialButton>(ViewIds.drumToAccumUpload).setOnClickListener(::onConfirmClicked)
    }

    private fun onBackClicked(view: View) {
        // Pops the top entry of the activity's back stack, and does nothing if the fragment is
        // detached.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onConfirmClicked(view: View) {
        viewModel.uploadAllDrums()
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // never touch a dead view.
        viewModel.getLoading().observe(viewLifecycleOwner, ::handleLoading)
        viewModel.getReportText().observe(viewLifecycleOwner, ::showUploadStatus)
        viewModel.getDrumToAccums().observe(viewLifecycleOwner, ::showItems)
    }

    /**
     * Null emissions are ignored. True hides the keyboard before showing progress, and the cast
     * throws if the host is not MainActivity.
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

    private fun showUploadStatus(message: String?) {
        message?.let {
            // An empty string means nothing to report, so no dialog is shown.
            if (it.isNotEmpty()) {
                // Arguments are the title, the message, the positive label, an empty second label
                // and three no-op callbacks.
                DialogHelper.showMessageDialog(
                    requireActivity(),
                    getString(R.string.upload_status),
                    it,
                    getString(R.string.ok),
                    "",
                    {},
                    {},
                    {}
                )

                // Works with the isNotEmpty check above: if clearReportText resets the value to an
                // empty string, LiveData redelivering it later will not reopen the dialog.
                viewModel.clearReportText()
            }
        }
    }

    private fun showItems(items: List<DrumToAccum>?) {
        items?.let {
            if (items.isNotEmpty()) {
                requireView().findViewById<TextView>(ViewIds.drumToAccumEmpty).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ViewIds.drumToAccumList).visibility = View.VISIBLE
                requireView().findViewById<MaterialButton>(ViewIds.drumToAccumUpload).visibility = View.VISIBLE

                requireView().findViewById<RecyclerView>(ViewIds.drumToAccumList).layoutManager = LinearLayoutManager(activity)
                requireView().findViewById<RecyclerView>(ViewIds.drumToAccumList).setHasFixedSize(true)

                requireView().findViewById<RecyclerView>(ViewIds.drumToAccumList).adapter = DrumToAccumAdapter(
                    items,
                    {
                        // Tapping an item asks the host to show a SandiaDrumToAccumFragment built
                        // from that item.
                        listener.onFragmentRequested(SandiaDrumToAccumFragment.create(it))
                    },
                    {
                        // Deletion is handed to the view model. This callback does not change the
                        // adapter's list itself.
                        viewModel.deleteDrumToAccum(it)
                    }
                )
            } else {
                // With no items, the upload button is hidden as well, so an empty upload cannot be
                // started from here.
                requireView().findViewById<RecyclerView>(ViewIds.drumToAccumList).visibility = View.GONE
                requireView().findViewById<MaterialButton>(ViewIds.drumToAccumUpload).visibility = View.GONE
                requireView().findViewById<TextView>(ViewIds.drumToAccumEmpty).visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps need requireView, which is valid at this point in the lifecycle.
        bindClickListeners()
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_sandia_saved_drum_to_accum, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement NavigationListener. If it does not, attach fails
            // with a ClassCastException whose message is the context's string form.
            listener = context as NavigationListener
        } catch (cast: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }
}
