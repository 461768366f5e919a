/*
 * Stores and reads rows of the wo_default_accum table through Room on SQLite. The constructor
 * builds one insertion adapter, and insert reuses it to write a WODefaultAccum inside a write
 * transaction. getList reads back every row for one employeeId and rebuilds one object per row.
 * Both methods are suspend functions called from Java: each takes a Continuation and passes its
 * work to CoroutinesRoom.execute, which runs it off the caller's thread and returns either the
 * result or a suspension marker.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.talnelin.waste.model.entity.WODefaultAccum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WODefaultAccumDao_Impl implements WODefaultAccumDao {
  private final RoomDatabase __db;

  /**
   * The INSERT is compiled once per DAO instance, and each insert call binds its entity into that
   * statement.
   */
  private final EntityInsertionAdapter<WODefaultAccum> __insertionAdapterOfWODefaultAccum;

  public WODefaultAccumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWODefaultAccum = new EntityInsertionAdapter<WODefaultAccum>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides with an existing one on a key or unique constraint
        // deletes the old row instead of failing, so the last write for that key wins.
        return "INSERT OR REPLACE INTO `wo_default_accum` (`isSettingOn`,`accumId`,`accumName`,`facilityName`,`facilityId`,`employeeId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WODefaultAccum value) {
        if (value.isSettingOn() == null) {
          stmt.bindNull(1);
        } else {
          // isSettingOn is stored as text, not as a boolean, so the column holds whatever string
          // the entity carries.
          stmt.bindString(1, value.isSettingOn());
        }
        if (value.getAccumId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccumId());
        }
        if (value.getAccumName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccumName());
        }
        if (value.getFacilityName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFacilityName());
        }
        if (value.getFacilityId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFacilityId());
        }
        if (value.getEmployeeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmployeeId());
        }
      }
    };
  }

  @Override
  public Object insert(final WODefaultAccum woDefaultAccum,
      Continuation<? super Long> continuation) {
    // The true flag runs the callable on Room's transaction dispatcher, which keeps this write
    // apart from the read dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfWODefaultAccum.insertAndReturnId(woDefaultAccum);
          // If insertAndReturnId throws, this line is skipped and endTransaction in the finally
          // block rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getList(final String employeeId,
      Continuation<? super List<WODefaultAccum>> continuation) {
    final String _sql = "SELECT * FROM wo_default_accum WHERE employeeId = ?";
    // The query object comes from a pool sized for one argument and returns to it in the finally
    // block, so it must not be used once the callable finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, = NULL is never true, so a null employeeId gives an empty list, not the rows whose
    // employeeId is null.
    if (employeeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, employeeId);
    }
    // CoroutinesRoom.execute cancels this signal if the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WODefaultAccum>>() {
      @Override
      public List<WODefaultAccum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once per query, not per row. getColumnIndexOrThrow fails
          // if a column is missing from the table.
          final int _cursorIndexOfIsSettingOn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSettingOn");
          final int _cursorIndexOfAccumId = CursorUtil.getColumnIndexOrThrow(_cursor, "accumId");
          final int _cursorIndexOfAccumName = CursorUtil.getColumnIndexOrThrow(_cursor, "accumName");
          final int _cursorIndexOfFacilityName = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityName");
          final int _cursorIndexOfFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          // The list is presized to the row count, so an employee with no rows gets an empty list
          // and never null.
          final List<WODefaultAccum> _result = new ArrayList<WODefaultAccum>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WODefaultAccum _item;
            final String _tmpIsSettingOn;
            if (_cursor.isNull(_cursorIndexOfIsSettingOn)) {
              _tmpIsSettingOn = null;
            } else {
              _tmpIsSettingOn = _cursor.getString(_cursorIndexOfIsSettingOn);
            }
            final String _tmpAccumId;
            if (_cursor.isNull(_cursorIndexOfAccumId)) {
              _tmpAccumId = null;
            } else {
              _tmpAccumId = _cursor.getString(_cursorIndexOfAccumId);
            }
            final String _tmpAccumName;
            if (_cursor.isNull(_cursorIndexOfAccumName)) {
              _tmpAccumName = null;
            } else {
              _tmpAccumName = _cursor.getString(_cursorIndexOfAccumName);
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
            final String _tmpEmployeeId;
            if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
              _tmpEmployeeId = null;
            } else {
              _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
            }
            // The argument order follows the column order of the INSERT, so reordering the
            // entity's constructor parameters means changing this call too.
            _item = new WODefaultAccum(_tmpIsSettingOn,_tmpAccumId,_tmpAccumName,_tmpFacilityName,_tmpFacilityId,_tmpEmployeeId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Every column is bound and read as a string, so no type converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
