/*
 * Maps the tank table, whose only column is the text id, to Tank objects and back on the
 * RoomDatabase given to the constructor. Both reads run a pooled query through CoroutinesRoom with
 * a cancellation signal and copy each cursor row into a new Tank. The insert binds a Tank into a
 * statement held by an adapter built once in the constructor and runs it inside a transaction. The
 * suspending methods return Object because the Kotlin caller's Continuation receives the real
 * result.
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

import com.talnelin.waste.model.entity.Tank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the tank table. Tanks; the filter is a LIKE pattern on the id.
 */
public final class TankDao_Impl implements TankDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Tank> __insertionAdapterOfTank;

  public TankDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTank = new EntityInsertionAdapter<Tank>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing row on a unique or primary key
        // replaces that row instead of making the insert fail, so saving the same id twice leaves
        // one row.
        return "INSERT OR REPLACE INTO `tank` (`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tank value) {
        // Parameters count from 1; a null id goes in as SQL NULL, since bindString does not accept
        // null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getList(final Continuation<? super List<Tank>> $completion) {
    final String _sql = "SELECT * FROM tank";
    // The second argument is the number of ? placeholders, here none; the statement comes from a
    // shared pool and goes back to it in the finally block once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Tank>>() {
      @Override
      public List<Tank> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up once before the loop; if the result has no id column, this throws rather
          // than reading a wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<Tank> _result = new ArrayList<Tank>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Tank _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item = new Tank(_tmpId);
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
  public Object getListFiltered(final String filter, final Continuation<? super List<Tank>> $completion) {
    final String _sql = "SELECT * FROM tank WHERE id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null filter binds NULL, and id LIKE NULL is never true, so the list comes back empty; a
    // filter of "T%" matches "T1" and "t20", as SQLite LIKE ignores ASCII case by default.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Tank>>() {
      @Override
      public List<Tank> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<Tank> _result = new ArrayList<Tank>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Tank _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item = new Tank(_tmpId);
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
  public Object insert(final Tank tank, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          // The value is the SQLite rowid of the written row, not the id column.
          final long _result = __insertionAdapterOfTank.insertAndReturnId(tank);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
