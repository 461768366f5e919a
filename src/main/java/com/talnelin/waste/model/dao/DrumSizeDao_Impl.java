/*
 * Reads and writes DrumSize rows in the drum_size table of a Room database. Both query methods
 * follow one path: they bind arguments to a pooled RoomSQLiteQuery and run a Callable through
 * CoroutinesRoom.execute, so the caller suspends instead of blocking. The Callable maps each
 * cursor row to a DrumSize by column name, then closes the cursor and releases the query. insert
 * uses the same executor but wraps the insertion adapter in an explicit transaction. The query and
 * insert methods all depend on the database and adapter stored by the constructor.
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

import com.talnelin.waste.model.entity.DrumSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the drum_size table. Drum sizes, sorted by size; the filter is matched anywhere
 * in the size or the code.
 */
public final class DrumSizeDao_Impl implements DrumSizeDao {
  /**
   * Database that every query, every transaction and the insertion adapter run against; set once
   * in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Built once per DAO instance and reused by each insert call; it prepares the insert statement
   * and binds a DrumSize to it.
   */
  private final EntityInsertionAdapter<DrumSize> __insertionAdapterOfDrumSize;

  /**
   * Builds the insertion adapter on the same database, so inserts share its connections and
   * transactions with the queries.
   */
  public DrumSizeDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrumSize = new EntityInsertionAdapter<DrumSize>(__db) {
      // INSERT OR REPLACE means a row that clashes with an existing one on a uniqueness constraint
      // of drum_size replaces that row instead of failing the insert.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `drum_size` (`size`,`code`,`type`,`unit`,`dotSpec`,`idHwdicont`) VALUES (?,?,?,?,?,?)";
      }

      // Binds the six fields in the same order as the column list in createQuery, using 1-based
      // positions; a null field is bound as SQL NULL because bindString is not given nulls.
      @Override
      public void bind(SupportSQLiteStatement stmt, DrumSize value) {
        if (value.getSize() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSize());
        }
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnit());
        }
        if (value.getDotSpec() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDotSpec());
        }
        if (value.getIdHwdicont() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIdHwdicont());
        }
      }
    };
  }

  /**
   * Empty because every column maps straight to a String, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The filter is wrapped as '%' || filter || '%' in SQL, so it matches as a substring; for
   * example "55" matches a size of "A55B". LIKE treats % and _ inside the filter as wildcards and,
   * by SQLite default, ignores ASCII case. A null filter makes the concatenation NULL, so no row
   * matches and the list is empty.
   */
  @Override
  public Object getListFiltered(final String filter, final Continuation<? super List<DrumSize>> $completion) {
    final String _sql = "SELECT * FROM drum_size WHERE size LIKE '%' || ? || '%' OR code LIKE '%' || ? || '%' ORDER BY size";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Each ? is its own parameter, so the same filter is bound once per placeholder, first for
    // size and then for code; an unbound placeholder would stay NULL and that column would never
    // match.
    int _argIndex = 1;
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
    // Handed to execute so that cancelling the calling coroutine can also cancel the running
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false keeps this read outside a transaction; execute returns either the list or the
    // coroutine suspension marker, which is why the method returns Object.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DrumSize>>() {
      @Override
      public List<DrumSize> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop; a missing column throws
          // here instead of letting the loop read the wrong one.
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfDotSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "dotSpec");
          final int _cursorIndexOfIdHwdicont = CursorUtil.getColumnIndexOrThrow(_cursor, "idHwdicont");
          // Presized to the cursor's row count; an empty table yields an empty list, never null.
          final List<DrumSize> _result = new ArrayList<DrumSize>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DrumSize _item;
            final String _tmpSize;
            // SQL NULL is tested explicitly so that it becomes a null field on the DrumSize.
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final String _tmpDotSpec;
            if (_cursor.isNull(_cursorIndexOfDotSpec)) {
              _tmpDotSpec = null;
            } else {
              _tmpDotSpec = _cursor.getString(_cursorIndexOfDotSpec);
            }
            final String _tmpIdHwdicont;
            if (_cursor.isNull(_cursorIndexOfIdHwdicont)) {
              _tmpIdHwdicont = null;
            } else {
              _tmpIdHwdicont = _cursor.getString(_cursorIndexOfIdHwdicont);
            }
            _item = new DrumSize(_tmpSize,_tmpCode,_tmpType,_tmpUnit,_tmpDotSpec,_tmpIdHwdicont);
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

  /**
   * Same row mapping as getListFiltered, but with no arguments, so acquire gets a count of zero
   * and every row comes back in size order.
   */
  @Override
  public Object getList(final Continuation<? super List<DrumSize>> $completion) {
    final String _sql = "SELECT * FROM drum_size ORDER BY size";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DrumSize>>() {
      @Override
      public List<DrumSize> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfDotSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "dotSpec");
          final int _cursorIndexOfIdHwdicont = CursorUtil.getColumnIndexOrThrow(_cursor, "idHwdicont");
          final List<DrumSize> _result = new ArrayList<DrumSize>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DrumSize _item;
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final String _tmpDotSpec;
            if (_cursor.isNull(_cursorIndexOfDotSpec)) {
              _tmpDotSpec = null;
            } else {
              _tmpDotSpec = _cursor.getString(_cursorIndexOfDotSpec);
            }
            final String _tmpIdHwdicont;
            if (_cursor.isNull(_cursorIndexOfIdHwdicont)) {
              _tmpIdHwdicont = null;
            } else {
              _tmpIdHwdicont = _cursor.getString(_cursorIndexOfIdHwdicont);
            }
            _item = new DrumSize(_tmpSize,_tmpCode,_tmpType,_tmpUnit,_tmpDotSpec,_tmpIdHwdicont);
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

  /**
   * Returns the row id that SQLite reports for the newly written row, boxed as a Long.
   */
  @Override
  public Object insert(final DrumSize drumSize, final Continuation<? super Long> $completion) {
    // true routes the work through Room's transaction path, because the Callable opens its own
    // transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the insert back.
        __db.beginTransaction();
        try {
          final long _result = __insertionAdapterOfDrumSize.insertAndReturnId(drumSize);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
