/*
 * Home screen that shows the installed app version and six cards, each of which sends a different
 * string resource to the hosting activity through NavigationListener.onHomeNavigateWithAssign. The
 * host context becomes the listener in onAttach. That runs before onViewCreated wires up the
 * cards, so any click already has a listener to call. The label string passed is the only thing
 * that tells the cards apart.
 */
package app.ui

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

class HomeFragment : Fragment() {

    /**
     * Set from the host context in onAttach; because it is lateinit, reading it before attach
     * throws.
     */
    private lateinit var listener: NavigationListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looks up this app's own package entry, with flags 0, only to read its versionName for
        // the header text.
        val packageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        val versionName = packageInfo.versionName
        requireView().findViewById<MaterialTextView>(ViewIds.versionText).apply {
            text = "EMS Waste - v$versionName"
        }


        // Each card gets its own handler, but every handler calls the same listener method and
        // differs only in the resource label it passes.
        requireView().findViewById<MaterialCardView>(ViewIds.transferCard).setOnClickListener { onTransferClick(it) }
        requireView().findViewById<MaterialCardView>(ViewIds.wasteItemCard).setOnClickListener { onWasteItemClick(it) }
        requireView().findViewById<MaterialCardView>(ViewIds.wasteDrumCard).setOnClickListener { onWasteDrumClick(it) }
        requireView().findViewById<MaterialCardView>(ViewIds.smartTransferCard).setOnClickListener { onSmartTransferClick(it)}
        requireView().findViewById<MaterialCardView>(ViewIds.assignDrumCard).setOnClickListener { onAssignDrumClick(it) }
        requireView().findViewById<MaterialCardView>(ViewIds.syncCard).setOnClickListener { onSyncClick(it) }
    }

    private fun onTransferClick(view: View) {
        listener.onHomeNavigateWithAssign(getString(R.string.nav_transfer))
    }

    private fun onWasteItemClick(view: View) {
        listener.onHomeNavigateWithAssign(getString(R.string.nav_waste_item))
    }

    private fun onWasteDrumClick(view: View) {
        listener.onHomeNavigateWithAssign(getString(R.string.nav_waste_drum))
    }
    private fun onSmartTransferClick(view: View) {
        listener.onHomeNavigateWithAssign(getString(R.string.nav_smart_transfer))
    }

    private fun onAssignDrumClick(view: View) {
        listener.onHomeNavigateWithAssign(getString(R.string.assign_drum_to_manifest))
    }

    private fun onSyncClick(view: View) {
        listener.onHomeNavigateWithAssign(getString(R.string.nav_sync))
    }


    /**
     * Casts the host context to NavigationListener. A host that does not implement it fails here
     * at attach, with a ClassCastException whose message is the context's string form.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }
}
