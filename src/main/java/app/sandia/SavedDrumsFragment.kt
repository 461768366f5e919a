/*
 * Lists the drum records held for upload by DrumViewModel3 and lets the user reopen or delete one.
 * The list arrives through the uploadSandiaDrums observer, and each emission builds a new adapter.
 * Tapping a row asks the navigation listener to show SandiaDrumFragment prefilled with that
 * record, and delete hands the record back to the view model.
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
import app.adapters.waste.UploadSandiaDrumAdapter
import app.res.ViewIds
import app.navigation.NavigationListener
import app.viewmodel3.DrumViewModel3
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.UploadSandiaDrum
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SavedDrumsFragment : Fragment() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must happen on one thread. Here
     * that is observeItems, called from onViewCreated on the main thread.
     */
    private val viewModel: DrumViewModel3 by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(DrumViewModel3::class, null, null)
    }

    private lateinit var listener: NavigationListener

    private fun setupBackButton() {
        val backButton = requireView().findViewById<ImageView>(ViewIds.savedDrumBackButton)
        backButton.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(view: View) {
        // Returns to the previous screen; does nothing if the fragment has no activity.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun observeItems() {
        viewModel.uploadSandiaDrums.observe(viewLifecycleOwner) { items ->
            showItems(items)
        }
    }

    private fun showItems(items: List<UploadSandiaDrum>?) {
        // Null emissions are ignored. A non-empty list hides the empty text, shows the list, and
        // replaces its layout manager and adapter each time; an empty list does the opposite.
        // Delete only calls the view model, so the rows change when uploadSandiaDrums emits again.
        items?.let {
            if (items.isNotEmpty()) {
                requireView().findViewById<TextView>(ViewIds.savedDrumEmptyText).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ViewIds.savedDrumList).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(ViewIds.savedDrumList).layoutManager =
                    LinearLayoutManager(activity)
                requireView().findViewById<RecyclerView>(ViewIds.savedDrumList).setHasFixedSize(true)
                requireView().findViewById<RecyclerView>(ViewIds.savedDrumList).adapter =
                    UploadSandiaDrumAdapter(
                        items,
                        onClick = { item ->
                            listener.onFragmentRequested(SandiaDrumFragment.newInstance(item))
                        },
                        onDelete = { item ->
                            viewModel.deleteUploadSandiaDrum(item)
                        }
                    )
            } else {
                requireView().findViewById<RecyclerView>(ViewIds.savedDrumList).visibility = View.GONE
                requireView().findViewById<TextView>(ViewIds.savedDrumEmptyText).visibility = View.VISIBLE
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
        return inflater.inflate(R.layout.fragment_sandia_saved_drum, container, false)
    }



    }
