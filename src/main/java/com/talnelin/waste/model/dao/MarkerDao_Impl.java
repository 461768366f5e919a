/*
 * Stores Marker rows in the marker table and exposes them as an observable list. insert runs in a
 * transaction on Room's executor and overwrites any row that clashes on a key. getLive returns a
 * LiveData whose full-table query re-runs each time the marker table changes. Six text columns are
 * nullable, while id, lon and lat are bound and read as plain numbers.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.talnelin.waste.model.entity.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MarkerDao_Impl implements MarkerDao {
  /**
   * The insert adapter and the live query both run against this database.
   */
  private final RoomDatabase __db;

  /**
   * Built once so the compiled INSERT is reused for every marker written.
   */
  private final EntityInsertionAdapter<Marker> __insertionAdapterOfMarker;

  public MarkerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMarker = new EntityInsertionAdapter<Marker>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on a primary or unique key is replaced rather than rejected, so
        // inserting a marker whose key already exists overwrites it. The column order fixes the
        // bind indexes used below.
        return "INSERT OR REPLACE INTO `marker` (`status`,`name`,`address`,`city`,`zip`,`state`,`id`,`lon`,`lat`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Marker value) {
        if (value.getStatus() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStatus());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getCity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCity());
        }
        if (value.getZip() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getZip());
        }
        if (value.getState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getState());
        }
        // id, lon and lat come from primitive getters, so they are bound with no null check: id as
        // a 64-bit integer, and the coordinates as doubles.
        stmt.bindLong(7, value.getId());
        stmt.bindDouble(8, value.getLon());
        stmt.bindDouble(9, value.getLat());
      }
    };
  }

  @Override
  public Object insert(final Marker marker, Continuation<? super Long> continuation) {
    // true runs the write as a transaction on Room's executor. The coroutine resumes with the
    // rowid that insertAndReturnId reports.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, the success mark is skipped and endTransaction rolls the write
        // back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfMarker.insertAndReturnId(marker);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<Marker>> getLive() {
    // The query runs only when the LiveData is observed, and then again after each write to
    // marker.
    final String _sql = "SELECT * FROM marker";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the marker table is watched. false runs the read outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"marker"}, false, new Callable<List<Marker>>() {
      @Override
      public List<Marker> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          // The list is pre-sized from the row count. An empty table yields an empty list, not
          // null.
          final List<Marker> _result = new ArrayList<Marker>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Marker _item;
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpZip;
            if (_cursor.isNull(_cursorIndexOfZip)) {
              _tmpZip = null;
            } else {
              _tmpZip = _cursor.getString(_cursorIndexOfZip);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final int _tmpId;
            // There is no isNull check for id, lon or lat, so a NULL stored in one of these
            // columns would be read as 0 or 0.0, not null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            // The constructor takes the nine values in the same order as the INSERT columns.
            _item = new Marker(_tmpStatus,_tmpName,_tmpAddress,_tmpCity,_tmpZip,_tmpState,_tmpId,_tmpLon,_tmpLat);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement is re-run on later
          // invalidations.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement returns to the pool only once this callable is finalized and no later
        // re-query can happen.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // Every column maps directly to String, int or double, so no converters are required.
    return Collections.emptyList();
  }
}
