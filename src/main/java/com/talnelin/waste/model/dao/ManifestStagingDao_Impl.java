/*
 * Keeps the manifest_staging table for the ManifestStagingDao interface: rows are inserted or
 * replaced, deleted by fullId, and read back one at a time, by session and ship tag, as a full
 * list, or as an observable LiveData. Writes and one-shot reads go through Room's coroutine
 * bridge, so callers suspend. Writes run inside transactions, so a failed statement leaves no
 * partial change. Every reader maps cursor rows into ManifestStaging by column name, treats all
 * five columns as nullable strings, and releases its pooled query in a finally block. The one
 * exception is getLive, which keeps its query for as long as the LiveData object is alive.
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

import com.talnelin.waste.model.entity.ManifestStaging;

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
public final class ManifestStagingDao_Impl implements ManifestStagingDao {
  // The single database that both adapters, every query and the LiveData invalidation tracker are
  // bound to.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by every insert.
  private final EntityInsertionAdapter<ManifestStaging> __insertionAdapterOfManifestStaging;

  // Used only for delete; it matches rows on fullId alone.
  private final EntityDeletionOrUpdateAdapter<ManifestStaging> __deletionAdapterOfManifestStaging;

  public ManifestStagingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfManifestStaging = new EntityInsertionAdapter<ManifestStaging>(__db) {
      @Override
      public String createQuery() {
        // When a new row clashes with an existing one on a primary or unique key, the old row is
        // deleted and this one is written, so re-staging the same key updates the row instead of
        // failing.
        return "INSERT OR REPLACE INTO `manifest_staging` (`drum`,`manifest`,`shipTag`,`session`,`fullId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManifestStaging value) {
        // Bind positions 1 to 5 follow the column list in the INSERT text. A null field binds SQL
        // NULL so later positions never shift.
        if (value.getDrum() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDrum());
        }
        if (value.getManifest() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getManifest());
        }
        if (value.getShipTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShipTag());
        }
        if (value.getSession() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSession());
        }
        if (value.getFullId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFullId());
        }
      }
    };
    // This adapter builds the DELETE used by delete(). Only fullId is bound, so the other fields
    // of the passed object are ignored when the row is chosen.
    this.__deletionAdapterOfManifestStaging = new EntityDeletionOrUpdateAdapter<ManifestStaging>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `manifest_staging` WHERE `fullId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManifestStaging value) {
        // A null fullId binds NULL, and "= NULL" is never true in SQL, so such a call deletes
        // nothing and still completes normally.
        if (value.getFullId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFullId());
        }
      }
    };
  }

  @Override
  public Object insert(final ManifestStaging manifestStaging,
      final Continuation<? super Long> continuation) {
    // The true flag runs the callable as a transaction on Room's transaction dispatcher. The
    // caller is resumed with the rowid of the written row.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // finally rolls the write back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfManifestStaging.insertAndReturnId(manifestStaging);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ManifestStaging manifestStaging,
      final Continuation<? super Unit> continuation) {
    // Runs as a transaction; the suspending call resumes with Unit once the delete is committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns how many rows were deleted, but that count is dropped here, so the
          // caller cannot tell whether a row with that fullId existed.
          __deletionAdapterOfManifestStaging.handle(manifestStaging);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(final String it, final Continuation<? super ManifestStaging> continuation) {
    // The lookup matches the drum column, not fullId, which is the key delete uses. A null
    // argument binds NULL and so never matches any row.
    final String _sql = "SELECT * FROM manifest_staging WHERE drum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (it == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, it);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs a plain read with no transaction. The cancellation signal lets a
    // cancelled coroutine abort the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ManifestStaging>() {
      @Override
      public ManifestStaging call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name once, so the column order of SELECT * does not matter and
          // a missing column throws immediately.
          final int _cursorIndexOfDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "drum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final ManifestStaging _result;
          // Only the first row is read. If several rows share the drum value, which one comes back
          // depends on SQLite's row order, since the query has no ORDER BY. If no row matches, the
          // result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpDrum;
            if (_cursor.isNull(_cursorIndexOfDrum)) {
              _tmpDrum = null;
            } else {
              _tmpDrum = _cursor.getString(_cursorIndexOfDrum);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            final String _tmpShipTag;
            if (_cursor.isNull(_cursorIndexOfShipTag)) {
              _tmpShipTag = null;
            } else {
              _tmpShipTag = _cursor.getString(_cursorIndexOfShipTag);
            }
            final String _tmpSession;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmpSession = null;
            } else {
              _tmpSession = _cursor.getString(_cursorIndexOfSession);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _result = new ManifestStaging(_tmpDrum,_tmpManifest,_tmpShipTag,_tmpSession,_tmpFullId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the pooled statement are released on every path, including a throw
          // while mapping.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getDrumsNotSubmittedBySessionAndShipTag(final String session, final String shipTag,
      final Continuation<? super List<ManifestStaging>> continuation) {
    // Both conditions are plain equality, and no other filter is applied. For example, session
    // "S1" and shipTag "T7" return every row holding exactly those two values. A null for either
    // argument binds NULL and matches nothing, so the result is an empty list.
    final String _sql = "SELECT * FROM manifest_staging WHERE session = ? AND shipTag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (session == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, session);
    }
    // The second placeholder is bound at index 2; the indexes must follow the order of the ? marks
    // in the SQL.
    _argIndex = 2;
    if (shipTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shipTag);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ManifestStaging>>() {
      @Override
      public List<ManifestStaging> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "drum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          // The list is presized to the row count; no matching rows gives an empty list, not null.
          final List<ManifestStaging> _result = new ArrayList<ManifestStaging>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ManifestStaging _item;
            final String _tmpDrum;
            // SQL NULL is kept as a Java null for each field instead of being read as text.
            if (_cursor.isNull(_cursorIndexOfDrum)) {
              _tmpDrum = null;
            } else {
              _tmpDrum = _cursor.getString(_cursorIndexOfDrum);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            final String _tmpShipTag;
            if (_cursor.isNull(_cursorIndexOfShipTag)) {
              _tmpShipTag = null;
            } else {
              _tmpShipTag = _cursor.getString(_cursorIndexOfShipTag);
            }
            final String _tmpSession;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmpSession = null;
            } else {
              _tmpSession = _cursor.getString(_cursorIndexOfSession);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new ManifestStaging(_tmpDrum,_tmpManifest,_tmpShipTag,_tmpSession,_tmpFullId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The pooled statement goes back once this single read is done; it must not be reused
          // afterwards.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getList(final Continuation<? super List<ManifestStaging>> continuation) {
    final String _sql = "SELECT * FROM manifest_staging";
    // Reads the whole table. The mapping matches the filtered query above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs as a non-transactional read that can be cancelled with the calling coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ManifestStaging>>() {
      @Override
      public List<ManifestStaging> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "drum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          // An empty table returns an empty list.
          final List<ManifestStaging> _result = new ArrayList<ManifestStaging>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ManifestStaging _item;
            final String _tmpDrum;
            if (_cursor.isNull(_cursorIndexOfDrum)) {
              _tmpDrum = null;
            } else {
              _tmpDrum = _cursor.getString(_cursorIndexOfDrum);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            final String _tmpShipTag;
            if (_cursor.isNull(_cursorIndexOfShipTag)) {
              _tmpShipTag = null;
            } else {
              _tmpShipTag = _cursor.getString(_cursorIndexOfShipTag);
            }
            final String _tmpSession;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmpSession = null;
            } else {
              _tmpSession = _cursor.getString(_cursorIndexOfSession);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new ManifestStaging(_tmpDrum,_tmpManifest,_tmpShipTag,_tmpSession,_tmpFullId);
            _result.add(_item);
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
  public LiveData<List<ManifestStaging>> getLive() {
    // Unlike the suspending readers, this statement is kept and reused for every re-query the
    // LiveData object makes.
    final String _sql = "SELECT * FROM manifest_staging";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker re-runs the callable whenever manifest_staging changes while the
    // LiveData object is observed, so each table write sends a fresh full list. The false flag
    // means the re-query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"manifest_staging"}, false, new Callable<List<ManifestStaging>>() {
      @Override
      public List<ManifestStaging> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "drum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          // A new list is built on every re-query, so observers get a separate list per change.
          final List<ManifestStaging> _result = new ArrayList<ManifestStaging>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ManifestStaging _item;
            final String _tmpDrum;
            if (_cursor.isNull(_cursorIndexOfDrum)) {
              _tmpDrum = null;
            } else {
              _tmpDrum = _cursor.getString(_cursorIndexOfDrum);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            final String _tmpShipTag;
            if (_cursor.isNull(_cursorIndexOfShipTag)) {
              _tmpShipTag = null;
            } else {
              _tmpShipTag = _cursor.getString(_cursorIndexOfShipTag);
            }
            final String _tmpSession;
            if (_cursor.isNull(_cursorIndexOfSession)) {
              _tmpSession = null;
            } else {
              _tmpSession = _cursor.getString(_cursorIndexOfSession);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new ManifestStaging(_tmpDrum,_tmpManifest,_tmpShipTag,_tmpSession,_tmpFullId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement is not released, because the same
          // callable runs again on the next table change.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when the callable object is finalized, which ties
        // its lifetime to the LiveData object rather than to a single query.
        _statement.release();
      }
    });
  }

  // All columns are plain strings, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
