/*
 * Drives the app's transfer and receive screens end to end under Robolectric. It logs in through
 * the launcher against a local WasteServer, clicks views by id, fills text fields, answers
 * AlertDialogs and reads the texts on screen. Every helper idles the main looper after acting.
 * await polls until the screen, a DAO or the server's upload log shows the expected state, and
 * prints the visible texts and uploads on failure. Most transfer screens share one scenario,
 * batchJob, described by a Screen of view ids. Preferences are switched between steps to choose
 * online or offline saving and fast scan, and each test must log in before touching main.
 */
package com.talnelin.waste

import android.Manifest
import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.belridor.WasteHomeFragment
import app.di.PreferencesStore
import app.res.ViewIds
import com.talnelin.waste.model.dao.BelriDorDao
import com.talnelin.waste.model.dao.DrumToAccumDao
import com.talnelin.waste.model.dao.DrumToDrumDao
import com.talnelin.waste.model.dao.WODrumToManifestDao
import com.talnelin.waste.model.dao.ReceiveToDrumDao
import com.talnelin.waste.model.dao.ManifestToTankDao
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import server.WasteServer

/** The World Oil jobs (J24-J31), driven through the screens after logging in as worldoil/oil1 (client type 52). */
@RunWith(RobolectricTestRunner::class)
class WorldOilJobsTest {
    /**
     * Started through TestServer rather than directly; stopped after each test.
     */
    private val server: WasteServer = TestServer.start()
    private val koin get() = KoinContextHandler.get()
    private val prefs get() = koin.get<PreferencesStore>()
    /**
     * Set only by login; any helper that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    @After
    fun stop() { server.stop() }

    /** Logs in from the launcher as the World Oil user and waits for the World Oil home. */
    private fun login() {
        // The result is cast to MainActivity, so the login flow must end on that activity.
        main = TestServer.corporateLogin(server, "field", "worldoil", "oil1") as MainActivity
        await("the World Oil home") { shown() is WasteHomeFragment }
    }

    /**
     * Same polling as elsewhere: up to 500 rounds of idle, check, then a 10 ms sleep. The failure
     * message lists every visible text and the upload log to show where the flow stopped.
     */
    private fun await(what: String, done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("never: $what; screen ${screen()}; uploads ${server.uploads}")
    }

    /**
     * Null until the container holds a fragment; comparisons then fail and the wait retries.
     */
    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.main_fragment_container)
    /** Waits for the screen's loading to end: while it runs (the progress view shown) a form's buttons do nothing. */
    private fun settled() = await("the loading ended") { !main.findViewById<View>(ViewIds.progress).isShown }
    /**
     * Idling after the click runs the listeners' posted work before the next step.
     */
    private fun click(view: View) { view.performClick(); shadowOf(Looper.getMainLooper()).idle() }
    private fun click(id: Int) = click(main.findViewById<View>(id))
    /**
     * All fields are set first and the looper is idled once, so the form is complete before any
     * posted work runs. Every id must point at a TextView or the cast fails.
     */
    private fun fill(vararg fields: Pair<Int, String>) { for ((id, text) in fields) main.findViewById<TextView>(id).text = text; shadowOf(Looper.getMainLooper()).idle() }
    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
    /**
     * Only a dialog still showing counts, so a dismissed earlier dialog cannot satisfy a wait.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    /**
     * Texts of the activity window plus those of the showing dialog, which has its own window.
     */
    private fun screen() = TestServer.texts(main.window.decorView) + (dialog()?.window?.decorView?.let { TestServer.texts(it) } ?: listOf())
    /**
     * Case-insensitive substring match against any visible text.
     */
    private fun shows(text: String) = screen().any { it.contains(text, true) }
    /**
     * Matches on the upload body, the second element of each logged pair, with case kept.
     */
    private fun sent(text: String) = server.uploads.any { it.second.contains(text) }

    /** Waits for a dialog that shows [text] and answers it with [button]. */
    private fun answer(text: String, button: Int = DialogInterface.BUTTON_POSITIVE) {
        // The dialog is read again on each poll, so a dialog that replaces another is picked up.
        await("a dialog with $text") { dialog()?.let { TestServer.texts(it.window!!.decorView).any { t -> t.contains(text, true) } } == true }
        // The latest dialog must be an AlertDialog, or the cast throws.
        click((dialog() as AlertDialog).getButton(button))
    }

    /** Saves the open form with the action button. */
    private fun save() = click(R.id.fab)

    /** The rows a saved list shows, laid out (none while the list isn't on screen yet). */
    private fun rows(list: Int): List<View> {
        // Gives an empty list while the list is not on screen, so waits on its size keep polling.
        val view = main.findViewById<RecyclerView>(list) ?: return listOf()
        // The list is measured unbounded and laid out in a fixed 1000 by 2000 box so it creates
        // its child rows. Rows beyond that box may not be returned.
        view.measure(0, 0); view.layout(0, 0, 1000, 2000)
        return (0 until view.childCount).map { view.getChildAt(it) }
    }

    /** The row of saved list [list] that shows [key]. */
    private fun row(list: Int, key: String) = rows(list).first { r -> TestServer.texts(r).any { it.contains(key) } }

    @Test
    fun homeCardsOpenTheirScreensAndBackReturnsHome() { // J24 (the transfer and receive cards: the jobs below)
        login()
        // Fragments are matched by simple class name, so renaming a fragment class fails this
        // test.
        for ((card, screen) in listOf(ViewIds.wasteItemCard to "WasteItemFragment", ViewIds.wasteDrumCard to "DrumFormFragment",
                ViewIds.smartTransferCard to "SmartTransferFragment", ViewIds.syncCard to "ServerOperationsFragment")) {
            click(card)
            await(screen) { shown()?.javaClass?.simpleName == screen }
            main.onBackPressed()
            await("the home again") { shown() is WasteHomeFragment }
        }
    }

    /**
     * One World Oil transfer screen: the transfer option (or home card) that opens it, its drum field and the field its
     * saved drums are grouped by (tank, area, destination, manifest), other [fields], the empty-save message, its back
     * icon, the group's upload button, and its saved list (open icon, list, row delete and card, upload-all button).
     */
    private class Screen(val open: Int, val drum: Int, val group: Int, val groups: List<String>, val fields: List<Pair<Int, String>>,
        val empty: Int, val back: Int, val groupUpload: Int, val saved: Int, val list: Int, val delete: Int, val card: Int, val upload: Int)

    /**
     * The job of [s]: refused empty; without fast scan an online save uploads at once; with fast scan (the default) saves
     * are stored, offline too; the group's count offers their upload, after which the rest are offered; the saved
     * list deletes a row, opens one back in the form and uploads the rest. [stored] lists the drums stored.
     */
    private fun batchJob(s: Screen, stored: () -> List<String?>) {
        login()
        /**
         * Fast scan off first, so the online save below uploads straight away.
         */
        prefs.setReceiveDrumFastScan(false)
        /**
         * The receive screen has its own home card; every other screen opens through the transfer
         * dialog.
         */
        val open = { if (s.open == ViewIds.receiveToDrumCard) click(s.open) else transfer(s.open) }
        open()
        /**
         * An empty form must be refused with the screen's empty-field message.
         */
        save()
        answer(main.getString(s.empty))
        /**
         * Destructuring needs at least two groups; any more are ignored.
         */
        val (g1, g2) = s.groups
        fill(*s.fields.toTypedArray(), s.drum to "DR-1", s.group to g1)
        save()
        /**
         * Online without fast scan: DR-1 must reach the server before the form is left.
         */
        await("the online upload") { sent("DR-1") }
        /**
         * Waits for the progress view to hide, since clicks during loading do nothing.
         */
        settled()
        click(s.back)
        prefs.setReceiveDrumFastScan(true)
        /**
         * Offline with fast scan: the next five saves go only to the local table.
         */
        prefs.setOperationModeOnline(false)
        open()
        /**
         * Two drums go to the first group and three to the second. These counts give the texts
         * checked below: "2 Drums saved", then "3 more".
         */
        for ((drum, group) in listOf("DR-2" to g1, "DR-3" to g1, "DR-4" to g2, "DR-5" to g2, "DR-6" to g2)) {
            fill(*s.fields.toTypedArray(), s.drum to drum, s.group to group)
            save()
            // A save counts once the drum is stored and the form has cleared either field, showing
            // it is ready for the next scan.
            await("$drum stored and the form reset") { drum in stored() && (text(s.drum).isEmpty() || text(s.group).isEmpty()) }
        }
        /**
         * Back online so the group and list uploads can reach the server.
         */
        prefs.setOperationModeOnline(true)
        /**
         * Entering only the first group's value brings up its saved count.
         */
        fill(s.group to g1)
        await("the group's count") { shows("2 Drums saved") }
        settled()
        click(s.groupUpload)
        /**
         * Waits for the result dialog that names DR-3, the second drum of the first group.
         */
        answer("DR-3")
        /**
         * The next dialog offers the other group's three drums; the negative button declines, so
         * they stay stored.
         */
        answer("You have 3 more", DialogInterface.BUTTON_NEGATIVE)
        settled()
        click(s.saved)
        /**
         * Three rows remain: DR-4, DR-5 and DR-6.
         */
        await("the saved list") { rows(s.list).size == 3 }
        /**
         * Deleting DR-4 removes it locally, so it must never be uploaded, as checked at the end.
         */
        click(row(s.list, "DR-4").findViewById<View>(s.delete))
        await("DR-4 deleted") { stored() == listOf("DR-5", "DR-6") && rows(s.list).size == 2 }
        /**
         * Tapping a row's card reopens that drum in the form with its group filled in.
         */
        click(row(s.list, "DR-5").findViewById<View>(s.card))
        await("DR-5 open in the form") { main.findViewById<View>(s.drum) != null && text(s.drum) == "DR-5" && text(s.group) == g2 }
        settled()
        /**
         * The form's back returns to the saved list, whose upload-all button sends what is left.
         */
        click(s.back)
        click(s.upload)
        /**
         * Waits for the result naming DR-6; after it the table must be empty.
         */
        answer("DR-6")
        assertEquals(listOf<String>(), stored())
        /**
         * The upload log is the failure message. DR-1, DR-2, DR-3, DR-5 and DR-6 must each appear
         * in an upload, and DR-4 in none.
         */
        assertTrue(server.uploads.toString(), listOf(1, 2, 3, 5, 6).all { sent("DR-$it") } && !sent("DR-4"))
    }

    /** The home card, then the transfer dialog's [option]. */
    private fun transfer(option: Int) {
        click(ViewIds.transferCard)
        // The option view is looked up in the dialog's own window, not the activity's.
        await("the transfer dialog") { dialog()?.findViewById<View>(option) != null }
        click(dialog()!!.findViewById<View>(option))
    }

    @Test
    fun drumToTankUploadsPerTankAndFromTheSavedList() = batchJob(Screen(ViewIds.option3, R.id.drum_to_tank_wo_drum_id, // J25
        R.id.drum_to_tank_wo_tank, listOf("T-1", "T-2"), listOf(), R.string.transfer_empty_fields, R.id.ivReceiveDrumBack,
        R.id.tvReceiveDrumResultAction, R.id.ivReceiveDrumTankAdd, ViewIds.savedTankList, ViewIds.savedItemDeleteButton,
        ViewIds.savedItemCard, ViewIds.savedTankUpload)) { runBlocking { koin.get<BelriDorDao>().getList() }.orEmpty().map { it.drumId } }

    @Test
    fun drumToAccumUploadsPerAreaAndFromTheSavedList() = batchJob(Screen(ViewIds.option4, R.id.drum_to_accum_wo_drum_id, // J26
        R.id.drum_to_accum_wo_accum, listOf("ACC-1", "ACC-2"), listOf(), R.string.transfer_empty_fields, R.id.drum_to_accum_wo_back,
        R.id.drum_to_accum_wo_upload_button, R.id.drum_to_accum_wo_list, ViewIds.drumToAccumList, ViewIds.savedThreeLinesDelete,
        ViewIds.savedThreeLinesCard, ViewIds.drumToAccumUploadButton)) { runBlocking { koin.get<DrumToAccumDao>().getList() }.orEmpty().map { it.drumId } }

    @Test
    fun drumToDrumUploadsPerDestinationAndFromTheSavedList() = batchJob(Screen(ViewIds.option6, ViewIds.drumId, // J27
        ViewIds.destinationDrum, listOf("DR-8", "DR-9"), listOf(), R.string.transfer_empty_drums, ViewIds.back,
        ViewIds.uploadSaved, ViewIds.newDrum, ViewIds.savedItemsList, ViewIds.savedItemDelete,
        ViewIds.savedItemCard, ViewIds.uploadButton)) { runBlocking { koin.get<DrumToDrumDao>().getList() }.orEmpty().map { it.drumId } }

    @Test
    fun drumToManifestUploadsPerManifestAndFromTheSavedListWithTheIncomingDrumSwitch() { drumToManifestBatch()
        click(ViewIds.savedManifestBack)
        val switch = main.findViewById<CompoundButton>(R.id.drum_to_manifest_wo_incoming_drum_switch)
        // Two clicks return the switch to its starting state and check both directions.
        repeat(2) { // each turn shows or hides the incoming drum and keeps the choice
            click(switch)
            assertEquals(switch.isChecked, main.findViewById<View>(R.id.drum_to_manifest_wo_incoming_drum_layout).visibility == View.VISIBLE)
            assertEquals(switch.isChecked, prefs.isDrumToManifestSwitch)
        }
        // Makes sure the incoming drum field is shown before it is filled.
        if (!switch.isChecked) click(switch)
        fill(R.id.drum_to_manifest_wo_incoming_drum_id to "DR-7", R.id.drum_to_manifest_wo_outgoing_drum_id to "DR-8",
            R.id.drum_to_manifest_wo_manifest to "M-300", R.id.drum_to_manifest_wo_manifest_line to "2")
        save()
        // With fast scan on, the manifest field empties once the pair is stored.
        await("the pair stored") { text(R.id.drum_to_manifest_wo_manifest).isEmpty() }
        fill(R.id.drum_to_manifest_wo_manifest to "M-300")
        await("the pair's count") { shows("1 Drum saved") }
        settled()
        click(R.id.drum_to_manifest_wo_upload)
        // The per-pair result text is matched as a case-insensitive substring.
        answer("In Drum DR-7 - Out Drum DR-8: Success")
    }

    @Test
    fun drumToManifestKeepingTheManifestShowsItsDrumsAfterAnUpload() { // J28, the manifest kept for the next drum
        login()
        // The second field is not cleared, so the manifest stays in the form. With fast scan off,
        // the save uploads at once and the manifest's drum count can show.
        prefs.setTransferDeleteSecondField(false)
        prefs.setReceiveDrumFastScan(false)
        transfer(ViewIds.option5)
        fill(R.id.drum_to_manifest_wo_outgoing_drum_id to "DR-1", R.id.drum_to_manifest_wo_manifest to "M-100", R.id.drum_to_manifest_wo_manifest_line to "1")
        save()
        await("the manifest's drums") { sent("DR-1") && shows("1 Drum inside manifest M-100") }
    }

    private fun drumToManifestBatch() = batchJob(Screen(ViewIds.option5, R.id.drum_to_manifest_wo_outgoing_drum_id, // J28
        R.id.drum_to_manifest_wo_manifest, listOf("M-100", "M-200"), listOf(R.id.drum_to_manifest_wo_manifest_line to "1"),
        R.string.error_empty_outgoing_drum, R.id.drum_to_manifest_wo_back, R.id.drum_to_manifest_wo_upload, R.id.drum_to_manifest_wo_drum_list,
        ViewIds.savedManifestList, ViewIds.savedThreeLinesDelete, ViewIds.savedThreeLinesCard, ViewIds.savedManifestUpload)) {
        // Rows are keyed by outgoing drum; this getList result is used without orEmpty, unlike the
        // DAOs above.
        runBlocking { koin.get<WODrumToManifestDao>().getList() }.map { it.outgoingDrum } }

    @Test
    fun receiveToDrumUploadsPerManifestAndFromTheSavedList() = batchJob(Screen(ViewIds.receiveToDrumCard, ViewIds.receive_to_drum_item_id, // J30
        ViewIds.receive_to_drum_manifest_uniform, listOf("M-100", "M-200"), listOf(ViewIds.receive_to_drum_manifest_line to "1"),
        R.string.no_drum_id, ViewIds.receive_to_drum_back, ViewIds.receive_to_drum_upload, ViewIds.receive_to_drum_saved,
        ViewIds.drumList, ViewIds.savedThreeLinesDelete, ViewIds.savedThreeLinesCard, ViewIds.uploadButton)) {
        runBlocking { koin.get<ReceiveToDrumDao>().getList() }.map { it.drumId } }

    @Test
    fun drumToAccumAuditCountsTheAreaExportsItsPdfAndEnds() { // J26, the audit
        // The audit is turned on, storage is mounted and read/write permissions are granted before
        // login, ahead of the PDF export.
        prefs.setAccumAreaAudit(true)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        login()
        transfer(ViewIds.option4)
        click(R.id.drum_to_accum_wo_audit_button)
        // Starting the audit with no area must ask for one.
        answer(main.getString(R.string.fill_in_accum))
        fill(R.id.drum_to_accum_wo_accum to "ACC-2")
        click(R.id.drum_to_accum_wo_audit_button)
        val counts = { listOf(R.id.drum_to_accum_wo_audit_number1, R.id.drum_to_accum_wo_audit_number2, R.id.drum_to_accum_wo_audit_number3,
            R.id.drum_to_accum_wo_audit_number4, R.id.drum_to_accum_wo_audit_number5, R.id.drum_to_accum_wo_audit_number6).map { text(it) } }
        // The six counters read from the screen must be 2, 2, 0, 0, 0, 2 right after the audit
        // starts for ACC-2.
        await("the audit started") { text(R.id.drum_to_accum_wo_audit_button) == main.getString(R.string.end_audit) && counts() == listOf("2", "2", "0", "0", "0", "2") }
        for (drum in listOf("DR-1001", "DR-2001")) { // on file at ACC-2, and at ACC-1
            fill(R.id.drum_to_accum_wo_drum_id to drum)
            save()
            settled()
        }
        // After the two scans the counters go from 2, 2, 0, 0, 0, 2 to 2, 3, 1, 1, 0, 1: the
        // second, third and fourth each rise by one, and the sixth falls by one.
        await("the drums counted") { counts() == listOf("2", "3", "1", "1", "0", "1") }
        // Audit scans are not stored in the drum-to-accum table.
        assertEquals(0, runBlocking { koin.get<DrumToAccumDao>().getList() }.orEmpty().size)
        click(R.id.drum_to_accum_wo_export_button)
        // The export starts an activity whose intent must carry the PDF type and a readable
        // content uri.
        await("the report opened") { shadowOf(main).peekNextStartedActivity() != null }
        val view = shadowOf(main).nextStartedActivity
        assertEquals("application/pdf", view.type)
        val pdf = main.contentResolver.openInputStream(view.data!!)!!.reader().readText()
        // The file is read as text only to check its %PDF header.
        assertTrue(pdf, pdf.startsWith("%PDF"))
        click(R.id.drum_to_accum_wo_audit_button)
        // Ending the audit must also leave the stored audit version empty.
        await("the audit ended") { text(R.id.drum_to_accum_wo_audit_button) == main.getString(R.string.start_audit) && prefs.auditVersion.isEmpty() }
    }

    @Test
    fun manifestToTankTakesAManifestLineUploadsOnlineStoresOfflineAndListsTheSaved() { // J29
        login()
        transfer(ViewIds.option10)
        // Saving an empty form must first ask for a tank.
        save()
        answer(main.getString(R.string.no_tank))
        fill(R.id.tank_to_manifest_tank to "T-1", R.id.tank_to_manifest_manifest to "M-100")
        click(R.id.tank_to_manifest_line_list)
        val lines = TestServer.searchList() // the manifest's lines
        // Rows may use a one, two or three line layout. The first view found in row 0 is clicked,
        // and firstNotNullOf throws if none exists.
        click(listOf(ViewIds.oneLineLayout, ViewIds.twoLinesLayout, ViewIds.threeLinesLayout).firstNotNullOf { lines.getChildAt(0).findViewById<View>(it) })
        // Taking the line fills line, quantity and unit with 1, 55 and gal.
        await("the line taken") { listOf(R.id.tank_to_manifest_manifest_line, R.id.tank_to_manifest_quantity, R.id.tank_to_manifest_unit).map { text(it) } == listOf("1", "55", "gal") }
        fill(R.id.tank_to_manifest_tank_quantity to "100", R.id.tank_to_manifest_tank_unit to "gal")
        save()
        // The online upload must carry both the manifest and the tank.
        await("the online upload") { sent("M-100") && sent("T-1") }
        settled()
        click(R.id.tank_to_manifest_back)
        // Offline: the second entry, with percentage and transporter, must only be stored.
        prefs.setOperationModeOnline(false)
        transfer(ViewIds.option10)
        fill(R.id.tank_to_manifest_tank to "T-2", R.id.tank_to_manifest_manifest to "M-200", R.id.tank_to_manifest_percentage to "50",
            R.id.tank_to_manifest_transporter to "Clean Haul")
        save()
        val stored = { runBlocking { koin.get<ManifestToTankDao>().getList() }.map { it.tank } }
        await("stored offline") { stored() == listOf("T-2") }
        click(R.id.tank_to_manifest_saved)
        await("the saved list") { rows(ViewIds.manifestToTankList).size == 1 }
        // Opening the row must bring back its percentage in the form; back then returns to the
        // list.
        click(rows(ViewIds.manifestToTankList)[0].findViewById<View>(ViewIds.savedDrumCard))
        await("the row open in the form") { main.findViewById<View>(R.id.tank_to_manifest_percentage) != null && text(R.id.tank_to_manifest_percentage) == "50" }
        click(R.id.tank_to_manifest_back)
        click(rows(ViewIds.manifestToTankList)[0].findViewById<View>(ViewIds.savedDrumDelete))
        await("the row deleted") { stored().isEmpty() }
        // Only the first, online save reached the server; the stored row was deleted, not sent.
        assertEquals(1, server.uploads.size)
    }

    @Test
    fun settingsDownloadTheDefaultAreaThatTheReceiveFormTakesWhileItsBoxIsOn() { // J31
        login()
        // Opens settings from the app bar menu and waits for its default-area row.
        val settings = { shadowOf(main).clickMenuItem(R.id.app_bar_settings); await("the World Oil settings") { main.findViewById<View>(ViewIds.wo_settings_default_accum_row) != null } }
        // Opens the receive form from its home card and returns the text of its area field.
        val receiveArea = { click(ViewIds.receiveToDrumCard); await("the receive form") { main.findViewById<View>(ViewIds.receive_to_drum_accum) != null }; text(ViewIds.receive_to_drum_accum) }
        settings()
        click(ViewIds.wo_settings_default_accum_row)
        // After the first click on the row, the preference reads false.
        assertTrue(!prefs.isWoDefaultAccum)
        // Downloads the default area; the success dialog is then dismissed with its positive
        // button.
        click(ViewIds.wo_settings_default_accumulation_area)
        await("the default area downloaded") { shows("downloaded successfully") }
        click((dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        click(ViewIds.wo_settings_back)
        // With the box off, the receive form leaves the area empty even though a default was
        // downloaded.
        assertEquals("", receiveArea())
        click(ViewIds.receive_to_drum_back)
        settings()
        click(ViewIds.wo_settings_default_accum_row)
        // A second click sets the preference back to true.
        assertTrue(prefs.isWoDefaultAccum)
        click(ViewIds.wo_settings_back)
        receiveArea()
        // Now the form fills in the downloaded area, ACC-2.
        await("the default area taken") { text(ViewIds.receive_to_drum_accum) == "ACC-2" }
    }
}
