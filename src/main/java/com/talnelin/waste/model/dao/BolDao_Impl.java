/*
 * Reads and writes rows of the bol table, whose single id column becomes a Bol, for Kotlin
 * coroutine callers. Each read acquires a pooled RoomSQLiteQuery, binds its argument, and hands a
 * Callable to CoroutinesRoom.execute, which runs it as a suspending call and delivers the list
 * through the Continuation. The Callable turns the Cursor into a list, then closes the cursor and
 * releases the query in its finally block. The insert goes through the one adapter built in the
 * constructor and runs in its own transaction.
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

import com.talnelin.waste.model.entity.Bol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the bol table. Bills of lading, sorted by id; the filter is matched anywhere in
 * the id.
 */
public final class BolDao_Impl implements BolDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Bol> __insertionAdapterOfBol;

  public BolDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO. The adapter prepares its INSERT statement from createQuery, reuses it,
    // and calls bind for each entity.
    this.__insertionAdapterOfBol = new EntityInsertionAdapter<Bol>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique or primary key is deleted and the new
        // one written, so inserting a clashing row does not fail.
        return "INSERT OR REPLACE INTO `bol` (`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bol value) {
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
  public Object getListFiltered(final String filter, final Continuation<? super List<Bol>> $completion) {
    // The filter is placed between two % wildcards, so filter 12 matches ids A123 and 120.
    // SQLite's LIKE ignores ASCII case, and a % or _ typed in the filter acts as a wildcard. An
    // empty filter matches every non-null id.
    final String _sql = "SELECT * FROM bol WHERE id LIKE '%' || ? || '%' ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null filter makes the whole pattern NULL, so LIKE matches nothing and the list comes back
    // empty.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // Passed with the query so that cancelling the calling coroutine can cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Bol>>() {
      @Override
      public List<Bol> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<Bol> _result = new ArrayList<Bol>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Bol _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item = new Bol(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on every path, including a throw while mapping. The statement goes back to Room's
          // pool only after the cursor is closed and must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getList(final Continuation<? super List<Bol>> $completion) {
    final String _sql = "SELECT * FROM bol ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Bol>>() {
      @Override
      public List<Bol> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<Bol> _result = new ArrayList<Bol>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Bol _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item = new Bol(_tmpId);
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
  public Object insert(final Bol bol, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives the rowid SQLite reports for the written row. If the adapter throws,
          // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
          final long _result = __insertionAdapterOfBol.insertAndReturnId(bol);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
