/*
 * Shows a bottom-sheet navigation menu whose selections are passed on to the hosting activity,
 * which must implement NavigationListener. onAttach casts the context to that listener before any
 * view exists. onViewCreated wires menu clicks and the close button to the listener and observes
 * the client from the Koin-injected view model. Whenever a non-null client arrives, bindClient
 * fills the header text and swaps the menu resource according to the client type. onCreateDialog
 * hooks the show event so the sheet opens fully expanded rather than at its peek height.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.di.CodeConstants
import app.navigation.NavigationListener
import app.viewmodel3.DeleteAccountViewModel
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Client
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.navigation.NavigationView
import org.koin.androidx.viewmodel.ext.android.viewModel

class NavigationSheetFragment : BottomSheetDialogFragment() {

    companion object {
        fun newInstance() = NavigationSheetFragment()
    }

    /**
     * Resolved lazily by Koin on first access, which happens in onViewCreated when the client is
     * observed.
     */
    private val viewModel: DeleteAccountViewModel by viewModel()
    /**
     * Set in onAttach; every click handler reads it, so none of them may run before the fragment
     * is attached.
     */
    private lateinit var listener: NavigationListener
    /**
     * Looked up again on each access through requireView, so it works only between onViewCreated
     * and view destruction; outside that window requireView throws.
     */
    private val navigation_view: NavigationView get() = requireView().findViewById(R.id.navigation_view)
    private val close_button: View get() = requireView().findViewById(R.id.close_button)

    /**
     * Finds the Material bottom-sheet container inside the dialog and forces its behavior to the
     * expanded state; the !! relies on the dialog coming from BottomSheetDialogFragment, which
     * supplies that container id.
     */
    private fun expandSheet(dialog: Dialog, di: DialogInterface) {
        val bottomSheet: FrameLayout = dialog.findViewById(
            com.google.android.material.R.id.design_bottom_sheet
        )!!

        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    /**
     * Most menu ids are forwarded to the listener unchanged, and ids not listed fall through with
     * no action. Returning true tells NavigationView the item was handled and should be shown as
     * selected.
     */
    private fun handleNavItem(menuItem: MenuItem) :Boolean{
        when (menuItem.itemId) {
            R.id.nav_sync -> listener.onNavigationItemSelected(R.id.nav_sync)
            R.id.nav_transfer -> listener.onNavigationItemSelected(R.id.nav_transfer)
            R.id.nav_smart_transfer -> listener.onNavigationItemSelected(R.id.nav_smart_transfer)
            R.id.nav_waste_item ->listener.onNavigationItemSelected(R.id.nav_waste_item)
            R.id.nav_waste_drum -> listener.onNavigationItemSelected(R.id.nav_waste_drum)
            R.id.nav_waste_map -> listener.onNavigationItemSelected(R.id.nav_waste_map)
            R.id.nav_receive_to_drum -> listener.onNavigationItemSelected(R.id.nav_receive_to_drum)
            R.id.nav_assign_drum_to_manifest -> listener.onNavigationItemSelected(R.id.nav_assign_drum_to_manifest)

            R.id.nav_temp_sandia_item_to_drum-> listener.onNavigationItemSelected(R.id.nav_temp_sandia_item_to_drum)
            R.id.nav_temp_sandia_drum_to_manifest->listener.onNavigationItemSelected(R.id.nav_temp_sandia_drum_to_manifest)
            R.id.nav_drum_sandia ->listener.onNavigationItemSelected(R.id.nav_drum_sandia)
            R.id.nav_item_sandia ->listener.onNavigationItemSelected(R.id.nav_item_sandia)
            R.id.nav_temp_sandia_drum_to_accum->listener.onNavigationItemSelected(R.id.nav_temp_sandia_drum_to_accum)
            R.id.nav_temp_sandia_item_to_accum->listener.onNavigationItemSelected(R.id.nav_temp_sandia_item_to_accum)
            R.id.nav_audit_sandia->listener.onNavigationItemSelected(R.id.nav_audit_sandia)
            R.id.nav_manifest_staging_sandia->listener.onNavigationItemSelected(R.id.nav_manifest_staging_sandia)
            R.id.nav_reports_sandia->listener.onNavigationItemSelected(R.id.nav_reports_sandia)
            // The account (with the logout) and about screens have their own host calls.
            R.id.nav_account -> listener.onAccountRequested()
            R.id.nav_about -> listener.onAboutRequested()

        }
        return true
    }


    /**
     * Dismissal is left to the host; the sheet does not close itself here.
     */
    private fun onCloseClicked(view: View) {
        listener.onCloseNavigation()
    }


    /**
     * Fails fast when the host does not implement NavigationListener, rethrowing with the
     * context's string form as the message.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        navigation_view.setNavigationItemSelectedListener(
                NavigationView.OnNavigationItemSelectedListener() { menuItem->
                    handleNavItem(menuItem)
                }
        )

        // A null tint list turns off tinting so each menu icon keeps its own colours.
        navigation_view.itemIconTintList = null

        close_button.setOnClickListener {
            onCloseClicked(it)
        }


        // Tied to the view lifecycle so updates stop once the view is destroyed; null clients are
        // skipped, leaving the header and menu as the layout inflated them.
        viewModel.client.observe(viewLifecycleOwner) { client: Client? ->
            client?.let {
                bindClient(it)
            }
        }

    }

    /**
     * The header shows first and last name joined by one space, and the client's server, or an
     * empty string when it has none.
     */
    private fun bindClient(client: Client?) {
        val fullName = "${client?.firstname} ${client?.lastname}"
        requireView().findViewById<TextView>(R.id.employee_name).text = fullName
        val serverUrl = (client?.server ?: "")
        requireView().findViewById<TextView>(R.id.employee_email).text = serverUrl

        // The drawer menu depends on the client type
        if (client?.clientType==CodeConstants.firstCode) {
            navigation_view.menu.clear()
            navigation_view.inflateMenu(R.menu.menu_world_oil)
        }
        else if (client?.clientType==CodeConstants.secondCode) {
            navigation_view.menu.clear()
            navigation_view.inflateMenu(R.menu.menu_temp_sandia)
        }
        else {
            navigation_view.menu.clear()
            navigation_view.inflateMenu(R.menu.menu_drawer)
        }
    }


    /**
     * The show listener runs once the dialog window is shown, when the bottom-sheet container can
     * be found.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialog1 ->
            expandSheet(dialog, dialog1)
        }
        return dialog
    }
}
