/*
 * Stores, removes and reads drum records in the upload_sandia_drum table through a Room database,
 * mapping the 22 String fields of UploadSandiaDrum to columns by position. The constructor builds
 * two reusable adapters: an INSERT OR REPLACE covering every column and a DELETE keyed on drumId.
 * insert and delete run their adapter inside a write transaction. getList and getById are one-shot
 * reads. getLive returns a LiveData that re-runs the same full-table read whenever Room reports
 * that the table changed. The suspend-style methods pass a Callable and the caller's Continuation
 * to CoroutinesRoom.execute, which resumes the caller with the result.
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

import com.talnelin.waste.model.entity.UploadSandiaDrum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method builds its own statement and cursor per call. The only shared state is the database
 * and the two adapters created in the constructor.
 */
public final class SandiaUploadDrumDao_Impl implements SandiaUploadDrumDao {
  /**
   * Source of the transactions, cursors and executors used here, and of the invalidation tracker
   * that getLive subscribes to.
   */
  private final RoomDatabase __db;

  /**
   * Reused by every insert call; it compiles its statement from createQuery and fills the
   * placeholders through bind.
   */
  private final EntityInsertionAdapter<UploadSandiaDrum> __insertionAdapterOfUploadSandiaDrum;

  /**
   * Matches rows by drumId alone, so the other fields of the object passed to delete do not affect
   * which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<UploadSandiaDrum> __deletionAdapterOfUploadSandiaDrum;

  /**
   * The adapters take the database so they can compile their statements against it; no SQL runs
   * until a method is called.
   */
  public SandiaUploadDrumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadSandiaDrum = new EntityInsertionAdapter<UploadSandiaDrum>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns an insert that collides with an existing row on a unique constraint
        // into an overwrite rather than a failure. The 22 columns listed here fix the placeholder
        // order: drumId is ?1, notes is ?22, and bind must use the same numbering.
        return "INSERT OR REPLACE INTO `upload_sandia_drum` (`drumId`,`accum`,`storageDate`,`site`,`status`,`wasteType`,`drumSize`,`uom`,`drumType`,`weightInKg`,`packType`,`udm`,`profile`,`ssc`,`hmt`,`shipTag`,`msn`,`manifestLine`,`shippingDescription`,`dotSpec`,`preassignedManifest`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UploadSandiaDrum value) {
        // Every field is nullable. A null is bound as SQL NULL because bindString does not accept
        // null; otherwise the value is bound as text at its column's position.
        if (value.getDrumId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDrumId());
        }
        if (value.getAccum() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAccum());
        }
        if (value.getStorageDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getStorageDate());
        }
        if (value.getSite() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSite());
        }
        if (value.getStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getStatus());
        }
        if (value.getWasteType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getWasteType());
        }
        if (value.getDrumSize() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDrumSize());
        }
        if (value.getUom() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getUom());
        }
        if (value.getDrumType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getDrumType());
        }
        if (value.getWeightInKg() == null) {
          statement.bindNull(10);
        } else {
          // weightInKg is held and stored as text like every other column, so no numeric
          // conversion or range check happens on the way into the table.
          statement.bindString(10, value.getWeightInKg());
        }
        if (value.getPackType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getPackType());
        }
        if (value.getUdm() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getUdm());
        }
        if (value.getProfile() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getProfile());
        }
        if (value.getSsc() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getSsc());
        }
        if (value.getHmt() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getHmt());
        }
        if (value.getShipTag() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getShipTag());
        }
        if (value.getMsn() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getMsn());
        }
        if (value.getManifestLine() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getManifestLine());
        }
        if (value.getShippingDescription() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getShippingDescription());
        }
        if (value.getDotSpec() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getDotSpec());
        }
        if (value.getPreassignedManifest() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getPreassignedManifest());
        }
        // Index 22 is the last placeholder. Adding a column means extending the column list, this
        // sequence and the read paths below, all in the same order.
        if (value.getNotes() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getNotes());
        }
      }
    };
    this.__deletionAdapterOfUploadSandiaDrum = new EntityDeletionOrUpdateAdapter<UploadSandiaDrum>(__db) {
      @Override
      public String createQuery() {
        // Only drumId is bound into the WHERE clause. If no row has that id, the statement deletes
        // nothing and raises no error.
        return "DELETE FROM `upload_sandia_drum` WHERE `drumId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UploadSandiaDrum value) {
        // With a null drumId, the clause becomes drumId = NULL, which SQL never treats as true, so
        // no row is deleted.
        if (value.getDrumId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDrumId());
        }
      }
    };
  }

  @Override
  public Object insert(final UploadSandiaDrum uploadSandiaDrum,
      final Continuation<? super Long> arg1) {
    // true routes the Callable to Room's transaction executor. The Object returned is either the
    // long rowid or the coroutine suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Begin, mark successful, end: if insertAndReturnId throws, the finally block ends the
        // transaction unmarked and the write is rolled back.
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid of the row just written.
          long _result = __insertionAdapterOfUploadSandiaDrum.insertAndReturnId(uploadSandiaDrum);
          // Without this call, endTransaction would roll back even an insert that succeeded.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final UploadSandiaDrum uploadSandiaDrum, final Continuation<? super Unit> arg1) {
    // Also a transactional write on the transaction executor. The result type is Unit because the
    // caller gets no value back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds drumId through the deletion adapter and runs the DELETE. The count of
          // removed rows it produces is dropped, so the caller cannot tell deleting a missing drum
          // from deleting an existing one.
          __deletionAdapterOfUploadSandiaDrum.handle(uploadSandiaDrum);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the single Kotlin Unit value, needed because the Callable must return
          // an object.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object getList(final Continuation<? super List<UploadSandiaDrum>> arg0) {
    // Reads the whole table with no WHERE or ORDER BY, so row order is whatever SQLite produces.
    final String _sql = "SELECT * FROM upload_sandia_drum";
    // A pooled query object with zero arguments; it is returned to the pool in the finally block
    // once this one-shot read finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets the calling coroutine's cancellation abort the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read on Room's query executor, with no transaction opened.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UploadSandiaDrum>>() {
      @Override
      public List<UploadSandiaDrum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All 22 column positions are resolved by name before the loop. A missing column throws
          // here, and the finally block still closes the cursor and releases the query.
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfStorageDate = CursorUtil.getColumnIndexOrThrow(_cursor, "storageDate");
          final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfWasteType = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteType");
          final int _cursorIndexOfDrumSize = CursorUtil.getColumnIndexOrThrow(_cursor, "drumSize");
          final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
          final int _cursorIndexOfDrumType = CursorUtil.getColumnIndexOrThrow(_cursor, "drumType");
          final int _cursorIndexOfWeightInKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightInKg");
          final int _cursorIndexOfPackType = CursorUtil.getColumnIndexOrThrow(_cursor, "packType");
          final int _cursorIndexOfUdm = CursorUtil.getColumnIndexOrThrow(_cursor, "udm");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfSsc = CursorUtil.getColumnIndexOrThrow(_cursor, "ssc");
          final int _cursorIndexOfHmt = CursorUtil.getColumnIndexOrThrow(_cursor, "hmt");
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final int _cursorIndexOfMsn = CursorUtil.getColumnIndexOrThrow(_cursor, "msn");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          final int _cursorIndexOfShippingDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingDescription");
          final int _cursorIndexOfDotSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "dotSpec");
          final int _cursorIndexOfPreassignedManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "preassignedManifest");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // Sized to the row count up front, so 40 rows gives capacity 40 and the list never
          // reallocates while filling. An empty table yields an empty list, not null.
          final List<UploadSandiaDrum> _result = new ArrayList<UploadSandiaDrum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UploadSandiaDrum _item;
            final String _tmpDrumId;
            // Each column is checked with isNull first, so a NULL maps explicitly to a null field.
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
            final String _tmpStorageDate;
            if (_cursor.isNull(_cursorIndexOfStorageDate)) {
              _tmpStorageDate = null;
            } else {
              _tmpStorageDate = _cursor.getString(_cursorIndexOfStorageDate);
            }
            final String _tmpSite;
            if (_cursor.isNull(_cursorIndexOfSite)) {
              _tmpSite = null;
            } else {
              _tmpSite = _cursor.getString(_cursorIndexOfSite);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpWasteType;
            if (_cursor.isNull(_cursorIndexOfWasteType)) {
              _tmpWasteType = null;
            } else {
              _tmpWasteType = _cursor.getString(_cursorIndexOfWasteType);
            }
            final String _tmpDrumSize;
            if (_cursor.isNull(_cursorIndexOfDrumSize)) {
              _tmpDrumSize = null;
            } else {
              _tmpDrumSize = _cursor.getString(_cursorIndexOfDrumSize);
            }
            final String _tmpUom;
            if (_cursor.isNull(_cursorIndexOfUom)) {
              _tmpUom = null;
            } else {
              _tmpUom = _cursor.getString(_cursorIndexOfUom);
            }
            final String _tmpDrumType;
            if (_cursor.isNull(_cursorIndexOfDrumType)) {
              _tmpDrumType = null;
            } else {
              _tmpDrumType = _cursor.getString(_cursorIndexOfDrumType);
            }
            final String _tmpWeightInKg;
            if (_cursor.isNull(_cursorIndexOfWeightInKg)) {
              _tmpWeightInKg = null;
            } else {
              _tmpWeightInKg = _cursor.getString(_cursorIndexOfWeightInKg);
            }
            final String _tmpPackType;
            if (_cursor.isNull(_cursorIndexOfPackType)) {
              _tmpPackType = null;
            } else {
              _tmpPackType = _cursor.getString(_cursorIndexOfPackType);
            }
            final String _tmpUdm;
            if (_cursor.isNull(_cursorIndexOfUdm)) {
              _tmpUdm = null;
            } else {
              _tmpUdm = _cursor.getString(_cursorIndexOfUdm);
            }
            final String _tmpProfile;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmpProfile = null;
            } else {
              _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
            }
            final String _tmpSsc;
            if (_cursor.isNull(_cursorIndexOfSsc)) {
              _tmpSsc = null;
            } else {
              _tmpSsc = _cursor.getString(_cursorIndexOfSsc);
            }
            final String _tmpHmt;
            if (_cursor.isNull(_cursorIndexOfHmt)) {
              _tmpHmt = null;
            } else {
              _tmpHmt = _cursor.getString(_cursorIndexOfHmt);
            }
            final String _tmpShipTag;
            if (_cursor.isNull(_cursorIndexOfShipTag)) {
              _tmpShipTag = null;
            } else {
              _tmpShipTag = _cursor.getString(_cursorIndexOfShipTag);
            }
            final String _tmpMsn;
            if (_cursor.isNull(_cursorIndexOfMsn)) {
              _tmpMsn = null;
            } else {
              _tmpMsn = _cursor.getString(_cursorIndexOfMsn);
            }
            final String _tmpManifestLine;
            if (_cursor.isNull(_cursorIndexOfManifestLine)) {
              _tmpManifestLine = null;
            } else {
              _tmpManifestLine = _cursor.getString(_cursorIndexOfManifestLine);
            }
            final String _tmpShippingDescription;
            if (_cursor.isNull(_cursorIndexOfShippingDescription)) {
              _tmpShippingDescription = null;
            } else {
              _tmpShippingDescription = _cursor.getString(_cursorIndexOfShippingDescription);
            }
            final String _tmpDotSpec;
            if (_cursor.isNull(_cursorIndexOfDotSpec)) {
              _tmpDotSpec = null;
            } else {
              _tmpDotSpec = _cursor.getString(_cursorIndexOfDotSpec);
            }
            final String _tmpPreassignedManifest;
            if (_cursor.isNull(_cursorIndexOfPreassignedManifest)) {
              _tmpPreassignedManifest = null;
            } else {
              _tmpPreassignedManifest = _cursor.getString(_cursorIndexOfPreassignedManifest);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            // The arguments follow the same 22-field order as the INSERT column list, so a drum
            // written by insert reads back with each value in its own field.
            _item = new UploadSandiaDrum(_tmpDrumId,_tmpAccum,_tmpStorageDate,_tmpSite,_tmpStatus,_tmpWasteType,_tmpDrumSize,_tmpUom,_tmpDrumType,_tmpWeightInKg,_tmpPackType,_tmpUdm,_tmpProfile,_tmpSsc,_tmpHmt,_tmpShipTag,_tmpMsn,_tmpManifestLine,_tmpShippingDescription,_tmpDotSpec,_tmpPreassignedManifest,_tmpNotes);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when mapping throws: the cursor is closed, and then the pooled query is
          // released for reuse.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Object getById(final String drumId, final Continuation<? super UploadSandiaDrum> arg1) {
    // Looks up a single drum by id. The argument is bound as a parameter rather than spliced into
    // the SQL text.
    final String _sql = "SELECT * FROM upload_sandia_drum WHERE drumId = ?";
    // 1 reserves one bind slot for the drumId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null drumId is bound as NULL. Because drumId = NULL matches no row, the call then returns
    // null.
    if (drumId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, drumId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UploadSandiaDrum>() {
      @Override
      public UploadSandiaDrum call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are resolved even when the query returns no rows, so a missing column still
          // throws.
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfStorageDate = CursorUtil.getColumnIndexOrThrow(_cursor, "storageDate");
          final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfWasteType = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteType");
          final int _cursorIndexOfDrumSize = CursorUtil.getColumnIndexOrThrow(_cursor, "drumSize");
          final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
          final int _cursorIndexOfDrumType = CursorUtil.getColumnIndexOrThrow(_cursor, "drumType");
          final int _cursorIndexOfWeightInKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightInKg");
          final int _cursorIndexOfPackType = CursorUtil.getColumnIndexOrThrow(_cursor, "packType");
          final int _cursorIndexOfUdm = CursorUtil.getColumnIndexOrThrow(_cursor, "udm");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfSsc = CursorUtil.getColumnIndexOrThrow(_cursor, "ssc");
          final int _cursorIndexOfHmt = CursorUtil.getColumnIndexOrThrow(_cursor, "hmt");
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final int _cursorIndexOfMsn = CursorUtil.getColumnIndexOrThrow(_cursor, "msn");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          final int _cursorIndexOfShippingDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingDescription");
          final int _cursorIndexOfDotSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "dotSpec");
          final int _cursorIndexOfPreassignedManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "preassignedManifest");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final UploadSandiaDrum _result;
          // Only the first row is read, so if several rows shared a drumId the rest are ignored.
          // With no rows, moveToFirst is false.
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
            final String _tmpStorageDate;
            if (_cursor.isNull(_cursorIndexOfStorageDate)) {
              _tmpStorageDate = null;
            } else {
              _tmpStorageDate = _cursor.getString(_cursorIndexOfStorageDate);
            }
            final String _tmpSite;
            if (_cursor.isNull(_cursorIndexOfSite)) {
              _tmpSite = null;
            } else {
              _tmpSite = _cursor.getString(_cursorIndexOfSite);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpWasteType;
            if (_cursor.isNull(_cursorIndexOfWasteType)) {
              _tmpWasteType = null;
            } else {
              _tmpWasteType = _cursor.getString(_cursorIndexOfWasteType);
            }
            final String _tmpDrumSize;
            if (_cursor.isNull(_cursorIndexOfDrumSize)) {
              _tmpDrumSize = null;
            } else {
              _tmpDrumSize = _cursor.getString(_cursorIndexOfDrumSize);
            }
            final String _tmpUom;
            if (_cursor.isNull(_cursorIndexOfUom)) {
              _tmpUom = null;
            } else {
              _tmpUom = _cursor.getString(_cursorIndexOfUom);
            }
            final String _tmpDrumType;
            if (_cursor.isNull(_cursorIndexOfDrumType)) {
              _tmpDrumType = null;
            } else {
              _tmpDrumType = _cursor.getString(_cursorIndexOfDrumType);
            }
            final String _tmpWeightInKg;
            if (_cursor.isNull(_cursorIndexOfWeightInKg)) {
              _tmpWeightInKg = null;
            } else {
              _tmpWeightInKg = _cursor.getString(_cursorIndexOfWeightInKg);
            }
            final String _tmpPackType;
            if (_cursor.isNull(_cursorIndexOfPackType)) {
              _tmpPackType = null;
            } else {
              _tmpPackType = _cursor.getString(_cursorIndexOfPackType);
            }
            final String _tmpUdm;
            if (_cursor.isNull(_cursorIndexOfUdm)) {
              _tmpUdm = null;
            } else {
              _tmpUdm = _cursor.getString(_cursorIndexOfUdm);
            }
            final String _tmpProfile;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmpProfile = null;
            } else {
              _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
            }
            final String _tmpSsc;
            if (_cursor.isNull(_cursorIndexOfSsc)) {
              _tmpSsc = null;
            } else {
              _tmpSsc = _cursor.getString(_cursorIndexOfSsc);
            }
            final String _tmpHmt;
            if (_cursor.isNull(_cursorIndexOfHmt)) {
              _tmpHmt = null;
            } else {
              _tmpHmt = _cursor.getString(_cursorIndexOfHmt);
            }
            final String _tmpShipTag;
            if (_cursor.isNull(_cursorIndexOfShipTag)) {
              _tmpShipTag = null;
            } else {
              _tmpShipTag = _cursor.getString(_cursorIndexOfShipTag);
            }
            final String _tmpMsn;
            if (_cursor.isNull(_cursorIndexOfMsn)) {
              _tmpMsn = null;
            } else {
              _tmpMsn = _cursor.getString(_cursorIndexOfMsn);
            }
            final String _tmpManifestLine;
            if (_cursor.isNull(_cursorIndexOfManifestLine)) {
              _tmpManifestLine = null;
            } else {
              _tmpManifestLine = _cursor.getString(_cursorIndexOfManifestLine);
            }
            final String _tmpShippingDescription;
            if (_cursor.isNull(_cursorIndexOfShippingDescription)) {
              _tmpShippingDescription = null;
            } else {
              _tmpShippingDescription = _cursor.getString(_cursorIndexOfShippingDescription);
            }
            final String _tmpDotSpec;
            if (_cursor.isNull(_cursorIndexOfDotSpec)) {
              _tmpDotSpec = null;
            } else {
              _tmpDotSpec = _cursor.getString(_cursorIndexOfDotSpec);
            }
            final String _tmpPreassignedManifest;
            if (_cursor.isNull(_cursorIndexOfPreassignedManifest)) {
              _tmpPreassignedManifest = null;
            } else {
              _tmpPreassignedManifest = _cursor.getString(_cursorIndexOfPreassignedManifest);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _result = new UploadSandiaDrum(_tmpDrumId,_tmpAccum,_tmpStorageDate,_tmpSite,_tmpStatus,_tmpWasteType,_tmpDrumSize,_tmpUom,_tmpDrumType,_tmpWeightInKg,_tmpPackType,_tmpUdm,_tmpProfile,_tmpSsc,_tmpHmt,_tmpShipTag,_tmpMsn,_tmpManifestLine,_tmpShippingDescription,_tmpDotSpec,_tmpPreassignedManifest,_tmpNotes);
          } else {
            // A missing drum gives null rather than an exception, so callers must handle a null
            // result.
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs on every path, including the case where no row matched.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public LiveData<List<UploadSandiaDrum>> getLive() {
    // The same full-table query as getList, but observed rather than run once.
    final String _sql = "SELECT * FROM upload_sandia_drum";
    // Acquired once, outside the callable, so every refresh runs the same statement object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches upload_sandia_drum. While the LiveData is active, a committed change to
    // that table makes Room re-run call() off the main thread and post the new list. false means
    // each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"upload_sandia_drum"}, false, new Callable<List<UploadSandiaDrum>>() {
      @Override
      public List<UploadSandiaDrum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up again on every refresh, since each run opens a new
          // cursor.
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfStorageDate = CursorUtil.getColumnIndexOrThrow(_cursor, "storageDate");
          final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfWasteType = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteType");
          final int _cursorIndexOfDrumSize = CursorUtil.getColumnIndexOrThrow(_cursor, "drumSize");
          final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
          final int _cursorIndexOfDrumType = CursorUtil.getColumnIndexOrThrow(_cursor, "drumType");
          final int _cursorIndexOfWeightInKg = CursorUtil.getColumnIndexOrThrow(_cursor, "weightInKg");
          final int _cursorIndexOfPackType = CursorUtil.getColumnIndexOrThrow(_cursor, "packType");
          final int _cursorIndexOfUdm = CursorUtil.getColumnIndexOrThrow(_cursor, "udm");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfSsc = CursorUtil.getColumnIndexOrThrow(_cursor, "ssc");
          final int _cursorIndexOfHmt = CursorUtil.getColumnIndexOrThrow(_cursor, "hmt");
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final int _cursorIndexOfMsn = CursorUtil.getColumnIndexOrThrow(_cursor, "msn");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          final int _cursorIndexOfShippingDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingDescription");
          final int _cursorIndexOfDotSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "dotSpec");
          final int _cursorIndexOfPreassignedManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "preassignedManifest");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // A fresh list is built on each refresh, so observers receive a new List object each
          // time rather than a changed one.
          final List<UploadSandiaDrum> _result = new ArrayList<UploadSandiaDrum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UploadSandiaDrum _item;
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
            final String _tmpStorageDate;
            if (_cursor.isNull(_cursorIndexOfStorageDate)) {
              _tmpStorageDate = null;
            } else {
              _tmpStorageDate = _cursor.getString(_cursorIndexOfStorageDate);
            }
            final String _tmpSite;
            if (_cursor.isNull(_cursorIndexOfSite)) {
              _tmpSite = null;
            } else {
              _tmpSite = _cursor.getString(_cursorIndexOfSite);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpWasteType;
            if (_cursor.isNull(_cursorIndexOfWasteType)) {
              _tmpWasteType = null;
            } else {
              _tmpWasteType = _cursor.getString(_cursorIndexOfWasteType);
            }
            final String _tmpDrumSize;
            if (_cursor.isNull(_cursorIndexOfDrumSize)) {
              _tmpDrumSize = null;
            } else {
              _tmpDrumSize = _cursor.getString(_cursorIndexOfDrumSize);
            }
            final String _tmpUom;
            if (_cursor.isNull(_cursorIndexOfUom)) {
              _tmpUom = null;
            } else {
              _tmpUom = _cursor.getString(_cursorIndexOfUom);
            }
            final String _tmpDrumType;
            if (_cursor.isNull(_cursorIndexOfDrumType)) {
              _tmpDrumType = null;
            } else {
              _tmpDrumType = _cursor.getString(_cursorIndexOfDrumType);
            }
            final String _tmpWeightInKg;
            if (_cursor.isNull(_cursorIndexOfWeightInKg)) {
              _tmpWeightInKg = null;
            } else {
              _tmpWeightInKg = _cursor.getString(_cursorIndexOfWeightInKg);
            }
            final String _tmpPackType;
            if (_cursor.isNull(_cursorIndexOfPackType)) {
              _tmpPackType = null;
            } else {
              _tmpPackType = _cursor.getString(_cursorIndexOfPackType);
            }
            final String _tmpUdm;
            if (_cursor.isNull(_cursorIndexOfUdm)) {
              _tmpUdm = null;
            } else {
              _tmpUdm = _cursor.getString(_cursorIndexOfUdm);
            }
            final String _tmpProfile;
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _tmpProfile = null;
            } else {
              _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
            }
            final String _tmpSsc;
            if (_cursor.isNull(_cursorIndexOfSsc)) {
              _tmpSsc = null;
            } else {
              _tmpSsc = _cursor.getString(_cursorIndexOfSsc);
            }
            final String _tmpHmt;
            if (_cursor.isNull(_cursorIndexOfHmt)) {
              _tmpHmt = null;
            } else {
              _tmpHmt = _cursor.getString(_cursorIndexOfHmt);
            }
            final String _tmpShipTag;
            if (_cursor.isNull(_cursorIndexOfShipTag)) {
              _tmpShipTag = null;
            } else {
              _tmpShipTag = _cursor.getString(_cursorIndexOfShipTag);
            }
            final String _tmpMsn;
            if (_cursor.isNull(_cursorIndexOfMsn)) {
              _tmpMsn = null;
            } else {
              _tmpMsn = _cursor.getString(_cursorIndexOfMsn);
            }
            final String _tmpManifestLine;
            if (_cursor.isNull(_cursorIndexOfManifestLine)) {
              _tmpManifestLine = null;
            } else {
              _tmpManifestLine = _cursor.getString(_cursorIndexOfManifestLine);
            }
            final String _tmpShippingDescription;
            if (_cursor.isNull(_cursorIndexOfShippingDescription)) {
              _tmpShippingDescription = null;
            } else {
              _tmpShippingDescription = _cursor.getString(_cursorIndexOfShippingDescription);
            }
            final String _tmpDotSpec;
            if (_cursor.isNull(_cursorIndexOfDotSpec)) {
              _tmpDotSpec = null;
            } else {
              _tmpDotSpec = _cursor.getString(_cursorIndexOfDotSpec);
            }
            final String _tmpPreassignedManifest;
            if (_cursor.isNull(_cursorIndexOfPreassignedManifest)) {
              _tmpPreassignedManifest = null;
            } else {
              _tmpPreassignedManifest = _cursor.getString(_cursorIndexOfPreassignedManifest);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            // Same field order as the other read paths and the INSERT column list.
            _item = new UploadSandiaDrum(_tmpDrumId,_tmpAccum,_tmpStorageDate,_tmpSite,_tmpStatus,_tmpWasteType,_tmpDrumSize,_tmpUom,_tmpDrumType,_tmpWeightInKg,_tmpPackType,_tmpUdm,_tmpProfile,_tmpSsc,_tmpHmt,_tmpShipTag,_tmpMsn,_tmpManifestLine,_tmpShippingDescription,_tmpDotSpec,_tmpPreassignedManifest,_tmpNotes);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object has to stay usable for the next
          // refresh.
          _cursor.close();
        }
      }

      // The query is reused on every invalidation, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because every column is stored and read as plain text, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
