/*
 * Displays saved ItemToAccum records from ItemAuditViewModel's itemToAccums, or an empty-state
 * text if there are none. onAttach binds the host activity as the NavigationListener, onCreateView
 * inflates the layout, and onViewCreated attaches the back handler and subscribes to the records.
 * showItems redraws on each emission with an AccumItemAdapter whose callbacks open
 * ItemToAccumFragment for a record or hand it to deleteItem.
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
import app.adapter.AccumItemAdapter
import app.viewmodel3.ItemAuditViewModel
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.ItemToAccum
import app.navigation.NavigationListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.ViewIds

class SavedItemToAccumFragment : Fragment() {
    private val viewModel: ItemAuditViewModel by viewModel()
    /**
     * Only valid after onAttach; onViewCreated, and so every adapter callback, comes later.
     */
    private lateinit var listener: NavigationListener

    private fun setupBackButton() {
        view!!.findViewById<ImageView>(
            ViewIds.savedItemToAccumBack
        ).setOnClickListener { navigateBack(it) }
    }

    private fun navigateBack(view: View) {
        // popBackStack removes the top entry; if activity is null the call is skipped.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun observeItems() {
        // Observed with viewLifecycleOwner so delivery follows the view's lifetime, which the
        // callback's view!! lookups depend on.
        viewModel.itemToAccums.observe(viewLifecycleOwner) { accums ->
            showItems(accums)
        }
    }

    private fun showItems(accums: List<ItemToAccum>?) {
        // A null list is skipped; a non-null one, even with zero items, resets both views'
        // visibility.
        accums?.let {
            if (accums.isNotEmpty()) {
                view!!.findViewById<TextView>(
                    ViewIds.savedItemToAccumEmpty
                ).visibility = View.GONE
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedItemToAccumList
                ).visibility = View.VISIBLE
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedItemToAccumList
                ).layoutManager = LinearLayoutManager(activity)
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedItemToAccumList
                ).setHasFixedSize(true)
                // Each non-empty emission installs a new adapter over the fresh list rather than
                // updating the previous one.
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedItemToAccumList
                ).adapter =
                    AccumItemAdapter(accums, {
                        listener.onFragmentRequested(
                            ItemToAccumFragment.newInstance(
                                it
                            )
                        )
                    }, {
                        viewModel.deleteItem(it)
                    })
            } else {
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedItemToAccumList
                ).visibility = View.GONE
                view!!.findViewById<TextView>(
                    ViewIds.savedItemToAccumEmpty
                ).visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        observeItems()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement NavigationListener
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_saved_item_to_accum, container, false)
    }
}
