/*
 * Lists the saved drum-to-tank items from BelriDorViewModel, with an empty-state label when none
 * exist. After the back button is wired, observeViewModel subscribes to loading, summary and
 * belriDorItems against the view lifecycle. Each emission updates the progress indicator, shows a
 * status dialog, or redraws the list. Tapping a row asks the host's NavigationListener to open
 * BelriDorFragment, and both deleting a row and uploading go through the view model.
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
import app.adapter.BelriDorAdapter
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.manifest.BelriDorViewModel
import app.navigation.NavigationListener
import app.res.ViewIds
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.google.android.material.button.MaterialButton
import lifecycle.viewmodel.getViewModel

class DrumTankFragment : Fragment() {

    private lateinit var listener: NavigationListener
    /**
     * Created lazily on first use in observeViewModel, always from main-thread callbacks, so no
     * locking is needed.
     */
    private val viewModel: BelriDorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(BelriDorViewModel::class, null, null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attaching context must implement NavigationListener. Otherwise attaching fails with
        // a ClassCastException carrying the context's string.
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
        return inflater.inflate(
            R.layout.fragment_saved_drum_to_tank_w_o,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackClick()
        observeViewModel()
    }

    /**
     * Clears any progress indicator left by a load still in flight when the view goes away. The
     * cast assumes the host is MainActivity.
     */
    override fun onDestroyView() {
        (activity as MainActivity).hideProgress()
        super.onDestroyView()
    }
    private fun setupBackClick() {
        requireView().findViewById<ImageView>(ViewIds.savedTankBack).setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner) {
            // A true value also hides the soft keyboard before the progress indicator appears.
            if (it) {
                KeyboardHelper.hide(this)
                (activity as MainActivity).showProgress()
            } else {
                (activity as MainActivity).hideProgress()
            }
        }
        viewModel.summary.observe(viewLifecycleOwner) {
            // A blank summary shows nothing. A non-empty one appears in a dialog and then
            // clearSummary is called, since LiveData replays its latest value to every new
            // observer.
            if (it.isNotEmpty()) {
                DialogHelper.showMessageDialog(
                    requireActivity(), getString(R.string.upload_status), it,
                    getString(R.string.ok), "",
                    {}, {}, {})
                viewModel.clearSummary()
            }
        }

        viewModel.belriDorItems.observe(viewLifecycleOwner) {
            // Null emissions are skipped. For example, two items show the list and upload button,
            // while zero items hide both and show only the label.
            it?.let {
                if (it.isNotEmpty()) {
                    requireView().findViewById<TextView>(ViewIds.savedTankEmpty).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(ViewIds.savedTankList).visibility = View.VISIBLE
                    requireView().findViewById<MaterialButton>(ViewIds.savedTankUpload).visibility = View.VISIBLE

                    // The layout manager and adapter are recreated on each emission rather than
                    // updated in place.
                    requireView().findViewById<RecyclerView>(ViewIds.savedTankList)
                        .setLayoutManager(LinearLayoutManager(activity))
                    requireView().findViewById<RecyclerView>(ViewIds.savedTankList).setHasFixedSize(true)

                    // The first callback opens BelriDorFragment built from the tapped item. The
                    // second hands its item to deleteBelriDor, and the list changes only on a
                    // later belriDorItems emission.
                    val drumTankAdapter = BelriDorAdapter(it, {
                        listener.onFragmentRequested(
                            BelriDorFragment.createWithItem(it))

                    }, { it ->
                        viewModel.deleteBelriDor(it)
                    })

                    requireView().findViewById<RecyclerView>(ViewIds.savedTankList).setAdapter(drumTankAdapter)

                    // Rebound on each non-empty emission, because the empty branch swaps in a
                    // no-op listener.
                    requireView().findViewById<MaterialButton>(ViewIds.savedTankUpload)
                        .setOnClickListener {
                            viewModel.uploadPendingItems()
                        }
                } else {
                    requireView().findViewById<RecyclerView>(ViewIds.savedTankList).visibility = View.GONE
                    requireView().findViewById<MaterialButton>(ViewIds.savedTankUpload).visibility = View.GONE
                    requireView().findViewById<TextView>(ViewIds.savedTankEmpty).visibility = View.VISIBLE

                    // Nothing to upload while the list is empty
                    requireView().findViewById<MaterialButton>(ViewIds.savedTankUpload)
                        .setOnClickListener {
                        }
                }
            }
        }
    }
}
