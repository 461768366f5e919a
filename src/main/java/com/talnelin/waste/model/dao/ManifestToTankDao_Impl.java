/*
 * Maps rows of the manifest_to_tank table to and from ManifestToTank objects, with all ten columns
 * carried as nullable text. The constructor builds two write adapters once: an insert-or-replace
 * over every column, and a delete matched on fullId. Each write runs inside its own transaction on
 * Room's executor and resumes the caller's coroutine when done. Reads either suspend once, for one
 * row matched on tank or for every row, or return a LiveData that re-runs the full-table query
 * whenever the table changes. Every read binds, queries, resolves column positions by name, copies
 * each row into a new object and then closes the cursor.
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

import com.talnelin.waste.model.entity.ManifestToTank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ManifestToTankDao_Impl implements ManifestToTankDao {
  /**
   * Every adapter and query in this class runs against this database, which also supplies the
   * transaction calls and the invalidation tracker that getLive uses.
   */
  private final RoomDatabase __db;

  /**
   * Built once so its compiled INSERT statement is reused on every call. It binds the ten
   * properties in the column order of its query.
   */
  private final EntityInsertionAdapter<ManifestToTank> __insertionAdapterOfManifestToTank;

  /**
   * Deletes by fullId alone, so the other nine properties of the passed object play no part in
   * which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<ManifestToTank> __deletionAdapterOfManifestToTank;

  public ManifestToTankDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfManifestToTank = new EntityInsertionAdapter<ManifestToTank>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a primary or unique key
        // replaces it instead of failing, so insert also works as an update. The column order here
        // fixes the 1-based bind indexes used below.
        return "INSERT OR REPLACE INTO `manifest_to_tank` (`tank`,`percentage`,`manifest`,`manifestLine`,`manifestQuantity`,`manifestUnit`,`tankQuantity`,`tankUnit`,`transporter`,`fullId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManifestToTank value) {
        // Each property goes to bindNull when it is null, so a missing value is stored as SQL
        // NULL. Index n always matches the nth column named in the INSERT.
        if (value.getTank() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTank());
        }
        if (value.getPercentage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPercentage());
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
        if (value.getManifestQuantity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getManifestQuantity());
        }
        if (value.getManifestUnit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getManifestUnit());
        }
        if (value.getTankQuantity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTankQuantity());
        }
        if (value.getTankUnit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTankUnit());
        }
        if (value.getTransporter() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTransporter());
        }
        if (value.getFullId() == null) {
          stmt.bindNull(10);
        } else {
          // fullId is the tenth placeholder. It is also the only value the delete adapter matches
          // on.
          stmt.bindString(10, value.getFullId());
        }
      }
    };
    this.__deletionAdapterOfManifestToTank = new EntityDeletionOrUpdateAdapter<ManifestToTank>(__db) {
      @Override
      public String createQuery() {
        // Only rows whose fullId equals the object's fullId are removed. If none match, nothing is
        // deleted and no error is raised.
        return "DELETE FROM `manifest_to_tank` WHERE `fullId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManifestToTank value) {
        // A null fullId binds NULL, and `fullId = NULL` is never true in SQL, so deleting an
        // object without a fullId removes no rows.
        if (value.getFullId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFullId());
        }
      }
    };
  }

  @Override
  public Object insert(final ManifestToTank manifestToTank,
      Continuation<? super Long> continuation) {
    // The true flag makes CoroutinesRoom run the callable as a transactional write on Room's
    // executor. The caller's coroutine suspends until it finishes and then receives the row id.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction begins before the write and is marked successful only after it. If
        // insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // finally rolls the write back.
        __db.beginTransaction();
        try {
          // Yields the rowid SQLite reports for the row just written, boxed into the Long the
          // suspend call resumes with.
          long _result = __insertionAdapterOfManifestToTank.insertAndReturnId(manifestToTank);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ManifestToTank tankToManifest,
      Continuation<? super Unit> continuation) {
    // The caller gets Unit once the transaction ends. handle's count of removed rows is not passed
    // back, so a delete that matched nothing looks the same as one that did.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same begin, mark-success, end-in-finally order as insert, so a failing delete leaves the
        // table unchanged.
        __db.beginTransaction();
        try {
          __deletionAdapterOfManifestToTank.handle(tankToManifest);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(final String id, Continuation<? super ManifestToTank> continuation) {
    // The id is compared with the tank column, not fullId. If several rows share that tank value,
    // only the first row the cursor returns is mapped, and with no ORDER BY SQLite decides which
    // row that is.
    final String _sql = "SELECT * FROM manifest_to_tank WHERE tank = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `tank = NULL` matches no row, so the call resumes with null
    // instead of throwing.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal goes to CoroutinesRoom.execute together with false, which marks this as a plain
    // read outside a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ManifestToTank>() {
      @Override
      public ManifestToTank call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, not once per row.
          // getColumnIndexOrThrow throws if the result lacks one of these columns, so an entity
          // column renamed without a schema change fails here.
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          final int _cursorIndexOfManifestQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestQuantity");
          final int _cursorIndexOfManifestUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestUnit");
          final int _cursorIndexOfTankQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "tankQuantity");
          final int _cursorIndexOfTankUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "tankUnit");
          final int _cursorIndexOfTransporter = CursorUtil.getColumnIndexOrThrow(_cursor, "transporter");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final ManifestToTank _result;
          // moveToFirst returns false on an empty result, which is how "no match" becomes a null
          // result instead of an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpTank;
            // isNull is checked first so that a stored NULL reaches the entity as null instead of
            // going through getString. The same pattern repeats for all ten columns.
            if (_cursor.isNull(_cursorIndexOfTank)) {
              _tmpTank = null;
            } else {
              _tmpTank = _cursor.getString(_cursorIndexOfTank);
            }
            final String _tmpPercentage;
            if (_cursor.isNull(_cursorIndexOfPercentage)) {
              _tmpPercentage = null;
            } else {
              _tmpPercentage = _cursor.getString(_cursorIndexOfPercentage);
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
            final String _tmpManifestQuantity;
            if (_cursor.isNull(_cursorIndexOfManifestQuantity)) {
              _tmpManifestQuantity = null;
            } else {
              _tmpManifestQuantity = _cursor.getString(_cursorIndexOfManifestQuantity);
            }
            final String _tmpManifestUnit;
            if (_cursor.isNull(_cursorIndexOfManifestUnit)) {
              _tmpManifestUnit = null;
            } else {
              _tmpManifestUnit = _cursor.getString(_cursorIndexOfManifestUnit);
            }
            final String _tmpTankQuantity;
            if (_cursor.isNull(_cursorIndexOfTankQuantity)) {
              _tmpTankQuantity = null;
            } else {
              _tmpTankQuantity = _cursor.getString(_cursorIndexOfTankQuantity);
            }
            final String _tmpTankUnit;
            if (_cursor.isNull(_cursorIndexOfTankUnit)) {
              _tmpTankUnit = null;
            } else {
              _tmpTankUnit = _cursor.getString(_cursorIndexOfTankUnit);
            }
            final String _tmpTransporter;
            if (_cursor.isNull(_cursorIndexOfTransporter)) {
              _tmpTransporter = null;
            } else {
              _tmpTransporter = _cursor.getString(_cursorIndexOfTransporter);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            // Arguments are passed in the same order as the INSERT columns. Reordering the
            // entity's constructor parameters requires changing this call in all three reads.
            _result = new ManifestToTank(_tmpTank,_tmpPercentage,_tmpManifest,_tmpManifestLine,_tmpManifestQuantity,_tmpManifestUnit,_tmpTankQuantity,_tmpTankUnit,_tmpTransporter,_tmpFullId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released in finally, so both are freed
          // even when mapping throws. Each call acquires its own statement, because a released one
          // goes back to Room's pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getList(Continuation<? super List<ManifestToTank>> continuation) {
    // Returns every row in no guaranteed order. An empty table gives an empty list, never null.
    final String _sql = "SELECT * FROM manifest_to_tank";
    // No placeholders, so the statement is acquired with zero arguments and goes straight to the
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ManifestToTank>>() {
      @Override
      public List<ManifestToTank> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          final int _cursorIndexOfManifestQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestQuantity");
          final int _cursorIndexOfManifestUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestUnit");
          final int _cursorIndexOfTankQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "tankQuantity");
          final int _cursorIndexOfTankUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "tankUnit");
          final int _cursorIndexOfTransporter = CursorUtil.getColumnIndexOrThrow(_cursor, "transporter");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          // The list is pre-sized from the cursor's row count, so appending rows never grows it.
          final List<ManifestToTank> _result = new ArrayList<ManifestToTank>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
          // loop ends after the last row. For example, three rows give three iterations and a list
          // of size 3.
          while(_cursor.moveToNext()) {
            final ManifestToTank _item;
            final String _tmpTank;
            if (_cursor.isNull(_cursorIndexOfTank)) {
              _tmpTank = null;
            } else {
              _tmpTank = _cursor.getString(_cursorIndexOfTank);
            }
            final String _tmpPercentage;
            if (_cursor.isNull(_cursorIndexOfPercentage)) {
              _tmpPercentage = null;
            } else {
              _tmpPercentage = _cursor.getString(_cursorIndexOfPercentage);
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
            final String _tmpManifestQuantity;
            if (_cursor.isNull(_cursorIndexOfManifestQuantity)) {
              _tmpManifestQuantity = null;
            } else {
              _tmpManifestQuantity = _cursor.getString(_cursorIndexOfManifestQuantity);
            }
            final String _tmpManifestUnit;
            if (_cursor.isNull(_cursorIndexOfManifestUnit)) {
              _tmpManifestUnit = null;
            } else {
              _tmpManifestUnit = _cursor.getString(_cursorIndexOfManifestUnit);
            }
            final String _tmpTankQuantity;
            if (_cursor.isNull(_cursorIndexOfTankQuantity)) {
              _tmpTankQuantity = null;
            } else {
              _tmpTankQuantity = _cursor.getString(_cursorIndexOfTankQuantity);
            }
            final String _tmpTankUnit;
            if (_cursor.isNull(_cursorIndexOfTankUnit)) {
              _tmpTankUnit = null;
            } else {
              _tmpTankUnit = _cursor.getString(_cursorIndexOfTankUnit);
            }
            final String _tmpTransporter;
            if (_cursor.isNull(_cursorIndexOfTransporter)) {
              _tmpTransporter = null;
            } else {
              _tmpTransporter = _cursor.getString(_cursorIndexOfTransporter);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new ManifestToTank(_tmpTank,_tmpPercentage,_tmpManifest,_tmpManifestLine,_tmpManifestQuantity,_tmpManifestUnit,_tmpTankQuantity,_tmpTankUnit,_tmpTransporter,_tmpFullId);
            // Each row becomes a new, separate object. The list holds no references back into the
            // cursor, which is closed right after.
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
  public LiveData<List<ManifestToTank>> getLive() {
    // The query does not run here. Room runs the callable when the LiveData gets an active
    // observer, and again each time manifest_to_tank is written, so observers receive a fresh full
    // list after every insert or delete above.
    final String _sql = "SELECT * FROM manifest_to_tank";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what Room watches. A query that read other tables would need them
    // listed too, or its results would go stale. false runs the callable outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"manifest_to_tank"}, false, new Callable<List<ManifestToTank>>() {
      @Override
      public List<ManifestToTank> call() throws Exception {
        // Only the cursor is closed in finally, not the statement, because the same statement is
        // re-run on every invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTank = CursorUtil.getColumnIndexOrThrow(_cursor, "tank");
          final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
          final int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
          final int _cursorIndexOfManifestLine = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestLine");
          final int _cursorIndexOfManifestQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestQuantity");
          final int _cursorIndexOfManifestUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestUnit");
          final int _cursorIndexOfTankQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "tankQuantity");
          final int _cursorIndexOfTankUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "tankUnit");
          final int _cursorIndexOfTransporter = CursorUtil.getColumnIndexOrThrow(_cursor, "transporter");
          final int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
          final List<ManifestToTank> _result = new ArrayList<ManifestToTank>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ManifestToTank _item;
            final String _tmpTank;
            if (_cursor.isNull(_cursorIndexOfTank)) {
              _tmpTank = null;
            } else {
              _tmpTank = _cursor.getString(_cursorIndexOfTank);
            }
            final String _tmpPercentage;
            if (_cursor.isNull(_cursorIndexOfPercentage)) {
              _tmpPercentage = null;
            } else {
              _tmpPercentage = _cursor.getString(_cursorIndexOfPercentage);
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
            final String _tmpManifestQuantity;
            if (_cursor.isNull(_cursorIndexOfManifestQuantity)) {
              _tmpManifestQuantity = null;
            } else {
              _tmpManifestQuantity = _cursor.getString(_cursorIndexOfManifestQuantity);
            }
            final String _tmpManifestUnit;
            if (_cursor.isNull(_cursorIndexOfManifestUnit)) {
              _tmpManifestUnit = null;
            } else {
              _tmpManifestUnit = _cursor.getString(_cursorIndexOfManifestUnit);
            }
            final String _tmpTankQuantity;
            if (_cursor.isNull(_cursorIndexOfTankQuantity)) {
              _tmpTankQuantity = null;
            } else {
              _tmpTankQuantity = _cursor.getString(_cursorIndexOfTankQuantity);
            }
            final String _tmpTankUnit;
            if (_cursor.isNull(_cursorIndexOfTankUnit)) {
              _tmpTankUnit = null;
            } else {
              _tmpTankUnit = _cursor.getString(_cursorIndexOfTankUnit);
            }
            final String _tmpTransporter;
            if (_cursor.isNull(_cursorIndexOfTransporter)) {
              _tmpTransporter = null;
            } else {
              _tmpTransporter = _cursor.getString(_cursorIndexOfTransporter);
            }
            final String _tmpFullId;
            if (_cursor.isNull(_cursorIndexOfFullId)) {
              _tmpFullId = null;
            } else {
              _tmpFullId = _cursor.getString(_cursorIndexOfFullId);
            }
            _item = new ManifestToTank(_tmpTank,_tmpPercentage,_tmpManifest,_tmpManifestLine,_tmpManifestQuantity,_tmpManifestUnit,_tmpTankQuantity,_tmpTankUnit,_tmpTransporter,_tmpFullId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Release waits until the callable itself is finalized by the garbage collector, since
        // only then can no later re-query need the statement.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are listed, because every column here is read and written directly as a
    // String.
    return Collections.emptyList();
  }
}
