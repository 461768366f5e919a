package app.navigation

import androidx.fragment.app.Fragment
import com.talnelin.waste.model.entity.Marker

/**
 * What the screens ask of their host activity (MainActivity): open a screen, scan into a field,
 * report a mode change or the end of the session.
 */
interface NavigationListener {
    fun onAccountRequested()
    fun onAboutRequested()

    /** A bottom-sheet menu item, by its R.id.nav_* id. */
    fun onNavigationItemSelected(id: Int)
    fun onMarkerSelected(item: Marker)

    /** A card of the general home screen, by its navigation string (assign_drum_to_manifest among them). */
    fun onHomeNavigateWithAssign(tag: String)

    /** A card of the World Oil home screen (receive_to_drum among them). */
    fun onHomeNavigate(tag: String)

    /** A card of the Sandia home screen. */
    fun onClientTwoNavigate(tag: String)

    /** Scans into the form field named by the scan-target string (drum_id, item_id, ...). */
    fun onScanNameSet(tag: String)
    fun onConnectionModeChanged(online: Boolean)

    /** After a logout: back to the start. */
    fun onSessionEnded()
    fun onFragmentRequested(fragment: Fragment)

    /** Closes the navigation bottom sheet. */
    fun onCloseNavigation()

    /** Leaves the current screen, back to the previous one. */
    fun navigateBack()
}
