/*
 * Reads and writes the distance table through Room for coroutine callers. The constructor builds
 * one insertion adapter bound to the given database. insert runs that adapter inside a write
 * transaction. getList runs a pooled read query and turns each cursor row into a Distance. Both
 * DAO methods are suspend functions as seen from Java, so each takes a Continuation and hands its
 * work to CoroutinesRoom.execute, which runs the Callable off the caller and resumes the coroutine
 * with the result.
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

import com.talnelin.waste.model.entity.Distance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the distance table. Distances to locations, as the server sent them.
 */
public final class DistanceDao_Impl implements DistanceDao {
  /**
   * The Room database that every query and transaction in this class goes through; it is set once
   * in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; it supplies the INSERT text and binds one Distance to
   * it.
   */
  private final EntityInsertionAdapter<Distance> __insertionAdapterOfDistance;

  public DistanceDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDistance = new EntityInsertionAdapter<Distance>(__db) {
      @Override
      public String createQuery() {
        // The ten placeholders map in order to the column list, so indices 1 to 10 in bind must
        // follow this same order. OR REPLACE means a row that clashes with an existing one on a
        // primary key or unique constraint deletes that row and takes its place instead of
        // failing.
        return "INSERT OR REPLACE INTO `distance` (`name`,`building`,`facility`,`recordId`,`locationId`,`buildingId`,`facilityId`,`lon`,`lat`,`distance`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Distance value) {
        // A null field is stored as SQL NULL through bindNull and never passed to bindString; the
        // same pattern repeats for all ten columns.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getBuilding() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBuilding());
        }
        if (value.getFacility() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFacility());
        }
        if (value.getRecordId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRecordId());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocationId());
        }
        if (value.getBuildingId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBuildingId());
        }
        if (value.getFacilityId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFacilityId());
        }
        // lon, lat and distance are bound with bindString like the other fields, so they reach
        // SQLite as strings and not as numbers.
        if (value.getLon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLon());
        }
        if (value.getLat() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLat());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDistance());
        }
      }
    };
  }

  /**
   * Empty because no Distance field needs a type converter: every field is a String that is bound
   * and read directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getList(final Continuation<? super List<Distance>> $completion) {
    // DISTINCT drops rows that are equal in all ten columns, so two identical stored rows come
    // back once. There is no ORDER BY, so list order is whatever SQLite returns.
    final String _sql = "SELECT DISTINCT * FROM distance";
    // Takes a statement with zero bind arguments from Room's shared pool; it must go back through
    // release once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room stop the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Distance>>() {
      @Override
      public List<Distance> call() throws Exception {
        // Reads the whole table on each call; with an empty table the loop below never runs and an
        // empty list is returned, never null.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before the loop; each lookup throws if the
          // cursor lacks that column.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          // Presized to the row count so adding rows never regrows the list.
          final List<Distance> _result = new ArrayList<Distance>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Distance _item;
            final String _tmpName;
            // SQL NULL becomes a Java null field here and in every check below.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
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
            final String _tmpRecordId;
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmpRecordId = null;
            } else {
              _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpFacilityId;
            if (_cursor.isNull(_cursorIndexOfFacilityId)) {
              _tmpFacilityId = null;
            } else {
              _tmpFacilityId = _cursor.getString(_cursorIndexOfFacilityId);
            }
            final String _tmpLon;
            if (_cursor.isNull(_cursorIndexOfLon)) {
              _tmpLon = null;
            } else {
              _tmpLon = _cursor.getString(_cursorIndexOfLon);
            }
            final String _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getString(_cursorIndexOfLat);
            }
            final String _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
            }
            // Arguments follow the Distance constructor's parameter order. All ten are strings, so
            // a swapped pair would compile and quietly put values into the wrong fields.
            _item = new Distance(_tmpName,_tmpBuilding,_tmpFacility,_tmpRecordId,_tmpLocationId,_tmpBuildingId,_tmpFacilityId,_tmpLon,_tmpLat,_tmpDistance);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the statement in finally frees both even when a
          // lookup or read throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final Distance distance, final Continuation<? super Long> $completion) {
    // true sends the work to Room's transaction executor, which matches the explicit transaction
    // opened below.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the compiled INSERT OR REPLACE with this Distance bound and returns the rowid
          // that SQLite gives the row.
          final long _result = __insertionAdapterOfDistance.insertAndReturnId(distance);
          // Marking success before endTransaction commits the insert; if insertAndReturnId throws,
          // this line is skipped and endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
