/*
 * Maps rows of the drum_to_manifest table, with text columns drumId, manifest and fullId, to and
 * from DrumToManifest objects through Room. insert and delete run through adapters built in the
 * constructor inside explicit transactions. getById and getLive read a cursor by column name and
 * turn NULL into null. getList alone is a plain blocking call that queries on the caller's thread
 * instead of through coroutines.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.talnelin.waste.model.entity.DrumToManifest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DrumToManifestDao_Impl implements DrumToManifestDao {
  private final RoomDatabase __db;

  // Prepares INSERT OR REPLACE over three columns; placeholders 1 to 3 follow drumId, manifest,
  // fullId, the same order bind uses.
  private final EntityInsertionAdapter<DrumToManifest> __insertionAdapterOfDrumToManifest;

  private final EntityDeletionOrUpdateAdapter<DrumToManifest> __deletionAdapterOfDrumToManifest;

  public DrumToManifestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrumToManifest = new EntityInsertionAdapter<DrumToManifest>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes with an existing one on a uniqueness constraint replaces the old row
        // instead of being rejected.
        return "INSERT OR REPLACE INTO `drum_to_manifest` (`drumId`,`manifest`,`fullId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrumToManifest value) {
        // Null fields go in as SQL NULL, since bindString does not accept null.
        if (value.getDrumId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDrumId());
        }
        if (value.getManifest() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getManifest());
        }
        if (value.getFullId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFullId());
        }
      }
    };
    this.__deletionAdapterOfDrumToManifest = new EntityDeletionOrUpdateAdapter<DrumToManifest>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on fullId only; an object with a null fullId removes nothing, since
        // fullId = NULL is never true.
        return "DELETE FROM `drum_to_manifest` WHERE `fullId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrumToManifest value) {
        if (value.getFullId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFullId());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final DrumToManifest drumToManifest, Continuation<? super Long> continuation) {
    // The insert is rolled back if it throws before setTransactionSuccessful; the result is the
    // new rowid, or -1 if nothing was inserted.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfDrumToManifest.insertAndReturnId(drumToManifest);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final DrumToManifest drumToManifest, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of deleted rows from handle is dropped, so callers cannot tell whether any
          // row matched.
          __deletionAdapterOfDrumToManifest.handle(drumToManifest);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(String drumId, Continuation<? super DrumToManifest> continuation) {
    // Only the first matching row is mapped, and with several rows for one drumId the choice is
    // unspecified without ORDER BY; no match or a null drumId yields null.
    final String _sql = "SELECT * FROM drum_to_manifest WHERE drumId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (drumId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, drumId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DrumToManifest>() {
      @Override
      public DrumToManifest call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final DrumToManifest _result;
          if(_cursor.moveToFirst()) {
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            // All three arguments are Strings, so only this call keeps the order drumId, manifest,
            // fullId right.
            _result = new DrumToManifest(_tmpDrumId,_tmpManifest,_tmpFullId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<DrumToManifest>> getLive() {
    final String _sql = "SELECT * FROM drum_to_manifest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns after writes to drum_to_manifest while observed; the statement is reused across
    // reruns, so the finally below closes only the cursor.
    return __db.getInvalidationTracker().createLiveData(new String[]{"drum_to_manifest"}, false, new Callable<List<DrumToManifest>>() {
      @Override
      public List<DrumToManifest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final List<DrumToManifest> _result = new ArrayList<DrumToManifest>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DrumToManifest _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new DrumToManifest(_tmpDrumId,_tmpManifest,_tmpFullId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement goes back to the pool only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<DrumToManifest> getList() {
    // Unlike the other reads, this one runs on the calling thread and returns the list directly,
    // so it blocks until the query finishes.
    final String _sql = "SELECT * FROM drum_to_manifest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if the call is made inside a suspending transaction, which keeps this
    // blocking read out of that context.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
      final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
      final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
      // An empty table gives an empty list; getCount only presizes it.
      final List<DrumToManifest> _result = new ArrayList<DrumToManifest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DrumToManifest _item;
        final String _tmpDrumId;
        if (_cursor.isNull(_cursorIndexOfDrumId)) {
          _tmpDrumId = null;
        } else {
          _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
        }
        final String _tmpManifest;
        if (_cursor.isNull(_cursorIndexOfManifest)) {
          _tmpManifest = null;
        } else {
          _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
        }
        final String _tmpFullId;
        if (_cursor.isNull(_cursorIndexOfFullId)) {
          _tmpFullId = null;
        } else {
          _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
        }
        _item = new DrumToManifest(_tmpDrumId,_tmpManifest,_tmpFullId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both are freed in finally, so an exception while mapping still closes the cursor and
      // returns the statement to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
