/*
 * Empties whole tables of the local Room database, one table per method, using a DELETE with no
 * WHERE clause. The constructor prepares one reusable SharedSQLiteStatement for each table. Each
 * suspend method borrows its statement, runs it inside its own write transaction through
 * CoroutinesRoom.execute, then hands it back. No method reads rows or reports how many it removed;
 * each one completes with kotlin.Unit. Every method targets a different table, so the order of
 * calls is up to the caller.
 */
package com.talnelin.waste.model.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the tables named in its queries. Empties one table per call, one statement each;
 * the calls share no transaction.
 */
public final class DeleteDao_Impl implements DeleteDao {
  /**
   * Shared by all 65 statements and by every transaction opened here.
   */
  private final RoomDatabase __db;

  /**
   * Clears dot_spec; used only by deleteDotSpec.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDotSpec;

  /**
   * Clears handling_code; used only by deleteHandlingCodes.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteHandlingCodes;

  /**
   * Clears the table named type; used only by deleteType.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteType;

  /**
   * Clears state; used only by deleteState.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteState;

  /**
   * Clears location; used only by deleteLocation.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocation;

  /**
   * Clears epa; used only by deleteEpa.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEpa;

  /**
   * Clears hmt; used only by deleteHmt.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteHmt;

  /**
   * Clears wo_default_accum; the words run in a different order from the field name.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDefaultAccumWO;

  /**
   * Clears cas; used only by deleteCas.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCas;

  /**
   * Clears the table named unit; used only by deleteUnit.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUnit;

  /**
   * Clears pack_type; used only by deletePackTypes.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePackTypes;

  /**
   * Clears profile, not sandia_profile.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProfile;

  /**
   * Clears drum_size; used only by deleteDrumSize.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDrumSize;

  /**
   * Clears container_type, the table ContainerTypeDao_Impl writes and reads.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteContainerTypes;

  /**
   * Clears waste_type; used only by deleteWasteTypes.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWasteTypes;

  /**
   * Clears ssc; used only by deleteSsc.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSsc;

  /**
   * Clears item; used only by deleteItem.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  /**
   * Clears tank; used only by deleteTank.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTank;

  /**
   * Clears manifest; used only by deleteManifest.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteManifest;

  /**
   * Clears transporter; used only by deleteTransporters.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTransporters;

  /**
   * Clears manifest_drum; used only by deleteManifestDrums.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteManifestDrums;

  /**
   * Clears manifest_item; used only by deleteManifestItems.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteManifestItems;

  /**
   * Clears manifest_to_tank; used only by deleteManifestToTank.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteManifestToTank;

  /**
   * Clears building; used only by deleteBuilding.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBuilding;

  /**
   * Clears building_info; used only by deleteBuildingInfo.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBuildingInfo;

  /**
   * Clears chemical; used only by deleteChemical.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteChemical;

  /**
   * Clears classification; used only by deleteClassification.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteClassification;

  /**
   * Clears drum_to_location; used only by deleteDrumToLocation.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDrumToLocation;

  /**
   * Clears assign_drum_to_manifest; used only by deleteAssignDrumToManifest.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAssignDrumToManifest;

  /**
   * Clears drum_to_manifest; used only by deleteDrumToManifest.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDrumToManifest;

  /**
   * Clears drum; used only by deleteDrum.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDrum;

  /**
   * Clears drum_delivery; used only by deleteDrumDelivery.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDrumDelivery;

  /**
   * Clears drum_to_bol; used only by deleteDrumToBol.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDrumToBol;

  /**
   * Clears accum; used only by deleteAccum.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAccum;

  /**
   * Clears drum_to_accum; used only by deleteDrumToAccum.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDrumToAccum;

  /**
   * Clears item_to_accum; used only by deleteItemToAccum.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteItemToAccum;

  /**
   * Clears drum_to_tank, whatever its name suggests; used only by deleteBelriDor.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBelriDor;

  /**
   * Clears drum_to_drum; used only by deleteDrumToDrum.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDrumToDrum;

  /**
   * Clears employee; used only by deleteEmployee.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEmployee;

  /**
   * Clears bol; used only by deleteBol.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBol;

  /**
   * Clears item_to_drum; used only by deleteItemToDrum.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteItemToDrum;

  /**
   * Clears drum_to_manifest_wo; used only by deleteDrumToManifestWO.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDrumToManifestWO;

  /**
   * Clears ship_tag; used only by deleteShipTags.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteShipTags;

  /**
   * Clears receive_to_drum; used only by deleteReceiveToDrum.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteReceiveToDrum;

  /**
   * Clears smart_transfer; used only by deleteSmartTransfers.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSmartTransfers;

  /**
   * Clears the client table, not a table called user; used only by deleteUser.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  /**
   * Clears marker; used only by deleteMarker.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMarker;

  /**
   * Clears upload_drum; used only by deleteUploadDrum.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadDrum;

  /**
   * Clears upload_item; used only by deleteUploadItem.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUploadItem;

  /**
   * Clears preassigned_drum; used only by deletePreassignedDrum.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePreassignedDrum;

  /**
   * Clears manifest_staging; used only by deleteManifestStaging.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteManifestStaging;

  /**
   * Clears operator; used only by deleteOperator.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOperator;

  /**
   * Clears stream; used only by deleteStream.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteStream;

  /**
   * Clears sandia_drum; used only by deleteSandiaDrums.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSandiaDrums;

  /**
   * Clears sandia_drum_to_manifest; used only by deleteSandiaDrumToManifest.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSandiaDrumToManifest;

  /**
   * Clears sandia_item; used only by deleteSandiaItems.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSandiaItems;

  /**
   * Clears sandia_audit; used only by deleteSandiaAudit.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSandiaAudit;

  /**
   * Clears sandia_audit_version; used only by deleteSandiaAuditVersion.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSandiaAuditVersion;

  /**
   * Clears sandia_last_saved_drum; used only by deleteSandiaLastSavedDrum.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSandiaLastSavedDrum;

  /**
   * Clears sandia_profile; used only by deleteSandiaProfiles.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSandiaProfiles;

  /**
   * Clears sandia_site; used only by deleteSandiaSite.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSandiaSite;

  /**
   * Clears upload_sandia_drum, with the words in a different order from the field name.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSandiaUploadDrums;

  /**
   * Clears upload_item_sandia; used only by deleteSandiaUploadItems.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSandiaUploadItems;

  /**
   * Clears facility; used only by deleteFacility.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFacility;

  /**
   * Clears distance; used only by deleteDistance.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDistance;

  /**
   * Builds every statement up front, but SharedSQLiteStatement compiles its SQL only on the first
   * acquire, so constructing the DAO does no database work.
   */
  public DeleteDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous subclass supplies only its SQL text; none of these queries has a parameter,
    // so nothing is bound before execution.
    this.__preparedStmtOfDeleteDotSpec = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM dot_spec";
      }
    };
    this.__preparedStmtOfDeleteHandlingCodes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM handling_code";
      }
    };
    this.__preparedStmtOfDeleteType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM type";
      }
    };
    this.__preparedStmtOfDeleteState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM state";
      }
    };
    this.__preparedStmtOfDeleteLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM location";
      }
    };
    this.__preparedStmtOfDeleteEpa = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM epa";
      }
    };
    this.__preparedStmtOfDeleteHmt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM hmt";
      }
    };
    this.__preparedStmtOfDeleteDefaultAccumWO = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM wo_default_accum";
      }
    };
    this.__preparedStmtOfDeleteCas = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM cas";
      }
    };
    this.__preparedStmtOfDeleteUnit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM unit";
      }
    };
    this.__preparedStmtOfDeletePackTypes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM pack_type";
      }
    };
    this.__preparedStmtOfDeleteProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM profile";
      }
    };
    this.__preparedStmtOfDeleteDrumSize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM drum_size";
      }
    };
    this.__preparedStmtOfDeleteContainerTypes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM container_type";
      }
    };
    this.__preparedStmtOfDeleteWasteTypes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM waste_type";
      }
    };
    this.__preparedStmtOfDeleteSsc = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ssc";
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM item";
      }
    };
    this.__preparedStmtOfDeleteTank = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tank";
      }
    };
    this.__preparedStmtOfDeleteManifest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM manifest";
      }
    };
    this.__preparedStmtOfDeleteTransporters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM transporter";
      }
    };
    this.__preparedStmtOfDeleteManifestDrums = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM manifest_drum";
      }
    };
    this.__preparedStmtOfDeleteManifestItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM manifest_item";
      }
    };
    this.__preparedStmtOfDeleteManifestToTank = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM manifest_to_tank";
      }
    };
    this.__preparedStmtOfDeleteBuilding = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM building";
      }
    };
    this.__preparedStmtOfDeleteBuildingInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM building_info";
      }
    };
    this.__preparedStmtOfDeleteChemical = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM chemical";
      }
    };
    this.__preparedStmtOfDeleteClassification = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM classification";
      }
    };
    this.__preparedStmtOfDeleteDrumToLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM drum_to_location";
      }
    };
    this.__preparedStmtOfDeleteAssignDrumToManifest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM assign_drum_to_manifest";
      }
    };
    this.__preparedStmtOfDeleteDrumToManifest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM drum_to_manifest";
      }
    };
    this.__preparedStmtOfDeleteDrum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM drum";
      }
    };
    this.__preparedStmtOfDeleteDrumDelivery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM drum_delivery";
      }
    };
    this.__preparedStmtOfDeleteDrumToBol = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM drum_to_bol";
      }
    };
    this.__preparedStmtOfDeleteAccum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM accum";
      }
    };
    this.__preparedStmtOfDeleteDrumToAccum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM drum_to_accum";
      }
    };
    this.__preparedStmtOfDeleteItemToAccum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM item_to_accum";
      }
    };
    this.__preparedStmtOfDeleteBelriDor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM drum_to_tank";
      }
    };
    this.__preparedStmtOfDeleteDrumToDrum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM drum_to_drum";
      }
    };
    this.__preparedStmtOfDeleteEmployee = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM employee";
      }
    };
    this.__preparedStmtOfDeleteBol = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM bol";
      }
    };
    this.__preparedStmtOfDeleteItemToDrum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM item_to_drum";
      }
    };
    this.__preparedStmtOfDeleteDrumToManifestWO = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM drum_to_manifest_wo";
      }
    };
    this.__preparedStmtOfDeleteShipTags = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ship_tag";
      }
    };
    this.__preparedStmtOfDeleteReceiveToDrum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM receive_to_drum";
      }
    };
    this.__preparedStmtOfDeleteSmartTransfers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM smart_transfer";
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM client";
      }
    };
    this.__preparedStmtOfDeleteMarker = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM marker";
      }
    };
    this.__preparedStmtOfDeleteUploadDrum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM upload_drum";
      }
    };
    this.__preparedStmtOfDeleteUploadItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM upload_item";
      }
    };
    this.__preparedStmtOfDeletePreassignedDrum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM preassigned_drum";
      }
    };
    this.__preparedStmtOfDeleteManifestStaging = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM manifest_staging";
      }
    };
    this.__preparedStmtOfDeleteOperator = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM operator";
      }
    };
    this.__preparedStmtOfDeleteStream = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM stream";
      }
    };
    this.__preparedStmtOfDeleteSandiaDrums = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM sandia_drum";
      }
    };
    this.__preparedStmtOfDeleteSandiaDrumToManifest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM sandia_drum_to_manifest";
      }
    };
    this.__preparedStmtOfDeleteSandiaItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM sandia_item";
      }
    };
    this.__preparedStmtOfDeleteSandiaAudit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM sandia_audit";
      }
    };
    this.__preparedStmtOfDeleteSandiaAuditVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM sandia_audit_version";
      }
    };
    this.__preparedStmtOfDeleteSandiaLastSavedDrum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM sandia_last_saved_drum";
      }
    };
    this.__preparedStmtOfDeleteSandiaProfiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM sandia_profile";
      }
    };
    this.__preparedStmtOfDeleteSandiaSite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM sandia_site";
      }
    };
    this.__preparedStmtOfDeleteSandiaUploadDrums = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM upload_sandia_drum";
      }
    };
    this.__preparedStmtOfDeleteSandiaUploadItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM upload_item_sandia";
      }
    };
    this.__preparedStmtOfDeleteFacility = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM facility";
      }
    };
    this.__preparedStmtOfDeleteDistance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM distance";
      }
    };
  }

  /**
   * Empty because no statement here binds or reads a column value, so Room needs no type
   * converters for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The Object return is either Unit or the coroutine suspension marker. The true flag makes
   * CoroutinesRoom run the callable as a write transaction.
   */
  @Override
  public Object deleteDotSpec(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Taken before the transaction begins; if another call already holds the cached statement,
        // acquire hands out a newly compiled one instead of sharing it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDotSpec.acquire();
        __db.beginTransaction();
        try {
          // With no WHERE clause every row goes; the row count this returns is dropped.
          _stmt.executeUpdateDelete();
          // Marking success before endTransaction is what makes it commit; an exception skips this
          // line, so endTransaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction ends first and the statement is released second, and both run even
          // when the delete throws.
          __db.endTransaction();
          __preparedStmtOfDeleteDotSpec.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties handling_code. With 12 rows present, executeUpdateDelete removes all 12 and reports
   * 12, but the count is dropped. A second call finds 0 rows and still completes with Unit.
   */
  @Override
  public Object deleteHandlingCodes(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHandlingCodes.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteHandlingCodes.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties the type table. If the DELETE throws, setTransactionSuccessful is skipped, so
   * endTransaction restores the earlier rows and the exception reaches the calling coroutine.
   */
  @Override
  public Object deleteType(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteType.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteType.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties state. If the caller already holds a Room transaction, beginTransaction nests inside
   * it, and the rows are gone for good only once that outer transaction commits.
   */
  @Override
  public Object deleteState(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteState.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteState.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties location. When two coroutines call this at once, the first gets the cached statement
   * and the second a newly compiled one, and their write transactions run one after the other.
   */
  @Override
  public Object deleteLocation(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocation.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteLocation.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties epa. Unit.INSTANCE is returned from inside try, yet the finally block still ends the
   * transaction and releases the statement before the value reaches the coroutine.
   */
  @Override
  public Object deleteEpa(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEpa.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteEpa.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties hmt. acquire checks that it is not on the main thread, which is why the work goes
   * through CoroutinesRoom.execute instead of running directly in the caller.
   */
  @Override
  public Object deleteHmt(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHmt.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteHmt.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties wo_default_accum. One write transaction covers one statement, so the table is either
   * emptied completely or left untouched.
   */
  @Override
  public Object deleteDefaultAccumWO(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDefaultAccumWO.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDefaultAccumWO.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties cas. No CancellationSignal is passed, unlike ContainerTypeDao_Impl.getList, so
   * cancelling the caller does not interrupt a DELETE that has already started.
   */
  @Override
  public Object deleteCas(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCas.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCas.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties the unit table. The Unit in the signature is kotlin.Unit, the no-value result every
   * method here completes with, and has nothing to do with that table.
   */
  @Override
  public Object deleteUnit(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnit.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUnit.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties pack_type. The statement is released in the same finally that ends the transaction, so
   * it is handed back even when the DELETE throws.
   */
  @Override
  public Object deletePackTypes(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePackTypes.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePackTypes.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties profile only; sandia_profile keeps its rows until deleteSandiaProfiles is called.
   */
  @Override
  public Object deleteProfile(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfile.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteProfile.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties drum_size. On an already empty table the DELETE matches 0 rows, the transaction
   * commits with no change, and Unit comes back.
   */
  @Override
  public Object deleteDrumSize(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDrumSize.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDrumSize.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties container_type, the same table ContainerTypeDao_Impl fills with insert and reads with
   * getList; after this, getList returns an empty list until new rows are inserted.
   */
  @Override
  public Object deleteContainerTypes(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContainerTypes.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteContainerTypes.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties waste_type. The statement has no bound arguments, so the compiled form is reused as it
   * is, with no clearing or rebinding between calls.
   */
  @Override
  public Object deleteWasteTypes(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWasteTypes.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteWasteTypes.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties ssc. Observers are not notified here; any refresh of queries over ssc is left to Room
   * once the transaction has ended.
   */
  @Override
  public Object deleteSsc(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSsc.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSsc.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties item only; item_to_drum, item_to_accum and manifest_item are cleared by their own
   * methods, and each of those commits separately.
   */
  @Override
  public Object deleteItem(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteItem.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties tank. Clearing tank, manifest_to_tank and drum_to_tank takes three calls and three
   * commits; if the second throws, the first stays committed.
   */
  @Override
  public Object deleteTank(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTank.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteTank.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties manifest. The manifest_ tables and drum_to_manifest are not touched; each has its own
   * method and its own transaction.
   */
  @Override
  public Object deleteManifest(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteManifest.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteManifest.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties transporter. CoroutinesRoom resumes the given continuation once the callable finishes,
   * with Unit or with the exception it threw.
   */
  @Override
  public Object deleteTransporters(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTransporters.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteTransporters.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties manifest_drum. The first acquire compiles the DELETE and keeps it, and later calls
   * reuse it whenever no other call is holding it.
   */
  @Override
  public Object deleteManifestDrums(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteManifestDrums.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteManifestDrums.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties manifest_item. Whether the table holds 0, 1 or 10,000 rows, the code path is the same:
   * one statement, one commit, one Unit.
   */
  @Override
  public Object deleteManifestItems(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteManifestItems.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteManifestItems.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties manifest_to_tank. acquire sits before beginTransaction and outside the try, so if
   * compiling fails, no transaction has been opened and there is nothing to roll back.
   */
  @Override
  public Object deleteManifestToTank(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteManifestToTank.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteManifestToTank.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties building; building_info is a separate table, emptied by deleteBuildingInfo.
   */
  @Override
  public Object deleteBuilding(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBuilding.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBuilding.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties building_info. setTransactionSuccessful comes straight after the DELETE, so only
   * endTransaction lies between marking success and the commit.
   */
  @Override
  public Object deleteBuildingInfo(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBuildingInfo.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBuildingInfo.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties chemical. Because the transaction flag is set, Room queues this callable with its
   * other write transactions instead of running it next to them.
   */
  @Override
  public Object deleteChemical(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChemical.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteChemical.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties classification. The call returns only after the commit, so a caller that resumes from
   * it finds classification empty unless another writer has inserted rows since.
   */
  @Override
  public Object deleteClassification(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClassification.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteClassification.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties drum_to_location. The statement belongs to its field; the callable only borrows it
   * between acquire and release.
   */
  @Override
  public Object deleteDrumToLocation(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDrumToLocation.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDrumToLocation.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties assign_drum_to_manifest, a different table from drum_to_manifest and
   * drum_to_manifest_wo, each of which has its own method.
   */
  @Override
  public Object deleteAssignDrumToManifest(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAssignDrumToManifest.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAssignDrumToManifest.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties drum_to_manifest. With 40 rows the statement reports 40 deleted, but the figure is
   * neither checked nor returned, so callers cannot tell whether the table held any rows.
   */
  @Override
  public Object deleteDrumToManifest(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDrumToManifest.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDrumToManifest.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties drum. The drum_to_ link tables, sandia_drum and upload_drum keep their rows; each
   * needs its own delete call.
   */
  @Override
  public Object deleteDrum(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDrum.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDrum.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties drum_delivery. An exception from executeUpdateDelete passes through finally, which
   * ends the transaction without committing and releases the statement before the exception moves
   * on.
   */
  @Override
  public Object deleteDrumDelivery(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDrumDelivery.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDrumDelivery.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties drum_to_bol; bol itself is emptied by deleteBol.
   */
  @Override
  public Object deleteDrumToBol(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDrumToBol.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDrumToBol.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties accum; drum_to_accum, item_to_accum and wo_default_accum are not touched.
   */
  @Override
  public Object deleteAccum(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccum.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAccum.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties drum_to_accum. When called inside a caller's transaction, execute runs the callable
   * inline, and the inner endTransaction does not commit on its own.
   */
  @Override
  public Object deleteDrumToAccum(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDrumToAccum.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDrumToAccum.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties item_to_accum. Whether it removes five rows or none, the result is the same Unit,
   * because the deleted count is discarded.
   */
  @Override
  public Object deleteItemToAccum(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemToAccum.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteItemToAccum.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Despite its name, deleteBelriDor empties drum_to_tank, as its field's query shows; renaming
   * the method does not change the table.
   */
  @Override
  public Object deleteBelriDor(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBelriDor.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBelriDor.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties drum_to_drum. The method takes no arguments, so it cannot narrow the delete to one
   * drum; removing single links needs a different query.
   */
  @Override
  public Object deleteDrumToDrum(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDrumToDrum.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDrumToDrum.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties employee. The transaction begins and ends inside the same callable on the same thread,
   * which Android SQLite transactions require.
   */
  @Override
  public Object deleteEmployee(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEmployee.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteEmployee.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties bol; drum_to_bol keeps its rows until deleteDrumToBol is called.
   */
  @Override
  public Object deleteBol(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBol.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBol.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties item_to_drum; the item and drum tables keep their rows.
   */
  @Override
  public Object deleteItemToDrum(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemToDrum.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteItemToDrum.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties drum_to_manifest_wo, which is separate from drum_to_manifest even though the names
   * begin the same way.
   */
  @Override
  public Object deleteDrumToManifestWO(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDrumToManifestWO.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDrumToManifestWO.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties ship_tag. The query text is fixed when the statement is created, so every call to this
   * method targets ship_tag and no other table.
   */
  @Override
  public Object deleteShipTags(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteShipTags.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteShipTags.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties receive_to_drum. Database work starts only when a coroutine calls this; building the
   * DAO did not touch the table.
   */
  @Override
  public Object deleteReceiveToDrum(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReceiveToDrum.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteReceiveToDrum.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties smart_transfer. If the calling coroutine is cancelled before execute dispatches the
   * callable, the DELETE never runs and smart_transfer keeps its rows.
   */
  @Override
  public Object deleteSmartTransfers(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSmartTransfers.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSmartTransfers.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * deleteUser empties the client table, as the query built for its field shows, not a table named
   * user.
   */
  @Override
  public Object deleteUser(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUser.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties marker and reports nothing about the rows removed; a caller that needs the count must
   * query marker before calling.
   */
  @Override
  public Object deleteMarker(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMarker.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMarker.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties upload_drum; upload_sandia_drum is a different table, handled by
   * deleteSandiaUploadDrums.
   */
  @Override
  public Object deleteUploadDrum(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadDrum.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUploadDrum.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties upload_item; upload_item_sandia is cleared only by deleteSandiaUploadItems.
   */
  @Override
  public Object deleteUploadItem(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadItem.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUploadItem.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties preassigned_drum. The rows disappear for other connections only when endTransaction
   * commits, not when executeUpdateDelete returns.
   */
  @Override
  public Object deletePreassignedDrum(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePreassignedDrum.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePreassignedDrum.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties manifest_staging and leaves the manifest table as it was.
   */
  @Override
  public Object deleteManifestStaging(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteManifestStaging.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteManifestStaging.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties operator. With 3 operators stored, all 3 go in the one statement, and the call returns
   * Unit without reporting 3.
   */
  @Override
  public Object deleteOperator(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOperator.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOperator.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties stream. The calling coroutine suspends while Room's executor runs the callable, then
   * resumes on its own dispatcher.
   */
  @Override
  public Object deleteStream(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStream.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteStream.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties sandia_drum; sandia_drum_to_manifest and upload_sandia_drum keep their rows.
   */
  @Override
  public Object deleteSandiaDrums(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSandiaDrums.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSandiaDrums.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties sandia_drum_to_manifest, which is separate from drum_to_manifest, the table
   * deleteDrumToManifest clears.
   */
  @Override
  public Object deleteSandiaDrumToManifest(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSandiaDrumToManifest.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSandiaDrumToManifest.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties sandia_item and leaves item and upload_item_sandia as they were.
   */
  @Override
  public Object deleteSandiaItems(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSandiaItems.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSandiaItems.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties sandia_audit. sandia_audit_version is a separate table, so clearing both takes two
   * calls.
   */
  @Override
  public Object deleteSandiaAudit(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSandiaAudit.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSandiaAudit.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties sandia_audit_version. If this throws after an earlier call cleared sandia_audit,
   * sandia_audit stays empty, because that earlier transaction has already committed.
   */
  @Override
  public Object deleteSandiaAuditVersion(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSandiaAuditVersion.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSandiaAuditVersion.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties sandia_last_saved_drum. With one row present, one row is removed; with none, the call
   * still commits and returns Unit.
   */
  @Override
  public Object deleteSandiaLastSavedDrum(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSandiaLastSavedDrum.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSandiaLastSavedDrum.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties sandia_profile; the profile table is left untouched.
   */
  @Override
  public Object deleteSandiaProfiles(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSandiaProfiles.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSandiaProfiles.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties sandia_site. A new table would need the same three pieces: a field, its DELETE in the
   * constructor, and a method that acquires, runs and releases the statement inside a transaction.
   */
  @Override
  public Object deleteSandiaSite(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSandiaSite.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSandiaSite.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties upload_sandia_drum, whose words run in a different order from the method name.
   */
  @Override
  public Object deleteSandiaUploadDrums(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSandiaUploadDrums.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSandiaUploadDrums.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties upload_item_sandia; this table name ends in sandia, while the upload_sandia_drum table
   * has sandia in the middle.
   */
  @Override
  public Object deleteSandiaUploadItems(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSandiaUploadItems.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSandiaUploadItems.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties facility. Once the delete has committed, nothing in this class restores the rows,
   * since every method here only deletes.
   */
  @Override
  public Object deleteFacility(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFacility.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteFacility.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Empties distance, the last statement built in the constructor; like the others, it runs in its
   * own transaction and completes the continuation with Unit.
   */
  @Override
  public Object deleteDistance(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDistance.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDistance.release(_stmt);
        }
      }
    }, $completion);
  }
}
