/*
 * Keeps the preassigned_drum rows through Room: insert adds or replaces one drum with its profile,
 * delete empties the table, and getLive exposes the whole table as LiveData. Both writes run
 * through CoroutinesRoom.execute inside a transaction and complete a Kotlin Continuation. getLive
 * instead registers its query with the invalidation tracker. Observers therefore get a fresh list
 * after each change made to the table through this database, including the writes here.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnelin.waste.model.entity.PreassignedDrum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the preassigned_drum table. Drums preassigned to the open manifest; delete
 * empties the table.
 */
public final class PreassignedDrumDao_Impl implements PreassignedDrumDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PreassignedDrum> __insertionAdapterOfPreassignedDrum;

  /**
   * Built once and shared; acquire and release must be paired so that later delete calls can reuse
   * the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PreassignedDrumDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreassignedDrum = new EntityInsertionAdapter<PreassignedDrum>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 and 2 map to drumId and profile in bind below; a row that clashes with an
        // existing key replaces it.
        return "INSERT OR REPLACE INTO `preassigned_drum` (`drumId`,`profile`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PreassignedDrum value) {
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
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM preassigned_drum";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<PreassignedDrum>> getLive() {
    final String _sql = "SELECT * FROM preassigned_drum";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again on each invalidation of preassigned_drum, and the false flag runs it
    // outside a transaction. The statement is acquired once and reused across runs, so it cannot
    // be released after each run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"preassigned_drum"}, false, new Callable<List<PreassignedDrum>>() {
      @Override
      public List<PreassignedDrum> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          // An empty table gives observers an empty list, not null.
          final List<PreassignedDrum> _result = new ArrayList<PreassignedDrum>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PreassignedDrum _item;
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
            _item = new PreassignedDrum(_tmpDrumId,_tmpProfile);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound for the next re-run and is
          // freed in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final PreassignedDrum preassignedDrum, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite row id of the stored drum; the row is kept only if
          // setTransactionSuccessful is reached before endTransaction.
          final long _result = __insertionAdapterOfPreassignedDrum.insertAndReturnId(preassignedDrum);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction and given back in finally after
        // endTransaction, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
          // The count of removed rows is discarded, and running on an empty table is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }
}
