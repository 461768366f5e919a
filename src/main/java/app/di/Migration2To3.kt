/*
 * Room migration from schema version 2 to 3: adds text columns to three existing tables and
 * creates the drum_delivery and drum_to_location tables.
 */
package app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // ADD location AND treatCode
        database.execSQL("ALTER TABLE upload_drum ADD COLUMN location TEXT NOT NULL DEFAULT ''")
        // SQLite needs a default when adding a NOT NULL column, so each existing row gets an empty
        // string here.
        database.execSQL("ALTER TABLE upload_drum ADD COLUMN treatCode TEXT NOT NULL DEFAULT ''")

        database.execSQL("ALTER TABLE accum ADD COLUMN satellite TEXT NOT NULL DEFAULT ''")

        database.execSQL("ALTER TABLE drum_to_accum ADD COLUMN treatCode TEXT NOT NULL DEFAULT ''")

        // TABLE TO STORE DRUM AND DELIVERY
        database.execSQL("CREATE TABLE IF NOT EXISTS drum_delivery (" +
                "drumId TEXT NOT NULL, " +
                "treatCode TEXT NOT NULL, " +
                "PRIMARY KEY(drumId)" +
                ")")

        // Keyed on fullId rather than drumId, so one drum can have several rows in this table.
        database.execSQL("CREATE TABLE IF NOT EXISTS drum_to_location (" +
                "drumId TEXT NOT NULL, " +
                "accum TEXT NOT NULL, " +
                "location TEXT NOT NULL, " +
                "fullId TEXT NOT NULL, " +
                "PRIMARY KEY(fullId)" +
                ")")
    }
}
