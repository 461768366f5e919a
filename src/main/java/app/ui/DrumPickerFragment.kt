/*
 * Shows the saved drum-to-drum entries from the injected view model as a list, or an empty-text
 * view when there are none. onAttach requires the host to implement NavigationListener.
 * onViewCreated wires the button and starts observing the list. Each list it receives rebuilds the
 * adapter: tapping a row asks the host to show DrumToDrumFragment for that entry, and deleting a
 * row is passed to the view model.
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

import app.adapter.DrumToDrumAdapter
import app.navigation.NavigationListener
import app.res.ViewIds
import app.viewmodel3.DrumToDrumViewModel

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.DrumToDrum

import org.koin.androidx.viewmodel.ext.android.viewModel

class DrumPickerFragment : Fragment() {
    private lateinit var listener: NavigationListener
    private val viewModel: DrumToDrumViewModel by viewModel()

    /**
     * The host context must implement NavigationListener, or this throws ClassCastException
     * carrying the context's text. The row click handler relies on listener being set here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? NavigationListener
            ?: throw ClassCastException(context.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_saved_drum_to_drum, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        setupAddClick()

        observeDrums()

    }



    private fun setupAddClick() {
        val addButton = requireView().findViewById<ImageView>(ViewIds.addButton)
        addButton.setOnClickListener { activity?.supportFragmentManager?.popBackStack() }
    }


    private fun observeDrums() {
        // Tying the observer to viewLifecycleOwner stops callbacks after the view is destroyed, so
        // the requireView() calls in showDrums always have a view.
        viewModel.drumToDrumList.observe(viewLifecycleOwner) { list ->
            showDrums(list)
        }
    }


    private fun showDrums(list: List<DrumToDrum>?) {
        // A null emission is ignored, and the views keep whatever state the previous emission
        // left.
        list?.let { drumList ->
            if (drumList.isEmpty()) {
                // Empty state
                val recyclerView =
                    requireView().findViewById<RecyclerView>(ViewIds.drumList)
                val emptyTextView =
                    requireView().findViewById<TextView>(ViewIds.emptyText)

                recyclerView.visibility = View.GONE
                emptyTextView.visibility = View.VISIBLE

            } else {
                val recyclerView =
                    requireView().findViewById<RecyclerView>(ViewIds.drumList)

                val emptyTextView =
                    requireView().findViewById<TextView>(ViewIds.emptyText)

                emptyTextView.visibility = View.GONE

                recyclerView.visibility = View.VISIBLE
                // The layout manager and a fresh adapter are set on every non-empty emission. A
                // shorter or longer list therefore replaces the rows wholesale instead of being
                // diffed.
                recyclerView.layoutManager = LinearLayoutManager(activity)

                recyclerView.setHasFixedSize(true)


                val drumToDrumAdapter = DrumToDrumAdapter(
                    items = drumList,
                    onClick = { drumToDrum ->
                        val fragment =
                            DrumToDrumFragment.newInstance(drumToDrum)
                        listener.onFragmentRequested(fragment)
                    },
                    onDelete = { drumToDrum ->
                        viewModel.deleteDrum(drumToDrum)
                    }
                )

                recyclerView.adapter = drumToDrumAdapter
            }
        }
    }
}
