/*
 * Builds an in-memory Room database, the local and remote repositories over its DAOs, and the
 * services under test, all pointed at a WasteServer loaded from the stubs file. Each test logs in
 * first, then checks the returned text, the rows the DAOs hold and the server's list of uploads.
 * The history table serves as the app's log and is read back through history(). JUnit builds new
 * fields for each test, so every test gets its own database and server, and tearDown stops and
 * closes them.
 */
package app.waste.sync

import android.content.Context
import androidx.room.Room
import app.di.PreferencesStore
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.talnelin.waste.R
import com.talnelin.waste.model.db.AppRoomDatabase
import com.talnelin.waste.model.entity.DotSpec
import com.talnelin.waste.model.entity.ItemToAccum
import com.talnelin.waste.model.entity.ItemToDrum
import com.talnelin.waste.repository.DeleteRepository
import com.talnelin.waste.repository.LocalRepository
import com.talnelin.waste.repository.LoginRepository
import com.talnelin.waste.repository.RemoteRepository
import com.talnelin.waste.repository.UserRepository
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.WasteServer
import java.io.File

/** The sync layer over the Room DAOs and the repositories, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class SyncLayerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the test thread run DAO calls directly inside runBlocking.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppRoomDatabase::class.java).allowMainThreadQueries().build()
    private val server = WasteServer(File("stubs/server-data.xml")).start()
    private val http = OkHttpClient()
    /**
     * Skips JSON properties that have no matching field instead of failing on them.
     */
    private val mapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    private val local = with(db) {
        LocalRepository(context, mapper, accumDao(), bolDao(), buildingDao(), historyDao(), chemicalDao(), classificationDao(),
            drumDao(), drumSizeDao(), employeeDao(), epaDao(), facilityDao(), itemDao(), locationDao(), manifestDao(), operatorDao(),
            profileDao(), stateDao(), sandiaAuditDao(), streamDao(), tankDao(), typeDao(), unitDao(), itemToDrumDao(), itemToAccumDao(),
            drumToBolDao(), drumToAccumDao(), shipTagDao(), sandiaDrumToManifestDao(), sandiaItemDao(), handlingCodesDao(),
            uploadItemSandiaDao(), sandiaDrumDao(), uploadSandiaDrumDao(), sandiaProfileDao(), sandiaSiteDao(), wasteTypeDao(),
            packTypeDao(), sscDao(), hmtDao(), dotSpecDao(), containerTypeDao(), clientDao(), manifestStagingDao())
    }
    private val remote = with(db) {
        RemoteRepository(context, http, mapper, local, clientDao(), casDao(), woDefaultAccumDao(), distanceDao(),
            manifestDrumDao(), manifestItemDao(), transporterDao(), sandiaAuditVersionDao())
    }
    private val user = CurrentUserRepository(UserRepository(db.clientDao()))
    private val loginService = LoginService(LoginRepository(context, http, mapper, user, PreferencesStore(context),
        DefaultAccumSync(db.woDefaultAccumDao(), remote), db.clientDao()))
    private val drums = with(db) { DrumSyncManager(drumDao(), uploadDrumDao(), sandiaDrumDao(), uploadSandiaDrumDao(), local, remote, user) }
    private val itemToAccum = ItemToAccumService(db.itemToAccumDao(), local, remote)
    /**
     * The success text that the download calls return and the tests compare against.
     */
    private val ok = context.getString(R.string.downloaded_successfully)

    @After
    fun tearDown() {
        server.stop()
        db.close()
    }

    /**
     * Reads the newest history row by descending id, or an empty string when the table has no
     * rows.
     */
    private fun history() = db.openHelper.readableDatabase.query("SELECT history FROM history ORDER BY id DESC")
        .use { if (it.moveToFirst()) it.getString(0) else "" }

    /**
     * Blocks on the suspending corporate login, passing the server's URL and the given
     * installation.
     */
    private fun login(name: String, password: String, installation: String) = runBlocking {
        loginService.loginCorporate(name, password, server.url, installation)
    }

    @Test
    fun referenceDataDownloadsStoreAndTheFlagTurnsTheFilterOff() = runBlocking {
        login("general", "general1", "plant")
        val tanks = TankUseCase(db.tankDao(), remote)
        // The filter goes to the server only with the flag on.
        assertEquals(ok, tanks.downloadTanks(true, "T-1"))
        // With the flag on, only T-1 was stored.
        assertEquals(listOf("T-1"), tanks.getTanks(false, "").map { it.id })
        assertEquals(ok, tanks.downloadTanks(false, "T-1"))
        // Both tanks are stored now: with the flag on, "2" filters down to T-2, and with it off,
        // both come back.
        assertEquals(listOf("T-2"), tanks.getFilteredTanks(true, "2").map { it.id })
        assertEquals(2, tanks.getFilteredTanks(false, "2").size)
        // "Download all" runs every reference download and reports the one success text.
        assertEquals(ok, RemoteBundle(remote).fetchAll())
        // Specs are listed in order of the spec, whatever order they were stored in.
        db.dotSpecDao().insert(DotSpec("1A0", dotSpecId = "0"))
        // 1A0 was stored last, yet it comes first.
        assertEquals(listOf("1A0", "1A1"), DotSpecSync(db.dotSpecDao(), remote).getDotSpecsForSearch(false, "").map { it.dotSpec })
    }

    @Test
    fun queueSavesUploadsAndLogsTheServersAnswer() = runBlocking {
        login("general", "general1", "plant")
        val queue = ItemToDrumManager(db.itemToDrumDao(), local, remote)
        queue.saveItem(ItemToDrum("IT-1", "DR-1001", "IT-1DR-1001"))
        assertEquals(listOf("IT-1"), queue.getAllItems().map { it.itemId })
        assertTrue(history().endsWith("Saved Item IT-1 to Drum DR-1001"))

        // The server records the upload as a pair of kind and body, and the result is logged as
        // the last line of the newest history entry.
        queue.uploadAllItems()
        assertEquals("ItemToDrum", server.uploads.single().first)
        assertTrue(history().substringAfterLast("\n").contains("Item IT-1 to Drum DR-1001 Success"))

        // The log screen's text goes to the server as it stands.
        assertTrue(AuthRepository(db.historyDao(), remote).sendLog(history()).startsWith("Success"))
        // The log body equals history() read afterwards, so sending the log leaves the newest
        // history entry unchanged.
        assertEquals("Log" to history(), server.uploads.last())
    }

    @Test
    fun clientTypeChoosesTheDrumDownloadAndTheAreaWording() = runBlocking {
        login("sandia", "lab1", "lab")
        // With the flag off, the filter is dropped and both of this client's drums are stored, as
        // getAllSandiaDrums shows.
        assertEquals(ok, drums.downloadDrumsForClient(false, "DR-2001"))
        assertEquals(listOf("DR-2001", "DR-2002"), drums.getAllSandiaDrums().map { it.drumId }.sorted())
        itemToAccum.saveItem(ItemToAccum("IT-5001", "ACC-1", "IT-5001ACC-1"))
        // Under this client, the target is worded as a Storage Location.
        assertTrue(history().endsWith("Saved Item IT-5001 to Storage Location ACC-1"))

        // Logging out clears the stored data, the downloaded facilities among them, and the user.
        assertEquals(ok, remote.downloadFacilities(""))
        // Logout runs through DeleteRepository and clears the current user as well as the stored
        // tables.
        SessionCleaner(DeleteRepository(db.deleteDao())).logout()
        assertNull(user.getCurrentUser())
        assertTrue(db.facilityDao().getList().isEmpty())
        login("worldoil", "oil1", "field")
        // With the flag on under the other client, only DR-1001 is stored, as a plain drum, and
        // the sandia drums stay empty after the logout.
        assertEquals(ok, drums.downloadDrumsForClient(true, "DR-1001"))
        assertEquals(listOf("DR-1001"), drums.getAllDrums().map { it.drumId })
        assertTrue(drums.getAllSandiaDrums().isEmpty())
        itemToAccum.saveItem(ItemToAccum("IT-6001", "ACC-2", "IT-6001ACC-2"))
        // The same kind of save under this client gives the Accumulation Area wording.
        assertTrue(history().endsWith("Saved Item IT-6001 to Accumulation Area ACC-2"))
    }
}
