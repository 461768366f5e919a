/*
 * Stores and reads rows of the drum_to_accum table, whose four nullable text columns drumId,
 * accum, fullId and treatCode map one to one onto DrumToAccum fields. The constructor builds two
 * statement adapters once. Inserts replace any conflicting row, and deletes match on fullId alone.
 * Each suspending method hands a Callable to CoroutinesRoom.execute, which runs it away from the
 * caller's thread and resumes the continuation with its value. Reads copy each cursor row into a
 * new DrumToAccum, while getLive returns a LiveData that re-runs its query whenever the
 * invalidation tracker reports a change to drum_to_accum.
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

import com.talnelin.waste.model.entity.DrumToAccum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DrumToAccumDao_Impl implements DrumToAccumDao {
  /**
   * Shared database handle; every adapter and query below runs against it, and the write
   * transactions are opened and closed on it.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert; its statement is prepared once and re-bound per entity.
   */
  private final EntityInsertionAdapter<DrumToAccum> __insertionAdapterOfDrumToAccum;

  /**
   * Matches rows by fullId only, so two entities with the same fullId but different drumId or
   * accum delete the same rows.
   */
  private final EntityDeletionOrUpdateAdapter<DrumToAccum> __deletionAdapterOfDrumToAccum;

  public DrumToAccumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrumToAccum = new EntityInsertionAdapter<DrumToAccum>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides on a unique or primary key column is removed and
        // the new one written, so inserting an existing key overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `drum_to_accum` (`drumId`,`accum`,`fullId`,`treatCode`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DrumToAccum entity) {
        // Placeholder indices are 1-based and follow the column list: drumId 1, accum 2, fullId 3,
        // treatCode 4; reordering the columns in the query means renumbering every bind here. A
        // null field is written as SQL NULL rather than rejected.
        if (entity.getDrumId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDrumId());
        }
        if (entity.getAccum() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccum());
        }
        if (entity.getFullId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFullId());
        }
        if (entity.getTreatCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTreatCode());
        }
      }
    };
    this.__deletionAdapterOfDrumToAccum = new EntityDeletionOrUpdateAdapter<DrumToAccum>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `drum_to_accum` WHERE `fullId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DrumToAccum entity) {
        // A null fullId binds NULL, and because NULL = NULL is not true in SQL, that delete
        // removes no rows.
        if (entity.getFullId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFullId());
        }
      }
    };
  }

  @Override
  public Object insert(final DrumToAccum drumToAccum, final Continuation<? super Long> continuation) {
    // The true flag has the callable run as a write transaction; seen from Java, the returned
    // Object is either the result or the coroutine-suspended marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Yields the SQLite rowid of the written row, or -1 if the insert failed without
          // throwing; if it throws, setTransactionSuccessful is skipped and endTransaction rolls
          // the insert back.
          final Long _result = __insertionAdapterOfDrumToAccum.insertAndReturnId(drumToAccum);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final DrumToAccum drumToAccum, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of removed rows that handle returns is dropped, so deleting a row that does
          // not exist completes without error.
          __deletionAdapterOfDrumToAccum.handle(drumToAccum);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(final String id, final Continuation<? super DrumToAccum> continuation) {
    // Filters on drumId, not on fullId, which is the column delete uses.
    final String _sql = "SELECT * FROM drum_to_accum WHERE drumId = ?";
    // Taken from a shared pool sized for one argument; it must be released exactly once, which the
    // finally in call does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id makes the WHERE clause compare against NULL, which matches nothing, so the lookup
    // resolves to null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The false flag passed to execute below marks the read as not needing a write transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DrumToAccum>() {
      @Override
      public DrumToAccum call() throws Exception {
        // The query runs inside call on the executor CoroutinesRoom picks, not on the thread that
        // called getById.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query; a missing column throws instead
          // of reading a wrong position.
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final int _cursorIndexOfTreatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "treatCode");
          final DrumToAccum _result;
          // Only the first row is read: if several rows share the drumId the rest are ignored, and
          // an empty result gives null.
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
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            final String _tmpTreatCode;
            if (_cursor.isNull(_cursorIndexOfTreatCode)) {
              _tmpTreatCode = null;
            } else {
              _tmpTreatCode = _cursor.getString(_cursorIndexOfTreatCode);
            }
            _result = new DrumToAccum(_tmpDrumId,_tmpAccum,_tmpFullId,_tmpTreatCode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both steps run even if mapping throws, so neither the cursor nor the pooled query is
          // leaked.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getList(final Continuation<? super List<DrumToAccum>> continuation) {
    final String _sql = "SELECT * FROM drum_to_accum";
    // Zero arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DrumToAccum>>() {
      @Override
      public List<DrumToAccum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final int _cursorIndexOfTreatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "treatCode");
          // Presized to the row count so the list never grows while filling; an empty table yields
          // an empty list, not null.
          final List<DrumToAccum> _result = new ArrayList<DrumToAccum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DrumToAccum _item;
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
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            final String _tmpTreatCode;
            if (_cursor.isNull(_cursorIndexOfTreatCode)) {
              _tmpTreatCode = null;
            } else {
              _tmpTreatCode = _cursor.getString(_cursorIndexOfTreatCode);
            }
            _item = new DrumToAccum(_tmpDrumId,_tmpAccum,_tmpFullId,_tmpTreatCode);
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
  public Object getListByAccum(final String accumId,
      final Continuation<? super List<DrumToAccum>> continuation) {
    // With no ORDER BY, rows come back in whatever order SQLite scans them; for example accumId
    // "A1" returns every row whose accum is "A1".
    final String _sql = "SELECT * FROM drum_to_accum WHERE accum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in getById, a null accumId compares against NULL and so returns an empty list.
    if (accumId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accumId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DrumToAccum>>() {
      @Override
      public List<DrumToAccum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final int _cursorIndexOfTreatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "treatCode");
          final List<DrumToAccum> _result = new ArrayList<DrumToAccum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DrumToAccum _item;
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
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            final String _tmpTreatCode;
            if (_cursor.isNull(_cursorIndexOfTreatCode)) {
              _tmpTreatCode = null;
            } else {
              _tmpTreatCode = _cursor.getString(_cursorIndexOfTreatCode);
            }
            _item = new DrumToAccum(_tmpDrumId,_tmpAccum,_tmpFullId,_tmpTreatCode);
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
  public LiveData<List<DrumToAccum>> getLive() {
    final String _sql = "SELECT * FROM drum_to_accum";
    // Acquired once for the lifetime of the returned LiveData, not once per refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the tracker which table's changes trigger a new call, and the false
    // flag runs that call outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"drum_to_accum"}, false, new Callable<List<DrumToAccum>>() {
      @Override
      public List<DrumToAccum> call() throws Exception {
        // Runs on every refresh, so the cursor is closed each time while the statement stays bound
        // for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final int _cursorIndexOfTreatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "treatCode");
          final List<DrumToAccum> _result = new ArrayList<DrumToAccum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DrumToAccum _item;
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
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            final String _tmpTreatCode;
            if (_cursor.isNull(_cursorIndexOfTreatCode)) {
              _tmpTreatCode = null;
            } else {
              _tmpTreatCode = _cursor.getString(_cursorIndexOfTreatCode);
            }
            _item = new DrumToAccum(_tmpDrumId,_tmpAccum,_tmpFullId,_tmpTreatCode);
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

  @Override
  public Object getListNullable(final Continuation<? super List<DrumToAccum>> continuation) {
    // Same query and mapping as getList; an empty table still gives an empty list rather than
    // null.
    final String _sql = "SELECT * FROM drum_to_accum";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DrumToAccum>>() {
      @Override
      public List<DrumToAccum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final int _cursorIndexOfTreatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "treatCode");
          final List<DrumToAccum> _result = new ArrayList<DrumToAccum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DrumToAccum _item;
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
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            final String _tmpTreatCode;
            if (_cursor.isNull(_cursorIndexOfTreatCode)) {
              _tmpTreatCode = null;
            } else {
              _tmpTreatCode = _cursor.getString(_cursorIndexOfTreatCode);
            }
            _item = new DrumToAccum(_tmpDrumId,_tmpAccum,_tmpFullId,_tmpTreatCode);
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

  /**
   * Every column is text mapped straight to String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
