/*
 * Lists the saved items held by WasteViewModel and lets the user reopen or delete one. The list
 * arrives through the sandiaUploadItems observer, and each emission builds a new adapter.
 * Selecting a row asks the navigation listener to show SandiaItemFragment for that item, and
 * delete hands the item back to the view model.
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
import app.adapters.waste.SandiaItemsAdapter
import app.res.ViewIds
import app.navigation.NavigationListener
import app.viewmodel3.WasteViewModel
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.UploadItemSandia
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SavedItemsFragment : Fragment() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must happen on one thread. Here
     * that is observeItems, called from onViewCreated on the main thread.
     */
    private val viewModel: WasteViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(WasteViewModel::class, null, null)
    }

    private lateinit var listener: NavigationListener


    private fun setupBackButton() {
        val backButton = requireView().findViewById<ImageView>(ViewIds.savedItemsBackButton)
        backButton.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(view: View) {
        // Returns to the previous screen; does nothing if the fragment has no activity.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun observeItems() {
        viewModel.sandiaUploadItems.observe(viewLifecycleOwner) { items ->
            showItems(items)
        }
    }

    private fun showItems(items: List<UploadItemSandia>?) {
        // Null emissions are ignored. A non-empty list hides the empty text, shows the list, and
        // replaces its layout manager and adapter each time; an empty list does the opposite.
        // Delete only calls the view model, so the rows change when sandiaUploadItems emits again.
        items?.let {
            if (items.isNotEmpty()) {
                requireView().findViewById<TextView>(ViewIds.savedItemsEmptyText).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ViewIds.savedItemsList).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(ViewIds.savedItemsList).layoutManager =
                    LinearLayoutManager(activity)
                requireView().findViewById<RecyclerView>(ViewIds.savedItemsList).setHasFixedSize(true)
                requireView().findViewById<RecyclerView>(ViewIds.savedItemsList).adapter =
                    SandiaItemsAdapter(
                        items,
                        onItemRefreshSelected = { item ->
                            listener.onFragmentRequested(SandiaItemFragment.newInstance(item))
                        },
                        onItemDeleteSelected = { item ->
                            viewModel.deleteSandiaItem(item)
                        }
                    )
            } else {
                requireView().findViewById<RecyclerView>(ViewIds.savedItemsList).visibility = View.GONE
                requireView().findViewById<TextView>(ViewIds.savedItemsEmptyText).visibility = View.VISIBLE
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
        // The host must implement NavigationListener; otherwise attach fails with the context's
        // description as the message.
        listener = try {
            context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_saved_sandia_items, container, false)
    }



    }
