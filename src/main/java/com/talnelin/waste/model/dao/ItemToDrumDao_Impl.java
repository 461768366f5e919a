/*
 * Keeps rows of item_to_drum, three nullable strings each (itemId, drumId, fullId), and exposes
 * them to coroutine and LiveData callers. Each suspend-style method wraps its work in a Callable
 * that CoroutinesRoom.execute runs in the background before it resumes the Continuation. getLive
 * registers a query with the invalidation tracker, so observers get a fresh list after each write
 * to item_to_drum. Inserts and deletes go through adapters made once in the constructor and run
 * inside begin/commit/end transactions. Reads run without one.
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

import com.talnelin.waste.model.entity.ItemToDrum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the item_to_drum table. Item-to-drum transfers waiting for upload. getById finds
 * the transfer of an itemId; delete goes by the primary key fullId.
 */
public final class ItemToDrumDao_Impl implements ItemToDrumDao {
  /**
   * Shared by both adapters and by every read and write below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ItemToDrum> __insertionAdapterOfItemToDrum;

  private final EntityDeletionOrUpdateAdapter<ItemToDrum> __deletionAdapterOfItemToDrum;

  public ItemToDrumDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Reused for each insert. bind indexes 1, 2 and 3 map to itemId, drumId and fullId in the
    // order written in createQuery, and the two must change together.
    this.__insertionAdapterOfItemToDrum = new EntityInsertionAdapter<ItemToDrum>(__db) {
      @Override
      public String createQuery() {
        // On a clash with an existing row over a unique or primary key, the old row is replaced
        // rather than the insert failing.
        return "INSERT OR REPLACE INTO `item_to_drum` (`itemId`,`drumId`,`fullId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemToDrum value) {
        if (value.getItemId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemId());
        }
        // Null fields become SQL NULL, because bindString does not accept a null value.
        if (value.getDrumId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDrumId());
        }
        if (value.getFullId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullId());
        }
      }
    };
    // The delete matches on fullId alone. itemId and drumId on the passed object are ignored.
    this.__deletionAdapterOfItemToDrum = new EntityDeletionOrUpdateAdapter<ItemToDrum>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `item_to_drum` WHERE `fullId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemToDrum value) {
        if (value.getFullId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFullId());
        }
      }
    };
  }

  /**
   * No converters are needed: all three columns map straight to String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getList(final Continuation<? super List<ItemToDrum>> $completion) {
    final String _sql = "SELECT * FROM item_to_drum";
    // Drawn from Room's statement pool. The finally block below releases it once this single query
    // is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ItemToDrum>>() {
      @Override
      public List<ItemToDrum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up by column name before iterating. A missing column fails fast with
          // IllegalArgumentException.
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          // Pre-sized from the cursor count. With no rows the loop never runs, and an empty list
          // is returned.
          final List<ItemToDrum> _result = new ArrayList<ItemToDrum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItemToDrum _item;
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new ItemToDrum(_tmpItemId,_tmpDrumId,_tmpFullId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed first, then the statement is released, even when mapping throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<ItemToDrum>> getLive() {
    final String _sql = "SELECT * FROM item_to_drum";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-queries whenever the tracker sees a write to item_to_drum. false means the Callable is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"item_to_drum"}, false, new Callable<List<ItemToDrum>>() {
      @Override
      public List<ItemToDrum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final List<ItemToDrum> _result = new ArrayList<ItemToDrum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItemToDrum _item;
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new ItemToDrum(_tmpItemId,_tmpDrumId,_tmpFullId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The same statement is needed for the next
          // re-query.
          _cursor.close();
        }
      }

      // Returns the shared statement to the pool when this Callable is collected, since no single
      // run owns it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getById(final String id, final Continuation<? super ItemToDrum> $completion) {
    final String _sql = "SELECT * FROM item_to_drum WHERE itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding SQL NULL here means itemId = NULL matches no row at all, so a null id always yields
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ItemToDrum>() {
      @Override
      public ItemToDrum call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final ItemToDrum _result;
          // Takes just the first matching row. Without ORDER BY, which row that is among
          // duplicates of itemId is not fixed by the query.
          if (_cursor.moveToFirst()) {
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _result = new ItemToDrum(_tmpItemId,_tmpDrumId,_tmpFullId);
          } else {
            // An empty cursor maps to a null ItemToDrum instead of an error.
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
  public Object insert(final ItemToDrum itemToDrum, final Continuation<? super Long> $completion) {
    // true marks this as a write, so Room runs it on its transaction path.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite row id of the new row.
          final long _result = __insertionAdapterOfItemToDrum.insertAndReturnId(itemToDrum);
          // Committed only when the insert returns normally. If it throws, endTransaction rolls
          // back and the exception propagates.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final ItemToDrum itemToDrum, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The returned count of removed rows is discarded. Deleting an unknown or null fullId is
          // silently a no-op.
          __deletionAdapterOfItemToDrum.handle(itemToDrum);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
