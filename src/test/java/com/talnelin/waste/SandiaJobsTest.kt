package com.talnelin.waste

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.res.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.WasteServer

/** The Sandia jobs (J32-J42), logged in as the Sandia user (client type 53) of the replacement server. */
@RunWith(RobolectricTestRunner::class)
class SandiaJobsTest {
    private val server: WasteServer = TestServer.start()

    @After
    fun stop() { server.stop() }

    /** Logs in from the launcher as sandia/lab1 and returns MainActivity, once it shows a screen. */
    private fun main(): AppCompatActivity {
        val login = TestServer.follow(TestServer.launch())
        login.findViewById<EditText>(R.id.login_user_id).setText("sandia")
        login.findViewById<EditText>(R.id.login_user_password).setText("lab1")
        login.findViewById<android.view.View>(R.id.login_button).performClick()
        val main = TestServer.follow(login) as AppCompatActivity
        TestServer.waitFor { shown(main) != null }
        return main
    }

    private fun shown(main: AppCompatActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    /** Opens the form under menu tag [tag], presses its saved-list link [list] and returns the screen that shows. */
    private fun savedList(main: AppCompatActivity, tag: Int, form: Class<*>, list: Int): Fragment {
        (main as app.navigation.NavigationListener).onClientTwoNavigate(main.getString(tag))
        TestServer.waitFor { shown(main)?.javaClass == form }
        assertEquals(form, shown(main)!!.javaClass)
        shown(main)!!.requireView().findViewById<android.view.View>(list).performClick()
        TestServer.waitFor { shown(main)?.javaClass != form }
        return shown(main)!!
    }

    @Test
    fun homeCardsOpenTheirForms() { // J32
        val main = main()
        val home = shown(main)!!
        assertEquals(app.sandia.HomeFragment::class.java, home.javaClass)
        val cards = mapOf(ViewIds.itemToStorageLocationCard to app.sandia.SandiaItemToAccumFragment::class.java,
            ViewIds.itemToDrumCard to app.sandia.ItemToDrumFragment2::class.java,
            ViewIds.drumToAccumCard to app.sandia.SandiaDrumToAccumFragment::class.java,
            ViewIds.drumToManifestCard to app.sandia.SandiaDrumToManifestFragment::class.java)
        for ((card, form) in cards) {
            home.requireView().findViewById<android.view.View>(card).performClick()
            TestServer.waitFor { shown(main)?.javaClass == form && shown(main)!!.isResumed }
            assertEquals(form, shown(main)!!.javaClass)
            main.supportFragmentManager.popBackStackImmediate()
        }
    }

    @Test
    fun drumForm() { // J33
        assertEquals(app.sandia.SavedDrumsFragment::class.java,
            savedList(main(), R.string.nav_waste_drum, app.sandia.SandiaDrumFragment::class.java, ViewIds.flScan).javaClass)
    }

    @Test
    fun itemForm() { // J34
        assertEquals(app.sandia.SavedItemsFragment::class.java,
            savedList(main(), R.string.nav_waste_item, app.sandia.SandiaItemFragment::class.java, R.id.llList).javaClass)
    }

    @Test
    fun itemToDrum() { // J35
        assertEquals(app.sandia.ItemToDrumFragment::class.java, savedList(main(), R.string.item_to_drum,
            app.sandia.ItemToDrumFragment2::class.java, ViewIds.sandia_item_to_drum_list).javaClass)
    }

    @Test
    fun itemToAccum() { // J36
        assertEquals(app.sandia.SavedItemToAccumFragment::class.java, savedList(main(), R.string.item_to_storage_location,
            app.sandia.SandiaItemToAccumFragment::class.java, ViewIds.openSandiaListContainer).javaClass)
    }

    @Test
    fun drumToAccum() { // J37
        assertEquals(app.sandia.SavedDrumToAccumFragment::class.java, savedList(main(), R.string.drum_to_accum,
            app.sandia.SandiaDrumToAccumFragment::class.java, ViewIds.sandia_drum_to_accum_saved).javaClass)
    }

    @Test
    fun drumToManifest() { // J38
        assertEquals(app.sandia.SavedDrumToManifestFragment::class.java, savedList(main(), R.string.drum_to_manifest,
            app.sandia.SandiaDrumToManifestFragment::class.java, R.id.save_frame).javaClass)
    }

    @Test
    fun audit() { // J39
        assertEquals(app.sandia.SandiaAuditsFragment::class.java, savedList(main(), R.string.nav_audit,
            app.sandia.SandiaAuditFragment::class.java, ViewIds.selectDrumContainer).javaClass)
    }

    @Test
    fun manifestStaging() { // J40
        assertEquals(app.sandia.SavedManifestStagingFragment::class.java, savedList(main(), R.string.nav_manifest_staging,
            fragments.ManifestStagingFragment::class.java, ViewIds.manifest_staging_saved).javaClass)
    }

    @Test
    fun reportsListTheServersReports() { // J41
        val main = main()
        (main as app.navigation.NavigationListener).onNavigationItemSelected(R.id.nav_reports_sandia)
        TestServer.waitFor { shown(main) is app.sandia.ReportsFragment }
        val list = shown(main)!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.srReportRecyclerView)
        TestServer.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun settingsOpenFromTheAppBar() { // J42
        val main = main()
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(R.id.app_bar_settings)
        TestServer.waitFor { shown(main) is settings.SiteSettingsFragment }
        assertEquals(settings.SiteSettingsFragment::class.java, shown(main)!!.javaClass)
    }

    /** Opens the form under menu tag [tag], presses save with the fields empty, then filled with [fields]. */
    private fun save(tag: Int, fields: Map<Int, String>) {
        val main = main() as MainActivity
        (main as app.navigation.NavigationListener).onClientTwoNavigate(main.getString(tag))
        TestServer.waitFor { shown(main)?.isResumed == true }
        main.fab.performClick()
        TestServer.waitFor { TestServer.texts(main.window.decorView).any { it == main.getString(R.string.transfer_empty_fields) } }
        assertEquals(listOf<Pair<String, String>>(), server.uploads)
        for ((id, text) in fields) shown(main)!!.requireView().findViewById<EditText>(id).setText(text)
        main.fab.performClick()
        TestServer.waitFor { server.uploads.isNotEmpty() }
        assertEquals(server.uploads.toString(), 1, server.uploads.count { (_, body) -> fields.values.all { body.contains(it) } })
    }

    @Test
    fun drumToManifestSaveUploadsAndRefusesEmptyFields() = // J38
        save(R.string.drum_to_manifest, mapOf(R.id.sandia_drum_to_manifest_drum_id to "D100", R.id.sandia_drum_to_manifest_manifest to "M200"))

    @Test
    fun manifestStagingSaveUploadsAndRefusesEmptyFields() = // J40
        save(R.string.nav_manifest_staging, mapOf(ViewIds.sandia_manifest_staging_drum_id to "D100",
            ViewIds.sandia_manifest_staging_manifest_id to "M200", ViewIds.sandia_manifest_staging_ship_tag to "T300"))

    @Test
    fun itemToDrumSaveUploadsAndRefusesEmptyFields() = // J35
        save(R.string.item_to_drum, mapOf(ViewIds.sandia_item_to_drum_item_id to "IT-5001", ViewIds.sandia_item_to_drum_drum_id to "D100"))

    @Test
    fun itemToAccumSaveUploadsAndRefusesEmptyFields() = // J36
        save(R.string.item_to_storage_location, mapOf(ViewIds.sandia_item_to_accum_item_id to "IT-5001", ViewIds.sandia_item_to_accum_accum to "A1"))

    @Test
    fun drumToAccumSaveUploadsAndRefusesEmptyFields() = // J37
        save(R.string.drum_to_accum, mapOf(ViewIds.sandia_drum_to_accum_drum_id to "D100", ViewIds.sandia_drum_to_accum_accum to "A1"))
}
