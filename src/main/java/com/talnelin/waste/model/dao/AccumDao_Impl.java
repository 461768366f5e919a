/*
 * Reads and writes accumulation-area rows through Room. Each method suspends until its query
 * finishes or, for insert, until its transaction commits. The four reads share one shape: bind the
 * optional filter, run the SELECT with a cancellation signal, map each cursor row to an Accum by
 * column name, then close the cursor and release the statement. The insertion adapter is built
 * once in the constructor against the same database and turns an Accum into an INSERT OR REPLACE.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnelin.waste.model.entity.Accum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the accum table. Accumulation areas, sorted by id. The filter is matched anywhere
 * in the id, so a pattern that already carries % matches the same rows. The satellite lists keep
 * the areas whose satellite column is not empty.
 */
public final class AccumDao_Impl implements AccumDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert for the life of this DAO; bind fills placeholder 1 with id and
   * placeholder 2 with satellite, in the column order of createQuery.
   */
  private final EntityInsertionAdapter<Accum> __insertionAdapterOfAccum;

  public AccumDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccum = new EntityInsertionAdapter<Accum>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an Accum that clashes with a stored row on a unique key replaces that
        // row instead of failing the insert.
        return "INSERT OR REPLACE INTO `accum` (`id`,`satellite`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Accum value) {
        // A null field is bound as SQL NULL, because binding a null through bindString would
        // throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSatellite() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSatellite());
        }
      }
    };
  }

  /**
   * Empty because both columns are plain strings that need no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getListFiltered(final String filter, final Continuation<? super List<Accum>> $completion) {
    // With filter "A1" the pattern becomes '%A1%' and matches ids such as "XA1". SQLite's LIKE
    // ignores ASCII case by default, so it also matches "a1b". An underscore in the filter matches
    // any single character. With a null filter the concatenation is NULL, so no row matches and
    // the list is empty.
    final String _sql = "SELECT * FROM accum WHERE id LIKE '%' || ? || '%' ORDER BY id";
    // The pooled statement is sized for one argument and must be released after use; the finally
    // block does this after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // Cancelling the calling coroutine through this signal aborts the running query instead of
    // waiting for it to finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without a transaction; the callable's result resumes $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Accum>>() {
      @Override
      public List<Accum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order SELECT * returns them in does not matter;
          // a missing column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSatellite = CursorUtil.getColumnIndexOrThrow(_cursor, "satellite");
          // Sized to the row count; a query with no matches yields an empty list rather than null.
          final List<Accum> _result = new ArrayList<Accum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Accum _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSatellite;
            if (_cursor.isNull(_cursorIndexOfSatellite)) {
              _tmpSatellite = null;
            } else {
              _tmpSatellite = _cursor.getString(_cursorIndexOfSatellite);
            }
            _item = new Accum(_tmpId,_tmpSatellite);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally block runs on success and on exception, so the cursor is closed and the
          // pooled statement goes back to the pool either way.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getList(final Continuation<? super List<Accum>> $completion) {
    // No WHERE clause: every area, ordered by id, with no argument to bind.
    final String _sql = "SELECT * FROM accum ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Accum>>() {
      @Override
      public List<Accum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSatellite = CursorUtil.getColumnIndexOrThrow(_cursor, "satellite");
          final List<Accum> _result = new ArrayList<Accum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Accum _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSatellite;
            if (_cursor.isNull(_cursorIndexOfSatellite)) {
              _tmpSatellite = null;
            } else {
              _tmpSatellite = _cursor.getString(_cursorIndexOfSatellite);
            }
            _item = new Accum(_tmpId,_tmpSatellite);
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
  public Object getListFilteredSatellite(final String filter, final Continuation<? super List<Accum>> $completion) {
    // satellite <> '' drops rows whose satellite is empty and also rows where it is NULL, since
    // NULL <> '' is not true. For example, rows (A,''), (B,NULL) and (C,'S1') give only C. The id
    // filter then applies as in getListFiltered.
    final String _sql = "SELECT * FROM accum WHERE satellite <> '' AND id LIKE '%' || ? || '%' ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Accum>>() {
      @Override
      public List<Accum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSatellite = CursorUtil.getColumnIndexOrThrow(_cursor, "satellite");
          final List<Accum> _result = new ArrayList<Accum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Accum _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSatellite;
            if (_cursor.isNull(_cursorIndexOfSatellite)) {
              _tmpSatellite = null;
            } else {
              _tmpSatellite = _cursor.getString(_cursorIndexOfSatellite);
            }
            _item = new Accum(_tmpId,_tmpSatellite);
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
  public Object getListSatellite(final Continuation<? super List<Accum>> $completion) {
    // Same satellite rule as getListFilteredSatellite, without the id filter.
    final String _sql = "SELECT * FROM accum WHERE satellite <> '' ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Accum>>() {
      @Override
      public List<Accum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSatellite = CursorUtil.getColumnIndexOrThrow(_cursor, "satellite");
          final List<Accum> _result = new ArrayList<Accum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Accum _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSatellite;
            if (_cursor.isNull(_cursorIndexOfSatellite)) {
              _tmpSatellite = null;
            } else {
              _tmpSatellite = _cursor.getString(_cursorIndexOfSatellite);
            }
            _item = new Accum(_tmpId,_tmpSatellite);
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
  public Object insert(final Accum accum, final Continuation<? super Long> $completion) {
    // true marks this as a write, so Room runs it on its transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        __db.beginTransaction();
        try {
          // Returns the rowid of the written row, or -1 if SQLite did not insert it.
          final long _result = __insertionAdapterOfAccum.insertAndReturnId(accum);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
