/*
 * Stores and lists rows of the manifest_item table for the ManifestItemDao interface, with each
 * database call run through Room's coroutine bridge so callers suspend. A single insertion
 * adapter, built in the constructor, binds the five string fields of a ManifestItem into an INSERT
 * OR REPLACE, and insert runs it inside a transaction. getList reads the whole table, maps each
 * row back into a ManifestItem by column name, and releases the cursor and pooled query when it
 * finishes.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.talnelin.waste.model.entity.ManifestItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ManifestItemDao_Impl implements ManifestItemDao {
  // The database that the insertion adapter and the read query both run against.
  private final RoomDatabase __db;

  // Created once and reused by every insert, so each write does not build a new adapter and
  // statement.
  private final EntityInsertionAdapter<ManifestItem> __insertionAdapterOfManifestItem;

  public ManifestItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfManifestItem = new EntityInsertionAdapter<ManifestItem>(__db) {
      @Override
      public String createQuery() {
        // A clash with an existing primary or unique key replaces that row instead of raising a
        // constraint error, so inserting the same key twice leaves one row holding the later
        // values.
        return "INSERT OR REPLACE INTO `manifest_item` (`manifestItemId`,`number`,`sequence`,`quantity`,`unit`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManifestItem value) {
        // Bind positions 1 to 5 match the column list above. Nulls are bound explicitly, so every
        // later field keeps its slot.
        if (value.getManifestItemId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getManifestItemId());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNumber());
        }
        if (value.getSequence() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSequence());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuantity());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnit());
        }
      }
    };
  }

  @Override
  public Object insert(final ManifestItem manifestItem,
      final Continuation<? super Long> continuation) {
    // The true flag runs the callable as a transaction on Room's transaction dispatcher and
    // resumes the caller with the new rowid.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfManifestItem.insertAndReturnId(manifestItem);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getList(final Continuation<? super List<ManifestItem>> continuation) {
    final String _sql = "SELECT * FROM manifest_item";
    // Takes a pooled, argument-free statement, which the finally block below must release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs a read with no transaction. The cancellation signal lets a cancelled
    // coroutine abort the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ManifestItem>>() {
      @Override
      public List<ManifestItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every index is resolved by name before the first row, so a missing column fails at
          // once and column order does not matter.
          final int _cursorIndexOfManifestItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestItemId");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          // The list is presized to the row count. An empty table gives an empty list, not null.
          final List<ManifestItem> _result = new ArrayList<ManifestItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ManifestItem _item;
            final String _tmpManifestItemId;
            // SQL NULL stays a Java null rather than being read as text.
            if (_cursor.isNull(_cursorIndexOfManifestItemId)) {
              _tmpManifestItemId = null;
            } else {
              _tmpManifestItemId = _cursor.getString(_cursorIndexOfManifestItemId);
            }
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
            }
            final String _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            _item = new ManifestItem(_tmpManifestItemId,_tmpNumber,_tmpSequence,_tmpQuantity,_tmpUnit);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor and statement are released even if mapping throws. After release the statement
          // must not be reused.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Every column is a plain String, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
