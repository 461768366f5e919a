/*
 * Maps rows of the drum_to_tank table, with four text columns drumId, tank, fullId and
 * drumQuantity, to and from BelriDor objects through Room. The constructor builds one insert
 * adapter and one delete adapter, and insert and delete reuse them inside explicit transactions
 * run through coroutines. Each read method takes a pooled query, binds any argument, then walks a
 * cursor on a background call, reading every column by name and turning SQL NULL into Java null.
 * getLive instead hands its query to the invalidation tracker, which reruns it whenever
 * drum_to_tank changes, so its statement is kept for as long as the LiveData lives.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.talnelin.waste.model.entity.BelriDor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BelriDorDao_Impl implements BelriDorDao {
  // Shared by every method here; each query, transaction and LiveData runs against this one
  // database.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert, so the INSERT statement text is
  // prepared from one place.
  private final EntityInsertionAdapter<BelriDor> __insertionAdapterOfBelriDor;

  // Used only by delete; it matches rows on fullId alone, so the other fields of the passed object
  // have no effect on which rows go.
  private final EntityDeletionOrUpdateAdapter<BelriDor> __deletionAdapterOfBelriDor;

  // Both adapters must exist before insert or delete runs, since those methods use the fields
  // directly.
  public BelriDorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBelriDor = new EntityInsertionAdapter<BelriDor>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a uniqueness constraint of
        // the table removes the old row and stores the new one, so the same key inserted twice
        // overwrites instead of failing. Placeholders 1 to 4 follow the column order listed here,
        // and bind must keep that order.
        return "INSERT OR REPLACE INTO `drum_to_tank` (`drumId`,`tank`,`fullId`,`drumQuantity`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BelriDor value) {
        // Each getter is checked because bindString does not accept null; for example
        // BelriDor("D1","T2","F3",null) binds three strings and then NULL at index 4.
        if (value.getDrumId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDrumId());
        }
        if (value.getTank() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTank());
        }
        if (value.getFullId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullId());
        }
        if (value.getDrumQuantity() == null) {
          stmt.bindNull(4);
        } else {
          // The quantity is bound as a string, so the column holds text and no numeric conversion
          // happens here.
          stmt.bindString(4, value.getDrumQuantity());
        }
      }
    };
    this.__deletionAdapterOfBelriDor = new EntityDeletionOrUpdateAdapter<BelriDor>(__db) {
      @Override
      public String createQuery() {
        // Every row whose fullId equals the object's fullId is removed; drumId, tank and quantity
        // are not compared.
        return "DELETE FROM `drum_to_tank` WHERE `fullId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BelriDor value) {
        // With a null fullId the bound value is NULL, and fullId = NULL is never true in SQL, so
        // such an object deletes nothing.
        if (value.getFullId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFullId());
        }
      }
    };
  }

  // All four columns are plain strings, so no type converters are needed and the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final BelriDor belriDor, Continuation<? super Long> continuation) {
    // The true flag runs the callable as a write through Room's transaction handling, off the
    // caller's thread; the returned Object is either the suspension marker or the finished Long,
    // following Kotlin's continuation convention.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // beginTransaction is paired with endTransaction in finally; if insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
          // Yields the rowid SQLite gives the stored row, or -1 if nothing was inserted.
          long _result = __insertionAdapterOfBelriDor.insertAndReturnId(belriDor);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final BelriDor belriDor, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the DELETE once for this object; the count of removed rows is dropped, and
          // Unit comes back whether zero or several rows matched.
          __deletionAdapterOfBelriDor.handle(belriDor);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(String drumId, Continuation<? super BelriDor> continuation) {
    // Looks up by drumId, not by fullId; if several rows share a drumId, only the first row the
    // cursor yields is mapped, and without ORDER BY SQLite does not promise which one that is.
    final String _sql = "SELECT * FROM drum_to_tank WHERE drumId = ?";
    // Taken from Room's shared pool with one argument slot; it must be released once the query
    // finishes, which the finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the clause drumId = NULL, which matches no row, so getById(null) resolves
    // to null.
    if (drumId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, drumId);
    }
    // The signal goes to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BelriDor>() {
      @Override
      public BelriDor call() throws Exception {
        // The false flag takes the cursor as returned instead of a copied one; the null means no
        // cancellation signal is passed to the query call itself.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name because the query uses SELECT *, so the table's column
          // order does not matter; a missing column throws instead of filling the wrong field.
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final int _cursorIndexOfDrumQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "drumQuantity");
          final BelriDor _result;
          // moveToFirst is false on an empty cursor, which leads to the null result.
          if(_cursor.moveToFirst()) {
            final String _tmpDrumId;
            // Each column is tested with isNull so that SQL NULL becomes Java null; the same step
            // repeats for all four fields.
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpTank;
            if (_cursor.isNull(_cursorIndexOfTank)) {
              _tmpTank = null;
            } else {
              _tmpTank = _cursor.getString(_cursorIndexOfTank);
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
            // The argument order drumId, tank, fullId, drumQuantity must match BelriDor's
            // constructor; since all four are Strings, a swap would still compile.
            _result = new BelriDor(_tmpDrumId,_tmpTank,_tmpFullId,_tmpDrumQuantity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released even if reading throws; after
          // release the statement may serve another query, so nothing here touches it again.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByFullId(String fullId, Continuation<? super BelriDor> continuation) {
    // Keyed on fullId, the same column delete matches on; a null argument likewise finds no row
    // and gives null.
    final String _sql = "SELECT * FROM drum_to_tank WHERE fullId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fullId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fullId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BelriDor>() {
      @Override
      public BelriDor call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final int _cursorIndexOfDrumQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "drumQuantity");
          final BelriDor _result;
          if(_cursor.moveToFirst()) {
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpTank;
            if (_cursor.isNull(_cursorIndexOfTank)) {
              _tmpTank = null;
            } else {
              _tmpTank = _cursor.getString(_cursorIndexOfTank);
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
            _result = new BelriDor(_tmpDrumId,_tmpTank,_tmpFullId,_tmpDrumQuantity);
          } else {
            _result = null;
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
  public Object getListNullable(Continuation<? super List<BelriDor>> continuation) {
    // Reads the whole table with no WHERE or ORDER BY, so row order is whatever SQLite returns; an
    // empty table gives an empty list, never null.
    final String _sql = "SELECT * FROM drum_to_tank";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BelriDor>>() {
      @Override
      public List<BelriDor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final int _cursorIndexOfDrumQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "drumQuantity");
          // getCount only sizes the list up front; rows are then added one per moveToNext until it
          // returns false.
          final List<BelriDor> _result = new ArrayList<BelriDor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BelriDor _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpTank;
            if (_cursor.isNull(_cursorIndexOfTank)) {
              _tmpTank = null;
            } else {
              _tmpTank = _cursor.getString(_cursorIndexOfTank);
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
            _item = new BelriDor(_tmpDrumId,_tmpTank,_tmpFullId,_tmpDrumQuantity);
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
  public Object getList(Continuation<? super List<BelriDor>> continuation) {
    // Same query and mapping as getListNullable; both return a list, empty when the table has no
    // rows.
    final String _sql = "SELECT * FROM drum_to_tank";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BelriDor>>() {
      @Override
      public List<BelriDor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final int _cursorIndexOfDrumQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "drumQuantity");
          final List<BelriDor> _result = new ArrayList<BelriDor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BelriDor _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpTank;
            if (_cursor.isNull(_cursorIndexOfTank)) {
              _tmpTank = null;
            } else {
              _tmpTank = _cursor.getString(_cursorIndexOfTank);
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
            _item = new BelriDor(_tmpDrumId,_tmpTank,_tmpFullId,_tmpDrumQuantity);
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
  public Object getListByTank(String tank, Continuation<? super List<BelriDor>> continuation) {
    // Returns every row with this tank value, or an empty list if none; a null tank matches
    // nothing because tank = NULL is never true.
    final String _sql = "SELECT * FROM drum_to_tank WHERE tank = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tank == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tank);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BelriDor>>() {
      @Override
      public List<BelriDor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final int _cursorIndexOfDrumQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "drumQuantity");
          final List<BelriDor> _result = new ArrayList<BelriDor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BelriDor _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpTank;
            if (_cursor.isNull(_cursorIndexOfTank)) {
              _tmpTank = null;
            } else {
              _tmpTank = _cursor.getString(_cursorIndexOfTank);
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
            _item = new BelriDor(_tmpDrumId,_tmpTank,_tmpFullId,_tmpDrumQuantity);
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
  public LiveData<List<BelriDor>> getLive() {
    // Unlike the other reads, this statement is not released after each run, because the LiveData
    // reruns the same callable whenever it refreshes.
    final String _sql = "SELECT * FROM drum_to_tank";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches drum_to_tank and reruns the callable after writes to that table while
    // the LiveData is observed; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"drum_to_tank"}, false, new Callable<List<BelriDor>>() {
      @Override
      public List<BelriDor> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final int _cursorIndexOfDrumQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "drumQuantity");
          final List<BelriDor> _result = new ArrayList<BelriDor>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BelriDor _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpTank;
            if (_cursor.isNull(_cursorIndexOfTank)) {
              _tmpTank = null;
            } else {
              _tmpTank = _cursor.getString(_cursorIndexOfTank);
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
            _item = new BelriDor(_tmpDrumId,_tmpTank,_tmpFullId,_tmpDrumQuantity);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; releasing the statement would break the next rerun.
          _cursor.close();
        }
      }

      // Release waits until this callable is garbage collected, so the pooled statement stays held
      // for the life of the LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
