package com.talnelin.waste.model.db;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;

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
import com.talnelin.waste.model.dao.DistanceDao;
import com.talnelin.waste.model.dao.DotspecDao;
import com.talnelin.waste.model.dao.DrumDao;
import com.talnelin.waste.model.dao.DrumDeliveryDao;
import com.talnelin.waste.model.dao.DrumItemDao;
import com.talnelin.waste.model.dao.DrumSizeDao;
import com.talnelin.waste.model.dao.DrumToAccumDao;
import com.talnelin.waste.model.dao.DrumToBolDao;
import com.talnelin.waste.model.dao.DrumToDrumDao;
import com.talnelin.waste.model.dao.DrumToLocationDao;
import com.talnelin.waste.model.dao.DrumToManifestDao;
import com.talnelin.waste.model.dao.BelriDorDao;
import com.talnelin.waste.model.dao.EmployeeDao;
import com.talnelin.waste.model.dao.EpaDao;
import com.talnelin.waste.model.dao.FacilityDao;
import com.talnelin.waste.model.dao.HandlingCodesDao;
import com.talnelin.waste.model.dao.HistoryDao;
import com.talnelin.waste.model.dao.HmtDao;
import com.talnelin.waste.model.dao.ItemDao;
import com.talnelin.waste.model.dao.ItemToAccumDao;
import com.talnelin.waste.model.dao.ItemToDrumDao;
import com.talnelin.waste.model.dao.LocationDao;
import com.talnelin.waste.model.dao.ManifestDao;
import com.talnelin.waste.model.dao.ManifestDrumDao;
import com.talnelin.waste.model.dao.ManifestItemDao;
import com.talnelin.waste.model.dao.ManifestStagingDao;
import com.talnelin.waste.model.dao.ManifestToTankDao;
import com.talnelin.waste.model.dao.MarkerDao;
import com.talnelin.waste.model.dao.OperatorDao;
import com.talnelin.waste.model.dao.PackTypeDao;
import com.talnelin.waste.model.dao.PreassignedDrumDao;
import com.talnelin.waste.model.dao.ProfileDao;
import com.talnelin.waste.model.dao.ReceiveToDrumDao;
import com.talnelin.waste.model.dao.SandiaAuditDao;
import com.talnelin.waste.model.dao.SandiaAuditVersionDao;
import com.talnelin.waste.model.dao.SandiaDrumDao;
import com.talnelin.waste.model.dao.SandiaDrumToManifestDao;
import com.talnelin.waste.model.dao.SandiaItemDao;
import com.talnelin.waste.model.dao.SandiaLastSavedDrumDao;
import com.talnelin.waste.model.dao.SandiaProfileDao;
import com.talnelin.waste.model.dao.SandiaSiteDao;
import com.talnelin.waste.model.dao.SandiaUploadDrumDao;
import com.talnelin.waste.model.dao.SandiaUploadItemDao;
import com.talnelin.waste.model.dao.ShipTagDao;
import com.talnelin.waste.model.dao.SmartTransferDao;
import com.talnelin.waste.model.dao.SscDao;
import com.talnelin.waste.model.dao.StateDao;
import com.talnelin.waste.model.dao.StreamDao;
import com.talnelin.waste.model.dao.TankDao;
import com.talnelin.waste.model.dao.TransporterDao;
import com.talnelin.waste.model.dao.TypeDao;
import com.talnelin.waste.model.dao.UnitDao;
import com.talnelin.waste.model.dao.UploadDrumDao;
import com.talnelin.waste.model.dao.UploadItemDao;
import com.talnelin.waste.model.dao.WODefaultAccumDao;
import com.talnelin.waste.model.dao.WODrumToManifestDao;
import com.talnelin.waste.model.dao.WasteTypeDao;

import java.util.HashMap;
import java.util.Set;

/**
 * Concrete database class. It holds one DAO instance per DAO type, created lazily, and it can
 * empty every table at once.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  // Each DAO field is volatile so the unlocked null check in its getter sees a fully built
  // instance published by another thread. A field stays null until its getter first runs, and then
  // keeps that one instance for the life of this database.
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

  private volatile DotspecDao _dotspecDao;

  private volatile ContainerTypeDao _containerTypeDao;

  private volatile HandlingCodesDao _handlingCodesDao;

  private volatile SandiaLastSavedDrumDao _sandiaLastSavedDrumDao;

  private volatile SandiaAuditDao _sandiaAuditDao;

  private volatile SandiaAuditVersionDao _sandiaAuditVersionDao;

  private volatile HistoryDao _historyDao;

  private volatile ManifestStagingDao _manifestStagingDao;

  private volatile DeleteDao _deleteDao;

  private volatile DrumItemDao _drumItemDao;

  @Override
  public AccumDao accumDao() {
    // Fast path without the lock. Once the DAO exists, later calls never synchronize.
    if (_accumDao != null) {
      return _accumDao;
    }
    // The lock is this database object. Every DAO getter here shares it, so a first-time creation
    // briefly blocks first-time creation of any other DAO.
    synchronized (this) {
      // The check is repeated under the lock because two threads can both pass the unlocked check.
      // Without it each would build its own AccumDao_Impl and one would be lost. The remaining
      // getters follow the same rule.
      if (_accumDao == null) {
        _accumDao = new AccumDao_Impl(this);
      }
      return _accumDao;
    }
  }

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

  @Override
  public void clearAllTables() {
    // Deleting every row is blocking disk work, so calling this on the main thread throws instead
    // of running.
    super.assertNotMainThread();
    // The writable handle is taken before the transaction because the finally block uses it after
    // the transaction has ended.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction. If any statement throws, nothing is marked successful
      // and endTransaction rolls every table back, so callers never see a half-cleared database.
      super.beginTransaction();
      // Every table named in createInvalidationTracker must also be emptied here. A table added to
      // one list but not the other is either left with stale rows or wiped without observers being
      // told.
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
      // Reached only when every DELETE succeeded. An exception skips it and the whole batch is
      // rolled back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction never stays open.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages into the main database file. The VACUUM
      // that follows can then rebuild the file without the deleted rows. The cursor is closed
      // straight away because only the side effect matters. This also runs after a rollback, where
      // it just checkpoints unchanged data.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller already held an outer
      // transaction, endTransaction above only closed the nested one, so the file is left at its
      // current size instead of failing here.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the space freed by the deletes goes back to the file
        // system.
        _db.execSQL("VACUUM");
      }
    }
  }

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

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no database views, so both maps are empty and sized 0.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables named here produce change notifications for observers and observable queries. A
    // table missing from this list can be written without any observer being told. Each name must
    // match its entity's table name exactly, e.g. "drum_to_manifest_wo", not the DAO name.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "client","building","location","drum","drum_size","manifest","profile","stream","accum","tank","operator","epa","cas","employee","unit","type","classification","state","chemical","item","upload_drum","upload_item","item_to_drum","item_to_accum","drum_to_tank","drum_to_accum","drum_to_manifest","drum_to_drum","bol","drum_to_bol","marker","building_info","preassigned_drum","distance","assign_drum_to_manifest","facility","receive_to_drum","drum_delivery","drum_to_location","manifest_to_tank","manifest_item","manifest_drum","transporter","smart_transfer","drum_to_manifest_wo","wo_default_accum","ship_tag","sandia_drum_to_manifest","sandia_item","upload_item_sandia","sandia_drum","upload_sandia_drum","sandia_profile","sandia_site","waste_type","pack_type","ssc","hmt","dot_spec","container_type","handling_code","sandia_last_saved_drum","sandia_audit","sandia_audit_version","history","manifest_staging");
  }

}
