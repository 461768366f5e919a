package com.talnelin.waste.model.db;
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
import com.talnelin.waste.model.dao.WasteTypeDao;
import com.talnelin.waste.model.dao.WasteTypeDao_Impl;

/**
 * Database implementation. The accessors below return each data access
 * object, creating it once on first use and caching it in a field.
 */
public final class AppRoomDatabase_Impl extends AppRoomDatabase {

  /**
   * The field is volatile so the unlocked read in the accessor sees either null or a fully
   * constructed object. Without it, another thread could see a non-null reference before the
   * constructor's writes are visible and use a half-built DAO.
   */
  private volatile HmtDao _hmtDao;

  /**
   * Returns the same non-null instance on every call for the life of this database object, from
   * any thread. The first call builds it; later calls only read the field. Nothing in this class
   * ever sets the field back to null.
   */
  @Override
  public HmtDao hmtDao() {
    // Fast path: once the field is set, callers return without taking the lock. This keeps
    // repeated DAO lookups cheap.
    if (_hmtDao != null) {
      return _hmtDao;
    } else {
      // The lock is the database object itself, shared by every accessor in this class. A
      // first-time creation of one DAO briefly blocks the first-time creation of any other, and
      // contends with any other code that synchronizes on this database instance.
      synchronized(this) {
        // Checked again under the lock because two threads can both see null above. Without this
        // second check, each would build its own instance and the later write would replace the
        // one the other thread already returned.
        if(_hmtDao == null) {
          // The constructor runs while the lock is held. If it throws, the field stays null and
          // the next call tries again. Java monitors are reentrant, so a constructor that calls
          // another accessor on the same thread does not deadlock here.
          _hmtDao = new HmtDao_Impl(this);
        }
        // Reads the field again rather than a local copy. This covers both the thread that just
        // created the DAO and a thread that waited on the lock while another one created it.
        return _hmtDao;
      }
    }
  }

  /**
   * Every accessor below follows the same three parts: a volatile field, an unlocked null check,
   * and a second null check inside synchronized(this). A new accessor needs all three; dropping
   * any one brings back either the duplicate-instance race or the half-built-object problem
   * described above.
   */
  private volatile ShipTagDao _shipTagDao;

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

  /**
   * Each DAO has its own field and is created only when its own accessor is first called. Calling
   * one accessor never creates the others.
   */
  private volatile ProfileDao _profileDao;

  @Override
  public ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          // Each DAO is constructed with this database instance, so the cached object belongs to
          // this instance only. Another database object keeps its own separate set of DAOs.
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  private volatile ItemDao _itemDao;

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

  private volatile StateDao _stateDao;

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

  private volatile HistoryDao _historyDao;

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

  private volatile UnitDao _unitDao;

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

  private volatile TypeDao _typeDao;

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

  private volatile PackTypeDao _packTypeDao;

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

  private volatile ItemToDrumDao _itemToDrumDao;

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

  private volatile ItemToAccumDao _itemToAccumDao;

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

  private volatile LocationDao _locationDao;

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

  private volatile ManifestDao _manifestDao;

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

  private volatile ManifestDrumDao _manifestDrumDao;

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

  private volatile ManifestItemDao _manifestItemDao;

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

  private volatile ManifestStagingDao _manifestStagingDao;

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

  private volatile TankDao _tankDao;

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

  private volatile ManifestToTankDao _manifestToTankDao;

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

  private volatile MarkerDao _markerDao;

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

  private volatile OperatorDao _operatorDao;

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

  private volatile StreamDao _streamDao;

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

  private volatile HandlingCodesDao _handlingCodesDao;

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

  private volatile TransporterDao _transporterDao;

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

  private volatile PreassignedDrumDao _preassignedDrumDao;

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

  private volatile SscDao _sscDao;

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

  private volatile UploadDrumDao _uploadDrumDao;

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

  private volatile UploadItemDao _uploadItemDao;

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

  private volatile SmartTransferDao _smartTransferDao;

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

  private volatile ReceiveToDrumDao _receiveToDrumDao;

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

  private volatile WasteTypeDao _wasteTypeDao;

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

  private volatile SandiaUploadItemDao _sandiaUploadItemDao;

  /**
   * The method name and the field name order their words differently. The method name is the one
   * declared in AppRoomDatabase and has to stay as it is for callers and the override to match.
   * The private field can be renamed freely.
   */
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

  private volatile SandiaUploadDrumDao _sandiaUploadDrumDao;

  /**
   * As above, the method name is fixed by the declaration in AppRoomDatabase, while the private
   * field uses a different word order. Renaming the method means changing the superclass
   * declaration as well.
   */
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

  private volatile SandiaItemDao _sandiaItemDao;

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

  private volatile SandiaDrumDao _sandiaDrumDao;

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

  private volatile SandiaDrumToManifestDao _sandiaDrumToManifestDao;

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

  private volatile WODefaultAccumDao _wODefaultAccumDao;

  /**
   * The field capitalizes the type name as written (_wODefaultAccumDao), while the method name
   * uses woDefaultAccumDao as declared in AppRoomDatabase. Only the method name is visible to
   * callers.
   */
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

  private volatile SandiaLastSavedDrumDao _sandiaLastSavedDrumDao;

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

  private volatile SandiaSiteDao _sandiaSiteDao;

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

  private volatile SandiaProfileDao _sandiaProfileDao;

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

  private volatile SandiaAuditDao _sandiaAuditDao;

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

  private volatile SandiaAuditVersionDao _sandiaAuditVersionDao;

  @Override
  public SandiaAuditVersionDao sandiaAuditVersionDao() {
    // The last accessor in the class still follows the full pattern. When appending another one,
    // copy an accessor whole rather than writing it from scratch, so neither null check is left
    // out.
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
