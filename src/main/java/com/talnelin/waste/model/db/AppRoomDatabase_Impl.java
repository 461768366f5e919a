/*
 * Creates, upgrades, checks and empties the app's on-device SQLite database through Room, and
 * hands out the objects that run queries against it. createOpenHelper wraps an anonymous
 * RoomOpenHelper.Delegate in a RoomOpenHelper; Room then calls createAllTables on a new file,
 * dropAllTables on a destructive migration, onValidateSchema after migrations and onOpen each time
 * the file opens. onOpen stores the open handle and starts the change tracker that
 * createInvalidationTracker built. The accessors, clearAllTables and getRequiredTypeConverters all
 * act on this one database instance. The 66 table names also recur, in the same order, in
 * clearAllTables and in the tracker's list, so those are two more places a table change must
 * reach.
 */
package com.talnelin.waste.model.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.talnelin.waste.model.dao.AccumDao;
import com.talnelin.waste.model.dao.AccumDao_Impl;
import com.talnelin.waste.model.dao.AssignDrumToManifestDao;
import com.talnelin.waste.model.dao.AssignDrumToManifestDao_Impl;
import com.talnelin.waste.model.dao.BolDao;
import com.talnelin.waste.model.dao.BolDao_Impl;
import com.talnelin.waste.model.dao.BuildingDao;
import com.talnelin.waste.model.dao.BuildingDao_Impl;
import com.talnelin.waste.model.dao.BuildingInfoDao;
import com.talnelin.waste.model.dao.BuildingInfoDao_Impl;
import com.talnelin.waste.model.dao.CasDao;
import com.talnelin.waste.model.dao.CasDao_Impl;
import com.talnelin.waste.model.dao.ChemicalDao;
import com.talnelin.waste.model.dao.ChemicalDao_Impl;
import com.talnelin.waste.model.dao.ClassificationDao;
import com.talnelin.waste.model.dao.ClassificationDao_Impl;
import com.talnelin.waste.model.dao.ClientDao;
import com.talnelin.waste.model.dao.ClientDao_Impl;
import com.talnelin.waste.model.dao.ContainerTypeDao;
import com.talnelin.waste.model.dao.ContainerTypeDao_Impl;
import com.talnelin.waste.model.dao.DeleteDao;
import com.talnelin.waste.model.dao.DeleteDao_Impl;
import com.talnelin.waste.model.dao.DistanceDao;
import com.talnelin.waste.model.dao.DistanceDao_Impl;
import com.talnelin.waste.model.dao.DotspecDao;
import com.talnelin.waste.model.dao.DotspecDao_Impl;
import com.talnelin.waste.model.dao.DrumDao;
import com.talnelin.waste.model.dao.DrumDao_Impl;
import com.talnelin.waste.model.dao.DrumDeliveryDao;
import com.talnelin.waste.model.dao.DrumDeliveryDao_Impl;
import com.talnelin.waste.model.dao.DrumItemDao;
import com.talnelin.waste.model.dao.DrumItemDao_Impl;
import com.talnelin.waste.model.dao.DrumSizeDao;
import com.talnelin.waste.model.dao.DrumSizeDao_Impl;
import com.talnelin.waste.model.dao.DrumToAccumDao;
import com.talnelin.waste.model.dao.DrumToAccumDao_Impl;
import com.talnelin.waste.model.dao.DrumToBolDao;
import com.talnelin.waste.model.dao.DrumToBolDao_Impl;
import com.talnelin.waste.model.dao.DrumToDrumDao;
import com.talnelin.waste.model.dao.DrumToDrumDao_Impl;
import com.talnelin.waste.model.dao.DrumToLocationDao;
import com.talnelin.waste.model.dao.DrumToLocationDao_Impl;
import com.talnelin.waste.model.dao.DrumToManifestDao;
import com.talnelin.waste.model.dao.DrumToManifestDao_Impl;
import com.talnelin.waste.model.dao.BelriDorDao;
import com.talnelin.waste.model.dao.BelriDorDao_Impl;
import com.talnelin.waste.model.dao.EmployeeDao;
import com.talnelin.waste.model.dao.EmployeeDao_Impl;
import com.talnelin.waste.model.dao.EpaDao;
import com.talnelin.waste.model.dao.EpaDao_Impl;
import com.talnelin.waste.model.dao.FacilityDao;
import com.talnelin.waste.model.dao.FacilityDao_Impl;
import com.talnelin.waste.model.dao.HandlingCodesDao;
import com.talnelin.waste.model.dao.HandlingCodesDao_Impl;
import com.talnelin.waste.model.dao.HistoryDao;
import com.talnelin.waste.model.dao.HistoryDao_Impl;
import com.talnelin.waste.model.dao.HmtDao;
import com.talnelin.waste.model.dao.HmtDao_Impl;
import com.talnelin.waste.model.dao.ItemDao;
import com.talnelin.waste.model.dao.ItemDao_Impl;
import com.talnelin.waste.model.dao.ItemToAccumDao;
import com.talnelin.waste.model.dao.ItemToAccumDao_Impl;
import com.talnelin.waste.model.dao.ItemToDrumDao;
import com.talnelin.waste.model.dao.ItemToDrumDao_Impl;
import com.talnelin.waste.model.dao.LocationDao;
import com.talnelin.waste.model.dao.LocationDao_Impl;
import com.talnelin.waste.model.dao.ManifestDao;
import com.talnelin.waste.model.dao.ManifestDao_Impl;
import com.talnelin.waste.model.dao.ManifestDrumDao;
import com.talnelin.waste.model.dao.ManifestDrumDao_Impl;
import com.talnelin.waste.model.dao.ManifestItemDao;
import com.talnelin.waste.model.dao.ManifestItemDao_Impl;
import com.talnelin.waste.model.dao.ManifestStagingDao;
import com.talnelin.waste.model.dao.ManifestStagingDao_Impl;
import com.talnelin.waste.model.dao.ManifestToTankDao;
import com.talnelin.waste.model.dao.ManifestToTankDao_Impl;
import com.talnelin.waste.model.dao.MarkerDao;
import com.talnelin.waste.model.dao.MarkerDao_Impl;
import com.talnelin.waste.model.dao.OperatorDao;
import com.talnelin.waste.model.dao.OperatorDao_Impl;
import com.talnelin.waste.model.dao.PackTypeDao;
import com.talnelin.waste.model.dao.PackTypeDao_Impl;
import com.talnelin.waste.model.dao.PreassignedDrumDao;
import com.talnelin.waste.model.dao.PreassignedDrumDao_Impl;
import com.talnelin.waste.model.dao.ProfileDao;
import com.talnelin.waste.model.dao.ProfileDao_Impl;
import com.talnelin.waste.model.dao.ReceiveToDrumDao;
import com.talnelin.waste.model.dao.ReceiveToDrumDao_Impl;
import com.talnelin.waste.model.dao.SandiaAuditDao;
import com.talnelin.waste.model.dao.SandiaAuditDao_Impl;
import com.talnelin.waste.model.dao.SandiaAuditVersionDao;
import com.talnelin.waste.model.dao.SandiaAuditVersionDao_Impl;
import com.talnelin.waste.model.dao.SandiaDrumDao;
import com.talnelin.waste.model.dao.SandiaDrumDao_Impl;
import com.talnelin.waste.model.dao.SandiaDrumToManifestDao;
import com.talnelin.waste.model.dao.SandiaDrumToManifestDao_Impl;
import com.talnelin.waste.model.dao.SandiaItemDao;
import com.talnelin.waste.model.dao.SandiaItemDao_Impl;
import com.talnelin.waste.model.dao.SandiaLastSavedDrumDao;
import com.talnelin.waste.model.dao.SandiaLastSavedDrumDao_Impl;
import com.talnelin.waste.model.dao.SandiaProfileDao;
import com.talnelin.waste.model.dao.SandiaProfileDao_Impl;
import com.talnelin.waste.model.dao.SandiaSiteDao;
import com.talnelin.waste.model.dao.SandiaSiteDao_Impl;
import com.talnelin.waste.model.dao.SandiaUploadDrumDao;
import com.talnelin.waste.model.dao.SandiaUploadDrumDao_Impl;
import com.talnelin.waste.model.dao.SandiaUploadItemDao;
import com.talnelin.waste.model.dao.SandiaUploadItemDao_Impl;
import com.talnelin.waste.model.dao.ShipTagDao;
import com.talnelin.waste.model.dao.ShipTagDao_Impl;
import com.talnelin.waste.model.dao.SmartTransferDao;
import com.talnelin.waste.model.dao.SmartTransferDao_Impl;
import com.talnelin.waste.model.dao.SscDao;
import com.talnelin.waste.model.dao.SscDao_Impl;
import com.talnelin.waste.model.dao.StateDao;
import com.talnelin.waste.model.dao.StateDao_Impl;
import com.talnelin.waste.model.dao.StreamDao;
import com.talnelin.waste.model.dao.StreamDao_Impl;
import com.talnelin.waste.model.dao.TankDao;
import com.talnelin.waste.model.dao.TankDao_Impl;
import com.talnelin.waste.model.dao.TransporterDao;
import com.talnelin.waste.model.dao.TransporterDao_Impl;
import com.talnelin.waste.model.dao.TypeDao;
import com.talnelin.waste.model.dao.TypeDao_Impl;
import com.talnelin.waste.model.dao.UnitDao;
import com.talnelin.waste.model.dao.UnitDao_Impl;
import com.talnelin.waste.model.dao.UploadDrumDao;
import com.talnelin.waste.model.dao.UploadDrumDao_Impl;
import com.talnelin.waste.model.dao.UploadItemDao;
import com.talnelin.waste.model.dao.UploadItemDao_Impl;
import com.talnelin.waste.model.dao.WODefaultAccumDao;
import com.talnelin.waste.model.dao.WODefaultAccumDao_Impl;
import com.talnelin.waste.model.dao.WODrumToManifestDao;
import com.talnelin.waste.model.dao.WODrumToManifestDao_Impl;
import com.talnelin.waste.model.dao.WasteTypeDao;
import com.talnelin.waste.model.dao.WasteTypeDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class. It holds one DAO instance per DAO type, created lazily, and it can
 * empty every table at once.
 *
 * Room's concrete database for AppRoomDatabase. It owns the schema at version 8: 66 entity tables
 * plus Room's own room_master_table. The same table list appears three times, in createAllTables,
 * dropAllTables and onValidateSchema, and in the same order. All three must change together.
 * Otherwise a fresh install, a destructive migration and the open-time check will disagree about
 * what the file should contain.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  // Null until clientDao() first runs, then fixed for the life of this object. Nothing in this
  // class ever sets it back to null, so the same instance is handed out even after clearAllTables
  // empties the tables or a destructive migration rebuilds them. volatile lets the accessor's
  // unlocked first read see a fully built object once another thread has stored it; without it
  // that read could observe the reference before the constructor's writes.
  private volatile ClientDao _clientDao;

  private volatile BuildingDao _buildingDao;

  private volatile LocationDao _locationDao;

  private volatile DrumDao _drumDao;

  private volatile DrumSizeDao _drumSizeDao;

  private volatile ManifestDao _manifestDao;

  private volatile ProfileDao _profileDao;

  private volatile StreamDao _streamDao;

  private volatile AccumDao _accumDao;

  private volatile TankDao _tankDao;

  private volatile OperatorDao _operatorDao;

  private volatile EpaDao _epaDao;

  private volatile CasDao _casDao;

  private volatile EmployeeDao _employeeDao;

  private volatile UnitDao _unitDao;

  private volatile TypeDao _typeDao;

  private volatile ClassificationDao _classificationDao;

  private volatile StateDao _stateDao;

  private volatile ChemicalDao _chemicalDao;

  private volatile ItemDao _itemDao;

  private volatile UploadDrumDao _uploadDrumDao;

  private volatile UploadItemDao _uploadItemDao;

  private volatile ItemToDrumDao _itemToDrumDao;

  private volatile ItemToAccumDao _itemToAccumDao;

  // Filled by belriDorDao(). BelriDor is the entity that onValidateSchema checks against the
  // drum_to_tank table, so a search for drum_to_tank will not turn up this field, its interface or
  // its accessor by name.
  private volatile BelriDorDao _belriDorDao;

  private volatile DrumToAccumDao _drumToAccumDao;

  private volatile DrumToManifestDao _drumToManifestDao;

  private volatile DrumToDrumDao _drumToDrumDao;

  private volatile BolDao _bolDao;

  private volatile DrumToBolDao _drumToBolDao;

  private volatile MarkerDao _markerDao;

  private volatile BuildingInfoDao _buildingInfoDao;

  private volatile PreassignedDrumDao _preassignedDrumDao;

  private volatile DistanceDao _distanceDao;

  private volatile AssignDrumToManifestDao _assignDrumToManifestDao;

  private volatile FacilityDao _facilityDao;

  private volatile ReceiveToDrumDao _receiveToDrumDao;

  private volatile DrumDeliveryDao _drumDeliveryDao;

  private volatile DrumToLocationDao _drumToLocationDao;

  private volatile ManifestToTankDao _manifestToTankDao;

  private volatile ManifestItemDao _manifestItemDao;

  private volatile ManifestDrumDao _manifestDrumDao;

  private volatile TransporterDao _transporterDao;

  private volatile SmartTransferDao _smartTransferDao;

  // Filled by drumToManifestWODao(), whose words run in a different order from this field and its
  // WODrumToManifestDao type. The table with the closest name is drum_to_manifest_wo, keyed by
  // fullId.
  private volatile WODrumToManifestDao _wODrumToManifestDao;

  private volatile WODefaultAccumDao _wODefaultAccumDao;

  private volatile ShipTagDao _shipTagDao;

  private volatile SandiaDrumToManifestDao _sandiaDrumToManifestDao;

  private volatile SandiaItemDao _sandiaItemDao;

  private volatile SandiaUploadItemDao _sandiaUploadItemDao;

  private volatile SandiaDrumDao _sandiaDrumDao;

  private volatile SandiaUploadDrumDao _sandiaUploadDrumDao;

  private volatile SandiaProfileDao _sandiaProfileDao;

  private volatile SandiaSiteDao _sandiaSiteDao;

  private volatile WasteTypeDao _wasteTypeDao;

  private volatile PackTypeDao _packTypeDao;

  private volatile SscDao _sscDao;

  private volatile HmtDao _hmtDao;

  // Filled by dotSpecDao(), spelled with a capital S. This field and the DotspecDao type use a
  // lower-case s, and the table with the nearest name is dot_spec, so a case-sensitive search on
  // any one spelling misses the others.
  private volatile DotspecDao _dotspecDao;

  private volatile ContainerTypeDao _containerTypeDao;

  private volatile HandlingCodesDao _handlingCodesDao;

  private volatile SandiaLastSavedDrumDao _sandiaLastSavedDrumDao;

  private volatile SandiaAuditDao _sandiaAuditDao;

  private volatile SandiaAuditVersionDao _sandiaAuditVersionDao;

  private volatile HistoryDao _historyDao;

  private volatile ManifestStagingDao _manifestStagingDao;

  // No table among the 66 created below is named after this field. Unlike most fields here, it
  // cannot be paired with a table by name, and clearAllTables empties tables without going through
  // it.
  private volatile DeleteDao _deleteDao;

  // The last of the DAO fields, and also without a same-named table. Its interface is put into the
  // converter map between two audit interfaces rather than last. That map is a HashMap, so the
  // position has no effect.
  private volatile DrumItemDao _drumItemDao;

  // Builds the helper Room uses to reach the file. The delegate below carries the schema version
  // and the schema callbacks, RoomOpenHelper adds identity checking and migration handling around
  // it, and the factory from the configuration turns the result into a SupportSQLiteOpenHelper.
  // Room's base class calls this once while the database object is being set up, so the callbacks
  // inside do not run until the file is first opened.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 8 passed to Delegate is the version the file must reach. On an older file Room looks for
    // migrations from the stored version up to 8 and then calls onValidateSchema. It falls back to
    // dropAllTables followed by createAllTables only if the configuration allows destructive
    // migration; otherwise a missing path fails the open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // Runs on a brand-new file, and again after dropAllTables when Room falls back to a
      // destructive migration. Each statement uses IF NOT EXISTS, so a table that is already
      // present is left as it is instead of causing an error. An existing table with other columns
      // therefore survives this step and is left for onValidateSchema to reject.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, so each matching entity field must be non-null on insert or
        // SQLite rejects the row. Six columns (app, clientType, employeeNumber, version, type,
        // confidential) are INTEGER and the other 16 are TEXT. Only id forms the key, so a second
        // row with the same id collides with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `client` (`employeeEmail` TEXT NOT NULL, `location` TEXT NOT NULL, `locationId` TEXT NOT NULL, `app` INTEGER NOT NULL, `employeeId` TEXT NOT NULL, `buildingId` TEXT NOT NULL, `facility` TEXT NOT NULL, `firstname` TEXT NOT NULL, `clientType` INTEGER NOT NULL, `recordId` TEXT NOT NULL, `employeeNumber` INTEGER NOT NULL, `building` TEXT NOT NULL, `lastname` TEXT NOT NULL, `server` TEXT NOT NULL, `expires` TEXT NOT NULL, `version` INTEGER NOT NULL, `username` TEXT NOT NULL, `facilityId` TEXT NOT NULL, `id` TEXT NOT NULL, `type` INTEGER NOT NULL, `confidential` INTEGER NOT NULL, `emsVersion` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Nine TEXT columns keyed by id. lon and lat are strings here, so any arithmetic on
        // coordinates must parse them first, unlike marker further down, where the same names are
        // REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `building` (`status` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `zip` TEXT NOT NULL, `state` TEXT NOT NULL, `id` TEXT NOT NULL, `lon` TEXT NOT NULL, `lat` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The key is id, not locationId, so two rows may share a locationId as long as their id
        // values differ. buildingId and facilityId are plain TEXT with no foreign key to building
        // or facility, so SQLite does not check that they point anywhere.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`name` TEXT NOT NULL, `building` TEXT NOT NULL, `facility` TEXT NOT NULL, `facilityId` TEXT NOT NULL, `locationId` TEXT NOT NULL, `id` TEXT NOT NULL, `lon` TEXT NOT NULL, `lat` TEXT NOT NULL, `buildingId` TEXT NOT NULL, `room` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by drumId. Every column, quantity included, is TEXT, so a SUM or a numeric ORDER
        // BY on quantity relies on SQLite converting the strings at query time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drum` (`drumId` TEXT NOT NULL, `profile` TEXT NOT NULL, `stream` TEXT NOT NULL, `quantity` TEXT NOT NULL, `unit` TEXT NOT NULL, `accum` TEXT NOT NULL, `manifest` TEXT NOT NULL, `incomingOutgoing` TEXT NOT NULL, `tank` TEXT NOT NULL, `size` TEXT NOT NULL, `type` TEXT NOT NULL, `destination` TEXT NOT NULL, `notes` TEXT NOT NULL, PRIMARY KEY(`drumId`))");
        // The key is the size text itself, so two rows that share a size but differ in code, unit
        // or dotSpec cannot both be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drum_size` (`size` TEXT NOT NULL, `code` TEXT NOT NULL, `type` TEXT NOT NULL, `unit` TEXT NOT NULL, `dotSpec` TEXT NOT NULL, `idHwdicont` TEXT NOT NULL, PRIMARY KEY(`size`))");
        // Keyed by mStDoc. manifestId, mId, mDId and docId are ordinary columns, so any of them
        // may repeat across rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `manifest` (`mStDoc` TEXT NOT NULL, `mId` TEXT NOT NULL, `mDId` TEXT NOT NULL, `docId` TEXT NOT NULL, `mState` TEXT NOT NULL, `facility` TEXT NOT NULL, `status` TEXT NOT NULL, `manifestId` TEXT NOT NULL, `openClosed` TEXT NOT NULL, `incomingOutgoing` TEXT NOT NULL, `bulk` TEXT NOT NULL, `shipTag` TEXT NOT NULL, PRIMARY KEY(`mStDoc`))");
        // Keyed by code, with id as a plain value, so two profiles may carry the same id.
        // incomingOutgoing is free TEXT with no CHECK constraint, so the database accepts any
        // string there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`code` TEXT NOT NULL, `id` TEXT NOT NULL, `description` TEXT NOT NULL, `internal` TEXT NOT NULL, `expires` TEXT NOT NULL, `incomingOutgoing` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // profileId is a plain TEXT column with no foreign key, so a stream row can name a profile
        // id that no profile row carries, and deleting a profile leaves its streams in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stream` (`code` TEXT NOT NULL, `profileId` TEXT NOT NULL, `description` TEXT NOT NULL, `internal` TEXT NOT NULL, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accum` (`id` TEXT NOT NULL, `satellite` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // A one-column table. id is both the whole row and the key, so the table is a set of
        // distinct tank ids, and inserting the same id twice collides.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tank` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by accNumber. The responsible-person columns and costcenter are plain TEXT values
        // that may repeat across accounts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `operator` (`accNumber` TEXT NOT NULL, `accDescription` TEXT NOT NULL, `responsible` TEXT NOT NULL, `respFirst` TEXT NOT NULL, `respNumber1` TEXT NOT NULL, `costcenter` TEXT NOT NULL, PRIMARY KEY(`accNumber`))");
        // Keyed by item. epaId and facilityId are plain values, so the same epaId may appear under
        // many items.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `epa` (`item` TEXT NOT NULL, `subcat` TEXT NOT NULL, `facilityName` TEXT NOT NULL, `facilityId` TEXT NOT NULL, `description` TEXT NOT NULL, `epaId` TEXT NOT NULL, PRIMARY KEY(`item`))");
        // The same three columns as chemical, two statements down, but keyed by cas instead of
        // name. Here one name may appear under many cas values, while chemical stores each name
        // once, so the two tables can hold different pairings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cas` (`name` TEXT NOT NULL, `cas` TEXT NOT NULL, `stream` TEXT NOT NULL, PRIMARY KEY(`cas`))");
        // Keyed by number, stored as TEXT, so an ORDER BY on it sorts as strings: '10' comes
        // before '9'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `employee` (`number` TEXT NOT NULL, `lastName` TEXT NOT NULL, `firstName` TEXT NOT NULL, `recordId` TEXT NOT NULL, `employeeId` TEXT NOT NULL, PRIMARY KEY(`number`))");
        // This and the next three statements each make a one-column list keyed by name. Each name
        // can appear at most once per list, and the four lists are separate, so a name in one says
        // nothing about the others.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `unit` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `type` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `classification` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `state` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chemical` (`name` TEXT NOT NULL, `cas` TEXT NOT NULL, `stream` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // 27 NOT NULL TEXT columns keyed by itemId. idItem and recordId are ordinary columns, not
        // part of the key. lName sits beside separate lastName and firstName columns, and all
        // three are checked on their own in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `item` (`weight` TEXT NOT NULL, `classification` TEXT NOT NULL, `itemId` TEXT NOT NULL, `chemical` TEXT NOT NULL, `cas` TEXT NOT NULL, `type` TEXT NOT NULL, `quantity` TEXT NOT NULL, `unit` TEXT NOT NULL, `account` TEXT NOT NULL, `requestDate` TEXT NOT NULL, `locationId` TEXT NOT NULL, `employeeId` TEXT NOT NULL, `hwRequest` TEXT NOT NULL, `lName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `firstName` TEXT NOT NULL, `number1` TEXT NOT NULL, `profileId` TEXT NOT NULL, `epa` TEXT NOT NULL, `lsg` TEXT NOT NULL, `code1` TEXT NOT NULL, `building` TEXT NOT NULL, `facility` TEXT NOT NULL, `idItem` TEXT NOT NULL, `recordId` TEXT NOT NULL, `buildingId` TEXT NOT NULL, `notes` TEXT NOT NULL, PRIMARY KEY(`itemId`))");
        // quantity is REAL here, though it is TEXT in drum. The entity field behind it must
        // therefore be a floating-point type, and a value taken from drum must be parsed before it
        // is stored here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_drum` (`drumId` TEXT NOT NULL, `profile` TEXT NOT NULL, `stream` TEXT NOT NULL, `quantity` REAL NOT NULL, `unit` TEXT NOT NULL, `accum` TEXT NOT NULL, `manifest` TEXT NOT NULL, `tank` TEXT NOT NULL, `size` TEXT NOT NULL, `type` TEXT NOT NULL, `destination` TEXT NOT NULL, `notes` TEXT NOT NULL, `requestType` TEXT NOT NULL, `location` TEXT NOT NULL, `treatCode` TEXT NOT NULL, PRIMARY KEY(`drumId`))");
        // Also 27 columns keyed by itemId, like item, but the two sets differ. destinationDrum,
        // destinationAccum, isRequest and requestId exist only here, so rows do not copy column
        // for column between item and this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_item` (`itemId` TEXT NOT NULL, `profileCode` TEXT NOT NULL, `profileId` TEXT NOT NULL, `quantity` TEXT NOT NULL, `unit` TEXT NOT NULL, `weight` TEXT NOT NULL, `type` TEXT NOT NULL, `classification` TEXT NOT NULL, `operator` TEXT NOT NULL, `epa` TEXT NOT NULL, `chemical` TEXT NOT NULL, `cas` TEXT NOT NULL, `state` TEXT NOT NULL, `locationId` TEXT NOT NULL, `location` TEXT NOT NULL, `buildingId` TEXT NOT NULL, `building` TEXT NOT NULL, `facility` TEXT NOT NULL, `employeeId` TEXT NOT NULL, `lastName` TEXT NOT NULL, `firstName` TEXT NOT NULL, `isRequest` TEXT NOT NULL, `requestDate` TEXT NOT NULL, `notes` TEXT NOT NULL, `requestId` TEXT NOT NULL, `destinationDrum` TEXT NOT NULL, `destinationAccum` TEXT NOT NULL, PRIMARY KEY(`itemId`))");
        // A link table keyed by a single fullId text rather than by the pair of itemId and drumId.
        // The database does not stop the same pair from appearing twice under two different fullId
        // values; uniqueness of a link rests on how fullId is built.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `item_to_drum` (`itemId` TEXT NOT NULL, `drumId` TEXT NOT NULL, `fullId` TEXT NOT NULL, PRIMARY KEY(`fullId`))");
        // The same three-column shape as item_to_drum, with accum in place of drumId and the same
        // fullId key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `item_to_accum` (`itemId` TEXT NOT NULL, `accum` TEXT NOT NULL, `fullId` TEXT NOT NULL, PRIMARY KEY(`fullId`))");
        // onValidateSchema checks this table under the BelriDor entity, so the table name and the
        // entity name do not match. drumQuantity is TEXT, like the quantity columns in most tables
        // here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drum_to_tank` (`drumId` TEXT NOT NULL, `tank` TEXT NOT NULL, `fullId` TEXT NOT NULL, `drumQuantity` TEXT NOT NULL, PRIMARY KEY(`fullId`))");
        // Adds treatCode to the drum and accum link columns. Like the other link tables it is
        // keyed by fullId alone, not by drumId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drum_to_accum` (`drumId` TEXT NOT NULL, `accum` TEXT NOT NULL, `fullId` TEXT NOT NULL, `treatCode` TEXT NOT NULL, PRIMARY KEY(`fullId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drum_to_manifest` (`drumId` TEXT NOT NULL, `manifest` TEXT NOT NULL, `fullId` TEXT NOT NULL, PRIMARY KEY(`fullId`))");
        // drumId and destinationDrum both hold drum ids, and drumQuantity is TEXT. The pair is not
        // a key; fullId is.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drum_to_drum` (`drumId` TEXT NOT NULL, `destinationDrum` TEXT NOT NULL, `fullId` TEXT NOT NULL, `drumQuantity` TEXT NOT NULL, PRIMARY KEY(`fullId`))");
        // Like tank, a one-column set of distinct ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bol` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Links drum ids to bol ids under a fullId key. There is no foreign key, so a bolId here
        // need not exist in bol.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drum_to_bol` (`drumId` TEXT NOT NULL, `bolId` TEXT NOT NULL, `fullId` TEXT NOT NULL, PRIMARY KEY(`fullId`))");
        // The same nine column names as building, but id is INTEGER and lon and lat are REAL. A
        // row moves from one table to the other only with type conversion, and an id such as 'B12'
        // that fits building's TEXT key has no INTEGER form here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `marker` (`status` TEXT NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `zip` TEXT NOT NULL, `state` TEXT NOT NULL, `id` INTEGER NOT NULL, `lon` REAL NOT NULL, `lat` REAL NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by extId. profileId, accumId and buildingId are INTEGER here, while location, item
        // and several other tables keep a buildingId as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `building_info` (`extId` TEXT NOT NULL, `name` TEXT NOT NULL, `profileId` INTEGER NOT NULL, `accumId` INTEGER NOT NULL, `date` TEXT NOT NULL, `recType` TEXT NOT NULL, `wmdsDesc` TEXT NOT NULL, `buildingId` INTEGER NOT NULL, PRIMARY KEY(`extId`))");
        // Keyed by drumId, so each drum has at most one preassigned profile.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `preassigned_drum` (`drumId` TEXT NOT NULL, `profile` TEXT NOT NULL, PRIMARY KEY(`drumId`))");
        // Keyed by recordId. distance is TEXT, so ORDER BY distance compares strings and puts '10'
        // before '9' unless the query casts it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `distance` (`name` TEXT NOT NULL, `building` TEXT NOT NULL, `facility` TEXT NOT NULL, `recordId` TEXT NOT NULL, `locationId` TEXT NOT NULL, `buildingId` TEXT NOT NULL, `facilityId` TEXT NOT NULL, `lon` TEXT NOT NULL, `lat` TEXT NOT NULL, `distance` TEXT NOT NULL, PRIMARY KEY(`recordId`))");
        // Keyed by drumManifestId, so the same drumId may appear on several rows, each with its
        // own key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `assign_drum_to_manifest` (`drumId` TEXT NOT NULL, `profile` TEXT NOT NULL, `quantity` TEXT NOT NULL, `unit` TEXT NOT NULL, `size` TEXT NOT NULL, `sizeUnit` TEXT NOT NULL, `facility` TEXT NOT NULL, `manifestDoc` TEXT NOT NULL, `manifestItem` TEXT NOT NULL, `drumManifestId` TEXT NOT NULL, PRIMARY KEY(`drumManifestId`))");
        // Keyed by id, with name as a plain value that may repeat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `facility` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by drumId, so a drum can have only one row here. A second insert for the same drum
        // collides with the first, and the result depends on the conflict rule the inserting code
        // uses.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `receive_to_drum` (`drumId` TEXT NOT NULL, `accum` TEXT NOT NULL, `manifestUniform` TEXT NOT NULL, `manifestLine` TEXT NOT NULL, PRIMARY KEY(`drumId`))");
        // Also keyed by drumId: one treatCode per drum.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drum_delivery` (`drumId` TEXT NOT NULL, `treatCode` TEXT NOT NULL, PRIMARY KEY(`drumId`))");
        // Adds location beside accum on the drum link, again keyed by fullId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drum_to_location` (`drumId` TEXT NOT NULL, `accum` TEXT NOT NULL, `location` TEXT NOT NULL, `fullId` TEXT NOT NULL, PRIMARY KEY(`fullId`))");
        // Ten TEXT columns keyed by fullId. percentage, the quantities and the units are all
        // strings, so any math on them needs parsing first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `manifest_to_tank` (`tank` TEXT NOT NULL, `percentage` TEXT NOT NULL, `manifest` TEXT NOT NULL, `manifestLine` TEXT NOT NULL, `manifestQuantity` TEXT NOT NULL, `manifestUnit` TEXT NOT NULL, `tankQuantity` TEXT NOT NULL, `tankUnit` TEXT NOT NULL, `transporter` TEXT NOT NULL, `fullId` TEXT NOT NULL, PRIMARY KEY(`fullId`))");
        // Keyed by manifestItemId. number and sequence are TEXT, so ordering by sequence in SQL
        // follows string order, where '10' precedes '2'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `manifest_item` (`manifestItemId` TEXT NOT NULL, `number` TEXT NOT NULL, `sequence` TEXT NOT NULL, `quantity` TEXT NOT NULL, `unit` TEXT NOT NULL, PRIMARY KEY(`manifestItemId`))");
        // Keyed by drumId, so a drum sits on at most one row here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `manifest_drum` (`drumId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `line` TEXT NOT NULL, `sequence` TEXT NOT NULL, PRIMARY KEY(`drumId`))");
        // Eleven TEXT columns keyed by transporterId, with contact and address details stored as
        // plain strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transporter` (`transporterId` TEXT NOT NULL, `name` TEXT NOT NULL, `epaNo` TEXT NOT NULL, `contact` TEXT NOT NULL, `phone` TEXT NOT NULL, `fax` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `state` TEXT NOT NULL, `country` TEXT NOT NULL, `zip` TEXT NOT NULL, PRIMARY KEY(`transporterId`))");
        // Keyed by itemDrum alone, so each itemDrum value maps to exactly one accum.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `smart_transfer` (`itemDrum` TEXT NOT NULL, `accum` TEXT NOT NULL, PRIMARY KEY(`itemDrum`))");
        // Holds outgoingDrum and incomingDrum as two separate columns, plus a manifest and line,
        // all keyed by fullId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `drum_to_manifest_wo` (`outgoingDrum` TEXT NOT NULL, `incomingDrum` TEXT NOT NULL, `manifest` TEXT NOT NULL, `manifestLine` TEXT NOT NULL, `fullId` TEXT NOT NULL, PRIMARY KEY(`fullId`))");
        // Keyed by employeeId, so it holds at most one default row per employee. isSettingOn is
        // TEXT, so the setting is written and read as a string, not as 0 or 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wo_default_accum` (`isSettingOn` TEXT NOT NULL, `accumId` TEXT NOT NULL, `accumName` TEXT NOT NULL, `facilityName` TEXT NOT NULL, `facilityId` TEXT NOT NULL, `employeeId` TEXT NOT NULL, PRIMARY KEY(`employeeId`))");
        // Keyed by shipTag, so each tag maps to one manifest, while one manifest may appear under
        // many tags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ship_tag` (`shipTag` TEXT NOT NULL, `manifest` TEXT NOT NULL, PRIMARY KEY(`shipTag`))");
        // Links a drum, a manifest and a shipTag under one fullId key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sandia_drum_to_manifest` (`drumId` TEXT NOT NULL, `manifest` TEXT NOT NULL, `shipTag` TEXT NOT NULL, `fullId` TEXT NOT NULL, PRIMARY KEY(`fullId`))");
        // 25 TEXT columns keyed by itemId. quantity, containerCount, drSize and drWeight are all
        // strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sandia_item` (`itemId` TEXT NOT NULL, `quantity` TEXT NOT NULL, `unit` TEXT NOT NULL, `accum` TEXT NOT NULL, `drum` TEXT NOT NULL, `lsg` TEXT NOT NULL, `drId` TEXT NOT NULL, `drLineId` TEXT NOT NULL, `containerCount` TEXT NOT NULL, `drSize` TEXT NOT NULL, `drWeight` TEXT NOT NULL, `hmt` TEXT NOT NULL, `ssc` TEXT NOT NULL, `storageSite` TEXT NOT NULL, `storageArea` TEXT NOT NULL, `storageBuilding` TEXT NOT NULL, `storageRoom` TEXT NOT NULL, `pickupEmployeeId` TEXT NOT NULL, `pickupEmployeeLastName` TEXT NOT NULL, `pickupEmployeeFirstName` TEXT NOT NULL, `wid` TEXT NOT NULL, `widInternal` TEXT NOT NULL, `widDescription` TEXT NOT NULL, `location` TEXT NOT NULL, `packageStatus` TEXT NOT NULL, PRIMARY KEY(`itemId`))");
        // A narrower ten-column table keyed by itemId. pickupEmployee is one column here, while
        // the 25-column table above splits the pickup employee into id, last name and first name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_item_sandia` (`itemId` TEXT NOT NULL, `drumId` TEXT NOT NULL, `accum` TEXT NOT NULL, `quantity` TEXT NOT NULL, `unit` TEXT NOT NULL, `wid` TEXT NOT NULL, `ssc` TEXT NOT NULL, `hmt` TEXT NOT NULL, `packageStatus` TEXT NOT NULL, `pickupEmployee` TEXT NOT NULL, PRIMARY KEY(`itemId`))");
        // The widest table, 28 columns keyed by drumId. containerWeightKg and containerUom are
        // TEXT like every other column in it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sandia_drum` (`drumId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `sscId` TEXT NOT NULL, `ssc` TEXT NOT NULL, `profileDescription` TEXT NOT NULL, `hmtId` TEXT NOT NULL, `hmt` TEXT NOT NULL, `containerType` TEXT NOT NULL, `drumStatus` TEXT NOT NULL, `containerWeightKg` TEXT NOT NULL, `containerUom` TEXT NOT NULL, `storageStartDate` TEXT NOT NULL, `udm` TEXT NOT NULL, `dotSpec` TEXT NOT NULL, `shipTag` TEXT NOT NULL, `msn` TEXT NOT NULL, `manifestDoc` TEXT NOT NULL, `manifestLine` TEXT NOT NULL, `packType` TEXT NOT NULL, `preassignedManifest` TEXT NOT NULL, `accum` TEXT NOT NULL, `notes` TEXT NOT NULL, `containerSize` TEXT NOT NULL, `fullShippingDescription` TEXT NOT NULL, `wasteType` TEXT NOT NULL, `code1` TEXT NOT NULL, `siteMasterCode` TEXT NOT NULL, `siteId` TEXT NOT NULL, PRIMARY KEY(`drumId`))");
        // 22 columns keyed by drumId. A later table repeats exactly these 22 columns and adds its
        // own id key in front.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_sandia_drum` (`drumId` TEXT NOT NULL, `accum` TEXT NOT NULL, `storageDate` TEXT NOT NULL, `site` TEXT NOT NULL, `status` TEXT NOT NULL, `wasteType` TEXT NOT NULL, `drumSize` TEXT NOT NULL, `uom` TEXT NOT NULL, `drumType` TEXT NOT NULL, `weightInKg` TEXT NOT NULL, `packType` TEXT NOT NULL, `udm` TEXT NOT NULL, `profile` TEXT NOT NULL, `ssc` TEXT NOT NULL, `hmt` TEXT NOT NULL, `shipTag` TEXT NOT NULL, `msn` TEXT NOT NULL, `manifestLine` TEXT NOT NULL, `shippingDescription` TEXT NOT NULL, `dotSpec` TEXT NOT NULL, `preassignedManifest` TEXT NOT NULL, `notes` TEXT NOT NULL, PRIMARY KEY(`drumId`))");
        // Keyed by code like profile, but with profileId in place of id and without expires or
        // incomingOutgoing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sandia_profile` (`code` TEXT NOT NULL, `description` TEXT NOT NULL, `internal` TEXT NOT NULL, `profileId` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // Keyed by siteId. defaultSiteFlag is TEXT, so the default site is marked by a string
        // value rather than by a boolean column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sandia_site` (`siteId` TEXT NOT NULL, `siteName` TEXT NOT NULL, `siteDescription` TEXT NOT NULL, `facilityId` TEXT NOT NULL, `defaultSiteFlag` TEXT NOT NULL, `siteMasterCode` TEXT NOT NULL, PRIMARY KEY(`siteId`))");
        // This and the next statement make one-column lists keyed by the value itself, so each
        // waste or pack type is stored once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `waste_type` (`wasteType` TEXT NOT NULL, PRIMARY KEY(`wasteType`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pack_type` (`packType` TEXT NOT NULL, PRIMARY KEY(`packType`))");
        // Keyed by id, with code and name as plain values that may repeat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ssc` (`code` TEXT NOT NULL, `name` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by id. sscId and sscCode hold values that also appear in ssc, but with no foreign
        // key, so the database does not keep them in step.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hmt` (`code` TEXT NOT NULL, `shippingDescription` TEXT NOT NULL, `dot` TEXT NOT NULL, `packingGroup` TEXT NOT NULL, `cerg` TEXT NOT NULL, `psn` TEXT NOT NULL, `id` TEXT NOT NULL, `status` TEXT NOT NULL, `sscId` TEXT NOT NULL, `sscCode` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by dotSpecId, so the dotSpec text itself may appear on several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dot_spec` (`dotSpec` TEXT NOT NULL, `dotBulk` TEXT NOT NULL, `dotType` TEXT NOT NULL, `description` TEXT NOT NULL, `dotSpecId` TEXT NOT NULL, PRIMARY KEY(`dotSpecId`))");
        // Another one-column list keyed by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `container_type` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // Keyed by handlingCodesId; the handlingCodes text itself may repeat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `handling_code` (`handlingCodes` TEXT NOT NULL, `description` TEXT NOT NULL, `handlingCodesId` TEXT NOT NULL, PRIMARY KEY(`handlingCodesId`))");
        // 23 columns: an id key in front of the same 22 columns as the upload drum table above.
        // Because the key is id, the same drumId can appear here on several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sandia_last_saved_drum` (`id` TEXT NOT NULL, `drumId` TEXT NOT NULL, `accum` TEXT NOT NULL, `storageDate` TEXT NOT NULL, `site` TEXT NOT NULL, `status` TEXT NOT NULL, `wasteType` TEXT NOT NULL, `drumSize` TEXT NOT NULL, `uom` TEXT NOT NULL, `drumType` TEXT NOT NULL, `weightInKg` TEXT NOT NULL, `packType` TEXT NOT NULL, `udm` TEXT NOT NULL, `profile` TEXT NOT NULL, `ssc` TEXT NOT NULL, `hmt` TEXT NOT NULL, `shipTag` TEXT NOT NULL, `msn` TEXT NOT NULL, `manifestLine` TEXT NOT NULL, `shippingDescription` TEXT NOT NULL, `dotSpec` TEXT NOT NULL, `preassignedManifest` TEXT NOT NULL, `notes` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Six TEXT columns keyed by fullId. auditDate and session are strings, so date order in
        // SQL is string order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sandia_audit` (`drumItem` TEXT NOT NULL, `accum` TEXT NOT NULL, `session` TEXT NOT NULL, `auditDate` TEXT NOT NULL, `uploadResult` TEXT NOT NULL, `fullId` TEXT NOT NULL, PRIMARY KEY(`fullId`))");
        // Keyed by version, an INTEGER. It is one of three tables with an INTEGER key, alongside
        // marker and history.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sandia_audit_version` (`version` INTEGER NOT NULL, `startTime` TEXT NOT NULL, `serverDate` TEXT NOT NULL, PRIMARY KEY(`version`))");
        // Keyed by an INTEGER id, with a single TEXT column beside it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER NOT NULL, `history` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The last entity table, keyed by fullId. It is also last in dropAllTables, clearAllTables
        // and the tracker list; a new table belongs after it in all of those.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `manifest_staging` (`drum` TEXT NOT NULL, `manifest` TEXT NOT NULL, `shipTag` TEXT NOT NULL, `session` TEXT NOT NULL, `fullId` TEXT NOT NULL, PRIMARY KEY(`fullId`))");
        // Room's own bookkeeping table, created last. It is not named in dropAllTables,
        // clearAllTables or the tracker list, so its row survives a destructive migration and a
        // clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps the table at a single row, so rerunning this
        // after dropAllTables overwrites instead of adding. The hash written here is the same
        // string passed to RoomOpenHelper below. Room compares the stored value with it on every
        // open, so the two must always change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8dcbaa900cfbad8a5ba802c1a654d5f1')");
      }

      // Called when Room has no migration path and destructive fallback is allowed. It drops each
      // of the 66 entity tables, after which Room runs createAllTables again, so every row is
      // lost. IF EXISTS lets it run on a file where some tables were never created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `client`");
        _db.execSQL("DROP TABLE IF EXISTS `building`");
        _db.execSQL("DROP TABLE IF EXISTS `location`");
        _db.execSQL("DROP TABLE IF EXISTS `drum`");
        _db.execSQL("DROP TABLE IF EXISTS `drum_size`");
        _db.execSQL("DROP TABLE IF EXISTS `manifest`");
        _db.execSQL("DROP TABLE IF EXISTS `profile`");
        _db.execSQL("DROP TABLE IF EXISTS `stream`");
        _db.execSQL("DROP TABLE IF EXISTS `accum`");
        _db.execSQL("DROP TABLE IF EXISTS `tank`");
        _db.execSQL("DROP TABLE IF EXISTS `operator`");
        _db.execSQL("DROP TABLE IF EXISTS `epa`");
        _db.execSQL("DROP TABLE IF EXISTS `cas`");
        _db.execSQL("DROP TABLE IF EXISTS `employee`");
        _db.execSQL("DROP TABLE IF EXISTS `unit`");
        _db.execSQL("DROP TABLE IF EXISTS `type`");
        _db.execSQL("DROP TABLE IF EXISTS `classification`");
        _db.execSQL("DROP TABLE IF EXISTS `state`");
        _db.execSQL("DROP TABLE IF EXISTS `chemical`");
        _db.execSQL("DROP TABLE IF EXISTS `item`");
        _db.execSQL("DROP TABLE IF EXISTS `upload_drum`");
        _db.execSQL("DROP TABLE IF EXISTS `upload_item`");
        _db.execSQL("DROP TABLE IF EXISTS `item_to_drum`");
        _db.execSQL("DROP TABLE IF EXISTS `item_to_accum`");
        _db.execSQL("DROP TABLE IF EXISTS `drum_to_tank`");
        _db.execSQL("DROP TABLE IF EXISTS `drum_to_accum`");
        _db.execSQL("DROP TABLE IF EXISTS `drum_to_manifest`");
        _db.execSQL("DROP TABLE IF EXISTS `drum_to_drum`");
        _db.execSQL("DROP TABLE IF EXISTS `bol`");
        _db.execSQL("DROP TABLE IF EXISTS `drum_to_bol`");
        _db.execSQL("DROP TABLE IF EXISTS `marker`");
        _db.execSQL("DROP TABLE IF EXISTS `building_info`");
        _db.execSQL("DROP TABLE IF EXISTS `preassigned_drum`");
        _db.execSQL("DROP TABLE IF EXISTS `distance`");
        _db.execSQL("DROP TABLE IF EXISTS `assign_drum_to_manifest`");
        _db.execSQL("DROP TABLE IF EXISTS `facility`");
        _db.execSQL("DROP TABLE IF EXISTS `receive_to_drum`");
        _db.execSQL("DROP TABLE IF EXISTS `drum_delivery`");
        _db.execSQL("DROP TABLE IF EXISTS `drum_to_location`");
        _db.execSQL("DROP TABLE IF EXISTS `manifest_to_tank`");
        _db.execSQL("DROP TABLE IF EXISTS `manifest_item`");
        _db.execSQL("DROP TABLE IF EXISTS `manifest_drum`");
        _db.execSQL("DROP TABLE IF EXISTS `transporter`");
        _db.execSQL("DROP TABLE IF EXISTS `smart_transfer`");
        _db.execSQL("DROP TABLE IF EXISTS `drum_to_manifest_wo`");
        _db.execSQL("DROP TABLE IF EXISTS `wo_default_accum`");
        _db.execSQL("DROP TABLE IF EXISTS `ship_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `sandia_drum_to_manifest`");
        _db.execSQL("DROP TABLE IF EXISTS `sandia_item`");
        _db.execSQL("DROP TABLE IF EXISTS `upload_item_sandia`");
        _db.execSQL("DROP TABLE IF EXISTS `sandia_drum`");
        _db.execSQL("DROP TABLE IF EXISTS `upload_sandia_drum`");
        _db.execSQL("DROP TABLE IF EXISTS `sandia_profile`");
        _db.execSQL("DROP TABLE IF EXISTS `sandia_site`");
        _db.execSQL("DROP TABLE IF EXISTS `waste_type`");
        _db.execSQL("DROP TABLE IF EXISTS `pack_type`");
        _db.execSQL("DROP TABLE IF EXISTS `ssc`");
        _db.execSQL("DROP TABLE IF EXISTS `hmt`");
        _db.execSQL("DROP TABLE IF EXISTS `dot_spec`");
        _db.execSQL("DROP TABLE IF EXISTS `container_type`");
        _db.execSQL("DROP TABLE IF EXISTS `handling_code`");
        _db.execSQL("DROP TABLE IF EXISTS `sandia_last_saved_drum`");
        _db.execSQL("DROP TABLE IF EXISTS `sandia_audit`");
        _db.execSQL("DROP TABLE IF EXISTS `sandia_audit_version`");
        _db.execSQL("DROP TABLE IF EXISTS `history`");
        _db.execSQL("DROP TABLE IF EXISTS `manifest_staging`");
        // mCallbacks holds the RoomDatabase.Callback objects given to the builder and is null when
        // none were added, hence the check. Each callback's onDestructiveMigration runs only after
        // every table has been dropped, with the same handle.
        if (mCallbacks != null) {
          // The size is read once before the loop, and callbacks run in the order they were added.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once when the file is first created, after createAllTables and after the identity row
      // is written. Callbacks that seed data can therefore rely on every table existing. The null
      // check matches the one in dropAllTables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after the identity check passes. mDatabase must be set before
      // internalInitInvalidationTracker, which prepares the change tracker's state on this handle.
      // User callbacks run last, so they see a database whose change tracking is already set up.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before Room applies migrations from an older version. DBUtil.dropFtsSyncTriggers
      // removes the triggers Room uses to keep full-text tables in sync, so migration statements
      // can alter tables without firing them. The shadow-table map in createInvalidationTracker is
      // empty, so the schema declares no full-text tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Called after migrations, and when Room opens a file that already holds tables it did not
      // create, to compare each table on disk with the shape the entities expect. The blocks run
      // in createAllTables order and return at the first mismatch, so a failure report names one
      // table even when several are wrong. Room turns a false result into an exception that stops
      // the open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's capacity is the column count, 22 for client. Each Column gives the name, the
        // declared type, NOT NULL (true for every column in this schema), the position in the
        // primary key, no default value, and the entity as its source. All of these must agree
        // with the CREATE statement or the table fails the check.
        final HashMap<String, TableInfo.Column> _columnsClient = new HashMap<String, TableInfo.Column>(22);
        _columnsClient.put("employeeEmail", new TableInfo.Column("employeeEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("locationId", new TableInfo.Column("locationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // INTEGER here must agree with app's INTEGER in createAllTables. Changing the entity field
        // to a String would change both, and an existing file would then need a migration to pass
        // this check.
        _columnsClient.put("app", new TableInfo.Column("app", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("employeeId", new TableInfo.Column("employeeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("buildingId", new TableInfo.Column("buildingId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("facility", new TableInfo.Column("facility", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("firstname", new TableInfo.Column("firstname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("clientType", new TableInfo.Column("clientType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("recordId", new TableInfo.Column("recordId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("employeeNumber", new TableInfo.Column("employeeNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("building", new TableInfo.Column("building", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("lastname", new TableInfo.Column("lastname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("server", new TableInfo.Column("server", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("expires", new TableInfo.Column("expires", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id carries key position 1 and every other column 0, mirroring PRIMARY KEY(`id`) in the
        // CREATE statement. A different key position alone is enough to fail the check.
        _columnsClient.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("confidential", new TableInfo.Column("confidential", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("emsVersion", new TableInfo.Column("emsVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets, since the entities declare neither. A foreign key or
        // index added to an entity must appear in createAllTables and in these sets, or the two
        // descriptions disagree.
        final HashSet<TableInfo.ForeignKey> _foreignKeysClient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClient = new TableInfo("client", _columnsClient, _foreignKeysClient, _indicesClient);
        // TableInfo.read asks SQLite for the table's columns, keys and indices as they are on
        // disk. For a table that does not exist it comes back with no columns, so the comparison
        // below fails instead of throwing.
        final TableInfo _existingClient = TableInfo.read(_db, "client");
        // equals compares the name, the column map, the foreign keys and the indices. Because the
        // columns sit in a map, their order in the CREATE statement does not matter, only each
        // column's type, nullability and key position.
        if (!_infoClient.equals(_existingClient)) {
          // The message names the table and its entity and prints both shapes. It is what appears
          // in the exception when an upgrade leaves this table in another shape.
          return new RoomOpenHelper.ValidationResult(false, "client(com.talnelin.waste.model.entity.Client).\n"
                  + " Expected:\n" + _infoClient + "\n"
                  + " Found:\n" + _existingClient);
        }
        // Capacity 9 for building's nine columns. The key again sits on id, not on status, the
        // first column.
        final HashMap<String, TableInfo.Column> _columnsBuilding = new HashMap<String, TableInfo.Column>(9);
        _columnsBuilding.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuilding.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuilding.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuilding.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuilding.put("zip", new TableInfo.Column("zip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuilding.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuilding.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuilding.put("lon", new TableInfo.Column("lon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuilding.put("lat", new TableInfo.Column("lat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuilding = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBuilding = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBuilding = new TableInfo("building", _columnsBuilding, _foreignKeysBuilding, _indicesBuilding);
        final TableInfo _existingBuilding = TableInfo.read(_db, "building");
        if (!_infoBuilding.equals(_existingBuilding)) {
          return new RoomOpenHelper.ValidationResult(false, "building(com.talnelin.waste.model.entity.Building).\n"
                  + " Expected:\n" + _infoBuilding + "\n"
                  + " Found:\n" + _existingBuilding);
        }
        // Ten entries. Only id has key position 1, so locationId is checked as an ordinary column.
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(10);
        _columnsLocation.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("building", new TableInfo.Column("building", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("facility", new TableInfo.Column("facility", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("locationId", new TableInfo.Column("locationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("lon", new TableInfo.Column("lon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("lat", new TableInfo.Column("lat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("buildingId", new TableInfo.Column("buildingId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("room", new TableInfo.Column("room", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final TableInfo _existingLocation = TableInfo.read(_db, "location");
        if (!_infoLocation.equals(_existingLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "location(com.talnelin.waste.model.entity.Location).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        // Thirteen entries, with drumId at key position 1 and quantity expected as TEXT.
        final HashMap<String, TableInfo.Column> _columnsDrum = new HashMap<String, TableInfo.Column>(13);
        _columnsDrum.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrum.put("profile", new TableInfo.Column("profile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrum.put("stream", new TableInfo.Column("stream", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrum.put("quantity", new TableInfo.Column("quantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrum.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrum.put("accum", new TableInfo.Column("accum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrum.put("manifest", new TableInfo.Column("manifest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrum.put("incomingOutgoing", new TableInfo.Column("incomingOutgoing", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrum.put("tank", new TableInfo.Column("tank", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrum.put("size", new TableInfo.Column("size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrum.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrum.put("destination", new TableInfo.Column("destination", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrum.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrum = new TableInfo("drum", _columnsDrum, _foreignKeysDrum, _indicesDrum);
        final TableInfo _existingDrum = TableInfo.read(_db, "drum");
        if (!_infoDrum.equals(_existingDrum)) {
          return new RoomOpenHelper.ValidationResult(false, "drum(com.talnelin.waste.model.entity.Drum).\n"
                  + " Expected:\n" + _infoDrum + "\n"
                  + " Found:\n" + _existingDrum);
        }
        // Six entries. size is both the first column and the key.
        final HashMap<String, TableInfo.Column> _columnsDrumSize = new HashMap<String, TableInfo.Column>(6);
        _columnsDrumSize.put("size", new TableInfo.Column("size", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumSize.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumSize.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumSize.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumSize.put("dotSpec", new TableInfo.Column("dotSpec", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumSize.put("idHwdicont", new TableInfo.Column("idHwdicont", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrumSize = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrumSize = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrumSize = new TableInfo("drum_size", _columnsDrumSize, _foreignKeysDrumSize, _indicesDrumSize);
        final TableInfo _existingDrumSize = TableInfo.read(_db, "drum_size");
        if (!_infoDrumSize.equals(_existingDrumSize)) {
          return new RoomOpenHelper.ValidationResult(false, "drum_size(com.talnelin.waste.model.entity.DrumSize).\n"
                  + " Expected:\n" + _infoDrumSize + "\n"
                  + " Found:\n" + _existingDrumSize);
        }
        // Twelve entries keyed on mStDoc. The other identifier-like columns are all at key
        // position 0.
        final HashMap<String, TableInfo.Column> _columnsManifest = new HashMap<String, TableInfo.Column>(12);
        _columnsManifest.put("mStDoc", new TableInfo.Column("mStDoc", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifest.put("mId", new TableInfo.Column("mId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifest.put("mDId", new TableInfo.Column("mDId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifest.put("docId", new TableInfo.Column("docId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifest.put("mState", new TableInfo.Column("mState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifest.put("facility", new TableInfo.Column("facility", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifest.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifest.put("manifestId", new TableInfo.Column("manifestId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifest.put("openClosed", new TableInfo.Column("openClosed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifest.put("incomingOutgoing", new TableInfo.Column("incomingOutgoing", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifest.put("bulk", new TableInfo.Column("bulk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifest.put("shipTag", new TableInfo.Column("shipTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysManifest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesManifest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoManifest = new TableInfo("manifest", _columnsManifest, _foreignKeysManifest, _indicesManifest);
        final TableInfo _existingManifest = TableInfo.read(_db, "manifest");
        if (!_infoManifest.equals(_existingManifest)) {
          return new RoomOpenHelper.ValidationResult(false, "manifest(com.talnelin.waste.model.entity.Manifest).\n"
                  + " Expected:\n" + _infoManifest + "\n"
                  + " Found:\n" + _existingManifest);
        }
        // Six entries. code holds key position 1, and id is checked as an ordinary TEXT column.
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(6);
        _columnsProfile.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("internal", new TableInfo.Column("internal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("expires", new TableInfo.Column("expires", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("incomingOutgoing", new TableInfo.Column("incomingOutgoing", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final TableInfo _existingProfile = TableInfo.read(_db, "profile");
        if (!_infoProfile.equals(_existingProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "profile(com.talnelin.waste.model.entity.Profile).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        // Four entries keyed on code.
        final HashMap<String, TableInfo.Column> _columnsStream = new HashMap<String, TableInfo.Column>(4);
        _columnsStream.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStream.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStream.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStream.put("internal", new TableInfo.Column("internal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStream = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStream = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStream = new TableInfo("stream", _columnsStream, _foreignKeysStream, _indicesStream);
        final TableInfo _existingStream = TableInfo.read(_db, "stream");
        if (!_infoStream.equals(_existingStream)) {
          return new RoomOpenHelper.ValidationResult(false, "stream(com.talnelin.waste.model.entity.Stream).\n"
                  + " Expected:\n" + _infoStream + "\n"
                  + " Found:\n" + _existingStream);
        }
        // Two entries keyed on id.
        final HashMap<String, TableInfo.Column> _columnsAccum = new HashMap<String, TableInfo.Column>(2);
        _columnsAccum.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccum.put("satellite", new TableInfo.Column("satellite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccum = new TableInfo("accum", _columnsAccum, _foreignKeysAccum, _indicesAccum);
        final TableInfo _existingAccum = TableInfo.read(_db, "accum");
        if (!_infoAccum.equals(_existingAccum)) {
          return new RoomOpenHelper.ValidationResult(false, "accum(com.talnelin.waste.model.entity.Accum).\n"
                  + " Expected:\n" + _infoAccum + "\n"
                  + " Found:\n" + _existingAccum);
        }
        // A single entry at key position 1, so a file where tank had gained a second column would
        // fail here.
        final HashMap<String, TableInfo.Column> _columnsTank = new HashMap<String, TableInfo.Column>(1);
        _columnsTank.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTank = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTank = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTank = new TableInfo("tank", _columnsTank, _foreignKeysTank, _indicesTank);
        final TableInfo _existingTank = TableInfo.read(_db, "tank");
        if (!_infoTank.equals(_existingTank)) {
          return new RoomOpenHelper.ValidationResult(false, "tank(com.talnelin.waste.model.entity.Tank).\n"
                  + " Expected:\n" + _infoTank + "\n"
                  + " Found:\n" + _existingTank);
        }
        // Six entries keyed on accNumber.
        final HashMap<String, TableInfo.Column> _columnsOperator = new HashMap<String, TableInfo.Column>(6);
        _columnsOperator.put("accNumber", new TableInfo.Column("accNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperator.put("accDescription", new TableInfo.Column("accDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperator.put("responsible", new TableInfo.Column("responsible", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperator.put("respFirst", new TableInfo.Column("respFirst", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperator.put("respNumber1", new TableInfo.Column("respNumber1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOperator.put("costcenter", new TableInfo.Column("costcenter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOperator = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOperator = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOperator = new TableInfo("operator", _columnsOperator, _foreignKeysOperator, _indicesOperator);
        final TableInfo _existingOperator = TableInfo.read(_db, "operator");
        if (!_infoOperator.equals(_existingOperator)) {
          return new RoomOpenHelper.ValidationResult(false, "operator(com.talnelin.waste.model.entity.Operator).\n"
                  + " Expected:\n" + _infoOperator + "\n"
                  + " Found:\n" + _existingOperator);
        }
        // Six entries keyed on item.
        final HashMap<String, TableInfo.Column> _columnsEpa = new HashMap<String, TableInfo.Column>(6);
        _columnsEpa.put("item", new TableInfo.Column("item", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpa.put("subcat", new TableInfo.Column("subcat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpa.put("facilityName", new TableInfo.Column("facilityName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpa.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpa.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpa.put("epaId", new TableInfo.Column("epaId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpa = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpa = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpa = new TableInfo("epa", _columnsEpa, _foreignKeysEpa, _indicesEpa);
        final TableInfo _existingEpa = TableInfo.read(_db, "epa");
        if (!_infoEpa.equals(_existingEpa)) {
          return new RoomOpenHelper.ValidationResult(false, "epa(com.talnelin.waste.model.entity.Epa).\n"
                  + " Expected:\n" + _infoEpa + "\n"
                  + " Found:\n" + _existingEpa);
        }
        // Three entries. Key position 1 sits on cas, the second column, showing that the position
        // number, not the order of the put calls, marks the key.
        final HashMap<String, TableInfo.Column> _columnsCas = new HashMap<String, TableInfo.Column>(3);
        _columnsCas.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCas.put("cas", new TableInfo.Column("cas", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCas.put("stream", new TableInfo.Column("stream", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCas = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCas = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCas = new TableInfo("cas", _columnsCas, _foreignKeysCas, _indicesCas);
        final TableInfo _existingCas = TableInfo.read(_db, "cas");
        if (!_infoCas.equals(_existingCas)) {
          return new RoomOpenHelper.ValidationResult(false, "cas(com.talnelin.waste.model.entity.Cas).\n"
                  + " Expected:\n" + _infoCas + "\n"
                  + " Found:\n" + _existingCas);
        }
        // Five entries keyed on number, checked as TEXT.
        final HashMap<String, TableInfo.Column> _columnsEmployee = new HashMap<String, TableInfo.Column>(5);
        _columnsEmployee.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("recordId", new TableInfo.Column("recordId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployee.put("employeeId", new TableInfo.Column("employeeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmployee = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmployee = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmployee = new TableInfo("employee", _columnsEmployee, _foreignKeysEmployee, _indicesEmployee);
        final TableInfo _existingEmployee = TableInfo.read(_db, "employee");
        if (!_infoEmployee.equals(_existingEmployee)) {
          return new RoomOpenHelper.ValidationResult(false, "employee(com.talnelin.waste.model.entity.Employee).\n"
                  + " Expected:\n" + _infoEmployee + "\n"
                  + " Found:\n" + _existingEmployee);
        }
        // One entry. This block and the three after it check the single-column name lists.
        final HashMap<String, TableInfo.Column> _columnsUnit = new HashMap<String, TableInfo.Column>(1);
        _columnsUnit.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnit = new TableInfo("unit", _columnsUnit, _foreignKeysUnit, _indicesUnit);
        final TableInfo _existingUnit = TableInfo.read(_db, "unit");
        if (!_infoUnit.equals(_existingUnit)) {
          return new RoomOpenHelper.ValidationResult(false, "unit(com.talnelin.waste.model.entity.Unit).\n"
                  + " Expected:\n" + _infoUnit + "\n"
                  + " Found:\n" + _existingUnit);
        }
        final HashMap<String, TableInfo.Column> _columnsType = new HashMap<String, TableInfo.Column>(1);
        _columnsType.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoType = new TableInfo("type", _columnsType, _foreignKeysType, _indicesType);
        final TableInfo _existingType = TableInfo.read(_db, "type");
        if (!_infoType.equals(_existingType)) {
          return new RoomOpenHelper.ValidationResult(false, "type(com.talnelin.waste.model.entity.Type).\n"
                  + " Expected:\n" + _infoType + "\n"
                  + " Found:\n" + _existingType);
        }
        final HashMap<String, TableInfo.Column> _columnsClassification = new HashMap<String, TableInfo.Column>(1);
        _columnsClassification.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassification = new TableInfo("classification", _columnsClassification, _foreignKeysClassification, _indicesClassification);
        final TableInfo _existingClassification = TableInfo.read(_db, "classification");
        if (!_infoClassification.equals(_existingClassification)) {
          return new RoomOpenHelper.ValidationResult(false, "classification(com.talnelin.waste.model.entity.Classification).\n"
                  + " Expected:\n" + _infoClassification + "\n"
                  + " Found:\n" + _existingClassification);
        }
        final HashMap<String, TableInfo.Column> _columnsState = new HashMap<String, TableInfo.Column>(1);
        _columnsState.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoState = new TableInfo("state", _columnsState, _foreignKeysState, _indicesState);
        final TableInfo _existingState = TableInfo.read(_db, "state");
        if (!_infoState.equals(_existingState)) {
          return new RoomOpenHelper.ValidationResult(false, "state(com.talnelin.waste.model.entity.State).\n"
                  + " Expected:\n" + _infoState + "\n"
                  + " Found:\n" + _existingState);
        }
        // Three entries. Here name holds the key and cas is plain, the reverse of the cas block
        // above.
        final HashMap<String, TableInfo.Column> _columnsChemical = new HashMap<String, TableInfo.Column>(3);
        _columnsChemical.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChemical.put("cas", new TableInfo.Column("cas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChemical.put("stream", new TableInfo.Column("stream", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChemical = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChemical = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChemical = new TableInfo("chemical", _columnsChemical, _foreignKeysChemical, _indicesChemical);
        final TableInfo _existingChemical = TableInfo.read(_db, "chemical");
        if (!_infoChemical.equals(_existingChemical)) {
          return new RoomOpenHelper.ValidationResult(false, "chemical(com.talnelin.waste.model.entity.Chemical).\n"
                  + " Expected:\n" + _infoChemical + "\n"
                  + " Found:\n" + _existingChemical);
        }
        // 27 entries, matching item's 27 columns, with itemId as the key.
        final HashMap<String, TableInfo.Column> _columnsItem = new HashMap<String, TableInfo.Column>(27);
        _columnsItem.put("weight", new TableInfo.Column("weight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("classification", new TableInfo.Column("classification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("chemical", new TableInfo.Column("chemical", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("cas", new TableInfo.Column("cas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("quantity", new TableInfo.Column("quantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("requestDate", new TableInfo.Column("requestDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("locationId", new TableInfo.Column("locationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("employeeId", new TableInfo.Column("employeeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("hwRequest", new TableInfo.Column("hwRequest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("lName", new TableInfo.Column("lName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("number1", new TableInfo.Column("number1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("epa", new TableInfo.Column("epa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("lsg", new TableInfo.Column("lsg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("code1", new TableInfo.Column("code1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("building", new TableInfo.Column("building", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("facility", new TableInfo.Column("facility", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("idItem", new TableInfo.Column("idItem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("recordId", new TableInfo.Column("recordId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("buildingId", new TableInfo.Column("buildingId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItem = new TableInfo("item", _columnsItem, _foreignKeysItem, _indicesItem);
        final TableInfo _existingItem = TableInfo.read(_db, "item");
        if (!_infoItem.equals(_existingItem)) {
          return new RoomOpenHelper.ValidationResult(false, "item(com.talnelin.waste.model.entity.Item).\n"
                  + " Expected:\n" + _infoItem + "\n"
                  + " Found:\n" + _existingItem);
        }
        // Fifteen entries. The REAL type expected for quantity is what the file must show, so a
        // file where quantity was stored as TEXT fails here.
        final HashMap<String, TableInfo.Column> _columnsUploadDrum = new HashMap<String, TableInfo.Column>(15);
        _columnsUploadDrum.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDrum.put("profile", new TableInfo.Column("profile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDrum.put("stream", new TableInfo.Column("stream", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDrum.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDrum.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDrum.put("accum", new TableInfo.Column("accum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDrum.put("manifest", new TableInfo.Column("manifest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDrum.put("tank", new TableInfo.Column("tank", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDrum.put("size", new TableInfo.Column("size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDrum.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDrum.put("destination", new TableInfo.Column("destination", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDrum.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDrum.put("requestType", new TableInfo.Column("requestType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDrum.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadDrum.put("treatCode", new TableInfo.Column("treatCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadDrum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadDrum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadDrum = new TableInfo("upload_drum", _columnsUploadDrum, _foreignKeysUploadDrum, _indicesUploadDrum);
        final TableInfo _existingUploadDrum = TableInfo.read(_db, "upload_drum");
        if (!_infoUploadDrum.equals(_existingUploadDrum)) {
          return new RoomOpenHelper.ValidationResult(false, "upload_drum(com.talnelin.waste.model.entity.UploadDrum).\n"
                  + " Expected:\n" + _infoUploadDrum + "\n"
                  + " Found:\n" + _existingUploadDrum);
        }
        // 27 entries keyed on itemId, the same count as item but a different set of names.
        final HashMap<String, TableInfo.Column> _columnsUploadItem = new HashMap<String, TableInfo.Column>(27);
        _columnsUploadItem.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("profileCode", new TableInfo.Column("profileCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("quantity", new TableInfo.Column("quantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("weight", new TableInfo.Column("weight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("classification", new TableInfo.Column("classification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("operator", new TableInfo.Column("operator", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("epa", new TableInfo.Column("epa", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("chemical", new TableInfo.Column("chemical", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("cas", new TableInfo.Column("cas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("locationId", new TableInfo.Column("locationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("buildingId", new TableInfo.Column("buildingId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("building", new TableInfo.Column("building", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("facility", new TableInfo.Column("facility", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("employeeId", new TableInfo.Column("employeeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("isRequest", new TableInfo.Column("isRequest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("requestDate", new TableInfo.Column("requestDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("requestId", new TableInfo.Column("requestId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("destinationDrum", new TableInfo.Column("destinationDrum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItem.put("destinationAccum", new TableInfo.Column("destinationAccum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadItem = new TableInfo("upload_item", _columnsUploadItem, _foreignKeysUploadItem, _indicesUploadItem);
        final TableInfo _existingUploadItem = TableInfo.read(_db, "upload_item");
        if (!_infoUploadItem.equals(_existingUploadItem)) {
          return new RoomOpenHelper.ValidationResult(false, "upload_item(com.talnelin.waste.model.entity.UploadItem).\n"
                  + " Expected:\n" + _infoUploadItem + "\n"
                  + " Found:\n" + _existingUploadItem);
        }
        // Three entries keyed on fullId.
        final HashMap<String, TableInfo.Column> _columnsItemToDrum = new HashMap<String, TableInfo.Column>(3);
        _columnsItemToDrum.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemToDrum.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemToDrum.put("fullId", new TableInfo.Column("fullId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemToDrum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemToDrum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemToDrum = new TableInfo("item_to_drum", _columnsItemToDrum, _foreignKeysItemToDrum, _indicesItemToDrum);
        final TableInfo _existingItemToDrum = TableInfo.read(_db, "item_to_drum");
        if (!_infoItemToDrum.equals(_existingItemToDrum)) {
          return new RoomOpenHelper.ValidationResult(false, "item_to_drum(com.talnelin.waste.model.entity.ItemToDrum).\n"
                  + " Expected:\n" + _infoItemToDrum + "\n"
                  + " Found:\n" + _existingItemToDrum);
        }
        final HashMap<String, TableInfo.Column> _columnsItemToAccum = new HashMap<String, TableInfo.Column>(3);
        _columnsItemToAccum.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemToAccum.put("accum", new TableInfo.Column("accum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemToAccum.put("fullId", new TableInfo.Column("fullId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemToAccum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemToAccum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemToAccum = new TableInfo("item_to_accum", _columnsItemToAccum, _foreignKeysItemToAccum, _indicesItemToAccum);
        final TableInfo _existingItemToAccum = TableInfo.read(_db, "item_to_accum");
        if (!_infoItemToAccum.equals(_existingItemToAccum)) {
          return new RoomOpenHelper.ValidationResult(false, "item_to_accum(com.talnelin.waste.model.entity.ItemToAccum).\n"
                  + " Expected:\n" + _infoItemToAccum + "\n"
                  + " Found:\n" + _existingItemToAccum);
        }
        // The variables are named after the BelriDor entity, while the strings given to TableInfo
        // and read name drum_to_tank. Both strings must change together if the table is renamed.
        final HashMap<String, TableInfo.Column> _columnsBelriDor = new HashMap<String, TableInfo.Column>(4);
        _columnsBelriDor.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelriDor.put("tank", new TableInfo.Column("tank", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelriDor.put("fullId", new TableInfo.Column("fullId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelriDor.put("drumQuantity", new TableInfo.Column("drumQuantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBelriDor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBelriDor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBelriDor = new TableInfo("drum_to_tank", _columnsBelriDor, _foreignKeysBelriDor, _indicesBelriDor);
        final TableInfo _existingBelriDor = TableInfo.read(_db, "drum_to_tank");
        if (!_infoBelriDor.equals(_existingBelriDor)) {
          return new RoomOpenHelper.ValidationResult(false, "drum_to_tank(com.talnelin.waste.model.entity.BelriDor).\n"
                  + " Expected:\n" + _infoBelriDor + "\n"
                  + " Found:\n" + _existingBelriDor);
        }
        // Four entries. treatCode is checked as a plain TEXT column.
        final HashMap<String, TableInfo.Column> _columnsDrumToAccum = new HashMap<String, TableInfo.Column>(4);
        _columnsDrumToAccum.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumToAccum.put("accum", new TableInfo.Column("accum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumToAccum.put("fullId", new TableInfo.Column("fullId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumToAccum.put("treatCode", new TableInfo.Column("treatCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrumToAccum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrumToAccum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrumToAccum = new TableInfo("drum_to_accum", _columnsDrumToAccum, _foreignKeysDrumToAccum, _indicesDrumToAccum);
        final TableInfo _existingDrumToAccum = TableInfo.read(_db, "drum_to_accum");
        if (!_infoDrumToAccum.equals(_existingDrumToAccum)) {
          return new RoomOpenHelper.ValidationResult(false, "drum_to_accum(com.talnelin.waste.model.entity.DrumToAccum).\n"
                  + " Expected:\n" + _infoDrumToAccum + "\n"
                  + " Found:\n" + _existingDrumToAccum);
        }
        // Three entries keyed on fullId, the same shape as item_to_drum.
        final HashMap<String, TableInfo.Column> _columnsDrumToManifest = new HashMap<String, TableInfo.Column>(3);
        _columnsDrumToManifest.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumToManifest.put("manifest", new TableInfo.Column("manifest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumToManifest.put("fullId", new TableInfo.Column("fullId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrumToManifest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrumToManifest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrumToManifest = new TableInfo("drum_to_manifest", _columnsDrumToManifest, _foreignKeysDrumToManifest, _indicesDrumToManifest);
        final TableInfo _existingDrumToManifest = TableInfo.read(_db, "drum_to_manifest");
        if (!_infoDrumToManifest.equals(_existingDrumToManifest)) {
          return new RoomOpenHelper.ValidationResult(false, "drum_to_manifest(com.talnelin.waste.model.entity.DrumToManifest).\n"
                  + " Expected:\n" + _infoDrumToManifest + "\n"
                  + " Found:\n" + _existingDrumToManifest);
        }
        // Four entries keyed on fullId. destinationDrum and drumQuantity are plain TEXT.
        final HashMap<String, TableInfo.Column> _columnsDrumToDrum = new HashMap<String, TableInfo.Column>(4);
        _columnsDrumToDrum.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumToDrum.put("destinationDrum", new TableInfo.Column("destinationDrum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumToDrum.put("fullId", new TableInfo.Column("fullId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumToDrum.put("drumQuantity", new TableInfo.Column("drumQuantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrumToDrum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrumToDrum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrumToDrum = new TableInfo("drum_to_drum", _columnsDrumToDrum, _foreignKeysDrumToDrum, _indicesDrumToDrum);
        final TableInfo _existingDrumToDrum = TableInfo.read(_db, "drum_to_drum");
        if (!_infoDrumToDrum.equals(_existingDrumToDrum)) {
          return new RoomOpenHelper.ValidationResult(false, "drum_to_drum(com.talnelin.waste.model.entity.DrumToDrum).\n"
                  + " Expected:\n" + _infoDrumToDrum + "\n"
                  + " Found:\n" + _existingDrumToDrum);
        }
        // One entry keyed on id.
        final HashMap<String, TableInfo.Column> _columnsBol = new HashMap<String, TableInfo.Column>(1);
        _columnsBol.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBol = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBol = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBol = new TableInfo("bol", _columnsBol, _foreignKeysBol, _indicesBol);
        final TableInfo _existingBol = TableInfo.read(_db, "bol");
        if (!_infoBol.equals(_existingBol)) {
          return new RoomOpenHelper.ValidationResult(false, "bol(com.talnelin.waste.model.entity.Bol).\n"
                  + " Expected:\n" + _infoBol + "\n"
                  + " Found:\n" + _existingBol);
        }
        final HashMap<String, TableInfo.Column> _columnsDrumToBol = new HashMap<String, TableInfo.Column>(3);
        _columnsDrumToBol.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumToBol.put("bolId", new TableInfo.Column("bolId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumToBol.put("fullId", new TableInfo.Column("fullId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrumToBol = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrumToBol = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrumToBol = new TableInfo("drum_to_bol", _columnsDrumToBol, _foreignKeysDrumToBol, _indicesDrumToBol);
        final TableInfo _existingDrumToBol = TableInfo.read(_db, "drum_to_bol");
        if (!_infoDrumToBol.equals(_existingDrumToBol)) {
          return new RoomOpenHelper.ValidationResult(false, "drum_to_bol(com.talnelin.waste.model.entity.DrumToBol).\n"
                  + " Expected:\n" + _infoDrumToBol + "\n"
                  + " Found:\n" + _existingDrumToBol);
        }
        // Nine entries. id is INTEGER at key position 1, and lon and lat are REAL, unlike the
        // building block.
        final HashMap<String, TableInfo.Column> _columnsMarker = new HashMap<String, TableInfo.Column>(9);
        _columnsMarker.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarker.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarker.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarker.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarker.put("zip", new TableInfo.Column("zip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarker.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarker.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarker.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarker.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarker = new TableInfo("marker", _columnsMarker, _foreignKeysMarker, _indicesMarker);
        final TableInfo _existingMarker = TableInfo.read(_db, "marker");
        if (!_infoMarker.equals(_existingMarker)) {
          return new RoomOpenHelper.ValidationResult(false, "marker(com.talnelin.waste.model.entity.Marker).\n"
                  + " Expected:\n" + _infoMarker + "\n"
                  + " Found:\n" + _existingMarker);
        }
        // Eight entries keyed on extId, three of them INTEGER.
        final HashMap<String, TableInfo.Column> _columnsBuildingInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsBuildingInfo.put("extId", new TableInfo.Column("extId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingInfo.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingInfo.put("accumId", new TableInfo.Column("accumId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingInfo.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingInfo.put("recType", new TableInfo.Column("recType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingInfo.put("wmdsDesc", new TableInfo.Column("wmdsDesc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuildingInfo.put("buildingId", new TableInfo.Column("buildingId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuildingInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBuildingInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBuildingInfo = new TableInfo("building_info", _columnsBuildingInfo, _foreignKeysBuildingInfo, _indicesBuildingInfo);
        final TableInfo _existingBuildingInfo = TableInfo.read(_db, "building_info");
        if (!_infoBuildingInfo.equals(_existingBuildingInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "building_info(com.talnelin.waste.model.entity.BuildingInfo).\n"
                  + " Expected:\n" + _infoBuildingInfo + "\n"
                  + " Found:\n" + _existingBuildingInfo);
        }
        // Two entries keyed on drumId.
        final HashMap<String, TableInfo.Column> _columnsPreassignedDrum = new HashMap<String, TableInfo.Column>(2);
        _columnsPreassignedDrum.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreassignedDrum.put("profile", new TableInfo.Column("profile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreassignedDrum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreassignedDrum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreassignedDrum = new TableInfo("preassigned_drum", _columnsPreassignedDrum, _foreignKeysPreassignedDrum, _indicesPreassignedDrum);
        final TableInfo _existingPreassignedDrum = TableInfo.read(_db, "preassigned_drum");
        if (!_infoPreassignedDrum.equals(_existingPreassignedDrum)) {
          return new RoomOpenHelper.ValidationResult(false, "preassigned_drum(com.talnelin.waste.model.entity.PreassignedDrum).\n"
                  + " Expected:\n" + _infoPreassignedDrum + "\n"
                  + " Found:\n" + _existingPreassignedDrum);
        }
        // Ten entries keyed on recordId.
        final HashMap<String, TableInfo.Column> _columnsDistance = new HashMap<String, TableInfo.Column>(10);
        _columnsDistance.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistance.put("building", new TableInfo.Column("building", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistance.put("facility", new TableInfo.Column("facility", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistance.put("recordId", new TableInfo.Column("recordId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistance.put("locationId", new TableInfo.Column("locationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistance.put("buildingId", new TableInfo.Column("buildingId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistance.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistance.put("lon", new TableInfo.Column("lon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistance.put("lat", new TableInfo.Column("lat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistance.put("distance", new TableInfo.Column("distance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDistance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDistance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDistance = new TableInfo("distance", _columnsDistance, _foreignKeysDistance, _indicesDistance);
        final TableInfo _existingDistance = TableInfo.read(_db, "distance");
        if (!_infoDistance.equals(_existingDistance)) {
          return new RoomOpenHelper.ValidationResult(false, "distance(com.talnelin.waste.model.entity.Distance).\n"
                  + " Expected:\n" + _infoDistance + "\n"
                  + " Found:\n" + _existingDistance);
        }
        // Ten entries. drumManifestId, the last column, holds the key.
        final HashMap<String, TableInfo.Column> _columnsAssignDrumToManifest = new HashMap<String, TableInfo.Column>(10);
        _columnsAssignDrumToManifest.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignDrumToManifest.put("profile", new TableInfo.Column("profile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignDrumToManifest.put("quantity", new TableInfo.Column("quantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignDrumToManifest.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignDrumToManifest.put("size", new TableInfo.Column("size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignDrumToManifest.put("sizeUnit", new TableInfo.Column("sizeUnit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignDrumToManifest.put("facility", new TableInfo.Column("facility", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignDrumToManifest.put("manifestDoc", new TableInfo.Column("manifestDoc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignDrumToManifest.put("manifestItem", new TableInfo.Column("manifestItem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignDrumToManifest.put("drumManifestId", new TableInfo.Column("drumManifestId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssignDrumToManifest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssignDrumToManifest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssignDrumToManifest = new TableInfo("assign_drum_to_manifest", _columnsAssignDrumToManifest, _foreignKeysAssignDrumToManifest, _indicesAssignDrumToManifest);
        final TableInfo _existingAssignDrumToManifest = TableInfo.read(_db, "assign_drum_to_manifest");
        if (!_infoAssignDrumToManifest.equals(_existingAssignDrumToManifest)) {
          return new RoomOpenHelper.ValidationResult(false, "assign_drum_to_manifest(com.talnelin.waste.model.entity.AssignDrumToManifest).\n"
                  + " Expected:\n" + _infoAssignDrumToManifest + "\n"
                  + " Found:\n" + _existingAssignDrumToManifest);
        }
        // Two entries. id, not name, holds the key.
        final HashMap<String, TableInfo.Column> _columnsFacility = new HashMap<String, TableInfo.Column>(2);
        _columnsFacility.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacility.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFacility = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFacility = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFacility = new TableInfo("facility", _columnsFacility, _foreignKeysFacility, _indicesFacility);
        final TableInfo _existingFacility = TableInfo.read(_db, "facility");
        if (!_infoFacility.equals(_existingFacility)) {
          return new RoomOpenHelper.ValidationResult(false, "facility(com.talnelin.waste.model.entity.Facility).\n"
                  + " Expected:\n" + _infoFacility + "\n"
                  + " Found:\n" + _existingFacility);
        }
        // Four entries keyed on drumId.
        final HashMap<String, TableInfo.Column> _columnsReceiveToDrum = new HashMap<String, TableInfo.Column>(4);
        _columnsReceiveToDrum.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveToDrum.put("accum", new TableInfo.Column("accum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveToDrum.put("manifestUniform", new TableInfo.Column("manifestUniform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveToDrum.put("manifestLine", new TableInfo.Column("manifestLine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceiveToDrum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReceiveToDrum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReceiveToDrum = new TableInfo("receive_to_drum", _columnsReceiveToDrum, _foreignKeysReceiveToDrum, _indicesReceiveToDrum);
        final TableInfo _existingReceiveToDrum = TableInfo.read(_db, "receive_to_drum");
        if (!_infoReceiveToDrum.equals(_existingReceiveToDrum)) {
          return new RoomOpenHelper.ValidationResult(false, "receive_to_drum(com.talnelin.waste.model.entity.ReceiveToDrum).\n"
                  + " Expected:\n" + _infoReceiveToDrum + "\n"
                  + " Found:\n" + _existingReceiveToDrum);
        }
        // Two entries keyed on drumId.
        final HashMap<String, TableInfo.Column> _columnsDrumDelivery = new HashMap<String, TableInfo.Column>(2);
        _columnsDrumDelivery.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumDelivery.put("treatCode", new TableInfo.Column("treatCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrumDelivery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrumDelivery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrumDelivery = new TableInfo("drum_delivery", _columnsDrumDelivery, _foreignKeysDrumDelivery, _indicesDrumDelivery);
        final TableInfo _existingDrumDelivery = TableInfo.read(_db, "drum_delivery");
        if (!_infoDrumDelivery.equals(_existingDrumDelivery)) {
          return new RoomOpenHelper.ValidationResult(false, "drum_delivery(com.talnelin.waste.model.entity.DrumDelivery).\n"
                  + " Expected:\n" + _infoDrumDelivery + "\n"
                  + " Found:\n" + _existingDrumDelivery);
        }
        // Four entries keyed on fullId.
        final HashMap<String, TableInfo.Column> _columnsDrumToLocation = new HashMap<String, TableInfo.Column>(4);
        _columnsDrumToLocation.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumToLocation.put("accum", new TableInfo.Column("accum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumToLocation.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumToLocation.put("fullId", new TableInfo.Column("fullId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrumToLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrumToLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrumToLocation = new TableInfo("drum_to_location", _columnsDrumToLocation, _foreignKeysDrumToLocation, _indicesDrumToLocation);
        final TableInfo _existingDrumToLocation = TableInfo.read(_db, "drum_to_location");
        if (!_infoDrumToLocation.equals(_existingDrumToLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "drum_to_location(com.talnelin.waste.model.entity.DrumToLocation).\n"
                  + " Expected:\n" + _infoDrumToLocation + "\n"
                  + " Found:\n" + _existingDrumToLocation);
        }
        // Ten entries keyed on fullId.
        final HashMap<String, TableInfo.Column> _columnsManifestToTank = new HashMap<String, TableInfo.Column>(10);
        _columnsManifestToTank.put("tank", new TableInfo.Column("tank", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestToTank.put("percentage", new TableInfo.Column("percentage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestToTank.put("manifest", new TableInfo.Column("manifest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestToTank.put("manifestLine", new TableInfo.Column("manifestLine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestToTank.put("manifestQuantity", new TableInfo.Column("manifestQuantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestToTank.put("manifestUnit", new TableInfo.Column("manifestUnit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestToTank.put("tankQuantity", new TableInfo.Column("tankQuantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestToTank.put("tankUnit", new TableInfo.Column("tankUnit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestToTank.put("transporter", new TableInfo.Column("transporter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestToTank.put("fullId", new TableInfo.Column("fullId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysManifestToTank = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesManifestToTank = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoManifestToTank = new TableInfo("manifest_to_tank", _columnsManifestToTank, _foreignKeysManifestToTank, _indicesManifestToTank);
        final TableInfo _existingManifestToTank = TableInfo.read(_db, "manifest_to_tank");
        if (!_infoManifestToTank.equals(_existingManifestToTank)) {
          return new RoomOpenHelper.ValidationResult(false, "manifest_to_tank(com.talnelin.waste.model.entity.ManifestToTank).\n"
                  + " Expected:\n" + _infoManifestToTank + "\n"
                  + " Found:\n" + _existingManifestToTank);
        }
        // Five entries keyed on manifestItemId.
        final HashMap<String, TableInfo.Column> _columnsManifestItem = new HashMap<String, TableInfo.Column>(5);
        _columnsManifestItem.put("manifestItemId", new TableInfo.Column("manifestItemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestItem.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestItem.put("sequence", new TableInfo.Column("sequence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestItem.put("quantity", new TableInfo.Column("quantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestItem.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysManifestItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesManifestItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoManifestItem = new TableInfo("manifest_item", _columnsManifestItem, _foreignKeysManifestItem, _indicesManifestItem);
        final TableInfo _existingManifestItem = TableInfo.read(_db, "manifest_item");
        if (!_infoManifestItem.equals(_existingManifestItem)) {
          return new RoomOpenHelper.ValidationResult(false, "manifest_item(com.talnelin.waste.model.entity.ManifestItem).\n"
                  + " Expected:\n" + _infoManifestItem + "\n"
                  + " Found:\n" + _existingManifestItem);
        }
        // Four entries keyed on drumId.
        final HashMap<String, TableInfo.Column> _columnsManifestDrum = new HashMap<String, TableInfo.Column>(4);
        _columnsManifestDrum.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestDrum.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestDrum.put("line", new TableInfo.Column("line", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestDrum.put("sequence", new TableInfo.Column("sequence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysManifestDrum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesManifestDrum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoManifestDrum = new TableInfo("manifest_drum", _columnsManifestDrum, _foreignKeysManifestDrum, _indicesManifestDrum);
        final TableInfo _existingManifestDrum = TableInfo.read(_db, "manifest_drum");
        if (!_infoManifestDrum.equals(_existingManifestDrum)) {
          return new RoomOpenHelper.ValidationResult(false, "manifest_drum(com.talnelin.waste.model.entity.ManifestDrum).\n"
                  + " Expected:\n" + _infoManifestDrum + "\n"
                  + " Found:\n" + _existingManifestDrum);
        }
        // Eleven entries keyed on transporterId.
        final HashMap<String, TableInfo.Column> _columnsTransporter = new HashMap<String, TableInfo.Column>(11);
        _columnsTransporter.put("transporterId", new TableInfo.Column("transporterId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransporter.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransporter.put("epaNo", new TableInfo.Column("epaNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransporter.put("contact", new TableInfo.Column("contact", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransporter.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransporter.put("fax", new TableInfo.Column("fax", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransporter.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransporter.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransporter.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransporter.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransporter.put("zip", new TableInfo.Column("zip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransporter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransporter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransporter = new TableInfo("transporter", _columnsTransporter, _foreignKeysTransporter, _indicesTransporter);
        final TableInfo _existingTransporter = TableInfo.read(_db, "transporter");
        if (!_infoTransporter.equals(_existingTransporter)) {
          return new RoomOpenHelper.ValidationResult(false, "transporter(com.talnelin.waste.model.entity.Transporter).\n"
                  + " Expected:\n" + _infoTransporter + "\n"
                  + " Found:\n" + _existingTransporter);
        }
        // Two entries keyed on itemDrum.
        final HashMap<String, TableInfo.Column> _columnsSmartTransfer = new HashMap<String, TableInfo.Column>(2);
        _columnsSmartTransfer.put("itemDrum", new TableInfo.Column("itemDrum", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartTransfer.put("accum", new TableInfo.Column("accum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmartTransfer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSmartTransfer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSmartTransfer = new TableInfo("smart_transfer", _columnsSmartTransfer, _foreignKeysSmartTransfer, _indicesSmartTransfer);
        final TableInfo _existingSmartTransfer = TableInfo.read(_db, "smart_transfer");
        if (!_infoSmartTransfer.equals(_existingSmartTransfer)) {
          return new RoomOpenHelper.ValidationResult(false, "smart_transfer(com.talnelin.waste.model.entity.SmartTransfer).\n"
                  + " Expected:\n" + _infoSmartTransfer + "\n"
                  + " Found:\n" + _existingSmartTransfer);
        }
        // Five entries keyed on fullId. The table name ends in _wo, while the variables end in WO
        // after the entity.
        final HashMap<String, TableInfo.Column> _columnsDrumToManifestWO = new HashMap<String, TableInfo.Column>(5);
        _columnsDrumToManifestWO.put("outgoingDrum", new TableInfo.Column("outgoingDrum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumToManifestWO.put("incomingDrum", new TableInfo.Column("incomingDrum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumToManifestWO.put("manifest", new TableInfo.Column("manifest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumToManifestWO.put("manifestLine", new TableInfo.Column("manifestLine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrumToManifestWO.put("fullId", new TableInfo.Column("fullId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrumToManifestWO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrumToManifestWO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrumToManifestWO = new TableInfo("drum_to_manifest_wo", _columnsDrumToManifestWO, _foreignKeysDrumToManifestWO, _indicesDrumToManifestWO);
        final TableInfo _existingDrumToManifestWO = TableInfo.read(_db, "drum_to_manifest_wo");
        if (!_infoDrumToManifestWO.equals(_existingDrumToManifestWO)) {
          return new RoomOpenHelper.ValidationResult(false, "drum_to_manifest_wo(com.talnelin.waste.model.entity.DrumToManifestWO).\n"
                  + " Expected:\n" + _infoDrumToManifestWO + "\n"
                  + " Found:\n" + _existingDrumToManifestWO);
        }
        // Six entries. employeeId, the last column, holds key position 1.
        final HashMap<String, TableInfo.Column> _columnsWoDefaultAccum = new HashMap<String, TableInfo.Column>(6);
        _columnsWoDefaultAccum.put("isSettingOn", new TableInfo.Column("isSettingOn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWoDefaultAccum.put("accumId", new TableInfo.Column("accumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWoDefaultAccum.put("accumName", new TableInfo.Column("accumName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWoDefaultAccum.put("facilityName", new TableInfo.Column("facilityName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWoDefaultAccum.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWoDefaultAccum.put("employeeId", new TableInfo.Column("employeeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWoDefaultAccum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWoDefaultAccum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWoDefaultAccum = new TableInfo("wo_default_accum", _columnsWoDefaultAccum, _foreignKeysWoDefaultAccum, _indicesWoDefaultAccum);
        final TableInfo _existingWoDefaultAccum = TableInfo.read(_db, "wo_default_accum");
        if (!_infoWoDefaultAccum.equals(_existingWoDefaultAccum)) {
          return new RoomOpenHelper.ValidationResult(false, "wo_default_accum(com.talnelin.waste.model.entity.WODefaultAccum).\n"
                  + " Expected:\n" + _infoWoDefaultAccum + "\n"
                  + " Found:\n" + _existingWoDefaultAccum);
        }
        // Two entries keyed on shipTag.
        final HashMap<String, TableInfo.Column> _columnsShipTag = new HashMap<String, TableInfo.Column>(2);
        _columnsShipTag.put("shipTag", new TableInfo.Column("shipTag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShipTag.put("manifest", new TableInfo.Column("manifest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShipTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShipTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShipTag = new TableInfo("ship_tag", _columnsShipTag, _foreignKeysShipTag, _indicesShipTag);
        final TableInfo _existingShipTag = TableInfo.read(_db, "ship_tag");
        if (!_infoShipTag.equals(_existingShipTag)) {
          return new RoomOpenHelper.ValidationResult(false, "ship_tag(com.talnelin.waste.model.entity.ShipTag).\n"
                  + " Expected:\n" + _infoShipTag + "\n"
                  + " Found:\n" + _existingShipTag);
        }
        // Four entries keyed on fullId.
        final HashMap<String, TableInfo.Column> _columnsSandiaDrumToManifest = new HashMap<String, TableInfo.Column>(4);
        _columnsSandiaDrumToManifest.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrumToManifest.put("manifest", new TableInfo.Column("manifest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrumToManifest.put("shipTag", new TableInfo.Column("shipTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrumToManifest.put("fullId", new TableInfo.Column("fullId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSandiaDrumToManifest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSandiaDrumToManifest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSandiaDrumToManifest = new TableInfo("sandia_drum_to_manifest", _columnsSandiaDrumToManifest, _foreignKeysSandiaDrumToManifest, _indicesSandiaDrumToManifest);
        final TableInfo _existingSandiaDrumToManifest = TableInfo.read(_db, "sandia_drum_to_manifest");
        if (!_infoSandiaDrumToManifest.equals(_existingSandiaDrumToManifest)) {
          return new RoomOpenHelper.ValidationResult(false, "sandia_drum_to_manifest(com.talnelin.waste.model.entity.SandiaDrumToManifest).\n"
                  + " Expected:\n" + _infoSandiaDrumToManifest + "\n"
                  + " Found:\n" + _existingSandiaDrumToManifest);
        }
        // 25 entries keyed on itemId.
        final HashMap<String, TableInfo.Column> _columnsSandiaItem = new HashMap<String, TableInfo.Column>(25);
        _columnsSandiaItem.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("quantity", new TableInfo.Column("quantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("accum", new TableInfo.Column("accum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("drum", new TableInfo.Column("drum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("lsg", new TableInfo.Column("lsg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("drId", new TableInfo.Column("drId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("drLineId", new TableInfo.Column("drLineId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("containerCount", new TableInfo.Column("containerCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("drSize", new TableInfo.Column("drSize", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("drWeight", new TableInfo.Column("drWeight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("hmt", new TableInfo.Column("hmt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("ssc", new TableInfo.Column("ssc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("storageSite", new TableInfo.Column("storageSite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("storageArea", new TableInfo.Column("storageArea", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("storageBuilding", new TableInfo.Column("storageBuilding", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("storageRoom", new TableInfo.Column("storageRoom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("pickupEmployeeId", new TableInfo.Column("pickupEmployeeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("pickupEmployeeLastName", new TableInfo.Column("pickupEmployeeLastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("pickupEmployeeFirstName", new TableInfo.Column("pickupEmployeeFirstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("wid", new TableInfo.Column("wid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("widInternal", new TableInfo.Column("widInternal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("widDescription", new TableInfo.Column("widDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaItem.put("packageStatus", new TableInfo.Column("packageStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSandiaItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSandiaItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSandiaItem = new TableInfo("sandia_item", _columnsSandiaItem, _foreignKeysSandiaItem, _indicesSandiaItem);
        final TableInfo _existingSandiaItem = TableInfo.read(_db, "sandia_item");
        if (!_infoSandiaItem.equals(_existingSandiaItem)) {
          return new RoomOpenHelper.ValidationResult(false, "sandia_item(com.talnelin.waste.model.entity.SandiaItem).\n"
                  + " Expected:\n" + _infoSandiaItem + "\n"
                  + " Found:\n" + _existingSandiaItem);
        }
        // Ten entries keyed on itemId.
        final HashMap<String, TableInfo.Column> _columnsUploadItemSandia = new HashMap<String, TableInfo.Column>(10);
        _columnsUploadItemSandia.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItemSandia.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItemSandia.put("accum", new TableInfo.Column("accum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItemSandia.put("quantity", new TableInfo.Column("quantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItemSandia.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItemSandia.put("wid", new TableInfo.Column("wid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItemSandia.put("ssc", new TableInfo.Column("ssc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItemSandia.put("hmt", new TableInfo.Column("hmt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItemSandia.put("packageStatus", new TableInfo.Column("packageStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadItemSandia.put("pickupEmployee", new TableInfo.Column("pickupEmployee", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadItemSandia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadItemSandia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadItemSandia = new TableInfo("upload_item_sandia", _columnsUploadItemSandia, _foreignKeysUploadItemSandia, _indicesUploadItemSandia);
        final TableInfo _existingUploadItemSandia = TableInfo.read(_db, "upload_item_sandia");
        if (!_infoUploadItemSandia.equals(_existingUploadItemSandia)) {
          return new RoomOpenHelper.ValidationResult(false, "upload_item_sandia(com.talnelin.waste.model.entity.UploadItemSandia).\n"
                  + " Expected:\n" + _infoUploadItemSandia + "\n"
                  + " Found:\n" + _existingUploadItemSandia);
        }
        // 28 entries, the largest map in this method.
        final HashMap<String, TableInfo.Column> _columnsSandiaDrum = new HashMap<String, TableInfo.Column>(28);
        _columnsSandiaDrum.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("sscId", new TableInfo.Column("sscId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("ssc", new TableInfo.Column("ssc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("profileDescription", new TableInfo.Column("profileDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("hmtId", new TableInfo.Column("hmtId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("hmt", new TableInfo.Column("hmt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("containerType", new TableInfo.Column("containerType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("drumStatus", new TableInfo.Column("drumStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("containerWeightKg", new TableInfo.Column("containerWeightKg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("containerUom", new TableInfo.Column("containerUom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("storageStartDate", new TableInfo.Column("storageStartDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("udm", new TableInfo.Column("udm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("dotSpec", new TableInfo.Column("dotSpec", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("shipTag", new TableInfo.Column("shipTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("msn", new TableInfo.Column("msn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("manifestDoc", new TableInfo.Column("manifestDoc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("manifestLine", new TableInfo.Column("manifestLine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("packType", new TableInfo.Column("packType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("preassignedManifest", new TableInfo.Column("preassignedManifest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("accum", new TableInfo.Column("accum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("containerSize", new TableInfo.Column("containerSize", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("fullShippingDescription", new TableInfo.Column("fullShippingDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("wasteType", new TableInfo.Column("wasteType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("code1", new TableInfo.Column("code1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("siteMasterCode", new TableInfo.Column("siteMasterCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaDrum.put("siteId", new TableInfo.Column("siteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSandiaDrum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSandiaDrum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSandiaDrum = new TableInfo("sandia_drum", _columnsSandiaDrum, _foreignKeysSandiaDrum, _indicesSandiaDrum);
        final TableInfo _existingSandiaDrum = TableInfo.read(_db, "sandia_drum");
        if (!_infoSandiaDrum.equals(_existingSandiaDrum)) {
          return new RoomOpenHelper.ValidationResult(false, "sandia_drum(com.talnelin.waste.model.entity.SandiaDrum).\n"
                  + " Expected:\n" + _infoSandiaDrum + "\n"
                  + " Found:\n" + _existingSandiaDrum);
        }
        // 22 entries keyed on drumId.
        final HashMap<String, TableInfo.Column> _columnsUploadSandiaDrum = new HashMap<String, TableInfo.Column>(22);
        _columnsUploadSandiaDrum.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("accum", new TableInfo.Column("accum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("storageDate", new TableInfo.Column("storageDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("site", new TableInfo.Column("site", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("wasteType", new TableInfo.Column("wasteType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("drumSize", new TableInfo.Column("drumSize", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("uom", new TableInfo.Column("uom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("drumType", new TableInfo.Column("drumType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("weightInKg", new TableInfo.Column("weightInKg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("packType", new TableInfo.Column("packType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("udm", new TableInfo.Column("udm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("profile", new TableInfo.Column("profile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("ssc", new TableInfo.Column("ssc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("hmt", new TableInfo.Column("hmt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("shipTag", new TableInfo.Column("shipTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("msn", new TableInfo.Column("msn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("manifestLine", new TableInfo.Column("manifestLine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("shippingDescription", new TableInfo.Column("shippingDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("dotSpec", new TableInfo.Column("dotSpec", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("preassignedManifest", new TableInfo.Column("preassignedManifest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadSandiaDrum.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadSandiaDrum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadSandiaDrum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadSandiaDrum = new TableInfo("upload_sandia_drum", _columnsUploadSandiaDrum, _foreignKeysUploadSandiaDrum, _indicesUploadSandiaDrum);
        final TableInfo _existingUploadSandiaDrum = TableInfo.read(_db, "upload_sandia_drum");
        if (!_infoUploadSandiaDrum.equals(_existingUploadSandiaDrum)) {
          return new RoomOpenHelper.ValidationResult(false, "upload_sandia_drum(com.talnelin.waste.model.entity.UploadSandiaDrum).\n"
                  + " Expected:\n" + _infoUploadSandiaDrum + "\n"
                  + " Found:\n" + _existingUploadSandiaDrum);
        }
        // Four entries keyed on code.
        final HashMap<String, TableInfo.Column> _columnsSandiaProfile = new HashMap<String, TableInfo.Column>(4);
        _columnsSandiaProfile.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaProfile.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaProfile.put("internal", new TableInfo.Column("internal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaProfile.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSandiaProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSandiaProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSandiaProfile = new TableInfo("sandia_profile", _columnsSandiaProfile, _foreignKeysSandiaProfile, _indicesSandiaProfile);
        final TableInfo _existingSandiaProfile = TableInfo.read(_db, "sandia_profile");
        if (!_infoSandiaProfile.equals(_existingSandiaProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "sandia_profile(com.talnelin.waste.model.entity.SandiaProfile).\n"
                  + " Expected:\n" + _infoSandiaProfile + "\n"
                  + " Found:\n" + _existingSandiaProfile);
        }
        // Six entries keyed on siteId.
        final HashMap<String, TableInfo.Column> _columnsSandiaSite = new HashMap<String, TableInfo.Column>(6);
        _columnsSandiaSite.put("siteId", new TableInfo.Column("siteId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaSite.put("siteName", new TableInfo.Column("siteName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaSite.put("siteDescription", new TableInfo.Column("siteDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaSite.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaSite.put("defaultSiteFlag", new TableInfo.Column("defaultSiteFlag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaSite.put("siteMasterCode", new TableInfo.Column("siteMasterCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSandiaSite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSandiaSite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSandiaSite = new TableInfo("sandia_site", _columnsSandiaSite, _foreignKeysSandiaSite, _indicesSandiaSite);
        final TableInfo _existingSandiaSite = TableInfo.read(_db, "sandia_site");
        if (!_infoSandiaSite.equals(_existingSandiaSite)) {
          return new RoomOpenHelper.ValidationResult(false, "sandia_site(com.talnelin.waste.model.entity.SandiaSite).\n"
                  + " Expected:\n" + _infoSandiaSite + "\n"
                  + " Found:\n" + _existingSandiaSite);
        }
        // One entry keyed on the value itself.
        final HashMap<String, TableInfo.Column> _columnsWasteType = new HashMap<String, TableInfo.Column>(1);
        _columnsWasteType.put("wasteType", new TableInfo.Column("wasteType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWasteType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWasteType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWasteType = new TableInfo("waste_type", _columnsWasteType, _foreignKeysWasteType, _indicesWasteType);
        final TableInfo _existingWasteType = TableInfo.read(_db, "waste_type");
        if (!_infoWasteType.equals(_existingWasteType)) {
          return new RoomOpenHelper.ValidationResult(false, "waste_type(com.talnelin.waste.model.entity.WasteType).\n"
                  + " Expected:\n" + _infoWasteType + "\n"
                  + " Found:\n" + _existingWasteType);
        }
        // One entry keyed on the value itself.
        final HashMap<String, TableInfo.Column> _columnsPackType = new HashMap<String, TableInfo.Column>(1);
        _columnsPackType.put("packType", new TableInfo.Column("packType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPackType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPackType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPackType = new TableInfo("pack_type", _columnsPackType, _foreignKeysPackType, _indicesPackType);
        final TableInfo _existingPackType = TableInfo.read(_db, "pack_type");
        if (!_infoPackType.equals(_existingPackType)) {
          return new RoomOpenHelper.ValidationResult(false, "pack_type(com.talnelin.waste.model.entity.PackType).\n"
                  + " Expected:\n" + _infoPackType + "\n"
                  + " Found:\n" + _existingPackType);
        }
        // Three entries. id, the last, holds the key.
        final HashMap<String, TableInfo.Column> _columnsSsc = new HashMap<String, TableInfo.Column>(3);
        _columnsSsc.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSsc.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSsc.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSsc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSsc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSsc = new TableInfo("ssc", _columnsSsc, _foreignKeysSsc, _indicesSsc);
        final TableInfo _existingSsc = TableInfo.read(_db, "ssc");
        if (!_infoSsc.equals(_existingSsc)) {
          return new RoomOpenHelper.ValidationResult(false, "ssc(com.talnelin.waste.model.entity.Ssc).\n"
                  + " Expected:\n" + _infoSsc + "\n"
                  + " Found:\n" + _existingSsc);
        }
        // Ten entries keyed on id.
        final HashMap<String, TableInfo.Column> _columnsHmt = new HashMap<String, TableInfo.Column>(10);
        _columnsHmt.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHmt.put("shippingDescription", new TableInfo.Column("shippingDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHmt.put("dot", new TableInfo.Column("dot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHmt.put("packingGroup", new TableInfo.Column("packingGroup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHmt.put("cerg", new TableInfo.Column("cerg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHmt.put("psn", new TableInfo.Column("psn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHmt.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHmt.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHmt.put("sscId", new TableInfo.Column("sscId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHmt.put("sscCode", new TableInfo.Column("sscCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHmt = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHmt = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHmt = new TableInfo("hmt", _columnsHmt, _foreignKeysHmt, _indicesHmt);
        final TableInfo _existingHmt = TableInfo.read(_db, "hmt");
        if (!_infoHmt.equals(_existingHmt)) {
          return new RoomOpenHelper.ValidationResult(false, "hmt(com.talnelin.waste.model.entity.Hmt).\n"
                  + " Expected:\n" + _infoHmt + "\n"
                  + " Found:\n" + _existingHmt);
        }
        // Five entries keyed on dotSpecId, the last column.
        final HashMap<String, TableInfo.Column> _columnsDotSpec = new HashMap<String, TableInfo.Column>(5);
        _columnsDotSpec.put("dotSpec", new TableInfo.Column("dotSpec", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDotSpec.put("dotBulk", new TableInfo.Column("dotBulk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDotSpec.put("dotType", new TableInfo.Column("dotType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDotSpec.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDotSpec.put("dotSpecId", new TableInfo.Column("dotSpecId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDotSpec = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDotSpec = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDotSpec = new TableInfo("dot_spec", _columnsDotSpec, _foreignKeysDotSpec, _indicesDotSpec);
        final TableInfo _existingDotSpec = TableInfo.read(_db, "dot_spec");
        if (!_infoDotSpec.equals(_existingDotSpec)) {
          return new RoomOpenHelper.ValidationResult(false, "dot_spec(com.talnelin.waste.model.entity.DotSpec).\n"
                  + " Expected:\n" + _infoDotSpec + "\n"
                  + " Found:\n" + _existingDotSpec);
        }
        // One entry keyed on name.
        final HashMap<String, TableInfo.Column> _columnsContainerType = new HashMap<String, TableInfo.Column>(1);
        _columnsContainerType.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContainerType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContainerType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContainerType = new TableInfo("container_type", _columnsContainerType, _foreignKeysContainerType, _indicesContainerType);
        final TableInfo _existingContainerType = TableInfo.read(_db, "container_type");
        if (!_infoContainerType.equals(_existingContainerType)) {
          return new RoomOpenHelper.ValidationResult(false, "container_type(com.talnelin.waste.model.entity.ContainerType).\n"
                  + " Expected:\n" + _infoContainerType + "\n"
                  + " Found:\n" + _existingContainerType);
        }
        // Three entries keyed on handlingCodesId.
        final HashMap<String, TableInfo.Column> _columnsHandlingCode = new HashMap<String, TableInfo.Column>(3);
        _columnsHandlingCode.put("handlingCodes", new TableInfo.Column("handlingCodes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHandlingCode.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHandlingCode.put("handlingCodesId", new TableInfo.Column("handlingCodesId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHandlingCode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHandlingCode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHandlingCode = new TableInfo("handling_code", _columnsHandlingCode, _foreignKeysHandlingCode, _indicesHandlingCode);
        final TableInfo _existingHandlingCode = TableInfo.read(_db, "handling_code");
        if (!_infoHandlingCode.equals(_existingHandlingCode)) {
          return new RoomOpenHelper.ValidationResult(false, "handling_code(com.talnelin.waste.model.entity.HandlingCode).\n"
                  + " Expected:\n" + _infoHandlingCode + "\n"
                  + " Found:\n" + _existingHandlingCode);
        }
        // 23 entries, one more than the upload drum block because of the id key. id, not drumId,
        // holds key position 1.
        final HashMap<String, TableInfo.Column> _columnsSandiaLastSavedDrum = new HashMap<String, TableInfo.Column>(23);
        _columnsSandiaLastSavedDrum.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("drumId", new TableInfo.Column("drumId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("accum", new TableInfo.Column("accum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("storageDate", new TableInfo.Column("storageDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("site", new TableInfo.Column("site", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("wasteType", new TableInfo.Column("wasteType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("drumSize", new TableInfo.Column("drumSize", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("uom", new TableInfo.Column("uom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("drumType", new TableInfo.Column("drumType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("weightInKg", new TableInfo.Column("weightInKg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("packType", new TableInfo.Column("packType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("udm", new TableInfo.Column("udm", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("profile", new TableInfo.Column("profile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("ssc", new TableInfo.Column("ssc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("hmt", new TableInfo.Column("hmt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("shipTag", new TableInfo.Column("shipTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("msn", new TableInfo.Column("msn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("manifestLine", new TableInfo.Column("manifestLine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("shippingDescription", new TableInfo.Column("shippingDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("dotSpec", new TableInfo.Column("dotSpec", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("preassignedManifest", new TableInfo.Column("preassignedManifest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaLastSavedDrum.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSandiaLastSavedDrum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSandiaLastSavedDrum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSandiaLastSavedDrum = new TableInfo("sandia_last_saved_drum", _columnsSandiaLastSavedDrum, _foreignKeysSandiaLastSavedDrum, _indicesSandiaLastSavedDrum);
        final TableInfo _existingSandiaLastSavedDrum = TableInfo.read(_db, "sandia_last_saved_drum");
        if (!_infoSandiaLastSavedDrum.equals(_existingSandiaLastSavedDrum)) {
          return new RoomOpenHelper.ValidationResult(false, "sandia_last_saved_drum(com.talnelin.waste.model.entity.SandiaLastSavedDrum).\n"
                  + " Expected:\n" + _infoSandiaLastSavedDrum + "\n"
                  + " Found:\n" + _existingSandiaLastSavedDrum);
        }
        // Six entries keyed on fullId.
        final HashMap<String, TableInfo.Column> _columnsSandiaAudit = new HashMap<String, TableInfo.Column>(6);
        _columnsSandiaAudit.put("drumItem", new TableInfo.Column("drumItem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaAudit.put("accum", new TableInfo.Column("accum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaAudit.put("session", new TableInfo.Column("session", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaAudit.put("auditDate", new TableInfo.Column("auditDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaAudit.put("uploadResult", new TableInfo.Column("uploadResult", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaAudit.put("fullId", new TableInfo.Column("fullId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSandiaAudit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSandiaAudit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSandiaAudit = new TableInfo("sandia_audit", _columnsSandiaAudit, _foreignKeysSandiaAudit, _indicesSandiaAudit);
        final TableInfo _existingSandiaAudit = TableInfo.read(_db, "sandia_audit");
        if (!_infoSandiaAudit.equals(_existingSandiaAudit)) {
          return new RoomOpenHelper.ValidationResult(false, "sandia_audit(com.talnelin.waste.model.entity.SandiaAudit).\n"
                  + " Expected:\n" + _infoSandiaAudit + "\n"
                  + " Found:\n" + _existingSandiaAudit);
        }
        // Three entries. version is INTEGER at key position 1.
        final HashMap<String, TableInfo.Column> _columnsSandiaAuditVersion = new HashMap<String, TableInfo.Column>(3);
        _columnsSandiaAuditVersion.put("version", new TableInfo.Column("version", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaAuditVersion.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSandiaAuditVersion.put("serverDate", new TableInfo.Column("serverDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSandiaAuditVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSandiaAuditVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSandiaAuditVersion = new TableInfo("sandia_audit_version", _columnsSandiaAuditVersion, _foreignKeysSandiaAuditVersion, _indicesSandiaAuditVersion);
        final TableInfo _existingSandiaAuditVersion = TableInfo.read(_db, "sandia_audit_version");
        if (!_infoSandiaAuditVersion.equals(_existingSandiaAuditVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "sandia_audit_version(com.talnelin.waste.model.entity.SandiaAuditVersion).\n"
                  + " Expected:\n" + _infoSandiaAuditVersion + "\n"
                  + " Found:\n" + _existingSandiaAuditVersion);
        }
        // Two entries. id is INTEGER and the key.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("history", new TableInfo.Column("history", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(_db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "history(com.talnelin.waste.model.entity.History).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        // Five entries keyed on fullId. This is the last table checked.
        final HashMap<String, TableInfo.Column> _columnsManifestStaging = new HashMap<String, TableInfo.Column>(5);
        _columnsManifestStaging.put("drum", new TableInfo.Column("drum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestStaging.put("manifest", new TableInfo.Column("manifest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestStaging.put("shipTag", new TableInfo.Column("shipTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestStaging.put("session", new TableInfo.Column("session", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManifestStaging.put("fullId", new TableInfo.Column("fullId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysManifestStaging = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesManifestStaging = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoManifestStaging = new TableInfo("manifest_staging", _columnsManifestStaging, _foreignKeysManifestStaging, _indicesManifestStaging);
        final TableInfo _existingManifestStaging = TableInfo.read(_db, "manifest_staging");
        if (!_infoManifestStaging.equals(_existingManifestStaging)) {
          return new RoomOpenHelper.ValidationResult(false, "manifest_staging(com.talnelin.waste.model.entity.ManifestStaging).\n"
                  + " Expected:\n" + _infoManifestStaging + "\n"
                  + " Found:\n" + _existingManifestStaging);
        }
        // Reached only when every one of the 66 tables matched. A true result lets the upgrade
        // finish and the open continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Runs after migrations and validation succeed. It has no body, so no follow-up step, such
      // as restoring triggers, happens after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "8dcbaa900cfbad8a5ba802c1a654d5f1", "3af3cbbb5934d048af1de605d72c8245");
    // The two strings passed just above are the identity hash, the same one written into
    // room_master_table, and a second hash that Room also accepts from older files. A file holding
    // neither fails the open. The configuration built here carries the context, the file name (a
    // null name gives an in-memory database) and the callback that routes create, upgrade and open
    // events into the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so whoever built it chooses the SQLite
    // implementation. The helper is returned unopened; the file is opened on first use, and that
    // is when the callbacks above run.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The first call builds an AccumDao_Impl and stores it; every later call returns that stored
  // object. Only calls that find the field empty take the lock, so once every DAO exists the
  // accessors cost a single volatile read.
  @Override
  public AccumDao accumDao() {
    // The fast path reads the volatile field without locking, so once the DAO exists no call
    // contends for the database's monitor.
    if (_accumDao != null) {
      return _accumDao;
    }
    synchronized (this) {
      // Checked again under the lock, because another thread may have filled the field between the
      // first read and taking the lock. Without this check two threads could each build an
      // AccumDao_Impl.
      if (_accumDao == null) {
        // Construction happens while the lock is held, so a slow constructor delays the first call
        // to every other accessor as well.
        _accumDao = new AccumDao_Impl(this);
      }
      // Returned from inside the lock. The field is non-null here whichever thread built it.
      return _accumDao;
    }
  }

  // Builds at most one AssignDrumToManifestDao_Impl. The same-named table,
  // assign_drum_to_manifest, is keyed by drumManifestId, so one drum can appear on many of its
  // rows.
  @Override
  public AssignDrumToManifestDao assignDrumToManifestDao() {
    if (_assignDrumToManifestDao != null) {
      return _assignDrumToManifestDao;
    }
    synchronized (this) {
      if (_assignDrumToManifestDao == null) {
        _assignDrumToManifestDao = new AssignDrumToManifestDao_Impl(this);
      }
      return _assignDrumToManifestDao;
    }
  }

  // The same-named bol table holds only an id column, and drum_to_bol links drums to those ids
  // under a fullId key.
  @Override
  public BolDao bolDao() {
    if (_bolDao != null) {
      return _bolDao;
    }
    synchronized (this) {
      if (_bolDao == null) {
        _bolDao = new BolDao_Impl(this);
      }
      return _bolDao;
    }
  }

  // The first call builds BuildingDao_Impl under the database lock. The building table stores
  // coordinates as TEXT, while marker stores them as REAL.
  @Override
  public BuildingDao buildingDao() {
    if (_buildingDao != null) {
      return _buildingDao;
    }
    synchronized (this) {
      if (_buildingDao == null) {
        _buildingDao = new BuildingDao_Impl(this);
      }
      return _buildingDao;
    }
  }

  // The same-named building_info table is keyed by extId and has three INTEGER columns.
  @Override
  public BuildingInfoDao buildingInfoDao() {
    if (_buildingInfoDao != null) {
      return _buildingInfoDao;
    }
    synchronized (this) {
      if (_buildingInfoDao == null) {
        _buildingInfoDao = new BuildingInfoDao_Impl(this);
      }
      return _buildingInfoDao;
    }
  }

  // The cas table is keyed by cas, so one name may appear many times there.
  @Override
  public CasDao casDao() {
    if (_casDao != null) {
      return _casDao;
    }
    synchronized (this) {
      if (_casDao == null) {
        _casDao = new CasDao_Impl(this);
      }
      return _casDao;
    }
  }

  // The chemical table is keyed by name, the reverse of cas, although the two tables have the same
  // three columns.
  @Override
  public ChemicalDao chemicalDao() {
    if (_chemicalDao != null) {
      return _chemicalDao;
    }
    synchronized (this) {
      if (_chemicalDao == null) {
        _chemicalDao = new ChemicalDao_Impl(this);
      }
      return _chemicalDao;
    }
  }

  // classification is a one-column list keyed by name.
  @Override
  public ClassificationDao classificationDao() {
    if (_classificationDao != null) {
      return _classificationDao;
    }
    synchronized (this) {
      if (_classificationDao == null) {
        _classificationDao = new ClassificationDao_Impl(this);
      }
      return _classificationDao;
    }
  }

  // Empties all 66 entity tables in one transaction and then shrinks the file. assertNotMainThread
  // throws when called on the main thread unless main-thread queries were allowed, so this has to
  // run on a background thread.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Gets the writable handle before the transaction begins. If the file is not open yet, this is
    // the point where creation, migration and validation run.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begins the transaction through the base class rather than on _db, so Room's change tracker
      // takes part and observers of these tables can be told of the deletes when the transaction
      // ends.
      super.beginTransaction();
      // A plain DELETE with no WHERE on each table. No foreign keys exist, so the order of these
      // statements does not affect whether they succeed. room_master_table is not listed, so the
      // schema identity survives a clear.
      _db.execSQL("DELETE FROM `client`");
      _db.execSQL("DELETE FROM `building`");
      _db.execSQL("DELETE FROM `location`");
      _db.execSQL("DELETE FROM `drum`");
      _db.execSQL("DELETE FROM `drum_size`");
      _db.execSQL("DELETE FROM `manifest`");
      _db.execSQL("DELETE FROM `profile`");
      _db.execSQL("DELETE FROM `stream`");
      _db.execSQL("DELETE FROM `accum`");
      _db.execSQL("DELETE FROM `tank`");
      _db.execSQL("DELETE FROM `operator`");
      _db.execSQL("DELETE FROM `epa`");
      _db.execSQL("DELETE FROM `cas`");
      _db.execSQL("DELETE FROM `employee`");
      _db.execSQL("DELETE FROM `unit`");
      _db.execSQL("DELETE FROM `type`");
      _db.execSQL("DELETE FROM `classification`");
      _db.execSQL("DELETE FROM `state`");
      _db.execSQL("DELETE FROM `chemical`");
      _db.execSQL("DELETE FROM `item`");
      _db.execSQL("DELETE FROM `upload_drum`");
      _db.execSQL("DELETE FROM `upload_item`");
      _db.execSQL("DELETE FROM `item_to_drum`");
      _db.execSQL("DELETE FROM `item_to_accum`");
      _db.execSQL("DELETE FROM `drum_to_tank`");
      _db.execSQL("DELETE FROM `drum_to_accum`");
      _db.execSQL("DELETE FROM `drum_to_manifest`");
      _db.execSQL("DELETE FROM `drum_to_drum`");
      _db.execSQL("DELETE FROM `bol`");
      _db.execSQL("DELETE FROM `drum_to_bol`");
      _db.execSQL("DELETE FROM `marker`");
      _db.execSQL("DELETE FROM `building_info`");
      _db.execSQL("DELETE FROM `preassigned_drum`");
      _db.execSQL("DELETE FROM `distance`");
      _db.execSQL("DELETE FROM `assign_drum_to_manifest`");
      _db.execSQL("DELETE FROM `facility`");
      _db.execSQL("DELETE FROM `receive_to_drum`");
      _db.execSQL("DELETE FROM `drum_delivery`");
      _db.execSQL("DELETE FROM `drum_to_location`");
      _db.execSQL("DELETE FROM `manifest_to_tank`");
      _db.execSQL("DELETE FROM `manifest_item`");
      _db.execSQL("DELETE FROM `manifest_drum`");
      _db.execSQL("DELETE FROM `transporter`");
      _db.execSQL("DELETE FROM `smart_transfer`");
      _db.execSQL("DELETE FROM `drum_to_manifest_wo`");
      _db.execSQL("DELETE FROM `wo_default_accum`");
      _db.execSQL("DELETE FROM `ship_tag`");
      _db.execSQL("DELETE FROM `sandia_drum_to_manifest`");
      _db.execSQL("DELETE FROM `sandia_item`");
      _db.execSQL("DELETE FROM `upload_item_sandia`");
      _db.execSQL("DELETE FROM `sandia_drum`");
      _db.execSQL("DELETE FROM `upload_sandia_drum`");
      _db.execSQL("DELETE FROM `sandia_profile`");
      _db.execSQL("DELETE FROM `sandia_site`");
      _db.execSQL("DELETE FROM `waste_type`");
      _db.execSQL("DELETE FROM `pack_type`");
      _db.execSQL("DELETE FROM `ssc`");
      _db.execSQL("DELETE FROM `hmt`");
      _db.execSQL("DELETE FROM `dot_spec`");
      _db.execSQL("DELETE FROM `container_type`");
      _db.execSQL("DELETE FROM `handling_code`");
      _db.execSQL("DELETE FROM `sandia_last_saved_drum`");
      _db.execSQL("DELETE FROM `sandia_audit`");
      _db.execSQL("DELETE FROM `sandia_audit_version`");
      _db.execSQL("DELETE FROM `history`");
      _db.execSQL("DELETE FROM `manifest_staging`");
      // Marks success only after the last DELETE. If any statement throws, this is skipped and
      // endTransaction rolls back every table, so a clear either empties all 66 or changes none.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded. If the caller already had a transaction open,
      // this ends only the nested level, and the outer transaction stays active.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open. In that case the rows are gone but the file keeps its size.
      if (!_db.inTransaction()) {
        // Rebuilds the file without the freed pages, so a clear also gives storage back. It needs
        // free space for a temporary copy and can take noticeable time on a large file.
        _db.execSQL("VACUUM");
      }
    }
  }

  // The client table that shares this name is keyed by id and has six INTEGER columns, the most of
  // any table.
  @Override
  public ClientDao clientDao() {
    if (_clientDao != null) {
      return _clientDao;
    }
    synchronized (this) {
      if (_clientDao == null) {
        _clientDao = new ClientDao_Impl(this);
      }
      return _clientDao;
    }
  }

  // container_type is a one-column list keyed by name.
  @Override
  public ContainerTypeDao containerTypeDao() {
    if (_containerTypeDao != null) {
      return _containerTypeDao;
    }
    synchronized (this) {
      if (_containerTypeDao == null) {
        _containerTypeDao = new ContainerTypeDao_Impl(this);
      }
      return _containerTypeDao;
    }
  }

  // The tracker watches the table names listed here, and Room re-runs observed queries when a
  // write touches one of them. A table left out of this list would never notify its observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty: no table here is a full-text table with shadow tables to map.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty: the schema has no views, so no view has to be mapped to the tables it reads.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "client","building","location","drum","drum_size","manifest","profile","stream","accum","tank","operator","epa","cas","employee","unit","type","classification","state","chemical","item","upload_drum","upload_item","item_to_drum","item_to_accum","drum_to_tank","drum_to_accum","drum_to_manifest","drum_to_drum","bol","drum_to_bol","marker","building_info","preassigned_drum","distance","assign_drum_to_manifest","facility","receive_to_drum","drum_delivery","drum_to_location","manifest_to_tank","manifest_item","manifest_drum","transporter","smart_transfer","drum_to_manifest_wo","wo_default_accum","ship_tag","sandia_drum_to_manifest","sandia_item","upload_item_sandia","sandia_drum","upload_sandia_drum","sandia_profile","sandia_site","waste_type","pack_type","ssc","hmt","dot_spec","container_type","handling_code","sandia_last_saved_drum","sandia_audit","sandia_audit_version","history","manifest_staging");
  }

  // Returns the one DeleteDao for this database instance and creates it on first use. Every
  // accessor below follows the same double-checked pattern, so a change to one should be made to
  // all 68.
  @Override
  public DeleteDao deleteDao() {
    if (_deleteDao != null) {
      return _deleteDao;
    } else {
      // The lock is the database object itself, shared by all 68 accessors. Two threads making
      // their first calls to different accessors wait for each other. Any other code that
      // synchronizes on this instance also contends with them.
      synchronized(this) {
        if(_deleteDao == null) {
          _deleteDao = new DeleteDao_Impl(this);
        }
        return _deleteDao;
      }
    }
  }

  // From here on the accessors put the locked path in an else branch. The behaviour matches the
  // earlier ones, which return first and then lock.
  @Override
  public DrumDao drumDao() {
    if (_drumDao != null) {
      return _drumDao;
    } else {
      // Locks on the database instance, the same monitor clearAllTables' callers and every other
      // accessor share.
      synchronized(this) {
        if(_drumDao == null) {
          _drumDao = new DrumDao_Impl(this);
        }
        return _drumDao;
      }
    }
  }

  // The drum_size table is keyed by the size text itself.
  @Override
  public DrumSizeDao drumSizeDao() {
    if (_drumSizeDao != null) {
      return _drumSizeDao;
    } else {
      synchronized(this) {
        if(_drumSizeDao == null) {
          _drumSizeDao = new DrumSizeDao_Impl(this);
        }
        return _drumSizeDao;
      }
    }
  }

  // The epa table is keyed by item, not by epaId.
  @Override
  public EpaDao epaDao() {
    if (_epaDao != null) {
      return _epaDao;
    } else {
      synchronized(this) {
        if(_epaDao == null) {
          _epaDao = new EpaDao_Impl(this);
        }
        return _epaDao;
      }
    }
  }

  // The employee table is keyed by number, stored as TEXT.
  @Override
  public EmployeeDao employeeDao() {
    if (_employeeDao != null) {
      return _employeeDao;
    } else {
      synchronized(this) {
        if(_employeeDao == null) {
          _employeeDao = new EmployeeDao_Impl(this);
        }
        return _employeeDao;
      }
    }
  }

  // Same lazy single-instance rule. It creates BelriDorDao_Impl at most once per database.
  @Override
  public BelriDorDao belriDorDao() {
    if (_belriDorDao != null) {
      return _belriDorDao;
    } else {
      synchronized(this) {
        if(_belriDorDao == null) {
          _belriDorDao = new BelriDorDao_Impl(this);
        }
        return _belriDorDao;
      }
    }
  }

  // The drum_to_accum table adds treatCode and is keyed by fullId.
  @Override
  public DrumToAccumDao drumToAccumDao() {
    if (_drumToAccumDao != null) {
      return _drumToAccumDao;
    } else {
      synchronized(this) {
        if(_drumToAccumDao == null) {
          _drumToAccumDao = new DrumToAccumDao_Impl(this);
        }
        return _drumToAccumDao;
      }
    }
  }

  // drum_to_manifest links drum ids to manifests under a fullId key. drum_to_manifest_wo is a
  // separate table served through drumToManifestWODao.
  @Override
  public DrumToManifestDao drumToManifestDao() {
    if (_drumToManifestDao != null) {
      return _drumToManifestDao;
    } else {
      synchronized(this) {
        if(_drumToManifestDao == null) {
          _drumToManifestDao = new DrumToManifestDao_Impl(this);
        }
        return _drumToManifestDao;
      }
    }
  }

  // drum_to_drum holds source and destination drum ids plus a TEXT quantity, keyed by fullId.
  @Override
  public DrumToDrumDao drumToDrumDao() {
    if (_drumToDrumDao != null) {
      return _drumToDrumDao;
    } else {
      synchronized(this) {
        if(_drumToDrumDao == null) {
          _drumToDrumDao = new DrumToDrumDao_Impl(this);
        }
        return _drumToDrumDao;
      }
    }
  }

  // The first call builds DrumToBolDao_Impl; later calls reuse it even after clearAllTables has
  // emptied the tables.
  @Override
  public DrumToBolDao drumToBolDao() {
    if (_drumToBolDao != null) {
      return _drumToBolDao;
    } else {
      synchronized(this) {
        if(_drumToBolDao == null) {
          _drumToBolDao = new DrumToBolDao_Impl(this);
        }
        return _drumToBolDao;
      }
    }
  }

  // The distance table keeps distance as TEXT, so SQL ordering on it follows string order.
  @Override
  public DistanceDao distanceDao() {
    if (_distanceDao != null) {
      return _distanceDao;
    } else {
      synchronized(this) {
        if(_distanceDao == null) {
          _distanceDao = new DistanceDao_Impl(this);
        }
        return _distanceDao;
      }
    }
  }

  // The facility table is keyed by id with a plain name.
  @Override
  public FacilityDao facilityDao() {
    if (_facilityDao != null) {
      return _facilityDao;
    } else {
      synchronized(this) {
        if(_facilityDao == null) {
          _facilityDao = new FacilityDao_Impl(this);
        }
        return _facilityDao;
      }
    }
  }

  // drum_delivery is keyed by drumId, one treatCode per drum.
  @Override
  public DrumDeliveryDao drumDeliveryDao() {
    if (_drumDeliveryDao != null) {
      return _drumDeliveryDao;
    } else {
      synchronized(this) {
        if(_drumDeliveryDao == null) {
          _drumDeliveryDao = new DrumDeliveryDao_Impl(this);
        }
        return _drumDeliveryDao;
      }
    }
  }

  // drum_to_location links a drum to an accum and a location under a fullId key.
  @Override
  public DrumToLocationDao drumToLocationDao() {
    if (_drumToLocationDao != null) {
      return _drumToLocationDao;
    } else {
      synchronized(this) {
        if(_drumToLocationDao == null) {
          _drumToLocationDao = new DrumToLocationDao_Impl(this);
        }
        return _drumToLocationDao;
      }
    }
  }

  // The overridden name differs from the field and from the WODrumToManifestDao type. Callers use
  // this name, which is declared by the parent database class.
  @Override
  public WODrumToManifestDao drumToManifestWODao() {
    if (_wODrumToManifestDao != null) {
      return _wODrumToManifestDao;
    } else {
      synchronized(this) {
        if(_wODrumToManifestDao == null) {
          _wODrumToManifestDao = new WODrumToManifestDao_Impl(this);
        }
        return _wODrumToManifestDao;
      }
    }
  }

  // Named dotSpecDao with a capital S, while the type it builds is DotspecDao_Impl. The nearest
  // table is dot_spec, keyed by dotSpecId.
  @Override
  public DotspecDao dotSpecDao() {
    if (_dotspecDao != null) {
      return _dotspecDao;
    } else {
      synchronized(this) {
        if(_dotspecDao == null) {
          _dotspecDao = new DotspecDao_Impl(this);
        }
        return _dotspecDao;
      }
    }
  }

  // No table named drum_item exists in the schema, so this DAO cannot be matched to a table by
  // name.
  @Override
  public DrumItemDao drumItemDao() {
    if (_drumItemDao != null) {
      return _drumItemDao;
    } else {
      synchronized(this) {
        if(_drumItemDao == null) {
          _drumItemDao = new DrumItemDao_Impl(this);
        }
        return _drumItemDao;
      }
    }
  }

  // Maps each data access interface to the converter classes its implementation declares it needs,
  // so the base database can check them against the converters it was given. It covers all 68
  // interfaces, one entry for each accessor in this class.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A plain HashMap, so the entry order, which differs from the field and accessor order
    // (DeleteDao second, DrumItemDao between two audit interfaces), has no effect.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each getRequiredConverters call is static, so filling this map does not build any DAO. The
    // instances are still created only by their accessors.
    _typeConvertersMap.put(ClientDao.class, ClientDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeleteDao.class, DeleteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BuildingDao.class, BuildingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, LocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DrumDao.class, DrumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DrumSizeDao.class, DrumSizeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ManifestDao.class, ManifestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StreamDao.class, StreamDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccumDao.class, AccumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TankDao.class, TankDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OperatorDao.class, OperatorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpaDao.class, EpaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CasDao.class, CasDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EmployeeDao.class, EmployeeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UnitDao.class, UnitDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TypeDao.class, TypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClassificationDao.class, ClassificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StateDao.class, StateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChemicalDao.class, ChemicalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItemDao.class, ItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UploadDrumDao.class, UploadDrumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UploadItemDao.class, UploadItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItemToDrumDao.class, ItemToDrumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItemToAccumDao.class, ItemToAccumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BelriDorDao.class, BelriDorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DrumToAccumDao.class, DrumToAccumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DrumToManifestDao.class, DrumToManifestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DrumToDrumDao.class, DrumToDrumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BolDao.class, BolDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DrumToBolDao.class, DrumToBolDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MarkerDao.class, MarkerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BuildingInfoDao.class, BuildingInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreassignedDrumDao.class, PreassignedDrumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DistanceDao.class, DistanceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AssignDrumToManifestDao.class, AssignDrumToManifestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FacilityDao.class, FacilityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceiveToDrumDao.class, ReceiveToDrumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DrumDeliveryDao.class, DrumDeliveryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DrumToLocationDao.class, DrumToLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ManifestToTankDao.class, ManifestToTankDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ManifestItemDao.class, ManifestItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ManifestDrumDao.class, ManifestDrumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransporterDao.class, TransporterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SmartTransferDao.class, SmartTransferDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WODrumToManifestDao.class, WODrumToManifestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WODefaultAccumDao.class, WODefaultAccumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShipTagDao.class, ShipTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SandiaDrumToManifestDao.class, SandiaDrumToManifestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SandiaItemDao.class, SandiaItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SandiaUploadItemDao.class, SandiaUploadItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SandiaDrumDao.class, SandiaDrumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SandiaUploadDrumDao.class, SandiaUploadDrumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SandiaProfileDao.class, SandiaProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SandiaSiteDao.class, SandiaSiteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WasteTypeDao.class, WasteTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PackTypeDao.class, PackTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SscDao.class, SscDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HmtDao.class, HmtDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DotspecDao.class, DotspecDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContainerTypeDao.class, ContainerTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandlingCodesDao.class, HandlingCodesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SandiaLastSavedDrumDao.class, SandiaLastSavedDrumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SandiaAuditDao.class, SandiaAuditDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DrumItemDao.class, DrumItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SandiaAuditVersionDao.class, SandiaAuditVersionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ManifestStagingDao.class, ManifestStagingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // The hmt table is keyed by id and carries sscId and sscCode as plain copies.
  @Override
  public HmtDao hmtDao() {
    if (_hmtDao != null) {
      return _hmtDao;
    } else {
      synchronized(this) {
        if(_hmtDao == null) {
          _hmtDao = new HmtDao_Impl(this);
        }
        return _hmtDao;
      }
    }
  }

  // ship_tag is keyed by shipTag, so each tag maps to one manifest.
  @Override
  public ShipTagDao shipTagDao() {
    if (_shipTagDao != null) {
      return _shipTagDao;
    } else {
      synchronized(this) {
        if(_shipTagDao == null) {
          _shipTagDao = new ShipTagDao_Impl(this);
        }
        return _shipTagDao;
      }
    }
  }

  // The profile table is keyed by code, with id as an ordinary column.
  @Override
  public ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  // The item table is keyed by itemId and has 27 TEXT columns.
  @Override
  public ItemDao itemDao() {
    if (_itemDao != null) {
      return _itemDao;
    } else {
      synchronized(this) {
        if(_itemDao == null) {
          _itemDao = new ItemDao_Impl(this);
        }
        return _itemDao;
      }
    }
  }

  // state is a one-column list keyed by name.
  @Override
  public StateDao stateDao() {
    if (_stateDao != null) {
      return _stateDao;
    } else {
      synchronized(this) {
        if(_stateDao == null) {
          _stateDao = new StateDao_Impl(this);
        }
        return _stateDao;
      }
    }
  }

  // The history table has an INTEGER id key and one TEXT column.
  @Override
  public HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  // unit is a one-column list keyed by name.
  @Override
  public UnitDao unitDao() {
    if (_unitDao != null) {
      return _unitDao;
    } else {
      synchronized(this) {
        if(_unitDao == null) {
          _unitDao = new UnitDao_Impl(this);
        }
        return _unitDao;
      }
    }
  }

  // type is a one-column list keyed by name.
  @Override
  public TypeDao typeDao() {
    if (_typeDao != null) {
      return _typeDao;
    } else {
      synchronized(this) {
        if(_typeDao == null) {
          _typeDao = new TypeDao_Impl(this);
        }
        return _typeDao;
      }
    }
  }

  // pack_type is a one-column list keyed by packType.
  @Override
  public PackTypeDao packTypeDao() {
    if (_packTypeDao != null) {
      return _packTypeDao;
    } else {
      synchronized(this) {
        if(_packTypeDao == null) {
          _packTypeDao = new PackTypeDao_Impl(this);
        }
        return _packTypeDao;
      }
    }
  }

  // item_to_drum links items to drums under a fullId key rather than the pair of ids.
  @Override
  public ItemToDrumDao itemToDrumDao() {
    if (_itemToDrumDao != null) {
      return _itemToDrumDao;
    } else {
      synchronized(this) {
        if(_itemToDrumDao == null) {
          _itemToDrumDao = new ItemToDrumDao_Impl(this);
        }
        return _itemToDrumDao;
      }
    }
  }

  // item_to_accum has the same shape as item_to_drum, with accum in place of drumId.
  @Override
  public ItemToAccumDao itemToAccumDao() {
    if (_itemToAccumDao != null) {
      return _itemToAccumDao;
    } else {
      synchronized(this) {
        if(_itemToAccumDao == null) {
          _itemToAccumDao = new ItemToAccumDao_Impl(this);
        }
        return _itemToAccumDao;
      }
    }
  }

  // The location table is keyed by id, not locationId.
  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  // The manifest table is keyed by mStDoc.
  @Override
  public ManifestDao manifestDao() {
    if (_manifestDao != null) {
      return _manifestDao;
    } else {
      synchronized(this) {
        if(_manifestDao == null) {
          _manifestDao = new ManifestDao_Impl(this);
        }
        return _manifestDao;
      }
    }
  }

  // manifest_drum is keyed by drumId, one row per drum.
  @Override
  public ManifestDrumDao manifestDrumDao() {
    if (_manifestDrumDao != null) {
      return _manifestDrumDao;
    } else {
      synchronized(this) {
        if(_manifestDrumDao == null) {
          _manifestDrumDao = new ManifestDrumDao_Impl(this);
        }
        return _manifestDrumDao;
      }
    }
  }

  // manifest_item is keyed by manifestItemId, with sequence stored as TEXT.
  @Override
  public ManifestItemDao manifestItemDao() {
    if (_manifestItemDao != null) {
      return _manifestItemDao;
    } else {
      synchronized(this) {
        if(_manifestItemDao == null) {
          _manifestItemDao = new ManifestItemDao_Impl(this);
        }
        return _manifestItemDao;
      }
    }
  }

  // manifest_staging is the last table in every list and is keyed by fullId.
  @Override
  public ManifestStagingDao manifestStagingDao() {
    if (_manifestStagingDao != null) {
      return _manifestStagingDao;
    } else {
      synchronized(this) {
        if(_manifestStagingDao == null) {
          _manifestStagingDao = new ManifestStagingDao_Impl(this);
        }
        return _manifestStagingDao;
      }
    }
  }

  // The tank table is a one-column set of distinct ids.
  @Override
  public TankDao tankDao() {
    if (_tankDao != null) {
      return _tankDao;
    } else {
      synchronized(this) {
        if(_tankDao == null) {
          _tankDao = new TankDao_Impl(this);
        }
        return _tankDao;
      }
    }
  }

  // manifest_to_tank holds ten TEXT columns keyed by fullId.
  @Override
  public ManifestToTankDao manifestToTankDao() {
    if (_manifestToTankDao != null) {
      return _manifestToTankDao;
    } else {
      synchronized(this) {
        if(_manifestToTankDao == null) {
          _manifestToTankDao = new ManifestToTankDao_Impl(this);
        }
        return _manifestToTankDao;
      }
    }
  }

  // The marker table is the one with an INTEGER id and REAL coordinates.
  @Override
  public MarkerDao markerDao() {
    if (_markerDao != null) {
      return _markerDao;
    } else {
      synchronized(this) {
        if(_markerDao == null) {
          _markerDao = new MarkerDao_Impl(this);
        }
        return _markerDao;
      }
    }
  }

  // The operator table is keyed by accNumber.
  @Override
  public OperatorDao operatorDao() {
    if (_operatorDao != null) {
      return _operatorDao;
    } else {
      synchronized(this) {
        if(_operatorDao == null) {
          _operatorDao = new OperatorDao_Impl(this);
        }
        return _operatorDao;
      }
    }
  }

  // The stream table is keyed by code, with profileId as plain TEXT.
  @Override
  public StreamDao streamDao() {
    if (_streamDao != null) {
      return _streamDao;
    } else {
      synchronized(this) {
        if(_streamDao == null) {
          _streamDao = new StreamDao_Impl(this);
        }
        return _streamDao;
      }
    }
  }

  // handling_code is keyed by handlingCodesId; the type name here is plural while the table name
  // is singular.
  @Override
  public HandlingCodesDao handlingCodesDao() {
    if (_handlingCodesDao != null) {
      return _handlingCodesDao;
    } else {
      synchronized(this) {
        if(_handlingCodesDao == null) {
          _handlingCodesDao = new HandlingCodesDao_Impl(this);
        }
        return _handlingCodesDao;
      }
    }
  }

  // The transporter table is keyed by transporterId and has eleven TEXT columns.
  @Override
  public TransporterDao transporterDao() {
    if (_transporterDao != null) {
      return _transporterDao;
    } else {
      synchronized(this) {
        if(_transporterDao == null) {
          _transporterDao = new TransporterDao_Impl(this);
        }
        return _transporterDao;
      }
    }
  }

  // preassigned_drum is keyed by drumId, so each drum has at most one preassigned profile.
  @Override
  public PreassignedDrumDao preassignedDrumDao() {
    if (_preassignedDrumDao != null) {
      return _preassignedDrumDao;
    } else {
      synchronized(this) {
        if(_preassignedDrumDao == null) {
          _preassignedDrumDao = new PreassignedDrumDao_Impl(this);
        }
        return _preassignedDrumDao;
      }
    }
  }

  // The ssc table is keyed by id, with code and name as plain values.
  @Override
  public SscDao sscDao() {
    if (_sscDao != null) {
      return _sscDao;
    } else {
      synchronized(this) {
        if(_sscDao == null) {
          _sscDao = new SscDao_Impl(this);
        }
        return _sscDao;
      }
    }
  }

  // upload_drum is the table where quantity is REAL rather than TEXT.
  @Override
  public UploadDrumDao uploadDrumDao() {
    if (_uploadDrumDao != null) {
      return _uploadDrumDao;
    } else {
      synchronized(this) {
        if(_uploadDrumDao == null) {
          _uploadDrumDao = new UploadDrumDao_Impl(this);
        }
        return _uploadDrumDao;
      }
    }
  }

  // upload_item has 27 columns keyed by itemId, the same count as item but different names.
  @Override
  public UploadItemDao uploadItemDao() {
    if (_uploadItemDao != null) {
      return _uploadItemDao;
    } else {
      synchronized(this) {
        if(_uploadItemDao == null) {
          _uploadItemDao = new UploadItemDao_Impl(this);
        }
        return _uploadItemDao;
      }
    }
  }

  // smart_transfer is keyed by itemDrum, one accum per value.
  @Override
  public SmartTransferDao smartTransferDao() {
    if (_smartTransferDao != null) {
      return _smartTransferDao;
    } else {
      synchronized(this) {
        if(_smartTransferDao == null) {
          _smartTransferDao = new SmartTransferDao_Impl(this);
        }
        return _smartTransferDao;
      }
    }
  }

  // receive_to_drum is keyed by drumId, so each drum has at most one receive row.
  @Override
  public ReceiveToDrumDao receiveToDrumDao() {
    if (_receiveToDrumDao != null) {
      return _receiveToDrumDao;
    } else {
      synchronized(this) {
        if(_receiveToDrumDao == null) {
          _receiveToDrumDao = new ReceiveToDrumDao_Impl(this);
        }
        return _receiveToDrumDao;
      }
    }
  }

  // waste_type is a one-column list keyed by the value itself.
  @Override
  public WasteTypeDao wasteTypeDao() {
    if (_wasteTypeDao != null) {
      return _wasteTypeDao;
    } else {
      synchronized(this) {
        if(_wasteTypeDao == null) {
          _wasteTypeDao = new WasteTypeDao_Impl(this);
        }
        return _wasteTypeDao;
      }
    }
  }

  // This accessor name puts upload first, while the interface and field put it after the prefix.
  // Callers must use this overridden name; the nearest table is upload_item_sandia, keyed by
  // itemId.
  @Override
  public SandiaUploadItemDao uploadItemSandiaDao() {
    if (_sandiaUploadItemDao != null) {
      return _sandiaUploadItemDao;
    } else {
      synchronized(this) {
        if(_sandiaUploadItemDao == null) {
          _sandiaUploadItemDao = new SandiaUploadItemDao_Impl(this);
        }
        return _sandiaUploadItemDao;
      }
    }
  }

  // Another accessor whose word order differs from its field and type. The nearest table is the
  // 22-column upload drum table keyed by drumId.
  @Override
  public SandiaUploadDrumDao uploadSandiaDrumDao() {
    if (_sandiaUploadDrumDao != null) {
      return _sandiaUploadDrumDao;
    } else {
      synchronized(this) {
        if(_sandiaUploadDrumDao == null) {
          _sandiaUploadDrumDao = new SandiaUploadDrumDao_Impl(this);
        }
        return _sandiaUploadDrumDao;
      }
    }
  }

  // The nearest table is the 25-column item table keyed by itemId.
  @Override
  public SandiaItemDao sandiaItemDao() {
    if (_sandiaItemDao != null) {
      return _sandiaItemDao;
    } else {
      synchronized(this) {
        if(_sandiaItemDao == null) {
          _sandiaItemDao = new SandiaItemDao_Impl(this);
        }
        return _sandiaItemDao;
      }
    }
  }

  // The nearest table is the widest one, 28 columns keyed by drumId.
  @Override
  public SandiaDrumDao sandiaDrumDao() {
    if (_sandiaDrumDao != null) {
      return _sandiaDrumDao;
    } else {
      synchronized(this) {
        if(_sandiaDrumDao == null) {
          _sandiaDrumDao = new SandiaDrumDao_Impl(this);
        }
        return _sandiaDrumDao;
      }
    }
  }

  // The nearest table links a drum, a manifest and a shipTag under a fullId key.
  @Override
  public SandiaDrumToManifestDao sandiaDrumToManifestDao() {
    if (_sandiaDrumToManifestDao != null) {
      return _sandiaDrumToManifestDao;
    } else {
      synchronized(this) {
        if(_sandiaDrumToManifestDao == null) {
          _sandiaDrumToManifestDao = new SandiaDrumToManifestDao_Impl(this);
        }
        return _sandiaDrumToManifestDao;
      }
    }
  }

  // The method starts with a lower-case wo while the field and type start with WO.
  // wo_default_accum holds at most one row per employeeId.
  @Override
  public WODefaultAccumDao woDefaultAccumDao() {
    if (_wODefaultAccumDao != null) {
      return _wODefaultAccumDao;
    } else {
      synchronized(this) {
        if(_wODefaultAccumDao == null) {
          _wODefaultAccumDao = new WODefaultAccumDao_Impl(this);
        }
        return _wODefaultAccumDao;
      }
    }
  }

  // The nearest table is keyed by id, so the same drumId can appear on several of its rows.
  @Override
  public SandiaLastSavedDrumDao sandiaLastSavedDrumDao() {
    if (_sandiaLastSavedDrumDao != null) {
      return _sandiaLastSavedDrumDao;
    } else {
      synchronized(this) {
        if(_sandiaLastSavedDrumDao == null) {
          _sandiaLastSavedDrumDao = new SandiaLastSavedDrumDao_Impl(this);
        }
        return _sandiaLastSavedDrumDao;
      }
    }
  }

  // The nearest table is keyed by siteId and marks a default with a TEXT flag.
  @Override
  public SandiaSiteDao sandiaSiteDao() {
    if (_sandiaSiteDao != null) {
      return _sandiaSiteDao;
    } else {
      synchronized(this) {
        if(_sandiaSiteDao == null) {
          _sandiaSiteDao = new SandiaSiteDao_Impl(this);
        }
        return _sandiaSiteDao;
      }
    }
  }

  // The nearest table is keyed by code, with profileId as a plain value.
  @Override
  public SandiaProfileDao sandiaProfileDao() {
    if (_sandiaProfileDao != null) {
      return _sandiaProfileDao;
    } else {
      synchronized(this) {
        if(_sandiaProfileDao == null) {
          _sandiaProfileDao = new SandiaProfileDao_Impl(this);
        }
        return _sandiaProfileDao;
      }
    }
  }

  // The nearest table is keyed by fullId, with auditDate and session as TEXT.
  @Override
  public SandiaAuditDao sandiaAuditDao() {
    if (_sandiaAuditDao != null) {
      return _sandiaAuditDao;
    } else {
      synchronized(this) {
        if(_sandiaAuditDao == null) {
          _sandiaAuditDao = new SandiaAuditDao_Impl(this);
        }
        return _sandiaAuditDao;
      }
    }
  }

  // The last accessor. The nearest table is keyed by an INTEGER version, and like every field
  // here, this one keeps its instance until the database object itself is discarded.
  @Override
  public SandiaAuditVersionDao sandiaAuditVersionDao() {
    if (_sandiaAuditVersionDao != null) {
      return _sandiaAuditVersionDao;
    } else {
      synchronized(this) {
        if(_sandiaAuditVersionDao == null) {
          _sandiaAuditVersionDao = new SandiaAuditVersionDao_Impl(this);
        }
        return _sandiaAuditVersionDao;
      }
    }
  }
}
