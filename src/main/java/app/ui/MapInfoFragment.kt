/*
 * Shows building info for one map marker. newInstance stores the Marker in the arguments.
 * setupViews reads it back, sets the title and asks the view model to load info for its id.
 * observeItems then renders the list the view model publishes. onViewCreated runs setupViews
 * before observeItems, so the load is requested before the observer attaches. The close icon pops
 * the back stack.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BuildingInfoAdapter
import app.res.ViewIds
import app.viewmodel3.MapInfoViewModel
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.BuildingInfo
import com.talnelin.waste.model.entity.Marker
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MapInfoFragment : Fragment() {

    /**
     * Assigned only when the arguments hold "item"; being lateinit, reading it without that key
     * throws.
     */
    private lateinit var item: Marker

    // Resolved on first access.
    private val viewModel: MapInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE adds no locking, which holds only while the property is
        // touched from one thread, such as the main thread in lifecycle callbacks.
        getViewModel(MapInfoViewModel::class, null, null)
    }

    private fun setupViews() {
        if (arguments != null && requireArguments().containsKey("item")) {
            item = requireArguments().getSerializable("item") as Marker
            viewModel.loadBuildingInfo(item.id)
            view!!.findViewById<TextView>(ViewIds.mapInfoTitle).text = item.name
        }

        view!!.findViewById<ImageView>(ViewIds.mapInfoClose).setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun observeItems() =
        viewModel.getBuildingInfo().observe(viewLifecycleOwner) {
            // Null emissions are skipped, and binding to viewLifecycleOwner stops updates once the
            // view is destroyed.
            it?.let { items ->
                bindItems(items)
            }
        }

    private fun bindItems(items: List<BuildingInfo>) {
        // An empty list leaves the RecyclerView untouched, so no adapter is set and nothing is
        // shown.
        if (items.isNotEmpty()) {
            view!!.findViewById<RecyclerView>(ViewIds.mapInfoList).layoutManager =
                LinearLayoutManager(activity)
            view!!.findViewById<RecyclerView>(ViewIds.mapInfoList).adapter =
                BuildingInfoAdapter(items)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeItems()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_map_info,
        container,
        false
    )

    companion object {
        // The Marker goes in through putSerializable under "item", the same key setupViews checks
        // and reads.
        fun newInstance(item: Marker): MapInfoFragment {
            val fragment = MapInfoFragment()
            val bundle = Bundle()
            bundle.putSerializable("item", item)
            fragment.arguments = bundle
            return fragment
        }
    }
}
