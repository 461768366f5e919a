/*
 * Joins LocalRepository, RemoteRepository, LoginRepository and MapRepository over one in-memory
 * Room database and a WasteServer on a free port. The tests then call them as the app would and
 * check both the rows stored and the texts returned to the screens. The server answers only
 * requests tied to a signed-in account, so every test that reaches it logs in first. Each test
 * runs on a new instance with a fresh database and server, and tearDown stops both.
 */
package com.talnelin.waste.repository

import android.content.Context
import androidx.room.Room
import app.di.CredentialCodec
import app.di.PreferencesStore
import app.di.StorageDirs
import app.waste.sync.CurrentUserRepository
import app.waste.sync.DefaultAccumSync
import app.waste.sync.ReportFetcher
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.talnelin.waste.R
import com.talnelin.waste.model.db.AppRoomDatabase
import com.talnelin.waste.model.entity.ItemToDrum
import com.talnelin.waste.model.entity.SandiaAudit
import com.talnelin.waste.model.entity.UploadSandiaDrum
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.WasteServer
import java.io.File

/** The repositories against the replacement server, the way the app joins them (DAOs of the Room database). */
@RunWith(RobolectricTestRunner::class)
class ServerRepositoriesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries is needed because runBlocking runs the DAO calls on the test thread,
     * which Robolectric treats as the main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppRoomDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Port 0 lets the system pick a free port; server.url reads the port that was bound.
     */
    private val server = WasteServer(File("stubs/server-data.xml")).start()
    private val http = OkHttpClient()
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
    /**
     * All the repositories are built on the same database, HTTP client and mapper, so rows stored
     * by one are read by the others.
     */
    private val login = LoginRepository(context, http, mapper, CurrentUserRepository(UserRepository(db.clientDao())),
        PreferencesStore(context), DefaultAccumSync(db.woDefaultAccumDao(), remote), db.clientDao())

    @After
    fun tearDown() {
        server.stop()
        db.close()
    }

    private fun text(id: Int) = context.getString(id)

    @Test
    fun loginsStoreTheUser() = runBlocking {
        // corporate: the typed server URL and installation
        assertEquals(text(R.string.msg_authentication_success), login.loginCorporate("sandia", "lab1", server.url, "lab"))
        val user = db.clientDao().get()!!
        assertEquals(53, user.clientType)
        assertEquals(server.url, user.server)
        // The login also copies the client type into the preferences, where a new PreferencesStore
        // over the same context reads it back.
        assertEquals(53, PreferencesStore(context).clientNumber)
        // refreshLogin takes no arguments and works from the user stored by the corporate login
        // just before.
        assertEquals(text(R.string.msg_authentication_success), login.refreshLogin())

        // individual: the stored server URL setting replaces the fixed address
        PreferencesStore(context).serverUrl = server.url
        assertEquals(text(R.string.msg_authentication_success), login.loginIndividual("worldoil", "oil1"))
        // 52 rather than 53 shows that the second account replaced the stored user.
        assertEquals(52, db.clientDao().get()!!.clientType)

        // SSO: the sign-in page's userCredentials field, decoded as the SAML screen does
        val page = http.newCall(Request.Builder().url(server.url + "saml2/sso")
            .post(FormBody.Builder().add("username", "general").add("password", "general1").build()).build()).execute().body()!!.string()
        // The regex takes the value attribute exactly as it stands in the HTML, where the server
        // placed the encoded client record.
        val field = Regex("id=\"userCredentials\" value=\"([^\"]*)\"").find(page)!!.groupValues[1]
        assertEquals(text(R.string.msg_authentication_success), login.loginSso(CredentialCodec.decode(field)))
        assertEquals("general", db.clientDao().get()!!.username)
    }

    @Test
    fun failedLoginsAndAnUnreachableServerGiveTheCallersTexts() = runBlocking {
        assertEquals(text(R.string.msg_authentication_invalid_account), login.loginCorporate("sandia", "wrong", server.url, "lab"))
        assertEquals(text(R.string.msg_authentication_account_expired), login.loginCorporate("old", "old1", server.url, "plant"))
        // A successful login comes first so a stored user exists; after stop, every call fails on
        // the connection and must return the generic error text rather than throw.
        login.loginCorporate("sandia", "lab1", server.url, "lab")
        server.stop()
        assertEquals(text(R.string.msg_authentication_error), login.loginCorporate("sandia", "lab1", server.url, "lab"))
        assertEquals(text(R.string.response_error), remote.downloadUnits())
        assertTrue(remote.uploadItemToDrum(ItemToDrum("IT-1", "DR-1", "1")) == text(R.string.response_error))
    }

    @Test
    fun downloadsStoreRowsAndUploadsReachTheServer() = runBlocking {
        login.loginCorporate("sandia", "lab1", server.url, "lab")
        // An empty filter makes the server send every row of the section.
        assertEquals(text(R.string.downloaded_successfully), remote.downloadSandiaDrums(""))
        assertEquals(listOf("DR-2001", "DR-2002"), db.sandiaDrumDao().getList().map { it.drumId }.sorted())
        assertEquals(text(R.string.downloaded_successfully), remote.downloadManifestDrums("M-100"))
        assertEquals(1, db.manifestDrumDao().getList().size)
        assertEquals(text(R.string.downloaded_successfully), remote.getSettings())
        assertTrue(PreferencesStore(context).isManifestInfo())

        // an upload is kept by the server, its reply reaches the caller, and a later download shows it
        val reply = remote.uploadSandiaDrum(UploadSandiaDrum(drumId = "DR-3000", accum = "ACC-1"))
        // The server's reply is passed on as written, so it must contain success; the reply also
        // serves as the assertion message when the check fails.
        assertTrue(reply, reply.contains("success", true))
        assertEquals("SandiaDrum", server.uploads.last().first)
        // A download filtered by the new id finds it only if the upload added a row on the server.
        remote.downloadSandiaDrums("DR-3000")
        assertTrue(db.sandiaDrumDao().getList().any { it.drumId == "DR-3000" })

        // list answers: seven entries for a Sandia audit line, the server's message for an unknown manifest
        val audit = remote.addSandiaAudit(SandiaAudit("DR-9", "ACC-1", "1", "2024-01-01", fullId = "1"))
        // The entries are the lines of the server's reply; index 5 holds the unknown-container
        // warning because DR-9 is in no record.
        assertEquals(7, audit.size)
        assertEquals("Container DR-9 is not known", audit[5])
        // For an unknown manifest the server answers 404, which the repository turns into a
        // one-entry list holding the response_error text.
        assertEquals(listOf(text(R.string.response_error)), remote.downloadManifestInfo("M-404"))
        val reports = remote.downloadSandiaReports().reports
        assertEquals(2, reports.size)

        // the print page of a report with a filter value, and the map's building markers with their info
        val url = ReportFetcher(remote).buildPrintUrl(db.clientDao().get()!!, reports[0], mapOf("area" to "ACC-1"))
        val page = http.newCall(Request.Builder().url(url).build()).execute().body()!!.string()
        assertTrue(page, page.contains("DR-2001") && !page.contains("DR-2002"))
        MapRepository(context, db.clientDao(), db.markerDao(), db.buildingInfoDao(), http, mapper).downloadMarkers()
        // downloadMarkers also stores each building's info under its building id: one row each for
        // buildings 1 and 2.
        assertEquals(listOf(1, 1), listOf(1, 2).map { db.buildingInfoDao().getList(it)!!.size })
    }

    @Test
    fun importAndExportOfTheDataFile() = runBlocking {
        StorageDirs.setContext(context)
        val dir = StorageDirs.importDir("Waste").apply { mkdirs() }
        // The file is written as UTF-16, the encoding the import must read, and the empty BUILDING
        // section must not make it fail.
        File(dir, "import.xml").writeText("<WASTE><UNITS><RECS><R><C0>kg</C0></R><R><C0>lb</C0></R></RECS></UNITS>" +
            "<HWACCUM><RECS><R><C0>ACC-1</C0><C1>Bay 3</C1></R></RECS></HWACCUM><BUILDING><RECS></RECS></BUILDING></WASTE>", Charsets.UTF_16)
        assertEquals(text(R.string.import_success), local.importDataSandia())
        assertEquals(2, db.unitDao().getList().size)
        assertEquals("ACC-1", db.accumDao().getList().single().id)

        db.itemToDrumDao().insert(ItemToDrum("IT-5001", "DR-2001", "1"))
        assertEquals(text(R.string.export_completed), local.exportDataSandia())
        val out = StorageDirs.exportDir("Waste").listFiles()!!.single().readText()
        // The export folder must hold a single file with the saved transfer as a record, ending
        // with the closing root tag.
        assertTrue(out, out.contains("<SANDIATRANSFERITEM>") && out.contains("<C0>IT-5001</C0>") && out.trim().endsWith("</WASTEDATA>"))
    }
}
