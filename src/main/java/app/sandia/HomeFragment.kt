/*
 * Shows the landing screen, which gives the installed version name and five cards that each start
 * a workflow. The inflated layout is filled in during onViewCreated: the version text is set and a
 * click handler is bound to each card. Every handler makes the same one call on the host activity,
 * with a different string resource as the key. The host is captured in onAttach, so the activity
 * must implement NavigationListener or attaching fails.
 */
package app.sandia

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talnelin.waste.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.res.ViewIds
import app.navigation.NavigationListener

/**
 * Landing screen: shows the app version and routes each card to a workflow through the host's
 * onClientTwoNavigate.
 */
class HomeFragment : Fragment() {

    /**
     * Set in onAttach, which runs before any view exists, so it is already assigned when a card
     * can be clicked.
     */
    private lateinit var listener: NavigationListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_temp_sandia_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built from the package's own PackageInfo; a versionName of "1.2" gives "EMS Waste -
        // v1.2".
        val versionName = "EMS Waste - v" + requireActivity().packageManager
            .getPackageInfo(requireActivity().packageName, 0).versionName

        requireView().findViewById<MaterialTextView>(ViewIds.versionText)
            .text = versionName


        // The handlers take a View parameter so that a function reference can stand in for
        // View.OnClickListener.
        requireView().findViewById<MaterialCardView>(ViewIds.itemToStorageLocationCard)
            .setOnClickListener(::onStorageLocationClick)

        requireView().findViewById<MaterialCardView>(ViewIds.itemToDrumCard)
            .setOnClickListener(::onDrumClick)

        requireView().findViewById<MaterialCardView>(ViewIds.drumToAccumCard)
            .setOnClickListener(::onDrumToAccumClick)

        requireView().findViewById<MaterialCardView>(ViewIds.drumToManifestCard)
            .setOnClickListener(::onDrumToManifestClick)

        requireView().findViewById<MaterialCardView>(ViewIds.syncCard)
            .setOnClickListener(::onSyncClick)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A host that does not implement NavigationListener makes this cast fail as soon as
            // the fragment attaches, rather than at the first click.
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            // The new exception's message is the host's toString, which names the activity that
            // lacks the interface.
            throw ClassCastException(context.toString())
        }
    }

    /**
     * Each card passes a string resource value as the destination key, so these values must match
     * what the host's onClientTwoNavigate expects.
     */
    private fun onStorageLocationClick(view: View) {
        listener.onClientTwoNavigate(getString(R.string.item_to_storage_location))
    }

    private fun onDrumClick(view: View) {
        listener.onClientTwoNavigate(getString(R.string.item_to_drum))
    }

    private fun onDrumToAccumClick(view: View) {
        listener.onClientTwoNavigate(getString(R.string.drum_to_accum))
    }

    private fun onDrumToManifestClick(view: View) {
        listener.onClientTwoNavigate(getString(R.string.drum_to_manifest))
    }

    private fun onSyncClick(view: View) {
        listener.onClientTwoNavigate(getString(R.string.nav_sync))
    }
}
