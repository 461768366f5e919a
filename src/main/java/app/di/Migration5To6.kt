/*
 * Upgrades schema 5 to 6 only by creating the wo_default_accum table.
 */
package app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 : Migration(5, 6) {

    override fun migrate(database: SupportSQLiteDatabase) {

        // No column has a default, so inserts must supply all six; employeeId allows one row per
        // employee.
        database.execSQL("CREATE TABLE IF NOT EXISTS wo_default_accum (isSettingOn TEXT NOT NULL, accumId TEXT NOT NULL, accumName TEXT NOT NULL, facilityName TEXT NOT NULL, facilityId TEXT NOT NULL, employeeId TEXT NOT NULL, PRIMARY KEY(employeeId))")
    }
}
