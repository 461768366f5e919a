/*
 * Reads and writes Stream rows, each holding four strings: code, profileId, description and
 * internal. getList returns every row. getListFiltered binds one caller-supplied pattern to a code
 * test and a description test joined by OR. Each read takes a pooled query, runs it off the
 * calling coroutine through CoroutinesRoom, builds one Stream per cursor row and releases the
 * query. insert writes inside a transaction through an adapter built once in the constructor.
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

import com.talnelin.waste.model.entity.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the stream table. Waste streams; the filter is a LIKE pattern on the code or the
 * description.
 */
public final class StreamDao_Impl implements StreamDao {
  /**
   * Shared by both reads and by the transaction in insert.
   */
  private final RoomDatabase __db;

  /**
   * Reused by every insert; it binds the four fields to parameters 1 to 4 in column order.
   */
  private final EntityInsertionAdapter<Stream> __insertionAdapterOfStream;

  public StreamDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStream = new EntityInsertionAdapter<Stream>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a primary-key or unique constraint replaces the
        // stored row instead of raising an error.
        return "INSERT OR REPLACE INTO `stream` (`code`,`profileId`,`description`,`internal`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stream value) {
        // A null field is bound as SQL NULL. Parameter numbers must follow the column list above:
        // 1 code, 2 profileId, 3 description and 4 internal.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getProfileId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProfileId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getInternal() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInternal());
        }
      }
    };
  }

  /**
   * All four columns are strings, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getList(final Continuation<? super List<Stream>> $completion) {
    final String _sql = "SELECT * FROM stream";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine fires this signal and aborts a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Stream>>() {
      @Override
      public List<Stream> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The indexes are looked up by name once, so a missing column throws before the loop
          // starts.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "internal");
          // The row count only presizes the list.
          final List<Stream> _result = new ArrayList<Stream>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Stream _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpInternal;
            if (_cursor.isNull(_cursorIndexOfInternal)) {
              _tmpInternal = null;
            } else {
              _tmpInternal = _cursor.getString(_cursorIndexOfInternal);
            }
            // The argument order is code, profileId, description, internal. It must stay in step
            // with the Stream constructor.
            _item = new Stream(_tmpCode,_tmpProfileId,_tmpDescription,_tmpInternal);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Runs even when mapping throws. The released query goes back to Room's pool and must
          // not be used again.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getListFiltered(final String filter, final Continuation<? super List<Stream>> $completion) {
    final String _sql = "SELECT * FROM stream WHERE code LIKE ? OR description LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // The second placeholder needs its own binding, even though it gets the same value as the
    // first.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Each row is mapped the same way as in getList.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Stream>>() {
      @Override
      public List<Stream> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "internal");
          final List<Stream> _result = new ArrayList<Stream>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Stream _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpInternal;
            if (_cursor.isNull(_cursorIndexOfInternal)) {
              _tmpInternal = null;
            } else {
              _tmpInternal = _cursor.getString(_cursorIndexOfInternal);
            }
            _item = new Stream(_tmpCode,_tmpProfileId,_tmpDescription,_tmpInternal);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Runs even when mapping throws, and returns the query to the pool.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final Stream stream, final Continuation<? super Long> $completion) {
    // true sends the work to Room's transaction executor. The begin and end calls make the write
    // atomic.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives back the SQLite row id of the written row.
          final long _result = __insertionAdapterOfStream.insertAndReturnId(stream);
          // Success is marked only after the insert returns. If it throws, endTransaction rolls
          // the write back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
