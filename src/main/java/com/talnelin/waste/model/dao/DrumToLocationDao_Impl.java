/*
 * Maps rows of the drum_to_location table, four nullable text columns drumId, accum, location and
 * fullId, to and from DrumToLocation objects through Room. The constructor builds an insert
 * adapter and a delete adapter that every write shares, and insert and delete each run inside a
 * transaction. getById and getList run a pooled query once and release it, while getLive keeps its
 * query for repeated runs whenever the table changes. Column order in the SQL binds and in the
 * DrumToLocation constructor is drumId, accum, location, fullId.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnelin.waste.model.entity.DrumToLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DrumToLocationDao_Impl implements DrumToLocationDao {
  // Database that all statements, transactions and the invalidation tracker come from.
  private final RoomDatabase __db;

  // Reused by every insert call; it binds the four fields in the column order of its INSERT.
  private final EntityInsertionAdapter<DrumToLocation> __insertionAdapterOfDrumToLocation;

  // Reused by every delete call; it binds fullId only.
  private final EntityDeletionOrUpdateAdapter<DrumToLocation> __deletionAdapterOfDrumToLocation;

  public DrumToLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrumToLocation = new EntityInsertionAdapter<DrumToLocation>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes with an existing one on a unique or primary key is replaced rather
        // than rejected, so insert also serves to overwrite.
        return "INSERT OR REPLACE INTO `drum_to_location` (`drumId`,`accum`,`location`,`fullId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DrumToLocation entity) {
        // Null fields are bound as SQL NULL; placeholders 1 to 4 follow the column list drumId,
        // accum, location, fullId.
        if (entity.getDrumId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDrumId());
        }
        if (entity.getAccum() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccum());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLocation());
        }
        if (entity.getFullId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFullId());
        }
      }
    };
    this.__deletionAdapterOfDrumToLocation = new EntityDeletionOrUpdateAdapter<DrumToLocation>(__db) {
      @Override
      public String createQuery() {
        // Deletes by fullId alone; a row equal in every other column but with a different fullId
        // stays.
        return "DELETE FROM `drum_to_location` WHERE `fullId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, DrumToLocation entity) {
        if (entity.getFullId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFullId());
        }
      }
    };
  }

  // Empty because all four columns are stored and read as text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspends until the row is written and yields the rowid SQLite reports. A thrown error rolls
  // the write back, because setTransactionSuccessful is then skipped.
  @Override
  public Object insert(final DrumToLocation drumToLocation,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDrumToLocation.insertAndReturnId(drumToLocation);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final DrumToLocation drumToLocation,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Completes normally even when no row has the given fullId; a null fullId matches
          // nothing because NULL = NULL is not true in SQL.
          __deletionAdapterOfDrumToLocation.handle(drumToLocation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the first row whose drumId matches, or null if none does. With no ORDER BY, which of
  // several matching rows comes first is up to SQLite.
  @Override
  public Object getById(final String drumId,
      final Continuation<? super DrumToLocation> $completion) {
    final String _sql = "SELECT * FROM drum_to_location WHERE drumId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null drumId binds NULL, which no row's drumId equals, so the result is then null.
    if (drumId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, drumId);
    }
    // Passed to CoroutinesRoom, which cancels it when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DrumToLocation>() {
      @Override
      public DrumToLocation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name, so they do not depend on the table's column
          // order; a missing column throws.
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final DrumToLocation _result;
          if (_cursor.moveToFirst()) {
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            // Argument order must match the DrumToLocation constructor: drumId, accum, location,
            // fullId.
            _result = new DrumToLocation(_tmpDrumId, _tmpAccum, _tmpLocation, _tmpFullId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled statement are freed whether mapping succeeds or throws; this
          // statement is used only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads every row, in no set order; an empty table gives an empty list rather than null.
  @Override
  public Object getList(final Continuation<? super List<DrumToLocation>> $completion) {
    final String _sql = "SELECT * FROM drum_to_location";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DrumToLocation>>() {
      @Override
      public List<DrumToLocation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          // Sized by the row count, so filling it never grows the backing array.
          final List<DrumToLocation> _result = new ArrayList<DrumToLocation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DrumToLocation _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new DrumToLocation(_tmpDrumId, _tmpAccum, _tmpLocation, _tmpFullId);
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

  // Nothing is queried here; the returned LiveData runs the callable while observed and again each
  // time the tracker sees drum_to_location change.
  @Override
  public LiveData<List<DrumToLocation>> getLive() {
    final String _sql = "SELECT * FROM drum_to_location";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"drum_to_location"}, false, new Callable<List<DrumToLocation>>() {
      @Override
      public List<DrumToLocation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final List<DrumToLocation> _result = new ArrayList<DrumToLocation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DrumToLocation _item;
            final String _tmpDrumId;
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new DrumToLocation(_tmpDrumId, _tmpAccum, _tmpLocation, _tmpFullId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement stays acquired because each refresh reruns it; only this run's cursor is
          // closed.
          _cursor.close();
        }
      }

      // Releases the statement back to the pool once the callable itself is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
