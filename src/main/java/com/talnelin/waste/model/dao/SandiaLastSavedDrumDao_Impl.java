/*
 * Stores and reads drum records in the sandia_last_saved_drum table through Room. The insert path
 * writes all 23 text columns in a transaction with insert-or-replace. The constructor's adapter
 * fixes the positional order of those columns, and both read paths map the same columns back by
 * name into the entity's 23-argument constructor. The suspending get and the LiveData getLive
 * return only the first row the query yields, or null when the table is empty. Every operation
 * goes through the RoomDatabase given to the constructor.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.talnelin.waste.model.entity.SandiaLastSavedDrum;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each instance is tied to one RoomDatabase and holds no other mutable state, so every call reads
 * or writes the database directly.
 */
public final class SandiaLastSavedDrumDao_Impl implements SandiaLastSavedDrumDao {
  /**
   * Every query, transaction and invalidation-tracker lookup in this class goes through this
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call; its SQL and bind order must
   * stay in step.
   */
  private final EntityInsertionAdapter<SandiaLastSavedDrum> __insertionAdapterOfSandiaLastSavedDrum;

  /**
   * The adapter is created eagerly, so insert needs no lazy setup. The adapter's statement belongs
   * to this same database.
   */
  public SandiaLastSavedDrumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSandiaLastSavedDrum = new EntityInsertionAdapter<SandiaLastSavedDrum>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a key or unique-constraint conflict into a replacement of the old row
        // rather than a failure. The column order here defines placeholder indexes 1 to 23 used by
        // bind, so adding or moving a column means changing this list and the matching bind call
        // together.
        return "INSERT OR REPLACE INTO `sandia_last_saved_drum` (`id`,`drumId`,`accum`,`storageDate`,`site`,`status`,`wasteType`,`drumSize`,`uom`,`drumType`,`weightInKg`,`packType`,`udm`,`profile`,`ssc`,`hmt`,`shipTag`,`msn`,`manifestLine`,`shippingDescription`,`dotSpec`,`preassignedManifest`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SandiaLastSavedDrum value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDrumId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDrumId());
        }
        if (value.getAccum() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccum());
        }
        if (value.getStorageDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStorageDate());
        }
        if (value.getSite() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSite());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        if (value.getWasteType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWasteType());
        }
        if (value.getDrumSize() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDrumSize());
        }
        if (value.getUom() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUom());
        }
        if (value.getDrumType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDrumType());
        }
        // weightInKg is a String here and is stored as text, with no numeric conversion on the way
        // in.
        if (value.getWeightInKg() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWeightInKg());
        }
        if (value.getPackType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPackType());
        }
        if (value.getUdm() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUdm());
        }
        if (value.getProfile() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getProfile());
        }
        if (value.getSsc() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSsc());
        }
        if (value.getHmt() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHmt());
        }
        if (value.getShipTag() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShipTag());
        }
        if (value.getMsn() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMsn());
        }
        if (value.getManifestLine() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getManifestLine());
        }
        if (value.getShippingDescription() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getShippingDescription());
        }
        if (value.getDotSpec() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDotSpec());
        }
        if (value.getPreassignedManifest() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPreassignedManifest());
        }
        // Index 23 is the last placeholder; it must equal the count of question marks in
        // createQuery, or the statement fails at bind time.
        if (value.getNotes() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getNotes());
        }
      }
    };
  }

  /**
   * Empty because every column of this entity is read and written as a plain String, so no type
   * converter is involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Suspending insert in Kotlin's continuation form: the Object return is either the result or the
   * suspension marker. The completed value is the row id from insertAndReturnId, which comes from
   * SQLite's executeInsert and is -1 when no row was inserted.
   */
  @Override
  public Object insert(final SandiaLastSavedDrum sandiaLastSavedDrum,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Begin, mark successful, end: if insertAndReturnId throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfSandiaLastSavedDrum.insertAndReturnId(sandiaLastSavedDrum);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final Continuation<? super SandiaLastSavedDrum> $completion) {
    final String _sql = "SELECT * FROM sandia_last_saved_drum";
    // Acquires a pooled query with zero bound arguments. It is released in the finally block
    // below, so each get call takes a fresh one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room stop the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the query without wrapping it in a transaction, since it only reads.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SandiaLastSavedDrum>() {
      @Override
      public SandiaLastSavedDrum call() throws Exception {
        // The cursor is closed in finally whether the mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name before any row is read.
          // getColumnIndexOrThrow throws if a column is missing, so a schema mismatch fails here
          // instead of returning partly filled objects.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
          final SandiaLastSavedDrum _result;
          // moveToFirst returns false for an empty result, which gives the null result. Only the
          // first row is mapped, and later rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            // The isNull check keeps SQL NULL as Java null, matching how bind stored null getters.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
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
            // Argument order must match the entity constructor. It mirrors the insert column
            // order, from id first to notes last.
            _result = new SandiaLastSavedDrum(_tmpId,_tmpDrumId,_tmpAccum,_tmpStorageDate,_tmpSite,_tmpStatus,_tmpWasteType,_tmpDrumSize,_tmpUom,_tmpDrumType,_tmpWeightInKg,_tmpPackType,_tmpUdm,_tmpProfile,_tmpSsc,_tmpHmt,_tmpShipTag,_tmpMsn,_tmpManifestLine,_tmpShippingDescription,_tmpDotSpec,_tmpPreassignedManifest,_tmpNotes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement returns to the pool. After release,
          // _statement must not be used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<SandiaLastSavedDrum> getLive() {
    final String _sql = "SELECT * FROM sandia_last_saved_drum";
    // Acquired once per getLive call and shared by every re-run of the callable. For that reason
    // it is not released in the callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker what to watch. Writes to
    // sandia_last_saved_drum through this database, including insert above, trigger a re-query.
    // The false flag runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sandia_last_saved_drum"}, false, new Callable<SandiaLastSavedDrum>() {
      @Override
      public SandiaLastSavedDrum call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same by-name index lookup as in get. A missing column throws on each re-run.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
          final SandiaLastSavedDrum _result;
          // Same rule as get: an empty table gives null, and otherwise only the first row is
          // mapped.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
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
            // Same constructor order as in get; the two mappings must be changed together.
            _result = new SandiaLastSavedDrum(_tmpId,_tmpDrumId,_tmpAccum,_tmpStorageDate,_tmpSite,_tmpStatus,_tmpWasteType,_tmpDrumSize,_tmpUom,_tmpDrumType,_tmpWeightInKg,_tmpPackType,_tmpUdm,_tmpProfile,_tmpSsc,_tmpHmt,_tmpShipTag,_tmpMsn,_tmpManifestLine,_tmpShippingDescription,_tmpDotSpec,_tmpPreassignedManifest,_tmpNotes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays acquired for the next re-run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
