/*
 * Stores State rows, each holding only a name string, and reads them all back as a list. getList
 * runs a pooled query off the calling coroutine through CoroutinesRoom, maps each row and then
 * releases the query. insert writes inside a transaction through an adapter built once in the
 * constructor.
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

import com.talnelin.waste.model.entity.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the state table. It lists the physical states.
 */
public final class StateDao_Impl implements StateDao {
  /**
   * Shared by getList and by the transaction in insert.
   */
  private final RoomDatabase __db;

  /**
   * Reused by every insert; it binds name to the single parameter.
   */
  private final EntityInsertionAdapter<State> __insertionAdapterOfState;

  public StateDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfState = new EntityInsertionAdapter<State>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a primary-key or unique constraint replaces the
        // stored row instead of raising an error.
        return "INSERT OR REPLACE INTO `state` (`name`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, State value) {
        // A null name is stored as SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
  }

  /**
   * The only column is a string, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getList(final Continuation<? super List<State>> $completion) {
    final String _sql = "SELECT * FROM state";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<State>>() {
      @Override
      public List<State> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // The row count only presizes the list.
          final List<State> _result = new ArrayList<State>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final State _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new State(_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Runs even when mapping throws, and returns the query to Room's pool.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final State state, final Continuation<? super Long> $completion) {
    // true sends the work to Room's transaction executor. The begin and end calls make the write
    // atomic.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives back the SQLite row id of the written row.
          final long _result = __insertionAdapterOfState.insertAndReturnId(state);
          // If the insert throws, this line is skipped and endTransaction rolls the write back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
