/*
 * Room migration from schema version 3 to 4: it adds an expires column to profile and creates five
 * tables for manifests, tanks, drums, smart transfers and transporters. Every new column is TEXT
 * NOT NULL, including quantities, units and the percentage. Each table has a single-column primary
 * key, so a plain insert of a second row with the same key fails. No statement refers to another
 * table, so the statements can run in any order.
 */
package app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Passing 3 and 4 to Migration makes Room use this step only when upgrading a version 3 database
 * to version 4.
 */
class Migration3To4 : Migration(3, 4) {
    /**
     * Adding the NOT NULL expires column needs a default, so existing profile rows get an empty
     * string; CREATE TABLE IF NOT EXISTS leaves any table already present untouched.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // ADDS EXPIRY DATE TO PROFILE
        database.execSQL("ALTER TABLE profile ADD COLUMN expires TEXT NOT NULL DEFAULT ''")

        // BINDS TANK WITH A PERCENTAGE AND A MANIFEST LINE ON THAT MANIFEST
        database.execSQL("CREATE TABLE IF NOT EXISTS manifest_to_tank (" +
                "tank TEXT NOT NULL, " +
                "percentage TEXT NOT NULL, " +
                "manifest TEXT NOT NULL, " +
                "manifestLine TEXT NOT NULL, " +
                "manifestQuantity TEXT NOT NULL, " +
                "manifestUnit TEXT NOT NULL, " +
                "tankQuantity TEXT NOT NULL, " +
                "tankUnit TEXT NOT NULL, " +
                "transporter TEXT NOT NULL, " +
                "fullId TEXT NOT NULL, " +
                "PRIMARY KEY(fullId)" +
                ")")

        // BINDS A MANIFEST LINE TO A MANIFEST NUMBER
        database.execSQL("CREATE TABLE IF NOT EXISTS manifest_item (" +
                "manifestItemId TEXT NOT NULL, " +
                "number TEXT NOT NULL, " +
                "sequence TEXT NOT NULL, " +
                "quantity TEXT NOT NULL, " +
                "unit TEXT NOT NULL, " +
                "PRIMARY KEY(manifestItemId)" +
                ")")

        // BINDS A DRUM TO A MANIFEST LINE NUMBER
        database.execSQL("CREATE TABLE IF NOT EXISTS manifest_drum (" +
                "drumId TEXT NOT NULL, " +
                "itemId TEXT NOT NULL, " +
                "line TEXT NOT NULL, " +
                "sequence TEXT NOT NULL, " +
                "PRIMARY KEY(drumId)" +
                ")")

        // BINDS The ACCUM THAT WAS SMARTLY SELECTED FOR AN SPECIFIED DRUM
        database.execSQL("CREATE TABLE IF NOT EXISTS smart_transfer (" +
                "itemDrum TEXT NOT NULL, " +
                "accum TEXT NOT NULL, " +
                "PRIMARY KEY(itemDrum)" +
                ")")

        // LOCAL REPOSITORY OF TRANSPORTERS
        database.execSQL("CREATE TABLE IF NOT EXISTS transporter (" +
                "transporterId TEXT NOT NULL, " +
                "name TEXT NOT NULL, " +
                "epaNo TEXT NOT NULL, " +
                "contact TEXT NOT NULL, " +
                "phone TEXT NOT NULL, " +
                "fax TEXT NOT NULL, " +
                "address TEXT NOT NULL, " +
                "city TEXT NOT NULL, " +
                "state TEXT NOT NULL, " +
                "country TEXT NOT NULL, " +
                "zip TEXT NOT NULL, " +
                "PRIMARY KEY(transporterId)" +
                ")")

    }
}
