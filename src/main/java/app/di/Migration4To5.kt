/*
 * Upgrades the Room database from schema 4 to 5 in a single migrate call. It first adds text
 * columns, each with an empty-string default, to existing tables and creates a new
 * drum-to-manifest link table. It then rebuilds a series of tables by the create-copy-drop-rename
 * pattern, so each ends with every column declared NOT NULL DEFAULT '' and a single-column primary
 * key. The added columns must exist before the rebuild, because the copy statements for drum,
 * manifest and profile select them by name.
 */
package app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The two numbers passed to Migration are the start and end versions: Room uses this step for a
 * database at version 4 and leaves it at version 5.
 */
class Migration4To5 : Migration(4, 5) {

    /**
     * Statements run in the order written, and execSQL throws on an SQL error, which stops the
     * migration at that statement.
     */
    override fun migrate(database: SupportSQLiteDatabase) {

        // SQLite needs a non-null DEFAULT when ADD COLUMN declares NOT NULL, so every existing
        // manifest row gets '' in this column.
        database.execSQL("ALTER TABLE manifest ADD COLUMN openClosed TEXT NOT NULL DEFAULT ''")
        // The manifest copy further down selects openClosed, incomingOutgoing and bulk by name, so
        // all three must be added before it runs.
        database.execSQL("ALTER TABLE manifest ADD COLUMN incomingOutgoing TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE manifest ADD COLUMN bulk TEXT NOT NULL DEFAULT ''")
        // This must come before the drum rebuild: its INSERT ... SELECT names incomingOutgoing,
        // and without this column the select fails with "no such column".
        database.execSQL("ALTER TABLE drum ADD COLUMN incomingOutgoing TEXT NOT NULL DEFAULT ''")
        // The profile rebuild has the same ordering need, because it copies incomingOutgoing from
        // this column.
        database.execSQL("ALTER TABLE profile ADD COLUMN incomingOutgoing TEXT NOT NULL DEFAULT ''")
        // drum_to_drum and drum_to_tank are only altered, not rebuilt, so their other column
        // definitions stay as they were at version 4.
        database.execSQL("ALTER TABLE drum_to_drum ADD COLUMN drumQuantity TEXT NOT NULL DEFAULT ''")
        // drumQuantity has TEXT affinity, so numbers stored here compare as text; for example '10'
        // sorts before '9'.
        database.execSQL("ALTER TABLE drum_to_tank ADD COLUMN drumQuantity TEXT NOT NULL DEFAULT ''")

        // CREATE TABLE drum_to_manifest_wo START
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS drum_to_manifest_wo (" +
                    "outgoingDrum TEXT NOT NULL, " +
                    "incomingDrum TEXT NOT NULL, " +
                    "manifest TEXT NOT NULL, " +
                    "manifestLine TEXT NOT NULL, " +
                    "fullId TEXT NOT NULL, " +
                    "PRIMARY KEY(fullId)" +
                    ")"
        )

        // RECREATE drum START
        database.execSQL("CREATE TABLE IF NOT EXISTS drum_new (drumId TEXT NOT NULL DEFAULT '', profile TEXT NOT NULL DEFAULT '', stream TEXT NOT NULL DEFAULT '', quantity TEXT NOT NULL DEFAULT '', unit TEXT NOT NULL DEFAULT '', accum TEXT NOT NULL DEFAULT '', manifest TEXT NOT NULL DEFAULT '', incomingOutgoing TEXT NOT NULL DEFAULT '', tank TEXT NOT NULL DEFAULT '', size TEXT NOT NULL DEFAULT '', type TEXT NOT NULL DEFAULT '', destination TEXT NOT NULL DEFAULT '', notes TEXT NOT NULL DEFAULT '', PRIMARY KEY(drumId))")
        // Copies every drum row into the rebuilt table. A NULL in any listed column aborts the
        // copy, because NOT NULL rejects an explicit NULL and the DEFAULT applies only to omitted
        // columns. Two rows with the same drumId abort it on the primary key. Any column of the
        // old table that is not named here is lost when the table is dropped.
        database.execSQL("INSERT INTO drum_new (drumId, profile, stream, quantity, unit, accum, manifest, incomingOutgoing, tank, size, type, destination, notes) SELECT drumId, profile, stream, quantity, unit, accum, manifest, incomingOutgoing, tank, size, type, destination, notes FROM drum")
        // The drop runs only after the copy has succeeded, so a failing copy throws before the
        // original table is touched. SQLite drops the table's indexes and triggers along with it.
        database.execSQL("DROP TABLE drum")
        // The rename gives the rebuilt table the name the queries use, with drumId as its key and
        // the column order of the create statement.
        database.execSQL("ALTER TABLE drum_new RENAME TO drum")
        // RECREATE drum END

        // RECREATE bol START
        database.execSQL("CREATE TABLE IF NOT EXISTS bol_new (id TEXT NOT NULL DEFAULT '', PRIMARY KEY(id))")
        // Only id is copied into bol, so any other column the version-4 table had would be gone
        // after the drop.
        database.execSQL("INSERT INTO bol_new (id) SELECT id FROM bol")
        database.execSQL("DROP TABLE bol")
        database.execSQL("ALTER TABLE bol_new RENAME TO bol")
        // RECREATE bol END

        // RECREATE building START
        database.execSQL("CREATE TABLE IF NOT EXISTS building_new (status TEXT NOT NULL DEFAULT '', name TEXT NOT NULL DEFAULT '', address TEXT NOT NULL DEFAULT '', city TEXT NOT NULL DEFAULT '', zip TEXT NOT NULL DEFAULT '', state TEXT NOT NULL DEFAULT '', id TEXT NOT NULL DEFAULT '', lon TEXT NOT NULL DEFAULT '', lat TEXT NOT NULL DEFAULT '', PRIMARY KEY(id))")
        // building is keyed by id, so the copy succeeds only if the old rows have distinct,
        // non-null id values. lon and lat stay as text.
        database.execSQL("INSERT INTO building_new (status, name, address, city, zip, state, id, lon, lat) SELECT status, name, address, city, zip, state, id, lon, lat FROM building")
        database.execSQL("DROP TABLE building")
        database.execSQL("ALTER TABLE building_new RENAME TO building")
        // RECREATE building END

        // RECREATE distance START
        database.execSQL("CREATE TABLE IF NOT EXISTS distance_new (name TEXT NOT NULL DEFAULT '', building TEXT NOT NULL DEFAULT '', facility TEXT NOT NULL DEFAULT '', recordId TEXT NOT NULL DEFAULT '', locationId TEXT NOT NULL DEFAULT '', buildingId TEXT NOT NULL DEFAULT '', facilityId TEXT NOT NULL DEFAULT '', lon TEXT NOT NULL DEFAULT '', lat TEXT NOT NULL DEFAULT '', distance TEXT NOT NULL DEFAULT '', PRIMARY KEY(recordId))")
        // distance is keyed on recordId, not on name or locationId, so several rows may share a
        // location as long as their recordId differs.
        database.execSQL("INSERT INTO distance_new (name, building, facility, recordId, locationId, buildingId, facilityId, lon, lat, distance) SELECT name, building, facility, recordId, locationId, buildingId, facilityId, lon, lat, distance FROM distance")
        database.execSQL("DROP TABLE distance")
        database.execSQL("ALTER TABLE distance_new RENAME TO distance")
        // RECREATE distance END

        // RECREATE drum_size START
        database.execSQL("CREATE TABLE IF NOT EXISTS drum_size_new (size TEXT NOT NULL DEFAULT '', code TEXT NOT NULL DEFAULT '', type TEXT NOT NULL DEFAULT '', unit TEXT NOT NULL DEFAULT '', PRIMARY KEY(size))")
        // With size as the key, each size string maps to exactly one code, type and unit row. A
        // size that appears twice in the old table makes this insert fail.
        database.execSQL("INSERT INTO drum_size_new (size, code, type, unit) SELECT size, code, type, unit FROM drum_size")
        database.execSQL("DROP TABLE drum_size")
        database.execSQL("ALTER TABLE drum_size_new RENAME TO drum_size")
        // RECREATE drum_size END

        // RECREATE employee START
        database.execSQL("CREATE TABLE IF NOT EXISTS employee_new (number TEXT NOT NULL DEFAULT '', lastName TEXT NOT NULL DEFAULT '', firstName TEXT NOT NULL DEFAULT '', recordId TEXT NOT NULL DEFAULT '', employeeId TEXT NOT NULL DEFAULT '', PRIMARY KEY(number))")
        // employee is keyed by number rather than employeeId or recordId, so two old rows with the
        // same number cannot both survive this copy.
        database.execSQL("INSERT INTO employee_new (number, lastName, firstName, recordId, employeeId) SELECT number, lastName, firstName, recordId, employeeId FROM employee")
        database.execSQL("DROP TABLE employee")
        database.execSQL("ALTER TABLE employee_new RENAME TO employee")
        // RECREATE employee END

        // RECREATE epa START
        database.execSQL("CREATE TABLE IF NOT EXISTS epa_new (item TEXT NOT NULL DEFAULT '', subcat TEXT NOT NULL DEFAULT '', facilityName TEXT NOT NULL DEFAULT '', facilityId TEXT NOT NULL DEFAULT '', description TEXT NOT NULL DEFAULT '', epaId TEXT NOT NULL DEFAULT '', PRIMARY KEY(item))")
        // epa is keyed by item, so facilityId and epaId may repeat across rows.
        database.execSQL("INSERT INTO epa_new (item, subcat, facilityName, facilityId, description, epaId) SELECT item, subcat, facilityName, facilityId, description, epaId FROM epa")
        database.execSQL("DROP TABLE epa")
        database.execSQL("ALTER TABLE epa_new RENAME TO epa")
        // RECREATE epa END

        // RECREATE item START
        database.execSQL("CREATE TABLE IF NOT EXISTS item_new (weight TEXT NOT NULL DEFAULT '', classification TEXT NOT NULL DEFAULT '', itemId TEXT NOT NULL DEFAULT '', chemical TEXT NOT NULL DEFAULT '', cas TEXT NOT NULL DEFAULT '', type TEXT NOT NULL DEFAULT '', quantity TEXT NOT NULL DEFAULT '', unit TEXT NOT NULL DEFAULT '', account TEXT NOT NULL DEFAULT '', requestDate TEXT NOT NULL DEFAULT '', locationId TEXT NOT NULL DEFAULT '', employeeId TEXT NOT NULL DEFAULT '', hwRequest TEXT NOT NULL DEFAULT '', lName TEXT NOT NULL DEFAULT '', lastName TEXT NOT NULL DEFAULT '', firstName TEXT NOT NULL DEFAULT '', number1 TEXT NOT NULL DEFAULT '', profileId TEXT NOT NULL DEFAULT '', epa TEXT NOT NULL DEFAULT '', lsg TEXT NOT NULL DEFAULT '', code1 TEXT NOT NULL DEFAULT '', building TEXT NOT NULL DEFAULT '', facility TEXT NOT NULL DEFAULT '', idItem TEXT NOT NULL DEFAULT '', recordId TEXT NOT NULL DEFAULT '', buildingId TEXT NOT NULL DEFAULT '', notes TEXT NOT NULL DEFAULT '', PRIMARY KEY(itemId))")
        // INSERT ... SELECT matches columns by position, not by name, so this long list and the
        // select list must name the same columns in the same order. A swapped pair would silently
        // put values into the wrong columns. itemId is the key.
        database.execSQL("INSERT INTO item_new (weight, classification, itemId, chemical, cas, type, quantity, unit, account, requestDate, locationId, employeeId, hwRequest, lName, lastName, firstName, number1, profileId, epa, lsg, code1, building, facility, idItem, recordId, buildingId, notes) SELECT weight, classification, itemId, chemical, cas, type, quantity, unit, account, requestDate, locationId, employeeId, hwRequest, lName, lastName, firstName, number1, profileId, epa, lsg, code1, building, facility, idItem, recordId, buildingId, notes FROM item")
        database.execSQL("DROP TABLE item")
        database.execSQL("ALTER TABLE item_new RENAME TO item")
        // RECREATE item END

        // RECREATE location START
        database.execSQL("CREATE TABLE IF NOT EXISTS location_new (name TEXT NOT NULL DEFAULT '', building TEXT NOT NULL DEFAULT '', facility TEXT NOT NULL DEFAULT '', facilityId TEXT NOT NULL DEFAULT '', locationId TEXT NOT NULL DEFAULT '', id TEXT NOT NULL DEFAULT '', lon TEXT NOT NULL DEFAULT '', lat TEXT NOT NULL DEFAULT '', buildingId TEXT NOT NULL DEFAULT '', room TEXT NOT NULL DEFAULT '', PRIMARY KEY(id))")
        // location is keyed by id; locationId is an ordinary column here and can repeat.
        database.execSQL("INSERT INTO location_new (name, building, facility, facilityId, locationId, id, lon, lat, buildingId, room) SELECT name, building, facility, facilityId, locationId, id, lon, lat, buildingId, room FROM location")
        database.execSQL("DROP TABLE location")
        database.execSQL("ALTER TABLE location_new RENAME TO location")
        // RECREATE location END

        // RECREATE manifest START
        database.execSQL("CREATE TABLE IF NOT EXISTS manifest_new (mStDoc TEXT NOT NULL DEFAULT '', mId TEXT NOT NULL DEFAULT '', mDId TEXT NOT NULL DEFAULT '', docId TEXT NOT NULL DEFAULT '', mState TEXT NOT NULL DEFAULT '', facility TEXT NOT NULL DEFAULT '', status TEXT NOT NULL DEFAULT '', manifestId TEXT NOT NULL DEFAULT '', openClosed TEXT NOT NULL DEFAULT '', incomingOutgoing TEXT NOT NULL DEFAULT '', bulk TEXT NOT NULL DEFAULT '', PRIMARY KEY(mStDoc))")
        // This copy selects openClosed, incomingOutgoing and bulk, which exist only because of the
        // ALTER statements at the start of this method. mStDoc becomes the key, so mId and
        // manifestId values may repeat across rows.
        database.execSQL("INSERT INTO manifest_new (mStDoc, mId, mDId, docId, mState, facility, status, manifestId, openClosed, incomingOutgoing, bulk) SELECT mStDoc, mId, mDId, docId, mState, facility, status, manifestId, openClosed, incomingOutgoing, bulk FROM manifest")
        database.execSQL("DROP TABLE manifest")
        database.execSQL("ALTER TABLE manifest_new RENAME TO manifest")
        // RECREATE manifest END

        // RECREATE profile START
        database.execSQL("CREATE TABLE IF NOT EXISTS profile_new (code TEXT NOT NULL DEFAULT '', id TEXT NOT NULL DEFAULT '', description TEXT NOT NULL DEFAULT '', internal TEXT NOT NULL DEFAULT '', expires TEXT NOT NULL DEFAULT '', incomingOutgoing TEXT NOT NULL DEFAULT '', PRIMARY KEY(code))")
        // profile is keyed by code, and its id column is not unique. incomingOutgoing comes from
        // the column added earlier in this method.
        database.execSQL("INSERT INTO profile_new (code, id, description, internal, expires, incomingOutgoing) SELECT code, id, description, internal, expires, incomingOutgoing FROM profile")
        database.execSQL("DROP TABLE profile")
        database.execSQL("ALTER TABLE profile_new RENAME TO profile")
        // RECREATE profile END

        // RECREATE stream START
        database.execSQL("CREATE TABLE IF NOT EXISTS stream_new (code TEXT NOT NULL DEFAULT '', profileId TEXT NOT NULL DEFAULT '', description TEXT NOT NULL DEFAULT '', internal TEXT NOT NULL DEFAULT '', PRIMARY KEY(code))")
        // stream is also keyed by code. profileId is plain text with no foreign-key constraint, so
        // nothing stops it from referring to a profile that has no row.
        database.execSQL("INSERT INTO stream_new (code, profileId, description, internal) SELECT code, profileId, description, internal FROM stream")
        database.execSQL("DROP TABLE stream")
        // This is the last rebuild. After migrate returns, Room checks the resulting schema
        // against the one it expects for version 5 and fails the open if they differ.
        database.execSQL("ALTER TABLE stream_new RENAME TO stream")
        // RECREATE stream END
    }
}
