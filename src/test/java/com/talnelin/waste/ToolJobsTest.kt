/*
 * Drives the settings, synchronization, map, account and about screens of a logged-in main screen
 * under Robolectric against the in-process WasteServer. Results are checked in the server's
 * recorded uploads, in the preferences and in the Room database reached through Koin. mainScreen
 * logs in through TestServer.corporateLogin, navigate reaches screens through the navigation
 * sheet, and click, confirm and shown wrap waiting, tapping and idling of the main looper. J44
 * also logs out and back in for each client type, and J45 hands the map fragment a GoogleMap built
 * over a recording proxy.
 */
package com.talnelin.waste

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.di.PreferencesStore
import app.res.ViewIds
import app.ui.MapFragment
import app.ui.NavigationSheetFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.navigation.NavigationView
import com.talnelin.waste.model.dao.BuildingDao
import com.talnelin.waste.model.dao.DrumDeliveryDao
import com.talnelin.waste.model.entity.DrumDelivery
import com.talnelin.waste.model.db.AppRoomDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy

/** The tool jobs (J43-J46) of the general user, driven from the main screen against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ToolJobsTest {
    /**
     * Started per test instance, which also stores this server's address as the server_url
     * setting.
     */
    private val server = TestServer.start()
    /**
     * Read on every use, so it reaches the Koin context of the current test's application.
     */
    private val koin get() = KoinContextHandler.get()

    @After
    fun stop() { server.stop() }

    /** Logs in as general/general1 of installation plant and returns the main screen. */
    private fun mainScreen(): FragmentActivity {
        // The cast and the assertion fail the test at once if the login leads anywhere but
        // MainActivity.
        return (TestServer.corporateLogin(server, "plant", "general", "general1") as FragmentActivity).also { assertEquals(MainActivity::class.java, it.javaClass) }
    }

    /**
     * Waits for the view to exist, since screens build asynchronously, then clicks it and idles so
     * the posted work runs.
     */
    private fun Activity.click(id: Int) { TestServer.waitFor { findViewById<View>(id) != null }; findViewById<View>(id).performClick(); idle() }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Presses the positive button of the newest dialog, which must be an AlertDialog or the cast
     * fails.
     */
    private fun confirm() { (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle() }
    /**
     * Joins the activity's shown texts with those of the newest dialog, if any, so one check sees
     * both the screen and the dialog.
     */
    private fun shown(activity: Activity) = TestServer.texts(activity.window.decorView).joinToString("\n") + "\n" +
            (ShadowDialog.getLatestDialog()?.window?.decorView?.let { TestServer.texts(it).joinToString("\n") } ?: "")

    /** Picks an item of the navigation sheet, as a tap on it does. */
    private fun navigate(main: FragmentActivity, item: Int) {
        // Repeats the home click on each wait pass until the sheet fragment is attached.
        TestServer.waitFor { shadowOf(main).clickMenuItem(android.R.id.home); idle(); main.supportFragmentManager.fragments.any { it is NavigationSheetFragment } }
        val sheet = main.supportFragmentManager.fragments.first { it is NavigationSheetFragment }
        sheet.requireView().findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)
        idle()
    }

    @Test
    fun settingsStorePreferencesDeleteDataAndFetchDebugAndClientSettings() { // J43
        val main = mainScreen()
        val prefs = PreferencesStore(main)
        shadowOf(main).clickMenuItem(R.id.app_bar_settings)
        // Read before the tap so the assertion checks the toggle whatever value was stored.
        val autoscan = prefs.isAutoscan()
        main.click(ViewIds.autoScanRow)
        assertEquals(!autoscan, prefs.isAutoscan())

        // The sync button is expected to upload debug info; uploads holds pairs of a name and a
        // body.
        main.click(ViewIds.syncButton)
        TestServer.waitFor { server.uploads.any { it.first == "DebugInfo" } }
        assertTrue(server.uploads.toString(), server.uploads.any { it.first == "DebugInfo" })

        // Cleared first so the wait below proves that the export set it.
        prefs.isManifestInfo = false
        main.click(ViewIds.exportDataButton)
        TestServer.waitFor { prefs.isManifestInfo() }
        assertTrue(main.findViewById<android.widget.CheckBox>(ViewIds.manifestInfoCheckBox).isChecked)

        val buildings = koin.get<BuildingDao>()
        // Fills the local tables from the server so the delete has buildings to remove.
        runBlocking { koin.get<app.waste.sync.RemoteBundle>().fetchAll() }
        assertTrue(runBlocking { buildings.getList() }.isNotEmpty())
        main.click(ViewIds.deleteDataButton)
        confirm()
        TestServer.waitFor { runBlocking { buildings.getList() }.isEmpty() }
        assertEquals(0, runBlocking { buildings.getList() }.size)
    }

    @Test
    fun serverOperationsUploadPendingRowsAndSendAndClearTheHistory() { // J44
        val main = mainScreen()
        // Inserts a pending drum delivery row that synchronizing is expected to upload.
        runBlocking { koin.get<DrumDeliveryDao>().insert(DrumDelivery("D-4401", "T1")) }
        navigate(main, R.id.nav_sync)
        main.click(ViewIds.swSecondOperation)
        // The click above toggles the switch; setting it afterwards leaves it on, whatever state
        // it started in.
        main.findViewById<SwitchCompat>(ViewIds.swSecondOperation).isChecked = true
        main.click(ViewIds.btnSynchronize)
        TestServer.waitFor { server.uploads.any { it.second.contains("D-4401") } }
        assertTrue(server.uploads.toString(), server.uploads.any { it.second.contains("D-4401") })
        TestServer.waitFor { main.findViewById<TextView>(ViewIds.tvHistory).text.contains("D-4401") }

        // Saving uploads the history as a Log whose body names the drum delivery.
        main.click(ViewIds.tvSave)
        TestServer.waitFor { server.uploads.any { it.first == "Log" } }
        assertTrue(server.uploads.toString(), server.uploads.first { it.first == "Log" }.second.contains("Upload Drum Delivery D-4401"))

        // Waits for the progress bar to be gone before counting the history rows in the database.
        TestServer.waitFor { main.findViewById<View>(ViewIds.progressBar).visibility == View.GONE }
        assertEquals(1, historyRows())
        main.click(ViewIds.tvClear)
        TestServer.waitFor { historyRows() == 0 }
        assertEquals(0, historyRows())

        // Download all takes what each client type's screens read offline: after it, offline, the drum pick list of a
        // transfer form shows the server's drums. A logout (which clears the local data) leads to the next client type.
        // Each client type: its transfer option, that form's drum pick icon, the logout button of its settings.
        var user = main
        // Stays 0 until the first pass sets it; that pass has an empty account and skips the
        // logout, and each later pass clicks the previous client type's logout id.
        var logout = 0
        // Each triple holds installation:name:password, the ids of the transfer option, its drum
        // pick control and the settings logout button, and a drum expected in the pick list.
        for ((account, form, drum) in listOf(Triple("", listOf(ViewIds.option5, ViewIds.drumSaveButton, ViewIds.logoutButton), "DR-1001"),
                Triple("field:worldoil:oil1", listOf(ViewIds.option3, R.id.ivReceiveDrumDrumScan, ViewIds.wo_settings_logout), "DR-1001"),
                Triple("lab:sandia:lab1", listOf(ViewIds.option4, ViewIds.sandia_drum_to_accum_drum_list, ViewIds.settings_logout_button), "DR-2001"))) {
            if (account.isNotEmpty()) {
                shadowOf(user).clickMenuItem(R.id.app_bar_settings)
                user.click(logout)
                confirm()
                val (installation, name, password) = account.split(":")
                // Two follows after the logout reach the login screen, which corporateLogin then
                // fills for the next account.
                user = TestServer.corporateLogin(server, installation, name, password, TestServer.follow(TestServer.follow(user))) as FragmentActivity
                navigate(user, R.id.nav_sync)
            }
            logout = form[2]
            // First operation on and second off, so this synchronize only downloads.
            user.findViewById<SwitchCompat>(ViewIds.swFirstOperation).isChecked = true
            user.findViewById<SwitchCompat>(ViewIds.swSecondOperation).isChecked = false
            user.click(ViewIds.btnSynchronize)
            TestServer.waitFor { shown(user).contains(user.getString(R.string.downloaded_successfully)) }
            ShadowDialog.getLatestDialog().dismiss()
            // Tapping the online icon turns offline mode on, so the pick list below must come from
            // the downloaded data.
            shadowOf(user).clickMenuItem(R.id.app_bar_online_mode)
            (user as MainActivity).onNavigationItemSelected(R.id.nav_transfer)
            TestServer.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(form[0]) != null }
            ShadowDialog.getLatestDialog().findViewById<View>(form[0]).performClick()
            user.click(form[1])
            val list = TestServer.searchList()
            // The failure message names the account and the list texts, so it shows which pass
            // failed.
            assertTrue(account + TestServer.texts(list), TestServer.texts(list).any { it.contains(drum) })
            ShadowDialog.getLatestDialog().dismiss()
        }
    }

    /**
     * Counts History rows with raw SQL through Room's open helper; use closes the cursor.
     */
    private fun historyRows() = koin.get<AppRoomDatabase>().openHelper.readableDatabase.query("SELECT * FROM History").use { it.count }

    @Test
    fun mapShowsTheBuildingsOfThePrefilterListedByStatusAndTheirInfo() { // J45
        val main = mainScreen()
        // Settings: data prefiltering on, and the building prefilter with both buildings picked.
        shadowOf(main).clickMenuItem(R.id.app_bar_settings)
        // Clicks the rows in order: data prefiltering on, the building prefilter, then its select
        // row, which opens the multi pick dialog.
        for (row in listOf(ViewIds.dataPrefilteringRow, ViewIds.buildingPrefilterRow, ViewIds.buildingSelectRow)) main.click(row)
        TestServer.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<RecyclerView>(ViewIds.multiList)?.adapter?.itemCount == 2 }
        val picker = ShadowDialog.getLatestDialog()
        // Laid out so that the rows exist as children.
        val buildings = picker.findViewById<RecyclerView>(ViewIds.multiList).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // Each row has one of two layouts; firstNotNullOf clicks whichever is present and throws
        // if neither is.
        for (i in 0 until buildings.childCount) listOf(ViewIds.oneLineLayout, ViewIds.twoLinesLayout).firstNotNullOf { buildings.getChildAt(i).findViewById<View>(it) }.performClick()
        picker.findViewById<View>(ViewIds.multiOk).performClick()
        assertTrue(PreferencesStore(main).isApplyBuildingPrefilter())
        navigate(main, R.id.nav_waste_map)
        val map = main.supportFragmentManager.fragments.first { it is MapFragment } as MapFragment
        // What the map service would hand in: a map that records the pins put on it.
        val pins = mutableListOf<String>()
        // Builds a GoogleMap over a proxy delegate, where addMarker calls record the pin titles
        // and clear empties them.
        map.onMapReady(GoogleMap(proxy(IGoogleMapDelegate::class.java) { name, args ->
            if (name == "addMarker") pins += (args!![0] as MarkerOptions).title
            if (name == "clear") pins.clear()
        }))
        // Both pins and the marker list's adapter arrive asynchronously.
        TestServer.waitFor { pins.size == 2 && main.findViewById<RecyclerView>(ViewIds.markerList).adapter != null }
        assertEquals(listOf("North", "South"), pins)
        val list = main.findViewById<RecyclerView>(ViewIds.markerList)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { TestServer.texts(list.getChildAt(it)) }
        assertEquals(rows.toString(), listOf("North", "Waste items available"), rows[0])
        assertEquals(rows.toString(), listOf("South", "No accumulation areas"), rows[1])

        // The info control of the first row, North, leads to its accumulation area ACC-1 being
        // shown.
        list.getChildAt(0).findViewById<View>(ViewIds.markerInfo).performClick()
        TestServer.waitFor { shown(main).contains("ACC-1") }
        assertTrue(shown(main), shown(main).contains("ACC-1"))
    }

    /**
     * Forwards the name and arguments of every call to [call]; interface returns get a nested
     * no-op proxy so chained calls do nothing, boolean returns get false, and any other return
     * type gets null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, call: (String, Array<Any?>?) -> Unit): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
            call(m.name, args)
            if (m.returnType.isInterface) proxy(m.returnType) { _, _ -> } else if (m.returnType == java.lang.Boolean.TYPE) false else null
        } as T

    @Test
    fun accountAndAboutShowTheUserAndTheVersion() { // J46
        val main = mainScreen()
        navigate(main, R.id.nav_account)
        // Waits until the asynchronously filled server field has text before the other fields are
        // read.
        TestServer.waitFor { main.findViewById<TextView>(R.id.account_server)?.text?.isNotEmpty() == true }
        assertEquals("general (Gina Lane)", main.findViewById<TextView>(R.id.account_name).text.toString())
        assertEquals(server.url, main.findViewById<TextView>(R.id.account_server).text.toString())
        assertEquals(main.getString(R.string.login_individual), main.findViewById<TextView>(R.id.account_type).text.toString())

        navigate(main, R.id.nav_about)
        // Reads the about screen's version line.
        assertEquals("EMS Waste - v1.0", main.findViewById<TextView>(ViewIds.aboutVersion).text.toString())
    }
}
