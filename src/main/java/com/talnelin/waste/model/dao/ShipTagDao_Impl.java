/*
 * Reads and writes ShipTag rows, each holding a shipTag string and a manifest string, through the
 * Room database handle passed to the constructor. Both reads take a pooled query and run it off
 * the calling coroutine through CoroutinesRoom. They map every cursor row to a new ShipTag, then
 * close the cursor and return the query to the pool. The insert runs inside a transaction and uses
 * an insertion adapter that is built once in the constructor and reused for every call.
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

import com.talnelin.waste.model.entity.ShipTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the ship_tag table. Ship tags; the filter is a LIKE pattern on the tag.
 */
public final class ShipTagDao_Impl implements ShipTagDao {
  /**
   * Shared by every method, both to run queries and to open the transaction around an insert.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT statement and binds a ShipTag's fields to its parameters; insert reuses it on
   * every call.
   */
  private final EntityInsertionAdapter<ShipTag> __insertionAdapterOfShipTag;

  public ShipTagDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShipTag = new EntityInsertionAdapter<ShipTag>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a primary-key or unique constraint replaces the
        // stored row instead of raising an error.
        return "INSERT OR REPLACE INTO `ship_tag` (`shipTag`,`manifest`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShipTag value) {
        // Parameter numbers follow the column list in the SQL: 1 is shipTag and 2 is manifest. A
        // null field is stored as SQL NULL.
        if (value.getShipTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getShipTag());
        }
        if (value.getManifest() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getManifest());
        }
      }
    };
  }

  /**
   * Every column is a plain string, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getList(final Continuation<? super List<ShipTag>> $completion) {
    final String _sql = "SELECT * FROM ship_tag";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine fires this signal, which aborts a query that is still
    // running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ShipTag>>() {
      @Override
      public List<ShipTag> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The indexes are looked up by name once, before the loop, so a missing column fails at
          // once with an exception instead of partway through the rows.
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          // The row count only presizes the list.
          final List<ShipTag> _result = new ArrayList<ShipTag>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShipTag _item;
            final String _tmpShipTag;
            if (_cursor.isNull(_cursorIndexOfShipTag)) {
              _tmpShipTag = null;
            } else {
              _tmpShipTag = _cursor.getString(_cursorIndexOfShipTag);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            _item = new ShipTag(_tmpShipTag,_tmpManifest);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when mapping throws. The released query goes back to Room's pool and must
          // not be touched afterwards.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getListFiltered(final String filter, final Continuation<? super List<ShipTag>> $completion) {
    final String _sql = "SELECT * FROM ship_tag WHERE shipTag LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ShipTag>>() {
      @Override
      public List<ShipTag> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final List<ShipTag> _result = new ArrayList<ShipTag>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ShipTag _item;
            final String _tmpShipTag;
            if (_cursor.isNull(_cursorIndexOfShipTag)) {
              _tmpShipTag = null;
            } else {
              _tmpShipTag = _cursor.getString(_cursorIndexOfShipTag);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            _item = new ShipTag(_tmpShipTag,_tmpManifest);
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
  public Object insert(final ShipTag shipTag, final Continuation<? super Long> $completion) {
    // true sends the work to Room's transaction executor. The begin and end calls inside make the
    // write atomic.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives back the SQLite row id of the written row.
          final long _result = __insertionAdapterOfShipTag.insertAndReturnId(shipTag);
          // Marking success before endTransaction commits the write. If the insert throws, this
          // line is skipped and endTransaction rolls the write back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
