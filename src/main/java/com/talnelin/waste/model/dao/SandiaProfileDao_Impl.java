/*
 * Stores and searches profile records in the sandia_profile table through Room. Insert writes the
 * four text columns code, description, internal and profileId in a transaction with
 * insert-or-replace. getList returns every row, and getListFiltered returns rows whose description
 * or code matches a LIKE pattern. Both reads are suspending, map columns by name into the
 * four-argument constructor, and release their own pooled statement when done.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.talnelin.waste.model.entity.SandiaProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SandiaProfileDao_Impl implements SandiaProfileDao {
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every insert call.
   */
  private final EntityInsertionAdapter<SandiaProfile> __insertionAdapterOfSandiaProfile;

  public SandiaProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSandiaProfile = new EntityInsertionAdapter<SandiaProfile>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces a row that conflicts on a key or unique constraint instead of
        // failing. The column order fixes bind indexes 1 to 4.
        return "INSERT OR REPLACE INTO `sandia_profile` (`code`,`description`,`internal`,`profileId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SandiaProfile value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getInternal() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInternal());
        }
        if (value.getProfileId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfileId());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final SandiaProfile profile, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfSandiaProfile.insertAndReturnId(profile);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getList(final Continuation<? super List<SandiaProfile>> $completion) {
    final String _sql = "SELECT * FROM sandia_profile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SandiaProfile>>() {
      @Override
      public List<SandiaProfile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "internal");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          // Capacity is sized from the row count, so adding rows does not trigger regrowth of the
          // list.
          final List<SandiaProfile> _result = new ArrayList<SandiaProfile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SandiaProfile _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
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
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            // Argument order is code, description, internal, profileId, the same order as the
            // insert columns.
            _item = new SandiaProfile(_tmpCode,_tmpDescription,_tmpInternal,_tmpProfileId);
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
  public Object getListFiltered(final String search, final Continuation<? super List<SandiaProfile>> $completion) {
    final String _sql = "SELECT * FROM sandia_profile WHERE description LIKE ? OR code LIKE ?";
    // Two arguments, one for each LIKE placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // The same value is bound a second time, because each placeholder is bound separately.
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // The signal lets coroutine cancellation stop the query; the statement already holds both
    // arguments.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SandiaProfile>>() {
      @Override
      public List<SandiaProfile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "internal");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final List<SandiaProfile> _result = new ArrayList<SandiaProfile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SandiaProfile _item;
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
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
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            _item = new SandiaProfile(_tmpCode,_tmpDescription,_tmpInternal,_tmpProfileId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement is released on every exit, so each call uses
          // its own statement.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
