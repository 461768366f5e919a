/*
 * Reads and writes Operator rows in the operator table, which has six nullable text columns
 * matched by name. insert writes one row inside a transaction, replacing any row that clashes on a
 * key. getList returns the whole table, and getListFiltered returns the rows whose accNumber
 * matches a LIKE pattern. Both reads are suspend calls that map each cursor row through the same
 * column-by-column copy. Each read acquires its own pooled statement and releases it, together
 * with the cursor, once mapping ends.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.talnelin.waste.model.entity.Operator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class OperatorDao_Impl implements OperatorDao {
  /**
   * Both the insert adapter and the two reads run against this database.
   */
  private final RoomDatabase __db;

  /**
   * Built once so the compiled INSERT is reused for every operator written.
   */
  private final EntityInsertionAdapter<Operator> __insertionAdapterOfOperator;

  public OperatorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOperator = new EntityInsertionAdapter<Operator>(__db) {
      @Override
      public String createQuery() {
        // A clash on a primary or unique key replaces the stored row, so repeating an insert with
        // the same key updates that operator instead of failing.
        return "INSERT OR REPLACE INTO `operator` (`accNumber`,`accDescription`,`responsible`,`respFirst`,`respNumber1`,`costcenter`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Operator value) {
        // A null property is bound as SQL NULL. Indexes 1 to 6 follow the INSERT's column order.
        if (value.getAccNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccNumber());
        }
        if (value.getAccDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccDescription());
        }
        if (value.getResponsible() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResponsible());
        }
        if (value.getRespFirst() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRespFirst());
        }
        if (value.getRespNumber1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRespNumber1());
        }
        if (value.getCostcenter() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCostcenter());
        }
      }
    };
  }

  @Override
  public Object insert(final Operator operator, Continuation<? super Long> continuation) {
    // true runs the write as a transaction on Room's executor. The caller resumes with the rowid
    // once it commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Success is marked only after the insert returns, so an exception leaves endTransaction
        // to roll it back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfOperator.insertAndReturnId(operator);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getList(Continuation<? super List<Operator>> continuation) {
    // Returns every operator in no guaranteed order. An empty table gives an empty list.
    final String _sql = "SELECT * FROM operator";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This signal is passed to execute together with false, which marks the read as running
    // outside a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Operator>>() {
      @Override
      public List<Operator> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by name once before the loop. A missing column throws here
          // instead of yielding wrong values.
          final int _cursorIndexOfAccNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accNumber");
          final int _cursorIndexOfAccDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "accDescription");
          final int _cursorIndexOfResponsible = CursorUtil.getColumnIndexOrThrow(_cursor, "responsible");
          final int _cursorIndexOfRespFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "respFirst");
          final int _cursorIndexOfRespNumber1 = CursorUtil.getColumnIndexOrThrow(_cursor, "respNumber1");
          final int _cursorIndexOfCostcenter = CursorUtil.getColumnIndexOrThrow(_cursor, "costcenter");
          // The list is pre-sized from the cursor's row count, so no resizing happens while rows
          // are appended.
          final List<Operator> _result = new ArrayList<Operator>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Operator _item;
            final String _tmpAccNumber;
            // isNull is checked first so a stored NULL stays null in the entity. The same holds
            // for all six columns.
            if (_cursor.isNull(_cursorIndexOfAccNumber)) {
              _tmpAccNumber = null;
            } else {
              _tmpAccNumber = _cursor.getString(_cursorIndexOfAccNumber);
            }
            final String _tmpAccDescription;
            if (_cursor.isNull(_cursorIndexOfAccDescription)) {
              _tmpAccDescription = null;
            } else {
              _tmpAccDescription = _cursor.getString(_cursorIndexOfAccDescription);
            }
            final String _tmpResponsible;
            if (_cursor.isNull(_cursorIndexOfResponsible)) {
              _tmpResponsible = null;
            } else {
              _tmpResponsible = _cursor.getString(_cursorIndexOfResponsible);
            }
            final String _tmpRespFirst;
            if (_cursor.isNull(_cursorIndexOfRespFirst)) {
              _tmpRespFirst = null;
            } else {
              _tmpRespFirst = _cursor.getString(_cursorIndexOfRespFirst);
            }
            final String _tmpRespNumber1;
            if (_cursor.isNull(_cursorIndexOfRespNumber1)) {
              _tmpRespNumber1 = null;
            } else {
              _tmpRespNumber1 = _cursor.getString(_cursorIndexOfRespNumber1);
            }
            final String _tmpCostcenter;
            if (_cursor.isNull(_cursorIndexOfCostcenter)) {
              _tmpCostcenter = null;
            } else {
              _tmpCostcenter = _cursor.getString(_cursorIndexOfCostcenter);
            }
            // The arguments follow the INSERT's column order, and getListFiltered repeats the same
            // mapping.
            _item = new Operator(_tmpAccNumber,_tmpAccDescription,_tmpResponsible,_tmpRespFirst,_tmpRespNumber1,_tmpCostcenter);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released in finally, so both are freed even if
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getListFiltered(final String accNumber, Continuation<? super List<Operator>> continuation) {
    // The argument is used as a LIKE pattern exactly as given, with no wildcards added. So "12%"
    // matches an accNumber of "1234", "1_" matches "12" but not "123", and "12" matches only "12".
    // SQLite's LIKE ignores case for ASCII letters by default, so "ab%" also matches "AB9".
    final String _sql = "SELECT * FROM operator WHERE accNumber LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds NULL, and `LIKE NULL` is never true, so the call returns an empty list.
    if (accNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accNumber);
    }
    // This signal goes to execute along with false, the same as for getList.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Operator>>() {
      @Override
      public List<Operator> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accNumber");
          final int _cursorIndexOfAccDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "accDescription");
          final int _cursorIndexOfResponsible = CursorUtil.getColumnIndexOrThrow(_cursor, "responsible");
          final int _cursorIndexOfRespFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "respFirst");
          final int _cursorIndexOfRespNumber1 = CursorUtil.getColumnIndexOrThrow(_cursor, "respNumber1");
          final int _cursorIndexOfCostcenter = CursorUtil.getColumnIndexOrThrow(_cursor, "costcenter");
          // The list is pre-sized from the row count. When nothing matches, the result is an empty
          // list.
          final List<Operator> _result = new ArrayList<Operator>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Operator _item;
            final String _tmpAccNumber;
            if (_cursor.isNull(_cursorIndexOfAccNumber)) {
              _tmpAccNumber = null;
            } else {
              _tmpAccNumber = _cursor.getString(_cursorIndexOfAccNumber);
            }
            final String _tmpAccDescription;
            if (_cursor.isNull(_cursorIndexOfAccDescription)) {
              _tmpAccDescription = null;
            } else {
              _tmpAccDescription = _cursor.getString(_cursorIndexOfAccDescription);
            }
            final String _tmpResponsible;
            if (_cursor.isNull(_cursorIndexOfResponsible)) {
              _tmpResponsible = null;
            } else {
              _tmpResponsible = _cursor.getString(_cursorIndexOfResponsible);
            }
            final String _tmpRespFirst;
            if (_cursor.isNull(_cursorIndexOfRespFirst)) {
              _tmpRespFirst = null;
            } else {
              _tmpRespFirst = _cursor.getString(_cursorIndexOfRespFirst);
            }
            final String _tmpRespNumber1;
            if (_cursor.isNull(_cursorIndexOfRespNumber1)) {
              _tmpRespNumber1 = null;
            } else {
              _tmpRespNumber1 = _cursor.getString(_cursorIndexOfRespNumber1);
            }
            final String _tmpCostcenter;
            if (_cursor.isNull(_cursorIndexOfCostcenter)) {
              _tmpCostcenter = null;
            } else {
              _tmpCostcenter = _cursor.getString(_cursorIndexOfCostcenter);
            }
            _item = new Operator(_tmpAccNumber,_tmpAccDescription,_tmpResponsible,_tmpRespFirst,_tmpRespNumber1,_tmpCostcenter);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released in finally, whether or not mapping
          // succeeds.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // All six columns are plain strings, so no converters are needed.
    return Collections.emptyList();
  }
}
