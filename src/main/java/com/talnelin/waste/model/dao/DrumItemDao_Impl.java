/*
 * Reads one combined, sorted list of drum ids and item ids as DrumItem values, each pairing an id
 * with a fixed label for the table it came from. getList returns every id, while getListFiltered
 * keeps only the ids that contain a given text. Both are suspend calls that Room runs away from
 * the caller through CoroutinesRoom.execute, without a transaction. The class holds no state
 * except the database, and each call acquires, uses and releases its own statement.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.talnelin.waste.model.entity.DrumItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the tables named in its queries. The containers an audit can name: every
 * downloaded Sandia drum (type "Drum") and item (type "Item"), sorted by id. No table holds these
 * rows; they are read from sandia_drum and sandia_item, so there is no insert.
 */
public final class DrumItemDao_Impl implements DrumItemDao {
  private final RoomDatabase __db;

  public DrumItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Only plain string columns are read, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getList(final Continuation<? super List<DrumItem>> $completion) {
    // UNION ALL keeps duplicates, so an id stored in both tables appears twice, once as Drum and
    // once as Item; ORDER BY sorts the whole union, so drum ids B and D with item id C come back
    // as B/Drum, C/Item, D/Drum.
    final String _sql = "SELECT drumId AS value, 'Drum' AS type FROM sandia_drum UNION ALL SELECT itemId AS value, 'Item' AS type FROM sandia_item ORDER BY value";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room stop the query if the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DrumItem>>() {
      @Override
      public List<DrumItem> call() throws Exception {
        // The statement serves this single run, so it is released together with the cursor in the
        // finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // When both tables are empty the result is an empty list, not null.
          final List<DrumItem> _result = new ArrayList<DrumItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DrumItem _item;
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item = new DrumItem(_tmpValue,_tmpType);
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
  public Object getListFiltered(final String filter, final Continuation<? super List<DrumItem>> $completion) {
    // LIKE '%' || ? || '%' is a substring match: filter 12 keeps D120 and I512 but not D21.
    // SQLite's LIKE ignores ASCII case, and a % or _ inside the filter acts as a wildcard.
    final String _sql = "SELECT drumId AS value, 'Drum' AS type FROM sandia_drum WHERE drumId LIKE '%' || ? || '%' UNION ALL SELECT itemId AS value, 'Item' AS type FROM sandia_item WHERE itemId LIKE '%' || ? || '%' ORDER BY value";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The same filter fills both placeholders, one on each side of the union, so both tables are
    // searched with identical text.
    int _argIndex = 1;
    // A null filter makes the whole pattern NULL, which LIKE never matches, so the result is an
    // empty list.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DrumItem>>() {
      @Override
      public List<DrumItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<DrumItem> _result = new ArrayList<DrumItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DrumItem _item;
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item = new DrumItem(_tmpValue,_tmpType);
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
}
