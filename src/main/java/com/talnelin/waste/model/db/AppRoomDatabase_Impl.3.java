package com.talnelin.waste.model.db;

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
import java.util.List;
import java.util.Map;

/**
 * Database implementation with lazily created data access object accessors
 * and the map of type converters that the database requires.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppRoomDatabase_Impl extends AppRoomDatabase {
  // Every cached data access object field is volatile. The accessors below read it once without a
  // lock, and volatile makes sure a thread that sees a non-null reference also sees the fully
  // built object. Without it, a thread could get back a reference to an object whose constructor
  // has not finished.
  private volatile DeleteDao _deleteDao;

  private volatile DrumDao _drumDao;

  private volatile DrumSizeDao _drumSizeDao;

  private volatile EpaDao _epaDao;

  private volatile EmployeeDao _employeeDao;

  private volatile BelriDorDao _belriDorDao;

  private volatile DrumToAccumDao _drumToAccumDao;

  private volatile DrumToManifestDao _drumToManifestDao;

  private volatile DrumToDrumDao _drumToDrumDao;

  private volatile DrumToBolDao _drumToBolDao;

  private volatile DistanceDao _distanceDao;

  private volatile FacilityDao _facilityDao;

  private volatile DrumDeliveryDao _drumDeliveryDao;

  private volatile DrumToLocationDao _drumToLocationDao;

  private volatile WODrumToManifestDao _wODrumToManifestDao;

  private volatile DotspecDao _dotspecDao;

  private volatile DrumItemDao _drumItemDao;

  // Returns the one DeleteDao for this database instance and creates it on first use. Every
  // accessor below follows the same double-checked pattern, so a change to one should be made to
  // all 17.
  @Override
  public DeleteDao deleteDao() {
    // This fast path skips the lock once the object exists, so repeated calls after the first
    // never contend.
    if (_deleteDao != null) {
      return _deleteDao;
    } else {
      // The lock is the database object itself, shared by all 17 accessors. Two threads making
      // their first calls to different accessors wait for each other. Any other code that
      // synchronizes on this instance also contends with them.
      synchronized(this) {
        // This second check is needed because another thread may have created the object between
        // the unlocked read and taking the lock. Without it, two threads could each build their
        // own instance and one would overwrite the other.
        if(_deleteDao == null) {
          // The implementation is given this database, so each cached object belongs to exactly
          // one database instance and is never shared with another.
          _deleteDao = new DeleteDao_Impl(this);
        }
        // The return is inside the lock so the caller gets the value that was just written or
        // confirmed, not a second unlocked read.
        return _deleteDao;
      }
    }
  }

  // Same lazy single-instance rule as deleteDao. It creates DrumDao_Impl at most once per
  // database.
  @Override
  public DrumDao drumDao() {
    if (_drumDao != null) {
      return _drumDao;
    } else {
      synchronized(this) {
        if(_drumDao == null) {
          _drumDao = new DrumDao_Impl(this);
        }
        return _drumDao;
      }
    }
  }

  // Same lazy single-instance rule. It creates DrumSizeDao_Impl at most once per database.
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

  // Same lazy single-instance rule. It creates EpaDao_Impl at most once per database.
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

  // Same lazy single-instance rule. It creates EmployeeDao_Impl at most once per database.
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

  // Same lazy single-instance rule. It creates DrumToAccumDao_Impl at most once per database.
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

  // Same lazy single-instance rule. It creates DrumToManifestDao_Impl at most once per database.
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

  // Same lazy single-instance rule. It creates DrumToDrumDao_Impl at most once per database.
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

  // Same lazy single-instance rule. It creates DrumToBolDao_Impl at most once per database.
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

  // Same lazy single-instance rule. It creates DistanceDao_Impl at most once per database.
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

  // Same lazy single-instance rule. It creates FacilityDao_Impl at most once per database.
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

  // Same lazy single-instance rule. It creates DrumDeliveryDao_Impl at most once per database.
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

  // Same lazy single-instance rule. It creates DrumToLocationDao_Impl at most once per database.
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

  // The method name drumToManifestWODao does not follow the type name WODrumToManifestDao or the
  // field name. The name must stay as declared in the overridden method, so renaming the field or
  // type does not rename this accessor.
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

  // The accessor is spelled dotSpecDao while the type is DotspecDao. As with the other accessors,
  // the name has to match the overridden declaration exactly.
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

  // Same lazy single-instance rule. It creates DrumItemDao_Impl at most once per database.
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
  // so the base database can check them against the converters it was given. It covers 68
  // interfaces, more than the 17 that have accessors in this class. Every type that has an
  // accessor here also has an entry.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new map is built on every call, so callers can change the result without affecting later
    // calls.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each key is the interface class, not the _Impl class, while the value comes from the
    // matching _Impl. A key listed twice would silently replace the earlier list under
    // HashMap.put, so each interface appears only once.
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
    // The entries carry no order, because HashMap does not keep insertion order, so the order of
    // the put calls above has no effect.
    return _typeConvertersMap;
  }
}
