/*
 * Room migration from schema version 1 to 2 that adds the receive_to_drum table.
 */
package app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves an existing table untouched; each drumId keeps one row.
        database.execSQL("CREATE TABLE IF NOT EXISTS receive_to_drum (" +
                "drumId TEXT NOT NULL, " +
                "accum TEXT NOT NULL, " +
                "manifestUniform TEXT NOT NULL, " +
                "manifestLine TEXT NOT NULL, " +
                "PRIMARY KEY(drumId)" +
                ")")
    }
}
