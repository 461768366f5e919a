/*
 * Maps rows of the chemical table to Chemical objects, built from the name, cas and stream
 * columns, over the Room database handed to the constructor. Both reads are suspending: each
 * acquires a pooled query, binds any argument, runs it on a background thread through
 * CoroutinesRoom, copies the cursor into a list, then closes the cursor and releases the query.
 * The write binds a Chemical into a prepared INSERT OR REPLACE inside a transaction and resumes
 * with the row id.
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

import com.talnelin.waste.model.entity.Chemical;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the chemical table. Chemicals, sorted by name; the filter is matched anywhere in
 * the name.
 */
public final class ChemicalDao_Impl implements ChemicalDao {
  /**
   * Database that every query and transaction here runs on; the insertion adapter compiles its
   * statement against it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Chemical> __insertionAdapterOfChemical;

  public ChemicalDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChemical = new EntityInsertionAdapter<Chemical>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique or primary key
        // replaces it instead of failing.
        return "INSERT OR REPLACE INTO `chemical` (`name`,`cas`,`stream`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Chemical value) {
        // Indices are 1-based and follow the column list above: 1 name, 2 cas, 3 stream. A
        // Chemical with no cas therefore stores NULL in column 2.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getCas() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCas());
        }
        if (value.getStream() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStream());
        }
      }
    };
  }

  /**
   * Empty, because every column maps straight to a String and no type converters apply.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getListFiltered(final String filter, final Continuation<? super List<Chemical>> $completion) {
    // The filter is wrapped in % on both sides, so "ace" matches "Acetone", since SQLite LIKE
    // ignores ASCII case. A % or _ inside the filter acts as a wildcard because no ESCAPE is
    // given. A null filter makes the whole pattern NULL, which matches no row.
    final String _sql = "SELECT * FROM chemical WHERE name LIKE '%' || ? || '%' ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // Lets Room abort the query when the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Chemical>>() {
      @Override
      public List<Chemical> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCas = CursorUtil.getColumnIndexOrThrow(_cursor, "cas");
          final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
          // Presized to the row count; no matches give an empty list, never null.
          final List<Chemical> _result = new ArrayList<Chemical>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Chemical _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCas;
            if (_cursor.isNull(_cursorIndexOfCas)) {
              _tmpCas = null;
            } else {
              _tmpCas = _cursor.getString(_cursorIndexOfCas);
            }
            final String _tmpStream;
            if (_cursor.isNull(_cursorIndexOfStream)) {
              _tmpStream = null;
            } else {
              _tmpStream = _cursor.getString(_cursorIndexOfStream);
            }
            _item = new Chemical(_tmpName,_tmpCas,_tmpStream);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on success and on exception; the released statement returns to Room's pool and
          // must not be used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getList(final Continuation<? super List<Chemical>> $completion) {
    // Same mapping as getListFiltered with no WHERE clause, so every row comes back sorted by
    // name.
    final String _sql = "SELECT * FROM chemical ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Chemical>>() {
      @Override
      public List<Chemical> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCas = CursorUtil.getColumnIndexOrThrow(_cursor, "cas");
          final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
          final List<Chemical> _result = new ArrayList<Chemical>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Chemical _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCas;
            if (_cursor.isNull(_cursorIndexOfCas)) {
              _tmpCas = null;
            } else {
              _tmpCas = _cursor.getString(_cursorIndexOfCas);
            }
            final String _tmpStream;
            if (_cursor.isNull(_cursorIndexOfStream)) {
              _tmpStream = null;
            } else {
              _tmpStream = _cursor.getString(_cursorIndexOfStream);
            }
            _item = new Chemical(_tmpName,_tmpCas,_tmpStream);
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
  public Object insert(final Chemical chemical, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives the SQLite row id of the written row, including when it replaced an older one.
          final long _result = __insertionAdapterOfChemical.insertAndReturnId(chemical);
          // Skipped if the insert throws, so endTransaction then rolls the write back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
