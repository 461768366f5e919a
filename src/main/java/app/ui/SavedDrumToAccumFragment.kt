/*
 * Shows the saved DrumToAccum entries as a list observed from DrumViewModel, and switches between
 * the RecyclerView and an empty-state text depending on whether the list has items. The host
 * activity must implement NavigationListener, which is captured in onAttach, because tapping a row
 * asks it to open DrumToAccumFragment for that item. A row's delete action goes to the view model.
 * Observation starts in onViewCreated and is bound to viewLifecycleOwner, so updates stop when the
 * view is destroyed.
 */
package app.ui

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
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.DrumToAccum
import app.adapter.DrumAdapter
import app.viewmodel3.DrumViewModel
import app.res.ViewIds
import app.navigation.NavigationListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class SavedDrumToAccumFragment : Fragment() {

    /**
     * Assigned in onAttach, which runs before onViewCreated, so the adapter lambdas built later
     * can use it.
     */
    private lateinit var listener: NavigationListener
    private val viewModel: DrumViewModel by viewModel()




    /*VIEWS*/
    private fun setupBackButton() {
        requireView().findViewById<ImageView>(ViewIds.imvBackSavedDrums).setOnClickListener(::onBackClick)
    }

    private fun onBackClick(view: View) {
        // Pops the top entry of the activity's back stack; if the fragment is detached, activity
        // is null and nothing happens.
        activity?.supportFragmentManager?.popBackStack()
    }




    /*LIST*/
    private fun observeItems() {
        viewModel.getDrumToAccums().observe(viewLifecycleOwner, ::onItemsChanged)
    }

    /**
     * A null emission is ignored and leaves the views as they were; an empty list hides the
     * RecyclerView and shows the no-saved-drums text.
     */
    private fun onItemsChanged(items: List<DrumToAccum>?) {
        if(items == null) return
        val hasItems = items.isNotEmpty()
        if(hasItems){
            requireView().findViewById<TextView>(ViewIds.tvNoSavedDrums).visibility = View.GONE
            requireView().findViewById<RecyclerView>(ViewIds.rvSavedDrums).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(ViewIds.rvSavedDrums).layoutManager = LinearLayoutManager(activity)
            requireView().findViewById<RecyclerView>(ViewIds.rvSavedDrums).setHasFixedSize(true)
            // Each non-empty emission installs a new adapter over the new list rather than
            // updating the previous adapter.
            requireView().findViewById<RecyclerView>(ViewIds.rvSavedDrums).adapter = DrumAdapter(
                    items,
                    { listener.onFragmentRequested(DrumToAccumFragment.create(it)) },
                    { viewModel.deleteDrumToAccum(it) }
            )
        } else {
            requireView().findViewById<RecyclerView>(ViewIds.rvSavedDrums).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.tvNoSavedDrums).visibility = View.VISIBLE
        }
    }




    /*SETUP*/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        observeItems()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            // Attaching fails with a ClassCastException carrying the context's string form when
            // the host does not implement NavigationListener.
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_saved_drum_to_accum, container, false)
}
