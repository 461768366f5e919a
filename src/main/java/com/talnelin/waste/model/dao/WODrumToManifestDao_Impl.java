/*
 * Keeps the drum_to_manifest_wo table of five text columns (outgoingDrum, incomingDrum, manifest,
 * manifestLine, fullId) through Room on SQLite, with fullId as the match key for delete, edit and
 * getById. The constructor prepares three reusable statements: an INSERT OR REPLACE adapter used
 * by insert, a DELETE by fullId used by delete, and a shared UPDATE used by edit. Writes run on
 * Room's transaction dispatcher inside an explicit transaction that is committed only when the
 * statement succeeds. Reads map each row to a DrumToManifestWO in one of four ways: one row by
 * fullId, the whole table, the rows of one manifest, or LiveData that reruns the query after
 * writes to the table.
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
import androidx.room.SharedSQLiteStatement;

import com.talnelin.waste.model.entity.DrumToManifestWO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WODrumToManifestDao_Impl implements WODrumToManifestDao {
  private final RoomDatabase __db;

  /**
   * Backs insert; the statement is compiled once and rebound for each entity.
   */
  private final EntityInsertionAdapter<DrumToManifestWO> __insertionAdapterOfDrumToManifestWO;

  /**
   * Backs delete, which matches on fullId only and ignores the other fields.
   */
  private final EntityDeletionOrUpdateAdapter<DrumToManifestWO> __deletionAdapterOfDrumToManifestWO;

  /**
   * Backs edit; unlike the two adapters, it binds raw parameters rather than an entity.
   */
  private final SharedSQLiteStatement __preparedStmtOfEdit;

  public WODrumToManifestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrumToManifestWO = new EntityInsertionAdapter<DrumToManifestWO>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a collision on a key or unique constraint into delete-then-insert, so a
        // second insert with the same key overwrites the first.
        return "INSERT OR REPLACE INTO `drum_to_manifest_wo` (`outgoingDrum`,`incomingDrum`,`manifest`,`manifestLine`,`fullId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrumToManifestWO value) {
        if (value.getOutgoingDrum() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOutgoingDrum());
        }
        if (value.getIncomingDrum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIncomingDrum());
        }
        if (value.getManifest() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getManifest());
        }
        if (value.getManifestLine() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getManifestLine());
        }
        if (value.getFullId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFullId());
        }
      }
    };
    this.__deletionAdapterOfDrumToManifestWO = new EntityDeletionOrUpdateAdapter<DrumToManifestWO>(__db) {
      @Override
      public String createQuery() {
        // Every row whose fullId equals the entity's fullId is removed. A null fullId matches
        // nothing, because = NULL is never true in SQL.
        return "DELETE FROM `drum_to_manifest_wo` WHERE `fullId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrumToManifestWO value) {
        if (value.getFullId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFullId());
        }
      }
    };
    this.__preparedStmtOfEdit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first five placeholders carry the new values and the sixth the current fullId, so
        // edit can change the key itself. For example, new fullId "B" with old "A" rewrites row A,
        // after which getById("B") finds it and getById("A") returns null.
        final String _query = "UPDATE drum_to_manifest_wo SET incomingDrum = ?, outgoingDrum = ?, manifest = ?, manifestLine = ?, fullId = ? WHERE fullId = ? ";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final DrumToManifestWO drumToManifest,
      Continuation<? super Long> continuation) {
    // The true flag runs the callable on Room's transaction dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfDrumToManifestWO.insertAndReturnId(drumToManifest);
          // If the insert throws, this line is skipped and endTransaction rolls the write back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final DrumToManifestWO drumToManifest,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, which is discarded here, so deleting an
          // entity that is not stored completes without error.
          __deletionAdapterOfDrumToManifestWO.handle(drumToManifest);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object edit(final String incomingDrum, final String outgoingDrum, final String manifest,
      final String manifestLine, final String fullId, final String oldRecordId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the one compiled UPDATE when no other caller holds it; otherwise it
        // creates a fresh statement. The release in the finally block returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfEdit.acquire();
        int _argIndex = 1;
        if (incomingDrum == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, incomingDrum);
        }
        _argIndex = 2;
        if (outgoingDrum == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, outgoingDrum);
        }
        _argIndex = 3;
        if (manifest == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, manifest);
        }
        _argIndex = 4;
        if (manifestLine == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, manifestLine);
        }
        _argIndex = 5;
        if (fullId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, fullId);
        }
        _argIndex = 6;
        // A null oldRecordId makes the WHERE clause match nothing, so the call updates no rows and
        // reports nothing.
        if (oldRecordId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, oldRecordId);
        }
        // Binding happens before the transaction opens; only the execution itself runs inside it.
        __db.beginTransaction();
        try {
          // The affected-row count is ignored, so an oldRecordId with no matching row and one with
          // several matching rows both finish normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction and inside finally, so the shared statement is
          // returned even when the update throws.
          __preparedStmtOfEdit.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(final String fullId, Continuation<? super DrumToManifestWO> continuation) {
    final String _sql = "SELECT * FROM drum_to_manifest_wo WHERE fullId = ?";
    // The query comes from a pool sized for one argument and is released once the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fullId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fullId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // CoroutinesRoom.execute cancels this signal if the awaiting coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DrumToManifestWO>() {
      @Override
      public DrumToManifestWO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once and fail fast if the table lacks a column.
          final int _cursorIndexOfOutgoingDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingDrum");
          final int _cursorIndexOfIncomingDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingDrum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final DrumToManifestWO _result;
          // Only the first row is read. If several rows share the fullId, SQLite's scan order
          // decides which one is returned, and with no match the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpOutgoingDrum;
            if (_cursor.isNull(_cursorIndexOfOutgoingDrum)) {
              _tmpOutgoingDrum = null;
            } else {
              _tmpOutgoingDrum = _cursor.getString(_cursorIndexOfOutgoingDrum);
            }
            final String _tmpIncomingDrum;
            if (_cursor.isNull(_cursorIndexOfIncomingDrum)) {
              _tmpIncomingDrum = null;
            } else {
              _tmpIncomingDrum = _cursor.getString(_cursorIndexOfIncomingDrum);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            final String _tmpManifestLine;
            if (_cursor.isNull(_cursorIndexOfManifestLine)) {
              _tmpManifestLine = null;
            } else {
              _tmpManifestLine = _cursor.getString(_cursorIndexOfManifestLine);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _result = new DrumToManifestWO(_tmpOutgoingDrum,_tmpIncomingDrum,_tmpManifest,_tmpManifestLine,_tmpFullId);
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
  public Object getList(Continuation<? super List<DrumToManifestWO>> continuation) {
    final String _sql = "SELECT * FROM drum_to_manifest_wo";
    // No placeholders, so the pooled query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DrumToManifestWO>>() {
      @Override
      public List<DrumToManifestWO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOutgoingDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingDrum");
          final int _cursorIndexOfIncomingDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingDrum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          // Presized to the row count; an empty table gives an empty list, not null.
          final List<DrumToManifestWO> _result = new ArrayList<DrumToManifestWO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DrumToManifestWO _item;
            final String _tmpOutgoingDrum;
            if (_cursor.isNull(_cursorIndexOfOutgoingDrum)) {
              _tmpOutgoingDrum = null;
            } else {
              _tmpOutgoingDrum = _cursor.getString(_cursorIndexOfOutgoingDrum);
            }
            final String _tmpIncomingDrum;
            if (_cursor.isNull(_cursorIndexOfIncomingDrum)) {
              _tmpIncomingDrum = null;
            } else {
              _tmpIncomingDrum = _cursor.getString(_cursorIndexOfIncomingDrum);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            final String _tmpManifestLine;
            if (_cursor.isNull(_cursorIndexOfManifestLine)) {
              _tmpManifestLine = null;
            } else {
              _tmpManifestLine = _cursor.getString(_cursorIndexOfManifestLine);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new DrumToManifestWO(_tmpOutgoingDrum,_tmpIncomingDrum,_tmpManifest,_tmpManifestLine,_tmpFullId);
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
  public Object getListByManifest(final String manifest,
      Continuation<? super List<DrumToManifestWO>> continuation) {
    final String _sql = "SELECT * FROM drum_to_manifest_wo WHERE manifest = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null manifest gives an empty list, because = NULL never matches in SQL.
    if (manifest == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, manifest);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DrumToManifestWO>>() {
      @Override
      public List<DrumToManifestWO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOutgoingDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingDrum");
          final int _cursorIndexOfIncomingDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingDrum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final List<DrumToManifestWO> _result = new ArrayList<DrumToManifestWO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DrumToManifestWO _item;
            final String _tmpOutgoingDrum;
            if (_cursor.isNull(_cursorIndexOfOutgoingDrum)) {
              _tmpOutgoingDrum = null;
            } else {
              _tmpOutgoingDrum = _cursor.getString(_cursorIndexOfOutgoingDrum);
            }
            final String _tmpIncomingDrum;
            if (_cursor.isNull(_cursorIndexOfIncomingDrum)) {
              _tmpIncomingDrum = null;
            } else {
              _tmpIncomingDrum = _cursor.getString(_cursorIndexOfIncomingDrum);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            final String _tmpManifestLine;
            if (_cursor.isNull(_cursorIndexOfManifestLine)) {
              _tmpManifestLine = null;
            } else {
              _tmpManifestLine = _cursor.getString(_cursorIndexOfManifestLine);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new DrumToManifestWO(_tmpOutgoingDrum,_tmpIncomingDrum,_tmpManifest,_tmpManifestLine,_tmpFullId);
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
  public Object getListNullable(Continuation<? super List<DrumToManifestWO>> continuation) {
    // Runs the same query and mapping as getList. The list built here is never null, even for an
    // empty table.
    final String _sql = "SELECT * FROM drum_to_manifest_wo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DrumToManifestWO>>() {
      @Override
      public List<DrumToManifestWO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOutgoingDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingDrum");
          final int _cursorIndexOfIncomingDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingDrum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final List<DrumToManifestWO> _result = new ArrayList<DrumToManifestWO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DrumToManifestWO _item;
            final String _tmpOutgoingDrum;
            if (_cursor.isNull(_cursorIndexOfOutgoingDrum)) {
              _tmpOutgoingDrum = null;
            } else {
              _tmpOutgoingDrum = _cursor.getString(_cursorIndexOfOutgoingDrum);
            }
            final String _tmpIncomingDrum;
            if (_cursor.isNull(_cursorIndexOfIncomingDrum)) {
              _tmpIncomingDrum = null;
            } else {
              _tmpIncomingDrum = _cursor.getString(_cursorIndexOfIncomingDrum);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            final String _tmpManifestLine;
            if (_cursor.isNull(_cursorIndexOfManifestLine)) {
              _tmpManifestLine = null;
            } else {
              _tmpManifestLine = _cursor.getString(_cursorIndexOfManifestLine);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new DrumToManifestWO(_tmpOutgoingDrum,_tmpIncomingDrum,_tmpManifest,_tmpManifestLine,_tmpFullId);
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
  public LiveData<List<DrumToManifestWO>> getLive() {
    final String _sql = "SELECT * FROM drum_to_manifest_wo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells the invalidation tracker which writes trigger a rerun, and false
    // runs each rerun outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"drum_to_manifest_wo"}, false, new Callable<List<DrumToManifestWO>>() {
      @Override
      public List<DrumToManifestWO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOutgoingDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "outgoingDrum");
          final int _cursorIndexOfIncomingDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingDrum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final List<DrumToManifestWO> _result = new ArrayList<DrumToManifestWO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DrumToManifestWO _item;
            final String _tmpOutgoingDrum;
            if (_cursor.isNull(_cursorIndexOfOutgoingDrum)) {
              _tmpOutgoingDrum = null;
            } else {
              _tmpOutgoingDrum = _cursor.getString(_cursorIndexOfOutgoingDrum);
            }
            final String _tmpIncomingDrum;
            if (_cursor.isNull(_cursorIndexOfIncomingDrum)) {
              _tmpIncomingDrum = null;
            } else {
              _tmpIncomingDrum = _cursor.getString(_cursorIndexOfIncomingDrum);
            }
            final String _tmpManifest;
            if (_cursor.isNull(_cursorIndexOfManifest)) {
              _tmpManifest = null;
            } else {
              _tmpManifest = _cursor.getString(_cursorIndexOfManifest);
            }
            final String _tmpManifestLine;
            if (_cursor.isNull(_cursorIndexOfManifestLine)) {
              _tmpManifestLine = null;
            } else {
              _tmpManifestLine = _cursor.getString(_cursorIndexOfManifestLine);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new DrumToManifestWO(_tmpOutgoingDrum,_tmpIncomingDrum,_tmpManifest,_tmpManifestLine,_tmpFullId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query stays acquired because this callable runs
          // again on every invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to the pool only when this callable is garbage-collected,
        // after the LiveData no longer references it.
        _statement.release();
      }
    });
  }

  /**
   * All five columns are plain strings, so no type converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
