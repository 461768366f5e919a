/*
 * Hosts every screen of the app in one fragment container and routes navigation, scanning,
 * permission and connectivity events to it. Navigation callbacks, the bottom sheet and the
 * transfer dialog all go through replaceFragment, which tags each fragment with its class name so
 * isFragmentShown can skip reopening a screen that is already visible. Camera results and scanner
 * broadcasts both reach handleScanResult. That method writes the value into the
 * FormFieldsViewModel field chosen earlier through onScanNameSet, which is kept in
 * pendingScanTarget across recreation. The client type observed from LoginViewModel is stored in
 * accessMode, which chooses the home, settings and transfer screens and must be set before
 * settings or the transfer dialog do anything.
 */
package com.talnelin.waste

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talnelin.waste.model.entity.Marker
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.integration.android.IntentIntegrator
import app.res.ViewIds
import app.ui.AboutFragment
import app.ui.AccountFragment
import app.ui.AssignDrumToManifestFragment
import app.ui.DrumDeliveryFragment
import app.ui.DrumToAccumFragment
import app.ui.DrumToBolFragment
import app.ui.DrumToDrumFragment
import app.ui.DrumToLocationFragment
import app.ui.DrumToManifestFragment
import app.ui.BelriDorFragment
import app.ui.ItemToAccumFragment
import app.ui.ItemToDrumFragment
import app.ui.HomeFragment as MainHomeFragment
import app.ui.MapFragment
import app.ui.MapInfoFragment
import app.ui.NavigationSheetFragment
import app.ui.ServerOperationsFragment
import app.ui.SettingsFragment
import app.ui.SmartTransferFragment
import app.ui.DrumFormFragment as WasteDrumFragment
import app.ui.WasteItemFragment
import app.sandia.SandiaAuditFragment as ClientTwoAuditFragment
import app.sandia.SandiaDrumFragment as ClientTwoDrumFragment
import app.sandia.SandiaDrumToAccumFragment as ClientTwoDrumToAccumFragment
import app.sandia.SandiaDrumToManifestFragment as ClientTwoDrumToManifestFragment
import app.sandia.SandiaItemFragment as ClientTwoItemFragment
import app.sandia.SandiaItemToAccumFragment as ClientTwoItemToAccumFragment
import app.sandia.ItemToDrumFragment2 as ClientTwoItemToDrumFragment
import fragments.ManifestStagingFragment as ClientTwoManifestStagingFragment
import app.sandia.ReportsFragment as ClientTwoReportsFragment
import settings.SiteSettingsFragment as ClientTwoSettingsFragment
import app.sandia.HomeFragment as TempClientTwoHomeFragment
import app.belridor.DrumToAccumFragment as DrumToAccumClientOneFragment
import app.belridor.DrumToDrumFragment as DrumToDrumClientOneFragment
import app.belridor.DrumToManifestFragment as DrumToManifestClientOneFragment
import app.belridor.BelriDorFragment as DrumToTankClientOneFragment
import app.belridor.WasteHomeFragment as HomeClientOneFragment
import app.belridor.ManifestToTankFragment
import app.belridor.ReceiveToDrumFragment
import app.belridor.WoSettingsFragment as SettingsClientOneFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.viewmodel3.FormFieldsViewModel
import app.viewmodel3.LoginViewModel
import app.di.CodeConstants
import app.di.DebugLogger
import app.di.PreferencesStore
import app.di.StorageDirs
import app.navigation.NavigationListener
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Main host activity: shows the fragments for the current client type, handles camera scans
 * and DataWedge broadcasts, and gives progress and snackbar feedback.
 */
class MainActivity : AppCompatActivity(),
    NavigationListener {

    // Navigation bottom sheet
    private var bottomSheetFragment: NavigationSheetFragment? = null

    // View Model
    private val scanViewModel: FormFieldsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved through Koin's getViewModel on first access, and handleScanResult is its only
        // user here. LazyThreadSafetyMode.NONE skips locking, which holds because every access
        // runs on the main thread, the thread for activity callbacks and the default thread for
        // the broadcast receiver.
        getViewModel(FormFieldsViewModel::class)
    }
    /**
     * Supplies the login result and the client type that onCreate observes, and receives the
     * loadClientType, clearAuthResult and reauthenticate requests made by this activity.
     */
    private val appViewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(LoginViewModel::class)
    }
    /**
     * Built directly with this activity as context rather than resolved through Koin. It holds the
     * online/offline flag read by the options menu and the refresh date read by checkDateExpiry.
     */
    private val settingsViewModel: PreferencesStore by lazy { PreferencesStore(this) }

    /**
     * Parent view for every snackbar made by showSnackbar. It is assigned in initViews, so
     * showSnackbar must not run before onCreate reaches that call.
     */
    private lateinit var mainLayout: CoordinatorLayout
    /**
     * Request code passed to both requestPermissions calls. onRequestPermissionsResult ignores
     * results that carry any other code.
     */
    private val cameraRequestCode = 0

    /**
     * Kept so onConnectionModeChanged can toggle the icons later. It stays null until
     * onCreateOptionsMenu runs, and until then onConnectionModeChanged does nothing.
     */
    private var optionsMenu: Menu? = null
    /**
     * Client type last observed from appViewModel. Null means none has arrived yet: the settings
     * item and the transfer dialog then do nothing, and onAccessModeChanged treats a fragment
     * already in the container as restored state.
     */
    private var accessMode: Int? = null
    /**
     * Label of the form field that the next scan result fills. onScanNameSet sets it, and
     * handleScanResult compares it against string resources. It survives recreation through the
     * scanName bundle entry.
     */
    private var pendingScanTarget: String? = null

    /**
     * Assigned in initViews. showSnackbar looks the button up again by id instead of reading this
     * field.
     */
    lateinit var fab: FloatingActionButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The client type load is requested before the observers attach. The value those observers
        // receive then decides which home screen appears.
        appViewModel.loadClientType()

        // initViews must run before anything that can show a snackbar, because showSnackbar needs
        // mainLayout and it is set there.
        initViews()
        // Runs on every creation, including recreation, and may ask appViewModel to reauthenticate
        // before the login observer is attached.
        checkDateExpiry()

        // Both observers are tied to this activity's lifecycle. A false login result sends the
        // user to SplashActivity, and each non-null client type goes through onAccessModeChanged.
        appViewModel.getAuthResult().observe(this) { isLoggedIn -> onLoginStateChanged(this, isLoggedIn) }
        appViewModel.getClientType().observe(this) { type -> onAccessModeChanged(this, type) }

        // The filter's action comes from the same string resource that scanReceiver compares
        // against, so the two stay in step when that resource changes.
        val filter = IntentFilter().apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addAction(resources.getString(R.string.activity_intent_filter_action))
        }
        // Registered here and unregistered in onDestroy, so broadcast scans are received for the
        // whole life of the activity, including while it is paused or stopped.
        registerReceiver(scanReceiver, filter)
    }

    /**
     * Every back press hides the progress spinner, whether or not a fragment was popped.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        hideProgress()
    }

    /**
     * Inflates the appropriate application bar menu and synchronizes connectivity icon visibility.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is stored for onConnectionModeChanged. Exactly one of the two connection icons
        // is left visible, matching the stored mode.
        menuInflater.inflate(R.menu.menu_bottom_bar, menu)
        optionsMenu = menu
        if (settingsViewModel.isOperationModeOnline) {
            menu.findItem(R.id.app_bar_offline_mode).isVisible = false
            menu.findItem(R.id.app_bar_online_mode).isVisible = true
        } else {
            menu.findItem(R.id.app_bar_online_mode).isVisible = false
            menu.findItem(R.id.app_bar_offline_mode).isVisible = true
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(scanReceiver)
    }

    /**
     * Opens the navigation bottom sheet, or the settings screen for the current client type.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every path returns true below, including for ids not listed, so no item selection is
        // passed on to the superclass.
        when (item.itemId) {
            // The home button opens a new NavigationSheetFragment each time. The field keeps only
            // the newest one, which is the sheet that later dismiss calls close.
            android.R.id.home -> {
                bottomSheetFragment = NavigationSheetFragment.newInstance()
                bottomSheetFragment?.show(supportFragmentManager, bottomSheetFragment?.tag)
            }

            // Each connection icon switches to the other mode, as the settings switch does.
            R.id.app_bar_online_mode, R.id.app_bar_offline_mode -> {
                settingsViewModel.setOperationModeOnline(item.itemId == R.id.app_bar_offline_mode)
                onConnectionModeChanged(item.itemId == R.id.app_bar_offline_mode)
            }

            // With no client type yet, nothing happens. Otherwise the work starts on the IO
            // dispatcher and switches to the main thread for the visibility check and the
            // transaction, because fragment transactions must run there. The first code opens
            // SettingsClientOneFragment, the second opens ClientTwoSettingsFragment, and any other
            // value opens SettingsFragment.
            R.id.app_bar_settings ->
                if (accessMode != null) GlobalScope.launch(Dispatchers.IO) {
                    when (accessMode) {
                        CodeConstants.firstCode -> withContext(Dispatchers.Main) {
                            val fragmentTag = SettingsClientOneFragment::class.java.name
                            if (!isFragmentShown(fragmentTag)) {
                                replaceFragment(SettingsClientOneFragment())
                            }
                        }
                        CodeConstants.secondCode -> withContext(Dispatchers.Main) {
                            val fragmentTag = ClientTwoSettingsFragment::class.java.name
                            if (!isFragmentShown(fragmentTag)) {
                                replaceFragment(ClientTwoSettingsFragment())
                            }
                        }
                        else -> withContext(Dispatchers.Main) {
                            val fragmentTag = SettingsFragment::class.java.name
                            if (!isFragmentShown(fragmentTag)) {
                                replaceFragment(SettingsFragment())
                            }
                        }
                    }
                }
        }
        return true
    }

    /**
     * The navigation sheet is dismissed before super.onPause, so it is not left open when the
     * activity comes back to the foreground.
     */
    override fun onPause() {
        bottomSheetFragment?.dismiss()
        super.onPause()
    }

    /**
     * Define the camera-permission callback invoked by Android.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, results: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, results)
        // Only the camera request made with cameraRequestCode is handled here; results for any
        // other request code return after the super call.
        if (requestCode != cameraRequestCode) {
            return
        }

        // Only a single granted entry counts as success. An empty results array, which the system
        // delivers when the request is interrupted, falls through to the denied message.
        if (results.size == 1 && results[0] == PackageManager.PERMISSION_GRANTED) {
            showSnackbar(getString(R.string.camera_granted), success = true)
        } else {
            showSnackbar(getString(R.string.camera_denied), true)
        }
    }

    /**
     * Restore ephemeral state such as the pending scan destination field.
     *
     * @param savedInstanceState Bundle produced by onSaveInstanceState.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val scanName = savedInstanceState.getString("scanName")

        // An empty stored value leaves pendingScanTarget unchanged. This pairs with
        // onSaveInstanceState, which writes an empty string when nothing was pending.
        if (!scanName.isNullOrEmpty()) {
            pendingScanTarget = scanName
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // A null or empty target is saved as an empty string. On restore that empty value is
        // skipped, so the round trip gives null again rather than an empty label.
        if (pendingScanTarget.isNullOrEmpty()) {
            outState.putString("scanName", "")
        } else {
            outState.putString("scanName", pendingScanTarget)
        }
    }

    /**
     * Implements NavigationListener.onAccountRequested.
     */
    override fun onAccountRequested() {
        // As in every navigation handler here, nothing happens when the target screen is already
        // visible. Otherwise the screen replaces the current one and is pushed onto the back
        // stack.
        val fragmentTag = AccountFragment::class.java.name
        if (!isFragmentShown(fragmentTag)) {
            replaceFragment(AccountFragment())
        }
    }

    /**
     * Uses the same visibility guard as onAccountRequested, here for AboutFragment.
     */
    override fun onAboutRequested() {
        val fragmentTag = AboutFragment::class.java.name
        if (!isFragmentShown(fragmentTag)) {
            replaceFragment(AboutFragment())
        }
    }

    override fun onNavigationItemSelected(id: Int) {
        // Each menu id maps to one fragment class, opened only when no fragment with that
        // class-name tag is visible. An id not listed is ignored.
        when (id) {
            R.id.nav_assign_drum_to_manifest -> {
                val fragmentTag = AssignDrumToManifestFragment::class.java.name
                if (!isFragmentShown(fragmentTag)) {
                    replaceFragment(AssignDrumToManifestFragment())
                }
            }
            R.id.nav_audit_sandia -> {
                val fragmentTag = ClientTwoAuditFragment::class.java.name
                if (!isFragmentShown(fragmentTag)) {
                    replaceFragment(ClientTwoAuditFragment())
                }
            }
            R.id.nav_drum_sandia -> {
                val fragmentTag = ClientTwoDrumFragment::class.java.name
                if (!isFragmentShown(fragmentTag)) {
                    replaceFragment(ClientTwoDrumFragment())
                }
            }
            R.id.nav_item_sandia -> {
                val fragmentTag = ClientTwoItemFragment::class.java.name
                if (!isFragmentShown(fragmentTag)) {
                    replaceFragment(ClientTwoItemFragment())
                }
            }
            R.id.nav_manifest_staging_sandia -> {
                val fragmentTag = ClientTwoManifestStagingFragment::class.java.name
                if (!isFragmentShown(fragmentTag)) {
                    replaceFragment(ClientTwoManifestStagingFragment())
                }
            }
            R.id.nav_receive_to_drum -> {
                val fragmentTag = ReceiveToDrumFragment::class.java.name
                if (!isFragmentShown(fragmentTag)) {
                    replaceFragment(ReceiveToDrumFragment())
                }
            }
            R.id.nav_reports_sandia -> {
                val fragmentTag = ClientTwoReportsFragment::class.java.name
                if (!isFragmentShown(fragmentTag)) {
                    replaceFragment(ClientTwoReportsFragment())
                }
            }
            R.id.nav_smart_transfer -> {
                val fragmentTag = SmartTransferFragment::class.java.name
                if (!isFragmentShown(fragmentTag)) {
                    replaceFragment(SmartTransferFragment())
                }
            }
            // This explicit dismiss closes the sheet even when ServerOperationsFragment is already
            // visible and replaceFragment, which also dismisses it, is skipped. For the other
            // items the sheet stays open in that case.
            R.id.nav_sync -> {
                bottomSheetFragment?.dismiss()
                val fragmentTag = ServerOperationsFragment::class.java.name
                if (!isFragmentShown(fragmentTag)) {
                    replaceFragment(ServerOperationsFragment())
                }
            }
            R.id.nav_temp_sandia_drum_to_accum -> {
                val fragmentTag = ClientTwoDrumToAccumFragment::class.java.name
                if (!isFragmentShown(fragmentTag)) {
                    replaceFragment(ClientTwoDrumToAccumFragment())
                }
            }
            R.id.nav_temp_sandia_drum_to_manifest -> {
                val fragmentTag = ClientTwoDrumToManifestFragment::class.java.name
                if (!isFragmentShown(fragmentTag)) {
                    replaceFragment(ClientTwoDrumToManifestFragment())
                }
            }
            R.id.nav_temp_sandia_item_to_accum -> {
                val fragmentTag = ClientTwoItemToAccumFragment::class.java.name
                if (!isFragmentShown(fragmentTag)) {
                    replaceFragment(ClientTwoItemToAccumFragment())
                }
            }
            R.id.nav_temp_sandia_item_to_drum -> {
                val fragmentTag = ClientTwoItemToDrumFragment::class.java.name
                if (!isFragmentShown(fragmentTag)) {
                    replaceFragment(ClientTwoItemToDrumFragment())
                }
            }
            // Transfer opens a dialog rather than a screen, and the dialog's options depend on
            // accessMode.
            R.id.nav_transfer -> {
                openTransferScreen()
            }
            R.id.nav_waste_drum -> {
                val fragmentTag = WasteDrumFragment::class.java.name
                if (!isFragmentShown(fragmentTag)) {
                    replaceFragment(WasteDrumFragment())
                }
            }
            R.id.nav_waste_item -> {
                val fragmentTag = WasteItemFragment::class.java.name
                if (!isFragmentShown(fragmentTag)) {
                    replaceFragment(WasteItemFragment())
                }
            }
            R.id.nav_waste_map -> {
                val fragmentTag = MapFragment::class.java.name
                if (!isFragmentShown(fragmentTag)) {
                    replaceFragment(MapFragment())
                }
            }
        }
    }

    /**
     * Implements NavigationListener.onMarkerSelected.
     */
    override fun onMarkerSelected(item: Marker) {
        // A new MapInfoFragment for the chosen marker is shown only when no MapInfoFragment is
        // visible. Selecting another marker while an info screen is showing therefore leaves that
        // screen as it is.
        val fragmentTag = MapInfoFragment::class.java.name
        if (!isFragmentShown(fragmentTag)) {
            replaceFragment(MapInfoFragment.newInstance(item))
        }
    }

    /**
     * Tags are compared with string resources, so callers must pass the same resource text. A tag
     * that matches none does nothing. This variant opens the drum-to-manifest assignment screen
     * where onHomeNavigate opens ReceiveToDrumFragment; the other five branches are identical.
     */
    override fun onHomeNavigateWithAssign(tag: String) {
        if (tag == getString(R.string.nav_transfer)) {
            openTransferScreen()
        } else if (tag == getString(R.string.nav_waste_item)) {
            val fragmentTag = WasteItemFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(WasteItemFragment())
            }
        } else if (tag == getString(R.string.nav_waste_drum)) {
            val fragmentTag = WasteDrumFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(WasteDrumFragment())
            }
        } else if (tag == getString(R.string.assign_drum_to_manifest)) {
            val fragmentTag = AssignDrumToManifestFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(AssignDrumToManifestFragment())
            }
        } else if (tag == getString(R.string.nav_smart_transfer)) {
            val fragmentTag = SmartTransferFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(SmartTransferFragment())
            }
        } else if (tag == getString(R.string.nav_sync)) {
            val fragmentTag = ServerOperationsFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(ServerOperationsFragment())
            }
        }
    }

    /**
     * Same as onHomeNavigateWithAssign, except that the receive_to_drum text opens
     * ReceiveToDrumFragment instead of the assignment screen.
     */
    override fun onHomeNavigate(tag: String) {
        if (tag == getString(R.string.nav_transfer)) {
            openTransferScreen()
        } else if (tag == getString(R.string.nav_waste_item)) {
            val fragmentTag = WasteItemFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(WasteItemFragment())
            }
        } else if (tag == getString(R.string.nav_waste_drum)) {
            val fragmentTag = WasteDrumFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(WasteDrumFragment())
            }
        } else if (tag == getString(R.string.receive_to_drum)) {
            val fragmentTag = ReceiveToDrumFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(ReceiveToDrumFragment())
            }
        } else if (tag == getString(R.string.nav_smart_transfer)) {
            val fragmentTag = SmartTransferFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(SmartTransferFragment())
            }
        } else if (tag == getString(R.string.nav_sync)) {
            val fragmentTag = ServerOperationsFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(ServerOperationsFragment())
            }
        }
    }

    /**
     * Tags for the second client type open the ClientTwo screens. nav_transfer and nav_sync behave
     * as in the other handlers, while nav_waste_drum and nav_waste_item open ClientTwoDrumFragment
     * and ClientTwoItemFragment instead of the generic forms.
     */
    override fun onClientTwoNavigate(tag: String) {
        if (tag == getString(R.string.nav_manifest_staging)) {
            val fragmentTag = ClientTwoManifestStagingFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(ClientTwoManifestStagingFragment())
            }
        } else if (tag == getString(R.string.nav_waste_drum)) {
            val fragmentTag = ClientTwoDrumFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(ClientTwoDrumFragment())
            }
        } else if (tag == getString(R.string.nav_transfer)) {
            openTransferScreen()
        } else if (tag == getString(R.string.nav_audit)) {
            val fragmentTag = ClientTwoAuditFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(ClientTwoAuditFragment())
            }
        } else if (tag == getString(R.string.nav_waste_item)) {
            val fragmentTag = ClientTwoItemFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(ClientTwoItemFragment())
            }
        } else if (tag == getString(R.string.nav_sync)) {
            val fragmentTag = ServerOperationsFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(ServerOperationsFragment())
            }
        } else if (tag == getString(R.string.item_to_storage_location)) {
            val fragmentTag = ClientTwoItemToAccumFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(ClientTwoItemToAccumFragment())
            }
        } else if (tag == getString(R.string.item_to_drum)) {
            val fragmentTag = ClientTwoItemToDrumFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(ClientTwoItemToDrumFragment())
            }
        } else if (tag == getString(R.string.drum_to_accum)) {
            val fragmentTag = ClientTwoDrumToAccumFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(ClientTwoDrumToAccumFragment())
            }
        } else if (tag == getString(R.string.drum_to_manifest)) {
            val fragmentTag = ClientTwoDrumToManifestFragment::class.java.name
            if (!isFragmentShown(fragmentTag)) {
                replaceFragment(ClientTwoDrumToManifestFragment())
            }
        }
    }

    /**
     * Begins a scan for the selected destination field if camera permission is granted or requests it otherwise.
     */
    override fun onScanNameSet(tag: String) {
        // The target is stored before scanning starts, because the result arrives later in
        // onActivityResult and handleScanResult reads it then. It also decides where any later
        // broadcast scan goes.
        pendingScanTarget = tag

        // If the permission is missing, the target stays set, so a scan made after the grant still
        // fills the same field.
        startScanner()
    }

    /**
     * Passes the scanner result to handleScanResult, or reports a result without contents.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those are passed on to the superclass.
        val scanningResponse = IntentIntegrator.parseActivityResult(requestCode, resultCode, result)
        if (scanningResponse != null) {
            // A scanner result without contents shows the error snackbar and leaves every field
            // unchanged.
            if (scanningResponse.contents == null) {
                showSnackbar(getString(R.string.oops), true)
            } else {
                handleScanResult(scanningResponse.contents)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, result)
        }
    }

    /**
     * Implements NavigationListener.onConnectionModeChanged.
     */
    override fun onConnectionModeChanged(online: Boolean) {
        // The visibility rule is the same as in onCreateOptionsMenu, so both paths leave exactly
        // one connection icon showing.
        optionsMenu?.apply {
            if (online) {
                findItem(R.id.app_bar_offline_mode).isVisible = false
                findItem(R.id.app_bar_online_mode).isVisible = true
            } else {
                findItem(R.id.app_bar_online_mode).isVisible = false
                findItem(R.id.app_bar_offline_mode).isVisible = true
            }
        }
    }

    /**
     * Implements NavigationListener.onSessionEnded.
     */
    override fun onSessionEnded() {
        // A fade animation replaces the default exit transition. finish removes this activity so
        // that back does not return to it.
        startActivity(Intent(this, SplashActivity::class.java))
        @Suppress("DEPRECATION")
        overridePendingTransition(0, R.anim.activity_fade)
        finish()
    }

    /**
     * Implements NavigationListener.onFragmentRequested.
     */
    override fun onFragmentRequested(fragment: Fragment) {
        // Unlike the other navigation paths, no visibility check runs here, so a fragment of a
        // class that is already showing can be pushed again.
        replaceFragment(fragment)
    }

    override fun onCloseNavigation() {
        bottomSheetFragment?.dismiss()
    }

    /**
     * popBackStack is asynchronous and does nothing when the back stack is empty.
     */
    override fun navigateBack() {
        supportFragmentManager.popBackStack()
    }

    /**
     * Starts the camera scanner if camera permission is granted, otherwise asks for it.
     */
    private fun startScanner() {
        // Permission is checked on every call, because the user can revoke it while the app is
        // running.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            IntentIntegrator(this).apply {
                // The scanner runs with its beep turned off, and its result comes back through
                // onActivityResult.
                setBeepEnabled(false)
                initiateScan()
            }
        } else {
            requestCameraPermission()
        }
    }

    /**
     * Stores the scanned value in the field chosen by pendingScanTarget.
     */
    private fun handleScanResult(data: String?) {
        // Null or empty data shows the error snackbar without touching any field.
        if (!data.isNullOrEmpty()) {
            try {
                // Each destination label, read from string resources, feeds exactly one
                // scanViewModel setter. For example, a target equal to the item_id string sends
                // the value to setTitle. A null target, or one that matches no label, drops the
                // scan without any message.
                when (pendingScanTarget) {
                    getString(R.string.drum_id) -> {
                        scanViewModel.setDescription(data)
                    }
                    getString(R.string.destination_drum) -> {
                        scanViewModel.setCompany(data)
                    }
                    getString(R.string.item_id) -> {
                        scanViewModel.setTitle(data)
                    }
                    getString(R.string.accumulation_area) -> {
                        scanViewModel.setAddress(data)
                    }
                    getString(R.string.tank_id) -> {
                        scanViewModel.setCity(data)
                    }
                    getString(R.string.manifest_doc) -> {
                        scanViewModel.setPostcode(data)
                    }
                    getString(R.string.bol) -> {
                        scanViewModel.setPhone(data)
                    }
                    getString(R.string.profile) -> {
                        scanViewModel.setEmail(data)
                    }
                    getString(R.string.location) -> {
                        scanViewModel.setWebsite(data)
                    }
                    getString(R.string.incoming_drum_id) -> {
                        scanViewModel.setContact(data)
                    }
                    getString(R.string.outgoing_drum_id) -> {
                        scanViewModel.setNotes(data)
                    }
                    getString(R.string.ship_tag) -> {
                        scanViewModel.setRemarks(data)
                    }
                }


            } catch (e: Exception) {
                // An exception from any setter is reported with the same error snackbar as empty
                // data.
                showSnackbar(getString(R.string.qr_error), true)
            }

        } else {
            showSnackbar(getString(R.string.qr_error), true)
        }
    }

    /**
     * A new dialog is built on every call, and openTransferScreen is its only caller.
     */
    private fun showTransferDialog() {
        try {
            val startTransferDialog = BottomSheetDialog(this)
            startTransferDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // With no client type yet, the dialog is created but never shown.
            accessMode?.let {
                // The layout and listeners are set up on the main dispatcher. Exceptions thrown
                // inside this coroutine, such as from a !! on a missing option view, go to the
                // handler and are only logged, because the surrounding try covers only failures
                // before launch.
                GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, e -> Log.d("MYTEST", e.toString()) }) {
                    when (accessMode) {

                        // The first client type wires ten options, and each one closes the dialog
                        // before opening its screen. Options 7 to 9 open the same fragments as
                        // options 7 to 9 of the generic layout.
                        CodeConstants.firstCode -> {
                            startTransferDialog.setContentView(R.layout.dialog_transfer_world_oil)
                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option1)!!.setOnClickListener {
                                openClientOneItemToDrum(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option2)!!.setOnClickListener {
                                openClientOneItemToAccum(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option3)!!.setOnClickListener {
                                openModeBelriDorClientOne(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option4)!!.setOnClickListener {
                                openModeDrumToAccumClientOne(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option5)!!.setOnClickListener {
                                openModeDrumToManifestClientOne(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option6)!!.setOnClickListener {
                                openModeDrumToDrumClientOne(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option7)!!.setOnClickListener {
                                openModeDrumToBolAlt(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option8)!!.setOnClickListener {
                                openModeDrumDeliveryAlt(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option9)!!.setOnClickListener {
                                openModeDrumToLocationAlt(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option10)!!.setOnClickListener {
                                openModeManifestToTank(startTransferDialog, this@MainActivity, it)
                            }
                            // show runs only after every listener is attached, and withContext
                            // keeps it on the main thread.
                            withContext(Dispatchers.Main) {
                                startTransferDialog.show()
                            }

                        }

                        // The second client type's layout has listeners on options 1, 2, 4 and 5
                        // only.
                        CodeConstants.secondCode -> {
                            startTransferDialog.setContentView(R.layout.dialog_transfer_sandia)
                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option1)!!.setOnClickListener {
                                openClientTwoItemToDrum(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option2)!!.setOnClickListener {
                                openClientTwoItemToAccum(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option4)!!.setOnClickListener {
                                openClientTwoDrumToAccum(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option5)!!.setOnClickListener {
                                openClientTwoDrumToManifest(startTransferDialog, this@MainActivity, it)
                            }
                            withContext(Dispatchers.Main) {
                                startTransferDialog.show()
                            }

                        }
                        else -> {
                            // Any other client type uses the generic layout with nine wired
                            // options.
                            startTransferDialog.setContentView(R.layout.dialog_transfer_mode)
                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option1)!!.setOnClickListener {
                                openModeItemToDrum(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option2)!!.setOnClickListener {
                                openModeItemToAccum(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option3)!!.setOnClickListener {
                                openModeBelriDor(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option4)!!.setOnClickListener {
                                openModeDrumToAccum(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option5)!!.setOnClickListener {
                                openModeDrumToManifest(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option6)!!.setOnClickListener {
                                openModeDrumToDrum(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option7)!!.setOnClickListener {
                                openModeDrumToBol(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option8)!!.setOnClickListener {
                                openModeDrumDelivery(startTransferDialog, this@MainActivity, it)
                            }

                            startTransferDialog.findViewById<LinearLayout>(ViewIds.option9)!!.setOnClickListener {
                                openModeDrumToLocation(startTransferDialog, this@MainActivity, it)
                            }
                            withContext(Dispatchers.Main) {
                                startTransferDialog.show()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Failures while creating the dialog are logged at debug level, and no dialog appears.
            Log.d("MYTEST", e.toString())
        }
    }

    /**
     * Each dialog opener dismisses the dialog first, so the dialog closes even when the target
     * screen is already visible and no transaction runs. The view argument is not read.
     */
    private fun openModeDrumToDrum(dialog: BottomSheetDialog, mainActivity: MainActivity, view:View) {
        dialog.dismiss()
        val fragmentTag = DrumToDrumFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                DrumToDrumFragment()
            )
        }

    }


    /**
     * A null value is ignored. Both outcomes clear the stored result, and only false goes on to
     * SplashActivity with a fade and finishes this activity.
     */
    private fun onLoginStateChanged(activity: MainActivity, loggedIn: Boolean?) {
        loggedIn?.let {
            if (it) {
                activity.appViewModel.clearAuthResult()
            } else {
                activity.appViewModel.clearAuthResult()
                activity.startActivity(Intent(activity, SplashActivity::class.java))
                @Suppress("DEPRECATION")
                activity.overridePendingTransition(0, R.anim.activity_fade)
                activity.finish()
            }
        }
    }

    private fun requestCameraPermission() {
        // When the system asks for a rationale, the request waits until the user presses OK on a
        // snackbar that stays until dismissed. Otherwise an error snackbar appears and the system
        // permission dialog is requested at once.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Snackbar
                    .make(findViewById<CoordinatorLayout>(ViewIds.snackbarParent), getString(R.string.camera_required), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.ok)) { onCameraRationaleConfirmed(this, it) }
                    .show()
        } else {
            showSnackbar(getString(R.string.camera_permission_unavailable), true)

            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), cameraRequestCode)
        }
    }

    /**
     * Returns true only when a fragment with this tag exists and is visible. Tags are the class
     * names set by replaceFragment, so a hidden instance gives false and the screen is opened
     * again.
     */
    private fun isFragmentShown(tag: String): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        return fragment != null && fragment.isVisible
    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out
            )
            // Tagging with the runtime class name matches the lookup in isFragmentShown. For
            // example, ClientTwoDrumFragment is tagged with the name of the class that alias
            // imports, so the check and the tag agree.
            replace(R.id.main_fragment_container, fragment, fragment.javaClass.name)
            // Each screen change is pushed without a name, so back and navigateBack return to the
            // previous screen one step at a time.
            addToBackStack(null)
            commit()
        }
        // Running the transaction at once lets an isFragmentShown call right afterwards see the
        // new fragment rather than a pending transaction.
        supportFragmentManager.executePendingTransactions()
        // Every screen change closes the navigation sheet if it is open.
        bottomSheetFragment?.dismiss()
    }

    /**
     * Runs from the OK action of the rationale snackbar. The view argument is not read.
     */
    private fun onCameraRationaleConfirmed(activity: MainActivity, view: View) {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), activity.cameraRequestCode)
    }

    /**
     * The navigation sheet is closed first so the transfer dialog does not appear over it.
     */
    private fun openTransferScreen() {
        bottomSheetFragment?.dismiss()
        showTransferDialog()

    }


    /**
     * Null types are ignored. When accessMode is still null but the container already holds a
     * fragment, the activity is being recreated with its screens restored, so the type is only
     * recorded. For example, after rotation the first value finds the restored fragment and
     * returns early; on a fresh start the container is empty and the home screen for the type is
     * shown.
     */
    private fun onAccessModeChanged(activity: MainActivity, type: Int?) {
        type?.let {
            val restored = activity.accessMode == null &&
                activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container) != null
            activity.accessMode = it
            if (restored) return
            // The second code opens TempClientTwoHomeFragment, the first opens
            // HomeClientOneFragment, and any other value opens MainHomeFragment. Because
            // accessMode is already set, a later change of type replaces the current screen with
            // the new home.
            if (it == CodeConstants.secondCode) {
                val fragmentTag = TempClientTwoHomeFragment::class.java.name
                if (!activity.isFragmentShown(fragmentTag)) {
                    activity.replaceFragment(TempClientTwoHomeFragment())
                }
            } else if (it == CodeConstants.firstCode) {
                val fragmentTag = HomeClientOneFragment::class.java.name
                if (!activity.isFragmentShown(fragmentTag)) {
                    activity.replaceFragment(HomeClientOneFragment())
                }
            } else {
                val fragmentTag = MainHomeFragment::class.java.name
                if (!activity.isFragmentShown(fragmentTag)) {
                    activity.replaceFragment(MainHomeFragment())
                }
            }
        }
    }

    /**
     * Opens the same ItemToDrumFragment as openModeItemToDrum, from the first client type's
     * dialog.
     */
    private fun openClientOneItemToDrum(dialog: BottomSheetDialog, mainActivity: MainActivity, view: View) {
        dialog.dismiss()
        val fragmentTag = ItemToDrumFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                    ItemToDrumFragment()
            )
        }

    }

    /**
     * Opens the same ItemToAccumFragment as openModeItemToAccum, from the first client type's
     * dialog.
     */
    private fun openClientOneItemToAccum(dialog: BottomSheetDialog, mainActivity: MainActivity, view: View) {
        dialog.dismiss()
        val fragmentTag = ItemToAccumFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                    ItemToAccumFragment()
            )
        }

    }

    /**
     * The ClientTwo openers follow the same dismiss-then-check pattern with the ClientTwo fragment
     * classes.
     */
    private fun openClientTwoItemToDrum(dialog: BottomSheetDialog, mainActivity: MainActivity, view: View) {
        dialog.dismiss()
        val fragmentTag = ClientTwoItemToDrumFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                ClientTwoItemToDrumFragment()
            )
        }

    }

    private fun openClientTwoItemToAccum(dialog: BottomSheetDialog, mainActivity: MainActivity, view: View) {
        dialog.dismiss()
        val fragmentTag = ClientTwoItemToAccumFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                ClientTwoItemToAccumFragment()
            )
        }

    }

    private fun openClientTwoDrumToAccum(dialog: BottomSheetDialog, mainActivity: MainActivity, view: View) {
        dialog.dismiss()
        val fragmentTag = ClientTwoDrumToAccumFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                ClientTwoDrumToAccumFragment()
            )
        }

    }

    private fun openClientTwoDrumToManifest(dialog: BottomSheetDialog, mainActivity: MainActivity, view: View) {
        dialog.dismiss()
        val fragmentTag = ClientTwoDrumToManifestFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                ClientTwoDrumToManifestFragment()
            )
        }

    }

    private fun openModeItemToDrum(dialog: BottomSheetDialog, mainActivity: MainActivity, view:View) {
        dialog.dismiss()
        val fragmentTag = ItemToDrumFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                    ItemToDrumFragment()
            )
        }

    }


    private fun openModeItemToAccum(dialog: BottomSheetDialog, mainActivity: MainActivity, view:View) {
        dialog.dismiss()
        val fragmentTag = ItemToAccumFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                    ItemToAccumFragment()
            )
        }

    }

    private fun openModeBelriDor(dialog: BottomSheetDialog, mainActivity: MainActivity, view: View) {
        dialog.dismiss()
        val fragmentTag = BelriDorFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                    BelriDorFragment()
            )
        }

    }

    private fun openModeDrumToAccum(dialog: BottomSheetDialog, mainActivity: MainActivity, view:View) {
        dialog.dismiss()
        val fragmentTag = DrumToAccumFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                DrumToAccumFragment()
            )
        }

    }

    private fun openModeDrumToManifest(dialog: BottomSheetDialog, mainActivity: MainActivity, view: View) {
        dialog.dismiss()
        val fragmentTag = DrumToManifestFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                    DrumToManifestFragment()
            )
        }

    }

    private fun openModeDrumToBol(dialog: BottomSheetDialog, mainActivity: MainActivity, view: View) {
        dialog.dismiss()
        val fragmentTag = DrumToBolFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                    DrumToBolFragment()
            )
        }

    }

    private fun openModeDrumDelivery(dialog: BottomSheetDialog, mainActivity: MainActivity, view: View) {
        dialog.dismiss()
        val fragmentTag = DrumDeliveryFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                    DrumDeliveryFragment()
            )
        }

    }

    private fun openModeDrumToLocation(dialog: BottomSheetDialog, mainActivity: MainActivity, view: View) {
        dialog.dismiss()
        val fragmentTag = DrumToLocationFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                    DrumToLocationFragment()
            )
        }

    }

    /**
     * Handles option 3 of the first client type's dialog by opening DrumToTankClientOneFragment,
     * where the generic layout opens BelriDorFragment.
     */
    private fun openModeBelriDorClientOne(dialog: BottomSheetDialog, mainActivity: MainActivity, view:View) {
        dialog.dismiss()
        val fragmentTag = DrumToTankClientOneFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                    DrumToTankClientOneFragment()
            )
        }

    }

    private fun openModeDrumToAccumClientOne(dialog: BottomSheetDialog, mainActivity: MainActivity, view:View) {
        dialog.dismiss()
        val fragmentTag = DrumToAccumClientOneFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                    DrumToAccumClientOneFragment()
            )
        }

    }

    private fun openModeDrumToManifestClientOne(dialog: BottomSheetDialog, mainActivity: MainActivity, view: View) {
        dialog.dismiss()
        val fragmentTag = DrumToManifestClientOneFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                    DrumToManifestClientOneFragment()
            )
        }

    }

    private fun openModeDrumToDrumClientOne(dialog: BottomSheetDialog, mainActivity: MainActivity, view:View) {
        dialog.dismiss()
        val fragmentTag = DrumToDrumClientOneFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                    DrumToDrumClientOneFragment()
            )
        }

    }

    /**
     * Opens the same DrumToBolFragment as openModeDrumToBol, from the first client type's dialog.
     */
    private fun openModeDrumToBolAlt(dialog: BottomSheetDialog, mainActivity: MainActivity, view:View) {
        dialog.dismiss()
        val fragmentTag = DrumToBolFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                    DrumToBolFragment()
            )
        }

    }

    /**
     * Opens the same DrumDeliveryFragment as openModeDrumDelivery, from the first client type's
     * dialog.
     */
    private fun openModeDrumDeliveryAlt(dialog: BottomSheetDialog, mainActivity: MainActivity, view: View) {
        dialog.dismiss()
        val fragmentTag = DrumDeliveryFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                    DrumDeliveryFragment()
            )
        }

    }

    /**
     * Opens the same DrumToLocationFragment as openModeDrumToLocation, from the first client
     * type's dialog.
     */
    private fun openModeDrumToLocationAlt(dialog: BottomSheetDialog, mainActivity: MainActivity, view:View) {
        dialog.dismiss()
        val fragmentTag = DrumToLocationFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                    DrumToLocationFragment()
            )
        }

    }

    /**
     * Handles option 10, which exists only in the first client type's dialog.
     */
    private fun openModeManifestToTank(dialog: BottomSheetDialog, mainActivity: MainActivity, view: View) {
        dialog.dismiss()
        val fragmentTag = ManifestToTankFragment::class.java.name
        if (!mainActivity.isFragmentShown(fragmentTag)) {
            mainActivity.replaceFragment(
                    ManifestToTankFragment()
            )
        }

    }

    /**
     * Logs scans delivered by DataWedge broadcasts and passes their data to handleScanResult.
     */
    private val scanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            intent.extras

            // Only the action from the string resource is handled, and any other action is
            // ignored. The scan data then takes the same path as a camera scan and lands in the
            // field named by pendingScanTarget.
            when (action) {
                resources.getString(R.string.activity_intent_filter_action) -> {
                    DebugLogger.log("Broadcast got")
                    try {
                        logScanIntent(intent, "via Broadcast")
                        // A missing data extra reaches handleScanResult as null and shows the
                        // error snackbar. Any exception thrown here is only written to the debug
                        // log.
                        handleScanResult(intent.getStringExtra(resources.getString(R.string.datawedge_intent_key_data)))
                    } catch (e: Exception) {
                        DebugLogger.log("Broadcast Exception: ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * Missing extras appear as null in the log, and the prefix records which path delivered the
     * scan.
     */
    private fun logScanIntent(intent: Intent, prefix: String) {
        val source = intent.getStringExtra(resources.getString(R.string.datawedge_intent_key_source))
        val data = intent.getStringExtra(resources.getString(R.string.datawedge_intent_key_data))
        val labelType = intent.getStringExtra(resources.getString(R.string.datawedge_intent_key_label_type))

        DebugLogger.log("Scan Source: $source $prefix")
        DebugLogger.log("Scan Data: $data")
        DebugLogger.log("Scan Label Type: $labelType")
    }

    private fun initViews() {
        StorageDirs.setContext(this)

        // Making the bottom bar the support action bar is what lets onCreateOptionsMenu and
        // onOptionsItemSelected act on its items.
        setSupportActionBar(findViewById<BottomAppBar>(ViewIds.bottomAppBar))

        mainLayout = findViewById(R.id.main_layout)
        fab = findViewById(R.id.fab)
    }

    /**
     * The spinner is looked up by id on each call. hideProgress sets it to GONE rather than
     * INVISIBLE, so a hidden spinner takes no layout space.
     */
    fun showProgress() {
        findViewById<SpinKitView>(ViewIds.progress).visibility = View.VISIBLE
    }

    fun hideProgress() {
        findViewById<SpinKitView>(ViewIds.progress).visibility = View.GONE
    }

    @SuppressLint("SimpleDateFormat")
    private fun checkDateExpiry() {
        try {
            // Formatting today and parsing it back drops the time of day, so today counts as
            // midnight and equals a refreshDate of the same day. Example: a refreshDate of
            // yesterday makes today later and triggers reauthenticate, while a refreshDate of
            // today or later does nothing.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val date1 = sdf.parse(sdf.format(Date()))
            // refreshDate must be in yyyy-MM-dd form. A value that fails to parse throws, the
            // exception is swallowed below, and no reauthentication happens.
            val date2 = sdf.parse(settingsViewModel.refreshDate)

            if (date1 != null && date2 != null) {
                if (date1.compareTo(date2) > 0) {
                    appViewModel.reauthenticate()
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Shows a long snackbar anchored to the fab, colored for errors or successes.
     */
    fun showSnackbar(text: String, error: Boolean = false, success: Boolean = false) {
        // Looks the button up by id instead of using the fab field.
        val fab = findViewById<FloatingActionButton>(R.id.fab)

        val snackbar = Snackbar.make(mainLayout, text, Snackbar.LENGTH_LONG)

        // When both flags are true the success color wins, because it is applied second. With
        // neither flag set, the default snackbar color stays.
        if (error) {
            snackbar.view
                .setBackgroundColor(ContextCompat.getColor(this, R.color.wrong))
        }
        if (success) {
            snackbar.view
                .setBackgroundColor(ContextCompat.getColor(this, R.color.correct))
        }
        // Anchoring places the snackbar above the button instead of covering it.
        snackbar.setAnchorView(fab)
        snackbar.show()
    }
}
