/*
 * Keeps the queue of items waiting for upload in the upload_item_sandia table. Each row has ten
 * nullable string columns, and itemId picks the row that a delete targets. insert and delete each
 * run in their own transaction, and insert replaces any row with a clashing key. The suspend reads
 * getList and getById query once and free their statement at once. getLive holds its statement for
 * as long as the LiveData lives and re-queries whenever the table is written. All three readers
 * turn cursor rows into UploadItemSandia the same way, passing the columns to the constructor in
 * table order.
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

import com.talnelin.waste.model.entity.UploadItemSandia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the upload_item_sandia table. Sandia items waiting for upload, keyed by itemId.
 */
public final class SandiaUploadItemDao_Impl implements SandiaUploadItemDao {
  /**
   * The one database handle used by all queries and transactions in this class.
   */
  private final RoomDatabase __db;

  /**
   * Turns an UploadItemSandia into the ten bound values of the INSERT OR REPLACE statement.
   */
  private final EntityInsertionAdapter<UploadItemSandia> __insertionAdapterOfUploadItemSandia;

  /**
   * Binds only the item's itemId, so a delete matches on that column alone and ignores the other
   * nine fields.
   */
  private final EntityDeletionOrUpdateAdapter<UploadItemSandia> __deletionAdapterOfUploadItemSandia;

  public SandiaUploadItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadItemSandia = new EntityInsertionAdapter<UploadItemSandia>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order here must match the bind indexes 1 to 10 below; reordering either side
        // would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `upload_item_sandia` (`itemId`,`drumId`,`accum`,`quantity`,`unit`,`wid`,`ssc`,`hmt`,`packageStatus`,`pickupEmployee`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadItemSandia value) {
        // Each field goes through the same null check: a null value is stored as SQL NULL because
        // bindString does not take null.
        if (value.getItemId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemId());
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
        if (value.getQuantity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuantity());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnit());
        }
        if (value.getWid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWid());
        }
        if (value.getSsc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSsc());
        }
        if (value.getHmt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHmt());
        }
        if (value.getPackageStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPackageStatus());
        }
        if (value.getPickupEmployee() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPickupEmployee());
        }
      }
    };
    this.__deletionAdapterOfUploadItemSandia = new EntityDeletionOrUpdateAdapter<UploadItemSandia>(__db) {
      @Override
      public String createQuery() {
        // Removes at most the rows whose itemId equals the bound value; any other field
        // differences between the passed item and the stored row do not matter.
        return "DELETE FROM `upload_item_sandia` WHERE `itemId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadItemSandia value) {
        // A null itemId binds NULL, and in SQL `itemId = NULL` is never true, so such a delete
        // removes nothing.
        if (value.getItemId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemId());
        }
      }
    };
  }

  /**
   * Returns an empty list because every column is a plain String and needs no converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getList(final Continuation<? super List<UploadItemSandia>> $completion) {
    // Reads the whole queue with no filter or ordering, so the list order is whatever SQLite
    // returns.
    final String _sql = "SELECT * FROM upload_item_sandia";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the calling coroutine stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction, on Room's query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UploadItemSandia>>() {
      @Override
      public List<UploadItemSandia> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per query rather than per row; a missing column
          // throws here before any row is read.
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "wid");
          final int _cursorIndexOfSsc = CursorUtil.getColumnIndexOrThrow(_cursor, "ssc");
          final int _cursorIndexOfHmt = CursorUtil.getColumnIndexOrThrow(_cursor, "hmt");
          final int _cursorIndexOfPackageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "packageStatus");
          final int _cursorIndexOfPickupEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupEmployee");
          // Sized from the cursor's row count so the list does not grow while rows are added; an
          // empty table yields an empty list, never null.
          final List<UploadItemSandia> _result = new ArrayList<UploadItemSandia>(_cursor.getCount());
          // A fresh cursor sits before the first row, so moveToNext both advances and ends the
          // loop after the last row.
          while (_cursor.moveToNext()) {
            final UploadItemSandia _item;
            final String _tmpItemId;
            // Every column is checked for NULL before reading, so stored NULLs reach the entity as
            // Java null.
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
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
            final String _tmpWid;
            if (_cursor.isNull(_cursorIndexOfWid)) {
              _tmpWid = null;
            } else {
              _tmpWid = _cursor.getString(_cursorIndexOfWid);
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
            final String _tmpPackageStatus;
            if (_cursor.isNull(_cursorIndexOfPackageStatus)) {
              _tmpPackageStatus = null;
            } else {
              _tmpPackageStatus = _cursor.getString(_cursorIndexOfPackageStatus);
            }
            final String _tmpPickupEmployee;
            if (_cursor.isNull(_cursorIndexOfPickupEmployee)) {
              _tmpPickupEmployee = null;
            } else {
              _tmpPickupEmployee = _cursor.getString(_cursorIndexOfPickupEmployee);
            }
            // Arguments follow table column order: itemId, drumId, accum, quantity, unit, wid,
            // ssc, hmt, packageStatus, pickupEmployee.
            _item = new UploadItemSandia(_tmpItemId,_tmpDrumId,_tmpAccum,_tmpQuantity,_tmpUnit,_tmpWid,_tmpSsc,_tmpHmt,_tmpPackageStatus,_tmpPickupEmployee);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement belongs to this single call, so it is released together with the cursor
          // once the list is built.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final UploadItemSandia uploadItemSandia, final Continuation<? super Long> $completion) {
    // Runs on the transaction executor and resumes the caller with the rowid of the stored row.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Because of OR REPLACE, inserting an item whose key already exists overwrites that row
          // instead of failing.
          final long _result = __insertionAdapterOfUploadItemSandia.insertAndReturnId(uploadItemSandia);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<UploadItemSandia>> getLive() {
    // Same query as getList, but the caller observes it instead of calling once.
    final String _sql = "SELECT * FROM upload_item_sandia";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registers interest in upload_item_sandia, so each insert or delete on that table makes the
    // callable run again and push a new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"upload_item_sandia"}, false, new Callable<List<UploadItemSandia>>() {
      @Override
      public List<UploadItemSandia> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "wid");
          final int _cursorIndexOfSsc = CursorUtil.getColumnIndexOrThrow(_cursor, "ssc");
          final int _cursorIndexOfHmt = CursorUtil.getColumnIndexOrThrow(_cursor, "hmt");
          final int _cursorIndexOfPackageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "packageStatus");
          final int _cursorIndexOfPickupEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupEmployee");
          final List<UploadItemSandia> _result = new ArrayList<UploadItemSandia>(_cursor.getCount());
          // Each rerun builds a new list from scratch; no list is shared between emissions.
          while (_cursor.moveToNext()) {
            final UploadItemSandia _item;
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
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
            final String _tmpWid;
            if (_cursor.isNull(_cursorIndexOfWid)) {
              _tmpWid = null;
            } else {
              _tmpWid = _cursor.getString(_cursorIndexOfWid);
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
            final String _tmpPackageStatus;
            if (_cursor.isNull(_cursorIndexOfPackageStatus)) {
              _tmpPackageStatus = null;
            } else {
              _tmpPackageStatus = _cursor.getString(_cursorIndexOfPackageStatus);
            }
            final String _tmpPickupEmployee;
            if (_cursor.isNull(_cursorIndexOfPickupEmployee)) {
              _tmpPickupEmployee = null;
            } else {
              _tmpPickupEmployee = _cursor.getString(_cursorIndexOfPickupEmployee);
            }
            _item = new UploadItemSandia(_tmpItemId,_tmpDrumId,_tmpAccum,_tmpQuantity,_tmpUnit,_tmpWid,_tmpSsc,_tmpHmt,_tmpPackageStatus,_tmpPickupEmployee);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement is needed again on the next
          // rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is collected, since it must stay usable
        // for every re-query until then.
        _statement.release();
      }
    });
  }

  @Override
  public Object getById(final String id, final Continuation<? super UploadItemSandia> $completion) {
    // Returns at most one item; with several matching rows only the first the cursor returns is
    // mapped.
    final String _sql = "SELECT * FROM upload_item_sandia WHERE itemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which no row's itemId can equal in SQL, so the call then resumes with
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Binding happens before execute, so the callable only runs the already bound statement.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UploadItemSandia>() {
      @Override
      public UploadItemSandia call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfAccum = CursorUtil.getColumnIndexOrThrow(_cursor, "accum");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfWid = CursorUtil.getColumnIndexOrThrow(_cursor, "wid");
          final int _cursorIndexOfSsc = CursorUtil.getColumnIndexOrThrow(_cursor, "ssc");
          final int _cursorIndexOfHmt = CursorUtil.getColumnIndexOrThrow(_cursor, "hmt");
          final int _cursorIndexOfPackageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "packageStatus");
          final int _cursorIndexOfPickupEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupEmployee");
          final UploadItemSandia _result;
          // No matching row leaves the cursor empty and the result null instead of throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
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
            final String _tmpWid;
            if (_cursor.isNull(_cursorIndexOfWid)) {
              _tmpWid = null;
            } else {
              _tmpWid = _cursor.getString(_cursorIndexOfWid);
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
            final String _tmpPackageStatus;
            if (_cursor.isNull(_cursorIndexOfPackageStatus)) {
              _tmpPackageStatus = null;
            } else {
              _tmpPackageStatus = _cursor.getString(_cursorIndexOfPackageStatus);
            }
            final String _tmpPickupEmployee;
            if (_cursor.isNull(_cursorIndexOfPickupEmployee)) {
              _tmpPickupEmployee = null;
            } else {
              _tmpPickupEmployee = _cursor.getString(_cursorIndexOfPickupEmployee);
            }
            // The first matching row is mapped with the same column order as the list readers.
            _result = new UploadItemSandia(_tmpItemId,_tmpDrumId,_tmpAccum,_tmpQuantity,_tmpUnit,_tmpWid,_tmpSsc,_tmpHmt,_tmpPackageStatus,_tmpPickupEmployee);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // One-shot query, so the statement is released as soon as the row is read.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final UploadItemSandia uploadItemSandia, final Continuation<? super Unit> $completion) {
    // Runs in its own transaction on the transaction executor and resumes with Unit once
    // committed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds the item's itemId and runs the delete; if no row matches, the call
          // still completes without error.
          __deletionAdapterOfUploadItemSandia.handle(uploadItemSandia);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
