/*
 * Keeps a text log in the history table and exposes its newest row. update does the appending in
 * one INSERT OR REPLACE built from a SELECT over the table itself. getLive hands out a LiveData
 * that Room's invalidation tracker re-queries whenever the history table changes, so each update,
 * insert or delete reaches observers. Writes run through CoroutinesRoom.execute inside explicit
 * transactions, and the shared statements are released after each use.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnelin.waste.model.entity.History;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the history table. update appends a line to the newest row, and starts row 1 when
 * the table is empty, so every line the app logs is kept; getLive shows the newest row.
 */
public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase __db;

  /**
   * id is bound with bindLong and no null check, while the history text is checked for null first.
   */
  private final EntityInsertionAdapter<History> __insertionAdapterOfHistory;

  /**
   * Shared statement for update, prepared once and acquired and released on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Shared statement for delete, which has no placeholders to bind.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public HistoryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `history` (`id`,`history`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.getId());
        if (value.getHistory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHistory());
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SELECT with MAX over the table yields exactly one row even when the table is empty. On
        // an empty table, IFNULL turns the missing MAX into 1 and the missing text into '', so row
        // 1 is created holding just the argument. If the newest row is id 3 with "a", update("b")
        // rewrites row 3 as "ab".
        return "INSERT OR REPLACE INTO history (id, history) SELECT IFNULL(MAX(id), 1), IFNULL((SELECT history FROM history ORDER BY id DESC LIMIT 1), '') || ? FROM history";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM history";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<History> getLive() {
    // Only the row with the highest id is read.
    final String _sql = "SELECT * FROM history ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the "history" table and re-runs the Callable after each change to it; false means no
    // transaction wraps the read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"history"}, false, new Callable<History>() {
      @Override
      public History call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
          final History _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpHistory;
            if (_cursor.isNull(_cursorIndexOfHistory)) {
              _tmpHistory = null;
            } else {
              _tmpHistory = _cursor.getString(_cursorIndexOfHistory);
            }
            _result = new History(_tmpId,_tmpHistory);
          } else {
            // An empty table gives a null value to observers.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is re-run on every change, so it is released only when this Callable is
      // reclaimed, not after each read.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object update(final String history, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The argument is bound before the transaction begins; the statement is given back only
        // after it ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        int _argIndex = 1;
        if (history == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, history);
        }
        __db.beginTransaction();
        try {
          // This is a single statement, so the read of the newest row and its rewrite happen
          // together.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdate.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final History history, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid of the written row; a clash on a key replaces the old row.
          final long _result = __insertionAdapterOfHistory.insertAndReturnId(history);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          // Removes every row. The next update finds MAX(id) empty and starts again at row 1.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }
}
