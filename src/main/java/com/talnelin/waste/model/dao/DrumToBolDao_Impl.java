/*
 * Stores and reads rows of the drum_to_bol table, whose nullable text columns drumId, bolId and
 * fullId map onto DrumToBol fields. The constructor builds an insert adapter that replaces
 * conflicting rows and a delete adapter that matches on fullId. The suspending insert, delete,
 * getById and getList each pass a Callable to CoroutinesRoom.execute and resume the continuation
 * with its value. getLive instead returns a LiveData that re-queries the whole table whenever the
 * invalidation tracker sees drum_to_bol change.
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

import com.talnelin.waste.model.entity.DrumToBol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DrumToBolDao_Impl implements DrumToBolDao {
  /**
   * Shared database handle used by both adapters, every query and the write transactions.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DrumToBol> __insertionAdapterOfDrumToBol;

  /**
   * Keyed on fullId alone, so entities that differ only in drumId or bolId remove the same rows.
   */
  private final EntityDeletionOrUpdateAdapter<DrumToBol> __deletionAdapterOfDrumToBol;

  public DrumToBolDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrumToBol = new EntityInsertionAdapter<DrumToBol>(__db) {
      @Override
      public String createQuery() {
        // A row colliding on a unique or primary key column is replaced rather than causing a
        // failure.
        return "INSERT OR REPLACE INTO `drum_to_bol` (`drumId`,`bolId`,`fullId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DrumToBol entity) {
        // Indices follow the column list: drumId 1, bolId 2, fullId 3; a null field binds SQL
        // NULL.
        if (entity.getDrumId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDrumId());
        }
        if (entity.getBolId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBolId());
        }
        if (entity.getFullId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFullId());
        }
      }
    };
    this.__deletionAdapterOfDrumToBol = new EntityDeletionOrUpdateAdapter<DrumToBol>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `drum_to_bol` WHERE `fullId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DrumToBol entity) {
        // A null fullId binds NULL, which no row equals in SQL, so such a delete removes nothing.
        if (entity.getFullId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFullId());
        }
      }
    };
  }

  @Override
  public Object insert(final DrumToBol drumToBol, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row's rowid; if this throws, the transaction is never marked
          // successful and endTransaction rolls it back.
          final Long _result = __insertionAdapterOfDrumToBol.insertAndReturnId(drumToBol);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final DrumToBol drumToBol, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count is ignored, so deleting a missing row is not an error.
          __deletionAdapterOfDrumToBol.handle(drumToBol);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(final String id, final Continuation<? super DrumToBol> continuation) {
    // Filters on drumId, unlike delete, which uses fullId.
    final String _sql = "SELECT * FROM drum_to_bol WHERE drumId = ?";
    // Pooled query sized for one argument; the finally in call releases it after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      // A null id compares against NULL and matches nothing, so the result is null.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DrumToBol>() {
      @Override
      public DrumToBol call() throws Exception {
        // Executed inside call on CoroutinesRoom's executor rather than on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfBolId = CursorUtil.getColumnIndexOrThrow(_cursor, "bolId");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final DrumToBol _result;
          // Only the first matching row is mapped; extra rows with the same drumId are skipped,
          // and no rows gives null.
          if (_cursor.moveToFirst()) {
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpBolId;
            if (_cursor.isNull(_cursorIndexOfBolId)) {
              _tmpBolId = null;
            } else {
              _tmpBolId = _cursor.getString(_cursorIndexOfBolId);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _result = new DrumToBol(_tmpDrumId,_tmpBolId,_tmpFullId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs even when mapping throws, so the cursor and pooled query are always given back.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getList(final Continuation<? super List<DrumToBol>> continuation) {
    final String _sql = "SELECT * FROM drum_to_bol";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DrumToBol>>() {
      @Override
      public List<DrumToBol> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfBolId = CursorUtil.getColumnIndexOrThrow(_cursor, "bolId");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          // Presized to the cursor's row count; an empty table returns an empty list, not null.
          final List<DrumToBol> _result = new ArrayList<DrumToBol>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DrumToBol _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpBolId;
            if (_cursor.isNull(_cursorIndexOfBolId)) {
              _tmpBolId = null;
            } else {
              _tmpBolId = _cursor.getString(_cursorIndexOfBolId);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new DrumToBol(_tmpDrumId,_tmpBolId,_tmpFullId);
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

  @Override
  public LiveData<List<DrumToBol>> getLive() {
    final String _sql = "SELECT * FROM drum_to_bol";
    // Held for the LiveData's whole life and reused on every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only changes to drum_to_bol trigger a re-run, and the false flag keeps the read outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"drum_to_bol"}, false, new Callable<List<DrumToBol>>() {
      @Override
      public List<DrumToBol> call() throws Exception {
        // The cursor is closed after each refresh, while the statement stays bound for the next
        // one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfBolId = CursorUtil.getColumnIndexOrThrow(_cursor, "bolId");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final List<DrumToBol> _result = new ArrayList<DrumToBol>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DrumToBol _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpBolId;
            if (_cursor.isNull(_cursorIndexOfBolId)) {
              _tmpBolId = null;
            } else {
              _tmpBolId = _cursor.getString(_cursorIndexOfBolId);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new DrumToBol(_tmpDrumId,_tmpBolId,_tmpFullId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every refresh, so it is only released with the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * All three columns are text read and written as String, so the list of required converters is
   * empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
