/*
 * Stores and reads the single audit-version record: a version number plus start-time and
 * server-date strings in the sandia_audit_version table. Every database call goes through the one
 * RoomDatabase passed to the constructor. Writes (insert, deleteAll) run inside a transaction on
 * Room's coroutine executor. Reads come either as a one-shot suspend call (get) or as a LiveData
 * (getLive) that re-queries whenever the table changes. Both readers map the first cursor row the
 * same way and yield null when the table is empty.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnelin.waste.model.entity.SandiaAuditVersion;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the sandia_audit_version table. The running audit session; at most one row is
 * read.
 */
public final class SandiaAuditVersionDao_Impl implements SandiaAuditVersionDao {
  /**
   * Shared by every method here; each write opens and closes its own transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds a SandiaAuditVersion into the insert statement below; insert calls it once per row.
   */
  private final EntityInsertionAdapter<SandiaAuditVersion> __insertionAdapterOfSandiaAuditVersion;

  /**
   * One compiled DELETE statement, borrowed by deleteAll for each call and handed back when the
   * call ends.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SandiaAuditVersionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSandiaAuditVersion = new EntityInsertionAdapter<SandiaAuditVersion>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose key clashes with an existing row overwrite that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `sandia_audit_version` (`version`,`startTime`,`serverDate`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SandiaAuditVersion value) {
        // version is bound as a primitive with no null branch, while the two string columns below
        // may be stored as SQL NULL.
        stmt.bindLong(1, value.getVersion());
        // A null getter binds NULL explicitly because Android's bindString does not accept a null
        // value.
        if (value.getStartTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStartTime());
        }
        if (value.getServerDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServerDate());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM sandia_audit_version";
      }
    };
  }

  /**
   * Returns an empty list because every column maps straight to an int or a String, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final SandiaAuditVersion sandiaAuditVersion, final Continuation<? super Long> $completion) {
    // The true flag runs the callable on Room's transaction executor, and $completion resumes the
    // caller with the new row id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid of the written row; with REPLACE this is the id of the
          // replacement row, not of the row it removed.
          final long _result = __insertionAdapterOfSandiaAuditVersion.insertAndReturnId(sandiaAuditVersion);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<SandiaAuditVersion> getLive() {
    // Without ORDER BY, if several rows ever exist, SQLite decides which one comes back.
    final String _sql = "SELECT * FROM sandia_audit_version LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns every time sandia_audit_version is invalidated by a write, so observers
    // receive a fresh value after insert or deleteAll.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sandia_audit_version"}, false, new Callable<SandiaAuditVersion>() {
      @Override
      public SandiaAuditVersion call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfServerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDate");
          final SandiaAuditVersion _result;
          // An empty table gives no first row, so observers receive null rather than an exception.
          if (_cursor.moveToFirst()) {
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            final String _tmpServerDate;
            if (_cursor.isNull(_cursorIndexOfServerDate)) {
              _tmpServerDate = null;
            } else {
              _tmpServerDate = _cursor.getString(_cursorIndexOfServerDate);
            }
            _result = new SandiaAuditVersion(_tmpVersion,_tmpStartTime,_tmpServerDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused across every rerun of the LiveData query, so it can only be
        // released once the callable itself is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Object get(final Continuation<? super SandiaAuditVersion> $completion) {
    final String _sql = "SELECT * FROM sandia_audit_version LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets the query be aborted when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SandiaAuditVersion>() {
      @Override
      public SandiaAuditVersion call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfServerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDate");
          final SandiaAuditVersion _result;
          if (_cursor.moveToFirst()) {
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            final String _tmpServerDate;
            if (_cursor.isNull(_cursorIndexOfServerDate)) {
              _tmpServerDate = null;
            } else {
              _tmpServerDate = _cursor.getString(_cursorIndexOfServerDate);
            }
            _result = new SandiaAuditVersion(_tmpVersion,_tmpStartTime,_tmpServerDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike getLive, this one-shot query runs only once, so its statement is released
          // straight after use.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is borrowed before the transaction opens, and the finally block returns it
        // however the delete ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release follows endTransaction so the shared statement becomes free for the next
          // deleteAll only after this one has fully finished.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }
}
