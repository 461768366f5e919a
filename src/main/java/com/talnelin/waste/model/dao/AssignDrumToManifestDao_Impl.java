/*
 * Stores and reads drum-to-manifest assignment rows through Room in three styles: an observable
 * LiveData list, a blocking list, and suspending single-row lookup, insert and delete. Every read
 * maps cursor rows to AssignDrumToManifest by column name, all ten columns as nullable strings, in
 * the constructor's argument order. Two adapters built once in the constructor hold the write SQL.
 * The insertion adapter writes all ten columns with INSERT OR REPLACE, and the deletion adapter
 * binds only drumManifestId. Writes run inside an explicit transaction that commits only when the
 * adapter call returns without throwing.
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

import com.talnelin.waste.model.entity.AssignDrumToManifest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the assign_drum_to_manifest table. Drum-to-manifest assignments. getById looks a
 * drum up by its drumId, as its callers pass it; delete goes by the primary key drumManifestId.
 */
public final class AssignDrumToManifestDao_Impl implements AssignDrumToManifestDao {
  private final RoomDatabase __db;

  /**
   * Binds the ten fields to placeholders 1 through 10, in the column order of its INSERT.
   */
  private final EntityInsertionAdapter<AssignDrumToManifest> __insertionAdapterOfAssignDrumToManifest;

  /**
   * Used only for delete. It binds just drumManifestId, so the other nine fields of the object
   * passed in have no effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<AssignDrumToManifest> __deletionAdapterOfAssignDrumToManifest;

  public AssignDrumToManifestDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssignDrumToManifest = new EntityInsertionAdapter<AssignDrumToManifest>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with a stored one on a unique key replaces it,
        // overwriting quantity, size and the other fields instead of failing.
        return "INSERT OR REPLACE INTO `assign_drum_to_manifest` (`drumId`,`profile`,`quantity`,`unit`,`size`,`sizeUnit`,`facility`,`manifestDoc`,`manifestItem`,`drumManifestId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssignDrumToManifest value) {
        // Each field is checked and bound as SQL NULL when absent, because binding a null through
        // bindString would throw.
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
        if (value.getQuantity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuantity());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnit());
        }
        if (value.getSize() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSize());
        }
        if (value.getSizeUnit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSizeUnit());
        }
        if (value.getFacility() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFacility());
        }
        if (value.getManifestDoc() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getManifestDoc());
        }
        if (value.getManifestItem() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getManifestItem());
        }
        if (value.getDrumManifestId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDrumManifestId());
        }
      }
    };
    this.__deletionAdapterOfAssignDrumToManifest = new EntityDeletionOrUpdateAdapter<AssignDrumToManifest>(__db) {
      @Override
      public String createQuery() {
        // A null drumManifestId is bound as NULL, and "= NULL" matches no row, so such a delete
        // removes nothing and raises no error.
        return "DELETE FROM `assign_drum_to_manifest` WHERE `drumManifestId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssignDrumToManifest value) {
        if (value.getDrumManifestId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDrumManifestId());
        }
      }
    };
  }

  /**
   * Empty because every column is a plain string that needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<AssignDrumToManifest>> getLive() {
    // No WHERE and no ORDER BY: every assignment, in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM assign_drum_to_manifest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the callable whenever assign_drum_to_manifest changes while the LiveData has an
    // active observer. false means each run is not wrapped in a transaction. The same statement is
    // reused across all those runs.
    return __db.getInvalidationTracker().createLiveData(new String[]{"assign_drum_to_manifest"}, false, new Callable<List<AssignDrumToManifest>>() {
      @Override
      public List<AssignDrumToManifest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up by name, so the column order of SELECT * does not matter; a renamed column
          // throws here instead of misreading data.
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnit");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfManifestDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestDoc");
          final int _cursorIndexOfManifestItem = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestItem");
          final int _cursorIndexOfDrumManifestId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumManifestId");
          final List<AssignDrumToManifest> _result = new ArrayList<AssignDrumToManifest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AssignDrumToManifest _item;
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
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpSizeUnit;
            if (_cursor.isNull(_cursorIndexOfSizeUnit)) {
              _tmpSizeUnit = null;
            } else {
              _tmpSizeUnit = _cursor.getString(_cursorIndexOfSizeUnit);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpManifestDoc;
            if (_cursor.isNull(_cursorIndexOfManifestDoc)) {
              _tmpManifestDoc = null;
            } else {
              _tmpManifestDoc = _cursor.getString(_cursorIndexOfManifestDoc);
            }
            final String _tmpManifestItem;
            if (_cursor.isNull(_cursorIndexOfManifestItem)) {
              _tmpManifestItem = null;
            } else {
              _tmpManifestItem = _cursor.getString(_cursorIndexOfManifestItem);
            }
            final String _tmpDrumManifestId;
            if (_cursor.isNull(_cursorIndexOfDrumManifestId)) {
              _tmpDrumManifestId = null;
            } else {
              _tmpDrumManifestId = _cursor.getString(_cursorIndexOfDrumManifestId);
            }
            _item = new AssignDrumToManifest(_tmpDrumId,_tmpProfile,_tmpQuantity,_tmpUnit,_tmpSize,_tmpSizeUnit,_tmpFacility,_tmpManifestDoc,_tmpManifestItem,_tmpDrumManifestId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor closes here; the statement stays open for the next re-run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled statement once this callable is garbage-collected, when no further
        // re-run can need it.
        _statement.release();
      }
    });
  }

  @Override
  public List<AssignDrumToManifest> getList() {
    final String _sql = "SELECT * FROM assign_drum_to_manifest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if the caller is inside a suspending transaction. This read blocks the
    // calling thread, so callers must already be off the main thread.
    __db.assertNotSuspendingTransaction();
    // The list is built once from this query, so later table changes do not reach it, unlike
    // getLive.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnit");
      final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
      final int _cursorIndexOfManifestDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestDoc");
      final int _cursorIndexOfManifestItem = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestItem");
      final int _cursorIndexOfDrumManifestId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumManifestId");
      // An empty table yields an empty list, not null.
      final List<AssignDrumToManifest> _result = new ArrayList<AssignDrumToManifest>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AssignDrumToManifest _item;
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
        final String _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getString(_cursorIndexOfSize);
        }
        final String _tmpSizeUnit;
        if (_cursor.isNull(_cursorIndexOfSizeUnit)) {
          _tmpSizeUnit = null;
        } else {
          _tmpSizeUnit = _cursor.getString(_cursorIndexOfSizeUnit);
        }
        final String _tmpFacility;
        if (_cursor.isNull(_cursorIndexOfFacility)) {
          _tmpFacility = null;
        } else {
          _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
        }
        final String _tmpManifestDoc;
        if (_cursor.isNull(_cursorIndexOfManifestDoc)) {
          _tmpManifestDoc = null;
        } else {
          _tmpManifestDoc = _cursor.getString(_cursorIndexOfManifestDoc);
        }
        final String _tmpManifestItem;
        if (_cursor.isNull(_cursorIndexOfManifestItem)) {
          _tmpManifestItem = null;
        } else {
          _tmpManifestItem = _cursor.getString(_cursorIndexOfManifestItem);
        }
        final String _tmpDrumManifestId;
        if (_cursor.isNull(_cursorIndexOfDrumManifestId)) {
          _tmpDrumManifestId = null;
        } else {
          _tmpDrumManifestId = _cursor.getString(_cursorIndexOfDrumManifestId);
        }
        _item = new AssignDrumToManifest(_tmpDrumId,_tmpProfile,_tmpQuantity,_tmpUnit,_tmpSize,_tmpSizeUnit,_tmpFacility,_tmpManifestDoc,_tmpManifestItem,_tmpDrumManifestId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement frees both, whether the mapping
      // succeeds or a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getById(final String id, final Continuation<? super AssignDrumToManifest> $completion) {
    // An exact match on drumId. A null id binds NULL, which "=" never matches, so the result is
    // null.
    final String _sql = "SELECT * FROM assign_drum_to_manifest WHERE drumId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AssignDrumToManifest>() {
      @Override
      public AssignDrumToManifest call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfSizeUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeUnit");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfManifestDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestDoc");
          final int _cursorIndexOfManifestItem = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestItem");
          final int _cursorIndexOfDrumManifestId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumManifestId");
          final AssignDrumToManifest _result;
          // Only the first row is read, and no row gives null. If several rows share the drumId,
          // which one is kept depends on SQLite's row order, since the query has no ORDER BY.
          if (_cursor.moveToFirst()) {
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
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final String _tmpSizeUnit;
            if (_cursor.isNull(_cursorIndexOfSizeUnit)) {
              _tmpSizeUnit = null;
            } else {
              _tmpSizeUnit = _cursor.getString(_cursorIndexOfSizeUnit);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpManifestDoc;
            if (_cursor.isNull(_cursorIndexOfManifestDoc)) {
              _tmpManifestDoc = null;
            } else {
              _tmpManifestDoc = _cursor.getString(_cursorIndexOfManifestDoc);
            }
            final String _tmpManifestItem;
            if (_cursor.isNull(_cursorIndexOfManifestItem)) {
              _tmpManifestItem = null;
            } else {
              _tmpManifestItem = _cursor.getString(_cursorIndexOfManifestItem);
            }
            final String _tmpDrumManifestId;
            if (_cursor.isNull(_cursorIndexOfDrumManifestId)) {
              _tmpDrumManifestId = null;
            } else {
              _tmpDrumManifestId = _cursor.getString(_cursorIndexOfDrumManifestId);
            }
            _result = new AssignDrumToManifest(_tmpDrumId,_tmpProfile,_tmpQuantity,_tmpUnit,_tmpSize,_tmpSizeUnit,_tmpFacility,_tmpManifestDoc,_tmpManifestItem,_tmpDrumManifestId);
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

  @Override
  public Object insert(final AssignDrumToManifest assignDrumToManifest, final Continuation<? super Long> $completion) {
    // true marks this as a write, so Room runs it on its transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        __db.beginTransaction();
        try {
          // Returns the rowid of the written row, or -1 if SQLite did not insert it.
          final long _result = __insertionAdapterOfAssignDrumToManifest.insertAndReturnId(assignDrumToManifest);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final AssignDrumToManifest assignDrumToManifest, final Continuation<? super Unit> $completion) {
    // Runs as a write on the transaction executor, inside its own explicit transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes the row whose drumManifestId matches. The affected-row count is discarded, so
          // a call that matches nothing returns normally.
          __deletionAdapterOfAssignDrumToManifest.handle(assignDrumToManifest);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // If handle threw before setTransactionSuccessful, this rolls the delete back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
