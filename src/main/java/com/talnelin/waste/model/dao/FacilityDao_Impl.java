/*
 * Reads and writes Facility rows through the Room database passed to the constructor. Each read
 * binds its arguments to a pooled query and suspends through CoroutinesRoom.execute. A Callable
 * there walks the cursor and builds one Facility per row from the name and id columns, then closes
 * the cursor and releases the query. insert reuses one insertion adapter built in the constructor
 * and runs inside its own transaction.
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

import com.talnelin.waste.model.entity.Facility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the facility table. Facilities, sorted by name; the filter is matched anywhere in
 * the name.
 */
public final class FacilityDao_Impl implements FacilityDao {
  /**
   * Shared by every method here, for queries, transactions and the insertion adapter alike.
   */
  private final RoomDatabase __db;

  /**
   * Built once, so its INSERT statement can be prepared and reused across calls. Name goes to
   * placeholder 1 and id to placeholder 2, matching the column list in its query.
   */
  private final EntityInsertionAdapter<Facility> __insertionAdapterOfFacility;

  public FacilityDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFacility = new EntityInsertionAdapter<Facility>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key is deleted and the new
        // one written, instead of the insert failing.
        return "INSERT OR REPLACE INTO `facility` (`name`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Facility value) {
        // Each getter is checked because a null must go in as SQL NULL through bindNull rather
        // than through bindString.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
  }

  /**
   * Empty because every column maps straight to a String, so no type converter is involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getListFiltered(final String filter, final Continuation<? super List<Facility>> $completion) {
    // The filter is wrapped as '%' || filter || '%'. Filter "ab" gives '%ab%', which matches a
    // name such as "xaby". An empty filter gives '%%' and matches every non-null name. A null
    // filter makes the whole pattern NULL, so no row matches.
    final String _sql = "SELECT * FROM facility WHERE name LIKE '%' || ? || '%' ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Facility>>() {
      @Override
      public List<Facility> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The row count is known up front, so the list is sized once.
          final List<Facility> _result = new ArrayList<Facility>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Facility _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // Arguments go in constructor order: name first, then id.
            _item = new Facility(_tmpName,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on success and on exception alike. Once released, the pooled query goes back for
          // reuse and must not be touched again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getList(final Continuation<? super List<Facility>> $completion) {
    final String _sql = "SELECT * FROM facility ORDER BY name";
    // No placeholders, so the query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Facility>>() {
      @Override
      public List<Facility> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<Facility> _result = new ArrayList<Facility>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Facility _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item = new Facility(_tmpName,_tmpId);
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

  @Override
  public Object insert(final Facility epa, final Continuation<? super Long> $completion) {
    // true asks Room to run this write on its transaction path.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The value handed back is the SQLite rowid of the written row.
          final long _result = __insertionAdapterOfFacility.insertAndReturnId(epa);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // If setTransactionSuccessful was not reached, for example because the insert threw,
          // ending the transaction rolls the write back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
