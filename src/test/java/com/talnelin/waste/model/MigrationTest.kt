/*
 * Creates a SQLite file at version 1 with a helper callback that does nothing, builds the old
 * profile table by hand, then runs Migration1To2 and Migration3To4 directly on it. Afterwards the
 * existing profile row must read an empty string in the expires column. The receive_to_drum table
 * must also accept a four-value row.
 */
package com.talnelin.waste.model

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import app.di.Migration1To2
import app.di.Migration3To4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The schema upgrades, run on a real SQLite file. */
@RunWith(RobolectricTestRunner::class)
class MigrationTest {

    private fun open(): SupportSQLiteDatabase {
        // The callback creates and upgrades nothing, so the schema is only what the test itself
        // executes.
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name("migration-test.db")
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
        return FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
    }

    @Test
    fun upgradesKeepRowsAndAddTheirTables() {
        val db = open()
        db.execSQL("CREATE TABLE profile (code TEXT NOT NULL, description TEXT NOT NULL, PRIMARY KEY(code))")
        db.execSQL("INSERT INTO profile VALUES ('P1', 'Solvents')")
        // Both migrations run in order on the same open database.
        Migration1To2().migrate(db)
        Migration3To4().migrate(db)
        // No column list is given, so the table must have exactly four columns.
        db.execSQL("INSERT INTO receive_to_drum VALUES ('D1', 'A1', 'M1', '2')")
        db.query("SELECT expires FROM profile WHERE code = 'P1'").use {
            it.moveToFirst()
            // The old row must read an empty string, not null, in the added column.
            assertEquals("", it.getString(0))
        }
        db.query("SELECT count(*) FROM receive_to_drum").use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }
        db.close()
    }
}
