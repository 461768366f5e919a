/*
 * Reads and writes HandlingCode rows through the Room database passed to the constructor. Each row
 * carries three string columns: handlingCodes, description and handlingCodesId. getList and
 * getListFiltered bind their arguments to a pooled query and suspend in CoroutinesRoom.execute.
 * There a Callable maps each cursor row to a HandlingCode, in handlingCodes order, then closes the
 * cursor and releases the query in a finally block. insert uses one insertion adapter created in
 * the constructor and commits through an explicit transaction.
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

import com.talnelin.waste.model.entity.HandlingCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the handling_code table. Handling codes, sorted by code; the filter is matched
 * anywhere in the code.
 */
public final class HandlingCodesDao_Impl implements HandlingCodesDao {
  /**
   * One database instance backs every query, transaction and the adapter below for the life of
   * this object.
   */
  private final RoomDatabase __db;

  /**
   * Prepared once and reused. The bind method must fill the three placeholders in the same order
   * as the column list in createQuery.
   */
  private final EntityInsertionAdapter<HandlingCode> __insertionAdapterOfHandlingCode;

  public HandlingCodesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHandlingCode = new EntityInsertionAdapter<HandlingCode>(__db) {
      @Override
      public String createQuery() {
        // If the new row clashes with an existing one on a unique or primary key, the old row is
        // removed and this one written, so re-inserting the same code overwrites instead of
        // failing.
        return "INSERT OR REPLACE INTO `handling_code` (`handlingCodes`,`description`,`handlingCodesId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HandlingCode value) {
        // A null field is bound as SQL NULL. Only non-null values go through bindString.
        if (value.getHandlingCodes() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHandlingCodes());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getHandlingCodesId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHandlingCodesId());
        }
      }
    };
  }

  /**
   * No type converters are needed, since all three columns are plain strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getListFiltered(final String filter, final Continuation<? super List<HandlingCode>> $completion) {
    // Only the handlingCodes column is searched; the description is not. Filter "c1" becomes
    // '%c1%' and matches "xc1y". An empty filter matches every row whose handlingCodes is not
    // NULL. A null filter turns the pattern into NULL, so nothing matches.
    final String _sql = "SELECT * FROM handling_code WHERE handlingCodes LIKE '%' || ? || '%' ORDER BY handlingCodes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // Ties the query to the coroutine, so cancelling the caller stops the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without wrapping it in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HandlingCode>>() {
      @Override
      public List<HandlingCode> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, instead of assuming the
          // order that SELECT * returns. A missing column throws here.
          final int _cursorIndexOfHandlingCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "handlingCodes");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHandlingCodesId = CursorUtil.getColumnIndexOrThrow(_cursor, "handlingCodesId");
          // Sized from the cursor's row count, so the list does not grow while filling.
          final List<HandlingCode> _result = new ArrayList<HandlingCode>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HandlingCode _item;
            final String _tmpHandlingCodes;
            if (_cursor.isNull(_cursorIndexOfHandlingCodes)) {
              _tmpHandlingCodes = null;
            } else {
              _tmpHandlingCodes = _cursor.getString(_cursorIndexOfHandlingCodes);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHandlingCodesId;
            if (_cursor.isNull(_cursorIndexOfHandlingCodesId)) {
              _tmpHandlingCodesId = null;
            } else {
              _tmpHandlingCodesId = _cursor.getString(_cursorIndexOfHandlingCodesId);
            }
            // Constructor order is code, description, id. Swapping arguments would silently mix up
            // fields, since all three are Strings.
            _item = new HandlingCode(_tmpHandlingCodes,_tmpDescription,_tmpHandlingCodesId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when mapping throws. The
          // released query must not be used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getList(final Continuation<? super List<HandlingCode>> $completion) {
    final String _sql = "SELECT * FROM handling_code ORDER BY handlingCodes";
    // Acquired with zero arguments, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query can be aborted by cancelling the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HandlingCode>>() {
      @Override
      public List<HandlingCode> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHandlingCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "handlingCodes");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHandlingCodesId = CursorUtil.getColumnIndexOrThrow(_cursor, "handlingCodesId");
          // Each call builds a new list from a new cursor.
          final List<HandlingCode> _result = new ArrayList<HandlingCode>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HandlingCode _item;
            final String _tmpHandlingCodes;
            if (_cursor.isNull(_cursorIndexOfHandlingCodes)) {
              _tmpHandlingCodes = null;
            } else {
              _tmpHandlingCodes = _cursor.getString(_cursorIndexOfHandlingCodes);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHandlingCodesId;
            if (_cursor.isNull(_cursorIndexOfHandlingCodesId)) {
              _tmpHandlingCodesId = null;
            } else {
              _tmpHandlingCodesId = _cursor.getString(_cursorIndexOfHandlingCodesId);
            }
            _item = new HandlingCode(_tmpHandlingCodes,_tmpDescription,_tmpHandlingCodesId);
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
  public Object insert(final HandlingCode handlingCode, final Continuation<? super Long> $completion) {
    // true routes this write through Room's transaction path.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid that SQLite assigns to the written row.
          final long _result = __insertionAdapterOfHandlingCode.insertAndReturnId(handlingCode);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Without a preceding setTransactionSuccessful, ending here rolls the insert back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
