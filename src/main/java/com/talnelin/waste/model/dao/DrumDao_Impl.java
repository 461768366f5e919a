/*
 * Reads and writes the drum table through Room for coroutine callers. The constructor builds one
 * INSERT OR REPLACE adapter, which insert uses. Each read method binds its arguments to a pooled
 * query, runs it through CoroutinesRoom.execute and turns cursor rows into Drum objects. getById
 * returns a single Drum or null, while each list method returns rows sorted by drumId, narrowed by
 * a substring match on drumId, by incomingOutgoing, or by both. All thirteen columns move as
 * strings in both directions, so bind indices, cursor lookups and the Drum constructor order must
 * all follow one column order.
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

import com.talnelin.waste.model.entity.Drum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the drum table. Drums, sorted by drumId. The WO lists keep (or leave out) the
 * drums whose incomingOutgoing equals the given work-order direction; the filter is matched
 * anywhere in the drumId.
 */
public final class DrumDao_Impl implements DrumDao {
  /**
   * The database shared by every read and by the insert transaction; it is set once in the
   * constructor.
   */
  private final RoomDatabase __db;

  /**
   * Created once per DAO and reused across inserts, so its INSERT text is compiled against this
   * database only.
   */
  private final EntityInsertionAdapter<Drum> __insertionAdapterOfDrum;

  public DrumDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrum = new EntityInsertionAdapter<Drum>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders, one per column in the listed order; bind fills indices 1 to 13 in
        // this same order. OR REPLACE turns a clash on a primary key or unique constraint into
        // delete-then-insert, so saving a drum that clashes with a stored row overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `drum` (`drumId`,`profile`,`stream`,`quantity`,`unit`,`accum`,`manifest`,`incomingOutgoing`,`tank`,`size`,`type`,`destination`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Drum value) {
        // Each field is null-checked so that a missing value is stored as SQL NULL and never
        // reaches bindString.
        if (value.getDrumId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDrumId());
        }
        if (value.getProfile() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProfile());
        }
        if (value.getStream() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStream());
        }
        // quantity is bound as a string like every other field, so it is stored and read back as
        // the text the caller gave.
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
        if (value.getAccum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAccum());
        }
        if (value.getManifest() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getManifest());
        }
        // This is the value the four WO list queries later test with IN and NOT IN. A NULL stored
        // here keeps the drum out of all four lists, because comparing NULL with IN or NOT IN is
        // never true.
        if (value.getIncomingOutgoing() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIncomingOutgoing());
        }
        if (value.getTank() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTank());
        }
        if (value.getSize() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSize());
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getDestination() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDestination());
        }
        // notes is the last placeholder, index 13. Adding a column means changing createQuery,
        // this bind sequence, each cursor lookup and each Drum constructor call together.
        if (value.getNotes() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNotes());
        }
      }
    };
  }

  /**
   * Empty because no Drum field needs a type converter: all thirteen are strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the one drum with the given drumId, or null when no row matches.
   */
  @Override
  public Object getById(final String drumId, final Continuation<? super Drum> $completion) {
    // drumId = ? never matches when the argument is null, because NULL = NULL is not true in SQL,
    // so a null id yields a null result.
    final String _sql = "SELECT * FROM drum WHERE drumId = ?";
    // A pooled statement with one bind slot; the finally inside the Callable releases it once the
    // cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding happens here on the calling thread before execute, so the Callable only runs the
    // already-bound statement.
    if (drumId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, drumId);
    }
    // Room cancels the running query through this signal if the coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a single-row read needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Drum>() {
      @Override
      public Drum call() throws Exception {
        // Runs the bound query against __db; the cursor it returns is closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved by name before any row is read; a missing column throws
          // here, so the call fails before a Drum is built.
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final Drum _result;
          // Only the first row is read and any further rows are ignored; with no row the else
          // branch makes the result null.
          if (_cursor.moveToFirst()) {
            final String _tmpDrumId;
            // SQL NULL maps to a null field here and in each check that follows.
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpProfile;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmpProfile = null;
            } else {
              _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
            }
            final String _tmpStream;
            if (_cursor.isNull(_cursorIndexOfStream)) {
              _tmpStream = null;
            } else {
              _tmpStream = _cursor.getString(_cursorIndexOfStream);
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
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            // incomingOutgoing is read back as it was stored, NULL included, so callers may see a
            // null direction on a returned Drum.
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            final String _tmpTank;
            if (_cursor.isNull(_cursorIndexOfTank)) {
              _tmpTank = null;
            } else {
              _tmpTank = _cursor.getString(_cursorIndexOfTank);
            }
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDestination;
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmpDestination = null;
            } else {
              _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            // Arguments follow the Drum constructor's parameter order. All are strings, so a
            // swapped pair would compile and quietly mix up fields.
            _result = new Drum(_tmpDrumId,_tmpProfile,_tmpStream,_tmpQuantity,_tmpUnit,_tmpAccum,_tmpManifest,_tmpIncomingOutgoing,_tmpTank,_tmpSize,_tmpType,_tmpDestination,_tmpNotes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement in finally returns both even if a
          // lookup or read throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every drum whose drumId contains filter as a substring, sorted by drumId.
   */
  @Override
  public Object getListFiltered(final String filter, final Continuation<? super List<Drum>> $completion) {
    // The pattern is built in SQL as '%' || filter || '%'. For filter "12" it becomes '%12%',
    // which matches "A120" and "12B" but not "1-2". An empty filter gives '%%', which matches any
    // non-null drumId. A null filter makes the whole pattern NULL, so no row matches. SQLite's
    // LIKE ignores ASCII letter case by default, and a % or _ inside filter acts as a wildcard,
    // not a literal.
    final String _sql = "SELECT * FROM drum WHERE drumId LIKE '%' || ? || '%' ORDER BY drumId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null filter is bound as SQL NULL rather than passed to bindString.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // Ties the query to the caller's coroutine so that cancelling the caller stops the scan.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read only, so no transaction is requested.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Drum>>() {
      @Override
      public List<Drum> call() throws Exception {
        // The cursor holds only the rows that passed the LIKE test, already in drumId order.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The same thirteen lookups as getById, one per column; the indices stay valid for every
          // row of this cursor.
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // Presized to the cursor's row count so the list does not regrow while it is filled.
          final List<Drum> _result = new ArrayList<Drum>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty result skips the loop and returns
          // an empty list.
          while (_cursor.moveToNext()) {
            final Drum _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpProfile;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmpProfile = null;
            } else {
              _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
            }
            final String _tmpStream;
            if (_cursor.isNull(_cursorIndexOfStream)) {
              _tmpStream = null;
            } else {
              _tmpStream = _cursor.getString(_cursorIndexOfStream);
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
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            final String _tmpTank;
            if (_cursor.isNull(_cursorIndexOfTank)) {
              _tmpTank = null;
            } else {
              _tmpTank = _cursor.getString(_cursorIndexOfTank);
            }
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDestination;
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmpDestination = null;
            } else {
              _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            // Each row becomes a new Drum appended in cursor order, which keeps the ORDER BY
            // drumId sort.
            _item = new Drum(_tmpDrumId,_tmpProfile,_tmpStream,_tmpQuantity,_tmpUnit,_tmpAccum,_tmpManifest,_tmpIncomingOutgoing,_tmpTank,_tmpSize,_tmpType,_tmpDestination,_tmpNotes);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup runs whether the loop finished or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every drum in the table, sorted by drumId.
   */
  @Override
  public Object getList(final Continuation<? super List<Drum>> $completion) {
    // ORDER BY compares the stored values; for text the comparison runs character by character, so
    // "D10" sorts before "D9".
    final String _sql = "SELECT * FROM drum ORDER BY drumId";
    // No placeholders, so the pooled statement is acquired with zero arguments and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs through CoroutinesRoom with the cancellation signal, so a cancelled caller stops the
    // query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Drum>>() {
      @Override
      public List<Drum> call() throws Exception {
        // Reads the whole table; on a large table every row is mapped into memory at once.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // With an empty table the list stays empty and is returned as is, never null.
          final List<Drum> _result = new ArrayList<Drum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Drum _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpProfile;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmpProfile = null;
            } else {
              _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
            }
            final String _tmpStream;
            if (_cursor.isNull(_cursorIndexOfStream)) {
              _tmpStream = null;
            } else {
              _tmpStream = _cursor.getString(_cursorIndexOfStream);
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
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            final String _tmpTank;
            if (_cursor.isNull(_cursorIndexOfTank)) {
              _tmpTank = null;
            } else {
              _tmpTank = _cursor.getString(_cursorIndexOfTank);
            }
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDestination;
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmpDestination = null;
            } else {
              _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            // Built positionally like the other readers; keep this call in step with bind's column
            // order.
            _item = new Drum(_tmpDrumId,_tmpProfile,_tmpStream,_tmpQuantity,_tmpUnit,_tmpAccum,_tmpManifest,_tmpIncomingOutgoing,_tmpTank,_tmpSize,_tmpType,_tmpDestination,_tmpNotes);
            _result.add(_item);
          }
          return _result;
        } finally {
          // release returns the statement to Room's pool, so _statement must not be touched after
          // this point.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns drums whose drumId contains filter and whose incomingOutgoing differs from the given
   * value, sorted by drumId.
   */
  @Override
  public Object getListFilteredNotInOutWO(final String filter, final String incomingOutgoing, final Continuation<? super List<Drum>> $completion) {
    // NOT IN with one value acts like <>. Rows whose incomingOutgoing is NULL are left out, since
    // NULL NOT IN (x) is not true, and a null argument matches nothing, since x NOT IN (NULL) is
    // never true. For incomingOutgoing "A" and filter "7", a row ("D17", "B") is kept, while
    // ("D17", "A") and ("D20", "B") are dropped.
    final String _sql = "SELECT * FROM drum WHERE incomingOutgoing NOT IN (?) AND drumId LIKE '%' || ? || '%' ORDER BY drumId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder order in the SQL is incomingOutgoing first, then filter, so the second method
    // parameter is bound at index 1. Swapping the two would run the LIKE against the direction
    // value.
    int _argIndex = 1;
    if (incomingOutgoing == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, incomingOutgoing);
    }
    // filter fills the LIKE placeholder at index 2, so the same substring rules as getListFiltered
    // apply.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // Lets a cancelled caller abort this query before it finishes.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read only; runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Drum>>() {
      @Override
      public List<Drum> call() throws Exception {
        // Both WHERE conditions are applied inside SQLite, so only rows that pass both reach the
        // mapping loop.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // Same mapping loop as the other list readers; only the WHERE clause differs.
          final List<Drum> _result = new ArrayList<Drum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Drum _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpProfile;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmpProfile = null;
            } else {
              _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
            }
            final String _tmpStream;
            if (_cursor.isNull(_cursorIndexOfStream)) {
              _tmpStream = null;
            } else {
              _tmpStream = _cursor.getString(_cursorIndexOfStream);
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
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            final String _tmpTank;
            if (_cursor.isNull(_cursorIndexOfTank)) {
              _tmpTank = null;
            } else {
              _tmpTank = _cursor.getString(_cursorIndexOfTank);
            }
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDestination;
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmpDestination = null;
            } else {
              _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            // Each surviving row is turned into a Drum with the same positional constructor call
            // as the other readers.
            _item = new Drum(_tmpDrumId,_tmpProfile,_tmpStream,_tmpQuantity,_tmpUnit,_tmpAccum,_tmpManifest,_tmpIncomingOutgoing,_tmpTank,_tmpSize,_tmpType,_tmpDestination,_tmpNotes);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Frees the cursor and the pooled statement on both success and failure.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every drum whose incomingOutgoing differs from the given value, sorted by drumId, with
   * no drumId filter.
   */
  @Override
  public Object getListNotInOutWO(final String incomingOutgoing, final Continuation<? super List<Drum>> $completion) {
    // For incomingOutgoing "A", rows holding "B" are kept and rows holding "A" or NULL are
    // dropped. Passing null returns an empty list, because no value tests as not in a list that
    // holds only NULL.
    final String _sql = "SELECT * FROM drum WHERE incomingOutgoing NOT IN (?) ORDER BY drumId";
    // One bind slot for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null direction is bound as SQL NULL, which leads to the empty result described above.
    if (incomingOutgoing == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, incomingOutgoing);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read only; no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Drum>>() {
      @Override
      public List<Drum> call() throws Exception {
        // The cursor already excludes the matching direction, so the loop below maps rows without
        // further checks.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // An empty result leaves this list empty rather than null.
          final List<Drum> _result = new ArrayList<Drum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Drum _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpProfile;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmpProfile = null;
            } else {
              _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
            }
            final String _tmpStream;
            if (_cursor.isNull(_cursorIndexOfStream)) {
              _tmpStream = null;
            } else {
              _tmpStream = _cursor.getString(_cursorIndexOfStream);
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
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            final String _tmpTank;
            if (_cursor.isNull(_cursorIndexOfTank)) {
              _tmpTank = null;
            } else {
              _tmpTank = _cursor.getString(_cursorIndexOfTank);
            }
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDestination;
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmpDestination = null;
            } else {
              _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            // Rows are appended in cursor order, which preserves the drumId sort.
            _item = new Drum(_tmpDrumId,_tmpProfile,_tmpStream,_tmpQuantity,_tmpUnit,_tmpAccum,_tmpManifest,_tmpIncomingOutgoing,_tmpTank,_tmpSize,_tmpType,_tmpDestination,_tmpNotes);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes and the statement returns to the pool whether mapping succeeded or
          // threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every drum whose incomingOutgoing equals the given value, sorted by drumId. Together
   * with getListNotInOutWO it covers the table, except that rows with a NULL incomingOutgoing
   * appear in neither list.
   */
  @Override
  public Object getListInOutWO(final String incomingOutgoing, final Continuation<? super List<Drum>> $completion) {
    // IN with one value acts like =. Under SQLite's default BINARY collation the match is exact
    // and case-sensitive, so "a" does not equal "A". A null argument matches no row.
    final String _sql = "SELECT * FROM drum WHERE incomingOutgoing IN (?) ORDER BY drumId";
    // One bind slot, filled just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null direction is bound as SQL NULL, so the query returns an empty list.
    if (incomingOutgoing == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, incomingOutgoing);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read only; the cancellation signal lets Room stop it when the caller is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Drum>>() {
      @Override
      public List<Drum> call() throws Exception {
        // The cursor holds only rows whose direction matched, in drumId order.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // Presized to the matched row count; stays empty when nothing matches.
          final List<Drum> _result = new ArrayList<Drum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Drum _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpProfile;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmpProfile = null;
            } else {
              _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
            }
            final String _tmpStream;
            if (_cursor.isNull(_cursorIndexOfStream)) {
              _tmpStream = null;
            } else {
              _tmpStream = _cursor.getString(_cursorIndexOfStream);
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
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            final String _tmpTank;
            if (_cursor.isNull(_cursorIndexOfTank)) {
              _tmpTank = null;
            } else {
              _tmpTank = _cursor.getString(_cursorIndexOfTank);
            }
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDestination;
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmpDestination = null;
            } else {
              _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            // Same positional mapping as the other readers; all four WO queries share this shape.
            _item = new Drum(_tmpDrumId,_tmpProfile,_tmpStream,_tmpQuantity,_tmpUnit,_tmpAccum,_tmpManifest,_tmpIncomingOutgoing,_tmpTank,_tmpSize,_tmpType,_tmpDestination,_tmpNotes);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup runs on both success and failure.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns drums whose incomingOutgoing equals the given value and whose drumId contains filter,
   * sorted by drumId.
   */
  @Override
  public Object getListFilteredInOutWO(final String filter, final String incomingOutgoing, final Continuation<? super List<Drum>> $completion) {
    // Both conditions must hold. For incomingOutgoing "A" and filter "7", ("D17", "A") is kept,
    // ("D17", "B") fails the IN test and ("D20", "A") fails the LIKE test. A null for either
    // argument makes its condition NULL, so the list comes back empty.
    final String _sql = "SELECT * FROM drum WHERE incomingOutgoing IN (?) AND drumId LIKE '%' || ? || '%' ORDER BY drumId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // As in the NOT IN variant, the SQL names incomingOutgoing first, so it takes index 1 even
    // though filter is the first parameter.
    int _argIndex = 1;
    if (incomingOutgoing == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, incomingOutgoing);
    }
    // filter goes to index 2, the LIKE placeholder.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // Lets a cancelled caller abort the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read only; no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Drum>>() {
      @Override
      public List<Drum> call() throws Exception {
        // Rows that fail either condition never reach the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // Presized to the cursor's row count; empty when no drum passes both tests.
          final List<Drum> _result = new ArrayList<Drum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Drum _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpProfile;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmpProfile = null;
            } else {
              _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
            }
            final String _tmpStream;
            if (_cursor.isNull(_cursorIndexOfStream)) {
              _tmpStream = null;
            } else {
              _tmpStream = _cursor.getString(_cursorIndexOfStream);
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
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            final String _tmpTank;
            if (_cursor.isNull(_cursorIndexOfTank)) {
              _tmpTank = null;
            } else {
              _tmpTank = _cursor.getString(_cursorIndexOfTank);
            }
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDestination;
            if (_cursor.isNull(_cursorIndexOfDestination)) {
              _tmpDestination = null;
            } else {
              _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            // Rows become Drum objects in cursor order, keeping the drumId sort.
            _item = new Drum(_tmpDrumId,_tmpProfile,_tmpStream,_tmpQuantity,_tmpUnit,_tmpAccum,_tmpManifest,_tmpIncomingOutgoing,_tmpTank,_tmpSize,_tmpType,_tmpDestination,_tmpNotes);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Frees the cursor and returns the pooled statement whether or not mapping threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Saves one drum, replacing any clashing row, and resumes the caller with the row's rowid.
   */
  @Override
  public Object insert(final Drum drum, final Continuation<? super Long> $completion) {
    // true sends the work to Room's transaction executor, which matches the transaction opened
    // below.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The single insert runs inside an explicit transaction, so a failure rolls it back with
        // nothing half-written.
        __db.beginTransaction();
        try {
          // Binds the drum through the adapter's bind and runs the compiled INSERT OR REPLACE,
          // returning the rowid SQLite gave the row.
          final long _result = __insertionAdapterOfDrum.insertAndReturnId(drum);
          // Without this call endTransaction would roll back; if the insert throws, this line is
          // skipped and nothing is committed.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Always ends the transaction, committing or rolling back, so the database is never left
          // inside an open transaction.
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
