/*
 * Stores and reads rows of the sandia_item table through Room, mapping each of its 25 text columns
 * to and from a SandiaItem. The constructor builds one insertion adapter, and insert reuses it for
 * every write. Each read acquires a pooled RoomSQLiteQuery, runs it on Room's executors through
 * CoroutinesRoom.execute, and maps cursor rows by column name. getById and getListFiltered use the
 * same LIKE query: the first returns one row and the second returns all matches, while getList
 * reads the whole table. Each of the four DAO methods is the Java side of a suspending function,
 * so it returns an Object that is either the result or a suspension marker for the passed
 * Continuation.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnelin.waste.model.entity.SandiaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements SandiaItemDao over one RoomDatabase and holds only the database and the insertion
 * adapter, both set once in the constructor and never reassigned.
 */
public final class SandiaItemDao_Impl implements SandiaItemDao {
  /**
   * Database that every query and transaction runs against; insert uses it to open and close its
   * transaction, and the reads pass it to CoroutinesRoom.execute and DBUtil.query.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the rule for binding a SandiaItem into it;
   * EntityInsertionAdapter compiles the statement once and reuses it across inserts instead of
   * rebuilding it per call.
   */
  private final EntityInsertionAdapter<SandiaItem> __insertionAdapterOfSandiaItem;

  /**
   * Must receive the database that holds the sandia_item table; the adapter is tied to that
   * database here, so a different database needs a new DAO instance.
   */
  public SandiaItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies two things: the SQL text and how an entity fills its
    // placeholders; EntityInsertionAdapter acquires the statement, calls bind, executes it and
    // releases it.
    this.__insertionAdapterOfSandiaItem = new EntityInsertionAdapter<SandiaItem>(__db) {
      @Override
      public String createQuery() {
        // Lists 25 columns and 25 placeholders in the same order; bind fills placeholder n from
        // the nth column, so adding, removing or reordering a column means changing this list, the
        // bind indices and the three read mappers together. OR REPLACE makes SQLite delete any
        // existing row that clashes on a unique or primary key constraint and insert the new one,
        // so saving the same item twice overwrites the first row instead of failing.
        return "INSERT OR REPLACE INTO `sandia_item` (`itemId`,`quantity`,`unit`,`accum`,`drum`,`lsg`,`drId`,`drLineId`,`containerCount`,`drSize`,`drWeight`,`hmt`,`ssc`,`storageSite`,`storageArea`,`storageBuilding`,`storageRoom`,`pickupEmployeeId`,`pickupEmployeeLastName`,`pickupEmployeeFirstName`,`wid`,`widInternal`,`widDescription`,`location`,`packageStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every column is text: each getter is checked for null and bound with bindNull, otherwise
      // with bindString at its 1-based index. No value is converted, so numeric-looking fields
      // such as a quantity of "12" or a drWeight of "3.5" are stored exactly as the strings given.
      @Override
      public void bind(final SupportSQLiteStatement statement, final SandiaItem entity) {
        // A null getter result becomes SQL NULL rather than an empty string, and the read methods
        // turn NULL back into null, so a null survives a write and a read unchanged.
        if (entity.getItemId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getItemId());
        }
        if (entity.getQuantity() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getQuantity());
        }
        if (entity.getUnit() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUnit());
        }
        if (entity.getAccum() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAccum());
        }
        if (entity.getDrum() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDrum());
        }
        if (entity.getLsg() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLsg());
        }
        if (entity.getDrId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDrId());
        }
        if (entity.getDrLineId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDrLineId());
        }
        // containerCount, drSize and drWeight are text like every other column, so any arithmetic
        // on them has to parse the strings after they are read back.
        if (entity.getContainerCount() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getContainerCount());
        }
        if (entity.getDrSize() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDrSize());
        }
        if (entity.getDrWeight() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDrWeight());
        }
        if (entity.getHmt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getHmt());
        }
        if (entity.getSsc() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSsc());
        }
        if (entity.getStorageSite() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getStorageSite());
        }
        if (entity.getStorageArea() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getStorageArea());
        }
        if (entity.getStorageBuilding() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getStorageBuilding());
        }
        if (entity.getStorageRoom() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getStorageRoom());
        }
        // pickupEmployeeId and the two name columns are bound independently, so a row can hold an
        // id with null names or names with a null id; nothing here keeps them consistent.
        if (entity.getPickupEmployeeId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPickupEmployeeId());
        }
        if (entity.getPickupEmployeeLastName() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getPickupEmployeeLastName());
        }
        if (entity.getPickupEmployeeFirstName() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getPickupEmployeeFirstName());
        }
        if (entity.getWid() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getWid());
        }
        if (entity.getWidInternal() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getWidInternal());
        }
        if (entity.getWidDescription() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getWidDescription());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getLocation());
        }
        // packageStatus fills the last placeholder, 25; every bind call here must have a matching
        // placeholder in createQuery, and the reverse.
        if (entity.getPackageStatus() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getPackageStatus());
        }
      }
    };
  }

  /**
   * Room asks for the TypeConverter classes this DAO needs; the list is empty because every column
   * maps directly to a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes one item in its own transaction and resumes the caller with the new row's SQLite rowid
   * as a Long. Because of OR REPLACE, a key clash replaces the old row, and the id returned is
   * that of the newly inserted row.
   */
  @Override
  public Object insert(final SandiaItem sandiaItem,
      final Continuation<? super Long> $completion) {
    // The true flag tells CoroutinesRoom to run the callable on Room's transaction executor, which
    // keeps this write off the calling thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The explicit transaction makes the write atomic: if insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the item through the adapter's bind, executes the statement
          // and returns the rowid from executeInsert.
          final Long _result = __insertionAdapterOfSandiaItem.insertAndReturnId(sandiaItem);
          // Must come after the insert and before endTransaction; without it endTransaction would
          // roll back even a successful insert.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on success and on failure, so the transaction is closed in both cases; any
          // exception still reaches the caller through the continuation.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns the first row whose itemId matches the given pattern, or null when none match. The
   * query has no ORDER BY, so when several rows match, SQLite decides which one comes first.
   */
  @Override
  public Object getById(final String itemId, final Continuation<? super SandiaItem> $completion) {
    // LIKE, not =, compares itemId: '%' and '_' in the argument act as wildcards, and SQLite by
    // default compares ASCII letters without regard to case. For example "a10%" matches both
    // "A100" and "a10B", and getById returns only one of them.
    final String _sql = "SELECT * FROM sandia_item WHERE itemId LIKE ?";
    // Acquires a pooled query object sized for one argument; it must be released exactly once,
    // which the finally block in call does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null gives itemId LIKE NULL, which SQL evaluates to NULL for every row, so a null id
    // finds nothing and the method returns null.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    // CoroutinesRoom.execute ties this signal to the calling coroutine's cancellation.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction on Room's query executor; the already
    // bound statement is captured by the callable and read there.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SandiaItem>() {
      @Override
      public SandiaItem call() throws Exception {
        // The cursor is opened inside call, so it is created, read and closed on the same
        // background thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read, so the mapping
          // does not depend on the order in which SELECT * returns columns; a missing column makes
          // getColumnIndexOrThrow throw IllegalArgumentException before any row is mapped.
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "drum");
          final int _cursorIndexOfLsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lsg");
          final int _cursorIndexOfDrId = CursorUtil.getColumnIndexOrThrow(_cursor, "drId");
          final int _cursorIndexOfDrLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "drLineId");
          final int _cursorIndexOfContainerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "containerCount");
          final int _cursorIndexOfDrSize = CursorUtil.getColumnIndexOrThrow(_cursor, "drSize");
          final int _cursorIndexOfDrWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "drWeight");
          final int _cursorIndexOfHmt = CursorUtil.getColumnIndexOrThrow(_cursor, "hmt");
          final int _cursorIndexOfSsc = CursorUtil.getColumnIndexOrThrow(_cursor, "ssc");
          final int _cursorIndexOfStorageSite = CursorUtil.getColumnIndexOrThrow(_cursor, "storageSite");
          final int _cursorIndexOfStorageArea = CursorUtil.getColumnIndexOrThrow(_cursor, "storageArea");
          final int _cursorIndexOfStorageBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "storageBuilding");
          final int _cursorIndexOfStorageRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "storageRoom");
          final int _cursorIndexOfPickupEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupEmployeeId");
          final int _cursorIndexOfPickupEmployeeLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupEmployeeLastName");
          final int _cursorIndexOfPickupEmployeeFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupEmployeeFirstName");
          final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "wid");
          final int _cursorIndexOfWidInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "widInternal");
          final int _cursorIndexOfWidDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "widDescription");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfPackageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "packageStatus");
          // _result is assigned exactly once on either branch, which the final declaration
          // enforces at compile time.
          final SandiaItem _result;
          // Only the first row is mapped; moveToFirst returns false on an empty result, which
          // leads to the null result below.
          if (_cursor.moveToFirst()) {
            final String _tmpItemId;
            // isNull is checked before getString, so SQL NULL maps to a Java null without relying
            // on getString's behavior for NULL; the same pattern repeats for each of the 25
            // columns.
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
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
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpDrum;
            if (_cursor.isNull(_cursorIndexOfDrum)) {
              _tmpDrum = null;
            } else {
              _tmpDrum = _cursor.getString(_cursorIndexOfDrum);
            }
            final String _tmpLsg;
            if (_cursor.isNull(_cursorIndexOfLsg)) {
              _tmpLsg = null;
            } else {
              _tmpLsg = _cursor.getString(_cursorIndexOfLsg);
            }
            final String _tmpDrId;
            if (_cursor.isNull(_cursorIndexOfDrId)) {
              _tmpDrId = null;
            } else {
              _tmpDrId = _cursor.getString(_cursorIndexOfDrId);
            }
            final String _tmpDrLineId;
            if (_cursor.isNull(_cursorIndexOfDrLineId)) {
              _tmpDrLineId = null;
            } else {
              _tmpDrLineId = _cursor.getString(_cursorIndexOfDrLineId);
            }
            final String _tmpContainerCount;
            if (_cursor.isNull(_cursorIndexOfContainerCount)) {
              _tmpContainerCount = null;
            } else {
              _tmpContainerCount = _cursor.getString(_cursorIndexOfContainerCount);
            }
            final String _tmpDrSize;
            if (_cursor.isNull(_cursorIndexOfDrSize)) {
              _tmpDrSize = null;
            } else {
              _tmpDrSize = _cursor.getString(_cursorIndexOfDrSize);
            }
            final String _tmpDrWeight;
            if (_cursor.isNull(_cursorIndexOfDrWeight)) {
              _tmpDrWeight = null;
            } else {
              _tmpDrWeight = _cursor.getString(_cursorIndexOfDrWeight);
            }
            final String _tmpHmt;
            if (_cursor.isNull(_cursorIndexOfHmt)) {
              _tmpHmt = null;
            } else {
              _tmpHmt = _cursor.getString(_cursorIndexOfHmt);
            }
            final String _tmpSsc;
            if (_cursor.isNull(_cursorIndexOfSsc)) {
              _tmpSsc = null;
            } else {
              _tmpSsc = _cursor.getString(_cursorIndexOfSsc);
            }
            final String _tmpStorageSite;
            if (_cursor.isNull(_cursorIndexOfStorageSite)) {
              _tmpStorageSite = null;
            } else {
              _tmpStorageSite = _cursor.getString(_cursorIndexOfStorageSite);
            }
            final String _tmpStorageArea;
            if (_cursor.isNull(_cursorIndexOfStorageArea)) {
              _tmpStorageArea = null;
            } else {
              _tmpStorageArea = _cursor.getString(_cursorIndexOfStorageArea);
            }
            final String _tmpStorageBuilding;
            if (_cursor.isNull(_cursorIndexOfStorageBuilding)) {
              _tmpStorageBuilding = null;
            } else {
              _tmpStorageBuilding = _cursor.getString(_cursorIndexOfStorageBuilding);
            }
            final String _tmpStorageRoom;
            if (_cursor.isNull(_cursorIndexOfStorageRoom)) {
              _tmpStorageRoom = null;
            } else {
              _tmpStorageRoom = _cursor.getString(_cursorIndexOfStorageRoom);
            }
            // The pickup employee columns are read separately, so a NULL name stays null even when
            // the id is present.
            final String _tmpPickupEmployeeId;
            if (_cursor.isNull(_cursorIndexOfPickupEmployeeId)) {
              _tmpPickupEmployeeId = null;
            } else {
              _tmpPickupEmployeeId = _cursor.getString(_cursorIndexOfPickupEmployeeId);
            }
            final String _tmpPickupEmployeeLastName;
            if (_cursor.isNull(_cursorIndexOfPickupEmployeeLastName)) {
              _tmpPickupEmployeeLastName = null;
            } else {
              _tmpPickupEmployeeLastName = _cursor.getString(_cursorIndexOfPickupEmployeeLastName);
            }
            final String _tmpPickupEmployeeFirstName;
            if (_cursor.isNull(_cursorIndexOfPickupEmployeeFirstName)) {
              _tmpPickupEmployeeFirstName = null;
            } else {
              _tmpPickupEmployeeFirstName = _cursor.getString(_cursorIndexOfPickupEmployeeFirstName);
            }
            final String _tmpWid;
            if (_cursor.isNull(_cursorIndexOfWid)) {
              _tmpWid = null;
            } else {
              _tmpWid = _cursor.getString(_cursorIndexOfWid);
            }
            final String _tmpWidInternal;
            if (_cursor.isNull(_cursorIndexOfWidInternal)) {
              _tmpWidInternal = null;
            } else {
              _tmpWidInternal = _cursor.getString(_cursorIndexOfWidInternal);
            }
            final String _tmpWidDescription;
            if (_cursor.isNull(_cursorIndexOfWidDescription)) {
              _tmpWidDescription = null;
            } else {
              _tmpWidDescription = _cursor.getString(_cursorIndexOfWidDescription);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpPackageStatus;
            if (_cursor.isNull(_cursorIndexOfPackageStatus)) {
              _tmpPackageStatus = null;
            } else {
              _tmpPackageStatus = _cursor.getString(_cursorIndexOfPackageStatus);
            }
            // Arguments follow the column order of the INSERT statement; the constructor takes 25
            // Strings, so swapping two arguments would still compile and put values in the wrong
            // fields.
            _result = new SandiaItem(_tmpItemId,_tmpQuantity,_tmpUnit,_tmpAccum,_tmpDrum,_tmpLsg,_tmpDrId,_tmpDrLineId,_tmpContainerCount,_tmpDrSize,_tmpDrWeight,_tmpHmt,_tmpSsc,_tmpStorageSite,_tmpStorageArea,_tmpStorageBuilding,_tmpStorageRoom,_tmpPickupEmployeeId,_tmpPickupEmployeeLastName,_tmpPickupEmployeeFirstName,_tmpWid,_tmpWidInternal,_tmpWidDescription,_tmpLocation,_tmpPackageStatus);
          } else {
            // No matching row yields null rather than an exception, so callers must handle a null
            // SandiaItem.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the statement ends all use of the query before it
          // returns to the pool, where another call may rebind it.
          _cursor.close();
          // Runs even if mapping throws; skipping it would keep the query object out of the pool.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reads every row of sandia_item into a list in SQLite's order, since there is no ORDER BY; an
   * empty table gives an empty list, never null.
   */
  @Override
  public Object getList(final Continuation<? super List<SandiaItem>> $completion) {
    final String _sql = "SELECT * FROM sandia_item";
    // Zero arguments: the SQL has no placeholders, so nothing is bound before execution.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SandiaItem>>() {
      @Override
      public List<SandiaItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "drum");
          final int _cursorIndexOfLsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lsg");
          final int _cursorIndexOfDrId = CursorUtil.getColumnIndexOrThrow(_cursor, "drId");
          final int _cursorIndexOfDrLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "drLineId");
          final int _cursorIndexOfContainerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "containerCount");
          final int _cursorIndexOfDrSize = CursorUtil.getColumnIndexOrThrow(_cursor, "drSize");
          final int _cursorIndexOfDrWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "drWeight");
          final int _cursorIndexOfHmt = CursorUtil.getColumnIndexOrThrow(_cursor, "hmt");
          final int _cursorIndexOfSsc = CursorUtil.getColumnIndexOrThrow(_cursor, "ssc");
          final int _cursorIndexOfStorageSite = CursorUtil.getColumnIndexOrThrow(_cursor, "storageSite");
          final int _cursorIndexOfStorageArea = CursorUtil.getColumnIndexOrThrow(_cursor, "storageArea");
          final int _cursorIndexOfStorageBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "storageBuilding");
          final int _cursorIndexOfStorageRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "storageRoom");
          final int _cursorIndexOfPickupEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupEmployeeId");
          final int _cursorIndexOfPickupEmployeeLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupEmployeeLastName");
          final int _cursorIndexOfPickupEmployeeFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupEmployeeFirstName");
          final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "wid");
          final int _cursorIndexOfWidInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "widInternal");
          final int _cursorIndexOfWidDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "widDescription");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfPackageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "packageStatus");
          // getCount presizes the list to the number of rows; for example, 40 rows give a capacity
          // of 40, so adding them never grows the backing array.
          final List<SandiaItem> _result = new ArrayList<SandiaItem>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
          // loop ends after the last row; with zero rows the body never runs.
          while (_cursor.moveToNext()) {
            final SandiaItem _item;
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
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
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpDrum;
            if (_cursor.isNull(_cursorIndexOfDrum)) {
              _tmpDrum = null;
            } else {
              _tmpDrum = _cursor.getString(_cursorIndexOfDrum);
            }
            final String _tmpLsg;
            if (_cursor.isNull(_cursorIndexOfLsg)) {
              _tmpLsg = null;
            } else {
              _tmpLsg = _cursor.getString(_cursorIndexOfLsg);
            }
            final String _tmpDrId;
            if (_cursor.isNull(_cursorIndexOfDrId)) {
              _tmpDrId = null;
            } else {
              _tmpDrId = _cursor.getString(_cursorIndexOfDrId);
            }
            final String _tmpDrLineId;
            if (_cursor.isNull(_cursorIndexOfDrLineId)) {
              _tmpDrLineId = null;
            } else {
              _tmpDrLineId = _cursor.getString(_cursorIndexOfDrLineId);
            }
            final String _tmpContainerCount;
            if (_cursor.isNull(_cursorIndexOfContainerCount)) {
              _tmpContainerCount = null;
            } else {
              _tmpContainerCount = _cursor.getString(_cursorIndexOfContainerCount);
            }
            final String _tmpDrSize;
            if (_cursor.isNull(_cursorIndexOfDrSize)) {
              _tmpDrSize = null;
            } else {
              _tmpDrSize = _cursor.getString(_cursorIndexOfDrSize);
            }
            final String _tmpDrWeight;
            if (_cursor.isNull(_cursorIndexOfDrWeight)) {
              _tmpDrWeight = null;
            } else {
              _tmpDrWeight = _cursor.getString(_cursorIndexOfDrWeight);
            }
            final String _tmpHmt;
            if (_cursor.isNull(_cursorIndexOfHmt)) {
              _tmpHmt = null;
            } else {
              _tmpHmt = _cursor.getString(_cursorIndexOfHmt);
            }
            final String _tmpSsc;
            if (_cursor.isNull(_cursorIndexOfSsc)) {
              _tmpSsc = null;
            } else {
              _tmpSsc = _cursor.getString(_cursorIndexOfSsc);
            }
            final String _tmpStorageSite;
            if (_cursor.isNull(_cursorIndexOfStorageSite)) {
              _tmpStorageSite = null;
            } else {
              _tmpStorageSite = _cursor.getString(_cursorIndexOfStorageSite);
            }
            final String _tmpStorageArea;
            if (_cursor.isNull(_cursorIndexOfStorageArea)) {
              _tmpStorageArea = null;
            } else {
              _tmpStorageArea = _cursor.getString(_cursorIndexOfStorageArea);
            }
            final String _tmpStorageBuilding;
            if (_cursor.isNull(_cursorIndexOfStorageBuilding)) {
              _tmpStorageBuilding = null;
            } else {
              _tmpStorageBuilding = _cursor.getString(_cursorIndexOfStorageBuilding);
            }
            final String _tmpStorageRoom;
            if (_cursor.isNull(_cursorIndexOfStorageRoom)) {
              _tmpStorageRoom = null;
            } else {
              _tmpStorageRoom = _cursor.getString(_cursorIndexOfStorageRoom);
            }
            final String _tmpPickupEmployeeId;
            if (_cursor.isNull(_cursorIndexOfPickupEmployeeId)) {
              _tmpPickupEmployeeId = null;
            } else {
              _tmpPickupEmployeeId = _cursor.getString(_cursorIndexOfPickupEmployeeId);
            }
            final String _tmpPickupEmployeeLastName;
            if (_cursor.isNull(_cursorIndexOfPickupEmployeeLastName)) {
              _tmpPickupEmployeeLastName = null;
            } else {
              _tmpPickupEmployeeLastName = _cursor.getString(_cursorIndexOfPickupEmployeeLastName);
            }
            final String _tmpPickupEmployeeFirstName;
            if (_cursor.isNull(_cursorIndexOfPickupEmployeeFirstName)) {
              _tmpPickupEmployeeFirstName = null;
            } else {
              _tmpPickupEmployeeFirstName = _cursor.getString(_cursorIndexOfPickupEmployeeFirstName);
            }
            final String _tmpWid;
            if (_cursor.isNull(_cursorIndexOfWid)) {
              _tmpWid = null;
            } else {
              _tmpWid = _cursor.getString(_cursorIndexOfWid);
            }
            final String _tmpWidInternal;
            if (_cursor.isNull(_cursorIndexOfWidInternal)) {
              _tmpWidInternal = null;
            } else {
              _tmpWidInternal = _cursor.getString(_cursorIndexOfWidInternal);
            }
            final String _tmpWidDescription;
            if (_cursor.isNull(_cursorIndexOfWidDescription)) {
              _tmpWidDescription = null;
            } else {
              _tmpWidDescription = _cursor.getString(_cursorIndexOfWidDescription);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpPackageStatus;
            if (_cursor.isNull(_cursorIndexOfPackageStatus)) {
              _tmpPackageStatus = null;
            } else {
              _tmpPackageStatus = _cursor.getString(_cursorIndexOfPackageStatus);
            }
            // Uses the same column-to-argument order as the INSERT list; each pass builds a fresh
            // SandiaItem, so list entries share no state.
            _item = new SandiaItem(_tmpItemId,_tmpQuantity,_tmpUnit,_tmpAccum,_tmpDrum,_tmpLsg,_tmpDrId,_tmpDrLineId,_tmpContainerCount,_tmpDrSize,_tmpDrWeight,_tmpHmt,_tmpSsc,_tmpStorageSite,_tmpStorageArea,_tmpStorageBuilding,_tmpStorageRoom,_tmpPickupEmployeeId,_tmpPickupEmployeeLastName,_tmpPickupEmployeeFirstName,_tmpWid,_tmpWidInternal,_tmpWidDescription,_tmpLocation,_tmpPackageStatus);
            // Rows are appended in cursor order, so list position n holds the nth row SQLite
            // returned.
            _result.add(_item);
          }
          // Returned only after every row is mapped; if mapping throws, the caller gets the
          // exception and no list.
          return _result;
        } finally {
          // Both cleanup steps run in finally, so a failure while mapping a row does not leave the
          // cursor open or the query out of the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every row whose itemId matches the LIKE pattern, using the same SQL and binding as
   * getById but collecting all matches. For example, with stored ids "X1", "X10" and "Y1", the
   * pattern "X1%" returns the first two, while "X1" alone returns only "X1", ignoring case.
   */
  @Override
  public Object getListFiltered(final String itemId,
      final Continuation<? super List<SandiaItem>> $completion) {
    // Same SQL text as getById; the two methods agree on which rows match only while both texts
    // stay the same.
    final String _sql = "SELECT * FROM sandia_item WHERE itemId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument matches no row, so the result is an empty list rather than the whole table;
    // getList is the method that reads everything.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs outside a transaction on Room's query executor; the caller's coroutine suspends until
    // the list is built.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SandiaItem>>() {
      @Override
      public List<SandiaItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfDrum = CursorUtil.getColumnIndexOrThrow(_cursor, "drum");
          final int _cursorIndexOfLsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lsg");
          final int _cursorIndexOfDrId = CursorUtil.getColumnIndexOrThrow(_cursor, "drId");
          final int _cursorIndexOfDrLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "drLineId");
          final int _cursorIndexOfContainerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "containerCount");
          final int _cursorIndexOfDrSize = CursorUtil.getColumnIndexOrThrow(_cursor, "drSize");
          final int _cursorIndexOfDrWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "drWeight");
          final int _cursorIndexOfHmt = CursorUtil.getColumnIndexOrThrow(_cursor, "hmt");
          final int _cursorIndexOfSsc = CursorUtil.getColumnIndexOrThrow(_cursor, "ssc");
          final int _cursorIndexOfStorageSite = CursorUtil.getColumnIndexOrThrow(_cursor, "storageSite");
          final int _cursorIndexOfStorageArea = CursorUtil.getColumnIndexOrThrow(_cursor, "storageArea");
          final int _cursorIndexOfStorageBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "storageBuilding");
          final int _cursorIndexOfStorageRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "storageRoom");
          final int _cursorIndexOfPickupEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupEmployeeId");
          final int _cursorIndexOfPickupEmployeeLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupEmployeeLastName");
          final int _cursorIndexOfPickupEmployeeFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupEmployeeFirstName");
          final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "wid");
          final int _cursorIndexOfWidInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "widInternal");
          final int _cursorIndexOfWidDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "widDescription");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfPackageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "packageStatus");
          // Presized from getCount as in getList; when nothing matches, the size is 0 and an empty
          // list is returned.
          final List<SandiaItem> _result = new ArrayList<SandiaItem>(_cursor.getCount());
          // Each matched row is mapped on its own; a row with NULL in any column still produces an
          // item, with null in that field.
          while (_cursor.moveToNext()) {
            final SandiaItem _item;
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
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
            final String _tmpAccum;
            if (_cursor.isNull(_cursorIndexOfAccum)) {
              _tmpAccum = null;
            } else {
              _tmpAccum = _cursor.getString(_cursorIndexOfAccum);
            }
            final String _tmpDrum;
            if (_cursor.isNull(_cursorIndexOfDrum)) {
              _tmpDrum = null;
            } else {
              _tmpDrum = _cursor.getString(_cursorIndexOfDrum);
            }
            final String _tmpLsg;
            if (_cursor.isNull(_cursorIndexOfLsg)) {
              _tmpLsg = null;
            } else {
              _tmpLsg = _cursor.getString(_cursorIndexOfLsg);
            }
            final String _tmpDrId;
            if (_cursor.isNull(_cursorIndexOfDrId)) {
              _tmpDrId = null;
            } else {
              _tmpDrId = _cursor.getString(_cursorIndexOfDrId);
            }
            final String _tmpDrLineId;
            if (_cursor.isNull(_cursorIndexOfDrLineId)) {
              _tmpDrLineId = null;
            } else {
              _tmpDrLineId = _cursor.getString(_cursorIndexOfDrLineId);
            }
            final String _tmpContainerCount;
            if (_cursor.isNull(_cursorIndexOfContainerCount)) {
              _tmpContainerCount = null;
            } else {
              _tmpContainerCount = _cursor.getString(_cursorIndexOfContainerCount);
            }
            final String _tmpDrSize;
            if (_cursor.isNull(_cursorIndexOfDrSize)) {
              _tmpDrSize = null;
            } else {
              _tmpDrSize = _cursor.getString(_cursorIndexOfDrSize);
            }
            final String _tmpDrWeight;
            if (_cursor.isNull(_cursorIndexOfDrWeight)) {
              _tmpDrWeight = null;
            } else {
              _tmpDrWeight = _cursor.getString(_cursorIndexOfDrWeight);
            }
            final String _tmpHmt;
            if (_cursor.isNull(_cursorIndexOfHmt)) {
              _tmpHmt = null;
            } else {
              _tmpHmt = _cursor.getString(_cursorIndexOfHmt);
            }
            final String _tmpSsc;
            if (_cursor.isNull(_cursorIndexOfSsc)) {
              _tmpSsc = null;
            } else {
              _tmpSsc = _cursor.getString(_cursorIndexOfSsc);
            }
            final String _tmpStorageSite;
            if (_cursor.isNull(_cursorIndexOfStorageSite)) {
              _tmpStorageSite = null;
            } else {
              _tmpStorageSite = _cursor.getString(_cursorIndexOfStorageSite);
            }
            final String _tmpStorageArea;
            if (_cursor.isNull(_cursorIndexOfStorageArea)) {
              _tmpStorageArea = null;
            } else {
              _tmpStorageArea = _cursor.getString(_cursorIndexOfStorageArea);
            }
            final String _tmpStorageBuilding;
            if (_cursor.isNull(_cursorIndexOfStorageBuilding)) {
              _tmpStorageBuilding = null;
            } else {
              _tmpStorageBuilding = _cursor.getString(_cursorIndexOfStorageBuilding);
            }
            final String _tmpStorageRoom;
            if (_cursor.isNull(_cursorIndexOfStorageRoom)) {
              _tmpStorageRoom = null;
            } else {
              _tmpStorageRoom = _cursor.getString(_cursorIndexOfStorageRoom);
            }
            final String _tmpPickupEmployeeId;
            if (_cursor.isNull(_cursorIndexOfPickupEmployeeId)) {
              _tmpPickupEmployeeId = null;
            } else {
              _tmpPickupEmployeeId = _cursor.getString(_cursorIndexOfPickupEmployeeId);
            }
            final String _tmpPickupEmployeeLastName;
            if (_cursor.isNull(_cursorIndexOfPickupEmployeeLastName)) {
              _tmpPickupEmployeeLastName = null;
            } else {
              _tmpPickupEmployeeLastName = _cursor.getString(_cursorIndexOfPickupEmployeeLastName);
            }
            final String _tmpPickupEmployeeFirstName;
            if (_cursor.isNull(_cursorIndexOfPickupEmployeeFirstName)) {
              _tmpPickupEmployeeFirstName = null;
            } else {
              _tmpPickupEmployeeFirstName = _cursor.getString(_cursorIndexOfPickupEmployeeFirstName);
            }
            final String _tmpWid;
            if (_cursor.isNull(_cursorIndexOfWid)) {
              _tmpWid = null;
            } else {
              _tmpWid = _cursor.getString(_cursorIndexOfWid);
            }
            final String _tmpWidInternal;
            if (_cursor.isNull(_cursorIndexOfWidInternal)) {
              _tmpWidInternal = null;
            } else {
              _tmpWidInternal = _cursor.getString(_cursorIndexOfWidInternal);
            }
            final String _tmpWidDescription;
            if (_cursor.isNull(_cursorIndexOfWidDescription)) {
              _tmpWidDescription = null;
            } else {
              _tmpWidDescription = _cursor.getString(_cursorIndexOfWidDescription);
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpPackageStatus;
            if (_cursor.isNull(_cursorIndexOfPackageStatus)) {
              _tmpPackageStatus = null;
            } else {
              _tmpPackageStatus = _cursor.getString(_cursorIndexOfPackageStatus);
            }
            // Same argument order as in getById and getList; all three mappers must change
            // together with the INSERT column list.
            _item = new SandiaItem(_tmpItemId,_tmpQuantity,_tmpUnit,_tmpAccum,_tmpDrum,_tmpLsg,_tmpDrId,_tmpDrLineId,_tmpContainerCount,_tmpDrSize,_tmpDrWeight,_tmpHmt,_tmpSsc,_tmpStorageSite,_tmpStorageArea,_tmpStorageBuilding,_tmpStorageRoom,_tmpPickupEmployeeId,_tmpPickupEmployeeLastName,_tmpPickupEmployeeFirstName,_tmpWid,_tmpWidInternal,_tmpWidDescription,_tmpLocation,_tmpPackageStatus);
            _result.add(_item);
          }
          // The list holds one entry per matched row, in SQLite's order, since the query has no
          // ORDER BY.
          return _result;
        } finally {
          // The cursor is closed first and the statement released second, on normal return and on
          // exception alike, the same cleanup order as in the other two reads.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
