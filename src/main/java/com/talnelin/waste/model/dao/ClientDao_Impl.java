/*
 * Stores and reads rows of the client table, whose 22 columns map one-to-one onto the Client
 * constructor, through the Room database given to the constructor. Two reads share the same row
 * mapping. get is a one-shot suspending read, while getLive returns a LiveData that Room
 * re-queries whenever the client table is written. Both use only the first row the query yields
 * and give null when the table is empty. insert writes a Client with INSERT OR REPLACE and
 * deleteAll empties the table, each in its own transaction, so doing both means two separate
 * transactions.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnelin.waste.model.entity.Client;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the client table. It holds the signed-in user: get and getLive give the first
 * row, or null when nobody is stored.
 */
public final class ClientDao_Impl implements ClientDao {
  /**
   * Database shared by every query, the insertion adapter and the delete statement.
   */
  private final RoomDatabase __db;

  /**
   * Prepared insert used by insert(); it owns the binding of all 22 fields.
   */
  private final EntityInsertionAdapter<Client> __insertionAdapterOfClient;

  /**
   * One compiled DELETE reused across calls; each acquire must be paired with a release, as
   * deleteAll does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ClientDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClient = new EntityInsertionAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices below. Adding a Client field means changing
        // this list, the bind method and both read paths together. A conflict on a unique or
        // primary key replaces the stored row.
        return "INSERT OR REPLACE INTO `client` (`employeeEmail`,`location`,`locationId`,`app`,`employeeId`,`buildingId`,`facility`,`firstname`,`clientType`,`recordId`,`employeeNumber`,`building`,`lastname`,`server`,`expires`,`version`,`username`,`facilityId`,`id`,`type`,`confidential`,`emsVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        // String fields are bound as NULL when absent. Index n is the n-th column above: for
        // example, 1 is employeeEmail, 14 is server and 19 is id.
        if (value.getEmployeeEmail() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEmployeeEmail());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocation());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocationId());
        }
        // app (4), clientType (9), employeeNumber (11), version (16), type (20) and confidential
        // (21) come from int getters. They are bound with bindLong and no null check, each int
        // widened to long.
        stmt.bindLong(4, value.getApp());
        if (value.getEmployeeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmployeeId());
        }
        if (value.getBuildingId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBuildingId());
        }
        if (value.getFacility() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFacility());
        }
        if (value.getFirstname() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirstname());
        }
        stmt.bindLong(9, value.getClientType());
        if (value.getRecordId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRecordId());
        }
        stmt.bindLong(11, value.getEmployeeNumber());
        if (value.getBuilding() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBuilding());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLastname());
        }
        if (value.getServer() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getServer());
        }
        if (value.getExpires() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExpires());
        }
        stmt.bindLong(16, value.getVersion());
        if (value.getUsername() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUsername());
        }
        if (value.getFacilityId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFacilityId());
        }
        if (value.getId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getId());
        }
        stmt.bindLong(20, value.getType());
        stmt.bindLong(21, value.getConfidential());
        if (value.getEmsVersion() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getEmsVersion());
        }
      }
    };
    // The statement takes no arguments, so the same compiled statement can serve every deleteAll
    // call unchanged.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM client";
      }
    };
  }

  /**
   * Empty, because each column maps straight to a String or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Whenever the LiveData has an active observer and the client table has been written, Room runs
   * the callable again and pushes the new Client, or null, to observers. The query object is
   * acquired once here and reused for every rerun.
   */
  @Override
  public LiveData<Client> getLive() {
    final String _sql = "SELECT * FROM client";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which writes trigger a reload; false
    // means reruns do not open a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"client"}, false, new Callable<Client>() {
      @Override
      public Client call() throws Exception {
        // Each run opens a fresh cursor over the same statement; nothing from a previous run is
        // kept.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name, so the mapping does not depend on the column order in
          // the table. A missing column throws instead of reading the wrong field.
          final int _cursorIndexOfEmployeeEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeEmail");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "app");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
          final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfEmployeeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeNumber");
          final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
          final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
          final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
          final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfConfidential = CursorUtil.getColumnIndexOrThrow(_cursor, "confidential");
          final int _cursorIndexOfEmsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "emsVersion");
          final Client _result;
          // moveToFirst is false on an empty result, which yields null below. With several rows
          // only the first is used, and because there is no ORDER BY, SQLite does not promise
          // which row that is.
          if (_cursor.moveToFirst()) {
            final String _tmpEmployeeEmail;
            // A NULL employeeEmail stays null in the Client; the same check covers every String
            // column below.
            if (_cursor.isNull(_cursorIndexOfEmployeeEmail)) {
              _tmpEmployeeEmail = null;
            } else {
              _tmpEmployeeEmail = _cursor.getString(_cursorIndexOfEmployeeEmail);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final int _tmpApp;
            // int columns are read with getInt directly, without the isNull check the String
            // columns get.
            _tmpApp = _cursor.getInt(_cursorIndexOfApp);
            final String _tmpEmployeeId;
            if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
              _tmpEmployeeId = null;
            } else {
              _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
            }
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpFirstname;
            if (_cursor.isNull(_cursorIndexOfFirstname)) {
              _tmpFirstname = null;
            } else {
              _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
            }
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
            final String _tmpRecordId;
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmpRecordId = null;
            } else {
              _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
            }
            final int _tmpEmployeeNumber;
            _tmpEmployeeNumber = _cursor.getInt(_cursorIndexOfEmployeeNumber);
            final String _tmpBuilding;
            if (_cursor.isNull(_cursorIndexOfBuilding)) {
              _tmpBuilding = null;
            } else {
              _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
            }
            final String _tmpLastname;
            if (_cursor.isNull(_cursorIndexOfLastname)) {
              _tmpLastname = null;
            } else {
              _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
            }
            final String _tmpServer;
            if (_cursor.isNull(_cursorIndexOfServer)) {
              _tmpServer = null;
            } else {
              _tmpServer = _cursor.getString(_cursorIndexOfServer);
            }
            final String _tmpExpires;
            if (_cursor.isNull(_cursorIndexOfExpires)) {
              _tmpExpires = null;
            } else {
              _tmpExpires = _cursor.getString(_cursorIndexOfExpires);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpFacilityId;
            if (_cursor.isNull(_cursorIndexOfFacilityId)) {
              _tmpFacilityId = null;
            } else {
              _tmpFacilityId = _cursor.getString(_cursorIndexOfFacilityId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpConfidential;
            _tmpConfidential = _cursor.getInt(_cursorIndexOfConfidential);
            final String _tmpEmsVersion;
            if (_cursor.isNull(_cursorIndexOfEmsVersion)) {
              _tmpEmsVersion = null;
            } else {
              _tmpEmsVersion = _cursor.getString(_cursorIndexOfEmsVersion);
            }
            // Argument order must match the Client constructor. Swapping two String arguments,
            // such as _tmpLocation and _tmpLocationId, would still compile and would silently mix
            // up fields.
            _result = new Client(_tmpEmployeeEmail,_tmpLocation,_tmpLocationId,_tmpApp,_tmpEmployeeId,_tmpBuildingId,_tmpFacility,_tmpFirstname,_tmpClientType,_tmpRecordId,_tmpEmployeeNumber,_tmpBuilding,_tmpLastname,_tmpServer,_tmpExpires,_tmpVersion,_tmpUsername,_tmpFacilityId,_tmpId,_tmpType,_tmpConfidential,_tmpEmsVersion);
          } else {
            // Observers receive this null as a value, so they must handle the case of no stored
            // client.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the query is rerun on later invalidations; it
          // is released in finalize instead.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the callable becomes unreachable and is collected; until
        // then every rerun reuses it.
        _statement.release();
      }
    });
  }

  /**
   * Runs the same query and row mapping as getLive, but only once, on a background thread, and
   * resumes the caller with the result. The result is null when no client row is stored.
   */
  @Override
  public Object get(final Continuation<? super Client> $completion) {
    final String _sql = "SELECT * FROM client";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room abort the query if the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a single SELECT needs no transaction of its own.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Client>() {
      @Override
      public Client call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEmployeeEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeEmail");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "app");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
          final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfEmployeeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeNumber");
          final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
          final int _cursorIndexOfLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
          final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
          final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfConfidential = CursorUtil.getColumnIndexOrThrow(_cursor, "confidential");
          final int _cursorIndexOfEmsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "emsVersion");
          final Client _result;
          // An empty table gives null; when there are several rows, only the first is read.
          if (_cursor.moveToFirst()) {
            final String _tmpEmployeeEmail;
            if (_cursor.isNull(_cursorIndexOfEmployeeEmail)) {
              _tmpEmployeeEmail = null;
            } else {
              _tmpEmployeeEmail = _cursor.getString(_cursorIndexOfEmployeeEmail);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final int _tmpApp;
            _tmpApp = _cursor.getInt(_cursorIndexOfApp);
            final String _tmpEmployeeId;
            if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
              _tmpEmployeeId = null;
            } else {
              _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
            }
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpFirstname;
            if (_cursor.isNull(_cursorIndexOfFirstname)) {
              _tmpFirstname = null;
            } else {
              _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
            }
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
            final String _tmpRecordId;
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmpRecordId = null;
            } else {
              _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
            }
            final int _tmpEmployeeNumber;
            _tmpEmployeeNumber = _cursor.getInt(_cursorIndexOfEmployeeNumber);
            final String _tmpBuilding;
            if (_cursor.isNull(_cursorIndexOfBuilding)) {
              _tmpBuilding = null;
            } else {
              _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
            }
            final String _tmpLastname;
            if (_cursor.isNull(_cursorIndexOfLastname)) {
              _tmpLastname = null;
            } else {
              _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
            }
            final String _tmpServer;
            if (_cursor.isNull(_cursorIndexOfServer)) {
              _tmpServer = null;
            } else {
              _tmpServer = _cursor.getString(_cursorIndexOfServer);
            }
            final String _tmpExpires;
            if (_cursor.isNull(_cursorIndexOfExpires)) {
              _tmpExpires = null;
            } else {
              _tmpExpires = _cursor.getString(_cursorIndexOfExpires);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpFacilityId;
            if (_cursor.isNull(_cursorIndexOfFacilityId)) {
              _tmpFacilityId = null;
            } else {
              _tmpFacilityId = _cursor.getString(_cursorIndexOfFacilityId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpConfidential;
            _tmpConfidential = _cursor.getInt(_cursorIndexOfConfidential);
            final String _tmpEmsVersion;
            if (_cursor.isNull(_cursorIndexOfEmsVersion)) {
              _tmpEmsVersion = null;
            } else {
              _tmpEmsVersion = _cursor.getString(_cursorIndexOfEmsVersion);
            }
            _result = new Client(_tmpEmployeeEmail,_tmpLocation,_tmpLocationId,_tmpApp,_tmpEmployeeId,_tmpBuildingId,_tmpFacility,_tmpFirstname,_tmpClientType,_tmpRecordId,_tmpEmployeeNumber,_tmpBuilding,_tmpLastname,_tmpServer,_tmpExpires,_tmpVersion,_tmpUsername,_tmpFacilityId,_tmpId,_tmpType,_tmpConfidential,_tmpEmsVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike in getLive, this query runs only once, so it goes back to the pool right after
          // the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Writes the Client through the prepared INSERT OR REPLACE and resumes with the SQLite row id of
   * the written row.
   */
  @Override
  public Object insert(final Client client, final Continuation<? super Long> $completion) {
    // true: Room runs this callable on its transaction executor rather than on the query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the write back, leaving the stored client unchanged.
        __db.beginTransaction();
        try {
          final long _result = __insertionAdapterOfClient.insertAndReturnId(client);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Removes every row of the client table in one transaction. Afterwards get returns null, and
   * active getLive observers are pushed null once the invalidation is processed.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared DELETE is acquired before the transaction opens; the finally block hands it
        // back whether or not the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The affected-row count is dropped, and the call completes with Unit either way,
          // including on an already empty table.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs first, so the statement is released only after the delete has been
          // committed or rolled back.
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }
}
