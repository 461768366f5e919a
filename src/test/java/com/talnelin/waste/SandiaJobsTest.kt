package com.talnelin.waste

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.res.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.WasteServer

/** The Sandia jobs (J32-J42), logged in as the Sandia user (client type 53) of the replacement server. */
@RunWith(RobolectricTestRunner::class)
class SandiaJobsTest {
    private val server: WasteServer = TestServer.start()

    @After
    fun stop() { server.stop() }

    /** Logs in from the launcher as sandia/lab1 and returns MainActivity, once it shows a screen. */
    private fun main(): MainActivity {
        val login = TestServer.follow(TestServer.launch())
        login.findViewById<EditText>(R.id.login_user_id).setText("sandia")
        login.findViewById<EditText>(R.id.login_user_password).setText("lab1")
        login.findViewById<android.view.View>(R.id.login_button).performClick()
        val main = TestServer.follow(login) as MainActivity
        TestServer.waitFor { shown(main) != null }
        return main
    }

    private fun shown(main: AppCompatActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.main_fragment_container)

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

    /** Opens the form under menu tag [tag] and returns its view, once it is resumed. */
    private fun open(main: MainActivity, tag: Int): View {
        (main as app.navigation.NavigationListener).onClientTwoNavigate(main.getString(tag))
        TestServer.waitFor { shown(main)?.isResumed == true }
        return shown(main)!!.requireView()
    }

    /** The texts of the screen and of the dialog over it. */
    private fun screen(main: Activity) = TestServer.texts(main.window.decorView) +
        (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { TestServer.texts(it) } ?: listOf())

    /** Waits for [text] on the screen or its dialog, and closes the dialog. */
    private fun expect(main: Activity, text: String) {
        TestServer.waitFor { screen(main).any { it.contains(text) } }
        assertTrue(screen(main).toString(), screen(main).any { it.contains(text) })
        ShadowDialog.getLatestDialog()?.dismiss()
    }

    private fun fill(view: View, fields: List<Pair<Int, String>>) {
        for ((id, text) in fields) view.findViewById<EditText>(id).setText(text)
    }

    /** The uploads whose body holds [value]. */
    private fun uploads(value: String) = server.uploads.count { it.second.contains(value) }

    private fun rows(main: AppCompatActivity) = TestServer.rows(main)

    /**
     * The saved list of the form that [main] shows: offline, saves [records] (the first value of each is the key that
     * its row shows), opens the list through [link], opens the first row back in the form where the list allows it,
     * deletes that row and, online again, sends the rest with [upload]; the server gets the other record only.
     */
    private fun savedList(main: MainActivity, link: Int, records: List<List<Pair<Int, String>>>, upload: (MainActivity) -> Unit) {
        shadowOf(main).clickMenuItem(R.id.app_bar_online_mode)
        val form = shown(main)!!
        for (r in records) {
            fill(form.requireView(), r); main.fab.performClick()
            TestServer.waitFor { form.requireView().findViewById<EditText>(r[0].first).text.isEmpty() } // stored: the form resets
        }
        form.requireView().findViewById<View>(link).performClick()
        TestServer.waitFor { shown(main) != form && rows(main).size == records.size }
        assertEquals(records.size, rows(main).size)
        val first = rows(main)[0]
        val key = records.map { it[0] }.first { (_, k) -> first.findViewById<TextView>(ViewIds.savedItemTitle).text.contains(k) }
        if (first.findViewById<View>(ViewIds.savedItemCard).hasOnClickListeners()) {
            first.findViewById<View>(ViewIds.savedItemCard).performClick()
            TestServer.waitFor { shown(main)?.javaClass == form.javaClass && shown(main)!!.isResumed }
            assertEquals(key.second, shown(main)!!.requireView().findViewById<EditText>(key.first).text.toString())
            main.supportFragmentManager.popBackStackImmediate()
        }
        rows(main).first { it.findViewById<TextView>(ViewIds.savedItemTitle).text.contains(key.second) }.findViewById<View>(ViewIds.savedItemDelete).performClick()
        TestServer.waitFor { rows(main).size == records.size - 1 }
        assertEquals(records.size - 1, rows(main).size)
        shadowOf(main).clickMenuItem(R.id.app_bar_offline_mode)
        val rest = records.map { it[0].second } - key.second
        upload(main)
        TestServer.waitFor { rest.all { uploads(it) > 0 } }
        assertEquals(server.uploads.toString(), listOf(0) + rest.map { 1 }, listOf(uploads(key.second)) + rest.map { uploads(it) })
    }

    /** Uploads a list without an upload button: opens its row in the form, which saves it online. */
    private fun saveFromTheForm(main: MainActivity) {
        val list = shown(main)
        rows(main)[0].findViewById<View>(ViewIds.savedItemCard).performClick()
        TestServer.waitFor { shown(main) != list && shown(main)!!.isResumed }
        main.fab.performClick()
    }

    @Test
    fun drumFormSavesRefusesAManifestedDrumAndKeepsTheLastSaved() { // J33
        val main = main()
        val form = open(main, R.string.nav_waste_drum)
        main.fab.performClick()
        expect(main, main.getString(R.string.no_drum_id))

        // A drum picked from the server's list shows its shipping information.
        form.findViewById<EditText>(ViewIds.etDrumId).setText("DR-200")
        form.findViewById<View>(ViewIds.ibSubmitDrumId).performClick()
        val drums = TestServer.searchList()
        (0 until drums.childCount).map { drums.getChildAt(it) }.first { TestServer.texts(it).contains("DR-2001") }.performClick()
        expect(main, "ST-9")

        // A drum picked from the server's list that is manifested can't be saved. The search above stored it, so its
        // typed id already fills the form and warns.
        form.findViewById<EditText>(ViewIds.etDrumId).setText("DR-2002")
        expect(main, main.getString(R.string.manifested_drum_no_edit))
        form.findViewById<View>(ViewIds.ibSubmitDrumId).performClick()
        pick(0)
        expect(main, main.getString(R.string.manifested_drum_no_edit))
        main.fab.performClick()
        expect(main, main.getString(R.string.manifested_drum_no_edit))
        assertEquals(0, uploads("DR-2002"))

        // A new drum uploads; the form clears, and the last saved drum brings its values back.
        form.findViewById<View>(ViewIds.ibClearDrumId).performClick()
        fill(form, listOf(ViewIds.etDrumId to "DR-31", ViewIds.etAccum to "ACC-1", ViewIds.etSite to "S1"))
        main.fab.performClick()
        TestServer.waitFor { uploads("DR-31") == 1 && form.findViewById<EditText>(ViewIds.etAccum).text.isEmpty() }
        assertEquals("SandiaDrum", server.uploads.single().first)
        form.findViewById<View>(ViewIds.ibReset).performClick()
        TestServer.waitFor { form.findViewById<EditText>(ViewIds.etAccum).text.toString() == "ACC-1" }
        assertEquals("S1", form.findViewById<EditText>(ViewIds.etSite).text.toString())
        assertTrue(screen(main).toString(), screen(main).none { it.contains("ST-9") }) // the new drum took none of DR-2001's

        savedList(main, ViewIds.flScan, listOf("DR-32", "DR-33").map { listOf(ViewIds.etDrumId to it, ViewIds.etAccum to "ACC-1", ViewIds.etSite to "S1") }, ::saveFromTheForm)
    }

    @Test
    fun itemFormSavesAndItsSavedListOpensDeletesAndUploads() { // J34
        val main = main()
        val form = open(main, R.string.nav_waste_item)
        main.fab.performClick()
        expect(main, main.getString(R.string.no_storage_location))
        fill(form, listOf(R.id.etStorageLocation to "ACC-1", R.id.etItemId to "IT-31", R.id.etWeighed to "2"))
        main.fab.performClick()
        TestServer.waitFor { uploads("IT-31") == 1 }
        assertEquals(server.uploads.toString(), "ItemSandia", server.uploads.single().first)

        savedList(main, R.id.llList, listOf("IT-32", "IT-33").map { listOf(R.id.etItemId to it, R.id.etStorageLocation to "ACC-1", R.id.etWeighed to "2") }, ::saveFromTheForm)
    }

    @Test
    fun auditSessionConnectsSavesUploadsAndDisconnects() { // J39
        val main = main()
        val form = open(main, R.string.nav_audit)
        val status = { form.findViewById<TextView>(ViewIds.sessionStatusText).text.toString() }
        main.fab.performClick()
        expect(main, main.getString(R.string.transfer_empty_fields))
        fill(form, listOf(ViewIds.inputDrumItemText to "DR-2001", ViewIds.inputAccumText to "ACC-1"))
        main.fab.performClick()
        expect(main, main.getString(R.string.no_active_session))

        form.findViewById<View>(ViewIds.actionButton).performClick()
        TestServer.waitFor { status().startsWith(main.getString(R.string.active_session)) }
        assertEquals(main.getString(R.string.disconnect), form.findViewById<TextView>(ViewIds.actionButton).text.toString())
        main.fab.performClick()
        TestServer.waitFor { form.findViewById<TextView>(ViewIds.handlingNoteText).isShown }
        assertEquals("DR-2001", form.findViewById<TextView>(ViewIds.handlingNoteText).text.toString())
        assertEquals(1, uploads("DR-2001"))

        savedList(main, ViewIds.selectDrumContainer, listOf("DR-41", "DR-42").map { listOf(ViewIds.inputDrumItemText to it, ViewIds.inputAccumText to "ACC-1") }) {
            shown(main)!!.requireView().findViewById<View>(ViewIds.savedAuditsUpload).performClick()
        }
        main.supportFragmentManager.popBackStackImmediate()
        val again = shown(main)!!.requireView()
        again.findViewById<View>(ViewIds.actionButton).performClick()
        TestServer.waitFor { again.findViewById<TextView>(ViewIds.sessionStatusText).text == main.getString(R.string.no_session_connected) }
        assertEquals(main.getString(R.string.connect), again.findViewById<TextView>(ViewIds.actionButton).text.toString())
    }

    /** Picks entry [index] of the search sheet that is open. */
    private fun pick(index: Int) {
        TestServer.searchList().getChildAt(index).performClick()
    }

    @Test
    fun reportsFilterAndPrintTheServersPage() { // J41
        val main = main()
        (main as app.navigation.NavigationListener).onNavigationItemSelected(R.id.nav_reports_sandia)
        /** Opens report [report] of the list, sets its filter with [filter] and returns the print page that shows. */
        fun print(report: Int, filter: (View) -> Unit): String {
            TestServer.waitFor { shown(main) is app.sandia.ReportsFragment && rows(main).isNotEmpty() }
            assertEquals(2, rows(main).size)
            rows(main)[report].findViewById<View>(R.id.oneLineLayout).performClick()
            TestServer.waitFor { shown(main) is app.ui.ReportDetailFragment && shown(main)!!.isResumed }
            filter(rows(main)[0])
            main.fab.performClick()
            TestServer.waitFor { shown(main) is app.ui.ReportFragment }
            val url = shadowOf(main.findViewById<android.webkit.WebView>(ViewIds.reportWebView)).lastLoadedUrl
            assertTrue(url, url.startsWith(server.url + "pda/runadhoc.ashx?action=printing&param1=run&param2="))
            repeat(2) { main.supportFragmentManager.popBackStackImmediate() }
            return java.net.URL(url).readText()
        }
        val byArea = print(0) { it.findViewById<EditText>(ViewIds.EN_EDIT_TEXT_TIET).setText("ACC-1") }
        assertTrue(byArea, byArea.contains("DR-2001") && !byArea.contains("DR-2002"))
        val inKg = print(1) { it.findViewById<View>(ViewIds.EN_BUTTON_IV).performClick(); pick(1) }
        assertTrue(inKg, inKg.contains("Open items") && inKg.contains("0 rows"))
    }

    @Test
    fun settingsExportAndImportTheDataFile() { // J42
        val main = main()
        shadowOf(main).clickMenuItem(R.id.app_bar_settings)
        TestServer.waitFor { shown(main) is settings.SiteSettingsFragment }
        val settings = shown(main)!!.requireView()
        settings.findViewById<View>(ViewIds.settings_help_button).performClick()
        expect(main, main.getString(R.string.export_completed))
        val export = app.di.StorageDirs.exportDir("Waste").listFiles()!!.single { it.name.endsWith(" export.txt") }
        assertTrue(export.readText(), export.readText().startsWith("<WASTEDATA>") && export.readText().contains("lab@lab.test"))

        settings.findViewById<View>(ViewIds.settings_contact_button).performClick()
        expect(main, main.getString(R.string.no_import_file))
        java.io.File(app.di.StorageDirs.importDir("Waste"), "import.xml")
            .writeText("<WASTE><HWACCUM><RECS><R><C0>ACC-9</C0><C1>Bay 9</C1></R></RECS></HWACCUM></WASTE>", Charsets.UTF_16)
        settings.findViewById<View>(ViewIds.settings_contact_button).performClick()
        expect(main, main.getString(R.string.import_success))
        val accums = org.koin.core.context.KoinContextHandler.get().get<com.talnelin.waste.model.dao.AccumDao>()
        assertEquals(listOf("ACC-9"), kotlinx.coroutines.runBlocking { accums.getList() }.map { it.id })
    }

    /**
     * Opens the form under menu tag [tag], presses save with the fields empty, then filled with [fields]: the server
     * gets one record with every value, and [online] checks the form. Then the saved list behind [link] (see
     * [savedList]), uploaded by its button.
     */
    private fun save(tag: Int, link: Int, vararg fields: Pair<Int, String>, online: (MainActivity, View) -> Unit = { _, _ -> }) {
        val main = main()
        val form = open(main, tag)
        main.fab.performClick()
        expect(main, main.getString(R.string.transfer_empty_fields))
        assertEquals(listOf<Pair<String, String>>(), server.uploads)
        fill(form, fields.toList())
        main.fab.performClick()
        TestServer.waitFor { server.uploads.isNotEmpty() && !main.findViewById<View>(ViewIds.progress).isShown } // sent, and the form's loading has ended
        assertEquals(server.uploads.toString(), 1, server.uploads.count { (_, body) -> fields.all { body.contains(it.second) } })
        online(main, form)
        savedList(main, link, listOf("-A", "-B").map { end -> fields.mapIndexed { i, (id, v) -> id to if (i == 0) v + end else v } }) {
            TestServer.views(shown(main)!!.requireView()).filterIsInstance<com.google.android.material.button.MaterialButton>().single().performClick()
        }
    }

    @Test
    fun drumToManifestRefusesEmptyFieldsUploadsAndKeepsASavedList() = // J38
        save(R.string.drum_to_manifest, R.id.save_frame, R.id.sandia_drum_to_manifest_drum_id to "D100", R.id.sandia_drum_to_manifest_manifest to "M200") { main, form ->
            // The manifest and ship tag check: no tag, a tag that isn't on the manifest, one that is.
            form.findViewById<EditText>(R.id.sandia_drum_to_manifest_manifest).setText("M-100")
            val check = { tag: String -> form.findViewById<EditText>(R.id.ship_tag_et).setText(tag); form.findViewById<View>(R.id.validate_action_bt).performClick() }
            check("")
            expect(main, main.getString(R.string.transfer_empty_shiptag))
            check("ST-0")
            expect(main, "Ship tag ST-0 is not on manifest M-100")
            // A tag with a drum: the panel under its headers and the tag's drums; then one with none: the no-result text.
            val panel = { listOf(R.id.server_name_tv, R.id.order_tv, R.id.customer_tv, R.id.ship_tag_result_tv).map { form.findViewById<TextView>(it).text.toString() } }
            val list = form.findViewById<RecyclerView>(R.id.ship_tag_list_rv)
            check("ST-9")
            TestServer.waitFor { list.isShown && list.adapter?.itemCount == 1 }
            assertEquals(listOf("DR-2001", "M-100", "Open", "1"), panel())
            list.measure(0, 0); list.layout(0, 0, 1000, 5000)
            assertEquals(listOf("DR-2001", "Spent solvents"), TestServer.texts(list.getChildAt(0)))
            check("ST-10")
            TestServer.waitFor { panel()[0] == "0" }
            assertEquals(listOf("0", "M-100", "Open", "0"), panel())
            assertTrue(form.findViewById<View>(R.id.ship_tag_no_result_tv).isShown && !list.isShown)
        }

    @Test
    fun manifestStagingRefusesEmptyFieldsUploadsAndKeepsASavedList() = // J40
        save(R.string.nav_manifest_staging, ViewIds.manifest_staging_saved, ViewIds.sandia_manifest_staging_drum_id to "D100",
            ViewIds.sandia_manifest_staging_manifest_id to "M200", ViewIds.sandia_manifest_staging_ship_tag to "T300") { _, form ->
            // The ship tag's staging as the server answers it: the tag, its manifest, its drums.
            val lines = listOf(ViewIds.manifest_staging_info_line1, ViewIds.manifest_staging_info_line2, ViewIds.manifest_staging_info_line3)
            TestServer.waitFor { form.findViewById<TextView>(lines[0]).text.isNotEmpty() }
            assertEquals(listOf("T300", "M200", "D100"), lines.map { form.findViewById<TextView>(it).text.toString() })
        }

    @Test
    fun itemToDrumRefusesEmptyFieldsUploadsAndKeepsASavedList() = // J35
        save(R.string.item_to_drum, ViewIds.sandia_item_to_drum_list, ViewIds.sandia_item_to_drum_item_id to "IT-5001", ViewIds.sandia_item_to_drum_drum_id to "D100")

    @Test
    fun itemToAccumRefusesEmptyFieldsUploadsAndKeepsASavedList() = // J36
        save(R.string.item_to_storage_location, ViewIds.openSandiaListContainer, ViewIds.sandia_item_to_accum_item_id to "IT-5001", ViewIds.sandia_item_to_accum_accum to "A1")

    @Test
    fun drumToAccumRefusesEmptyFieldsUploadsAndKeepsASavedList() = // J37
        save(R.string.drum_to_accum, ViewIds.sandia_drum_to_accum_saved, ViewIds.sandia_drum_to_accum_drum_id to "D100", ViewIds.sandia_drum_to_accum_accum to "A1")
}
