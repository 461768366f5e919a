/*
 * Stores drums queued for upload in the upload_drum table and reads them back, on the RoomDatabase
 * given to the constructor. A drum has fifteen columns, all text except the numeric quantity, and
 * every read maps the cursor columns to the fifteen-argument UploadDrum constructor in the same
 * order the insert binds them. getList and getById are one-shot suspending reads, while getLive
 * gives a LiveData that re-runs the same SELECT whenever upload_drum changes. Insert and delete
 * run through adapters built once in the constructor, each inside its own transaction.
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

import com.talnelin.waste.model.entity.UploadDrum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the upload_drum table. Drums waiting for upload, keyed by drumId; quantity is
 * stored as REAL.
 */
public final class UploadDrumDao_Impl implements UploadDrumDao {
  /**
   * Shared by every query, transaction and adapter in this class, and by the invalidation tracker
   * that getLive observes.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert; its bind fills the fifteen parameters of the INSERT from one
   * UploadDrum.
   */
  private final EntityInsertionAdapter<UploadDrum> __insertionAdapterOfUploadDrum;

  /**
   * Reused for every delete; only the drumId of the passed drum is bound, and the other fields are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<UploadDrum> __deletionAdapterOfUploadDrum;

  public UploadDrumDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadDrum = new EntityInsertionAdapter<UploadDrum>(__db) {
      @Override
      public String createQuery() {
        // Parameter numbers in bind follow this column order: drumId 1, profile 2, stream 3,
        // quantity 4, on to treatCode 15. OR REPLACE means a clash on a unique or primary key
        // replaces the stored row instead of failing, so saving a drum again overwrites it.
        return "INSERT OR REPLACE INTO `upload_drum` (`drumId`,`profile`,`stream`,`quantity`,`unit`,`accum`,`manifest`,`tank`,`size`,`type`,`destination`,`notes`,`requestType`,`location`,`treatCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadDrum value) {
        // Each text field is bound as SQL NULL when null, because bindString does not accept null;
        // otherwise it is bound as text at its column's position.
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
        // Quantity alone is bound without a null check, as a double at parameter 4; for example,
        // 12.5 is stored as 12.5.
        stmt.bindDouble(4, value.getQuantity());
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
        if (value.getTank() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTank());
        }
        if (value.getSize() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSize());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getDestination() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDestination());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNotes());
        }
        if (value.getRequestType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRequestType());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocation());
        }
        if (value.getTreatCode() == null) {
          stmt.bindNull(15);
        } else {
          // treatCode is placeholder 15, the last ? of the INSERT; adding a column means extending
          // both the query and this list.
          stmt.bindString(15, value.getTreatCode());
        }
      }
    };
    // Built alongside the insert adapter so that every delete reuses one compiled DELETE
    // statement.
    this.__deletionAdapterOfUploadDrum = new EntityDeletionOrUpdateAdapter<UploadDrum>(__db) {
      @Override
      public String createQuery() {
        // Matches on drumId alone; a drum whose drumId is null matches no row, since drumId = NULL
        // is never true.
        return "DELETE FROM `upload_drum` WHERE `drumId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadDrum value) {
        if (value.getDrumId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDrumId());
        }
      }
    };
  }

  /**
   * No type converters are needed: every column is text or a double that SQLite stores directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getList(final Continuation<? super List<UploadDrum>> $completion) {
    final String _sql = "SELECT * FROM upload_drum";
    // No placeholders; the statement goes back to the pool in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine signals SQLite to abort the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UploadDrum>>() {
      @Override
      public List<UploadDrum> call() throws Exception {
        // The cursor holds the full result of SELECT *; it is closed in finally even if mapping a
        // row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All fifteen indexes are resolved once before the loop, and a missing column throws
          // before any drum is built.
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestType");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfTreatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "treatCode");
          // Sized to the row count; an empty table yields an empty list.
          final List<UploadDrum> _result = new ArrayList<UploadDrum>(_cursor.getCount());
          // One UploadDrum per row, in the order SQLite returns them, which is not fixed since the
          // query has no ORDER BY.
          while (_cursor.moveToNext()) {
            final UploadDrum _item;
            final String _tmpDrumId;
            // For each text column, SQL NULL is kept as a null field and getString is called only
            // on non-null values.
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
            final double _tmpQuantity;
            // Read without a null check, unlike the text columns; what a NULL quantity yields
            // depends on the Cursor implementation.
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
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
            final String _tmpRequestType;
            if (_cursor.isNull(_cursorIndexOfRequestType)) {
              _tmpRequestType = null;
            } else {
              _tmpRequestType = _cursor.getString(_cursorIndexOfRequestType);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpTreatCode;
            if (_cursor.isNull(_cursorIndexOfTreatCode)) {
              _tmpTreatCode = null;
            } else {
              _tmpTreatCode = _cursor.getString(_cursorIndexOfTreatCode);
            }
            // Argument order matches the column list: drumId first, quantity fourth, treatCode
            // last.
            _item = new UploadDrum(_tmpDrumId,_tmpProfile,_tmpStream,_tmpQuantity,_tmpUnit,_tmpAccum,_tmpManifest,_tmpTank,_tmpSize,_tmpType,_tmpDestination,_tmpNotes,_tmpRequestType,_tmpLocation,_tmpTreatCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both steps run even when mapping throws; the statement is released only after the
          // cursor is done with it.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final UploadDrum uploadDrum, final Continuation<? super Long> $completion) {
    // true sends the Callable to the executor Room keeps for transactions instead of the query
    // executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
        // rolls back, so no partial write remains.
        __db.beginTransaction();
        try {
          // The value is the SQLite rowid of the stored row, not the drumId.
          final long _result = __insertionAdapterOfUploadDrum.insertAndReturnId(uploadDrum);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Not a suspending method: it returns the LiveData at once, and the query runs when the LiveData
   * is observed.
   */
  @Override
  public LiveData<List<UploadDrum>> getLive() {
    final String _sql = "SELECT * FROM upload_drum";
    // This statement is reused for every re-run of the LiveData query, so it is not released after
    // each run; finalize below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the Callable whenever upload_drum is invalidated while it has active
    // observers; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"upload_drum"}, false, new Callable<List<UploadDrum>>() {
      @Override
      public List<UploadDrum> call() throws Exception {
        // Runs on a background executor, not the calling thread; each run opens a fresh cursor
        // over the current rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Resolved on every run, since each run opens its own cursor.
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestType");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfTreatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "treatCode");
          // An emptied table emits an empty list, not null.
          final List<UploadDrum> _result = new ArrayList<UploadDrum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UploadDrum _item;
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
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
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
            final String _tmpRequestType;
            if (_cursor.isNull(_cursorIndexOfRequestType)) {
              _tmpRequestType = null;
            } else {
              _tmpRequestType = _cursor.getString(_cursorIndexOfRequestType);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpTreatCode;
            if (_cursor.isNull(_cursorIndexOfTreatCode)) {
              _tmpTreatCode = null;
            } else {
              _tmpTreatCode = _cursor.getString(_cursorIndexOfTreatCode);
            }
            _item = new UploadDrum(_tmpDrumId,_tmpProfile,_tmpStream,_tmpQuantity,_tmpUnit,_tmpAccum,_tmpManifest,_tmpTank,_tmpSize,_tmpType,_tmpDestination,_tmpNotes,_tmpRequestType,_tmpLocation,_tmpTreatCode);
            _result.add(_item);
          }
          // Each run's list becomes the LiveData's new value and is delivered to its observers.
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays acquired for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to the pool only when the garbage collector finalizes this
        // Callable, after nothing refers to it; until then, the statement stays reserved for
        // re-runs.
        _statement.release();
      }
    });
  }

  @Override
  public Object getById(final String id, final Continuation<? super UploadDrum> $completion) {
    final String _sql = "SELECT * FROM upload_drum WHERE drumId = ?";
    // One placeholder, bound below to the id before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and drumId = NULL is never true, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The Callable is typed to a single UploadDrum; the suspending caller receives null when
    // nothing matches.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UploadDrum>() {
      @Override
      public UploadDrum call() throws Exception {
        // Cancellation still applies: a cancelled caller stops the query through the signal
        // created above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same fifteen lookups as the list reads; getById builds at most one object from them.
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfStream = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestType");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfTreatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "treatCode");
          // Assigned exactly once on each branch below, which lets it stay final.
          final UploadDrum _result;
          // moveToFirst is false on an empty result, giving null; when it is true, only the first
          // row is read and any later rows are ignored.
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
            final String _tmpStream;
            if (_cursor.isNull(_cursorIndexOfStream)) {
              _tmpStream = null;
            } else {
              _tmpStream = _cursor.getString(_cursorIndexOfStream);
            }
            final double _tmpQuantity;
            // No isNull check for quantity, as in the list reads.
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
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
            final String _tmpRequestType;
            if (_cursor.isNull(_cursorIndexOfRequestType)) {
              _tmpRequestType = null;
            } else {
              _tmpRequestType = _cursor.getString(_cursorIndexOfRequestType);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpTreatCode;
            if (_cursor.isNull(_cursorIndexOfTreatCode)) {
              _tmpTreatCode = null;
            } else {
              _tmpTreatCode = _cursor.getString(_cursorIndexOfTreatCode);
            }
            // Same column-to-argument order as getList and getLive; a schema change has to be
            // repeated in all three mappings.
            _result = new UploadDrum(_tmpDrumId,_tmpProfile,_tmpStream,_tmpQuantity,_tmpUnit,_tmpAccum,_tmpManifest,_tmpTank,_tmpSize,_tmpType,_tmpDestination,_tmpNotes,_tmpRequestType,_tmpLocation,_tmpTreatCode);
          } else {
            _result = null;
          }
          // null is a normal result here, not an error, so callers must check for it.
          return _result;
        } finally {
          _cursor.close();
          // Released here, unlike in getLive, because this statement serves a single run.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Removes the stored row that has this drum's drumId, whatever the other fields hold.
   */
  @Override
  public Object delete(final UploadDrum uploadDrum, final Continuation<? super Unit> $completion) {
    // The Callable returns kotlin.Unit, the value a Kotlin suspend function with no result
    // completes with.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the DELETE for this drum's drumId; the affected-row count it reports is
          // not used, so deleting a missing drum completes normally.
          __deletionAdapterOfUploadDrum.handle(uploadDrum);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the single Unit value; the method has nothing else to return.
          return Unit.INSTANCE;
        } finally {
          // Always reached; if setTransactionSuccessful was not called, for example because the
          // delete threw, the deletion is rolled back.
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
