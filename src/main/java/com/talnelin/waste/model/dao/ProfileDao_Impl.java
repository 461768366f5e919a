/*
 * Reads and writes waste-profile rows of the profile table through Room. The six list queries
 * differ only in their WHERE clause: all rows, a LIKE match on code or description, an equal or
 * unequal incomingOutgoing value, and the two combinations. Each binds its arguments on the
 * calling thread, then hands a Callable to CoroutinesRoom.execute, which reads the cursor into a
 * new list of Profile objects and completes the Kotlin Continuation; the statement is released in
 * finally. insert stores one profile in a transaction, and getIdByCode returns the id of the first
 * row with a given code, or null.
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

import com.talnelin.waste.model.entity.Profile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the profile table. Waste profiles. The filter is a LIKE pattern on the code or
 * the description; the WO lists keep (or leave out) the profiles of one work-order direction.
 * getIdByCode gives the id of a code.
 */
public final class ProfileDao_Impl implements ProfileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  public ProfileDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // The six placeholders follow this column order, and bind below fills them as 1 to 6 in
        // the same order; a clash with an existing key replaces the old row.
        return "INSERT OR REPLACE INTO `profile` (`code`,`id`,`description`,`internal`,`expires`,`incomingOutgoing`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Profile value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        // Each field is bound on its own, so any of the six can be stored as SQL NULL when its
        // getter returns null.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getInternal() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInternal());
        }
        if (value.getExpires() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExpires());
        }
        if (value.getIncomingOutgoing() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIncomingOutgoing());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are listed because every column is bound and read as a string.
    return Collections.emptyList();
  }

  @Override
  public Object getList(final Continuation<? super List<Profile>> $completion) {
    final String _sql = "SELECT * FROM profile";
    // Zero arguments: the query is fixed, and the pooled statement is released in the finally
    // block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction, and the cancellation signal lets a
    // cancelled coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, and each lookup throws
          // if its column is missing.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "internal");
          final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          // Sized from the row count; an empty table returns an empty list, not null.
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Profile _item;
            final String _tmpCode;
            // A NULL column becomes a null field rather than an empty string, for each of the six
            // columns.
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpInternal;
            if (_cursor.isNull(_cursorIndexOfInternal)) {
              _tmpInternal = null;
            } else {
              _tmpInternal = _cursor.getString(_cursorIndexOfInternal);
            }
            final String _tmpExpires;
            if (_cursor.isNull(_cursorIndexOfExpires)) {
              _tmpExpires = null;
            } else {
              _tmpExpires = _cursor.getString(_cursorIndexOfExpires);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            // Arguments go in column order: code, id, description, internal, expires,
            // incomingOutgoing.
            _item = new Profile(_tmpCode,_tmpId,_tmpDescription,_tmpInternal,_tmpExpires,_tmpIncomingOutgoing);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released here even when a column lookup or the
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getListFiltered(final String filter, final Continuation<? super List<Profile>> $completion) {
    // The filter is bound unchanged to both placeholders, so the caller supplies any wildcards.
    // With filter "%OIL%", a row whose code or description contains OIL matches, and by default
    // SQLite LIKE ignores ASCII letter case. Without a % or _, the pattern matches only the whole
    // value.
    final String _sql = "SELECT * FROM profile WHERE code LIKE ? OR description LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null filter binds SQL NULL, and LIKE NULL is never true, so the result is then an empty
    // list.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // Placeholder 2 gets the same value as placeholder 1, so code and description are tested
    // against one pattern.
    _argIndex = 2;
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Arguments are already bound at this point, so the Callable only executes the query and maps
    // rows, on whatever executor CoroutinesRoom picks.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // This mapping copies getList column for column; a change to one of these six row loops
          // has to be made in each of them.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "internal");
          final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          // A pattern that matches nothing yields an empty list, not null.
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Profile _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpInternal;
            if (_cursor.isNull(_cursorIndexOfInternal)) {
              _tmpInternal = null;
            } else {
              _tmpInternal = _cursor.getString(_cursorIndexOfInternal);
            }
            final String _tmpExpires;
            if (_cursor.isNull(_cursorIndexOfExpires)) {
              _tmpExpires = null;
            } else {
              _tmpExpires = _cursor.getString(_cursorIndexOfExpires);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            _item = new Profile(_tmpCode,_tmpId,_tmpDescription,_tmpInternal,_tmpExpires,_tmpIncomingOutgoing);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Releasing returns the pooled statement with its bound filter, and it must not be used
          // after this point.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getListInOutWO(final String incomingOutgoing, final Continuation<? super List<Profile>> $completion) {
    // Rows whose incomingOutgoing is NULL never match, and a null argument binds NULL, so nothing
    // matches then.
    final String _sql = "SELECT * FROM profile WHERE incomingOutgoing = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The statement was acquired with a count of 1, matching this single placeholder.
    int _argIndex = 1;
    if (incomingOutgoing == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, incomingOutgoing);
    }
    // A cancellation signal is made per call, so cancelling one caller's coroutine stops only that
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "internal");
          final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          // The size hint is the number of rows with the given value; zero gives an empty list.
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Profile _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpInternal;
            if (_cursor.isNull(_cursorIndexOfInternal)) {
              _tmpInternal = null;
            } else {
              _tmpInternal = _cursor.getString(_cursorIndexOfInternal);
            }
            final String _tmpExpires;
            if (_cursor.isNull(_cursorIndexOfExpires)) {
              _tmpExpires = null;
            } else {
              _tmpExpires = _cursor.getString(_cursorIndexOfExpires);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            // Rows come back in whatever order SQLite scans them, since the query has no ORDER BY.
            _item = new Profile(_tmpCode,_tmpId,_tmpDescription,_tmpInternal,_tmpExpires,_tmpIncomingOutgoing);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally block also runs when a cancelled query throws mid-read, so neither the
          // cursor nor the statement is left open.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getListNotInOutWO(final String incomingOutgoing, final Continuation<? super List<Profile>> $completion) {
    // <> also skips rows whose incomingOutgoing is NULL, since comparing with NULL yields NULL.
    // For example, with rows holding "A", "B" and NULL and the argument "A", only the "B" row is
    // returned. A null argument returns no rows.
    final String _sql = "SELECT * FROM profile WHERE incomingOutgoing <> ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (incomingOutgoing == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, incomingOutgoing);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Lookup by name keeps the mapping correct whatever order SELECT * returns the columns
          // in.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "internal");
          final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          // A fresh list is made on every call, so a caller may keep or change it without
          // affecting later results.
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Profile _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpInternal;
            if (_cursor.isNull(_cursorIndexOfInternal)) {
              _tmpInternal = null;
            } else {
              _tmpInternal = _cursor.getString(_cursorIndexOfInternal);
            }
            final String _tmpExpires;
            if (_cursor.isNull(_cursorIndexOfExpires)) {
              _tmpExpires = null;
            } else {
              _tmpExpires = _cursor.getString(_cursorIndexOfExpires);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            // NULL columns become null fields, so a Profile from this list may have a null code or
            // id.
            _item = new Profile(_tmpCode,_tmpId,_tmpDescription,_tmpInternal,_tmpExpires,_tmpIncomingOutgoing);
            _result.add(_item);
          }
          // If every row has the argument's value or a NULL value, the list is empty.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getListFilteredInOutWO(final String filter, final String incomingOutgoing, final Continuation<? super List<Profile>> $completion) {
    // The parentheses matter: without them AND would bind tighter than OR, and rows whose code
    // matched would be returned whatever their incomingOutgoing.
    final String _sql = "SELECT * FROM profile WHERE (code LIKE ? OR description LIKE ?) AND incomingOutgoing = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Placeholders 1 and 2 both take the LIKE pattern and placeholder 3 the direction value; a
    // null in either makes the WHERE clause fail for every row.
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
    if (incomingOutgoing == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, incomingOutgoing);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "internal");
          final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          // Example: with pattern "%drum%" and value "A", a row with code "X1", description "Drum
          // liner" and value "A" is kept, while the same row with value "B" is not.
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Profile _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpInternal;
            if (_cursor.isNull(_cursorIndexOfInternal)) {
              _tmpInternal = null;
            } else {
              _tmpInternal = _cursor.getString(_cursorIndexOfInternal);
            }
            final String _tmpExpires;
            if (_cursor.isNull(_cursorIndexOfExpires)) {
              _tmpExpires = null;
            } else {
              _tmpExpires = _cursor.getString(_cursorIndexOfExpires);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            _item = new Profile(_tmpCode,_tmpId,_tmpDescription,_tmpInternal,_tmpExpires,_tmpIncomingOutgoing);
            _result.add(_item);
          }
          // A list that is empty because no code or description matched looks the same as one that
          // is empty because the direction matched nothing.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getListFilteredNotInOutWO(final String filter, final String incomingOutgoing, final Continuation<? super List<Profile>> $completion) {
    // Like the query above but with <>, so rows whose incomingOutgoing is NULL are left out as
    // well as those equal to the argument.
    final String _sql = "SELECT * FROM profile WHERE (code LIKE ? OR description LIKE ?) AND incomingOutgoing <> ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    // Placeholder 3 takes the direction to exclude, while placeholders 1 and 2 share the pattern.
    _argIndex = 3;
    if (incomingOutgoing == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, incomingOutgoing);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        // The statement is released after this single run, so every call acquires and binds its
        // own.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "internal");
          final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          // Rows with a NULL incomingOutgoing never reach this loop, so each profile mapped here
          // has a non-null incomingOutgoing field.
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Profile _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpInternal;
            if (_cursor.isNull(_cursorIndexOfInternal)) {
              _tmpInternal = null;
            } else {
              _tmpInternal = _cursor.getString(_cursorIndexOfInternal);
            }
            final String _tmpExpires;
            if (_cursor.isNull(_cursorIndexOfExpires)) {
              _tmpExpires = null;
            } else {
              _tmpExpires = _cursor.getString(_cursorIndexOfExpires);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            _item = new Profile(_tmpCode,_tmpId,_tmpDescription,_tmpInternal,_tmpExpires,_tmpIncomingOutgoing);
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
  public Object insert(final Profile profile, final Continuation<? super Long> $completion) {
    // The true flag runs the write inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // beginTransaction and endTransaction are paired in try/finally so the database is never
        // left inside an open transaction after a failure.
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the SQLite row id of the stored row; with OR REPLACE this is
          // the id of the new row that took the old one's place.
          final long _result = __insertionAdapterOfProfile.insertAndReturnId(profile);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction commits when the transaction was marked successful and otherwise rolls
          // back, so a failed insert leaves the table unchanged.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getIdByCode(final String code, final Continuation<? super String> $completion) {
    // Only the id column is selected, so the value is read from cursor position 0.
    final String _sql = "SELECT id FROM profile WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and = NULL is never true, so the result is null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        // The cursor holds only the rows with this code, and moveToFirst returns false when it is
        // empty.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Only the first row is read; if several rows share the code, which one comes first is
          // not fixed, as the query has no ORDER BY.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            // No matching row and a row whose id is NULL both give null, so callers cannot tell
            // the two apart.
            _result = null;
          }
          return _result;
        } finally {
          // The statement is released after this one lookup; each call acquires its own.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
