/*
 * Reads and writes DrumDelivery rows, each a drumId and a treatCode, through one Room database.
 * The constructor builds two reusable adapters that hold the insert and the delete statements,
 * while the read methods build their own query on each call. getLive returns an observable list
 * that Room reruns whenever drum_delivery changes, and getList reads the same list on the calling
 * thread. getById, insert and delete are suspend calls that Room runs away from the caller through
 * CoroutinesRoom.execute, with each write inside its own transaction.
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

import com.talnelin.waste.model.entity.DrumDelivery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the drum_delivery table. Drum deliveries waiting for upload, keyed by drumId.
 */
public final class DrumDeliveryDao_Impl implements DrumDeliveryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DrumDelivery> __insertionAdapterOfDrumDelivery;

  /**
   * Deletes match on drumId only, so the treatCode of the object passed to delete plays no part.
   */
  private final EntityDeletionOrUpdateAdapter<DrumDelivery> __deletionAdapterOfDrumDelivery;

  public DrumDeliveryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrumDelivery = new EntityInsertionAdapter<DrumDelivery>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a conflict on a unique or primary key column removes the stored row and
        // writes the new one, so saving the same key twice overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `drum_delivery` (`drumId`,`treatCode`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrumDelivery value) {
        // A null drumId or treatCode is stored as SQL NULL; positions 1 and 2 follow the column
        // list in the statement above.
        if (value.getDrumId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDrumId());
        }
        if (value.getTreatCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTreatCode());
        }
      }
    };
    this.__deletionAdapterOfDrumDelivery = new EntityDeletionOrUpdateAdapter<DrumDelivery>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `drum_delivery` WHERE `drumId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrumDelivery value) {
        // With a null drumId the WHERE clause becomes drumId = NULL, which SQL never treats as
        // true, so nothing is deleted.
        if (value.getDrumId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDrumId());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<DrumDelivery>> getLive() {
    final String _sql = "SELECT * FROM drum_delivery";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the reruns are not wrapped in a transaction; Room calls the callable
    // again after writes that touch drum_delivery while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"drum_delivery"}, false, new Callable<List<DrumDelivery>>() {
      @Override
      public List<DrumDelivery> call() throws Exception {
        // The statement is shared by every rerun, so only the cursor is closed here and the
        // statement is released once, in finalize.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfTreatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "treatCode");
          // Sized from the row count so the list does not grow while filling; an empty table
          // yields an empty list, not null.
          final List<DrumDelivery> _result = new ArrayList<DrumDelivery>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DrumDelivery _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpTreatCode;
            if (_cursor.isNull(_cursorIndexOfTreatCode)) {
              _tmpTreatCode = null;
            } else {
              _tmpTreatCode = _cursor.getString(_cursorIndexOfTreatCode);
            }
            _item = new DrumDelivery(_tmpDrumId,_tmpTreatCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to Room's pool only when this callable is garbage collected,
        // because the LiveData may rerun the query at any time before then.
        _statement.release();
      }
    });
  }

  @Override
  public List<DrumDelivery> getList() {
    final String _sql = "SELECT * FROM drum_delivery";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if the caller is inside a suspending transaction, because this blocking
    // read runs directly on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
      final int _cursorIndexOfTreatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "treatCode");
      final List<DrumDelivery> _result = new ArrayList<DrumDelivery>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DrumDelivery _item;
        final String _tmpDrumId;
        if (_cursor.isNull(_cursorIndexOfDrumId)) {
          _tmpDrumId = null;
        } else {
          _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
        }
        final String _tmpTreatCode;
        if (_cursor.isNull(_cursorIndexOfTreatCode)) {
          _tmpTreatCode = null;
        } else {
          _tmpTreatCode = _cursor.getString(_cursorIndexOfTreatCode);
        }
        _item = new DrumDelivery(_tmpDrumId,_tmpTreatCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike getLive, the statement runs only once, so it is released together with the cursor.
      _statement.release();
    }
  }

  @Override
  public Object getById(final String id, final Continuation<? super DrumDelivery> $completion) {
    final String _sql = "SELECT * FROM drum_delivery WHERE drumId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and drumId = NULL matches no row, so the call then completes
    // with null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DrumDelivery>() {
      @Override
      public DrumDelivery call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfTreatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "treatCode");
          final DrumDelivery _result;
          // Only the first row is read; when no row matches, the result is null rather than an
          // exception.
          if (_cursor.moveToFirst()) {
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpTreatCode;
            if (_cursor.isNull(_cursorIndexOfTreatCode)) {
              _tmpTreatCode = null;
            } else {
              _tmpTreatCode = _cursor.getString(_cursorIndexOfTreatCode);
            }
            _result = new DrumDelivery(_tmpDrumId,_tmpTreatCode);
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
  public Object insert(final DrumDelivery drumDelivery, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid of the written row; after a replace, that is the rowid of the
          // new row that took the old one's place.
          final long _result = __insertionAdapterOfDrumDelivery.insertAndReturnId(drumDelivery);
          // Without this mark, endTransaction rolls the insert back; an exception from the insert
          // skips it, so a failed write is undone.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final DrumDelivery drumDelivery, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns a count of removed rows that is not passed on, so the caller gets Unit
          // whether zero rows or one row went.
          __deletionAdapterOfDrumDelivery.handle(drumDelivery);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
