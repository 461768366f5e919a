/*
 * Maps UploadItem objects to and from the upload_item table through Room, with each of the 27
 * columns stored and read as text. Writes go through two adapters built once in the constructor:
 * an insert-or-replace statement that binds every field and a delete statement that binds only
 * itemId, each run inside an explicit transaction from a suspend call. Reads come in three forms
 * that share the same column-by-name mapping: a one-shot suspend list, a LiveData list that
 * re-runs when the table changes, and a suspend lookup of one row by itemId. All members share the
 * one RoomDatabase passed to the constructor, and each read acquires a pooled query object that
 * must be released once no further runs of it will occur.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnelin.waste.model.entity.UploadItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the upload_item table. Waste items waiting for upload, keyed by itemId.
 */
public final class UploadItemDao_Impl implements UploadItemDao {
  /**
   * Shared by both adapters and every query method; all reads, writes and transactions in this
   * class go through this one database instance.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; Room's adapter compiles the statement from createQuery
   * and rebinds it for each entity through bind, so the column list there and the placeholder
   * indices in bind must stay in the same order.
   */
  private final EntityInsertionAdapter<UploadItem> __insertionAdapterOfUploadItem;

  /**
   * Only the delete side of Room's delete-or-update adapter is used here; it matches rows by
   * itemId alone, so every other field of the passed item is ignored when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<UploadItem> __deletionAdapterOfUploadItem;

  /**
   * Both adapters capture the database, so it is assigned first; creating the adapters runs no
   * SQL, and nothing touches the table until a method below is called.
   */
  public UploadItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies only the SQL text and the binding; Room's base class takes
    // care of reusing the statement and executing it.
    this.__insertionAdapterOfUploadItem = new EntityInsertionAdapter<UploadItem>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that collides with an existing row on a primary key or
        // unique constraint replaces that row instead of failing, so saving an item again with the
        // same key overwrites all 27 columns rather than raising an error. The 27 placeholders
        // pair by position with the indices 1 to 27 used in bind.
        return "INSERT OR REPLACE INTO `upload_item` (`itemId`,`profileCode`,`profileId`,`quantity`,`unit`,`weight`,`type`,`classification`,`operator`,`epa`,`chemical`,`cas`,`state`,`locationId`,`location`,`buildingId`,`building`,`facility`,`employeeId`,`lastName`,`firstName`,`isRequest`,`requestDate`,`notes`,`requestId`,`destinationDrum`,`destinationAccum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called for each entity before the cached statement executes; it must set all 27
      // parameters, in exactly the order of the column list in createQuery.
      @Override
      public void bind(SupportSQLiteStatement stmt, UploadItem value) {
        // Indices are 1-based and follow createQuery: itemId is 1, profileCode 2, on through
        // destinationAccum at 27. A null getter result is written as SQL NULL instead of being
        // passed to bindString.
        if (value.getItemId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemId());
        }
        if (value.getProfileCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProfileCode());
        }
        if (value.getProfileId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProfileId());
        }
        // Quantity and weight go through the same text binding as every other field; no number
        // parsing or validation happens here, so any string, including one that is not a number,
        // is stored as given.
        if (value.getQuantity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuantity());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnit());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWeight());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.getClassification() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getClassification());
        }
        if (value.getOperator() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOperator());
        }
        if (value.getEpa() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEpa());
        }
        if (value.getChemical() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChemical());
        }
        if (value.getCas() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCas());
        }
        if (value.getState() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getState());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocationId());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocation());
        }
        if (value.getBuildingId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBuildingId());
        }
        if (value.getBuilding() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBuilding());
        }
        if (value.getFacility() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFacility());
        }
        if (value.getEmployeeId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEmployeeId());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLastName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFirstName());
        }
        // isRequest is stored as text through the same null check as the others, so whatever
        // string the getter returns is written unchanged rather than converted to a boolean or an
        // integer.
        if (value.isRequest() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.isRequest());
        }
        // The request date is plain text too; no date conversion happens on write or on read, so
        // its format is whatever the caller put into the item.
        if (value.getRequestDate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRequestDate());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNotes());
        }
        if (value.getRequestId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRequestId());
        }
        if (value.getDestinationDrum() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDestinationDrum());
        }
        // Index 27 is the last placeholder; adding a column means extending createQuery, this
        // binding chain and every read path below at the same position.
        if (value.getDestinationAccum() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDestinationAccum());
        }
      }
    };
    // Delete adapter whose statement needs one value from the item, its itemId.
    this.__deletionAdapterOfUploadItem = new EntityDeletionOrUpdateAdapter<UploadItem>(__db) {
      @Override
      public String createQuery() {
        // Deletes by key only: with itemId A1 every row whose itemId equals A1 is removed, and
        // when nothing matches no row changes and no error is raised.
        return "DELETE FROM `upload_item` WHERE `itemId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadItem value) {
        // A null itemId binds SQL NULL, and because itemId = NULL is never true in SQL, deleting
        // an item with a null itemId removes nothing.
        if (value.getItemId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemId());
        }
      }
    };
  }

  /**
   * Empty because every column maps directly to a String, so no type converter is needed to read
   * or write any field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Suspend read of the whole table with no ORDER BY, so callers should not rely on the order of
   * rows. The Object return is the Java view of a Kotlin suspend function: it is either the result
   * or the coroutine suspension marker, with the real value delivered through $completion.
   */
  @Override
  public Object getList(final Continuation<? super List<UploadItem>> $completion) {
    final String _sql = "SELECT * FROM upload_item";
    // Takes a query object from Room's shared pool with zero arguments; it goes back to the pool
    // in the finally block once this single run finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to CoroutinesRoom.execute, which ties it to the cancellation of the calling
    // coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag asks for no transaction; the callable runs on a Room background dispatcher
    // rather than on the calling thread.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UploadItem>>() {
      @Override
      public List<UploadItem> call() throws Exception {
        // Opens a cursor over all rows without copying it, so the cursor must be fully read and
        // closed inside this callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name once before the loop instead of by position, because
          // SELECT * follows the table's own column order; a missing column throws
          // IllegalArgumentException here, before any row is read.
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfProfileCode = CursorUtil.getColumnIndexOrThrow(_cursor, "profileCode");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
          final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
          final int _cursorIndexOfEpa = CursorUtil.getColumnIndexOrThrow(_cursor, "epa");
          final int _cursorIndexOfChemical = CursorUtil.getColumnIndexOrThrow(_cursor, "chemical");
          final int _cursorIndexOfCas = CursorUtil.getColumnIndexOrThrow(_cursor, "cas");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfIsRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequest");
          final int _cursorIndexOfRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "requestDate");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
          final int _cursorIndexOfDestinationDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationDrum");
          final int _cursorIndexOfDestinationAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAccum");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<UploadItem> _result = new ArrayList<UploadItem>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // returns false after the last one.
          while (_cursor.moveToNext()) {
            final UploadItem _item;
            final String _tmpItemId;
            // Every column follows the same pattern: SQL NULL becomes Java null, any other value
            // is read as a string.
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpProfileCode;
            if (_cursor.isNull(_cursorIndexOfProfileCode)) {
              _tmpProfileCode = null;
            } else {
              _tmpProfileCode = _cursor.getString(_cursorIndexOfProfileCode);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final String _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final String _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpClassification;
            if (_cursor.isNull(_cursorIndexOfClassification)) {
              _tmpClassification = null;
            } else {
              _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
            }
            final String _tmpOperator;
            if (_cursor.isNull(_cursorIndexOfOperator)) {
              _tmpOperator = null;
            } else {
              _tmpOperator = _cursor.getString(_cursorIndexOfOperator);
            }
            final String _tmpEpa;
            if (_cursor.isNull(_cursorIndexOfEpa)) {
              _tmpEpa = null;
            } else {
              _tmpEpa = _cursor.getString(_cursorIndexOfEpa);
            }
            final String _tmpChemical;
            if (_cursor.isNull(_cursorIndexOfChemical)) {
              _tmpChemical = null;
            } else {
              _tmpChemical = _cursor.getString(_cursorIndexOfChemical);
            }
            final String _tmpCas;
            if (_cursor.isNull(_cursorIndexOfCas)) {
              _tmpCas = null;
            } else {
              _tmpCas = _cursor.getString(_cursorIndexOfCas);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpBuilding;
            if (_cursor.isNull(_cursorIndexOfBuilding)) {
              _tmpBuilding = null;
            } else {
              _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpEmployeeId;
            if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
              _tmpEmployeeId = null;
            } else {
              _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            // isRequest comes back as the stored string, the mirror of how bind writes it.
            final String _tmpIsRequest;
            if (_cursor.isNull(_cursorIndexOfIsRequest)) {
              _tmpIsRequest = null;
            } else {
              _tmpIsRequest = _cursor.getString(_cursorIndexOfIsRequest);
            }
            final String _tmpRequestDate;
            if (_cursor.isNull(_cursorIndexOfRequestDate)) {
              _tmpRequestDate = null;
            } else {
              _tmpRequestDate = _cursor.getString(_cursorIndexOfRequestDate);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpRequestId;
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            }
            final String _tmpDestinationDrum;
            if (_cursor.isNull(_cursorIndexOfDestinationDrum)) {
              _tmpDestinationDrum = null;
            } else {
              _tmpDestinationDrum = _cursor.getString(_cursorIndexOfDestinationDrum);
            }
            final String _tmpDestinationAccum;
            if (_cursor.isNull(_cursorIndexOfDestinationAccum)) {
              _tmpDestinationAccum = null;
            } else {
              _tmpDestinationAccum = _cursor.getString(_cursorIndexOfDestinationAccum);
            }
            // The constructor takes 27 strings by position, so the argument order must match
            // UploadItem's parameter order exactly; since every argument is a String, a swap would
            // still compile and silently put values into the wrong fields.
            _item = new UploadItem(_tmpItemId,_tmpProfileCode,_tmpProfileId,_tmpQuantity,_tmpUnit,_tmpWeight,_tmpType,_tmpClassification,_tmpOperator,_tmpEpa,_tmpChemical,_tmpCas,_tmpState,_tmpLocationId,_tmpLocation,_tmpBuildingId,_tmpBuilding,_tmpFacility,_tmpEmployeeId,_tmpLastName,_tmpFirstName,_tmpIsRequest,_tmpRequestDate,_tmpNotes,_tmpRequestId,_tmpDestinationDrum,_tmpDestinationAccum);
            _result.add(_item);
          }
          // The list holds fully built items, so it stays valid after the finally block closes the
          // cursor.
          return _result;
        } finally {
          // Runs on success and on any exception: the cursor is closed first, then the query
          // object returns to the pool, so a failing read leaks neither.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspend insert that resolves to the row id SQLite reports for the written row, delivered
   * through $completion like the reads.
   */
  @Override
  public Object insert(final UploadItem uploadItem, final Continuation<? super Long> $completion) {
    // The true flag runs the callable on Room's transaction dispatcher; no cancellation signal is
    // passed for this write.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Explicit transaction around the single insert: if the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls the write back.
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the item through bind and executes the cached INSERT OR
          // REPLACE statement.
          final long _result = __insertionAdapterOfUploadItem.insertAndReturnId(uploadItem);
          // Must come after the insert and before endTransaction; without it endTransaction would
          // roll back even a successful insert.
          __db.setTransactionSuccessful();
          // Returned from inside try, so the finally block still ends the transaction before the
          // value reaches the caller.
          return _result;
        } finally {
          // Commits when marked successful and rolls back otherwise; it runs even when the insert
          // throws, so the transaction is never left open.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Observable version of the full-table read: the callable below is re-run whenever Room's
   * invalidation tracker sees upload_item change while the LiveData is active, and each run emits
   * a fresh list.
   */
  @Override
  public LiveData<List<UploadItem>> getLive() {
    final String _sql = "SELECT * FROM upload_item";
    // Acquired once and reused by every re-run, so unlike the one-shot reads it is not released
    // after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what to watch; changes to any other table do not trigger a re-query.
    // The false flag runs each query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"upload_item"}, false, new Callable<List<UploadItem>>() {
      @Override
      public List<UploadItem> call() throws Exception {
        // Each re-run opens a new cursor on the same query object.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up again on every run because each run has its own cursor.
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfProfileCode = CursorUtil.getColumnIndexOrThrow(_cursor, "profileCode");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
          final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
          final int _cursorIndexOfEpa = CursorUtil.getColumnIndexOrThrow(_cursor, "epa");
          final int _cursorIndexOfChemical = CursorUtil.getColumnIndexOrThrow(_cursor, "chemical");
          final int _cursorIndexOfCas = CursorUtil.getColumnIndexOrThrow(_cursor, "cas");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfIsRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequest");
          final int _cursorIndexOfRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "requestDate");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
          final int _cursorIndexOfDestinationDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationDrum");
          final int _cursorIndexOfDestinationAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAccum");
          // An empty table emits an empty list, not null.
          final List<UploadItem> _result = new ArrayList<UploadItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UploadItem _item;
            final String _tmpItemId;
            // Same null-to-null, otherwise-string mapping as the one-shot list read.
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpProfileCode;
            if (_cursor.isNull(_cursorIndexOfProfileCode)) {
              _tmpProfileCode = null;
            } else {
              _tmpProfileCode = _cursor.getString(_cursorIndexOfProfileCode);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final String _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final String _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpClassification;
            if (_cursor.isNull(_cursorIndexOfClassification)) {
              _tmpClassification = null;
            } else {
              _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
            }
            final String _tmpOperator;
            if (_cursor.isNull(_cursorIndexOfOperator)) {
              _tmpOperator = null;
            } else {
              _tmpOperator = _cursor.getString(_cursorIndexOfOperator);
            }
            final String _tmpEpa;
            if (_cursor.isNull(_cursorIndexOfEpa)) {
              _tmpEpa = null;
            } else {
              _tmpEpa = _cursor.getString(_cursorIndexOfEpa);
            }
            final String _tmpChemical;
            if (_cursor.isNull(_cursorIndexOfChemical)) {
              _tmpChemical = null;
            } else {
              _tmpChemical = _cursor.getString(_cursorIndexOfChemical);
            }
            final String _tmpCas;
            if (_cursor.isNull(_cursorIndexOfCas)) {
              _tmpCas = null;
            } else {
              _tmpCas = _cursor.getString(_cursorIndexOfCas);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpBuilding;
            if (_cursor.isNull(_cursorIndexOfBuilding)) {
              _tmpBuilding = null;
            } else {
              _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpEmployeeId;
            if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
              _tmpEmployeeId = null;
            } else {
              _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpIsRequest;
            if (_cursor.isNull(_cursorIndexOfIsRequest)) {
              _tmpIsRequest = null;
            } else {
              _tmpIsRequest = _cursor.getString(_cursorIndexOfIsRequest);
            }
            final String _tmpRequestDate;
            if (_cursor.isNull(_cursorIndexOfRequestDate)) {
              _tmpRequestDate = null;
            } else {
              _tmpRequestDate = _cursor.getString(_cursorIndexOfRequestDate);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpRequestId;
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            }
            final String _tmpDestinationDrum;
            if (_cursor.isNull(_cursorIndexOfDestinationDrum)) {
              _tmpDestinationDrum = null;
            } else {
              _tmpDestinationDrum = _cursor.getString(_cursorIndexOfDestinationDrum);
            }
            final String _tmpDestinationAccum;
            if (_cursor.isNull(_cursorIndexOfDestinationAccum)) {
              _tmpDestinationAccum = null;
            } else {
              _tmpDestinationAccum = _cursor.getString(_cursorIndexOfDestinationAccum);
            }
            // Same positional 27-argument construction as in getList; any change to the column set
            // must be mirrored here as well.
            _item = new UploadItem(_tmpItemId,_tmpProfileCode,_tmpProfileId,_tmpQuantity,_tmpUnit,_tmpWeight,_tmpType,_tmpClassification,_tmpOperator,_tmpEpa,_tmpChemical,_tmpCas,_tmpState,_tmpLocationId,_tmpLocation,_tmpBuildingId,_tmpBuilding,_tmpFacility,_tmpEmployeeId,_tmpLastName,_tmpFirstName,_tmpIsRequest,_tmpRequestDate,_tmpNotes,_tmpRequestId,_tmpDestinationDrum,_tmpDestinationAccum);
            _result.add(_item);
          }
          // Each emission is a new list, independent of the cursor that built it.
          return _result;
        } finally {
          // Only the cursor is closed per run; releasing the statement here would break the next
          // invalidation-triggered run that reuses it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object returns to the pool only when this callable is finalized by the garbage
        // collector, which happens at an unspecified time after the LiveData is no longer
        // reachable.
        _statement.release();
      }
    });
  }

  /**
   * Suspend lookup of one item by itemId that resolves to the item, or to null when no row
   * matches.
   */
  @Override
  public Object getById(final String id, final Continuation<? super UploadItem> $completion) {
    final String _sql = "SELECT * FROM upload_item WHERE itemId = ?";
    // One argument slot; it is bound here on the calling thread, before the callable is
    // dispatched, so the query is fully prepared when it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and itemId = NULL never matches, so getById(null) resolves to null
    // even if rows with a null itemId exist.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Same cancellation wiring as getList.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag reads without a transaction, as in getList.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UploadItem>() {
      @Override
      public UploadItem call() throws Exception {
        // The cursor covers only rows whose itemId equals the bound value.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved before checking for a row, so a missing column throws even when
          // no item matches.
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfProfileCode = CursorUtil.getColumnIndexOrThrow(_cursor, "profileCode");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
          final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
          final int _cursorIndexOfEpa = CursorUtil.getColumnIndexOrThrow(_cursor, "epa");
          final int _cursorIndexOfChemical = CursorUtil.getColumnIndexOrThrow(_cursor, "chemical");
          final int _cursorIndexOfCas = CursorUtil.getColumnIndexOrThrow(_cursor, "cas");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfIsRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequest");
          final int _cursorIndexOfRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "requestDate");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
          final int _cursorIndexOfDestinationDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationDrum");
          final int _cursorIndexOfDestinationAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAccum");
          // Assigned exactly once on either branch of the row check, which the final declaration
          // enforces.
          final UploadItem _result;
          // moveToFirst is false on an empty result, which leads to the null branch; when it is
          // true only that first row is mapped and any further matching rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpItemId;
            // A NULL column in the found row becomes a null field on the returned item, as in the
            // list reads.
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpProfileCode;
            if (_cursor.isNull(_cursorIndexOfProfileCode)) {
              _tmpProfileCode = null;
            } else {
              _tmpProfileCode = _cursor.getString(_cursorIndexOfProfileCode);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final String _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final String _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpClassification;
            if (_cursor.isNull(_cursorIndexOfClassification)) {
              _tmpClassification = null;
            } else {
              _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
            }
            final String _tmpOperator;
            if (_cursor.isNull(_cursorIndexOfOperator)) {
              _tmpOperator = null;
            } else {
              _tmpOperator = _cursor.getString(_cursorIndexOfOperator);
            }
            final String _tmpEpa;
            if (_cursor.isNull(_cursorIndexOfEpa)) {
              _tmpEpa = null;
            } else {
              _tmpEpa = _cursor.getString(_cursorIndexOfEpa);
            }
            final String _tmpChemical;
            if (_cursor.isNull(_cursorIndexOfChemical)) {
              _tmpChemical = null;
            } else {
              _tmpChemical = _cursor.getString(_cursorIndexOfChemical);
            }
            final String _tmpCas;
            if (_cursor.isNull(_cursorIndexOfCas)) {
              _tmpCas = null;
            } else {
              _tmpCas = _cursor.getString(_cursorIndexOfCas);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpBuilding;
            if (_cursor.isNull(_cursorIndexOfBuilding)) {
              _tmpBuilding = null;
            } else {
              _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpEmployeeId;
            if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
              _tmpEmployeeId = null;
            } else {
              _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpIsRequest;
            if (_cursor.isNull(_cursorIndexOfIsRequest)) {
              _tmpIsRequest = null;
            } else {
              _tmpIsRequest = _cursor.getString(_cursorIndexOfIsRequest);
            }
            final String _tmpRequestDate;
            if (_cursor.isNull(_cursorIndexOfRequestDate)) {
              _tmpRequestDate = null;
            } else {
              _tmpRequestDate = _cursor.getString(_cursorIndexOfRequestDate);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpRequestId;
            if (_cursor.isNull(_cursorIndexOfRequestId)) {
              _tmpRequestId = null;
            } else {
              _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
            }
            final String _tmpDestinationDrum;
            if (_cursor.isNull(_cursorIndexOfDestinationDrum)) {
              _tmpDestinationDrum = null;
            } else {
              _tmpDestinationDrum = _cursor.getString(_cursorIndexOfDestinationDrum);
            }
            final String _tmpDestinationAccum;
            if (_cursor.isNull(_cursorIndexOfDestinationAccum)) {
              _tmpDestinationAccum = null;
            } else {
              _tmpDestinationAccum = _cursor.getString(_cursorIndexOfDestinationAccum);
            }
            // Same positional mapping as the list reads, so it must change together with them.
            _result = new UploadItem(_tmpItemId,_tmpProfileCode,_tmpProfileId,_tmpQuantity,_tmpUnit,_tmpWeight,_tmpType,_tmpClassification,_tmpOperator,_tmpEpa,_tmpChemical,_tmpCas,_tmpState,_tmpLocationId,_tmpLocation,_tmpBuildingId,_tmpBuilding,_tmpFacility,_tmpEmployeeId,_tmpLastName,_tmpFirstName,_tmpIsRequest,_tmpRequestDate,_tmpNotes,_tmpRequestId,_tmpDestinationDrum,_tmpDestinationAccum);
          } else {
            // No matching row is not an error; the caller receives null and must handle it.
            _result = null;
          }
          return _result;
        } finally {
          // Closed and released on every path, including the null result and a thrown mapping
          // error; the query object serves this single run only.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspend delete that resolves to Unit; it reports nothing about how many rows were removed.
   */
  @Override
  public Object delete(final UploadItem uploadItem, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction dispatcher, as in insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same transaction pattern as insert: the delete is committed only if handle returns
        // normally, otherwise endTransaction rolls it back.
        __db.beginTransaction();
        try {
          // handle binds only itemId and runs the DELETE; its row count is discarded, so deleting
          // an item that is already gone succeeds silently.
          __deletionAdapterOfUploadItem.handle(uploadItem);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin unit value handed back to the suspend caller in place of a
          // void result.
          return Unit.INSTANCE;
        } finally {
          // Always ends the transaction, committing or rolling back according to whether
          // setTransactionSuccessful ran.
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
