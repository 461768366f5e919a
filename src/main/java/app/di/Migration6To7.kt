/*
 * Upgrades schema 6 to 7 by adding emsVersion to client, with existing rows set to ''.
 */
package app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7  : Migration(6, 7) {

    override fun migrate(database: SupportSQLiteDatabase) {

        database.execSQL("ALTER TABLE client ADD COLUMN emsVersion TEXT NOT NULL DEFAULT ''")
    }
}
