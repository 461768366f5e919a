/*
 * Lists saved ItemToDrum records held by a Koin-supplied ItemDrumViewModel, switching between a
 * RecyclerView and an empty-state text as the observed list changes. Tapping a row asks the host,
 * through NavigationListener, to show an ItemToDrumFragment built for that record. A delete
 * callback on the row hands the record to the view model. The back button pops the activity's
 * fragment back stack.
 */
package app.ui

import app.adapter.ItemToDrumAdapter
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
import com.talnelin.waste.model.entity.ItemToDrum
import app.res.ViewIds
import app.navigation.NavigationListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel3.ItemDrumViewModel

class SavedItemToDrumFragment : Fragment() {
    /**
     * Koin's viewModel() delegate resolves lazily on first access and scopes the instance to this
     * fragment.
     */
    private val viewModel: ItemDrumViewModel by viewModel()

    private lateinit var listener: NavigationListener

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_saved_item_to_drum, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        // Observation starts only after the view exists, because showItems looks up views with
        // requireView.
        observeItems()

    }

    private fun setupBackButton() {
        requireView().findViewById<ImageView>(ViewIds.backButton).setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view: View) {
        // Uses the activity's fragment manager; if the fragment is detached, activity is null and
        // nothing happens.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun observeItems() {
        // Tied to viewLifecycleOwner, so LiveData stops delivering once this view is destroyed and
        // showItems never touches a dead view.
        viewModel.itemToDrums.observe(viewLifecycleOwner) { showItems(it) }
    }

    private fun showItems(items: List<ItemToDrum>?) {
        // A null value leaves whichever views are currently shown untouched.
        if (items == null) return

        if (items.isNotEmpty()) {
            // Hide empty message, show RecyclerView
            requireView().findViewById<TextView>(ViewIds.emptyText).visibility = View.GONE
            val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.itemsRecyclerView).apply {
                visibility = View.VISIBLE
                layoutManager = LinearLayoutManager(activity)
                // Tells RecyclerView that its own size does not change when adapter contents
                // change.
                setHasFixedSize(true)
            }

            // Set up RecyclerView adapter
            recyclerView.adapter = ItemToDrumAdapter(
                items,
                { selectedItem ->
                    val itemToDrumFragment = ItemToDrumFragment.newInstance(selectedItem)
                    // The first callback handles a row selection, and the host decides how to
                    // display the fragment it receives.
                    listener.onFragmentRequested(itemToDrumFragment)
                },
                { itemToDelete ->
                    viewModel.deleteItemToDrum(itemToDelete)
                }
            )
        } else {
            // Show empty message, hide RecyclerView
            requireView().findViewById<RecyclerView>(ViewIds.itemsRecyclerView).visibility = View.GONE
            // An empty list hides the RecyclerView and shows the empty message instead; the old
            // adapter stays attached but is not visible.
            requireView().findViewById<TextView>(ViewIds.emptyText).visibility = View.VISIBLE
        }
    }

    /**
     * Same host check as on the home screen: a host that is not a NavigationListener fails at
     * attach with a ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }
}
