/*
 * Implements DotspecDao on Room, storing and reading DotSpec rows in the dot_spec table as five
 * string columns. The constructor builds one insertion adapter, which insert runs inside a
 * transaction on Room's write path. The two read methods are suspend functions that take a
 * Continuation. Each acquires a pooled query and runs it through CoroutinesRoom.execute, maps
 * every cursor row to a DotSpec by column name, and releases the cursor and statement in a finally
 * block. getRequiredConverters returns an empty list, so Room is given no type converters for this
 * DAO.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.talnelin.waste.model.entity.DotSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DotspecDao_Impl implements DotspecDao {
  // The database shared by the adapter and every query, and handed to CoroutinesRoom so it can
  // choose the executor.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call, so the INSERT text is compiled
  // against this database only once per DAO instance.
  private final EntityInsertionAdapter<DotSpec> __insertionAdapterOfDotSpec;

  public DotspecDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The bind positions 1 to 5 below must follow the column order in the INSERT text, or values
    // land in the wrong columns.
    this.__insertionAdapterOfDotSpec = new EntityInsertionAdapter<DotSpec>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing row on a unique or primary key
        // constraint deletes the old row instead of failing, so a second insert with the same key
        // overwrites the first.
        return "INSERT OR REPLACE INTO `dot_spec` (`dotSpec`,`dotBulk`,`dotType`,`description`,`dotSpecId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DotSpec value) {
        // A null field is bound as SQL NULL with bindNull rather than passed to bindString, so
        // missing values are stored as NULL.
        if (value.getDotSpec() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDotSpec());
        }
        if (value.getDotBulk() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDotBulk());
        }
        if (value.getDotType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDotType());
        }
        if (value.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDescription());
        }
        if (value.getDotSpecId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDotSpecId());
        }
      }
    };
  }

  @Override
  public Object getList(final Continuation<? super List<DotSpec>> $completion) {
    // ORDER BY on a text column sorts by SQLite's default binary collation, so "B" sorts before
    // "a".
    final String _sql = "SELECT * FROM dot_spec ORDER BY dotSpec";
    // The zero is the number of bind arguments; the statement comes from a shared pool and must be
    // released once the query finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction; the signal lets a cancelled coroutine
    // abort the wait.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DotSpec>>() {
      @Override
      public List<DotSpec> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, which throws if one is missing, so the order of columns
          // from SELECT * does not matter.
          final int _cursorIndexOfDotSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "dotSpec");
          final int _cursorIndexOfDotBulk = CursorUtil.getColumnIndexOrThrow(_cursor, "dotBulk");
          final int _cursorIndexOfDotType = CursorUtil.getColumnIndexOrThrow(_cursor, "dotType");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDotSpecId = CursorUtil.getColumnIndexOrThrow(_cursor, "dotSpecId");
          // An empty table yields an empty list, never null; getCount only presizes the list.
          final List<DotSpec> _result = new ArrayList<DotSpec>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DotSpec _item;
            final String _tmpDotSpec;
            // isNull is checked first so a stored NULL becomes a Java null instead of whatever
            // getString would return.
            if (_cursor.isNull(_cursorIndexOfDotSpec)) {
              _tmpDotSpec = null;
            } else {
              _tmpDotSpec = _cursor.getString(_cursorIndexOfDotSpec);
            }
            final String _tmpDotBulk;
            if (_cursor.isNull(_cursorIndexOfDotBulk)) {
              _tmpDotBulk = null;
            } else {
              _tmpDotBulk = _cursor.getString(_cursorIndexOfDotBulk);
            }
            final String _tmpDotType;
            if (_cursor.isNull(_cursorIndexOfDotType)) {
              _tmpDotType = null;
            } else {
              _tmpDotType = _cursor.getString(_cursorIndexOfDotType);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpDotSpecId;
            if (_cursor.isNull(_cursorIndexOfDotSpecId)) {
              _tmpDotSpecId = null;
            } else {
              _tmpDotSpecId = _cursor.getString(_cursorIndexOfDotSpecId);
            }
            // The constructor takes dotSpec, dotBulk, dotType, description, dotSpecId in that
            // order, matching the temporaries.
            _item = new DotSpec(_tmpDotSpec,_tmpDotBulk,_tmpDotType,_tmpDescription,_tmpDotSpecId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both run even when mapping throws, so the cursor is never left open and the pooled
          // statement always goes back.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getListFiltered(final String dotSpecFilter,
      final Continuation<? super List<DotSpec>> $completion) {
    // The filter is used as given, so the caller supplies wildcards: "ab%" matches "abc". A null
    // filter binds NULL, and LIKE NULL matches nothing, giving an empty list.
    final String _sql = "SELECT * FROM dot_spec WHERE dotSpec LIKE ? ORDER BY dotSpec";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (dotSpecFilter == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, dotSpecFilter);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DotSpec>>() {
      @Override
      public List<DotSpec> call() throws Exception {
        // Row mapping is identical to getList, so a change to DotSpec's columns must be made in
        // both places.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDotSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "dotSpec");
          final int _cursorIndexOfDotBulk = CursorUtil.getColumnIndexOrThrow(_cursor, "dotBulk");
          final int _cursorIndexOfDotType = CursorUtil.getColumnIndexOrThrow(_cursor, "dotType");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDotSpecId = CursorUtil.getColumnIndexOrThrow(_cursor, "dotSpecId");
          final List<DotSpec> _result = new ArrayList<DotSpec>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DotSpec _item;
            final String _tmpDotSpec;
            if (_cursor.isNull(_cursorIndexOfDotSpec)) {
              _tmpDotSpec = null;
            } else {
              _tmpDotSpec = _cursor.getString(_cursorIndexOfDotSpec);
            }
            final String _tmpDotBulk;
            if (_cursor.isNull(_cursorIndexOfDotBulk)) {
              _tmpDotBulk = null;
            } else {
              _tmpDotBulk = _cursor.getString(_cursorIndexOfDotBulk);
            }
            final String _tmpDotType;
            if (_cursor.isNull(_cursorIndexOfDotType)) {
              _tmpDotType = null;
            } else {
              _tmpDotType = _cursor.getString(_cursorIndexOfDotType);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpDotSpecId;
            if (_cursor.isNull(_cursorIndexOfDotSpecId)) {
              _tmpDotSpecId = null;
            } else {
              _tmpDotSpecId = _cursor.getString(_cursorIndexOfDotSpecId);
            }
            _item = new DotSpec(_tmpDotSpec,_tmpDotBulk,_tmpDotType,_tmpDescription,_tmpDotSpecId);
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
  public Object insert(final DotSpec dotSpec, final Continuation<? super Long> $completion) {
    // The true flag marks this as a transactional write, so Room runs it on its transaction
    // executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful before endTransaction commits the insert; if insertAndReturnId
        // throws, endTransaction rolls it back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDotSpec.insertAndReturnId(dotSpec);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The list is empty because every column maps straight to a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
