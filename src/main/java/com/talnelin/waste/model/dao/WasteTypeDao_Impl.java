/*
 * Stores and lists the single-column waste_type table through Room on SQLite. insert writes one
 * WasteType with INSERT OR REPLACE inside a write transaction on Room's transaction dispatcher.
 * getList reads every row back into WasteType objects. Both are suspend functions run through
 * CoroutinesRoom.execute with the caller's Continuation.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.talnelin.waste.model.entity.WasteType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WasteTypeDao_Impl implements WasteTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WasteType> __insertionAdapterOfWasteType;

  public WasteTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWasteType = new EntityInsertionAdapter<WasteType>(__db) {
      @Override
      public String createQuery() {
        // With only one column, re-inserting an existing name replaces that row only if wasteType
        // is under a key or unique constraint; otherwise each insert adds another row with the
        // same value.
        return "INSERT OR REPLACE INTO `waste_type` (`wasteType`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WasteType value) {
        // A null name is stored as SQL NULL rather than passed to bindString.
        if (value.getWasteType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWasteType());
        }
      }
    };
  }

  @Override
  public Object insert(final WasteType wasteType, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfWasteType.insertAndReturnId(wasteType);
          // If the insert throws, this line is skipped and endTransaction in the finally block
          // rolls the write back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getList(Continuation<? super List<WasteType>> continuation) {
    final String _sql = "SELECT * FROM waste_type";
    // No placeholders, so the pooled query is acquired with zero arguments and returned to the
    // pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WasteType>>() {
      @Override
      public List<WasteType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWasteType = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteType");
          // Presized to the row count; an empty table gives an empty list, never null.
          final List<WasteType> _result = new ArrayList<WasteType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WasteType _item;
            final String _tmpWasteType;
            // A stored NULL comes back as a WasteType holding null, not as a skipped row.
            if (_cursor.isNull(_cursorIndexOfWasteType)) {
              _tmpWasteType = null;
            } else {
              _tmpWasteType = _cursor.getString(_cursorIndexOfWasteType);
            }
            _item = new WasteType(_tmpWasteType);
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

  /**
   * The only column is a string, so no type converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
