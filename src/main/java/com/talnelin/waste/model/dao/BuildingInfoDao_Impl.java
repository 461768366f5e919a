/*
 * Reads and writes building_info rows; each maps to a BuildingInfo with five String fields and
 * three int fields. getLive hands Room's invalidation tracker a Callable that re-runs the
 * full-table query whenever building_info changes while the LiveData is observed. getList reads
 * the rows of one building once through CoroutinesRoom.execute. Both Callables map the Cursor the
 * same way, but getLive keeps its query for the life of the Callable, while getList releases it
 * after one run. The insert uses the adapter built in the constructor inside its own transaction.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnelin.waste.model.entity.BuildingInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the building_info table. What the map shows for a building: getList reads the
 * rows of one buildingId.
 */
public final class BuildingInfoDao_Impl implements BuildingInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BuildingInfo> __insertionAdapterOfBuildingInfo;

  public BuildingInfoDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBuildingInfo = new EntityInsertionAdapter<BuildingInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces a row that clashes on a unique or primary key instead of failing.
        return "INSERT OR REPLACE INTO `building_info` (`extId`,`name`,`profileId`,`accumId`,`date`,`recType`,`wmdsDesc`,`buildingId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BuildingInfo value) {
        if (value.getExtId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getExtId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // profileId and accumId are ints with no null check, so they are always bound as numbers,
        // while the string fields are bound as NULL when null.
        stmt.bindLong(3, value.getProfileId());
        stmt.bindLong(4, value.getAccumId());
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        if (value.getRecType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecType());
        }
        if (value.getWmdsDesc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWmdsDesc());
        }
        // buildingId is the column getList filters on.
        stmt.bindLong(8, value.getBuildingId());
      }
    };
  }

  /**
   * Empty because no field here needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<BuildingInfo>> getLive() {
    final String _sql = "SELECT * FROM building_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name list tells the invalidation tracker which writes make the query re-run. False
    // means the Callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"building_info"}, false, new Callable<List<BuildingInfo>>() {
      @Override
      public List<BuildingInfo> call() throws Exception {
        // Runs on each refresh, querying the same bound statement every time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExtId = CursorUtil.getColumnIndexOrThrow(_cursor, "extId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfAccumId = CursorUtil.getColumnIndexOrThrow(_cursor, "accumId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfRecType = CursorUtil.getColumnIndexOrThrow(_cursor, "recType");
          final int _cursorIndexOfWmdsDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "wmdsDesc");
          // Column positions are resolved on each run, before the loop; a missing column throws.
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          // Pre-sized from the row count of this run.
          final List<BuildingInfo> _result = new ArrayList<BuildingInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BuildingInfo _item;
            final String _tmpExtId;
            if (_cursor.isNull(_cursorIndexOfExtId)) {
              _tmpExtId = null;
            } else {
              _tmpExtId = _cursor.getString(_cursorIndexOfExtId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpProfileId;
            // The int columns are read without a NULL test, so a NULL cell becomes 0 through the
            // SQLite cursor.
            _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
            final int _tmpAccumId;
            _tmpAccumId = _cursor.getInt(_cursorIndexOfAccumId);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpRecType;
            if (_cursor.isNull(_cursorIndexOfRecType)) {
              _tmpRecType = null;
            } else {
              _tmpRecType = _cursor.getString(_cursorIndexOfRecType);
            }
            final String _tmpWmdsDesc;
            if (_cursor.isNull(_cursorIndexOfWmdsDesc)) {
              _tmpWmdsDesc = null;
            } else {
              _tmpWmdsDesc = _cursor.getString(_cursorIndexOfWmdsDesc);
            }
            final int _tmpBuildingId;
            _tmpBuildingId = _cursor.getInt(_cursorIndexOfBuildingId);
            _item = new BuildingInfo(_tmpExtId,_tmpName,_tmpProfileId,_tmpAccumId,_tmpDate,_tmpRecType,_tmpWmdsDesc,_tmpBuildingId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement must survive for the next
          // refresh.
          _cursor.close();
        }
      }

      // The pooled statement is released only when the Callable itself is finalized, since the
      // LiveData may run it any number of times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getList(final int id, final Continuation<? super List<BuildingInfo>> $completion) {
    // Matches on buildingId equality, so a building with no info rows yields an empty list.
    final String _sql = "SELECT * FROM building_info WHERE buildingId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is an int bound as a long, so there is no null case.
    _statement.bindLong(_argIndex, id);
    // Lets cancelling the caller's coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BuildingInfo>>() {
      @Override
      public List<BuildingInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExtId = CursorUtil.getColumnIndexOrThrow(_cursor, "extId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfAccumId = CursorUtil.getColumnIndexOrThrow(_cursor, "accumId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfRecType = CursorUtil.getColumnIndexOrThrow(_cursor, "recType");
          final int _cursorIndexOfWmdsDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "wmdsDesc");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final List<BuildingInfo> _result = new ArrayList<BuildingInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BuildingInfo _item;
            final String _tmpExtId;
            if (_cursor.isNull(_cursorIndexOfExtId)) {
              _tmpExtId = null;
            } else {
              _tmpExtId = _cursor.getString(_cursorIndexOfExtId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpProfileId;
            _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
            final int _tmpAccumId;
            _tmpAccumId = _cursor.getInt(_cursorIndexOfAccumId);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpRecType;
            if (_cursor.isNull(_cursorIndexOfRecType)) {
              _tmpRecType = null;
            } else {
              _tmpRecType = _cursor.getString(_cursorIndexOfRecType);
            }
            final String _tmpWmdsDesc;
            if (_cursor.isNull(_cursorIndexOfWmdsDesc)) {
              _tmpWmdsDesc = null;
            } else {
              _tmpWmdsDesc = _cursor.getString(_cursorIndexOfWmdsDesc);
            }
            final int _tmpBuildingId;
            _tmpBuildingId = _cursor.getInt(_cursorIndexOfBuildingId);
            _item = new BuildingInfo(_tmpExtId,_tmpName,_tmpProfileId,_tmpAccumId,_tmpDate,_tmpRecType,_tmpWmdsDesc,_tmpBuildingId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike getLive, this query runs once, so it is released right after the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final BuildingInfo buildingInfo, final Continuation<? super Long> $completion) {
    // True marks this as a write transaction; inserts take no cancellation signal.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives the rowid SQLite reports for the written row.
          final long _result = __insertionAdapterOfBuildingInfo.insertAndReturnId(buildingInfo);
          // Skipped if the adapter throws, and endTransaction below then rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
