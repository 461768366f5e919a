/*
 * Upgrades schema 7 to 8 mostly by creating new tables: a ship-tag table, drum, item, profile and
 * site tables with upload and last-saved variants, several small keyed code tables, audit tables,
 * a history table and a manifest staging table. It also adds two columns to drum_size and a
 * shipTag column to manifest. None of its statements copy or move existing rows. Each CREATE uses
 * IF NOT EXISTS, so a table that already exists is left untouched even if its columns differ. Each
 * ADD COLUMN fails if the column is already there.
 */
package app.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The constructor arguments tell Room that this step applies to a database at version 7 and leaves
 * it at version 8.
 */
class Migration7To8 : Migration(7, 8) {

    /**
     * Apart from the ALTER statements, the order inside this method does not matter, because no
     * statement reads a table that another one creates. The ALTERs only need drum_size and
     * manifest to exist from earlier versions.
     */
    override fun migrate(database: SupportSQLiteDatabase) {

        // CREATE TABLE ship_tag START
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS ship_tag (shipTag TEXT NOT NULL DEFAULT '', manifest TEXT NOT NULL DEFAULT '', PRIMARY KEY(shipTag))"
        )

        // None of the four columns has a DEFAULT, so every insert must give each one. The key is
        // fullId alone, so the same drumId and manifest pair can appear twice if fullId differs;
        // uniqueness of a link rests only on fullId values.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS sandia_drum_to_manifest (drumId TEXT NOT NULL, manifest TEXT NOT NULL, shipTag TEXT NOT NULL, fullId TEXT NOT NULL, PRIMARY KEY(fullId))"
        )

        // Keyed by itemId, so the table holds at most one row per item. Every column defaults to
        // '', so an insert that names only itemId succeeds and leaves the rest empty. Quantities,
        // weights and counts are TEXT, so they sort as strings.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS sandia_item (" +
                    "itemId TEXT NOT NULL DEFAULT '', " +
                    "quantity TEXT NOT NULL DEFAULT '', " +
                    "unit TEXT NOT NULL DEFAULT '', " +
                    "accum TEXT NOT NULL DEFAULT '', " +
                    "drum TEXT NOT NULL DEFAULT '', " +
                    "lsg TEXT NOT NULL DEFAULT '', " +
                    "drId TEXT NOT NULL DEFAULT '', " +
                    "drLineId TEXT NOT NULL DEFAULT '', " +
                    "containerCount TEXT NOT NULL DEFAULT '', " +
                    "drSize TEXT NOT NULL DEFAULT '', " +
                    "drWeight TEXT NOT NULL DEFAULT '', " +
                    "hmt TEXT NOT NULL DEFAULT '', " +
                    "ssc TEXT NOT NULL DEFAULT '', " +
                    "storageSite TEXT NOT NULL DEFAULT '', " +
                    "storageArea TEXT NOT NULL DEFAULT '', " +
                    "storageBuilding TEXT NOT NULL DEFAULT '', " +
                    "storageRoom TEXT NOT NULL DEFAULT '', " +
                    "pickupEmployeeId TEXT NOT NULL DEFAULT '', " +
                    "pickupEmployeeLastName TEXT NOT NULL DEFAULT '', " +
                    "pickupEmployeeFirstName TEXT NOT NULL DEFAULT '', " +
                    "wid TEXT NOT NULL DEFAULT '', " +
                    "widInternal TEXT NOT NULL DEFAULT '', " +
                    "widDescription TEXT NOT NULL DEFAULT '', " +
                    "location TEXT NOT NULL DEFAULT '', " +
                    "packageStatus TEXT NOT NULL DEFAULT '', " +

                    "PRIMARY KEY(itemId))"
        )

        // Holds a narrower row per item than the item table above: one pickupEmployee column
        // instead of separate id and name columns, and no storage or location columns. It is also
        // keyed by itemId, so writing the same item again needs a replace or an update; a plain
        // insert would fail.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS upload_item_sandia (" +
                    "itemId TEXT NOT NULL DEFAULT '', " +
                    "drumId TEXT NOT NULL DEFAULT '', " +
                    "accum TEXT NOT NULL DEFAULT '', " +
                    "quantity TEXT NOT NULL DEFAULT '', " +
                    "unit TEXT NOT NULL DEFAULT '', " +
                    "wid TEXT NOT NULL DEFAULT '', " +
                    "ssc TEXT NOT NULL DEFAULT '', " +
                    "hmt TEXT NOT NULL DEFAULT '', " +
                    "packageStatus TEXT NOT NULL DEFAULT '', " +
                    "pickupEmployee TEXT NOT NULL DEFAULT '', " +

                    "PRIMARY KEY(itemId))"
        )

        // Wide per-drum table keyed by drumId. It stores both an id and a text value for profile,
        // ssc and hmt. Nothing in the schema ties those ids to the code tables created below.
        // Weights and dates are TEXT.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS sandia_drum (" +
                    "drumId TEXT NOT NULL DEFAULT '', " +
                    "profileId TEXT NOT NULL DEFAULT '', " +
                    "sscId TEXT NOT NULL DEFAULT '', " +
                    "ssc TEXT NOT NULL DEFAULT '', " +
                    "profileDescription TEXT NOT NULL DEFAULT '', " +
                    "hmtId TEXT NOT NULL DEFAULT '', " +
                    "hmt TEXT NOT NULL DEFAULT '', " +
                    "containerType TEXT NOT NULL DEFAULT '', " +
                    "drumStatus TEXT NOT NULL DEFAULT '', " +
                    "containerWeightKg TEXT NOT NULL DEFAULT '', " +
                    "containerUom TEXT NOT NULL DEFAULT '', " +
                    "storageStartDate TEXT NOT NULL DEFAULT '', " +
                    "udm TEXT NOT NULL DEFAULT '', " +
                    "dotSpec TEXT NOT NULL DEFAULT '', " +
                    "shipTag TEXT NOT NULL DEFAULT '', " +
                    "msn TEXT NOT NULL DEFAULT '', " +
                    "manifestDoc TEXT NOT NULL DEFAULT '', " +
                    "manifestLine TEXT NOT NULL DEFAULT '', " +
                    "packType TEXT NOT NULL DEFAULT '', " +
                    "preassignedManifest TEXT NOT NULL DEFAULT '', " +
                    "accum TEXT NOT NULL DEFAULT '', " +
                    "notes TEXT NOT NULL DEFAULT '', " +
                    "containerSize TEXT NOT NULL DEFAULT '', " +
                    "fullShippingDescription TEXT NOT NULL DEFAULT '', " +
                    "wasteType TEXT NOT NULL DEFAULT '', " +
                    "code1 TEXT NOT NULL DEFAULT '', " +
                    "siteMasterCode TEXT NOT NULL DEFAULT '', " +
                    "siteId TEXT NOT NULL DEFAULT '', " +
                    "PRIMARY KEY(drumId))"
        )

        // This table uses its own column names, such as storageDate, site, drumSize, uom and
        // weightInKg, where the drum table above has storageStartDate, siteId, containerSize,
        // containerUom and containerWeightKg. Code that moves rows between the two must map these
        // names itself. Keyed by drumId, it holds one row per drum.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS upload_sandia_drum (" +
                    "drumId TEXT NOT NULL DEFAULT '', " +
                    "accum TEXT NOT NULL DEFAULT '', " +
                    "storageDate TEXT NOT NULL DEFAULT '', " +
                    "site TEXT NOT NULL DEFAULT '', " +
                    "status TEXT NOT NULL DEFAULT '', " +
                    "wasteType TEXT NOT NULL DEFAULT '', " +
                    "drumSize TEXT NOT NULL DEFAULT '', " +
                    "uom TEXT NOT NULL DEFAULT '', " +
                    "drumType TEXT NOT NULL DEFAULT '', " +
                    "weightInKg TEXT NOT NULL DEFAULT '', " +
                    "packType TEXT NOT NULL DEFAULT '', " +
                    "udm TEXT NOT NULL DEFAULT '', " +
                    "profile TEXT NOT NULL DEFAULT '', " +
                    "ssc TEXT NOT NULL DEFAULT '', " +
                    "hmt TEXT NOT NULL DEFAULT '', " +
                    "shipTag TEXT NOT NULL DEFAULT '', " +
                    "msn TEXT NOT NULL DEFAULT '', " +
                    "manifestLine TEXT NOT NULL DEFAULT '', " +
                    "shippingDescription TEXT NOT NULL DEFAULT '', " +
                    "dotSpec TEXT NOT NULL DEFAULT '', " +
                    "preassignedManifest TEXT NOT NULL DEFAULT '', " +
                    "notes TEXT NOT NULL DEFAULT '', " +
                    "PRIMARY KEY(drumId))"
        )

        // Keyed by code, with profileId as a plain column, so two codes may share a profileId.
        // When editing the concatenated pieces, every column definition except the last must end
        // with a comma, or the SQL no longer parses.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS sandia_profile (" +
                    "code TEXT NOT NULL DEFAULT ''," +
                    " description TEXT NOT NULL DEFAULT ''," +
                    " internal TEXT NOT NULL DEFAULT ''," +
                    " profileId TEXT NOT NULL DEFAULT ''," +
                    " PRIMARY KEY(code))"
        )

        // Keyed by siteId. defaultSiteFlag is free text, so the schema limits it neither to one
        // row nor to particular values. siteMasterCode matches the drum table's column of the same
        // name by name only, with no constraint.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS sandia_site (" +
                    "siteId TEXT NOT NULL DEFAULT ''," +
                    " siteName TEXT NOT NULL DEFAULT ''," +
                    " siteDescription TEXT NOT NULL DEFAULT ''," +
                    " facilityId TEXT NOT NULL DEFAULT ''," +
                    " defaultSiteFlag TEXT NOT NULL DEFAULT ''," +
                    " siteMasterCode TEXT NOT NULL DEFAULT ''," +
                    " PRIMARY KEY(siteId))"
        )

        // CREATE TABLE waste_type START
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS waste_type (" +
                    "wasteType TEXT NOT NULL DEFAULT ''," +
                    " PRIMARY KEY(wasteType))"
        )

        // ALTER TABLE drum_size START
        database.execSQL("ALTER TABLE drum_size ADD COLUMN dotSpec TEXT NOT NULL DEFAULT ''")
        // SQLite adds only one column per ADD COLUMN, hence the two statements. Existing size rows
        // get '' for both dotSpec and idHwdicont.
        database.execSQL("ALTER TABLE drum_size ADD COLUMN idHwdicont TEXT NOT NULL DEFAULT ''")

        // CREATE TABLE pack_type START
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS pack_type (" +
                    "packType TEXT NOT NULL DEFAULT ''," +
                    " PRIMARY KEY(packType))"
        )

        // CREATE TABLE ssc START
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS ssc (" +
                    "code TEXT NOT NULL DEFAULT ''," +
                    " name TEXT NOT NULL DEFAULT ''," +
                    " id TEXT NOT NULL DEFAULT ''," +
                    " PRIMARY KEY(id))"
        )

        // CREATE TABLE hmt START
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS hmt (" +
                    "code TEXT NOT NULL DEFAULT ''," +
                    " shippingDescription TEXT NOT NULL DEFAULT ''," +
                    " dot TEXT NOT NULL DEFAULT ''," +
                    " packingGroup TEXT NOT NULL DEFAULT ''," +
                    " cerg TEXT NOT NULL DEFAULT ''," +
                    " psn TEXT NOT NULL DEFAULT ''," +
                    " id TEXT NOT NULL DEFAULT ''," +
                    " status TEXT NOT NULL DEFAULT ''," +
                    " sscId TEXT NOT NULL DEFAULT ''," +
                    " sscCode TEXT NOT NULL DEFAULT ''," +
                    " PRIMARY KEY(id))"
        )

        // CREATE TABLE dot_spec START
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS dot_spec (" +
                    "dotSpec TEXT NOT NULL DEFAULT ''," +
                    " dotBulk TEXT NOT NULL DEFAULT ''," +
                    " dotType TEXT NOT NULL DEFAULT ''," +
                    " description TEXT NOT NULL DEFAULT ''," +
                    " dotSpecId TEXT NOT NULL DEFAULT ''," +
                    " PRIMARY KEY(dotSpecId))"
        )

        // CREATE TABLE container_type START
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS container_type (" +
                    "name TEXT NOT NULL DEFAULT ''," +
                    " PRIMARY KEY(name))"
        )

        // CREATE TABLE handling_code START
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS handling_code (" +
                    "handlingCodes TEXT NOT NULL DEFAULT ''," +
                    " description TEXT NOT NULL DEFAULT ''," +
                    " handlingCodesId TEXT NOT NULL DEFAULT ''," +
                    " PRIMARY KEY(handlingCodesId))"
        )

        // Repeats the upload drum table's columns in the same order but adds id as the key. drumId
        // is therefore not unique here, and several saved rows for the same drum can coexist.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS sandia_last_saved_drum (" +
                    "id TEXT NOT NULL DEFAULT ''," +
                    " drumId TEXT NOT NULL DEFAULT ''," +
                    " accum TEXT NOT NULL DEFAULT ''," +
                    " storageDate TEXT NOT NULL DEFAULT ''," +
                    " site TEXT NOT NULL DEFAULT ''," +
                    " status TEXT NOT NULL DEFAULT ''," +
                    " wasteType TEXT NOT NULL DEFAULT ''," +
                    " drumSize TEXT NOT NULL DEFAULT ''," +
                    " uom TEXT NOT NULL DEFAULT ''," +
                    " drumType TEXT NOT NULL DEFAULT ''," +
                    " weightInKg TEXT NOT NULL DEFAULT ''," +
                    " packType TEXT NOT NULL DEFAULT ''," +
                    " udm TEXT NOT NULL DEFAULT ''," +
                    " profile TEXT NOT NULL DEFAULT ''," +
                    " ssc TEXT NOT NULL DEFAULT ''," +
                    " hmt TEXT NOT NULL DEFAULT ''," +
                    " shipTag TEXT NOT NULL DEFAULT ''," +
                    " msn TEXT NOT NULL DEFAULT ''," +
                    " manifestLine TEXT NOT NULL DEFAULT ''," +
                    " shippingDescription TEXT NOT NULL DEFAULT ''," +
                    " dotSpec TEXT NOT NULL DEFAULT ''," +
                    " preassignedManifest TEXT NOT NULL DEFAULT ''," +
                    " notes TEXT NOT NULL DEFAULT '', " +
                    "PRIMARY KEY (id))"
        )

        // drumItem, accum, auditDate and fullId have no DEFAULT, so every insert must supply them,
        // while session and uploadResult may be omitted and start as ''. fullId alone is the key,
        // so repeated audits of one drumItem need distinct fullId values.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS sandia_audit (" +
                    "drumItem TEXT NOT NULL," +
                    " accum TEXT NOT NULL," +
                    " auditDate TEXT NOT NULL," +
                    " session TEXT NOT NULL DEFAULT ''," +
                    " uploadResult TEXT NOT NULL DEFAULT ''," +
                    " fullId TEXT NOT NULL," +
                    " PRIMARY KEY(fullId))"
        )

        // version is declared INTEGER and is the single-column primary key, which in SQLite makes
        // it an alias of the rowid. Its values therefore compare and order as integers, unlike the
        // TEXT keys of most tables in this method.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS sandia_audit_version (" +
                    "version INTEGER NOT NULL," +
                    " startTime TEXT NOT NULL DEFAULT ''," +
                    " serverDate TEXT NOT NULL DEFAULT ''," +
                    " PRIMARY KEY(version))"
        )

        // CREATE TABLE history START
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS history (" +
                    "id INTEGER NOT NULL DEFAULT 1," +
                    " history TEXT NOT NULL DEFAULT ''," +
                    " PRIMARY KEY(id))"
        )

        // CREATE TABLE manifest_staging START
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS manifest_staging (" +
                    "drum TEXT NOT NULL," +
                    " manifest TEXT NOT NULL," +
                    " shipTag TEXT NOT NULL," +
                    " session TEXT NOT NULL," +
                    " fullId TEXT NOT NULL," +
                    " PRIMARY KEY(fullId))"
        )

        // ALTER TABLE manifest START
        database.execSQL("ALTER TABLE manifest ADD COLUMN shipTag TEXT NOT NULL DEFAULT ''")
    }
}
