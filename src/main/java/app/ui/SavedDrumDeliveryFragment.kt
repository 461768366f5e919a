/*
 * Lists saved DrumDelivery records from DrumDeliveryViewModel, falling back to an empty-state text
 * when the list is empty. Setup runs in lifecycle order: onAttach captures the host as
 * NavigationListener, onCreateView inflates the layout, and onViewCreated wires the back arrow and
 * subscribes to deliveries. showDeliveries redraws on each emission, and its adapter's two
 * callbacks open DrumDeliveryFragment for a record via the listener or delete it via the view
 * model.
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
import app.adapter.DrumDeliveryAdapter
import app.viewmodel3.DrumDeliveryViewModel
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.DrumDelivery
import app.navigation.NavigationListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.ViewIds

class SavedDrumDeliveryFragment : Fragment() {

    private val viewModel: DrumDeliveryViewModel by viewModel()
    /**
     * Set by onAttach before the view exists, so the first adapter callback can call it without a
     * check.
     */
    private lateinit var listener: NavigationListener

    private fun setupBackButton() {
        view!!.findViewById<ImageView>(
            ViewIds.savedDrumDeliveryBack
        ).setOnClickListener { navigateBack(it) }
    }

    private fun navigateBack(view: View) {
        // Removes the top back-stack entry; with no attached activity nothing happens.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun observeDeliveries() {
        // Scoped to viewLifecycleOwner rather than the fragment, so delivery follows the view that
        // showDeliveries looks up with view!!.
        viewModel.deliveries.observe(viewLifecycleOwner) { deliveries ->
            showDeliveries(deliveries)
        }
    }

    private fun showDeliveries(deliveries: List<DrumDelivery>?) {
        // Null emissions are ignored and keep the previous state; only a non-null list decides
        // between showing the list and the empty text.
        deliveries?.let {
            if (deliveries.isNotEmpty()) {
                view!!.findViewById<TextView>(
                    ViewIds.savedDrumDeliveryEmpty
                ).visibility = View.GONE
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedDrumDeliveryList
                ).visibility = View.VISIBLE
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedDrumDeliveryList
                ).layoutManager = LinearLayoutManager(activity)
                // setHasFixedSize(true) lets the RecyclerView skip re-measuring itself when the
                // adapter's contents change.
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedDrumDeliveryList
                ).setHasFixedSize(true)
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedDrumDeliveryList
                ).adapter =
                    DrumDeliveryAdapter(deliveries, {
                        listener.onFragmentRequested(
                            DrumDeliveryFragment.newInstance(
                                it
                            )
                        )
                    }, {
                        viewModel.deleteDelivery(it)
                    })
            } else {
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedDrumDeliveryList
                ).visibility = View.GONE
                view!!.findViewById<TextView>(
                    ViewIds.savedDrumDeliveryEmpty
                ).visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        observeDeliveries()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement NavigationListener
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            // The new exception's message is the host's toString, naming the activity that lacks
            // the listener.
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_saved_drum_delivery, container, false)
    }
}
