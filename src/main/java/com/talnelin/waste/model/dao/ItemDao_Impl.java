/*
 * Implements the ItemDao contract on top of a RoomDatabase: three read methods each bind their
 * argument into a pooled RoomSQLiteQuery, hand a Callable to CoroutinesRoom.execute, and turn
 * cursor rows into Item objects through a 27-argument constructor, while insert writes one Item
 * through an EntityInsertionAdapter inside a transaction. The database handle and the adapter are
 * the only shared state; both are set once in the constructor and reused by every call. Three
 * orders must stay aligned for data to land in the right place: the column list in the INSERT
 * statement, the bind indexes 1 to 27, and the argument order of the Item constructor used when
 * reading.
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

import com.talnelin.waste.model.entity.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room access to the item table. Waste items, sorted by itemId; the filter is matched anywhere in
 * the itemId.
 */
public final class ItemDao_Impl implements ItemDao {
  /**
   * Database handle shared by every method; CoroutinesRoom.execute takes it to choose where the
   * Callable runs, DBUtil.query runs the read statements on it, and insert opens and closes its
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call; it holds the SQL from
   * createQuery and applies bind to each entity before executing.
   */
  private final EntityInsertionAdapter<Item> __insertionAdapterOfItem;

  /**
   * Only stores the handle and builds the adapter; no SQL runs here, so constructing the DAO is
   * cheap and does not touch the database file.
   */
  public ItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter subclass: createQuery supplies the statement text and bind fills its
    // placeholders, and the base class prepares and executes the statement when insert calls it.
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that collides with an existing uniqueness constraint
        // delete and replace the old row instead of failing the insert. There are 27 column names
        // and 27 placeholders, and each placeholder's position is the index used in bind, so
        // adding a column means changing this list, the bind indexes and the read mapping
        // together.
        return "INSERT OR REPLACE INTO `item` (`weight`,`classification`,`itemId`,`chemical`,`cas`,`type`,`quantity`,`unit`,`account`,`requestDate`,`locationId`,`employeeId`,`hwRequest`,`lName`,`lastName`,`firstName`,`number1`,`profileId`,`epa`,`lsg`,`code1`,`building`,`facility`,`idItem`,`recordId`,`buildingId`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1, so weight goes to index 1 and notes to index 27. Every
      // field is written with bindString; each null check stores SQL NULL for an unset field
      // instead of passing null to bindString, so a partially filled Item inserts without error.
      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        if (value.getWeight() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWeight());
        }
        if (value.getClassification() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClassification());
        }
        // itemId goes to index 3; it is the column the read queries sort, filter and look up by,
        // so a null here stores NULL and that row can then never be found by getById.
        if (value.getItemId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItemId());
        }
        if (value.getChemical() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChemical());
        }
        if (value.getCas() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCas());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuantity());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnit());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAccount());
        }
        if (value.getRequestDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRequestDate());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocationId());
        }
        if (value.getEmployeeId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmployeeId());
        }
        if (value.getHwRequest() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHwRequest());
        }
        // lName at 14 and lastName at 15 are two separate columns; because both are Strings,
        // swapping their indexes would still compile but would store each value in the other
        // column.
        if (value.getLName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLastName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFirstName());
        }
        if (value.getNumber1() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNumber1());
        }
        // profileId at 18 follows number1 at 17; the rest of the indexes keep counting up in the
        // same order as the INSERT column list, so any reordering must be mirrored in createQuery.
        if (value.getProfileId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getProfileId());
        }
        if (value.getEpa() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEpa());
        }
        if (value.getLsg() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLsg());
        }
        if (value.getCode1() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCode1());
        }
        if (value.getBuilding() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBuilding());
        }
        if (value.getFacility() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFacility());
        }
        if (value.getIdItem() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getIdItem());
        }
        if (value.getRecordId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRecordId());
        }
        if (value.getBuildingId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getBuildingId());
        }
        // notes is the last column at index 27, matching the last of the 27 placeholders; an index
        // past 27 would fail when the statement is bound.
        if (value.getNotes() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getNotes());
        }
      }
    };
  }

  /**
   * Room asks for the type converter classes this DAO depends on; every field here is read and
   * written as a plain String, so none are listed and the empty list is returned.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The Continuation parameter and Object return are the Java form of a Kotlin suspend function:
   * the finished list reaches the caller through $completion rather than through the return value.
   */
  @Override
  public Object getList(final Continuation<? super List<Item>> $completion) {
    // SELECT * is safe with any table column order because each column is later found by name
    // rather than by position; ORDER BY itemId fixes the order of the returned list.
    final String _sql = "SELECT * FROM item ORDER BY itemId";
    // The statement is taken from Room's pool with zero bound arguments; it has to go back to the
    // pool through release, which happens in the finally block once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets the running query be cancelled when the calling coroutine is cancelled,
    // instead of running on to completion for a caller that no longer waits.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read is not wrapped in a transaction; CoroutinesRoom.execute runs
    // the Callable away from the caller's thread and resumes $completion with its result or its
    // exception.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Item>>() {
      @Override
      public List<Item> call() throws Exception {
        // The false flag asks for the cursor as returned, without copying it into memory first, so
        // rows are read directly while the loop below walks it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once, before the loop, so each row only does cheap index
          // lookups; getColumnIndexOrThrow throws if a name is absent, which makes a table lacking
          // any of the 27 columns fail before a single Item is built.
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfChemical = CursorUtil.getColumnIndexOrThrow(_cursor, "chemical");
          final int _cursorIndexOfCas = CursorUtil.getColumnIndexOrThrow(_cursor, "cas");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "requestDate");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          final int _cursorIndexOfHwRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "hwRequest");
          final int _cursorIndexOfLName = CursorUtil.getColumnIndexOrThrow(_cursor, "lName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfNumber1 = CursorUtil.getColumnIndexOrThrow(_cursor, "number1");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfEpa = CursorUtil.getColumnIndexOrThrow(_cursor, "epa");
          final int _cursorIndexOfLsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lsg");
          final int _cursorIndexOfCode1 = CursorUtil.getColumnIndexOrThrow(_cursor, "code1");
          final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfIdItem = CursorUtil.getColumnIndexOrThrow(_cursor, "idItem");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // The list is sized from the cursor's row count; an empty table gives an empty list,
          // never null.
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop
          // when rows run out; each row becomes exactly one Item in itemId order.
          while (_cursor.moveToNext()) {
            final Item _item;
            final String _tmpWeight;
            // The isNull check keeps SQL NULL as Java null for each field instead of relying on
            // what getString returns for a NULL cell; the same pattern repeats for all 27 columns
            // below.
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            }
            final String _tmpClassification;
            if (_cursor.isNull(_cursorIndexOfClassification)) {
              _tmpClassification = null;
            } else {
              _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
            }
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpChemical;
            if (_cursor.isNull(_cursorIndexOfChemical)) {
              _tmpChemical = null;
            } else {
              _tmpChemical = _cursor.getString(_cursorIndexOfChemical);
            }
            final String _tmpCas;
            if (_cursor.isNull(_cursorIndexOfCas)) {
              _tmpCas = null;
            } else {
              _tmpCas = _cursor.getString(_cursorIndexOfCas);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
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
            final String _tmpAccount;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount = null;
            } else {
              _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            }
            final String _tmpRequestDate;
            if (_cursor.isNull(_cursorIndexOfRequestDate)) {
              _tmpRequestDate = null;
            } else {
              _tmpRequestDate = _cursor.getString(_cursorIndexOfRequestDate);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpEmployeeId;
            if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
              _tmpEmployeeId = null;
            } else {
              _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
            }
            final String _tmpHwRequest;
            if (_cursor.isNull(_cursorIndexOfHwRequest)) {
              _tmpHwRequest = null;
            } else {
              _tmpHwRequest = _cursor.getString(_cursorIndexOfHwRequest);
            }
            final String _tmpLName;
            if (_cursor.isNull(_cursorIndexOfLName)) {
              _tmpLName = null;
            } else {
              _tmpLName = _cursor.getString(_cursorIndexOfLName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpNumber1;
            if (_cursor.isNull(_cursorIndexOfNumber1)) {
              _tmpNumber1 = null;
            } else {
              _tmpNumber1 = _cursor.getString(_cursorIndexOfNumber1);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final String _tmpEpa;
            if (_cursor.isNull(_cursorIndexOfEpa)) {
              _tmpEpa = null;
            } else {
              _tmpEpa = _cursor.getString(_cursorIndexOfEpa);
            }
            final String _tmpLsg;
            if (_cursor.isNull(_cursorIndexOfLsg)) {
              _tmpLsg = null;
            } else {
              _tmpLsg = _cursor.getString(_cursorIndexOfLsg);
            }
            final String _tmpCode1;
            if (_cursor.isNull(_cursorIndexOfCode1)) {
              _tmpCode1 = null;
            } else {
              _tmpCode1 = _cursor.getString(_cursorIndexOfCode1);
            }
            final String _tmpBuilding;
            if (_cursor.isNull(_cursorIndexOfBuilding)) {
              _tmpBuilding = null;
            } else {
              _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpIdItem;
            if (_cursor.isNull(_cursorIndexOfIdItem)) {
              _tmpIdItem = null;
            } else {
              _tmpIdItem = _cursor.getString(_cursorIndexOfIdItem);
            }
            final String _tmpRecordId;
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmpRecordId = null;
            } else {
              _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
            }
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            // Arguments follow the same column order as the INSERT statement; since all 27 are
            // Strings, a wrong order would compile and silently move values between fields, for
            // example weight into classification.
            _item = new Item(_tmpWeight,_tmpClassification,_tmpItemId,_tmpChemical,_tmpCas,_tmpType,_tmpQuantity,_tmpUnit,_tmpAccount,_tmpRequestDate,_tmpLocationId,_tmpEmployeeId,_tmpHwRequest,_tmpLName,_tmpLastName,_tmpFirstName,_tmpNumber1,_tmpProfileId,_tmpEpa,_tmpLsg,_tmpCode1,_tmpBuilding,_tmpFacility,_tmpIdItem,_tmpRecordId,_tmpBuildingId,_tmpNotes);
            _result.add(_item);
          }
          // Returning inside try still runs the finally block, so the cursor is closed before the
          // list reaches the caller.
          return _result;
        } finally {
          // Closing the cursor and releasing the statement happen even when a column lookup
          // throws; after release the statement belongs to the pool again and must not be touched.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the items whose itemId contains the filter text, in the same form and order as
   * getList; the result comes back through $completion.
   */
  @Override
  public Object getListFiltered(final String filter, final Continuation<? super List<Item>> $completion) {
    // The pattern is built in SQL by joining '%' on both sides of the bound value, so filter "12"
    // gives '%12%' and matches itemId "A123". An empty filter gives '%%' and matches every
    // non-null itemId, while a null filter makes the whole pattern NULL and no row matches.
    // Percent and underscore characters inside the filter keep their wildcard meaning, and
    // SQLite's LIKE ignores case for ASCII letters by default.
    final String _sql = "SELECT * FROM item WHERE itemId LIKE '%' || ? || '%' ORDER BY itemId";
    // One placeholder, so the pooled statement is acquired with room for one argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions start at 1; the filter is the only argument, so it goes to position 1.
    int _argIndex = 1;
    // A null filter is bound as SQL NULL, which, as traced above, yields an empty list rather than
    // all items.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // Same cancellation handling as getList: cancelling the calling coroutine can stop the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Item>>() {
      @Override
      public List<Item> call() throws Exception {
        // From here the cursor is read exactly as in getList, so a change to the column mapping
        // must be made in all three read methods.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if its column is missing, before any row is turned into an Item.
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfChemical = CursorUtil.getColumnIndexOrThrow(_cursor, "chemical");
          final int _cursorIndexOfCas = CursorUtil.getColumnIndexOrThrow(_cursor, "cas");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "requestDate");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          final int _cursorIndexOfHwRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "hwRequest");
          final int _cursorIndexOfLName = CursorUtil.getColumnIndexOrThrow(_cursor, "lName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfNumber1 = CursorUtil.getColumnIndexOrThrow(_cursor, "number1");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfEpa = CursorUtil.getColumnIndexOrThrow(_cursor, "epa");
          final int _cursorIndexOfLsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lsg");
          final int _cursorIndexOfCode1 = CursorUtil.getColumnIndexOrThrow(_cursor, "code1");
          final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfIdItem = CursorUtil.getColumnIndexOrThrow(_cursor, "idItem");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // No match gives an empty list, not null.
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          // Rows arrive already sorted by itemId because of the ORDER BY in the statement.
          while (_cursor.moveToNext()) {
            final Item _item;
            final String _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            }
            final String _tmpClassification;
            if (_cursor.isNull(_cursorIndexOfClassification)) {
              _tmpClassification = null;
            } else {
              _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
            }
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpChemical;
            if (_cursor.isNull(_cursorIndexOfChemical)) {
              _tmpChemical = null;
            } else {
              _tmpChemical = _cursor.getString(_cursorIndexOfChemical);
            }
            final String _tmpCas;
            if (_cursor.isNull(_cursorIndexOfCas)) {
              _tmpCas = null;
            } else {
              _tmpCas = _cursor.getString(_cursorIndexOfCas);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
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
            final String _tmpAccount;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount = null;
            } else {
              _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            }
            final String _tmpRequestDate;
            if (_cursor.isNull(_cursorIndexOfRequestDate)) {
              _tmpRequestDate = null;
            } else {
              _tmpRequestDate = _cursor.getString(_cursorIndexOfRequestDate);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpEmployeeId;
            if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
              _tmpEmployeeId = null;
            } else {
              _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
            }
            final String _tmpHwRequest;
            if (_cursor.isNull(_cursorIndexOfHwRequest)) {
              _tmpHwRequest = null;
            } else {
              _tmpHwRequest = _cursor.getString(_cursorIndexOfHwRequest);
            }
            final String _tmpLName;
            if (_cursor.isNull(_cursorIndexOfLName)) {
              _tmpLName = null;
            } else {
              _tmpLName = _cursor.getString(_cursorIndexOfLName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpNumber1;
            if (_cursor.isNull(_cursorIndexOfNumber1)) {
              _tmpNumber1 = null;
            } else {
              _tmpNumber1 = _cursor.getString(_cursorIndexOfNumber1);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final String _tmpEpa;
            if (_cursor.isNull(_cursorIndexOfEpa)) {
              _tmpEpa = null;
            } else {
              _tmpEpa = _cursor.getString(_cursorIndexOfEpa);
            }
            final String _tmpLsg;
            if (_cursor.isNull(_cursorIndexOfLsg)) {
              _tmpLsg = null;
            } else {
              _tmpLsg = _cursor.getString(_cursorIndexOfLsg);
            }
            final String _tmpCode1;
            if (_cursor.isNull(_cursorIndexOfCode1)) {
              _tmpCode1 = null;
            } else {
              _tmpCode1 = _cursor.getString(_cursorIndexOfCode1);
            }
            final String _tmpBuilding;
            if (_cursor.isNull(_cursorIndexOfBuilding)) {
              _tmpBuilding = null;
            } else {
              _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpIdItem;
            if (_cursor.isNull(_cursorIndexOfIdItem)) {
              _tmpIdItem = null;
            } else {
              _tmpIdItem = _cursor.getString(_cursorIndexOfIdItem);
            }
            final String _tmpRecordId;
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmpRecordId = null;
            } else {
              _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
            }
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            // Same positional mapping to the Item constructor as in getList and getById.
            _item = new Item(_tmpWeight,_tmpClassification,_tmpItemId,_tmpChemical,_tmpCas,_tmpType,_tmpQuantity,_tmpUnit,_tmpAccount,_tmpRequestDate,_tmpLocationId,_tmpEmployeeId,_tmpHwRequest,_tmpLName,_tmpLastName,_tmpFirstName,_tmpNumber1,_tmpProfileId,_tmpEpa,_tmpLsg,_tmpCode1,_tmpBuilding,_tmpFacility,_tmpIdItem,_tmpRecordId,_tmpBuildingId,_tmpNotes);
            _result.add(_item);
          }
          // The finally block closes the cursor before this list is handed back.
          return _result;
        } finally {
          // Cleanup runs on both the normal and the exception path, and the statement returns to
          // the pool only after the cursor is closed.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Looks up a single item by exact itemId; the Item, or null when none matches, is delivered
   * through $completion.
   */
  @Override
  public Object getById(final String itemId, final Continuation<? super Item> $completion) {
    // Equality, not LIKE: "A12" does not match "A123", and case must agree exactly.
    final String _sql = "SELECT * FROM item WHERE itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null itemId binds NULL, and itemId = NULL is never true in SQL, so the lookup then always
    // yields null even for rows whose itemId is NULL.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The Callable returns a single Item, so the result type through $completion is Item rather
    // than a list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Item>() {
      @Override
      public Item call() throws Exception {
        // Same uncopied cursor as in the list queries; it is closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are found before checking for a row, so a missing column throws even
          // when no row matches.
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfChemical = CursorUtil.getColumnIndexOrThrow(_cursor, "chemical");
          final int _cursorIndexOfCas = CursorUtil.getColumnIndexOrThrow(_cursor, "cas");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "requestDate");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          final int _cursorIndexOfHwRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "hwRequest");
          final int _cursorIndexOfLName = CursorUtil.getColumnIndexOrThrow(_cursor, "lName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfNumber1 = CursorUtil.getColumnIndexOrThrow(_cursor, "number1");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfEpa = CursorUtil.getColumnIndexOrThrow(_cursor, "epa");
          final int _cursorIndexOfLsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lsg");
          final int _cursorIndexOfCode1 = CursorUtil.getColumnIndexOrThrow(_cursor, "code1");
          final int _cursorIndexOfBuilding = CursorUtil.getColumnIndexOrThrow(_cursor, "building");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfIdItem = CursorUtil.getColumnIndexOrThrow(_cursor, "idItem");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfBuildingId = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          // Declared final and assigned exactly once in each branch below.
          final Item _result;
          // Only the first row is used; with no ORDER BY, if several rows share the same itemId,
          // which of them is returned is not fixed.
          if (_cursor.moveToFirst()) {
            final String _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            }
            final String _tmpClassification;
            if (_cursor.isNull(_cursorIndexOfClassification)) {
              _tmpClassification = null;
            } else {
              _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
            }
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpChemical;
            if (_cursor.isNull(_cursorIndexOfChemical)) {
              _tmpChemical = null;
            } else {
              _tmpChemical = _cursor.getString(_cursorIndexOfChemical);
            }
            final String _tmpCas;
            if (_cursor.isNull(_cursorIndexOfCas)) {
              _tmpCas = null;
            } else {
              _tmpCas = _cursor.getString(_cursorIndexOfCas);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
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
            final String _tmpAccount;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount = null;
            } else {
              _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            }
            final String _tmpRequestDate;
            if (_cursor.isNull(_cursorIndexOfRequestDate)) {
              _tmpRequestDate = null;
            } else {
              _tmpRequestDate = _cursor.getString(_cursorIndexOfRequestDate);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpEmployeeId;
            if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
              _tmpEmployeeId = null;
            } else {
              _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
            }
            final String _tmpHwRequest;
            if (_cursor.isNull(_cursorIndexOfHwRequest)) {
              _tmpHwRequest = null;
            } else {
              _tmpHwRequest = _cursor.getString(_cursorIndexOfHwRequest);
            }
            final String _tmpLName;
            if (_cursor.isNull(_cursorIndexOfLName)) {
              _tmpLName = null;
            } else {
              _tmpLName = _cursor.getString(_cursorIndexOfLName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpNumber1;
            if (_cursor.isNull(_cursorIndexOfNumber1)) {
              _tmpNumber1 = null;
            } else {
              _tmpNumber1 = _cursor.getString(_cursorIndexOfNumber1);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final String _tmpEpa;
            if (_cursor.isNull(_cursorIndexOfEpa)) {
              _tmpEpa = null;
            } else {
              _tmpEpa = _cursor.getString(_cursorIndexOfEpa);
            }
            final String _tmpLsg;
            if (_cursor.isNull(_cursorIndexOfLsg)) {
              _tmpLsg = null;
            } else {
              _tmpLsg = _cursor.getString(_cursorIndexOfLsg);
            }
            final String _tmpCode1;
            if (_cursor.isNull(_cursorIndexOfCode1)) {
              _tmpCode1 = null;
            } else {
              _tmpCode1 = _cursor.getString(_cursorIndexOfCode1);
            }
            final String _tmpBuilding;
            if (_cursor.isNull(_cursorIndexOfBuilding)) {
              _tmpBuilding = null;
            } else {
              _tmpBuilding = _cursor.getString(_cursorIndexOfBuilding);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpIdItem;
            if (_cursor.isNull(_cursorIndexOfIdItem)) {
              _tmpIdItem = null;
            } else {
              _tmpIdItem = _cursor.getString(_cursorIndexOfIdItem);
            }
            final String _tmpRecordId;
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmpRecordId = null;
            } else {
              _tmpRecordId = _cursor.getString(_cursorIndexOfRecordId);
            }
            final String _tmpBuildingId;
            if (_cursor.isNull(_cursorIndexOfBuildingId)) {
              _tmpBuildingId = null;
            } else {
              _tmpBuildingId = _cursor.getString(_cursorIndexOfBuildingId);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            // Same 27-argument mapping as in the list queries.
            _result = new Item(_tmpWeight,_tmpClassification,_tmpItemId,_tmpChemical,_tmpCas,_tmpType,_tmpQuantity,_tmpUnit,_tmpAccount,_tmpRequestDate,_tmpLocationId,_tmpEmployeeId,_tmpHwRequest,_tmpLName,_tmpLastName,_tmpFirstName,_tmpNumber1,_tmpProfileId,_tmpEpa,_tmpLsg,_tmpCode1,_tmpBuilding,_tmpFacility,_tmpIdItem,_tmpRecordId,_tmpBuildingId,_tmpNotes);
          } else {
            // No row means null is returned, so callers must handle an absent item instead of
            // expecting an exception.
            _result = null;
          }
          return _result;
        } finally {
          // Runs whether a row was found or not, and also when a column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Writes one Item and delivers the new row id through $completion; the true flag tells
   * CoroutinesRoom.execute that the Callable runs inside a transaction.
   */
  @Override
  public Object insert(final Item item, final Continuation<? super Long> $completion) {
    // This overload takes no cancellation signal, so a write that has started is not cut off by
    // cancelling the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction wraps the single insert so the delete-and-insert done by REPLACE commits
        // or rolls back as one unit.
        __db.beginTransaction();
        try {
          // The adapter binds the item and executes the statement, returning the id of the
          // inserted row; under REPLACE a replaced row gets a new id rather than keeping the old
          // one.
          final long _result = __insertionAdapterOfItem.insertAndReturnId(item);
          // Marking success must come before endTransaction; without it endTransaction rolls the
          // insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // In finally so the transaction is always closed: it commits after
          // setTransactionSuccessful and rolls back if binding or executing threw.
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
