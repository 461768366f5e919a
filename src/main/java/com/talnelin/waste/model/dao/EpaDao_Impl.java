/*
 * Reads and writes Epa rows in the epa table of a Room database. Reads bind their arguments to a
 * pooled RoomSQLiteQuery and pass a Callable to CoroutinesRoom.execute, so the caller suspends
 * while the cursor is read. Each row is then mapped to an Epa by column name. The cursor is closed
 * and the statement released in finally. insert runs the insertion adapter inside an explicit
 * transaction on the same database. The constructor stores that database and builds the adapter,
 * and the query and insert methods depend on both.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnelin.waste.model.entity.Epa;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the epa table. EPA codes, sorted by code; the filter is matched anywhere in the
 * code or the description.
 */
public final class EpaDao_Impl implements EpaDao {
  /**
   * The single database every read, the insert transaction and the adapter use; assigned in the
   * constructor.
   */
  private final RoomDatabase __db;

  /**
   * Holds the prepared insert for Epa rows; one instance per DAO, reused by each insert.
   */
  private final EntityInsertionAdapter<Epa> __insertionAdapterOfEpa;

  /**
   * Creates the adapter on the same database the queries use.
   */
  public EpaDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpa = new EntityInsertionAdapter<Epa>(__db) {
      // OR REPLACE makes a row that clashes on a uniqueness constraint of epa overwrite the
      // existing row instead of failing.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `epa` (`item`,`subcat`,`facilityName`,`facilityId`,`description`,`epaId`) VALUES (?,?,?,?,?,?)";
      }

      // Bind positions 1 to 6 must stay in step with the column list in createQuery; null fields
      // are bound as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, Epa value) {
        if (value.getItem() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItem());
        }
        if (value.getSubcat() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubcat());
        }
        if (value.getFacilityName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFacilityName());
        }
        if (value.getFacilityId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFacilityId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getEpaId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEpaId());
        }
      }
    };
  }

  /**
   * All six columns are Strings, so no type converters are required and the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The filter is matched as a substring of item or description via '%' || filter || '%'; for
   * example "12" matches an item of "X12". Unescaped % and _ in the filter act as wildcards, and
   * SQLite's default LIKE ignores ASCII case. A null filter yields NULL patterns and therefore an
   * empty list. Rows come back ordered by item.
   */
  @Override
  public Object getListFiltered(final String filter, final Continuation<? super List<Epa>> $completion) {
    final String _sql = "SELECT * FROM epa WHERE item LIKE '%' || ? || '%' OR description LIKE '%' || ? || '%' ORDER BY item";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Two placeholders means two bindings of the same filter, first for item and then for
    // description; skipping one would leave it NULL so that column never matches.
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // Passed to execute so the query can be interrupted when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read without a transaction; the Object result is either the list or the
    // suspension marker.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Epa>>() {
      @Override
      public List<Epa> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once by name; an absent column throws before any row is
          // read.
          final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
          final int _cursorIndexOfSubcat = CursorUtil.getColumnIndexOrThrow(_cursor, "subcat");
          final int _cursorIndexOfFacilityName = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityName");
          final int _cursorIndexOfFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEpaId = CursorUtil.getColumnIndexOrThrow(_cursor, "epaId");
          // Sized from the row count; an empty result is an empty list rather than null.
          final List<Epa> _result = new ArrayList<Epa>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Epa _item;
            final String _tmpItem;
            // Explicit NULL checks turn SQL NULLs into null fields on each Epa.
            if (_cursor.isNull(_cursorIndexOfItem)) {
              _tmpItem = null;
            } else {
              _tmpItem = _cursor.getString(_cursorIndexOfItem);
            }
            final String _tmpSubcat;
            if (_cursor.isNull(_cursorIndexOfSubcat)) {
              _tmpSubcat = null;
            } else {
              _tmpSubcat = _cursor.getString(_cursorIndexOfSubcat);
            }
            final String _tmpFacilityName;
            if (_cursor.isNull(_cursorIndexOfFacilityName)) {
              _tmpFacilityName = null;
            } else {
              _tmpFacilityName = _cursor.getString(_cursorIndexOfFacilityName);
            }
            final String _tmpFacilityId;
            if (_cursor.isNull(_cursorIndexOfFacilityId)) {
              _tmpFacilityId = null;
            } else {
              _tmpFacilityId = _cursor.getString(_cursorIndexOfFacilityId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpEpaId;
            if (_cursor.isNull(_cursorIndexOfEpaId)) {
              _tmpEpaId = null;
            } else {
              _tmpEpaId = _cursor.getString(_cursorIndexOfEpaId);
            }
            _item = new Epa(_tmpItem,_tmpSubcat,_tmpFacilityName,_tmpFacilityId,_tmpDescription,_tmpEpaId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every epa row sorted by item, with no arguments bound and the same mapping as
   * getListFiltered.
   */
  @Override
  public Object getList(final Continuation<? super List<Epa>> $completion) {
    final String _sql = "SELECT * FROM epa ORDER BY item";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Epa>>() {
      @Override
      public List<Epa> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
          final int _cursorIndexOfSubcat = CursorUtil.getColumnIndexOrThrow(_cursor, "subcat");
          final int _cursorIndexOfFacilityName = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityName");
          final int _cursorIndexOfFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEpaId = CursorUtil.getColumnIndexOrThrow(_cursor, "epaId");
          final List<Epa> _result = new ArrayList<Epa>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Epa _item;
            final String _tmpItem;
            if (_cursor.isNull(_cursorIndexOfItem)) {
              _tmpItem = null;
            } else {
              _tmpItem = _cursor.getString(_cursorIndexOfItem);
            }
            final String _tmpSubcat;
            if (_cursor.isNull(_cursorIndexOfSubcat)) {
              _tmpSubcat = null;
            } else {
              _tmpSubcat = _cursor.getString(_cursorIndexOfSubcat);
            }
            final String _tmpFacilityName;
            if (_cursor.isNull(_cursorIndexOfFacilityName)) {
              _tmpFacilityName = null;
            } else {
              _tmpFacilityName = _cursor.getString(_cursorIndexOfFacilityName);
            }
            final String _tmpFacilityId;
            if (_cursor.isNull(_cursorIndexOfFacilityId)) {
              _tmpFacilityId = null;
            } else {
              _tmpFacilityId = _cursor.getString(_cursorIndexOfFacilityId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpEpaId;
            if (_cursor.isNull(_cursorIndexOfEpaId)) {
              _tmpEpaId = null;
            } else {
              _tmpEpaId = _cursor.getString(_cursorIndexOfEpaId);
            }
            _item = new Epa(_tmpItem,_tmpSubcat,_tmpFacilityName,_tmpFacilityId,_tmpDescription,_tmpEpaId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Gives back the SQLite row id of the written row as a Long; true routes the work through Room's
   * transaction path.
   */
  @Override
  public Object insert(final Epa epa, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, the transaction is never marked successful and
        // endTransaction undoes the insert.
        __db.beginTransaction();
        try {
          final long _result = __insertionAdapterOfEpa.insertAndReturnId(epa);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
