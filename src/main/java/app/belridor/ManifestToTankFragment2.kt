/*
 * Lists the saved manifest-to-tank records from ManifestViewModel2 and shows an empty message when
 * there are none. Tapping a record opens it in ManifestToTankFragment through the host's
 * NavigationListener, and deleting a record goes through the view model. Only the list stream is
 * observed, and it is bound to the view's lifecycle once the view is created.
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
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.ManifestToTank
import app.res.ViewIds
import app.ui.waste.ManifestToTankAdapter
import app.navigation.NavigationListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.manifest.ManifestViewModel2

class ManifestToTankFragment2 : Fragment() {

    /**
     * Koin supplies the view model, scoped to this fragment.
     */
    private val viewModel by viewModel<ManifestViewModel2>()

    /**
     * Assigned in onAttach, so it is set before the adapter's click callback can run.
     */
    private lateinit var listener: NavigationListener

    private fun setupBackButton() {
        (view?.findViewById<View>(ViewIds.manifestToTankBackButton) as ImageView).run {
            setOnClickListener { onBackClicked(it) }
        }
    }

    private fun onBackClicked(view: View) {
        // Pops the top back-stack entry to return to the previous screen; nothing happens without
        // an activity.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun observeItems() {
        // Because this is bound to viewLifecycleOwner, a view recreated from the back stack gets
        // the current list again.
        viewModel.manifestToTanks.observe(viewLifecycleOwner) {
            onItemsChanged(it)
        }
    }

    /**
     * A null list is ignored. Each non-empty emission replaces the adapter and layout manager, and
     * an empty one, such as after the last delete, swaps the list for the empty text.
     */
    private fun onItemsChanged(items: List<ManifestToTank>?) {
        items?.let {
            if (it.isNotEmpty()) {
                (view?.findViewById<View>(ViewIds.manifestToTankEmptyText) as TextView).visibility = View.GONE
                (view?.findViewById<View>(ViewIds.manifestToTankList) as RecyclerView).visibility = View.VISIBLE
                (view?.findViewById<View>(ViewIds.manifestToTankList) as RecyclerView).layoutManager = LinearLayoutManager(activity)
                (view?.findViewById<View>(ViewIds.manifestToTankList) as RecyclerView).setHasFixedSize(true)
                (view?.findViewById<View>(ViewIds.manifestToTankList) as RecyclerView).adapter =
                    ManifestToTankAdapter(it, { item -> listener.onFragmentRequested(ManifestToTankFragment.newInstance(item)) },
                    { item -> viewModel.deleteManifestToTank(item) })
            } else {
                (view?.findViewById<View>(ViewIds.manifestToTankList) as RecyclerView).visibility = View.GONE
                (view?.findViewById<View>(ViewIds.manifestToTankEmptyText) as TextView).visibility = View.VISIBLE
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
        try {
            // A host that does not implement NavigationListener fails here, and the error is
            // rethrown with the context's string as its message.
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to the container here, because the fragment manager adds it.
        return inflater.inflate(R.layout.fragment_saved_manifest_to_tank, container, false)
    }
}
