/*
 * Maps the transporter table, eleven text columns from transporterId to zip, to Transporter
 * objects and back on the RoomDatabase given to the constructor. Both reads run a pooled query
 * through CoroutinesRoom with a cancellation signal and rebuild each row with the eleven-argument
 * constructor, keeping SQL NULL as null field by field. The filtered read differs only in its
 * WHERE clause and the bound pattern. Writes go through one insertion adapter created in the
 * constructor and run inside a transaction, and the suspending methods return Object because a
 * Kotlin Continuation receives the real result.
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

import com.talnelin.waste.model.entity.Transporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the transporter table. Transporters; the filter is a LIKE pattern on the name.
 */
public final class TransporterDao_Impl implements TransporterDao {
  /**
   * The database that every query and transaction runs on; the insertion adapter below is tied to
   * it as well.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Transporter> __insertionAdapterOfTransporter;

  public TransporterDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // One adapter serves every insert: createQuery supplies the SQL, and bind copies a
    // Transporter's fields into its eleven parameters.
    this.__insertionAdapterOfTransporter = new EntityInsertionAdapter<Transporter>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter numbers used in bind: transporterId is 1, name
        // 2, and so on to zip at 11. Reordering one side without the other stores values in the
        // wrong columns. OR REPLACE turns a clash on a unique or primary key into a replacement of
        // the old row instead of an error.
        return "INSERT OR REPLACE INTO `transporter` (`transporterId`,`name`,`epaNo`,`contact`,`phone`,`fax`,`address`,`city`,`state`,`country`,`zip`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Transporter value) {
        // Each field follows the same rule: null becomes SQL NULL, and any other value is bound as
        // text at its column's position.
        if (value.getTransporterId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTransporterId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getEpaNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEpaNo());
        }
        if (value.getContact() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContact());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        if (value.getFax() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFax());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        if (value.getCity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountry());
        }
        if (value.getZip() == null) {
          stmt.bindNull(11);
        } else {
          // Zip is the last placeholder, so this is index 11; a twelfth column would need a
          // twelfth ? in the query above.
          stmt.bindString(11, value.getZip());
        }
      }
    };
  }

  /**
   * No type converters are needed, since every column is stored and read as plain text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getList(final Continuation<? super List<Transporter>> $completion) {
    final String _sql = "SELECT * FROM transporter";
    // Zero placeholders for the unfiltered query; the pooled statement is released in the finally
    // block after the cursor closes and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets a cancelled coroutine stop the running SQLite query instead of waiting for it to
    // finish.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction; the Callable runs on a background
    // executor and its list is handed to the Continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Transporter>>() {
      @Override
      public List<Transporter> call() throws Exception {
        // Column indexes are resolved once per query, not per row; any missing column throws
        // before a single Transporter is built.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTransporterId = CursorUtil.getColumnIndexOrThrow(_cursor, "transporterId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEpaNo = CursorUtil.getColumnIndexOrThrow(_cursor, "epaNo");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          // Sized to the row count, so no matching rows gives an empty list, not null.
          final List<Transporter> _result = new ArrayList<Transporter>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Transporter _item;
            final String _tmpTransporterId;
            // Checking isNull first keeps a NULL column as a null field; getString is only called
            // on non-null values.
            if (_cursor.isNull(_cursorIndexOfTransporterId)) {
              _tmpTransporterId = null;
            } else {
              _tmpTransporterId = _cursor.getString(_cursorIndexOfTransporterId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEpaNo;
            if (_cursor.isNull(_cursorIndexOfEpaNo)) {
              _tmpEpaNo = null;
            } else {
              _tmpEpaNo = _cursor.getString(_cursorIndexOfEpaNo);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpFax;
            if (_cursor.isNull(_cursorIndexOfFax)) {
              _tmpFax = null;
            } else {
              _tmpFax = _cursor.getString(_cursorIndexOfFax);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpZip;
            if (_cursor.isNull(_cursorIndexOfZip)) {
              _tmpZip = null;
            } else {
              _tmpZip = _cursor.getString(_cursorIndexOfZip);
            }
            // Constructor arguments follow the same order as the columns, from transporterId to
            // zip.
            _item = new Transporter(_tmpTransporterId,_tmpName,_tmpEpaNo,_tmpContact,_tmpPhone,_tmpFax,_tmpAddress,_tmpCity,_tmpState,_tmpCountry,_tmpZip);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both steps run even when mapping a row throws; the statement is released only after
          // the cursor is done with it.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getListFiltered(final String filter, final Continuation<? super List<Transporter>> $completion) {
    // The pattern is matched against name only; other columns are not searched.
    final String _sql = "SELECT * FROM transporter WHERE name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null filter binds NULL, and name LIKE NULL is never true, so the list is empty. "A%"
    // matches "Apex Haul" and "atlas" because SQLite LIKE ignores ASCII case by default, and "%"
    // alone returns every row with a non-null name.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // A new signal is created per call, so cancelling one query does not affect another.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Transporter>>() {
      @Override
      public List<Transporter> call() throws Exception {
        // The statement already holds the bound pattern; it is run here on the executor thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTransporterId = CursorUtil.getColumnIndexOrThrow(_cursor, "transporterId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEpaNo = CursorUtil.getColumnIndexOrThrow(_cursor, "epaNo");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          // Same mapping as getList; a change to the columns must be made in both loops.
          final List<Transporter> _result = new ArrayList<Transporter>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Transporter _item;
            final String _tmpTransporterId;
            if (_cursor.isNull(_cursorIndexOfTransporterId)) {
              _tmpTransporterId = null;
            } else {
              _tmpTransporterId = _cursor.getString(_cursorIndexOfTransporterId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpEpaNo;
            if (_cursor.isNull(_cursorIndexOfEpaNo)) {
              _tmpEpaNo = null;
            } else {
              _tmpEpaNo = _cursor.getString(_cursorIndexOfEpaNo);
            }
            final String _tmpContact;
            if (_cursor.isNull(_cursorIndexOfContact)) {
              _tmpContact = null;
            } else {
              _tmpContact = _cursor.getString(_cursorIndexOfContact);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpFax;
            if (_cursor.isNull(_cursorIndexOfFax)) {
              _tmpFax = null;
            } else {
              _tmpFax = _cursor.getString(_cursorIndexOfFax);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpZip;
            if (_cursor.isNull(_cursorIndexOfZip)) {
              _tmpZip = null;
            } else {
              _tmpZip = _cursor.getString(_cursorIndexOfZip);
            }
            // An entry is added for each matching row, in the order SQLite returns them, which is
            // not fixed without ORDER BY.
            _item = new Transporter(_tmpTransporterId,_tmpName,_tmpEpaNo,_tmpContact,_tmpPhone,_tmpFax,_tmpAddress,_tmpCity,_tmpState,_tmpCountry,_tmpZip);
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
  public Object insert(final Transporter transporter, final Continuation<? super Long> $completion) {
    // true sends the Callable to the executor Room keeps for transactions instead of the query
    // executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Begin, mark successful, end: if the insert throws, the mark is skipped and
        // endTransaction rolls the row back.
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid of the written row, not the transporterId.
          final long _result = __insertionAdapterOfTransporter.insertAndReturnId(transporter);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
