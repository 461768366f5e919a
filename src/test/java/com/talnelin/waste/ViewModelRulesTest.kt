/*
 * Checks the save and upload rules of several view models taken from the Koin graph the test
 * application starts, with a local WasteServer answering uploads. Each test seeds DAOs or
 * preferences, calls one view model method, then polls LiveData, a DAO or the server's recorded
 * uploads until the expected state appears. Work posted to the main looper runs only when the
 * polling helper idles it, so every check goes through await. The server is started when the test
 * instance is built and stopped after each test.
 */
package com.talnelin.waste

import android.os.Looper
import androidx.lifecycle.LiveData
import app.audit.WasteManifestViewModel
import app.di.PreferencesStore
import app.viewmodel3.ServerOperationsViewModel
import app.viewmodel3.TransferViewModel
import com.talnelin.waste.model.dao.ClientDao
import com.talnelin.waste.model.dao.ManifestStagingDao
import com.talnelin.waste.model.dao.ReceiveToDrumDao
import com.talnelin.waste.model.dao.SmartTransferDao
import com.talnelin.waste.model.entity.Client
import com.talnelin.waste.model.entity.ManifestStaging
import com.talnelin.waste.model.entity.ReceiveToDrum
import com.talnelin.waste.model.entity.SmartTransfer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.WasteServer

/** The save rules the jobs rest on, through view models built by the app's Koin graph, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WasteApplication::class)
class ViewModelRulesTest {

    /**
     * A getter, so each use reads the current global context rather than one captured at
     * construction.
     */
    private val koin get() = KoinContextHandler.get()
    /**
     * Started with the test instance, so its url exists before signIn writes it into the client
     * row.
     */
    private val server = WasteServer().start()
    private val prefs get() = koin.get<PreferencesStore>()

    @After
    fun stop() { server.stop() }

    /**
     * Inserts a client row whose server field is the local server's url. The tests that expect
     * uploads call this before acting.
     */
    private fun signIn() = runBlocking {
        koin.get<ClientDao>().insert(Client(employeeEmail = "general@plant.test", location = "Dock A", locationId = "L1", app = 3,
            employeeId = "E1", buildingId = "B1", facility = "Plant", firstname = "Gina", clientType = 1, recordId = "1",
            employeeNumber = 101, building = "North", lastname = "Lane", server = server.url, expires = "1E0C1F", version = 1,
            username = "general", facilityId = "F1", id = "tok-general", type = 1, confidential = 0, emsVersion = "1"))
    }

    /**
     * Polls up to 500 times, sleeping 10 ms between tries (about five seconds plus run time). The
     * main looper is idled before each check so posted LiveData updates and callbacks run. If the
     * condition never holds, the test fails with the label.
     */
    private fun await(what: String, done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("never: $what")
    }

    /**
     * Reads value directly without attaching an observer, so the check sees whatever was last set
     * on the LiveData.
     */
    private fun <T> LiveData<T>.shows(check: (T?) -> Boolean) = await("a value") { check(value) }

    @Test
    fun offlineSaveStoresAndAsksBeforeOverwriting() {
        // Offline mode: the save is expected to go only to the local table.
        prefs.setOperationModeOnline(false)
        val vm = koin.get<TransferViewModel>()
        val dao = koin.get<SmartTransferDao>()

        vm.saveTransfer(SmartTransfer("D1", "A1"), false)
        vm.success.shows { !it.isNullOrEmpty() }
        assertEquals("A1", runBlocking { dao.getById("D1") }?.accum)

        // Same drum id with a different accum: the view model raises needsConfirm instead of
        // saving, and the row keeps A1.
        vm.saveTransfer(SmartTransfer("D1", "A2"), false)
        vm.needsConfirm.shows { it == true }
        assertEquals("A1", runBlocking { dao.getById("D1") }?.accum)

        // Clears the earlier success message so the next wait cannot pass on the stale one.
        vm.clearSuccess()
        // The second argument set to true confirms the overwrite, which replaces A1 with A2.
        vm.saveTransfer(SmartTransfer("D1", "A2"), true)
        vm.success.shows { !it.isNullOrEmpty() }
        assertEquals("A2", runBlocking { dao.getById("D1") }?.accum)
    }

    @Test
    fun onlineSaveUploadsAndDropsTheLocalRow() {
        signIn()
        val vm = koin.get<TransferViewModel>()
        val dao = koin.get<SmartTransferDao>()
        // Saved offline first so that a local D2 row exists before the online save.
        prefs.setOperationModeOnline(false)
        vm.saveTransfer(SmartTransfer("D2", "A1"), false)
        vm.success.shows { !it.isNullOrEmpty() }

        prefs.setOperationModeOnline(true)
        vm.clearSuccess()
        vm.saveTransfer(SmartTransfer("D2", "A1"), false)
        vm.success.shows { !it.isNullOrEmpty() }
        // After the online save the local row must disappear, and the server must have logged an
        // upload tagged SmartTransfer.
        await("the local row dropped") { runBlocking { dao.getById("D2") } == null }
        assertTrue(server.uploads.any { it.first == "SmartTransfer" })
    }

    @Test
    fun stagingsStayUnlessTheReplyListsTheShipTag() {
        signIn()
        val dao = koin.get<ManifestStagingDao>()
        runBlocking {
            // Two stagings that differ in the third field, empty versus T1. The test expects the
            // T1 row to be dropped after the upload and the empty one to stay.
            dao.insert(ManifestStaging("D3", "M1", "", "S1", "bad"))
            dao.insert(ManifestStaging("D4", "M1", "T1", "S1", "good"))
        }
        koin.get<WasteManifestViewModel>().uploadAllStagings()
        // Waits for the removal first, then checks the survivor, so a slow upload cannot make the
        // equality fail early.
        await("the listed staging dropped") { runBlocking { dao.getList() }.none { it.fullId == "good" } }
        assertEquals(listOf("bad"), runBlocking { dao.getList() }.map { it.fullId })
    }

    @Test
    fun uploadAllSendsTheReceiveToDrumQueue() {
        signIn()
        // Only a queued row exists; runAllUseCases must find and send it without any screen being
        // open.
        runBlocking { koin.get<ReceiveToDrumDao>().insert(ReceiveToDrum("D5", "A1", "M1", "1")) }
        koin.get<ServerOperationsViewModel>().runAllUseCases()
        await("the receive-to-drum row sent") { server.uploads.any { it.first == "ReceiveToDrum" } }
    }
}
