/*
 * Saves and lists site rows in the sandia_site table through a Room database. The constructor
 * builds one insertion adapter that maps the six String fields of SandiaSite to columns by
 * position. insert runs that adapter inside a write transaction, and getList reads every row back
 * into new SandiaSite objects in the same field order. Both methods pass a Callable and the
 * caller's Continuation to CoroutinesRoom.execute, which runs the work on Room's executors and
 * resumes the caller with the result.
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

import com.talnelin.waste.model.entity.SandiaSite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class SandiaSiteDao_Impl implements SandiaSiteDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused by every insert; its statement comes from createQuery and is filled by
   * bind.
   */
  private final EntityInsertionAdapter<SandiaSite> __insertionAdapterOfSandiaSite;

  public SandiaSiteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSandiaSite = new EntityInsertionAdapter<SandiaSite>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with an existing one on a unique constraint
        // overwrites it instead of failing. The column list fixes the placeholder order that bind
        // must follow: siteId is ?1 and siteMasterCode is ?6.
        return "INSERT OR REPLACE INTO `sandia_site` (`siteId`,`siteName`,`siteDescription`,`facilityId`,`defaultSiteFlag`,`siteMasterCode`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SandiaSite value) {
        // A null field is bound as SQL NULL because bindString does not accept null. The index
        // must match the column's position in the INSERT list.
        if (value.getSiteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSiteId());
        }
        if (value.getSiteName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSiteName());
        }
        if (value.getSiteDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSiteDescription());
        }
        if (value.getFacilityId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFacilityId());
        }
        if (value.getDefaultSiteFlag() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDefaultSiteFlag());
        }
        if (value.getSiteMasterCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getSiteMasterCode());
        }
      }
    };
  }

  @Override
  public Object insert(final SandiaSite sandiaSite, final Continuation<? super Long> arg1) {
    // true routes the work to Room's transaction executor. The returned Object is either the long
    // rowid or the coroutine suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, the finally block ends the transaction without it being
        // marked successful, so the write is rolled back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfSandiaSite.insertAndReturnId(sandiaSite);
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
  public Object getList(final Continuation<? super List<SandiaSite>> arg0) {
    final String _sql = "SELECT * FROM sandia_site";
    // A pooled query object with no bind arguments; the finally block hands it back with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets the calling coroutine's cancellation abort the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SandiaSite>>() {
      @Override
      public List<SandiaSite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before the loop. A missing column throws
          // here, and the finally block still cleans up.
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
          final int _cursorIndexOfSiteDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "siteDescription");
          final int _cursorIndexOfFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId");
          final int _cursorIndexOfDefaultSiteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultSiteFlag");
          final int _cursorIndexOfSiteMasterCode = CursorUtil.getColumnIndexOrThrow(_cursor, "siteMasterCode");
          // Sized to the row count. An empty table yields an empty list, never null.
          final List<SandiaSite> _result = new ArrayList<SandiaSite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            final String _tmpSiteName;
            if (_cursor.isNull(_cursorIndexOfSiteName)) {
              _tmpSiteName = null;
            } else {
              _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
            }
            final String _tmpSiteDescription;
            if (_cursor.isNull(_cursorIndexOfSiteDescription)) {
              _tmpSiteDescription = null;
            } else {
              _tmpSiteDescription = _cursor.getString(_cursorIndexOfSiteDescription);
            }
            final String _tmpFacilityId;
            if (_cursor.isNull(_cursorIndexOfFacilityId)) {
              _tmpFacilityId = null;
            } else {
              _tmpFacilityId = _cursor.getString(_cursorIndexOfFacilityId);
            }
            final String _tmpDefaultSiteFlag;
            if (_cursor.isNull(_cursorIndexOfDefaultSiteFlag)) {
              _tmpDefaultSiteFlag = null;
            } else {
              _tmpDefaultSiteFlag = _cursor.getString(_cursorIndexOfDefaultSiteFlag);
            }
            final String _tmpSiteMasterCode;
            if (_cursor.isNull(_cursorIndexOfSiteMasterCode)) {
              _tmpSiteMasterCode = null;
            } else {
              _tmpSiteMasterCode = _cursor.getString(_cursorIndexOfSiteMasterCode);
            }
            // The argument order matches the INSERT column list, so a site written by insert reads
            // back with each value in its own field.
            _result.add(new SandiaSite(_tmpSiteId,_tmpSiteName,_tmpSiteDescription,_tmpFacilityId,_tmpDefaultSiteFlag,_tmpSiteMasterCode));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  /**
   * Empty because every column is plain text, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
