/*
 * Reads and writes Hmt rows, ten string columns each, through the Room database passed to the
 * constructor. The three read methods share one pattern. Each binds its arguments to a pooled
 * query, then suspends in CoroutinesRoom.execute with a cancellation signal. Inside, a Callable
 * looks up column positions by name, maps each cursor row to an Hmt, and closes the cursor and
 * releases the query in a finally block. getListFiltered and getList sort by code, while
 * getListBySscCode applies no ordering. insert writes through one adapter created in the
 * constructor, inside its own transaction.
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

import com.talnelin.waste.model.entity.Hmt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the hmt table. Hazardous material types, sorted by code. getListBySscCode keeps
 * the ones of one SSC code.
 */
public final class HmtDao_Impl implements HmtDao {
  /**
   * The single database this object uses for its reads, writes and transactions.
   */
  private final RoomDatabase __db;

  /**
   * Holds a prepared insert that is reused across calls. Its bind method fills placeholders 1 to
   * 10 in the exact order of the column list in createQuery.
   */
  private final EntityInsertionAdapter<Hmt> __insertionAdapterOfHmt;

  public HmtDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHmt = new EntityInsertionAdapter<Hmt>(__db) {
      @Override
      public String createQuery() {
        // On a clash with an existing row over a unique or primary key, OR REPLACE deletes that
        // row and writes this one, so inserting the same entry twice leaves one copy.
        return "INSERT OR REPLACE INTO `hmt` (`code`,`shippingDescription`,`dot`,`packingGroup`,`cerg`,`psn`,`id`,`status`,`sscId`,`sscCode`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Hmt value) {
        // Each of the ten getters is checked on its own. A null field goes in as SQL NULL through
        // bindNull, anything else through bindString.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getShippingDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShippingDescription());
        }
        // Positions 3 to 6 carry dot, packingGroup, cerg and psn, in the order named in the column
        // list above.
        if (value.getDot() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDot());
        }
        if (value.getPackingGroup() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackingGroup());
        }
        if (value.getCerg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCerg());
        }
        if (value.getPsn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPsn());
        }
        // id sits at position 7, after the six descriptive columns, not first.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        // The two SSC columns come last, at 9 and 10. getListBySscCode filters on the one bound at
        // 10.
        if (value.getSscId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSscId());
        }
        if (value.getSscCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSscCode());
        }
      }
    };
  }

  /**
   * Empty, as every column maps directly to a String and no converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getListFiltered(final String filter, final Continuation<? super List<Hmt>> $completion) {
    // A row matches when either its code or its shipping description contains the filter. Filter
    // "ab" becomes '%ab%' in both tests, so a row with code "zz" and description "xaby" is kept. A
    // row whose code is NULL can still match through its description, since NULL OR true is true
    // in SQL. A null filter makes both patterns NULL, so no row matches.
    final String _sql = "SELECT * FROM hmt WHERE code LIKE '%' || ? || '%' OR shippingDescription LIKE '%' || ? || '%' ORDER BY code";
    // Two arguments, because the query has two placeholders even though both take the same value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // The second placeholder receives the same filter, for the shippingDescription test.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // Lets cancelling the calling coroutine stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Hmt>>() {
      @Override
      public List<Hmt> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are resolved by column name once, before the loop, so the mapping does not
          // depend on the column order SELECT * yields. A missing column throws here instead of
          // reading the wrong field.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfShippingDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingDescription");
          final int _cursorIndexOfDot = CursorUtil.getColumnIndexOrThrow(_cursor, "dot");
          final int _cursorIndexOfPackingGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "packingGroup");
          final int _cursorIndexOfCerg = CursorUtil.getColumnIndexOrThrow(_cursor, "cerg");
          final int _cursorIndexOfPsn = CursorUtil.getColumnIndexOrThrow(_cursor, "psn");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSscId = CursorUtil.getColumnIndexOrThrow(_cursor, "sscId");
          final int _cursorIndexOfSscCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sscCode");
          // Sized to the row count, so the list never resizes during the loop.
          final List<Hmt> _result = new ArrayList<Hmt>(_cursor.getCount());
          // moveToNext starts before the first row and returns false past the last one, so an
          // empty result leaves the list empty.
          while (_cursor.moveToNext()) {
            final Hmt _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpShippingDescription;
            if (_cursor.isNull(_cursorIndexOfShippingDescription)) {
              _tmpShippingDescription = null;
            } else {
              _tmpShippingDescription = _cursor.getString(_cursorIndexOfShippingDescription);
            }
            final String _tmpDot;
            if (_cursor.isNull(_cursorIndexOfDot)) {
              _tmpDot = null;
            } else {
              _tmpDot = _cursor.getString(_cursorIndexOfDot);
            }
            final String _tmpPackingGroup;
            if (_cursor.isNull(_cursorIndexOfPackingGroup)) {
              _tmpPackingGroup = null;
            } else {
              _tmpPackingGroup = _cursor.getString(_cursorIndexOfPackingGroup);
            }
            final String _tmpCerg;
            if (_cursor.isNull(_cursorIndexOfCerg)) {
              _tmpCerg = null;
            } else {
              _tmpCerg = _cursor.getString(_cursorIndexOfCerg);
            }
            final String _tmpPsn;
            if (_cursor.isNull(_cursorIndexOfPsn)) {
              _tmpPsn = null;
            } else {
              _tmpPsn = _cursor.getString(_cursorIndexOfPsn);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpSscId;
            if (_cursor.isNull(_cursorIndexOfSscId)) {
              _tmpSscId = null;
            } else {
              _tmpSscId = _cursor.getString(_cursorIndexOfSscId);
            }
            final String _tmpSscCode;
            if (_cursor.isNull(_cursorIndexOfSscCode)) {
              _tmpSscCode = null;
            } else {
              _tmpSscCode = _cursor.getString(_cursorIndexOfSscCode);
            }
            // Arguments follow the Hmt constructor order, which differs from the cursor-lookup
            // names only in being positional. All ten are Strings, so a swapped pair would compile
            // and misplace data.
            _item = new Hmt(_tmpCode,_tmpShippingDescription,_tmpDot,_tmpPackingGroup,_tmpCerg,_tmpPsn,_tmpId,_tmpStatus,_tmpSscId,_tmpSscCode);
            _result.add(_item);
          }
          // The list is returned before the finally block closes the cursor, which is safe because
          // every field was already copied out.
          return _result;
        } finally {
          // Runs whether mapping succeeds or throws. The released query returns to Room's pool and
          // must not be bound or run again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getListBySscCode(final String sscCode, final Continuation<? super List<Hmt>> $completion) {
    // An exact match on sscCode with no ORDER BY, so the row order is whatever SQLite returns. A
    // null sscCode compares as NULL, which matches no row.
    final String _sql = "SELECT * FROM hmt WHERE sscCode = ?";
    // Acquired with one argument for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sscCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The code is bound as given, with no wildcards added, unlike the filtered search.
      _statement.bindString(_argIndex, sscCode);
    }
    // Cancelling the caller aborts this lookup.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Hmt>>() {
      @Override
      public List<Hmt> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same ten column positions as in the filtered query, looked up again for this
          // cursor.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfShippingDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingDescription");
          final int _cursorIndexOfDot = CursorUtil.getColumnIndexOrThrow(_cursor, "dot");
          final int _cursorIndexOfPackingGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "packingGroup");
          final int _cursorIndexOfCerg = CursorUtil.getColumnIndexOrThrow(_cursor, "cerg");
          final int _cursorIndexOfPsn = CursorUtil.getColumnIndexOrThrow(_cursor, "psn");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSscId = CursorUtil.getColumnIndexOrThrow(_cursor, "sscId");
          final int _cursorIndexOfSscCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sscCode");
          // One entry per matching row; no matches yield an empty list, not null.
          final List<Hmt> _result = new ArrayList<Hmt>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Hmt _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpShippingDescription;
            if (_cursor.isNull(_cursorIndexOfShippingDescription)) {
              _tmpShippingDescription = null;
            } else {
              _tmpShippingDescription = _cursor.getString(_cursorIndexOfShippingDescription);
            }
            final String _tmpDot;
            if (_cursor.isNull(_cursorIndexOfDot)) {
              _tmpDot = null;
            } else {
              _tmpDot = _cursor.getString(_cursorIndexOfDot);
            }
            final String _tmpPackingGroup;
            if (_cursor.isNull(_cursorIndexOfPackingGroup)) {
              _tmpPackingGroup = null;
            } else {
              _tmpPackingGroup = _cursor.getString(_cursorIndexOfPackingGroup);
            }
            final String _tmpCerg;
            if (_cursor.isNull(_cursorIndexOfCerg)) {
              _tmpCerg = null;
            } else {
              _tmpCerg = _cursor.getString(_cursorIndexOfCerg);
            }
            final String _tmpPsn;
            if (_cursor.isNull(_cursorIndexOfPsn)) {
              _tmpPsn = null;
            } else {
              _tmpPsn = _cursor.getString(_cursorIndexOfPsn);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpSscId;
            if (_cursor.isNull(_cursorIndexOfSscId)) {
              _tmpSscId = null;
            } else {
              _tmpSscId = _cursor.getString(_cursorIndexOfSscId);
            }
            final String _tmpSscCode;
            if (_cursor.isNull(_cursorIndexOfSscCode)) {
              _tmpSscCode = null;
            } else {
              _tmpSscCode = _cursor.getString(_cursorIndexOfSscCode);
            }
            // Built with the same positional order as in the other two reads.
            _item = new Hmt(_tmpCode,_tmpShippingDescription,_tmpDot,_tmpPackingGroup,_tmpCerg,_tmpPsn,_tmpId,_tmpStatus,_tmpSscId,_tmpSscCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query happen here even if reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getList(final Continuation<? super List<Hmt>> $completion) {
    // Every row, ordered by code, with nothing to bind.
    final String _sql = "SELECT * FROM hmt ORDER BY code";
    // Zero arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine stops this full read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Hmt>>() {
      @Override
      public List<Hmt> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by name before iterating, exactly as in the other two reads.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfShippingDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingDescription");
          final int _cursorIndexOfDot = CursorUtil.getColumnIndexOrThrow(_cursor, "dot");
          final int _cursorIndexOfPackingGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "packingGroup");
          final int _cursorIndexOfCerg = CursorUtil.getColumnIndexOrThrow(_cursor, "cerg");
          final int _cursorIndexOfPsn = CursorUtil.getColumnIndexOrThrow(_cursor, "psn");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSscId = CursorUtil.getColumnIndexOrThrow(_cursor, "sscId");
          final int _cursorIndexOfSscCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sscCode");
          // Capacity comes from the cursor's row count, which covers the whole table here.
          final List<Hmt> _result = new ArrayList<Hmt>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Hmt _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpShippingDescription;
            if (_cursor.isNull(_cursorIndexOfShippingDescription)) {
              _tmpShippingDescription = null;
            } else {
              _tmpShippingDescription = _cursor.getString(_cursorIndexOfShippingDescription);
            }
            final String _tmpDot;
            if (_cursor.isNull(_cursorIndexOfDot)) {
              _tmpDot = null;
            } else {
              _tmpDot = _cursor.getString(_cursorIndexOfDot);
            }
            final String _tmpPackingGroup;
            if (_cursor.isNull(_cursorIndexOfPackingGroup)) {
              _tmpPackingGroup = null;
            } else {
              _tmpPackingGroup = _cursor.getString(_cursorIndexOfPackingGroup);
            }
            final String _tmpCerg;
            if (_cursor.isNull(_cursorIndexOfCerg)) {
              _tmpCerg = null;
            } else {
              _tmpCerg = _cursor.getString(_cursorIndexOfCerg);
            }
            final String _tmpPsn;
            if (_cursor.isNull(_cursorIndexOfPsn)) {
              _tmpPsn = null;
            } else {
              _tmpPsn = _cursor.getString(_cursorIndexOfPsn);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpSscId;
            if (_cursor.isNull(_cursorIndexOfSscId)) {
              _tmpSscId = null;
            } else {
              _tmpSscId = _cursor.getString(_cursorIndexOfSscId);
            }
            final String _tmpSscCode;
            if (_cursor.isNull(_cursorIndexOfSscCode)) {
              _tmpSscCode = null;
            } else {
              _tmpSscCode = _cursor.getString(_cursorIndexOfSscCode);
            }
            // The ten values go into Hmt in the same order as in the other reads.
            _item = new Hmt(_tmpCode,_tmpShippingDescription,_tmpDot,_tmpPackingGroup,_tmpCerg,_tmpPsn,_tmpId,_tmpStatus,_tmpSscId,_tmpSscCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to the pool whether the read succeeds or
          // fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final Hmt hmt, final Continuation<? super Long> $completion) {
    // true sends this write through Room's transaction path.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid SQLite assigns to the written row.
          final long _result = __insertionAdapterOfHmt.insertAndReturnId(hmt);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // If setTransactionSuccessful did not run, for instance because the insert threw, ending
          // the transaction undoes the write.
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
