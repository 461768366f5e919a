/*
 * Home menu that shows the app's version and a set of cards, each of which asks the host to
 * navigate. Every card passes the text of a string resource to NavigationListener.onHomeNavigate,
 * and the host maps that key to a screen. onAttach captures the listener before the view is
 * created, so it is already set when any card can be clicked.
 */
package app.belridor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talnelin.waste.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.navigation.NavigationListener
import app.res.ViewIds

class WasteHomeFragment : Fragment() {

    private lateinit var listener: NavigationListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_w_o, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads versionName for this app's own package and appends it to a fixed label; a
        // versionName of "2.3" gives the label followed by "v2.3".
        val version = "EMS Waste - v" + requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0).versionName
        requireView().findViewById<MaterialTextView>(ViewIds.versionText).text = version
        // The navigation key is the resolved text of a string resource, fetched at click time, not
        // a resource id.
        requireView().findViewById<MaterialCardView>(ViewIds.transferCard).setOnClickListener { listener.onHomeNavigate(getString(
            R.string.nav_transfer)) }
        requireView().findViewById<MaterialCardView>(ViewIds.wasteItemCard).setOnClickListener { listener.onHomeNavigate(getString(
            R.string.nav_waste_item)) }
        requireView().findViewById<MaterialCardView>(ViewIds.wasteDrumCard).setOnClickListener { listener.onHomeNavigate(getString(
            R.string.nav_waste_drum)) }

        requireView().findViewById<MaterialCardView>(ViewIds.receiveToDrumCard).setOnClickListener { listener.onHomeNavigate(getString(
            R.string.receive_to_drum)) }

        requireView().findViewById<MaterialCardView>(ViewIds.smartTransferCard).setOnClickListener { listener.onHomeNavigate(getString(
            R.string.nav_smart_transfer)) }
        requireView().findViewById<MaterialCardView>(ViewIds.syncCard).setOnClickListener { listener.onHomeNavigate(getString(
            R.string.nav_sync)) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast fails for any host that does not implement NavigationListener. The catch
            // rethrows with the context's description, so attaching stops right away.
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }
}
