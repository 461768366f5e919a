/*
 * Stores and reads rows of the receive_to_drum table for the ReceiveToDrumDao interface, mapping
 * each row to a ReceiveToDrum with four string fields. The constructor builds one insert adapter
 * and one delete adapter, and insert and delete reuse them. Each of those two methods runs inside
 * its own write transaction through CoroutinesRoom. The suspend readers acquire a pooled
 * RoomSQLiteQuery, run it under a CancellationSignal and release it once the cursor is closed.
 * getLive instead keeps its query for the life of the LiveData and reruns it whenever the table is
 * invalidated, and every read maps columns by name with SQL NULL becoming a null field.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.talnelin.waste.model.entity.ReceiveToDrum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReceiveToDrumDao_Impl implements ReceiveToDrumDao {
  /**
   * Database shared by every query and adapter here; all transactions, statement pooling and
   * invalidation tracking go through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert, so its compiled statement can serve
   * later calls.
   */
  private final EntityInsertionAdapter<ReceiveToDrum> __insertionAdapterOfReceiveToDrum;

  /**
   * Deletes match on drumId only; the other three fields of the passed item play no part.
   */
  private final EntityDeletionOrUpdateAdapter<ReceiveToDrum> __deletionAdapterOfReceiveToDrum;

  public ReceiveToDrumDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceiveToDrum = new EntityInsertionAdapter<ReceiveToDrum>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a new row that clashes with a uniqueness constraint on the table
        // removes the old row instead of failing, so inserting the same item twice acts as an
        // upsert rather than an error.
        return "INSERT OR REPLACE INTO `receive_to_drum` (`drumId`,`accum`,`manifestUniform`,`manifestLine`) VALUES (?,?,?,?)";
      }

      // Placeholder indexes are 1-based and follow the column list above: drumId 1, accum 2,
      // manifestUniform 3, manifestLine 4. Reordering either side without the other would write
      // fields into the wrong columns.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final ReceiveToDrum value) {
        // bindString is never handed null here; each field is checked and bound as SQL NULL
        // instead.
        if (value.getDrumId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDrumId());
        }
        if (value.getAccum() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAccum());
        }
        if (value.getManifestUniform() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getManifestUniform());
        }
        if (value.getManifestLine() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getManifestLine());
        }
      }
    };
    this.__deletionAdapterOfReceiveToDrum = new EntityDeletionOrUpdateAdapter<ReceiveToDrum>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the drumId is bound, so any row with that drumId is removed whatever its other
        // columns hold.
        return "DELETE FROM `receive_to_drum` WHERE `drumId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final ReceiveToDrum value) {
        if (value.getDrumId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDrumId());
        }
      }
    };
  }

  @Override
  public Object insert(final ReceiveToDrum item, final Continuation<? super Long> $completion) {
    // The true flag has CoroutinesRoom run the callable as a write on the database's transaction
    // executor, suspending the caller until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only when the insert returns without throwing. If
        // the insert throws, endTransaction in finally rolls the write back and the exception
        // reaches the caller.
        __db.beginTransaction();
        try {
          // The value handed back is the SQLite rowid of the row just written.
          final Long _result = __insertionAdapterOfReceiveToDrum.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final ReceiveToDrum item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle counts the deleted rows, but that count is dropped here, so deleting an item
          // with no matching row finishes normally.
          __deletionAdapterOfReceiveToDrum.handle(item);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is what a suspend function with no value resumes with.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<ReceiveToDrum>> getLive() {
    final String _sql = "SELECT * FROM receive_to_drum";
    // The 0 is the number of bind arguments. acquire takes a statement from a shared pool, which
    // is why each path in this class must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns the callable each time the invalidation tracker reports a change to
    // receive_to_drum; false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"receive_to_drum"}, false, new Callable<List<ReceiveToDrum>>() {
      @Override
      @Nullable
      public List<ReceiveToDrum> call() throws Exception {
        // The false argument tells DBUtil not to copy the cursor into memory, so the live cursor
        // must be closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the table's column order does not matter. A missing
          // column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfManifestUniform = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestUniform");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          // getCount sizes the list to the row count, so an empty table gives an empty list, never
          // null.
          final List<ReceiveToDrum> _result = new ArrayList<ReceiveToDrum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReceiveToDrum _item;
            final String _tmpDrumId;
            // SQL NULL is turned into a null string rather than read with getString; the same
            // check repeats for each of the four columns.
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpManifestUniform;
            if (_cursor.isNull(_cursorIndexOfManifestUniform)) {
              _tmpManifestUniform = null;
            } else {
              _tmpManifestUniform = _cursor.getString(_cursorIndexOfManifestUniform);
            }
            final String _tmpManifestLine;
            if (_cursor.isNull(_cursorIndexOfManifestLine)) {
              _tmpManifestLine = null;
            } else {
              _tmpManifestLine = _cursor.getString(_cursorIndexOfManifestLine);
            }
            // Argument order must match the ReceiveToDrum constructor: drumId, accum,
            // manifestUniform, manifestLine.
            _item = new ReceiveToDrum(_tmpDrumId,_tmpAccum,_tmpManifestUniform,_tmpManifestLine);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement is kept because the same callable runs
          // again on every invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing the statement is left to finalize, which runs once the callable is collected
        // after the LiveData is gone. Releasing it after the first run would hand it back to the
        // pool while later runs still use it.
        _statement.release();
      }
    });
  }

  @Override
  public Object getList(final Continuation<? super List<ReceiveToDrum>> $completion) {
    final String _sql = "SELECT * FROM receive_to_drum";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal ties the query to the calling coroutine, so cancelling the caller can abort a
    // running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReceiveToDrum>>() {
      @Override
      @NonNull
      public List<ReceiveToDrum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfManifestUniform = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestUniform");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          final List<ReceiveToDrum> _result = new ArrayList<ReceiveToDrum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReceiveToDrum _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpManifestUniform;
            if (_cursor.isNull(_cursorIndexOfManifestUniform)) {
              _tmpManifestUniform = null;
            } else {
              _tmpManifestUniform = _cursor.getString(_cursorIndexOfManifestUniform);
            }
            final String _tmpManifestLine;
            if (_cursor.isNull(_cursorIndexOfManifestLine)) {
              _tmpManifestLine = null;
            } else {
              _tmpManifestLine = _cursor.getString(_cursorIndexOfManifestLine);
            }
            _item = new ReceiveToDrum(_tmpDrumId,_tmpAccum,_tmpManifestUniform,_tmpManifestLine);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This one-shot query releases its pooled statement right after the cursor is closed,
          // whether reading succeeded or threw.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getListNullable(final Continuation<? super List<ReceiveToDrum>> $completion) {
    final String _sql = "SELECT * FROM receive_to_drum";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same query and mapping as getList. Despite the @Nullable mark, the callable always yields a
    // list, which is empty when the table has no rows.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReceiveToDrum>>() {
      @Override
      @Nullable
      public List<ReceiveToDrum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfManifestUniform = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestUniform");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          final List<ReceiveToDrum> _result = new ArrayList<ReceiveToDrum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReceiveToDrum _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpManifestUniform;
            if (_cursor.isNull(_cursorIndexOfManifestUniform)) {
              _tmpManifestUniform = null;
            } else {
              _tmpManifestUniform = _cursor.getString(_cursorIndexOfManifestUniform);
            }
            final String _tmpManifestLine;
            if (_cursor.isNull(_cursorIndexOfManifestLine)) {
              _tmpManifestLine = null;
            } else {
              _tmpManifestLine = _cursor.getString(_cursorIndexOfManifestLine);
            }
            _item = new ReceiveToDrum(_tmpDrumId,_tmpAccum,_tmpManifestUniform,_tmpManifestLine);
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
  public Object getById(final String id, final Continuation<? super ReceiveToDrum> $completion) {
    final String _sql = "SELECT * FROM receive_to_drum WHERE drumId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and drumId = NULL is never true in SQL. So getById(null) resumes
    // with null even if some row has a NULL drumId.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ReceiveToDrum>() {
      @Override
      @Nullable
      public ReceiveToDrum call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfManifestUniform = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestUniform");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          final ReceiveToDrum _result;
          // Only the first row is mapped; when the cursor is empty, moveToFirst is false and the
          // result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpManifestUniform;
            if (_cursor.isNull(_cursorIndexOfManifestUniform)) {
              _tmpManifestUniform = null;
            } else {
              _tmpManifestUniform = _cursor.getString(_cursorIndexOfManifestUniform);
            }
            final String _tmpManifestLine;
            if (_cursor.isNull(_cursorIndexOfManifestLine)) {
              _tmpManifestLine = null;
            } else {
              _tmpManifestLine = _cursor.getString(_cursorIndexOfManifestLine);
            }
            _result = new ReceiveToDrum(_tmpDrumId,_tmpAccum,_tmpManifestUniform,_tmpManifestLine);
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
  public Object getListByManifest(final String manifestId,
      final Continuation<? super List<ReceiveToDrum>> $completion) {
    final String _sql = "SELECT * FROM receive_to_drum WHERE manifestUniform = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in getById, a null manifestId matches no row because = NULL is never true. The result is
    // then an empty list, not the rows whose manifestUniform is NULL.
    if (manifestId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, manifestId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ReceiveToDrum>>() {
      @Override
      @NonNull
      public List<ReceiveToDrum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfManifestUniform = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestUniform");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          final List<ReceiveToDrum> _result = new ArrayList<ReceiveToDrum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReceiveToDrum _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpManifestUniform;
            if (_cursor.isNull(_cursorIndexOfManifestUniform)) {
              _tmpManifestUniform = null;
            } else {
              _tmpManifestUniform = _cursor.getString(_cursorIndexOfManifestUniform);
            }
            final String _tmpManifestLine;
            if (_cursor.isNull(_cursorIndexOfManifestLine)) {
              _tmpManifestLine = null;
            } else {
              _tmpManifestLine = _cursor.getString(_cursorIndexOfManifestLine);
            }
            _item = new ReceiveToDrum(_tmpDrumId,_tmpAccum,_tmpManifestUniform,_tmpManifestLine);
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

  /**
   * All four columns are plain strings, so no type converters are required and the list is empty.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
