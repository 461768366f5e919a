package com.talnelin.waste

import android.os.Looper
import app.di.PreferencesStore
import androidx.appcompat.app.AppCompatActivity
import app.belridor.ReceiveToDrumFragment
import app.belridor.WasteHomeFragment
import app.manifest.BelriDorViewModel
import app.res.ViewIds
import app.manifest.DrumViewModel
import app.manifest.ManifestViewModel
import app.manifest.ManifestViewModel2
import app.manifest.WasteManifestViewModel
import app.viewmodel3.DataSyncViewModel
import app.waste.sync.DrumToAccumUseCase
import com.talnelin.waste.model.entity.DrumToAccum
import com.talnelin.waste.model.dao.ReceiveToDrumDao
import com.talnelin.waste.model.entity.DrumToManifestWO
import com.talnelin.waste.model.entity.ManifestToTank
import com.talnelin.waste.model.entity.ReceiveToDrum
import app.waste.sync.BelriDorRepository
import app.waste.sync.DrumToDrumSync
import com.talnelin.waste.model.dao.ClientDao
import com.talnelin.waste.model.entity.BelriDor
import com.talnelin.waste.model.entity.Client
import com.talnelin.waste.model.entity.DrumToDrum
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.WasteServer

/** The World Oil jobs (J24-J31), through the view models that their screens take from the app's Koin graph,
 *  signed in as the World Oil user (client type 52) of the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WasteApplication::class)
class WorldOilJobsTest {
    private val koin get() = KoinContextHandler.get()
    private val server = WasteServer().start()
    private val prefs get() = koin.get<PreferencesStore>()

    @Before
    fun signIn() { runBlocking {
        koin.get<ClientDao>().insert(Client(employeeEmail = "wo@field.test", location = "Tank farm", locationId = "L2", app = 3,
            employeeId = "E2", buildingId = "B2", facility = "Field", firstname = "Omar", clientType = 52, recordId = "2",
            employeeNumber = 102, building = "South", lastname = "West", server = server.url, expires = "1E0C1F", version = 1,
            username = "worldoil", facilityId = "F2", id = "tok-wo", type = 1, confidential = 0, emsVersion = "1")) } }

    @After
    fun stop() { server.stop() }

    private fun await(what: String, done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("never: $what")
    }

    private fun uploaded(kind: String) = server.uploads.count { it.first == kind }

    @Test
    fun homeOpensForTheWorldOilUserAndItsCardsOpenTheForms() { // J24
        val main = TestServer.follow(TestServer.launch()) as AppCompatActivity
        val shown = { main.supportFragmentManager.findFragmentById(R.id.main_fragment_container) }
        await("the World Oil home") { shown() is WasteHomeFragment }
        main.findViewById<android.view.View>(ViewIds.receiveToDrumCard).performClick()
        await("the receive form") { shown() is ReceiveToDrumFragment }
    }

    @Test
    fun receiveFormRefusesAnEmptyDrumAndStoresOffline() { // J30, from the home card
        prefs.setOperationModeOnline(false)
        val main = TestServer.follow(TestServer.launch()) as AppCompatActivity
        await("the World Oil home") { main.findViewById<android.view.View>(ViewIds.receiveToDrumCard) != null }
        main.findViewById<android.view.View>(ViewIds.receiveToDrumCard).performClick()
        await("the receive form") { main.findViewById<android.view.View>(ViewIds.receive_to_drum_item_id) != null }
        main.findViewById<android.view.View>(R.id.fab).performClick()
        val refused = main.getString(R.string.no_drum_id)
        await("the refusal") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { TestServer.texts(it.window!!.decorView).contains(refused) } == true }
        main.findViewById<android.widget.TextView>(ViewIds.receive_to_drum_item_id).text = "DR-7"
        main.findViewById<android.widget.TextView>(ViewIds.receive_to_drum_manifest_uniform).text = "M-100"
        main.findViewById<android.widget.TextView>(ViewIds.receive_to_drum_manifest_line).text = "1"
        main.findViewById<android.view.View>(R.id.fab).performClick()
        await("the row stored") { runBlocking { koin.get<ReceiveToDrumDao>().getList() }.map { it.drumId } == listOf("DR-7") }
    }

    @Test
    fun drumToTankUploadsOnlineStoresOfflineAndUploadsPerTank() { // J25
        val vm = koin.get<BelriDorViewModel>()
        val repo = koin.get<BelriDorRepository>()
        prefs.setOperationModeOnline(true)
        vm.saveBelriDor(BelriDor("DR-1", "T-1", "DR-1T-1", "All"), false, false)
        await("the online save sent") { !vm.successMessage.value.isNullOrEmpty() || !vm.errorMessage.value.isNullOrEmpty() }
        assertEquals(null, vm.errorMessage.value)
        assertTrue(server.uploads.toString(), server.uploads.size == 1)

        prefs.setOperationModeOnline(false)
        vm.saveBelriDor(BelriDor("DR-2", "T-1", "DR-2T-1", "5"), false, false)
        vm.saveBelriDor(BelriDor("DR-3", "T-2", "DR-3T-2", "All"), false, false)
        await("two rows stored") { runBlocking { repo.loadDrumToTanks() }?.size == 2 }
        vm.uploadTankDrums("T-1")
        await("the tank's drums sent") { !vm.summary.value.isNullOrEmpty() }
        assertEquals(listOf("DR-3"), runBlocking { repo.loadDrumToTanks() }!!.map { it.drumId })
        assertEquals(2, server.uploads.size)
    }

    @Test
    fun drumToDrumStoresOfflineAndUploadsPerDestination() { // J27
        val vm = koin.get<DrumViewModel>()
        val repo = koin.get<DrumToDrumSync>()
        prefs.setOperationModeOnline(false)
        vm.uploadDrum(DrumToDrum("DR-1", "DR-9", "DR-1DR-9", "1"), false, false)
        vm.uploadDrum(DrumToDrum("DR-2", "DR-8", "DR-2DR-8", "1"), false, false)
        await("two rows stored") { runBlocking { repo.loadAll() }.size == 2 }
        prefs.setOperationModeOnline(true)
        vm.uploadAllTo("DR-9")
        await("the destination's drums sent") { runBlocking { repo.loadAll() }.size == 1 }
        assertEquals("DR-8", runBlocking { repo.loadAll() }.single().destinationDrum)
        assertEquals(1, server.uploads.size)
    }

    @Test
    fun drumToManifestStoresOfflineAndUploadsPerManifest() { // J28
        val vm = koin.get<ManifestViewModel>().apply { drumToManifests.observeForever { } }
        prefs.setOperationModeOnline(false)
        vm.saveDrumToManifestWO(DrumToManifestWO("DR-1", "DR-5", "M-100", "1", "DR-5DR-1"), true, false)
        vm.saveDrumToManifestWO(DrumToManifestWO("DR-2", "", "M-200", "1", "DR-2"), true, false)
        await("two rows stored") { vm.drumToManifests.value?.size == 2 }
        prefs.setOperationModeOnline(true)
        vm.uploadManifestItems("M-100")
        await("the manifest's drums sent") { !vm.resultLog.value.isNullOrEmpty() }
        assertTrue(vm.resultLog.value, vm.resultLog.value!!.startsWith("In Drum DR-5 - Out Drum DR-1: "))
        await("one row left") { vm.drumToManifests.value?.map { it.manifest } == listOf("M-200") }
        assertEquals(1, server.uploads.size)
    }

    @Test
    fun manifestToTankLoadsTheManifestLinesAndUploads() { // J29
        val vm = koin.get<ManifestViewModel2>()
        prefs.setOperationModeOnline(true)
        vm.loadManifestItems("M-100")
        await("the manifest lines") { vm.manifestItems.value != null || vm.error.value != null }
        assertEquals(null, vm.error.value)
        assertEquals(1, vm.manifestItems.value!!.size)
        vm.saveManifestToTank(ManifestToTank("T-1", "100", "M-100", "1", "55", "gal", "55", "gal", "", "T-1M-100"), false)
        await("the save sent") { vm.message.value != null || vm.error.value != null }
        assertEquals(null, vm.error.value)
        assertEquals(1, server.uploads.size)
    }

    @Test
    fun receiveToDrumStoresOfflineAndUploadsPerManifest() { // J30
        val vm = koin.get<WasteManifestViewModel>()
        val dao = koin.get<ReceiveToDrumDao>()
        prefs.setOperationModeOnline(false)
        vm.saveReceiveToDrum(ReceiveToDrum("DR-1", "ACC-2", "M-100", "1"), true, false)
        vm.saveReceiveToDrum(ReceiveToDrum("DR-2", "ACC-2", "M-200", "1"), true, false)
        await("two rows stored") { runBlocking { dao.getList() }.size == 2 }
        prefs.setOperationModeOnline(true)
        vm.uploadManifestDrums("M-100")
        await("the manifest's drums sent") { !vm.resultSummary.value.isNullOrEmpty() }
        assertEquals(listOf("DR-2"), runBlocking { dao.getList() }.map { it.drumId })
        assertEquals(1, server.uploads.size)
    }

    @Test
    fun drumToAccumStoresOfflineAndUploadsPerArea() { // J26
        val vm = koin.get<app.viewmodel3.DrumViewModel>()
        val repo = koin.get<DrumToAccumUseCase>()
        prefs.setOperationModeOnline(false)
        vm.saveDrumToAccum(DrumToAccum("DR-1", "ACC-1", "DR-1", "T1"))
        vm.saveDrumToAccum(DrumToAccum("DR-2", "ACC-2", "DR-2", "T1"))
        await("two rows stored") { runBlocking { repo.getAccums() }.size == 2 }
        prefs.setOperationModeOnline(true)
        vm.uploadDrumsForAccum("ACC-1")
        await("the area's drums sent") { !vm.getReportText().value.isNullOrEmpty() }
        assertEquals(listOf("DR-2"), runBlocking { repo.getAccums() }.map { it.drumId })
        assertEquals(1, server.uploads.size)
    }

    @Test
    fun settingsDownloadTheDefaultAreaThatTheReceiveFormTakes() { // J31
        val settings = koin.get<DataSyncViewModel>()
        settings.downloadDefaultAccumulationArea()
        await("the download") { settings.successMessage.value != null || settings.errorMessage.value != null }
        assertEquals(null, settings.errorMessage.value)
        prefs.setOperationModeOnline(false)
        val receive = koin.get<WasteManifestViewModel>()
        receive.loadWoDefaultAccums()
        await("the default area") { receive.woDefaultAccums.value != null }
        assertEquals(listOf("ACC-2"), receive.woDefaultAccums.value!!.map { it.accumId })
    }
}
