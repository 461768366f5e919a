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

import y0.b_2;
import y0.c_2;

import z0.f_2;

/**
 * Room data access for the marker table. It offers an upsert and a live list, but no read by key
 * and no delete.
 */
public final class MarkerDao_Impl implements MarkerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Marker> __insertionAdapterOfMarker;

  public MarkerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMarker = new EntityInsertionAdapter<Marker>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second insert with a conflicting key overwrite the earlier row
        // instead of failing.
        return "INSERT OR REPLACE INTO `marker` (`status`,`name`,`address`,`city`,`zip`,`state`,`id`,`lon`,`lat`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, Marker value) {
        if (value.getStatus() == null) {
          stmt.x(1);
        } else {
          stmt.p(1, value.getStatus());
        }
        if (value.getName() == null) {
          stmt.x(2);
        } else {
          stmt.p(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.x(3);
        } else {
          stmt.p(3, value.getAddress());
        }
        if (value.getCity() == null) {
          stmt.x(4);
        } else {
          stmt.p(4, value.getCity());
        }
        if (value.getZip() == null) {
          stmt.x(5);
        } else {
          stmt.p(5, value.getZip());
        }
        if (value.getState() == null) {
          stmt.x(6);
        } else {
          stmt.p(6, value.getState());
        }
        // id, lon and lat are primitives and cannot be null, so unlike the six string columns they
        // have no null branch. Bind order must still match the INSERT column list.
        stmt.W(7, value.getId());
        stmt.A(8, value.getLon());
        stmt.A(9, value.getLat());
      }
    };
  }

  @Override
  public Object insert(final Marker marker, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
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

  /**
   * Re-runs whenever the marker table is written through Room. The statement is shared across runs
   * and released only in finalize, so it must not be released inside call.
   */
  @Override
  public LiveData<List<Marker>> getLive() {
    final String _sql = "SELECT * FROM marker";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"marker"}, false, new Callable<List<Marker>>() {
      @Override
      public List<Marker> call() throws Exception {
        final Cursor _cursor = c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStatus = b_2.e(_cursor, "status");
          final int _cursorIndexOfName = b_2.e(_cursor, "name");
          final int _cursorIndexOfAddress = b_2.e(_cursor, "address");
          final int _cursorIndexOfCity = b_2.e(_cursor, "city");
          final int _cursorIndexOfZip = b_2.e(_cursor, "zip");
          final int _cursorIndexOfState = b_2.e(_cursor, "state");
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfLon = b_2.e(_cursor, "lon");
          final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
          // Presized to the row count; an empty table yields an empty list.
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
            // There is no isNull check here. The entity fields are primitives, so a NULL in these
            // columns cannot come back as null.
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _item = new Marker(_tmpStatus,_tmpName,_tmpAddress,_tmpCity,_tmpZip,_tmpState,_tmpId,_tmpLon,_tmpLat);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
