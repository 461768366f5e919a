/*
 * Reads and writes Employee rows in the employee table of a Room database, and looks up one
 * employeeId by exact name. Each read binds its arguments to a pooled RoomSQLiteQuery and hands a
 * Callable to CoroutinesRoom.execute, which suspends the caller while the query runs. The list
 * queries map every row to an Employee by column name; the id lookup reads only the first column
 * of the first row. Every Callable closes its cursor and releases its statement in finally. insert
 * runs the insertion adapter inside an explicit transaction on the same database.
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

import com.talnelin.waste.model.entity.Employee;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the employee table. Employees, sorted by first then last name.
 * getIdByFirstAndLastName gives the employeeId of the employee with exactly those names, or null.
 */
public final class EmployeeDao_Impl implements EmployeeDao {
  /**
   * Shared by every query, the insert transaction and the insertion adapter; fixed in the
   * constructor.
   */
  private final RoomDatabase __db;

  /**
   * Prepares and binds the employee insert statement; created once and reused by each insert.
   */
  private final EntityInsertionAdapter<Employee> __insertionAdapterOfEmployee;

  /**
   * The adapter is tied to the same database, so inserts and reads go through one connection
   * setup.
   */
  public EmployeeDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmployee = new EntityInsertionAdapter<Employee>(__db) {
      // OR REPLACE makes an insert that clashes with an existing row on a uniqueness constraint
      // overwrite that row rather than raise an error.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `employee` (`number`,`lastName`,`firstName`,`recordId`,`employeeId`) VALUES (?,?,?,?,?)";
      }

      // Positions 1 to 5 follow the column order in createQuery: number, lastName, firstName,
      // recordId, employeeId. A null getter result is bound as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, Employee value) {
        if (value.getNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNumber());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getRecordId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRecordId());
        }
        if (value.getEmployeeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmployeeId());
        }
      }
    };
  }

  /**
   * No type converters are needed because every column is read and written as a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The filter becomes '%' || filter || '%' for each of lastName, firstName and number, so a row
   * is kept if any of the three contains it; for example "04" matches a number of "1042". Results
   * are ordered by firstName, then lastName for equal first names. A null filter turns every
   * pattern into NULL, so the result is empty.
   */
  @Override
  public Object getListFiltered(final String filter, final Continuation<? super List<Employee>> $completion) {
    final String _sql = "SELECT * FROM employee WHERE lastName LIKE '%' || ? || '%' OR firstName LIKE '%' || ? || '%' OR number LIKE '%' || ? || '%' ORDER BY firstName, lastName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The three placeholders are separate parameters and each needs the filter bound, in the order
    // lastName, firstName, number.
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
    _argIndex = 3;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // Lets cancellation of the calling coroutine abort the query in progress.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs outside a transaction; the Object returned is either the list or the coroutine
    // suspension marker.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Employee>>() {
      @Override
      public List<Employee> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up once before the loop; a missing column throws instead of reading a wrong
          // position on every row.
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          // Starts at the row count; no matching rows give an empty list, never null.
          final List<Employee> _result = new ArrayList<Employee>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Employee _item;
            final String _tmpNumber;
            // A NULL column becomes a null field on the Employee, checked before getString.
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpRecordId;
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmpRecordId = null;
            } else {
              _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
            }
            final String _tmpEmployeeId;
            if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
              _tmpEmployeeId = null;
            } else {
              _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
            }
            _item = new Employee(_tmpNumber,_tmpLastName,_tmpFirstName,_tmpRecordId,_tmpEmployeeId);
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
   * No arguments are bound, so acquire gets zero; returns all employees with the same column
   * mapping and ordering as getListFiltered.
   */
  @Override
  public Object getList(final Continuation<? super List<Employee>> $completion) {
    final String _sql = "SELECT * FROM employee ORDER BY firstName, lastName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Employee>>() {
      @Override
      public List<Employee> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          final List<Employee> _result = new ArrayList<Employee>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Employee _item;
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpRecordId;
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmpRecordId = null;
            } else {
              _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
            }
            final String _tmpEmployeeId;
            if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
              _tmpEmployeeId = null;
            } else {
              _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
            }
            _item = new Employee(_tmpNumber,_tmpLastName,_tmpFirstName,_tmpRecordId,_tmpEmployeeId);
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
   * Returns the SQLite row id of the written row as a Long; true sends the work down Room's
   * transaction path.
   */
  @Override
  public Object insert(final Employee employee, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is never reached and endTransaction rolls
        // the change back.
        __db.beginTransaction();
        try {
          final long _result = __insertionAdapterOfEmployee.insertAndReturnId(employee);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Names must match exactly with =, unlike the LIKE search. A null name is bound as NULL, and
   * NULL = NULL is never true in SQL, so the result is null. With several matching rows, only the
   * first row the cursor returns is used; the query has no ORDER BY, so which one is not fixed.
   */
  @Override
  public Object getIdByFirstAndLastName(final String firstName, final String lastName, final Continuation<? super String> $completion) {
    final String _sql = "SELECT employeeId FROM employee WHERE firstName = ? AND lastName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (firstName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firstName);
    }
    _argIndex = 2;
    if (lastName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // No row means no match, so the result is null; a matching row whose employeeId is NULL
          // also gives null.
          if (_cursor.moveToFirst()) {
            // Index 0 is safe because the query selects only employeeId.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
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
