/*
 * Lists the saved AssignDrumToManifest records held by DrumManifestViewModel, or shows an
 * empty-state text when there are none. onAttach takes the host activity as the
 * NavigationListener, onCreateView inflates the layout, and onViewCreated wires the back button
 * and starts observing the assignments. Each emission is redrawn by showAssignments, whose adapter
 * callbacks either open AssignDrumToManifestFragment for a record through the listener or delete
 * it through the view model.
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
import app.adapter.AssignDrumAdapter
import app.viewmodel3.DrumManifestViewModel
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.AssignDrumToManifest
import app.navigation.NavigationListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.ViewIds

class SavedAssignDrumFragment : Fragment() {
    private val viewModel: DrumManifestViewModel by viewModel()
    /**
     * Assigned in onAttach, which Android runs before onViewCreated, so it is set before any
     * adapter callback can reach it.
     */
    private lateinit var listener: NavigationListener

    private fun setupBackButton() {
        view!!.findViewById<ImageView>(
            ViewIds.savedAssignDrumBack
        ).setOnClickListener { navigateBack(it) }
    }

    private fun navigateBack(view: View) {
        // Pops the top back-stack entry; nothing happens if the fragment has no activity.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun observeAssignments() {
        // Bound to viewLifecycleOwner so delivery follows the view's lifetime, which the view!!
        // lookups in showAssignments rely on.
        viewModel.assignments.observe(viewLifecycleOwner) { assignments ->
            showAssignments(assignments)
        }
    }

    private fun showAssignments(assignments: List<AssignDrumToManifest>?) {
        // A null list leaves the screen as it was; an empty list hides the RecyclerView and shows
        // the empty text instead.
        assignments?.let {
            if (assignments.isNotEmpty()) {
                view!!.findViewById<TextView>(
                    ViewIds.savedAssignDrumEmpty
                ).visibility = View.GONE
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedAssignDrumList
                ).visibility = View.VISIBLE
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedAssignDrumList
                ).layoutManager = LinearLayoutManager(activity)
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedAssignDrumList
                ).setHasFixedSize(true)
                // A fresh adapter is built on each non-empty emission, so the list reflects the
                // latest list received rather than an earlier one.
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedAssignDrumList
                ).adapter =
                    AssignDrumAdapter(assignments, {
                        listener.onFragmentRequested(
                            AssignDrumToManifestFragment.newInstance(
                                it
                            )
                        )
                    }, {
                        viewModel.deleteAssignment(it)
                    })
            } else {
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedAssignDrumList
                ).visibility = View.GONE
                view!!.findViewById<TextView>(
                    ViewIds.savedAssignDrumEmpty
                ).visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        observeAssignments()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement NavigationListener
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            // The rethrown exception carries only the context's string form as its message,
            // identifying the host that does not implement the listener.
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_saved_assign_drum_to_manifest, container, false)
    }
}
