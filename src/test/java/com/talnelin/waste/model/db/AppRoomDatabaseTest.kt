/*
 * Opens the real database file under Robolectric through DatabaseModule.provideDatabase with all
 * the migrations, and checks the DAO rules the screens rely on: replacing inserts, substring
 * filters, lookups by name, deletes by key and the single history row. open() records each
 * instance in db so close() releases it after the test, and later calls in a test reach the same
 * instance through db!!. The migration test closes the database midway, turns the file back into
 * version 1 with plain SQLite and reopens it, so Room must run the migrations in order from
 * version 1.
 */
package com.talnelin.waste.model.db

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.di.Migration1To2
import app.di.Migration2To3
import app.di.Migration3To4
import app.di.Migration4To5
import app.di.Migration5To6
import app.di.Migration6To7
import app.di.Migration7To8
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumDelivery
import com.talnelin.waste.model.entity.Employee
import com.talnelin.waste.model.entity.ItemToDrum
import com.talnelin.waste.model.entity.Location
import com.talnelin.waste.model.entity.Profile
import com.talnelin.waste.model.entity.SandiaDrum
import com.talnelin.waste.model.entity.SandiaItem
import di.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** The local database, opened through the app's own builder, and the query rules the screens rest on. */
@RunWith(RobolectricTestRunner::class)
class AppRoomDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Nullable so close() still runs when a test fails before open(); the migration test replaces
     * it when it reopens.
     */
    private var db: AppRoomDatabase? = null

    private fun open(): AppRoomDatabase = DatabaseModule.provideDatabase(
        Migration1To2(), Migration2To3(), Migration3To4(), Migration4To5(), Migration5To6(), Migration6To7(),
        Migration7To8(), app,
    ).also { db = it }

    @After
    fun close() {
        db?.close()
    }

    /**
     * Blocks until the LiveData emits once. Room posts LiveData results to the main looper, so the
     * loop idles that looper in 5 ms steps and gives up after five seconds. It returns null both
     * when the query emitted null and when nothing arrived in time.
     */
    private fun <T> LiveData<T>.await(): T? {
        var value: T? = null
        var set = false
        val observer = Observer<T> { value = it; set = true }
        // observeForever needs no LifecycleOwner, so the observer has to be removed at the end or
        // the query would stay active.
        observeForever(observer)
        val end = System.currentTimeMillis() + 5000
        while (!set && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        removeObserver(observer)
        return value
    }

    @Test
    fun aVersionOneFileIsUpgradedThroughEveryMigrationAndKeepsItsRows() = runBlocking {
        open().profileDao().insert(Profile(code = "P1", id = "17", description = "Solvents"))
        db!!.close()
        // Back to the version 1 shape: the columns the migrations add are dropped again.
        SQLiteDatabase.openDatabase(app.getDatabasePath("App_DB").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            listOf(
                "upload_drum" to "location", "upload_drum" to "treatCode", "accum" to "satellite",
                "drum_to_accum" to "treatCode", "profile" to "expires", "manifest" to "openClosed",
                "manifest" to "incomingOutgoing", "manifest" to "bulk", "manifest" to "shipTag",
                "drum" to "incomingOutgoing", "profile" to "incomingOutgoing", "drum_to_drum" to "drumQuantity",
                "drum_to_tank" to "drumQuantity", "client" to "emsVersion", "drum_size" to "dotSpec",
                "drum_size" to "idHwdicont",
            ).forEach { (table, column) -> it.execSQL("ALTER TABLE $table DROP COLUMN $column") }
            // Setting the SQLite user_version to 1 makes Room treat the file as version 1 on the
            // next open; the row inserted before must survive every migration after that.
            it.version = 1
        }
        assertEquals("17", open().profileDao().getIdByCode("P1"))
        // The re-added incomingOutgoing column must read as an empty string, not null, for a row
        // that existed before it.
        assertEquals("", db!!.profileDao().getList().single().incomingOutgoing)
    }

    @Test
    fun downloadedListsReplaceOnTheirKeyAndFilterAnywhereInTheId() = runBlocking {
        val accums = open().accumDao()
        accums.insert(Accum("A1"))
        accums.insert(Accum("A12", "S"))
        accums.insert(Accum("B2"))
        // A second A1 replaces the first rather than failing on the id, so the list stays at three
        // rows. Its S makes A1 one of the two rows that getListSatellite returns, together with
        // A12.
        accums.insert(Accum("A1", "S"))
        assertEquals(listOf("A1", "A12", "B2"), accums.getList().map { it.id })
        // The term 1 matches A1 and A12 but not B2, so it is matched anywhere in the id. The same
        // result for %1% shows that wildcards added by the caller change nothing.
        assertEquals(listOf("A1", "A12"), accums.getListFiltered("1").map { it.id })
        assertEquals(listOf("A1", "A12"), accums.getListFiltered("%1%").map { it.id })
        assertEquals(listOf("A1", "A12"), accums.getListSatellite().map { it.id })

        val drums = db!!.drumDao()
        drums.insert(Drum(drumId = "D10", incomingOutgoing = "I"))
        drums.insert(Drum(drumId = "D11", incomingOutgoing = "O"))
        drums.insert(Drum(drumId = "E12", incomingOutgoing = "O"))
        assertEquals("O", drums.getById("D11")!!.incomingOutgoing)
        assertNull(drums.getById("D1"))
        // This query keeps drums whose incomingOutgoing differs from the argument: D11 and E12 are
        // both O, which leaves D10.
        assertEquals(listOf("D10"), drums.getListNotInOutWO("O").map { it.drumId })
        // Both conditions hold together: %D% drops E12, and of D10 and D11 only D11 is O.
        assertEquals(listOf("D11"), drums.getListFilteredInOutWO("%D%", "O").map { it.drumId })

        // The audit's container list reads the Sandia drums and items.
        db!!.sandiaDrumDao().insert(SandiaDrum(drumId = "S-2"))
        db!!.sandiaItemDao().insert(SandiaItem(itemId = "S-1"))
        // drumItemDao merges both tables into one list ordered by value, and labels each row Item
        // or Drum by its table; S-1 comes first although it was inserted second.
        assertEquals(listOf("S-1" to "Item", "S-2" to "Drum"), db!!.drumItemDao().getList().map { it.value to it.type })
        assertEquals(listOf("S-2"), db!!.drumItemDao().getListFiltered("2").map { it.value })
    }

    @Test
    fun savedRecordsAreFoundByTheirIdsAndDeletedByTheirKey() = runBlocking {
        val database = open()
        database.employeeDao().insert(Employee(number = "9", lastName = "Poe", firstName = "Ann", employeeId = "E9"))
        database.locationDao().insert(Location(name = "Lab 1", locationId = "L1", id = "7"))
        assertEquals("E9", database.employeeDao().getIdByFirstAndLastName("Ann", "Poe"))
        // The arguments are the first name and then the last name; swapped, nothing matches and
        // null comes back.
        assertNull(database.employeeDao().getIdByFirstAndLastName("Poe", "Ann"))
        assertEquals("L1", database.locationDao().getIdByLocationName("Lab 1"))

        val transfers = database.itemToDrumDao()
        transfers.insert(ItemToDrum("I1", "D1", "I1D1"))
        assertEquals("D1", transfers.getById("I1").drumId)
        // Only the third field, the key, decides what is deleted: a row with other item and drum
        // ids still removes I1D1.
        transfers.delete(ItemToDrum("other", "other", "I1D1"))
        assertEquals(0, transfers.getList().size)

        // Not a suspend function: Room lets it run only off the main thread.
        database.drumDeliveryDao().insert(DrumDelivery("D5", "T"))
        val deliveries = Executors.newSingleThreadExecutor().submit<List<DrumDelivery>> {
            database.drumDeliveryDao().getList()
        }.get()
        assertEquals(listOf("D5"), deliveries.map { it.drumId })
        database.deleteDao().deleteDrumDelivery()
        assertNull(database.drumDeliveryDao().getById("D5"))
    }

    @Test
    fun everyHistoryLineIsAppendedToTheLog() = runBlocking {
        val history = open().historyDao()
        // update appends its text to the one history row instead of replacing it; the first call
        // creates the row with id 1.
        history.update("\n10:00 - Saved Drum D1")
        history.update("\n10:05 - Deleted Drum D1")
        val log = history.getLive().await()!!
        assertEquals(1, log.id)
        assertEquals("\n10:00 - Saved Drum D1\n10:05 - Deleted Drum D1", log.history)
        history.delete()
        // After delete there is no row, so the LiveData emits null.
        assertNull(history.getLive().await())
    }
}
