/*
 * Stores and reads rows of the sandia_audit table for the SandiaAuditDao interface, each row
 * mapping to a SandiaAudit with six string fields. insert and delete reuse the two adapters built
 * in the constructor, and each runs in its own write transaction through CoroutinesRoom. getList
 * and getByFullId acquire a pooled query, run it under a CancellationSignal and release it once
 * the cursor closes. getLive holds its query for as long as the LiveData lives and reruns it
 * whenever sandia_audit changes. Rows are found and deleted by fullId, and every read maps columns
 * by name with SQL NULL becoming a null field.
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

import com.talnelin.waste.model.entity.SandiaAudit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SandiaAuditDao_Impl implements SandiaAuditDao {
  /**
   * One database handle serves the adapters, the invalidation tracker and every query below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SandiaAudit> __insertionAdapterOfSandiaAudit;

  /**
   * Deletion keys on fullId alone, so the other five fields of an item passed to delete are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<SandiaAudit> __deletionAdapterOfSandiaAudit;

  public SandiaAuditDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSandiaAudit = new EntityInsertionAdapter<SandiaAudit>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, an audit that clashes with an existing row on a uniqueness constraint
        // replaces that row. Inserting the same audit twice therefore leaves one row and raises no
        // error.
        return "INSERT OR REPLACE INTO `sandia_audit` (`drumItem`,`accum`,`session`,`auditDate`,`uploadResult`,`fullId`) VALUES (?,?,?,?,?,?)";
      }

      // Bound positions follow the column list: drumItem 1, accum 2, session 3, auditDate 4,
      // uploadResult 5, fullId 6. The two must change together.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final SandiaAudit value) {
        // Each getter is tested so that a null field is written as SQL NULL instead of going
        // through bindString.
        if (value.getDrumItem() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDrumItem());
        }
        if (value.getAccum() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAccum());
        }
        if (value.getSession() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSession());
        }
        if (value.getAuditDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAuditDate());
        }
        if (value.getUploadResult() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUploadResult());
        }
        if (value.getFullId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getFullId());
        }
      }
    };
    this.__deletionAdapterOfSandiaAudit = new EntityDeletionOrUpdateAdapter<SandiaAudit>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes whatever row carries the item's fullId; drumItem, session and the other fields
        // are not compared.
        return "DELETE FROM `sandia_audit` WHERE `fullId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @Nullable final SandiaAudit value) {
        if (value.getFullId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getFullId());
        }
      }
    };
  }

  @Override
  public Object insert(final SandiaAudit item, final Continuation<? super Long> $completion) {
    // Runs as a write on the transaction executor and suspends the caller until the row is stored.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back,
        // so a failed insert leaves the table unchanged.
        __db.beginTransaction();
        try {
          // Resumes the caller with the rowid SQLite assigned to the written row.
          final Long _result = __insertionAdapterOfSandiaAudit.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final SandiaAudit item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The number of rows removed is not returned, so deleting an audit that is not stored
          // completes without error.
          __deletionAdapterOfSandiaAudit.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<SandiaAudit>> getLive() {
    final String _sql = "SELECT * FROM sandia_audit";
    // Takes zero bind arguments. The statement comes from a shared pool and must be given back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Tied to the sandia_audit table only, so changes to other tables do not rerun this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sandia_audit"}, false, new Callable<List<SandiaAudit>>() {
      @Override
      @Nullable
      public List<SandiaAudit> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name-based lookup makes the mapping independent of column order. A renamed or dropped
          // column fails here with IllegalArgumentException.
          final int _cursorIndexOfDrumItem = CursorUtil.getColumnIndexOrThrow(_cursor, "drumItem");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
          final int _cursorIndexOfAuditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "auditDate");
          final int _cursorIndexOfUploadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadResult");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          // The list starts at the cursor's row count. With no rows the loop body never runs and
          // an empty list is delivered.
          final List<SandiaAudit> _result = new ArrayList<SandiaAudit>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SandiaAudit _item;
            final String _tmpDrumItem;
            if (_cursor.isNull(_cursorIndexOfDrumItem)) {
              _tmpDrumItem = null;
            } else {
              _tmpDrumItem = _cursor.getString(_cursorIndexOfDrumItem);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpSession;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmpSession = null;
            } else {
              _tmpSession = _cursor.getString(_cursorIndexOfSession);
            }
            final String _tmpAuditDate;
            if (_cursor.isNull(_cursorIndexOfAuditDate)) {
              _tmpAuditDate = null;
            } else {
              _tmpAuditDate = _cursor.getString(_cursorIndexOfAuditDate);
            }
            final String _tmpUploadResult;
            if (_cursor.isNull(_cursorIndexOfUploadResult)) {
              _tmpUploadResult = null;
            } else {
              _tmpUploadResult = _cursor.getString(_cursorIndexOfUploadResult);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            // Arguments go to the SandiaAudit constructor in column-list order, with fullId last.
            _item = new SandiaAudit(_tmpDrumItem,_tmpAccum,_tmpSession,_tmpAuditDate,_tmpUploadResult,_tmpFullId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is not released here because the LiveData reuses it on each rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back only when this callable is finalized, after the LiveData
        // can no longer run it.
        _statement.release();
      }
    });
  }

  @Override
  public Object getList(final Continuation<? super List<SandiaAudit>> $completion) {
    final String _sql = "SELECT * FROM sandia_audit";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine signals the running query to stop.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SandiaAudit>>() {
      @Override
      @NonNull
      public List<SandiaAudit> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumItem = CursorUtil.getColumnIndexOrThrow(_cursor, "drumItem");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
          final int _cursorIndexOfAuditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "auditDate");
          final int _cursorIndexOfUploadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadResult");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final List<SandiaAudit> _result = new ArrayList<SandiaAudit>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SandiaAudit _item;
            final String _tmpDrumItem;
            if (_cursor.isNull(_cursorIndexOfDrumItem)) {
              _tmpDrumItem = null;
            } else {
              _tmpDrumItem = _cursor.getString(_cursorIndexOfDrumItem);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpSession;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmpSession = null;
            } else {
              _tmpSession = _cursor.getString(_cursorIndexOfSession);
            }
            final String _tmpAuditDate;
            if (_cursor.isNull(_cursorIndexOfAuditDate)) {
              _tmpAuditDate = null;
            } else {
              _tmpAuditDate = _cursor.getString(_cursorIndexOfAuditDate);
            }
            final String _tmpUploadResult;
            if (_cursor.isNull(_cursorIndexOfUploadResult)) {
              _tmpUploadResult = null;
            } else {
              _tmpUploadResult = _cursor.getString(_cursorIndexOfUploadResult);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new SandiaAudit(_tmpDrumItem,_tmpAccum,_tmpSession,_tmpAuditDate,_tmpUploadResult,_tmpFullId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released in finally, so it returns to the pool even when a column
          // lookup throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getByFullId(final String id, final Continuation<? super SandiaAudit> $completion) {
    final String _sql = "SELECT * FROM sandia_audit WHERE fullId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and fullId = NULL matches nothing in SQL. So getByFullId(null) resumes
    // with null even when some row has a NULL fullId.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SandiaAudit>() {
      @Override
      @Nullable
      public SandiaAudit call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumItem = CursorUtil.getColumnIndexOrThrow(_cursor, "drumItem");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
          final int _cursorIndexOfAuditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "auditDate");
          final int _cursorIndexOfUploadResult = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadResult");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final SandiaAudit _result;
          // Reads just the first matching row; an empty cursor makes moveToFirst false and the
          // result null.
          if (_cursor.moveToFirst()) {
            final String _tmpDrumItem;
            if (_cursor.isNull(_cursorIndexOfDrumItem)) {
              _tmpDrumItem = null;
            } else {
              _tmpDrumItem = _cursor.getString(_cursorIndexOfDrumItem);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpSession;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmpSession = null;
            } else {
              _tmpSession = _cursor.getString(_cursorIndexOfSession);
            }
            final String _tmpAuditDate;
            if (_cursor.isNull(_cursorIndexOfAuditDate)) {
              _tmpAuditDate = null;
            } else {
              _tmpAuditDate = _cursor.getString(_cursorIndexOfAuditDate);
            }
            final String _tmpUploadResult;
            if (_cursor.isNull(_cursorIndexOfUploadResult)) {
              _tmpUploadResult = null;
            } else {
              _tmpUploadResult = _cursor.getString(_cursorIndexOfUploadResult);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _result = new SandiaAudit(_tmpDrumItem,_tmpAccum,_tmpSession,_tmpAuditDate,_tmpUploadResult,_tmpFullId);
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

  /**
   * No column needs conversion since all six are strings, so an empty list is returned.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
