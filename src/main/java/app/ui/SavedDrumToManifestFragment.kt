/*
 * Lists saved drum-to-manifest records from DrumManifestViewModel2, lets the user open a record or
 * remove the drum from its manifest. onAttach requires the host activity to implement
 * NavigationListener, since tapping a row asks it to show DrumToManifestFragment for that record.
 * onViewCreated wires the close button, then observes drumToManifests. Each emission goes to
 * bindItems, which toggles between the list and an empty message.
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
import app.adapter.DrumToManifestAdapter
import app.navigation.NavigationListener
import app.res.ViewIds
import app.viewmodel3.DrumManifestViewModel2
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.DrumToManifest
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SavedDrumToManifestFragment : Fragment() {

    /**
     * Assigned in onAttach, before the view is created, so the row callbacks built in bindItems
     * can navigate through it.
     */
    private lateinit var listener: NavigationListener

    // Resolved on first access.
    private val viewModel: DrumManifestViewModel2 by lazy(LazyThreadSafetyMode.NONE) {
        // With LazyThreadSafetyMode.NONE there is no locking, so first access should stay on one
        // thread, as the lifecycle callbacks here are.
        getViewModel(DrumManifestViewModel2::class, null, null)
    }

    private fun setupCloseButton() {
        view!!.findViewById<ImageView>(ViewIds.savedDrumToManifestClose).setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun observeItems() =
        viewModel.drumToManifests.observe(viewLifecycleOwner) {
            // Null values are skipped; observing with viewLifecycleOwner ends updates when the
            // view is destroyed.
            it?.let { items ->
                bindItems(items)
            }
        }

    private fun bindItems(items: List<DrumToManifest>) {
        // On a non-empty list the empty text is hidden and a new layout manager and adapter are
        // set each time; on an empty list the list is hidden and the text shown.
        if (items.isNotEmpty()) {
            view!!.findViewById<TextView>(ViewIds.savedDrumToManifestEmpty).visibility = View.GONE
            view!!.findViewById<RecyclerView>(ViewIds.savedDrumToManifestList).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(ViewIds.savedDrumToManifestList).layoutManager =
                LinearLayoutManager(activity)
            view!!.findViewById<RecyclerView>(ViewIds.savedDrumToManifestList).setHasFixedSize(true)
            // A row tap opens the record through the host, and the second lambda passes it to
            // removeDrumFromManifest. The list here refreshes only when drumToManifests emits
            // again.
            view!!.findViewById<RecyclerView>(ViewIds.savedDrumToManifestList).adapter =
                DrumToManifestAdapter(items,
                    { listener.onFragmentRequested(DrumToManifestFragment.newInstance(it)) },
                    { viewModel.removeDrumFromManifest(it) }
                )
        } else {
            view!!.findViewById<RecyclerView>(ViewIds.savedDrumToManifestList).visibility = View.GONE
            view!!.findViewById<TextView>(ViewIds.savedDrumToManifestEmpty).visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCloseButton()
        observeItems()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_saved_drum_to_manifest,
        container,
        false
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host is not a NavigationListener, the cast fails and is rethrown with the
        // context's string as message, naming the offending host.
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }
}
