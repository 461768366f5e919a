/*
 * Shows the UploadDrum records kept by DrumViewModel3 as a list, with an empty-state text in its
 * place when none exist. The host activity becomes the NavigationListener in onAttach;
 * onViewCreated then hooks the back arrow and starts observing uploadDrums. Every emission goes
 * through showDrums, whose UploadDrumAdapter either hands a drum to DrumFormFragment through the
 * listener or passes it to deleteUploadDrum.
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
import app.adapter.UploadDrumAdapter
import app.viewmodel3.DrumViewModel3
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.UploadDrum
import app.navigation.NavigationListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.ViewIds

class SavedDrumsFragment : Fragment() {
    private val viewModel: DrumViewModel3 by viewModel()
    /**
     * Filled in onAttach, ahead of onViewCreated in the lifecycle, so the edit callback finds it
     * set.
     */
    private lateinit var listener: NavigationListener

    private fun setupBackButton() {
        view!!.findViewById<ImageView>(
            ViewIds.savedDrumsBack
        ).setOnClickListener { navigateBack(it) }
    }

    private fun navigateBack(view: View) {
        // Returns to the previous screen by popping the back stack; a null activity means no
        // action.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun observeDrums() {
        // Following viewLifecycleOwner ties updates to the view's lifetime, as the view!! calls in
        // showDrums require.
        viewModel.uploadDrums.observe(viewLifecycleOwner) { drums ->
            showDrums(drums)
        }
    }

    private fun showDrums(drums: List<UploadDrum>?) {
        // Empty and non-empty lists each set both views' visibility, so switching between them
        // leaves exactly one shown; null is skipped.
        drums?.let {
            if (drums.isNotEmpty()) {
                view!!.findViewById<TextView>(
                    ViewIds.savedDrumsEmpty
                ).visibility = View.GONE
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedDrumsList
                ).visibility = View.VISIBLE
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedDrumsList
                ).layoutManager = LinearLayoutManager(activity)
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedDrumsList
                ).setHasFixedSize(true)
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedDrumsList
                ).adapter =
                    UploadDrumAdapter(drums, {
                        // Opens the drum passed back by the adapter in DrumFormFragment.
                        listener.onFragmentRequested(
                            DrumFormFragment.newInstance(it)
                        )
                    }, {
                        viewModel.deleteUploadDrum(it)
                    })
            } else {
                view!!.findViewById<RecyclerView>(
                    ViewIds.savedDrumsList
                ).visibility = View.GONE
                view!!.findViewById<TextView>(
                    ViewIds.savedDrumsEmpty
                ).visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        observeDrums()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement NavigationListener
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            // Rethrown with the host's toString as the message.
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_saved_drums, container, false)
    }
}
