/*
 * Reads and writes rows of item_to_accum, each made of three nullable strings: itemId, accum and
 * fullId. getList, getById, insert and delete hand a Callable to CoroutinesRoom.execute, which
 * runs it off the caller's thread and resumes the Continuation with the result. getLive instead
 * returns LiveData that re-runs its query whenever the invalidation tracker reports a write to
 * item_to_accum. The insert and delete SQL live in two adapters built once in the constructor, and
 * they share __db with every query. Writes run inside an explicit transaction; reads do not.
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

import com.talnelin.waste.model.entity.ItemToAccum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the item_to_accum table. Item-to-accumulation-area transfers waiting for upload.
 * getById finds the transfer of an itemId; delete goes by the primary key fullId.
 */
public final class ItemToAccumDao_Impl implements ItemToAccumDao {
  /**
   * The single database that the adapters, every query and every transaction in this class run
   * against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ItemToAccum> __insertionAdapterOfItemToAccum;

  private final EntityDeletionOrUpdateAdapter<ItemToAccum> __deletionAdapterOfItemToAccum;

  public ItemToAccumDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Built once and reused for every insert. bind must fill placeholders 1 to 3 in the same order
    // as the column list in createQuery, or values land in the wrong columns.
    this.__insertionAdapterOfItemToAccum = new EntityInsertionAdapter<ItemToAccum>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing row on a unique or primary key
        // replace that row instead of failing. Inserting twice with the same key therefore leaves
        // one row.
        return "INSERT OR REPLACE INTO `item_to_accum` (`itemId`,`accum`,`fullId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemToAccum value) {
        // A null field is bound as SQL NULL, because bindString does not accept a null value.
        if (value.getItemId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemId());
        }
        if (value.getAccum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccum());
        }
        if (value.getFullId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullId());
        }
      }
    };
    // Only fullId is bound, so the other fields of the passed object play no part. An object with
    // a different itemId or accum but the same fullId still deletes the stored row.
    this.__deletionAdapterOfItemToAccum = new EntityDeletionOrUpdateAdapter<ItemToAccum>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `item_to_accum` WHERE `fullId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemToAccum value) {
        if (value.getFullId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFullId());
        }
      }
    };
  }

  /**
   * Empty because every column read or written here is a String, which needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getList(final Continuation<? super List<ItemToAccum>> $completion) {
    final String _sql = "SELECT * FROM item_to_accum";
    // The statement takes no bind arguments. It comes from Room's shared pool and must be released
    // after use, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ItemToAccum>>() {
      @Override
      public List<ItemToAccum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop. A missing column throws
          // IllegalArgumentException instead of reading a wrong index.
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          // Sized to the row count so the list never has to grow. An empty table gives an empty
          // list, not null.
          final List<ItemToAccum> _result = new ArrayList<ItemToAccum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItemToAccum _item;
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new ItemToAccum(_tmpItemId,_tmpAccum,_tmpFullId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Runs on every path out, including exceptions, because this statement serves only one
          // query.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<ItemToAccum>> getLive() {
    final String _sql = "SELECT * FROM item_to_accum";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells the invalidation tracker which writes trigger a re-query. false
    // runs the Callable outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"item_to_accum"}, false, new Callable<List<ItemToAccum>>() {
      @Override
      public List<ItemToAccum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final List<ItemToAccum> _result = new ArrayList<ItemToAccum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItemToAccum _item;
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new ItemToAccum(_tmpItemId,_tmpAccum,_tmpFullId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays acquired because this Callable
          // runs again after each change to the table.
          _cursor.close();
        }
      }

      // The reused statement goes back to the pool only when the Callable itself is garbage
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getById(final String id, final Continuation<? super ItemToAccum> $completion) {
    final String _sql = "SELECT * FROM item_to_accum WHERE itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. In SQL, itemId = NULL is never true, so the result is null even
    // when rows with a null itemId exist.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ItemToAccum>() {
      @Override
      public ItemToAccum call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final ItemToAccum _result;
          // Only the first row is read. With no ORDER BY, the query does not define which row
          // comes first when several share the same itemId.
          if (_cursor.moveToFirst()) {
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _result = new ItemToAccum(_tmpItemId,_tmpAccum,_tmpFullId);
          } else {
            // No matching row gives null rather than an exception, so callers must check the
            // result.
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
  public Object insert(final ItemToAccum itemToAccum, final Continuation<? super Long> $completion) {
    // true sends the Callable down Room's transaction path. The explicit begin and end below keep
    // the write atomic.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives the SQLite row id of the inserted row, boxed to Long for the Continuation.
          final long _result = __insertionAdapterOfItemToAccum.insertAndReturnId(itemToAccum);
          // Reached only if the insert did not throw. Otherwise endTransaction in the finally
          // block rolls the write back, and the exception reaches the caller.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final ItemToAccum itemToAccum, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the count of deleted rows, which is dropped here. A fullId that matches
          // nothing, or is null, deletes nothing and still completes with Unit.
          __deletionAdapterOfItemToAccum.handle(itemToAccum);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
