/*
 * Reads and stores pack_type rows through Room. Each call takes a Kotlin Continuation and hands a
 * Callable to CoroutinesRoom.execute, which runs it and completes the continuation. The
 * constructor builds the insertion adapter once, and insert reuses it inside a write transaction.
 * getList builds a fresh query on each call and releases it when done.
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

import com.talnelin.waste.model.entity.PackType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the pack_type table. It lists the pack types.
 */
public final class PackTypeDao_Impl implements PackTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PackType> __insertionAdapterOfPackType;

  public PackTypeDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackType = new EntityInsertionAdapter<PackType>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing unique or primary key overwrite the
        // old row instead of failing the insert.
        return "INSERT OR REPLACE INTO `pack_type` (`packType`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PackType value) {
        // A null packType is stored as SQL NULL; bindString is only reached with a non-null value.
        if (value.getPackType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackType());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are listed, as the single column is bound and read as a plain string.
    return Collections.emptyList();
  }

  @Override
  public Object getList(final Continuation<? super List<PackType>> $completion) {
    final String _sql = "SELECT * FROM pack_type";
    // The pooled statement takes zero arguments and must be released exactly once, which the
    // finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction, and the signal lets coroutine
    // cancellation abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PackType>>() {
      @Override
      public List<PackType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the result lacks a packType column, so a schema mismatch fails at once
          // instead of reading a wrong column.
          final int _cursorIndexOfPackType = CursorUtil.getColumnIndexOrThrow(_cursor, "packType");
          // An empty table yields an empty list, never null.
          final List<PackType> _result = new ArrayList<PackType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PackType _item;
            final String _tmpPackType;
            if (_cursor.isNull(_cursorIndexOfPackType)) {
              _tmpPackType = null;
            } else {
              _tmpPackType = _cursor.getString(_cursorIndexOfPackType);
            }
            _item = new PackType(_tmpPackType);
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
  public Object insert(final PackType packType, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite row id of the written row. The row is committed only if
          // setTransactionSuccessful runs before endTransaction; otherwise the insert is rolled
          // back.
          final long _result = __insertionAdapterOfPackType.insertAndReturnId(packType);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
