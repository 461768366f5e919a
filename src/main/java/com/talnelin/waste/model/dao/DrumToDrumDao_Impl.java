/*
 * Maps rows of the drum_to_drum table, four nullable text columns drumId, destinationDrum, fullId
 * and drumQuantity, to and from DrumToDrum objects through Room. Writes go through two adapters
 * built once in the constructor and shared by every call, and insert and delete each run inside a
 * database transaction. Lookups by drumId, fullId or destinationDrum and the whole-table reads
 * each take a pooled query, bind its argument, walk a cursor and build DrumToDrum objects in
 * column order. Suspending methods hand their work to CoroutinesRoom, while getLive returns a
 * LiveData that re-runs its query whenever the table changes.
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

import com.talnelin.waste.model.entity.DrumToDrum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DrumToDrumDao_Impl implements DrumToDrumDao {
  // Database that every adapter, query and transaction in this class runs against; it also
  // supplies the invalidation tracker used by getLive.
  private final RoomDatabase __db;

  // Built once and reused by insert; it prepares its statement from createQuery and fills it
  // through bind for each entity.
  private final EntityInsertionAdapter<DrumToDrum> __insertionAdapterOfDrumToDrum;

  // Used by delete; it matches rows only by fullId, so the other fields of the object passed in
  // play no part.
  private final EntityDeletionOrUpdateAdapter<DrumToDrum> __deletionAdapterOfDrumToDrum;

  public DrumToDrumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrumToDrum = new EntityInsertionAdapter<DrumToDrum>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique or primary key
        // replaces it instead of failing, so inserting the same key twice leaves one row holding
        // the newer values.
        return "INSERT OR REPLACE INTO `drum_to_drum` (`drumId`,`destinationDrum`,`fullId`,`drumQuantity`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DrumToDrum entity) {
        // Placeholders are 1-based and follow the column list above: 1 drumId, 2 destinationDrum,
        // 3 fullId, 4 drumQuantity. A null field is bound as SQL NULL, so every slot gets a value.
        if (entity.getDrumId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDrumId());
        }
        if (entity.getDestinationDrum() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDestinationDrum());
        }
        if (entity.getFullId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFullId());
        }
        if (entity.getDrumQuantity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDrumQuantity());
        }
      }
    };
    this.__deletionAdapterOfDrumToDrum = new EntityDeletionOrUpdateAdapter<DrumToDrum>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `drum_to_drum` WHERE `fullId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DrumToDrum entity) {
        // Only fullId is bound; a null fullId binds NULL and, since NULL = NULL is not true in
        // SQL, deletes nothing.
        if (entity.getFullId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFullId());
        }
      }
    };
  }

  // No type converters are needed because every column is read and written as plain text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspends until the row is written and yields the rowid SQLite reports for it.
  @Override
  public Object insert(final DrumToDrum drumToDrum,
      final Continuation<? super Long> $completion) {
    // The true flag marks the work as transactional, so CoroutinesRoom runs it under Room's
    // transaction handling instead of on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDrumToDrum.insertAndReturnId(drumToDrum);
          // Marks the transaction to commit; if insertAndReturnId throws, this is skipped and
          // endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Ends the transaction on success or exception, so the connection is not left inside an
          // open transaction.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final DrumToDrum drumToDrum,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds fullId and runs the DELETE; a fullId with no matching row leaves the
          // table unchanged and still completes normally.
          __deletionAdapterOfDrumToDrum.handle(drumToDrum);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the first row whose drumId equals the argument, or null when none matches. If several
  // rows share that drumId, which one comes first is up to SQLite, since the query has no ORDER
  // BY.
  @Override
  public Object getById(final String drumId,
      final Continuation<? super DrumToDrum> $completion) {
    final String _sql = "SELECT * FROM drum_to_drum WHERE drumId = ?";
    // Takes a statement from Room's pool sized for one argument; it goes back to the pool in the
    // finally block below, so it must not be used after the query ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null drumId binds SQL NULL, and drumId = NULL is never true, so the lookup then returns
    // null rather than rows whose drumId is null.
    if (drumId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, drumId);
    }
    // Handed to CoroutinesRoom, which cancels it if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag makes this a plain read, not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DrumToDrum>() {
      @Override
      public DrumToDrum call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before reading rows; a column missing
          // from the result throws instead of reading the wrong slot.
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfDestinationDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationDrum");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final int _cursorIndexOfDrumQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "drumQuantity");
          final DrumToDrum _result;
          // Only the first row is read; an empty result yields null.
          if (_cursor.moveToFirst()) {
            final String _tmpDrumId;
            // Each column is checked with isNull first, so a NULL cell maps to a null field
            // explicitly.
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpDestinationDrum;
            if (_cursor.isNull(_cursorIndexOfDestinationDrum)) {
              _tmpDestinationDrum = null;
            } else {
              _tmpDestinationDrum = _cursor.getString(_cursorIndexOfDestinationDrum);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            final String _tmpDrumQuantity;
            if (_cursor.isNull(_cursorIndexOfDrumQuantity)) {
              _tmpDrumQuantity = null;
            } else {
              _tmpDrumQuantity = _cursor.getString(_cursorIndexOfDrumQuantity);
            }
            // Argument order must match the DrumToDrum constructor: drumId, destinationDrum,
            // fullId, drumQuantity.
            _result = new DrumToDrum(_tmpDrumId, _tmpDestinationDrum, _tmpFullId, _tmpDrumQuantity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement returned to the pool whether mapping succeeds
          // or throws; the statement is released here because this query runs only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same as getById but matching fullId, the column delete uses; a null fullId again matches
  // nothing and yields null.
  @Override
  public Object getByFullId(final String fullId,
      final Continuation<? super DrumToDrum> $completion) {
    final String _sql = "SELECT * FROM drum_to_drum WHERE fullId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fullId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fullId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DrumToDrum>() {
      @Override
      public DrumToDrum call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfDestinationDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationDrum");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final int _cursorIndexOfDrumQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "drumQuantity");
          final DrumToDrum _result;
          if (_cursor.moveToFirst()) {
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpDestinationDrum;
            if (_cursor.isNull(_cursorIndexOfDestinationDrum)) {
              _tmpDestinationDrum = null;
            } else {
              _tmpDestinationDrum = _cursor.getString(_cursorIndexOfDestinationDrum);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            final String _tmpDrumQuantity;
            if (_cursor.isNull(_cursorIndexOfDrumQuantity)) {
              _tmpDrumQuantity = null;
            } else {
              _tmpDrumQuantity = _cursor.getString(_cursorIndexOfDrumQuantity);
            }
            _result = new DrumToDrum(_tmpDrumId, _tmpDestinationDrum, _tmpFullId, _tmpDrumQuantity);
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

  // Runs the same full-table query and mapping as getList; an empty table gives an empty list, not
  // null.
  @Override
  public Object getListNullable(final Continuation<? super List<DrumToDrum>> $completion) {
    final String _sql = "SELECT * FROM drum_to_drum";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DrumToDrum>>() {
      @Override
      public List<DrumToDrum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfDestinationDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationDrum");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final int _cursorIndexOfDrumQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "drumQuantity");
          // Capacity is the row count, so adding every row never resizes the list.
          final List<DrumToDrum> _result = new ArrayList<DrumToDrum>(_cursor.getCount());
          // moveToNext from the start position visits each row once; with zero rows the loop body
          // never runs.
          while (_cursor.moveToNext()) {
            final DrumToDrum _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpDestinationDrum;
            if (_cursor.isNull(_cursorIndexOfDestinationDrum)) {
              _tmpDestinationDrum = null;
            } else {
              _tmpDestinationDrum = _cursor.getString(_cursorIndexOfDestinationDrum);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            final String _tmpDrumQuantity;
            if (_cursor.isNull(_cursorIndexOfDrumQuantity)) {
              _tmpDrumQuantity = null;
            } else {
              _tmpDrumQuantity = _cursor.getString(_cursorIndexOfDrumQuantity);
            }
            _item = new DrumToDrum(_tmpDrumId, _tmpDestinationDrum, _tmpFullId, _tmpDrumQuantity);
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

  // Reads every row of drum_to_drum in no set order, since there is no ORDER BY; an empty table
  // gives an empty list.
  @Override
  public Object getList(final Continuation<? super List<DrumToDrum>> $completion) {
    final String _sql = "SELECT * FROM drum_to_drum";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DrumToDrum>>() {
      @Override
      public List<DrumToDrum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfDestinationDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationDrum");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final int _cursorIndexOfDrumQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "drumQuantity");
          final List<DrumToDrum> _result = new ArrayList<DrumToDrum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DrumToDrum _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpDestinationDrum;
            if (_cursor.isNull(_cursorIndexOfDestinationDrum)) {
              _tmpDestinationDrum = null;
            } else {
              _tmpDestinationDrum = _cursor.getString(_cursorIndexOfDestinationDrum);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            final String _tmpDrumQuantity;
            if (_cursor.isNull(_cursorIndexOfDrumQuantity)) {
              _tmpDrumQuantity = null;
            } else {
              _tmpDrumQuantity = _cursor.getString(_cursorIndexOfDrumQuantity);
            }
            _item = new DrumToDrum(_tmpDrumId, _tmpDestinationDrum, _tmpFullId, _tmpDrumQuantity);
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

  // Returns a LiveData whose value is the whole table, recomputed while it has observers whenever
  // the invalidation tracker reports a change to drum_to_drum. No query runs when this method
  // itself is called.
  @Override
  public LiveData<List<DrumToDrum>> getLive() {
    final String _sql = "SELECT * FROM drum_to_drum";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means each refresh runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"drum_to_drum"}, false, new Callable<List<DrumToDrum>>() {
      @Override
      public List<DrumToDrum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfDestinationDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationDrum");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final int _cursorIndexOfDrumQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "drumQuantity");
          final List<DrumToDrum> _result = new ArrayList<DrumToDrum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DrumToDrum _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpDestinationDrum;
            if (_cursor.isNull(_cursorIndexOfDestinationDrum)) {
              _tmpDestinationDrum = null;
            } else {
              _tmpDestinationDrum = _cursor.getString(_cursorIndexOfDestinationDrum);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            final String _tmpDrumQuantity;
            if (_cursor.isNull(_cursorIndexOfDrumQuantity)) {
              _tmpDrumQuantity = null;
            } else {
              _tmpDrumQuantity = _cursor.getString(_cursorIndexOfDrumQuantity);
            }
            _item = new DrumToDrum(_tmpDrumId, _tmpDestinationDrum, _tmpFullId, _tmpDrumQuantity);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The same statement runs again on every refresh, so
          // releasing it after one run would hand it back to the pool while it is still needed.
          _cursor.close();
        }
      }

      // The statement goes back to the pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every row whose destinationDrum equals the argument, in no set order; no match or a
  // null argument gives an empty list.
  @Override
  public Object getListByDestinationDrum(final String destinationDrum,
      final Continuation<? super List<DrumToDrum>> $completion) {
    final String _sql = "SELECT * FROM drum_to_drum WHERE destinationDrum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // NULL is bound rather than skipped so the single placeholder always has a value; with it the
    // WHERE clause matches no row.
    if (destinationDrum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, destinationDrum);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DrumToDrum>>() {
      @Override
      public List<DrumToDrum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfDestinationDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationDrum");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final int _cursorIndexOfDrumQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "drumQuantity");
          final List<DrumToDrum> _result = new ArrayList<DrumToDrum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DrumToDrum _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpDestinationDrum;
            if (_cursor.isNull(_cursorIndexOfDestinationDrum)) {
              _tmpDestinationDrum = null;
            } else {
              _tmpDestinationDrum = _cursor.getString(_cursorIndexOfDestinationDrum);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            final String _tmpDrumQuantity;
            if (_cursor.isNull(_cursorIndexOfDrumQuantity)) {
              _tmpDrumQuantity = null;
            } else {
              _tmpDrumQuantity = _cursor.getString(_cursorIndexOfDrumQuantity);
            }
            _item = new DrumToDrum(_tmpDrumId, _tmpDestinationDrum, _tmpFullId, _tmpDrumQuantity);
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
}
