/*
 * Reads and writes rows of the manifest_drum table behind the ManifestDrumDao interface, running
 * each statement through Room's coroutine bridge so callers suspend instead of blocking a thread.
 * The constructor builds one insertion adapter that turns a ManifestDrum into the four bound
 * parameters of an INSERT OR REPLACE, and insert runs that adapter inside a write transaction.
 * Both read methods take a pooled query, map every cursor row back into a ManifestDrum by column
 * name, and hand the cursor and query back in a finally block. All four columns are treated as
 * nullable strings in both directions.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.talnelin.waste.model.entity.ManifestDrum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ManifestDrumDao_Impl implements ManifestDrumDao {
  // Shared by the insertion adapter and every query, so all transactions and reads in this class
  // go through the same database instance.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call, instead of building a new
  // adapter and statement on each write.
  private final EntityInsertionAdapter<ManifestDrum> __insertionAdapterOfManifestDrum;

  public ManifestDrumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfManifestDrum = new EntityInsertionAdapter<ManifestDrum>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing row on a primary or unique key
        // deletes the old row and writes this one, instead of failing with a constraint error.
        return "INSERT OR REPLACE INTO `manifest_drum` (`drumId`,`itemId`,`line`,`sequence`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManifestDrum value) {
        // Parameter positions 1 to 4 must follow the column order in the INSERT text above. A null
        // field binds SQL NULL rather than skipping its slot, so the later positions never shift.
        if (value.getDrumId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDrumId());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemId());
        }
        if (value.getLine() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLine());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSequence());
        }
      }
    };
  }

  @Override
  public Object insert(final ManifestDrum manifestDrum,
      final Continuation<? super Long> continuation) {
    // The true flag makes Room run the callable as a transaction on its transaction dispatcher;
    // the continuation is resumed with the returned row id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The row is committed only if setTransactionSuccessful is reached. If insertAndReturnId
        // throws, endTransaction in the finally block closes the transaction without that mark,
        // and the write is rolled back.
        __db.beginTransaction();
        try {
          // The value returned is the rowid SQLite assigns to the row it writes, and it becomes
          // the result of the suspending insert.
          long _result = __insertionAdapterOfManifestDrum.insertAndReturnId(manifestDrum);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getList(final Continuation<? super List<ManifestDrum>> continuation) {
    final String _sql = "SELECT * FROM manifest_drum";
    // The statement takes zero arguments and comes from Room's shared pool, so it must be released
    // once the read is finished.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this as a plain read with no transaction. The cancellation signal lets
    // the query be aborted if the calling coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ManifestDrum>>() {
      @Override
      public List<ManifestDrum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name before the loop, so the column order of
          // SELECT * does not matter. A missing column throws before any row is read.
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfLine = CursorUtil.getColumnIndexOrThrow(_cursor, "line");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          // The list is sized to the row count. An empty table returns an empty list, never null.
          final List<ManifestDrum> _result = new ArrayList<ManifestDrum>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ManifestDrum _item;
            final String _tmpDrumId;
            // The isNull check keeps SQL NULL as a Java null, so a blank value and a missing value
            // stay distinct in the entity.
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpLine;
            if (_cursor.isNull(_cursorIndexOfLine)) {
              _tmpLine = null;
            } else {
              _tmpLine = _cursor.getString(_cursorIndexOfLine);
            }
            final String _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
            }
            _item = new ManifestDrum(_tmpDrumId,_tmpItemId,_tmpLine,_tmpSequence);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled statement in finally returns both even
          // when mapping a row throws. The statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getListFilteredBySequence(final String sq,
      final Continuation<? super List<ManifestDrum>> continuation) {
    // The argument is used as a LIKE pattern, so any wildcards come from the caller. For example,
    // "12%" matches every sequence starting with 12, while plain "12" matches only a sequence
    // equal to 12. A null sq binds NULL, which LIKE never matches, so the result is an empty list.
    final String _sql = "SELECT * FROM manifest_drum WHERE sequence LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sq == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sq);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ManifestDrum>>() {
      @Override
      public List<ManifestDrum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfLine = CursorUtil.getColumnIndexOrThrow(_cursor, "line");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          // Rows are mapped exactly as in getList; only the WHERE clause differs.
          final List<ManifestDrum> _result = new ArrayList<ManifestDrum>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ManifestDrum _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpLine;
            if (_cursor.isNull(_cursorIndexOfLine)) {
              _tmpLine = null;
            } else {
              _tmpLine = _cursor.getString(_cursorIndexOfLine);
            }
            final String _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
            }
            _item = new ManifestDrum(_tmpDrumId,_tmpItemId,_tmpLine,_tmpSequence);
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

  // Returns an empty list because every column maps straight to a String, so no type converters
  // are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
