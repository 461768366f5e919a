/*
 * Keeps SmartTransfer rows, each an itemDrum string and an accum string, and offers one-shot
 * reads, an observable read, a lookup by itemDrum, insert and delete. One-shot reads take a pooled
 * query, run it through CoroutinesRoom on a background executor, map the rows and release the
 * query. getLive instead hands its callable to the invalidation tracker, which runs it again each
 * time smart_transfer changes. The two writes use adapters built in the constructor and each runs
 * in its own transaction. The insertion adapter binds both columns, but the deletion adapter binds
 * only itemDrum, so delete and getById both treat itemDrum as the row's key.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnelin.waste.model.entity.SmartTransfer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the smart_transfer table. Smart transfers waiting for upload, keyed by the item
 * or drum id.
 */
public final class SmartTransferDao_Impl implements SmartTransferDao {
  /**
   * Shared by every query, by the invalidation tracker behind getLive and by the write
   * transactions.
   */
  private final RoomDatabase __db;

  /**
   * Reused by insert for every call; it binds itemDrum to parameter 1 and accum to parameter 2.
   */
  private final EntityInsertionAdapter<SmartTransfer> __insertionAdapterOfSmartTransfer;

  /**
   * Reused by delete; it binds only itemDrum.
   */
  private final EntityDeletionOrUpdateAdapter<SmartTransfer> __deletionAdapterOfSmartTransfer;

  public SmartTransferDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSmartTransfer = new EntityInsertionAdapter<SmartTransfer>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a primary-key or unique constraint replaces the
        // stored row instead of raising an error.
        return "INSERT OR REPLACE INTO `smart_transfer` (`itemDrum`,`accum`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SmartTransfer value) {
        // A null field is stored as SQL NULL. Parameter order must match the column list above.
        if (value.getItemDrum() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemDrum());
        }
        if (value.getAccum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccum());
        }
      }
    };
    this.__deletionAdapterOfSmartTransfer = new EntityDeletionOrUpdateAdapter<SmartTransfer>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on itemDrum alone, so an object with the same itemDrum but a different
        // accum still deletes the stored row.
        return "DELETE FROM `smart_transfer` WHERE `itemDrum` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SmartTransfer value) {
        // A null itemDrum binds NULL. The test = NULL is never true, so no row is deleted.
        if (value.getItemDrum() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemDrum());
        }
      }
    };
  }

  /**
   * Both columns are strings, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getList(final Continuation<? super List<SmartTransfer>> $completion) {
    final String _sql = "SELECT * FROM smart_transfer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine fires this signal and aborts a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SmartTransfer>>() {
      @Override
      public List<SmartTransfer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDrum");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          // The row count only presizes the list.
          final List<SmartTransfer> _result = new ArrayList<SmartTransfer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SmartTransfer _item;
            final String _tmpItemDrum;
            if (_cursor.isNull(_cursorIndexOfItemDrum)) {
              _tmpItemDrum = null;
            } else {
              _tmpItemDrum = _cursor.getString(_cursorIndexOfItemDrum);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            _item = new SmartTransfer(_tmpItemDrum,_tmpAccum);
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
  public LiveData<List<SmartTransfer>> getLive() {
    final String _sql = "SELECT * FROM smart_transfer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the tracker which table's changes start a new query. false means
    // each run goes without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"smart_transfer"}, false, new Callable<List<SmartTransfer>>() {
      @Override
      public List<SmartTransfer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDrum");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final List<SmartTransfer> _result = new ArrayList<SmartTransfer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SmartTransfer _item;
            final String _tmpItemDrum;
            if (_cursor.isNull(_cursorIndexOfItemDrum)) {
              _tmpItemDrum = null;
            } else {
              _tmpItemDrum = _cursor.getString(_cursorIndexOfItemDrum);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            _item = new SmartTransfer(_tmpItemDrum,_tmpAccum);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run, because the same statement is used again on
          // the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only when this callable is finalized, since the
        // LiveData may run the query again at any time before that.
        _statement.release();
      }
    });
  }

  @Override
  public Object getById(final String id, final Continuation<? super SmartTransfer> $completion) {
    final String _sql = "SELECT * FROM smart_transfer WHERE itemDrum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SmartTransfer>() {
      @Override
      public SmartTransfer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDrum");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final SmartTransfer _result;
          // Only the first row is read; if more rows match, they are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpItemDrum;
            if (_cursor.isNull(_cursorIndexOfItemDrum)) {
              _tmpItemDrum = null;
            } else {
              _tmpItemDrum = _cursor.getString(_cursorIndexOfItemDrum);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            _result = new SmartTransfer(_tmpItemDrum,_tmpAccum);
          } else {
            _result = null;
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
  public Object insert(final SmartTransfer smartTransfer, final Continuation<? super Long> $completion) {
    // true sends the work to Room's transaction executor. The begin and end calls make the write
    // atomic.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives back the SQLite row id of the written row.
          final long _result = __insertionAdapterOfSmartTransfer.insertAndReturnId(smartTransfer);
          // Success is marked only after the insert returns. If it throws, endTransaction rolls
          // the write back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final SmartTransfer smartTransfer, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSmartTransfer.handle(smartTransfer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
