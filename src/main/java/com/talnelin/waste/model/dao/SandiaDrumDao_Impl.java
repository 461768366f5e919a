/*
 * Keeps SandiaDrum records in the sandia_drum table of a Room database and reads them back,
 * through suspend-style methods that take a Continuation and return Object. Writes go through one
 * insertion adapter built in the constructor, which maps 28 String getters onto the 28
 * placeholders of an INSERT OR REPLACE statement inside a transaction. Reads acquire a pooled
 * RoomSQLiteQuery, bind their single argument if any, and hand a Callable to
 * CoroutinesRoom.execute, which runs it and resumes the caller's continuation with the result.
 * Each read Callable resolves column positions by name once, turns rows into SandiaDrum objects
 * column by column, and in a finally block closes the cursor and releases the query. The database
 * and the adapter are the only shared state; both are set once in the constructor and never
 * reassigned.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.talnelin.waste.model.entity.SandiaDrum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements SandiaDrumDao against one RoomDatabase; every column it writes or reads is treated as
 * a nullable String, so no value is ever converted to a number or date on the way in or out.
 */
public final class SandiaDrumDao_Impl implements SandiaDrumDao {
  /**
   * Database handle used for every query and transaction below; it is passed to
   * CoroutinesRoom.execute so the work runs against this database rather than on the caller's
   * thread.
   */
  private final RoomDatabase __db;

  /**
   * Insertion helper shared by every call to insert; it holds the SQL text and the binding logic,
   * so a schema change must update both its query string and its bind method together.
   */
  private final EntityInsertionAdapter<SandiaDrum> __insertionAdapterOfSandiaDrum;

  /**
   * Only stores the database and builds the insertion adapter; no query runs here, so constructing
   * this object does not touch the database file.
   */
  public SandiaDrumDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL through createQuery and fills its placeholders
    // through bind; the adapter is created once and reused for every insert.
    this.__insertionAdapterOfSandiaDrum = new EntityInsertionAdapter<SandiaDrum>(__db) {
      @Override
      public String createQuery() {
        // Column list and placeholder count must stay in step with bind: there are 28 columns and
        // 28 question marks, and the Nth column receives whatever bind puts at index N. OR REPLACE
        // means that a new row clashing with an existing row on a primary or unique key deletes
        // the old row and stores the new one instead of failing.
        return "INSERT OR REPLACE INTO `sandia_drum` (`drumId`,`profileId`,`sscId`,`ssc`,`profileDescription`,`hmtId`,`hmt`,`containerType`,`drumStatus`,`containerWeightKg`,`containerUom`,`storageStartDate`,`udm`,`dotSpec`,`shipTag`,`msn`,`manifestDoc`,`manifestLine`,`packType`,`preassignedManifest`,`accum`,`notes`,`containerSize`,`fullShippingDescription`,`wasteType`,`code1`,`siteMasterCode`,`siteId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 28 in the same order as the column list above; an index shifted by
      // one would silently write one field's text into the neighbouring column, since every column
      // here takes a String.
      @Override
      public void bind(SupportSQLiteStatement statement, SandiaDrum value) {
        // Each field is checked before binding because bindString on Android's SQLite statements
        // does not accept a null Java string; a null field therefore becomes SQL NULL through
        // bindNull instead.
        if (value.getDrumId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getDrumId());
        }
        if (value.getProfileId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getProfileId());
        }
        if (value.getSscId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSscId());
        }
        if (value.getSsc() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSsc());
        }
        if (value.getProfileDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getProfileDescription());
        }
        if (value.getHmtId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getHmtId());
        }
        if (value.getHmt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getHmt());
        }
        if (value.getContainerType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getContainerType());
        }
        if (value.getDrumStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getDrumStatus());
        }
        // The weight is bound as text, not as a number, so a value such as "12.5" is stored
        // exactly as the string "12.5" and any arithmetic on it has to parse it after reading.
        if (value.getContainerWeightKg() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getContainerWeightKg());
        }
        if (value.getContainerUom() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getContainerUom());
        }
        // The storage start date is also plain text here; its format is whatever the caller put in
        // the object, and nothing in this class checks or normalises it.
        if (value.getStorageStartDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getStorageStartDate());
        }
        if (value.getUdm() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getUdm());
        }
        if (value.getDotSpec() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getDotSpec());
        }
        if (value.getShipTag() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getShipTag());
        }
        if (value.getMsn() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getMsn());
        }
        if (value.getManifestDoc() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getManifestDoc());
        }
        if (value.getManifestLine() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getManifestLine());
        }
        if (value.getPackType() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getPackType());
        }
        if (value.getPreassignedManifest() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getPreassignedManifest());
        }
        if (value.getAccum() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getAccum());
        }
        if (value.getNotes() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getNotes());
        }
        if (value.getContainerSize() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getContainerSize());
        }
        if (value.getFullShippingDescription() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getFullShippingDescription());
        }
        if (value.getWasteType() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getWasteType());
        }
        if (value.getCode1() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getCode1());
        }
        if (value.getSiteMasterCode() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getSiteMasterCode());
        }
        // Index 28 is the last placeholder; adding a column means adding a placeholder to the
        // query, a bind step here, and a read step in each of the three read methods.
        if (value.getSiteId() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, value.getSiteId());
        }
      }
    };
  }

  /**
   * Looks up one drum by its drumId and delivers it, or null when nothing matches, through the
   * continuation; the return value is the coroutine result marker handled by CoroutinesRoom.
   */
  @Override
  public Object getById(final String drumId, final Continuation<? super SandiaDrum> $completion) {
    // Equality with a bound NULL is never true in SQL, so passing a null drumId finds no row and
    // the result is null rather than the rows whose drumId is NULL.
    final String _sql = "SELECT * FROM sandia_drum WHERE drumId = ?";
    // The query object comes from a shared pool sized for one argument; it must be handed back
    // with release once the cursor is done, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (drumId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, drumId);
    }
    // The signal lets a cancelled coroutine stop the query while it is still running, instead of
    // letting it finish and discarding the result.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read without opening a transaction; the Callable is executed by
    // CoroutinesRoom and its return value resumes the caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SandiaDrum>() {
      @Override
      public SandiaDrum call() throws Exception {
        // Runs the bound query and returns a cursor positioned before the first row; the cursor is
        // owned by this Callable and is closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before any row is read; if the table lacks
          // one of these 28 columns this throws, and the finally block still closes the cursor and
          // releases the query.
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfSscId = CursorUtil.getColumnIndexOrThrow(_cursor, "sscId");
          final int _cursorIndexOfSsc = CursorUtil.getColumnIndexOrThrow(_cursor, "ssc");
          final int _cursorIndexOfProfileDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "profileDescription");
          final int _cursorIndexOfHmtId = CursorUtil.getColumnIndexOrThrow(_cursor, "hmtId");
          final int _cursorIndexOfHmt = CursorUtil.getColumnIndexOrThrow(_cursor, "hmt");
          final int _cursorIndexOfContainerType = CursorUtil.getColumnIndexOrThrow(_cursor, "containerType");
          final int _cursorIndexOfDrumStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "drumStatus");
          final int _cursorIndexOfContainerWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "containerWeightKg");
          final int _cursorIndexOfContainerUom = CursorUtil.getColumnIndexOrThrow(_cursor, "containerUom");
          final int _cursorIndexOfStorageStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "storageStartDate");
          final int _cursorIndexOfUdm = CursorUtil.getColumnIndexOrThrow(_cursor, "udm");
          final int _cursorIndexOfDotSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "dotSpec");
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final int _cursorIndexOfMsn = CursorUtil.getColumnIndexOrThrow(_cursor, "msn");
          final int _cursorIndexOfManifestDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestDoc");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          final int _cursorIndexOfPackType = CursorUtil.getColumnIndexOrThrow(_cursor, "packType");
          final int _cursorIndexOfPreassignedManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "preassignedManifest");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfContainerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "containerSize");
          final int _cursorIndexOfFullShippingDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fullShippingDescription");
          final int _cursorIndexOfWasteType = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteType");
          final int _cursorIndexOfCode1 = CursorUtil.getColumnIndexOrThrow(_cursor, "code1");
          final int _cursorIndexOfSiteMasterCode = CursorUtil.getColumnIndexOrThrow(_cursor, "siteMasterCode");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final SandiaDrum _result;
          // Only the first row is read: an empty result leaves _result null, and if several rows
          // shared the same drumId every row after the first would be ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpDrumId;
            // A SQL NULL is kept as a Java null rather than being read through getString, so a
            // missing value is not mistaken for text.
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final String _tmpSscId;
            if (_cursor.isNull(_cursorIndexOfSscId)) {
              _tmpSscId = null;
            } else {
              _tmpSscId = _cursor.getString(_cursorIndexOfSscId);
            }
            final String _tmpSsc;
            if (_cursor.isNull(_cursorIndexOfSsc)) {
              _tmpSsc = null;
            } else {
              _tmpSsc = _cursor.getString(_cursorIndexOfSsc);
            }
            final String _tmpProfileDescription;
            if (_cursor.isNull(_cursorIndexOfProfileDescription)) {
              _tmpProfileDescription = null;
            } else {
              _tmpProfileDescription = _cursor.getString(_cursorIndexOfProfileDescription);
            }
            final String _tmpHmtId;
            if (_cursor.isNull(_cursorIndexOfHmtId)) {
              _tmpHmtId = null;
            } else {
              _tmpHmtId = _cursor.getString(_cursorIndexOfHmtId);
            }
            final String _tmpHmt;
            if (_cursor.isNull(_cursorIndexOfHmt)) {
              _tmpHmt = null;
            } else {
              _tmpHmt = _cursor.getString(_cursorIndexOfHmt);
            }
            final String _tmpContainerType;
            if (_cursor.isNull(_cursorIndexOfContainerType)) {
              _tmpContainerType = null;
            } else {
              _tmpContainerType = _cursor.getString(_cursorIndexOfContainerType);
            }
            final String _tmpDrumStatus;
            if (_cursor.isNull(_cursorIndexOfDrumStatus)) {
              _tmpDrumStatus = null;
            } else {
              _tmpDrumStatus = _cursor.getString(_cursorIndexOfDrumStatus);
            }
            final String _tmpContainerWeightKg;
            if (_cursor.isNull(_cursorIndexOfContainerWeightKg)) {
              _tmpContainerWeightKg = null;
            } else {
              // The weight comes back as the same text that was stored, since the column was
              // written with bindString and is read with getString.
              _tmpContainerWeightKg = _cursor.getString(_cursorIndexOfContainerWeightKg);
            }
            final String _tmpContainerUom;
            if (_cursor.isNull(_cursorIndexOfContainerUom)) {
              _tmpContainerUom = null;
            } else {
              _tmpContainerUom = _cursor.getString(_cursorIndexOfContainerUom);
            }
            final String _tmpStorageStartDate;
            if (_cursor.isNull(_cursorIndexOfStorageStartDate)) {
              _tmpStorageStartDate = null;
            } else {
              _tmpStorageStartDate = _cursor.getString(_cursorIndexOfStorageStartDate);
            }
            final String _tmpUdm;
            if (_cursor.isNull(_cursorIndexOfUdm)) {
              _tmpUdm = null;
            } else {
              _tmpUdm = _cursor.getString(_cursorIndexOfUdm);
            }
            final String _tmpDotSpec;
            if (_cursor.isNull(_cursorIndexOfDotSpec)) {
              _tmpDotSpec = null;
            } else {
              _tmpDotSpec = _cursor.getString(_cursorIndexOfDotSpec);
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
            final String _tmpManifestDoc;
            if (_cursor.isNull(_cursorIndexOfManifestDoc)) {
              _tmpManifestDoc = null;
            } else {
              _tmpManifestDoc = _cursor.getString(_cursorIndexOfManifestDoc);
            }
            final String _tmpManifestLine;
            if (_cursor.isNull(_cursorIndexOfManifestLine)) {
              _tmpManifestLine = null;
            } else {
              _tmpManifestLine = _cursor.getString(_cursorIndexOfManifestLine);
            }
            final String _tmpPackType;
            if (_cursor.isNull(_cursorIndexOfPackType)) {
              _tmpPackType = null;
            } else {
              _tmpPackType = _cursor.getString(_cursorIndexOfPackType);
            }
            final String _tmpPreassignedManifest;
            if (_cursor.isNull(_cursorIndexOfPreassignedManifest)) {
              _tmpPreassignedManifest = null;
            } else {
              _tmpPreassignedManifest = _cursor.getString(_cursorIndexOfPreassignedManifest);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpContainerSize;
            if (_cursor.isNull(_cursorIndexOfContainerSize)) {
              _tmpContainerSize = null;
            } else {
              _tmpContainerSize = _cursor.getString(_cursorIndexOfContainerSize);
            }
            final String _tmpFullShippingDescription;
            if (_cursor.isNull(_cursorIndexOfFullShippingDescription)) {
              _tmpFullShippingDescription = null;
            } else {
              _tmpFullShippingDescription = _cursor.getString(_cursorIndexOfFullShippingDescription);
            }
            final String _tmpWasteType;
            if (_cursor.isNull(_cursorIndexOfWasteType)) {
              _tmpWasteType = null;
            } else {
              _tmpWasteType = _cursor.getString(_cursorIndexOfWasteType);
            }
            final String _tmpCode1;
            if (_cursor.isNull(_cursorIndexOfCode1)) {
              _tmpCode1 = null;
            } else {
              _tmpCode1 = _cursor.getString(_cursorIndexOfCode1);
            }
            final String _tmpSiteMasterCode;
            if (_cursor.isNull(_cursorIndexOfSiteMasterCode)) {
              _tmpSiteMasterCode = null;
            } else {
              _tmpSiteMasterCode = _cursor.getString(_cursorIndexOfSiteMasterCode);
            }
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            // Arguments must follow the parameter order of the SandiaDrum constructor; because all
            // 28 are Strings, a swapped pair would compile and quietly put values in the wrong
            // fields.
            _result = new SandiaDrum(_tmpDrumId,_tmpProfileId,_tmpSscId,_tmpSsc,_tmpProfileDescription,_tmpHmtId,_tmpHmt,_tmpContainerType,_tmpDrumStatus,_tmpContainerWeightKg,_tmpContainerUom,_tmpStorageStartDate,_tmpUdm,_tmpDotSpec,_tmpShipTag,_tmpMsn,_tmpManifestDoc,_tmpManifestLine,_tmpPackType,_tmpPreassignedManifest,_tmpAccum,_tmpNotes,_tmpContainerSize,_tmpFullShippingDescription,_tmpWasteType,_tmpCode1,_tmpSiteMasterCode,_tmpSiteId);
          } else {
            // No matching row gives null, so callers of getById must handle a missing drum.
            _result = null;
          }
          return _result;
        } finally {
          // Runs on success and on any exception, so the cursor never stays open after this call.
          _cursor.close();
          // Returns the query object to its pool; it must not be touched after this, which is why
          // release comes only after the cursor has been read and closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reads the whole table into a list; with no ORDER BY the order of the list is whatever order
   * SQLite returns the rows in, and an empty table gives an empty list, not null.
   */
  @Override
  public Object getList(final Continuation<? super List<SandiaDrum>> $completion) {
    final String _sql = "SELECT * FROM sandia_drum";
    // Zero argument slots are requested because this query has no placeholder, so nothing is bound
    // before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same non-transactional execution as getById, with a cancellation signal so a cancelled
    // caller can stop a long scan of the table.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SandiaDrum>>() {
      @Override
      public List<SandiaDrum> call() throws Exception {
        // The cursor covers every row of the table; each row becomes one SandiaDrum in the loop
        // below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up once outside the loop and reused for every row, so the name
          // lookups cost the same for ten rows as for ten thousand.
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfSscId = CursorUtil.getColumnIndexOrThrow(_cursor, "sscId");
          final int _cursorIndexOfSsc = CursorUtil.getColumnIndexOrThrow(_cursor, "ssc");
          final int _cursorIndexOfProfileDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "profileDescription");
          final int _cursorIndexOfHmtId = CursorUtil.getColumnIndexOrThrow(_cursor, "hmtId");
          final int _cursorIndexOfHmt = CursorUtil.getColumnIndexOrThrow(_cursor, "hmt");
          final int _cursorIndexOfContainerType = CursorUtil.getColumnIndexOrThrow(_cursor, "containerType");
          final int _cursorIndexOfDrumStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "drumStatus");
          final int _cursorIndexOfContainerWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "containerWeightKg");
          final int _cursorIndexOfContainerUom = CursorUtil.getColumnIndexOrThrow(_cursor, "containerUom");
          final int _cursorIndexOfStorageStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "storageStartDate");
          final int _cursorIndexOfUdm = CursorUtil.getColumnIndexOrThrow(_cursor, "udm");
          final int _cursorIndexOfDotSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "dotSpec");
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final int _cursorIndexOfMsn = CursorUtil.getColumnIndexOrThrow(_cursor, "msn");
          final int _cursorIndexOfManifestDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestDoc");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          final int _cursorIndexOfPackType = CursorUtil.getColumnIndexOrThrow(_cursor, "packType");
          final int _cursorIndexOfPreassignedManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "preassignedManifest");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfContainerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "containerSize");
          final int _cursorIndexOfFullShippingDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fullShippingDescription");
          final int _cursorIndexOfWasteType = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteType");
          final int _cursorIndexOfCode1 = CursorUtil.getColumnIndexOrThrow(_cursor, "code1");
          final int _cursorIndexOfSiteMasterCode = CursorUtil.getColumnIndexOrThrow(_cursor, "siteMasterCode");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          // The list is pre-sized from the cursor's row count, so it does not have to grow while
          // rows are added; for 3 rows it starts with capacity 3 and ends with size 3.
          final List<SandiaDrum> _result = new ArrayList<SandiaDrum>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row one and
          // the loop ends when it returns false after the last row; with no rows the body never
          // runs.
          while(_cursor.moveToNext()) {
            final SandiaDrum _item;
            final String _tmpDrumId;
            // Each column is tested for NULL before it is read, for the same reason as in getById,
            // so null fields survive the round trip as nulls.
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final String _tmpSscId;
            if (_cursor.isNull(_cursorIndexOfSscId)) {
              _tmpSscId = null;
            } else {
              _tmpSscId = _cursor.getString(_cursorIndexOfSscId);
            }
            final String _tmpSsc;
            if (_cursor.isNull(_cursorIndexOfSsc)) {
              _tmpSsc = null;
            } else {
              _tmpSsc = _cursor.getString(_cursorIndexOfSsc);
            }
            final String _tmpProfileDescription;
            if (_cursor.isNull(_cursorIndexOfProfileDescription)) {
              _tmpProfileDescription = null;
            } else {
              _tmpProfileDescription = _cursor.getString(_cursorIndexOfProfileDescription);
            }
            final String _tmpHmtId;
            if (_cursor.isNull(_cursorIndexOfHmtId)) {
              _tmpHmtId = null;
            } else {
              _tmpHmtId = _cursor.getString(_cursorIndexOfHmtId);
            }
            final String _tmpHmt;
            if (_cursor.isNull(_cursorIndexOfHmt)) {
              _tmpHmt = null;
            } else {
              _tmpHmt = _cursor.getString(_cursorIndexOfHmt);
            }
            final String _tmpContainerType;
            if (_cursor.isNull(_cursorIndexOfContainerType)) {
              _tmpContainerType = null;
            } else {
              _tmpContainerType = _cursor.getString(_cursorIndexOfContainerType);
            }
            final String _tmpDrumStatus;
            if (_cursor.isNull(_cursorIndexOfDrumStatus)) {
              _tmpDrumStatus = null;
            } else {
              _tmpDrumStatus = _cursor.getString(_cursorIndexOfDrumStatus);
            }
            final String _tmpContainerWeightKg;
            if (_cursor.isNull(_cursorIndexOfContainerWeightKg)) {
              _tmpContainerWeightKg = null;
            } else {
              _tmpContainerWeightKg = _cursor.getString(_cursorIndexOfContainerWeightKg);
            }
            final String _tmpContainerUom;
            if (_cursor.isNull(_cursorIndexOfContainerUom)) {
              _tmpContainerUom = null;
            } else {
              _tmpContainerUom = _cursor.getString(_cursorIndexOfContainerUom);
            }
            final String _tmpStorageStartDate;
            if (_cursor.isNull(_cursorIndexOfStorageStartDate)) {
              _tmpStorageStartDate = null;
            } else {
              _tmpStorageStartDate = _cursor.getString(_cursorIndexOfStorageStartDate);
            }
            final String _tmpUdm;
            if (_cursor.isNull(_cursorIndexOfUdm)) {
              _tmpUdm = null;
            } else {
              _tmpUdm = _cursor.getString(_cursorIndexOfUdm);
            }
            final String _tmpDotSpec;
            if (_cursor.isNull(_cursorIndexOfDotSpec)) {
              _tmpDotSpec = null;
            } else {
              _tmpDotSpec = _cursor.getString(_cursorIndexOfDotSpec);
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
            final String _tmpManifestDoc;
            if (_cursor.isNull(_cursorIndexOfManifestDoc)) {
              _tmpManifestDoc = null;
            } else {
              _tmpManifestDoc = _cursor.getString(_cursorIndexOfManifestDoc);
            }
            final String _tmpManifestLine;
            if (_cursor.isNull(_cursorIndexOfManifestLine)) {
              _tmpManifestLine = null;
            } else {
              _tmpManifestLine = _cursor.getString(_cursorIndexOfManifestLine);
            }
            final String _tmpPackType;
            if (_cursor.isNull(_cursorIndexOfPackType)) {
              _tmpPackType = null;
            } else {
              _tmpPackType = _cursor.getString(_cursorIndexOfPackType);
            }
            final String _tmpPreassignedManifest;
            if (_cursor.isNull(_cursorIndexOfPreassignedManifest)) {
              _tmpPreassignedManifest = null;
            } else {
              _tmpPreassignedManifest = _cursor.getString(_cursorIndexOfPreassignedManifest);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpContainerSize;
            if (_cursor.isNull(_cursorIndexOfContainerSize)) {
              _tmpContainerSize = null;
            } else {
              _tmpContainerSize = _cursor.getString(_cursorIndexOfContainerSize);
            }
            final String _tmpFullShippingDescription;
            if (_cursor.isNull(_cursorIndexOfFullShippingDescription)) {
              _tmpFullShippingDescription = null;
            } else {
              _tmpFullShippingDescription = _cursor.getString(_cursorIndexOfFullShippingDescription);
            }
            final String _tmpWasteType;
            if (_cursor.isNull(_cursorIndexOfWasteType)) {
              _tmpWasteType = null;
            } else {
              _tmpWasteType = _cursor.getString(_cursorIndexOfWasteType);
            }
            final String _tmpCode1;
            if (_cursor.isNull(_cursorIndexOfCode1)) {
              _tmpCode1 = null;
            } else {
              _tmpCode1 = _cursor.getString(_cursorIndexOfCode1);
            }
            final String _tmpSiteMasterCode;
            if (_cursor.isNull(_cursorIndexOfSiteMasterCode)) {
              _tmpSiteMasterCode = null;
            } else {
              _tmpSiteMasterCode = _cursor.getString(_cursorIndexOfSiteMasterCode);
            }
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            // Built with the same argument order as in getById; any change to the SandiaDrum
            // constructor has to be mirrored in all three read methods.
            _item = new SandiaDrum(_tmpDrumId,_tmpProfileId,_tmpSscId,_tmpSsc,_tmpProfileDescription,_tmpHmtId,_tmpHmt,_tmpContainerType,_tmpDrumStatus,_tmpContainerWeightKg,_tmpContainerUom,_tmpStorageStartDate,_tmpUdm,_tmpDotSpec,_tmpShipTag,_tmpMsn,_tmpManifestDoc,_tmpManifestLine,_tmpPackType,_tmpPreassignedManifest,_tmpAccum,_tmpNotes,_tmpContainerSize,_tmpFullShippingDescription,_tmpWasteType,_tmpCode1,_tmpSiteMasterCode,_tmpSiteId);
            // Items are appended in cursor order, so the list keeps the order the database
            // produced.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing and releasing here happen even when reading a row throws part way, in which
          // case the partly filled list is discarded and the exception reaches the caller.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the drums whose drumId matches a SQL LIKE pattern; the caller supplies the whole
   * pattern, wildcards included, and the result is an empty list when nothing matches.
   */
  @Override
  public Object getListFiltered(final String filter,
      final Continuation<? super List<SandiaDrum>> $completion) {
    // The filter is used as the pattern itself: "AB%" matches drumIds starting with AB, "%AB%"
    // matches any containing AB, "_" matches exactly one character, and "AB" with no wildcard
    // matches only AB itself. SQLite's LIKE ignores case for ASCII letters by default, so "ab%"
    // finds the same rows as "AB%".
    final String _sql = "SELECT * FROM sandia_drum WHERE drumId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null filter is bound as SQL NULL, and drumId LIKE NULL is never true, so the result is an
    // empty list rather than every row.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // As in the other reads, the signal ties the running query to cancellation of the calling
    // coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SandiaDrum>>() {
      @Override
      public List<SandiaDrum> call() throws Exception {
        // The cursor holds only the matching rows; the mapping below is the same as in getList.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column names are looked up once per call, not once per row; a renamed column in the
          // table makes this throw before any row is read.
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfSscId = CursorUtil.getColumnIndexOrThrow(_cursor, "sscId");
          final int _cursorIndexOfSsc = CursorUtil.getColumnIndexOrThrow(_cursor, "ssc");
          final int _cursorIndexOfProfileDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "profileDescription");
          final int _cursorIndexOfHmtId = CursorUtil.getColumnIndexOrThrow(_cursor, "hmtId");
          final int _cursorIndexOfHmt = CursorUtil.getColumnIndexOrThrow(_cursor, "hmt");
          final int _cursorIndexOfContainerType = CursorUtil.getColumnIndexOrThrow(_cursor, "containerType");
          final int _cursorIndexOfDrumStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "drumStatus");
          final int _cursorIndexOfContainerWeightKg = CursorUtil.getColumnIndexOrThrow(_cursor, "containerWeightKg");
          final int _cursorIndexOfContainerUom = CursorUtil.getColumnIndexOrThrow(_cursor, "containerUom");
          final int _cursorIndexOfStorageStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "storageStartDate");
          final int _cursorIndexOfUdm = CursorUtil.getColumnIndexOrThrow(_cursor, "udm");
          final int _cursorIndexOfDotSpec = CursorUtil.getColumnIndexOrThrow(_cursor, "dotSpec");
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final int _cursorIndexOfMsn = CursorUtil.getColumnIndexOrThrow(_cursor, "msn");
          final int _cursorIndexOfManifestDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestDoc");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          final int _cursorIndexOfPackType = CursorUtil.getColumnIndexOrThrow(_cursor, "packType");
          final int _cursorIndexOfPreassignedManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "preassignedManifest");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfContainerSize = CursorUtil.getColumnIndexOrThrow(_cursor, "containerSize");
          final int _cursorIndexOfFullShippingDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fullShippingDescription");
          final int _cursorIndexOfWasteType = CursorUtil.getColumnIndexOrThrow(_cursor, "wasteType");
          final int _cursorIndexOfCode1 = CursorUtil.getColumnIndexOrThrow(_cursor, "code1");
          final int _cursorIndexOfSiteMasterCode = CursorUtil.getColumnIndexOrThrow(_cursor, "siteMasterCode");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          // Capacity comes from the number of matching rows, so for a filter matching 2 of 50
          // drums the list starts at capacity 2.
          final List<SandiaDrum> _result = new ArrayList<SandiaDrum>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SandiaDrum _item;
            final String _tmpDrumId;
            // NULL columns stay null here as well, so a filtered drum has exactly the same field
            // values as the same drum returned by getList.
            if (_cursor.isNull(_cursorIndexOfDrumId)) {
              _tmpDrumId = null;
            } else {
              _tmpDrumId = _cursor.getString(_cursorIndexOfDrumId);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final String _tmpSscId;
            if (_cursor.isNull(_cursorIndexOfSscId)) {
              _tmpSscId = null;
            } else {
              _tmpSscId = _cursor.getString(_cursorIndexOfSscId);
            }
            final String _tmpSsc;
            if (_cursor.isNull(_cursorIndexOfSsc)) {
              _tmpSsc = null;
            } else {
              _tmpSsc = _cursor.getString(_cursorIndexOfSsc);
            }
            final String _tmpProfileDescription;
            if (_cursor.isNull(_cursorIndexOfProfileDescription)) {
              _tmpProfileDescription = null;
            } else {
              _tmpProfileDescription = _cursor.getString(_cursorIndexOfProfileDescription);
            }
            final String _tmpHmtId;
            if (_cursor.isNull(_cursorIndexOfHmtId)) {
              _tmpHmtId = null;
            } else {
              _tmpHmtId = _cursor.getString(_cursorIndexOfHmtId);
            }
            final String _tmpHmt;
            if (_cursor.isNull(_cursorIndexOfHmt)) {
              _tmpHmt = null;
            } else {
              _tmpHmt = _cursor.getString(_cursorIndexOfHmt);
            }
            final String _tmpContainerType;
            if (_cursor.isNull(_cursorIndexOfContainerType)) {
              _tmpContainerType = null;
            } else {
              _tmpContainerType = _cursor.getString(_cursorIndexOfContainerType);
            }
            final String _tmpDrumStatus;
            if (_cursor.isNull(_cursorIndexOfDrumStatus)) {
              _tmpDrumStatus = null;
            } else {
              _tmpDrumStatus = _cursor.getString(_cursorIndexOfDrumStatus);
            }
            final String _tmpContainerWeightKg;
            if (_cursor.isNull(_cursorIndexOfContainerWeightKg)) {
              _tmpContainerWeightKg = null;
            } else {
              _tmpContainerWeightKg = _cursor.getString(_cursorIndexOfContainerWeightKg);
            }
            final String _tmpContainerUom;
            if (_cursor.isNull(_cursorIndexOfContainerUom)) {
              _tmpContainerUom = null;
            } else {
              _tmpContainerUom = _cursor.getString(_cursorIndexOfContainerUom);
            }
            final String _tmpStorageStartDate;
            if (_cursor.isNull(_cursorIndexOfStorageStartDate)) {
              _tmpStorageStartDate = null;
            } else {
              _tmpStorageStartDate = _cursor.getString(_cursorIndexOfStorageStartDate);
            }
            final String _tmpUdm;
            if (_cursor.isNull(_cursorIndexOfUdm)) {
              _tmpUdm = null;
            } else {
              _tmpUdm = _cursor.getString(_cursorIndexOfUdm);
            }
            final String _tmpDotSpec;
            if (_cursor.isNull(_cursorIndexOfDotSpec)) {
              _tmpDotSpec = null;
            } else {
              _tmpDotSpec = _cursor.getString(_cursorIndexOfDotSpec);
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
            final String _tmpManifestDoc;
            if (_cursor.isNull(_cursorIndexOfManifestDoc)) {
              _tmpManifestDoc = null;
            } else {
              _tmpManifestDoc = _cursor.getString(_cursorIndexOfManifestDoc);
            }
            final String _tmpManifestLine;
            if (_cursor.isNull(_cursorIndexOfManifestLine)) {
              _tmpManifestLine = null;
            } else {
              _tmpManifestLine = _cursor.getString(_cursorIndexOfManifestLine);
            }
            final String _tmpPackType;
            if (_cursor.isNull(_cursorIndexOfPackType)) {
              _tmpPackType = null;
            } else {
              _tmpPackType = _cursor.getString(_cursorIndexOfPackType);
            }
            final String _tmpPreassignedManifest;
            if (_cursor.isNull(_cursorIndexOfPreassignedManifest)) {
              _tmpPreassignedManifest = null;
            } else {
              _tmpPreassignedManifest = _cursor.getString(_cursorIndexOfPreassignedManifest);
            }
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpContainerSize;
            if (_cursor.isNull(_cursorIndexOfContainerSize)) {
              _tmpContainerSize = null;
            } else {
              _tmpContainerSize = _cursor.getString(_cursorIndexOfContainerSize);
            }
            final String _tmpFullShippingDescription;
            if (_cursor.isNull(_cursorIndexOfFullShippingDescription)) {
              _tmpFullShippingDescription = null;
            } else {
              _tmpFullShippingDescription = _cursor.getString(_cursorIndexOfFullShippingDescription);
            }
            final String _tmpWasteType;
            if (_cursor.isNull(_cursorIndexOfWasteType)) {
              _tmpWasteType = null;
            } else {
              _tmpWasteType = _cursor.getString(_cursorIndexOfWasteType);
            }
            final String _tmpCode1;
            if (_cursor.isNull(_cursorIndexOfCode1)) {
              _tmpCode1 = null;
            } else {
              _tmpCode1 = _cursor.getString(_cursorIndexOfCode1);
            }
            final String _tmpSiteMasterCode;
            if (_cursor.isNull(_cursorIndexOfSiteMasterCode)) {
              _tmpSiteMasterCode = null;
            } else {
              _tmpSiteMasterCode = _cursor.getString(_cursorIndexOfSiteMasterCode);
            }
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            // Constructor order matches the other two read methods; keeping the three mappings
            // identical is what lets every query return interchangeable SandiaDrum objects.
            _item = new SandiaDrum(_tmpDrumId,_tmpProfileId,_tmpSscId,_tmpSsc,_tmpProfileDescription,_tmpHmtId,_tmpHmt,_tmpContainerType,_tmpDrumStatus,_tmpContainerWeightKg,_tmpContainerUom,_tmpStorageStartDate,_tmpUdm,_tmpDotSpec,_tmpShipTag,_tmpMsn,_tmpManifestDoc,_tmpManifestLine,_tmpPackType,_tmpPreassignedManifest,_tmpAccum,_tmpNotes,_tmpContainerSize,_tmpFullShippingDescription,_tmpWasteType,_tmpCode1,_tmpSiteMasterCode,_tmpSiteId);
            _result.add(_item);
          }
          // An empty list is returned when nothing matches, never null.
          return _result;
        } finally {
          _cursor.close();
          // The query object goes back to the pool only after the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Writes one drum, replacing any row it clashes with on a key, and delivers the new row's ID
   * through the continuation.
   */
  @Override
  public Object insert(final SandiaDrum obj, final Continuation<? super Long> $completion) {
    // The true flag marks this as work that runs inside a transaction; unlike the reads, no
    // cancellation signal is passed.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction wraps the single insert so that a failure inside the adapter leaves the
        // table unchanged instead of half written.
        __db.beginTransaction();
        try {
          // Binds every field of obj through the adapter and runs the INSERT OR REPLACE, returning
          // the row ID that SQLite reports for the inserted row.
          final Long _result = __insertionAdapterOfSandiaDrum.insertAndReturnId(obj);
          // Marks the transaction to be committed; this line is skipped when the insert throws,
          // and the transaction is then rolled back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Ends the transaction on every path: it commits after setTransactionSuccessful and
          // rolls back otherwise, so no transaction is left open on this database.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Empty because every column here is bound and read as a plain String, so this class needs no
   * type converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
