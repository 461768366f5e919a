/*
 * Shows saved BelriDor entries from BelriDorViewModel in a RecyclerView, or an empty-state text
 * when the list is empty. onAttach captures the host as a NavigationListener. onViewCreated then
 * wires the back button and starts observing the view model's drumToTanks LiveData. Each emission
 * goes to onItemsChanged, which toggles visibility and builds a fresh adapter. Tapping a row asks
 * the listener to open a BelriDorFragment for that item, and deleting a row passes the item to the
 * view model.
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
import app.adapter.BelriDorAdapter
import app.navigation.NavigationListener
import app.res.ViewIds
import app.viewmodel3.BelriDorViewModel
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.BelriDor
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Lists saved BelriDor entries, or shows an empty message when there are none.
 */
class SavedBelriDorFragment : Fragment() {

    /**
     * Assigned in onAttach. It is read only from row clicks, which can happen only after attach.
     */
    private lateinit var listener: NavigationListener

    /**
     * Resolved through Koin on first access. LazyThreadSafetyMode.NONE skips locking, so the first
     * access must not race across threads.
     */
    private val viewModel: BelriDorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<BelriDorViewModel>()
    }

    companion object {
        /**
         * A null list leaves the views as they were. A non-empty list, say three items, hides the
         * empty text and shows the list, with a new LinearLayoutManager and a new adapter on every
         * emission. An empty list does the reverse.
         */
        private fun onItemsChanged(c: SavedBelriDorFragment, items: List<BelriDor>?) {
            when{
                items != null ->{

                    when{
                        items.isNotEmpty() ->{

                            c.view!!.findViewById<TextView>(ViewIds.savedBelriDorEmptyText).setVisibility(View.GONE)
                            c.view!!.findViewById<RecyclerView>(ViewIds.savedBelriDorList).setVisibility(View.VISIBLE)
                            c.view!!.findViewById<RecyclerView>(ViewIds.savedBelriDorList).layoutManager = LinearLayoutManager(c.activity)
                            c.view!!.findViewById<RecyclerView>(ViewIds.savedBelriDorList).setHasFixedSize(true)


                            /**
                             * initialize the saved drum to tank adapter
                             */
                            c.view!!.findViewById<RecyclerView>(ViewIds.savedBelriDorList).adapter = BelriDorAdapter(
                                items = items,
                                onClick = { item ->
                                    c.listener.onFragmentRequested(BelriDorFragment.newInstance(item))
                                },
                                onDelete = { item ->
                                    c.viewModel.deleteBelriDor(item)
                                }
                            )

                        }

                        else ->{
                            c.view!!.findViewById<RecyclerView>(ViewIds.savedBelriDorList).setVisibility(View.GONE)
                            c.view!!.findViewById<TextView>(ViewIds.savedBelriDorEmptyText).setVisibility(View.VISIBLE)
                        }

                    }

                }

            }

        }

        /**
         * Pops the hosting activity's back stack. The null-safe calls make this do nothing once
         * the fragment is detached.
         */
        private fun onBackClick(id : SavedBelriDorFragment, view: View) {
            id.activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun setUpBackButton(){
        view!!.findViewById<ImageView>(ViewIds.savedBelriDorBackButton).setOnClickListener{
            onBackClick(this, it)
        }
    }

    private fun observeItems(){
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed. Because of
        // this, the view!! lookups in onItemsChanged run only while the view exists.
        viewModel.drumToTanks.observe(viewLifecycleOwner, { items -> onItemsChanged(this, items)})
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpBackButton()

        observeItems()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement NavigationListener. Otherwise attach fails with a
            // ClassCastException whose message is the context's string form.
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
        // attachToRoot is false because the fragment manager attaches the inflated view to the
        // container.
        val view: View = inflater.inflate(R.layout.fragment_saved_drum_to_tank, container, false)
        return view
    }

}
