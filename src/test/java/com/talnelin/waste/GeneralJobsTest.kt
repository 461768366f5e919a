package com.talnelin.waste

import android.Manifest
import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration
import server.WasteServer

/**
 * The general client's transfer and entry jobs (J11-J23), logged in as general/general1 at the replacement server:
 * each form is refused empty and uploads filled, then its saved list runs (offline saves, open, delete, upload the rest).
 */
@RunWith(RobolectricTestRunner::class)
class GeneralJobsTest {
    private val server: WasteServer = TestServer.start()

    @After
    fun stop() { server.stop() }

    /** Logs in as the general client from the launcher and returns the main screen. */
    private fun main(): MainActivity {
        val main = TestServer.corporateLogin(server, "plant", "general", "general1") as MainActivity
        // The menus wait for the client type, which the home screen shows once it is read.
        TestServer.waitFor { main.supportFragmentManager.fragments.any { it.javaClass.name.endsWith("HomeFragment") } }
        return main
    }

    /** Opens the transfer menu and picks [option] there. */
    private fun transfer(main: MainActivity, option: Int): View {
        main.onNavigationItemSelected(R.id.nav_transfer)
        TestServer.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(option) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main.window.decorView
    }

    /** The texts of the screen and of the dialog over it. */
    private fun screen(activity: Activity) = TestServer.texts(activity.window.decorView) +
        (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { TestServer.texts(it) } ?: listOf())

    private fun shows(activity: Activity, text: String) = screen(activity).any { it.contains(text, true) }

    private fun save(main: MainActivity, done: () -> Boolean) {
        main.findViewById<View>(R.id.fab).performClick()
        TestServer.waitFor(done)
    }

    /**
     * Opens transfer [option], saves it empty (refused with [empty]), then fills [fields] and saves again:
     * the server must receive a record with every value.
     */
    private fun transferJob(option: Int, empty: Int, vararg fields: Pair<Int, String>, then: (MainActivity) -> Unit = {}) =
        job({ transfer(it, option) }, empty, *fields, then = then)

    /** As [transferJob], for the form that menu item [item] opens. */
    private fun menuJob(item: Int, empty: Int, vararg fields: Pair<Int, String>, then: (MainActivity) -> Unit = {}) = job({
        it.onNavigationItemSelected(item)
        shadowOf(Looper.getMainLooper()).idle()
        it.window.decorView
    }, empty, *fields, then = then)

    private fun job(open: (MainActivity) -> View, empty: Int, vararg fields: Pair<Int, String>, then: (MainActivity) -> Unit) {
        val main = main()
        val form = open(main)
        save(main) { shows(main, main.getString(empty)) }
        assertTrue(screen(main).toString(), shows(main, main.getString(empty)))
        ShadowDialog.getLatestDialog().dismiss()
        for ((id, text) in fields) form.findViewById<EditText>(id).setText(text)
        val sent = { server.uploads.any { u -> fields.all { u.second.contains(it.second) } } }
        save(main, sent)
        assertTrue(server.uploads.toString() + screen(main), sent())
        TestServer.waitFor { shows(main, "received") } // the form has the server's answer: its save has ended
        then(main)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screen in the main container. */
    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.main_fragment_container)!!

    private fun rows(main: MainActivity) = TestServer.rows(main)

    /** Empties [field], taps its list icon [icon] and picks [value] in the list that opens, which fills the field. */
    private fun pick(main: MainActivity, icon: Int, field: Int, value: String) {
        val form = shown(main).requireView()
        form.findViewById<EditText>(field).setText("")
        form.findViewById<View>(icon).performClick()
        val list = TestServer.searchList()
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { r -> TestServer.texts(r).any { it.contains(value) } }
        listOf(ViewIds.oneLineLayout, ViewIds.twoLinesLayout, ViewIds.threeLinesLayout).firstNotNullOf { row.findViewById<View>(it) }.performClick()
        assertEquals(value, form.findViewById<EditText>(field).text.toString())
    }

    /**
     * The saved list of the form on screen: offline, saves a record for each of [keys] (in field [key], with [fields]),
     * the first twice (asked, then stored over), opens the list through [link]: a row for each; the first row opens back in the form and is then deleted; online
     * again, server operations' upload-all sends the rest, and the deleted record never reaches the server.
     */
    private fun savedList(main: MainActivity, link: Int, key: Int, keys: List<String>, vararg fields: Pair<Int, String>) {
        shadowOf(main).clickMenuItem(R.id.app_bar_online_mode)
        val form = shown(main)
        for (k in keys) {
            for ((id, text) in fields.toList() + (key to k)) form.requireView().findViewById<EditText>(id).setText(text)
            save(main) { shows(main, main.getString(R.string.success_save)) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the snackbar goes
        }
        // The first one again: the form asks first, and a yes stores it over the old row.
        for ((id, text) in fields.toList() + (key to keys[0])) form.requireView().findViewById<EditText>(id).setText(text)
        save(main) { shows(main, main.getString(R.string.item_exists_text)) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestServer.waitFor { shows(main, main.getString(R.string.success_save)) }
        form.requireView().findViewById<View>(link).performClick()
        TestServer.waitFor { shown(main) != form && rows(main).size == keys.size }
        assertEquals(keys.size, rows(main).size)
        val first = keys.first { k -> TestServer.texts(rows(main)[0]).any { it.contains(k) } }
        rows(main)[0].performClick()
        TestServer.waitFor { shown(main).javaClass == form.javaClass && shown(main).isResumed }
        assertEquals(first, shown(main).requireView().findViewById<EditText>(key).text.toString())
        main.supportFragmentManager.popBackStackImmediate()
        TestServer.waitFor { rows(main).size == keys.size }
        rows(main).first { r -> TestServer.texts(r).any { it.contains(first) } }
            .let { it.findViewById(ViewIds.savedItemDelete) ?: it.findViewById<View>(ViewIds.savedDrumDeleteButton) }.performClick()
        TestServer.waitFor { rows(main).size == keys.size - 1 }
        assertEquals(keys.size - 1, rows(main).size)

        shadowOf(main).clickMenuItem(R.id.app_bar_offline_mode)
        main.onNavigationItemSelected(R.id.nav_sync)
        idle()
        main.findViewById<SwitchCompat>(ViewIds.swSecondOperation).isChecked = true
        main.findViewById<View>(ViewIds.btnSynchronize).performClick()
        val rest = keys - first
        TestServer.waitFor { rest.all { k -> server.uploads.any { it.second.contains(k) } } }
        assertEquals(server.uploads.toString(), rest, keys.filter { k -> server.uploads.any { it.second.contains(k) } })
    }

    /** Turns the setting of [row] on the settings screen over, and goes back to the form. */
    private fun setting(main: MainActivity, row: Int) {
        shadowOf(main).clickMenuItem(R.id.app_bar_settings)
        TestServer.waitFor { main.findViewById<View>(row) != null }
        main.findViewById<View>(row).performClick()
        main.supportFragmentManager.popBackStackImmediate()
    }

    /**
     * The area audit of the transfer form on screen, once the setting is on: starts on ACC-1 (on record there: DR-2001
     * and IT-5001), saves DR-1001 (on record in ACC-2: moved in) into field [id], ends the audit and exports its
     * report: the six [figures] follow the server's counts, and a viewer opens the server's PDF of the audit.
     */
    private fun audit(main: MainActivity, button: Int, export: Int, accum: Int, id: Int, figures: List<Int>) {
        setting(main, ViewIds.accumAreaAuditRow)
        val form = shown(main).requireView()
        fun shown() = figures.map { form.findViewById<TextView>(it).text.toString() }
        form.findViewById<EditText>(accum).setText("ACC-1")
        form.findViewById<View>(button).performClick()
        TestServer.waitFor { shown() == listOf("2", "2", "0", "0", "0", "2") }
        assertEquals(listOf("2", "2", "0", "0", "0", "2"), shown())
        form.findViewById<EditText>(id).setText("DR-1001")
        save(main) { shown()[1] == "3" }
        assertEquals(listOf("2", "3", "0", "1", "0", "2"), shown())

        form.findViewById<View>(button).performClick()
        TestServer.waitFor { form.findViewById<TextView>(button).text == main.getString(R.string.start_audit) }
        assertEquals(main.getString(R.string.start_audit), form.findViewById<TextView>(button).text)
        // What the device hands in: the storage permissions granted, its shared storage mounted.
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        form.findViewById<View>(export).performClick()
        TestServer.waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val viewer = shadowOf(main).nextStartedActivity
        assertEquals("application/pdf", viewer.type)
        val report = main.contentResolver.openInputStream(viewer.data!!)!!.use { PDDocument.load(it).use { d -> PDFTextStripper().getText(d) } }
        assertTrue(report, report.contains("accumulation area ACC-1") && report.contains("Scanned from another area: 1") && report.contains("DR-1001"))
    }

    @Test
    fun itemToAccumIsRefusedEmptyUploadedFilledAndAuditsTheArea() = // J14
        transferJob(ViewIds.option2, R.string.transfer_empty_fields, ViewIds.item_to_accum_item_id to "IT-14", ViewIds.item_to_accum_accum to "ACC-1") {
            pick(it, ViewIds.accum_instant_icon, ViewIds.item_to_accum_accum, "ACC-2")
            audit(it, ViewIds.audit_button, ViewIds.export_button, ViewIds.item_to_accum_accum, ViewIds.item_to_accum_item_id,
                listOf(ViewIds.number1, ViewIds.number2, ViewIds.itemNumber3, ViewIds.itemNumber4, ViewIds.itemNumber5, ViewIds.itemNumber6))
            savedList(it, ViewIds.new_entry_plus_layout, ViewIds.item_to_accum_item_id, listOf("IT-1401", "IT-1402"), ViewIds.item_to_accum_accum to "ACC-1")
        }

    @Test
    fun wasteItemTakesOneDestinationAndAPickupRequestAPositiveQuantity() { // J11's rules
        val main = main()
        main.onNavigationItemSelected(R.id.nav_waste_item)
        idle()
        val form = shown(main).requireView()
        fun refused(message: Int, vararg fields: Pair<Int, String>) {
            for ((id, text) in fields) form.findViewById<EditText>(id).setText(text)
            save(main) { shows(main, main.getString(message)) }
            assertTrue(screen(main).toString(), shows(main, main.getString(message)))
            ShadowDialog.getLatestDialog().dismiss()
        }
        refused(R.string.set_only_one_destination, ViewIds.tieItemId to "IT-19", ViewIds.tieDrumId to "DR-1001", ViewIds.tieAccumArea to "ACC-1")
        form.findViewById<CompoundButton>(ViewIds.sRequestPickup).isChecked = true
        refused(R.string.no_quantity, ViewIds.tieDrumId to "", ViewIds.tieLastName to "Lane", ViewIds.tieFirstName to "Gina", ViewIds.tieBuildingNumber to "Dock A",
            ViewIds.tieBuilding to "North - Plant", ViewIds.tieType to "Pail", ViewIds.tieUnit to "gal", ViewIds.tieQuantity to "0")
        refused(R.string.no_quantity, ViewIds.tieQuantity to ".") // no number
        form.findViewById<EditText>(ViewIds.tieQuantity).setText("2")
        save(main) { server.uploads.any { it.second.contains("IT-19") } }
        assertTrue(server.uploads.toString(), server.uploads.any { it.first == "Item" && it.second.contains("IT-19") && it.second.contains("ACC-1") })
    }

    @Test
    fun wasteItemIsRefusedWithoutIdUploadedFilledAndKeptInItsSavedList() { // J11
        menuJob(R.id.nav_waste_item, R.string.no_item_id, ViewIds.tieItemId to "IT-11", ViewIds.tieQuantity to "5", ViewIds.tieUnit to "gal") {
            pick(it, ViewIds.ivAddUnit, ViewIds.tieUnit, "kg")
            savedList(it, ViewIds.flWasteStats, ViewIds.tieItemId, listOf("IT-12", "IT-13"), ViewIds.tieQuantity to "2")
        }
    }

    @Test
    fun drumToBolIsRefusedEmptyAndUploadedFilled() = // J16
        transferJob(ViewIds.option7, R.string.transfer_empty_fields, R.id.drum_to_bol_drum_id to "DR-1001", R.id.drum_to_bol_bol to "BOL-77") {
            savedList(it, R.id.new_item_image, R.id.drum_to_bol_drum_id, listOf("DR-1601", "DR-1602"), R.id.drum_to_bol_bol to "BOL-77")
        }

    @Test
    fun drumToDrumIsRefusedEmptyAndUploadedFilled() = // J17
        transferJob(ViewIds.option6, R.string.transfer_empty_fields, R.id.drum_to_drum_drum_id to "DR-1001", R.id.drum_to_drum_destination_drum to "DR-2002") {
            savedList(it, R.id.drumSearchLayout, R.id.drum_to_drum_drum_id, listOf("DR-1701", "DR-1702"), R.id.drum_to_drum_destination_drum to "DR-2002")
        }

    @Test
    fun drumToLocationIsRefusedEmptyAndUploadedFilled() = // J18
        transferJob(ViewIds.option9, R.string.transfer_no_drum, ViewIds.drum_to_location_drum_id to "DR-1001", ViewIds.drum_location_accum to "ACC-1") {
            savedList(it, ViewIds.drum_to_location_saved, ViewIds.drum_to_location_drum_id, listOf("DR-1801", "DR-1802"), ViewIds.drum_location_accum to "ACC-1")
        }

    @Test
    fun drumToManifestIsRefusedEmptyUploadedFilledAndLooksUpTheManifest() = // J19
        transferJob(ViewIds.option5, R.string.transfer_empty_fields, ViewIds.drumIdInput to "DR-1001", ViewIds.manifestInput to "M-100") {
            // With manifest info on, a lookup shows the manifest under its labels and the drums that the server holds for it.
            setting(it, ViewIds.manifestInfoRow)
            val form = shown(it).requireView()
            val card = { listOf(ViewIds.resultDrumIdValue, ViewIds.resultManifestValue, ViewIds.resultStatusValue, ViewIds.resultCountValue)
                .map { id -> form.findViewById<TextView>(id).text.toString() } }
            val lookUp = { manifest: String -> form.findViewById<EditText>(ViewIds.manifestInput).setText(manifest); form.findViewById<View>(ViewIds.submitManifestButton).performClick() }
            lookUp("M-100")
            TestServer.waitFor { form.findViewById<View>(ViewIds.resultRecycler).isShown && rows(it).isNotEmpty() }
            assertEquals(listOf("DR-1001", "M-100", "Open", "1"), card())
            assertEquals(listOf("DR-1001", "Spent solvents"), TestServer.texts(rows(it).single()))
            lookUp("M-300")
            TestServer.waitFor { card()[1] == "M-300" }
            assertEquals(listOf("0", "M-300", "Open", "0"), card())
            assertTrue(form.findViewById<View>(ViewIds.noResultsText).isShown && !form.findViewById<View>(ViewIds.resultRecycler).isShown)
            savedList(it, ViewIds.addButton, ViewIds.drumIdInput, listOf("DR-1901", "DR-1902"), ViewIds.manifestInput to "M-100")
        }

    @Test
    fun drumToTankIsRefusedEmptyAndUploadedFilled() = // J20
        transferJob(ViewIds.option3, R.string.transfer_empty_fields, ViewIds.drum_to_tank_drum__id to "DR-1001", ViewIds.drum_to_tank_tank to "TK-9") {
            savedList(it, ViewIds.drum_to_tank_list, ViewIds.drum_to_tank_drum__id, listOf("DR-2011", "DR-2012"), ViewIds.drum_to_tank_tank to "TK-9")
        }

    @Test
    fun drumDeliveryIsRefusedEmptyAndUploadedFilled() = // J22
        transferJob(ViewIds.option8, R.string.empty_drum, ViewIds.drum_delivery_drum_id to "DR-1001") {
            savedList(it, ViewIds.drum_delivery_picker, ViewIds.drum_delivery_drum_id, listOf("DR-2201", "DR-2202"))
        }

    @Test
    fun drumToAccumIsRefusedEmptyUploadedFilledAndAuditsTheArea() = // J15
        transferJob(ViewIds.option4, R.string.transfer_empty_fields, R.id.drum_to_accum_drum_id to "DR-1001", R.id.drum_to_accum_accum to "ACC-1") {
            audit(it, R.id.startAudit, R.id.email, R.id.drum_to_accum_accum, R.id.drum_to_accum_drum_id,
                listOf(R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6))
            savedList(it, R.id.itemFrame, R.id.drum_to_accum_drum_id, listOf("DR-1501", "DR-1502"), R.id.drum_to_accum_accum to "ACC-1")
        }

    @Test
    fun assignDrumToManifestIsRefusedWithoutProfileAndUploadedFilled() = // J21
        menuJob(R.id.nav_assign_drum_to_manifest, R.string.no_profile, R.id.etDrum to "DR-1001", R.id.etProfile to "P-SOLV",
            R.id.etQuantity to "40", R.id.etUnit to "gal", R.id.etManifest to "M-100", R.id.etManifestItem to "1") {
            savedList(it, R.id.tvDrumCount, R.id.etDrum, listOf("DR-2101", "DR-2102"), R.id.etProfile to "P-SOLV", R.id.etQuantity to "40", R.id.etUnit to "gal",
                R.id.etManifest to "M-100", R.id.etManifestItem to "1")
        }

    @Test
    fun smartTransferIsRefusedEmptyAndUploadedFilled() = // J23
        menuJob(R.id.nav_smart_transfer, R.string.transfer_empty_fields, ViewIds.drumInput to "DR-1001", ViewIds.accumInput to "ACC-1") {
            savedList(it, ViewIds.scannerButton, ViewIds.drumInput, listOf("DR-2301", "DR-2302"), ViewIds.accumInput to "ACC-1")
        }

    @Test
    fun wasteDrumIsRefusedWithoutIdAndUploadedFilled() = // J12
        menuJob(R.id.nav_waste_drum, R.string.no_drum_id, ViewIds.drumId to "DR-3003", ViewIds.drumProfile to "P-SOLV", ViewIds.quantity to "40", ViewIds.accum to "ACC-1") {
            val form = shown(it).requireView()
            form.findViewById<View>(ViewIds.drumIdLookupRefresh).performClick()
            TestServer.waitFor { form.findViewById<EditText>(ViewIds.drumId).text.toString() == "DR-3004" }
            assertEquals(screen(it).toString(), "DR-3004", form.findViewById<EditText>(ViewIds.drumId).text.toString()) // the one after the uploaded DR-3003
            form.findViewById<EditText>(ViewIds.quantity).setText(".") // no number: refused, not saved
            save(it) { shows(it, it.getString(R.string.no_quantity)) }
            assertTrue(screen(it).toString(), shows(it, it.getString(R.string.no_quantity)))
            ShadowDialog.getLatestDialog().dismiss()
            pick(it, ViewIds.btnProfileSubmit, ViewIds.drumProfile, "P-SOLV") // online: from the server
            shadowOf(it).clickMenuItem(R.id.app_bar_online_mode)
            pick(it, ViewIds.btnProfileSubmit, ViewIds.drumProfile, "P-SOLV") // offline: from the database
            shadowOf(it).clickMenuItem(R.id.app_bar_offline_mode)
            savedList(it, ViewIds.newDrum, ViewIds.drumId, listOf("DR-1201", "DR-1202"), ViewIds.drumProfile to "P-SOLV", ViewIds.quantity to "40", ViewIds.accum to "ACC-1")
        }

    @Test
    fun itemToDrumIsRefusedEmptyAndUploadedFilled() = // J13
        transferJob(ViewIds.option1, R.string.transfer_empty_fields, ViewIds.item_to_drum_item_id to "IT-7", ViewIds.item_to_drum_drum_id to "DR-1001") {
            savedList(it, ViewIds.item_to_drum_history, ViewIds.item_to_drum_item_id, listOf("IT-1301", "IT-1302"), ViewIds.item_to_drum_drum_id to "DR-1001")
        }
}
