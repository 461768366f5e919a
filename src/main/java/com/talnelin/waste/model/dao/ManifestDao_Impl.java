/*
 * Reads and writes rows of the manifest table, turning each operation into a Kotlin suspending
 * call through CoroutinesRoom. Every read method prepares a SELECT, binds its arguments by
 * position, and hands CoroutinesRoom.execute a Callable. That Callable runs the query, copies each
 * row's twelve text columns into a new Manifest, then closes the cursor and releases the
 * statement. The reads differ only in their WHERE clauses, which combine LIKE tests on mStDoc,
 * incomingOutgoing and bulk. The one write path, insert, reuses a single insertion adapter built
 * in the constructor and wraps it in an explicit transaction; the database handle and that adapter
 * are the only state shared between calls.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.talnelin.waste.model.entity.Manifest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every method uses the same twelve-column layout, from mStDoc to shipTag. A change to the columns
 * has to be made in step in bind, the INSERT column list, the index lookups and every Manifest
 * constructor call, or values will land in the wrong fields.
 */
public final class ManifestDao_Impl implements ManifestDao {
  /**
   * Database that all queries and the insert run against; the same handle is given to the
   * insertion adapter, so its compiled statement and the transaction in insert belong to one
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Created once and reused by every insert call; it keeps a compiled statement built from
   * createQuery and refills it through bind for each entity written.
   */
  private final EntityInsertionAdapter<Manifest> __insertionAdapterOfManifest;

  /**
   * The constructor only stores the database and builds the adapter; no SQL runs here.
   */
  public ManifestDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter subclass supplies only the statement text and the binding; transaction
    // handling is left to the caller, which is insert below.
    this.__insertionAdapterOfManifest = new EntityInsertionAdapter<Manifest>(__db) {
      // Fills the twelve placeholders in the order of createQuery's column list, so placeholder 1
      // is mStDoc, 8 is manifestId and 12 is shipTag. Each getter is tested first because a null
      // field must go through bindNull, which stores SQL NULL, while bindString is used only for
      // non-null text. Swapping two indexes here would silently store values in each other's
      // columns.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Manifest value) {
        if (value.getMStDoc() == null) {
          statement.bindNull(1);
        } else {
          // bindString stores the value as TEXT, which is how getString reads it back in every
          // query below.
          statement.bindString(1, value.getMStDoc());
        }
        if (value.getMId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMId());
        }
        if (value.getMDId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getMDId());
        }
        if (value.getDocId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDocId());
        }
        if (value.getMState() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getMState());
        }
        if (value.getFacility() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getFacility());
        }
        if (value.getStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getStatus());
        }
        if (value.getManifestId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getManifestId());
        }
        if (value.getOpenClosed() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getOpenClosed());
        }
        // Placeholder 10 holds incomingOutgoing, the column that every query except getList and
        // getListFiltered tests with LIKE.
        if (value.getIncomingOutgoing() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getIncomingOutgoing());
        }
        // Placeholder 11 holds bulk as text; the bulk queries compare it against 'True' with LIKE,
        // so a value written here as 'true' still counts as bulk, while NULL counts as neither
        // bulk nor not bulk.
        if (value.getBulk() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getBulk());
        }
        if (value.getShipTag() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getShipTag());
        }
      }

      // Supplies the statement text the adapter compiles. INSERT OR REPLACE means that when the
      // new row clashes with an existing one on the table's primary key or a unique constraint,
      // SQLite deletes the old row and inserts the new one, so insert behaves as an upsert on
      // whatever key the Manifest entity declares. The twelve ? placeholders match the twelve
      // indexes used in bind.
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `manifest` (`mStDoc`,`mId`,`mDId`,`docId`,`mState`,`facility`,`status`,`manifestId`,`openClosed`,`incomingOutgoing`,`bulk`,`shipTag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  /**
   * Returns an empty list because every column is read with getString and written with bindString
   * or bindNull, so no type converters take part in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Loads every row of manifest with no WHERE or ORDER BY clause, so an empty table yields an
   * empty list and row order is whatever SQLite produces. Returns Object because this is the JVM
   * form of a Kotlin suspend function: the value is either the finished list or the coroutine
   * suspension marker, in which case the list arrives later through $completion.
   */
  @Override
  public Object getList(final Continuation<? super List<Manifest>> $completion) {
    // SELECT * is mapped by column name below, so a column the table gains later is ignored by the
    // mapping, while a missing or renamed one makes the index lookup throw.
    final String _sql = "SELECT * FROM manifest";
    // The second argument is the number of ? placeholders, zero here. The query object comes from
    // a shared pool and goes back to it through release in the finally block, after the cursor has
    // been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A fresh signal for each call; CoroutinesRoom.execute cancels it when the calling coroutine
    // is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means no transaction is opened around the read, so the query runs as a single
    // statement on the dispatcher CoroutinesRoom picks for queries, and whatever call returns
    // resumes the caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Manifest>>() {
      @Override
      @NonNull
      public List<Manifest> call() {
        // The SQL runs inside call, on the dispatcher, not on the thread that called getList; the
        // already prepared statement is captured from the enclosing method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // The try begins as soon as the cursor exists, so close and release in finally run whether
        // mapping completes or any lookup or getString throws.
        try {
          // Column positions are resolved by name once, before the loop, and reused for every row,
          // so the mapping does not depend on the table's column order; a name absent from the
          // result makes getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfMStDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "mStDoc");
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfMDId = CursorUtil.getColumnIndexOrThrow(_cursor, "mDId");
          final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "docId");
          final int _cursorIndexOfMState = CursorUtil.getColumnIndexOrThrow(_cursor, "mState");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfManifestId = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestId");
          final int _cursorIndexOfOpenClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "openClosed");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          final int _cursorIndexOfBulk = CursorUtil.getColumnIndexOrThrow(_cursor, "bulk");
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          // Capacity comes from getCount so the list does not grow while filling; with zero rows
          // the loop body never runs and an empty, non-null list is returned.
          final List<Manifest> _result = new ArrayList<Manifest>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
          // loop stops when moveToNext returns false after the last row.
          while (_cursor.moveToNext()) {
            final Manifest _item;
            final String _tmpMStDoc;
            // isNull is checked before getString so SQL NULL becomes Java null explicitly rather
            // than through getString's handling of null cells; the same test is repeated for each
            // of the twelve columns below.
            if (_cursor.isNull(_cursorIndexOfMStDoc)) {
              _tmpMStDoc = null;
            } else {
              _tmpMStDoc = _cursor.getString(_cursorIndexOfMStDoc);
            }
            final String _tmpMId;
            if (_cursor.isNull(_cursorIndexOfMId)) {
              _tmpMId = null;
            } else {
              _tmpMId = _cursor.getString(_cursorIndexOfMId);
            }
            final String _tmpMDId;
            if (_cursor.isNull(_cursorIndexOfMDId)) {
              _tmpMDId = null;
            } else {
              _tmpMDId = _cursor.getString(_cursorIndexOfMDId);
            }
            final String _tmpDocId;
            if (_cursor.isNull(_cursorIndexOfDocId)) {
              _tmpDocId = null;
            } else {
              _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
            }
            final String _tmpMState;
            if (_cursor.isNull(_cursorIndexOfMState)) {
              _tmpMState = null;
            } else {
              _tmpMState = _cursor.getString(_cursorIndexOfMState);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpManifestId;
            if (_cursor.isNull(_cursorIndexOfManifestId)) {
              _tmpManifestId = null;
            } else {
              _tmpManifestId = _cursor.getString(_cursorIndexOfManifestId);
            }
            final String _tmpOpenClosed;
            if (_cursor.isNull(_cursorIndexOfOpenClosed)) {
              _tmpOpenClosed = null;
            } else {
              _tmpOpenClosed = _cursor.getString(_cursorIndexOfOpenClosed);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            final String _tmpBulk;
            if (_cursor.isNull(_cursorIndexOfBulk)) {
              _tmpBulk = null;
            } else {
              _tmpBulk = _cursor.getString(_cursorIndexOfBulk);
            }
            final String _tmpShipTag;
            if (_cursor.isNull(_cursorIndexOfShipTag)) {
              _tmpShipTag = null;
            } else {
              _tmpShipTag = _cursor.getString(_cursorIndexOfShipTag);
            }
            // Arguments follow the INSERT column order, mStDoc first and shipTag last. For example
            // a row with mStDoc 'D1', manifestId 'M9' and every other cell NULL becomes a Manifest
            // whose first field is 'D1', whose eighth is 'M9' and whose other ten are null.
            _item = new Manifest(_tmpMStDoc,_tmpMId,_tmpMDId,_tmpDocId,_tmpMState,_tmpFacility,_tmpStatus,_tmpManifestId,_tmpOpenClosed,_tmpIncomingOutgoing,_tmpBulk,_tmpShipTag);
            _result.add(_item);
          }
          // The list is returned from inside try; the finally block still runs before the value
          // leaves call, so the cursor never outlives this method.
          return _result;
        } finally {
          _cursor.close();
          // After release the pool may hand this statement object to another query, so nothing may
          // use _statement past this point.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns rows whose mStDoc matches docNumber as an SQL LIKE pattern. The argument is bound
   * unchanged, so wildcards are up to the caller: 'AB%' matches 'AB100' and 'ab7' because SQLite's
   * LIKE ignores case for ASCII letters by default, '_' stands for any one character, and 'AB'
   * without wildcards matches only 'AB' in any letter case.
   */
  @Override
  public Object getListFiltered(final String docNumber,
      final Continuation<? super List<Manifest>> $completion) {
    // Rows whose mStDoc is NULL never match, whatever pattern is bound, because LIKE with a NULL
    // left side evaluates to NULL.
    final String _sql = "SELECT * FROM manifest WHERE mStDoc LIKE ?";
    // One placeholder, bound here before the Callable is built, so the value used is the one
    // passed at the moment of the call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQL bind positions start at 1, not 0.
    int _argIndex = 1;
    // A null docNumber binds SQL NULL; mStDoc LIKE NULL evaluates to NULL, which WHERE treats as
    // false, so the result is an empty list rather than every row.
    if (docNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docNumber);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // From here on the read and row mapping are the same as in getList; only the WHERE clause and
    // its bound argument differ, so a change to the mapping has to be repeated in each query
    // method.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Manifest>>() {
      @Override
      @NonNull
      public List<Manifest> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMStDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "mStDoc");
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfMDId = CursorUtil.getColumnIndexOrThrow(_cursor, "mDId");
          final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "docId");
          final int _cursorIndexOfMState = CursorUtil.getColumnIndexOrThrow(_cursor, "mState");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfManifestId = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestId");
          final int _cursorIndexOfOpenClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "openClosed");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          final int _cursorIndexOfBulk = CursorUtil.getColumnIndexOrThrow(_cursor, "bulk");
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final List<Manifest> _result = new ArrayList<Manifest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Manifest _item;
            final String _tmpMStDoc;
            if (_cursor.isNull(_cursorIndexOfMStDoc)) {
              _tmpMStDoc = null;
            } else {
              _tmpMStDoc = _cursor.getString(_cursorIndexOfMStDoc);
            }
            final String _tmpMId;
            if (_cursor.isNull(_cursorIndexOfMId)) {
              _tmpMId = null;
            } else {
              _tmpMId = _cursor.getString(_cursorIndexOfMId);
            }
            final String _tmpMDId;
            if (_cursor.isNull(_cursorIndexOfMDId)) {
              _tmpMDId = null;
            } else {
              _tmpMDId = _cursor.getString(_cursorIndexOfMDId);
            }
            final String _tmpDocId;
            if (_cursor.isNull(_cursorIndexOfDocId)) {
              _tmpDocId = null;
            } else {
              _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
            }
            final String _tmpMState;
            if (_cursor.isNull(_cursorIndexOfMState)) {
              _tmpMState = null;
            } else {
              _tmpMState = _cursor.getString(_cursorIndexOfMState);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpManifestId;
            if (_cursor.isNull(_cursorIndexOfManifestId)) {
              _tmpManifestId = null;
            } else {
              _tmpManifestId = _cursor.getString(_cursorIndexOfManifestId);
            }
            final String _tmpOpenClosed;
            if (_cursor.isNull(_cursorIndexOfOpenClosed)) {
              _tmpOpenClosed = null;
            } else {
              _tmpOpenClosed = _cursor.getString(_cursorIndexOfOpenClosed);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            final String _tmpBulk;
            if (_cursor.isNull(_cursorIndexOfBulk)) {
              _tmpBulk = null;
            } else {
              _tmpBulk = _cursor.getString(_cursorIndexOfBulk);
            }
            final String _tmpShipTag;
            if (_cursor.isNull(_cursorIndexOfShipTag)) {
              _tmpShipTag = null;
            } else {
              _tmpShipTag = _cursor.getString(_cursorIndexOfShipTag);
            }
            _item = new Manifest(_tmpMStDoc,_tmpMId,_tmpMDId,_tmpDocId,_tmpMState,_tmpFacility,_tmpStatus,_tmpManifestId,_tmpOpenClosed,_tmpIncomingOutgoing,_tmpBulk,_tmpShipTag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Narrows getListFiltered to rows whose incomingOutgoing is LIKE 'I' and bulk is LIKE 'True'.
   * These literals are patterns as well, matched without ASCII case: incomingOutgoing 'i' and bulk
   * 'TRUE' pass, but 'In' or 'True ' with a trailing space do not, since neither literal contains
   * a wildcard.
   */
  @Override
  public Object getListFilteredIncomingBulkWO(final String docNumber,
      final Continuation<? super List<Manifest>> $completion) {
    // All three conditions must hold; a NULL in mStDoc, incomingOutgoing or bulk makes its test
    // NULL and drops the row.
    final String _sql = "SELECT * FROM manifest WHERE mStDoc LIKE ? AND incomingOutgoing LIKE 'I' AND bulk LIKE 'True'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only docNumber is bound; the 'I' and 'True' literals are part of the SQL text and cannot be
    // changed by the caller.
    if (docNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docNumber);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Manifest>>() {
      @Override
      @NonNull
      public List<Manifest> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMStDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "mStDoc");
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfMDId = CursorUtil.getColumnIndexOrThrow(_cursor, "mDId");
          final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "docId");
          final int _cursorIndexOfMState = CursorUtil.getColumnIndexOrThrow(_cursor, "mState");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfManifestId = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestId");
          final int _cursorIndexOfOpenClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "openClosed");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          final int _cursorIndexOfBulk = CursorUtil.getColumnIndexOrThrow(_cursor, "bulk");
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final List<Manifest> _result = new ArrayList<Manifest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Manifest _item;
            final String _tmpMStDoc;
            if (_cursor.isNull(_cursorIndexOfMStDoc)) {
              _tmpMStDoc = null;
            } else {
              _tmpMStDoc = _cursor.getString(_cursorIndexOfMStDoc);
            }
            final String _tmpMId;
            if (_cursor.isNull(_cursorIndexOfMId)) {
              _tmpMId = null;
            } else {
              _tmpMId = _cursor.getString(_cursorIndexOfMId);
            }
            final String _tmpMDId;
            if (_cursor.isNull(_cursorIndexOfMDId)) {
              _tmpMDId = null;
            } else {
              _tmpMDId = _cursor.getString(_cursorIndexOfMDId);
            }
            final String _tmpDocId;
            if (_cursor.isNull(_cursorIndexOfDocId)) {
              _tmpDocId = null;
            } else {
              _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
            }
            final String _tmpMState;
            if (_cursor.isNull(_cursorIndexOfMState)) {
              _tmpMState = null;
            } else {
              _tmpMState = _cursor.getString(_cursorIndexOfMState);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpManifestId;
            if (_cursor.isNull(_cursorIndexOfManifestId)) {
              _tmpManifestId = null;
            } else {
              _tmpManifestId = _cursor.getString(_cursorIndexOfManifestId);
            }
            final String _tmpOpenClosed;
            if (_cursor.isNull(_cursorIndexOfOpenClosed)) {
              _tmpOpenClosed = null;
            } else {
              _tmpOpenClosed = _cursor.getString(_cursorIndexOfOpenClosed);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            final String _tmpBulk;
            if (_cursor.isNull(_cursorIndexOfBulk)) {
              _tmpBulk = null;
            } else {
              _tmpBulk = _cursor.getString(_cursorIndexOfBulk);
            }
            final String _tmpShipTag;
            if (_cursor.isNull(_cursorIndexOfShipTag)) {
              _tmpShipTag = null;
            } else {
              _tmpShipTag = _cursor.getString(_cursorIndexOfShipTag);
            }
            // The incomingOutgoing and bulk values read back here always satisfy the two patterns
            // but keep the case they were stored with, so a caller may see 'i' or 'true' rather
            // than 'I' or 'True'.
            _item = new Manifest(_tmpMStDoc,_tmpMId,_tmpMDId,_tmpDocId,_tmpMState,_tmpFacility,_tmpStatus,_tmpManifestId,_tmpOpenClosed,_tmpIncomingOutgoing,_tmpBulk,_tmpShipTag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Keeps the incoming rows matching docNumber whose bulk does not match 'True', such as 'False',
   * 'no' or the empty string. It is not the exact complement of getListFilteredIncomingBulkWO:
   * when bulk is NULL both LIKE 'True' and NOT LIKE 'True' evaluate to NULL, so such a row appears
   * in neither result.
   */
  @Override
  public Object getListFilteredIncomingNotBulkWO(final String docNumber,
      final Continuation<? super List<Manifest>> $completion) {
    // NOT LIKE is case-insensitive too, so bulk 'true' or 'TRUE' is excluded here just as 'True'
    // is.
    final String _sql = "SELECT * FROM manifest WHERE mStDoc LIKE ? AND incomingOutgoing LIKE 'I' AND bulk NOT LIKE 'True'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (docNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docNumber);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Manifest>>() {
      @Override
      @NonNull
      public List<Manifest> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMStDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "mStDoc");
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfMDId = CursorUtil.getColumnIndexOrThrow(_cursor, "mDId");
          final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "docId");
          final int _cursorIndexOfMState = CursorUtil.getColumnIndexOrThrow(_cursor, "mState");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfManifestId = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestId");
          final int _cursorIndexOfOpenClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "openClosed");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          final int _cursorIndexOfBulk = CursorUtil.getColumnIndexOrThrow(_cursor, "bulk");
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final List<Manifest> _result = new ArrayList<Manifest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Manifest _item;
            final String _tmpMStDoc;
            if (_cursor.isNull(_cursorIndexOfMStDoc)) {
              _tmpMStDoc = null;
            } else {
              _tmpMStDoc = _cursor.getString(_cursorIndexOfMStDoc);
            }
            final String _tmpMId;
            if (_cursor.isNull(_cursorIndexOfMId)) {
              _tmpMId = null;
            } else {
              _tmpMId = _cursor.getString(_cursorIndexOfMId);
            }
            final String _tmpMDId;
            if (_cursor.isNull(_cursorIndexOfMDId)) {
              _tmpMDId = null;
            } else {
              _tmpMDId = _cursor.getString(_cursorIndexOfMDId);
            }
            final String _tmpDocId;
            if (_cursor.isNull(_cursorIndexOfDocId)) {
              _tmpDocId = null;
            } else {
              _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
            }
            final String _tmpMState;
            if (_cursor.isNull(_cursorIndexOfMState)) {
              _tmpMState = null;
            } else {
              _tmpMState = _cursor.getString(_cursorIndexOfMState);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpManifestId;
            if (_cursor.isNull(_cursorIndexOfManifestId)) {
              _tmpManifestId = null;
            } else {
              _tmpManifestId = _cursor.getString(_cursorIndexOfManifestId);
            }
            final String _tmpOpenClosed;
            if (_cursor.isNull(_cursorIndexOfOpenClosed)) {
              _tmpOpenClosed = null;
            } else {
              _tmpOpenClosed = _cursor.getString(_cursorIndexOfOpenClosed);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            final String _tmpBulk;
            if (_cursor.isNull(_cursorIndexOfBulk)) {
              _tmpBulk = null;
            } else {
              _tmpBulk = _cursor.getString(_cursorIndexOfBulk);
            }
            final String _tmpShipTag;
            if (_cursor.isNull(_cursorIndexOfShipTag)) {
              _tmpShipTag = null;
            } else {
              _tmpShipTag = _cursor.getString(_cursorIndexOfShipTag);
            }
            _item = new Manifest(_tmpMStDoc,_tmpMId,_tmpMDId,_tmpDocId,_tmpMState,_tmpFacility,_tmpStatus,_tmpManifestId,_tmpOpenClosed,_tmpIncomingOutgoing,_tmpBulk,_tmpShipTag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Filters on two LIKE patterns bound in placeholder order: docNumber against mStDoc and shipType
   * against incomingOutgoing. With shipType 'I' it returns the union of the two filtered incoming
   * methods above plus matching rows whose bulk is NULL; with shipType '%' it returns every row
   * whose mStDoc matches and whose incomingOutgoing is not NULL.
   */
  @Override
  public Object getListFilteredWO(final String docNumber, final String shipType,
      final Continuation<? super List<Manifest>> $completion) {
    final String _sql = "SELECT * FROM manifest WHERE mStDoc LIKE ? AND incomingOutgoing LIKE ?";
    // The count 2 must equal the number of ? placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (docNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docNumber);
    }
    // The index moves to 2 for the second placeholder. If either argument is null its comparison
    // evaluates to NULL and the result is empty whatever the other argument is.
    _argIndex = 2;
    if (shipType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shipType);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Manifest>>() {
      @Override
      @NonNull
      public List<Manifest> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMStDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "mStDoc");
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfMDId = CursorUtil.getColumnIndexOrThrow(_cursor, "mDId");
          final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "docId");
          final int _cursorIndexOfMState = CursorUtil.getColumnIndexOrThrow(_cursor, "mState");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfManifestId = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestId");
          final int _cursorIndexOfOpenClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "openClosed");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          final int _cursorIndexOfBulk = CursorUtil.getColumnIndexOrThrow(_cursor, "bulk");
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final List<Manifest> _result = new ArrayList<Manifest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Manifest _item;
            final String _tmpMStDoc;
            if (_cursor.isNull(_cursorIndexOfMStDoc)) {
              _tmpMStDoc = null;
            } else {
              _tmpMStDoc = _cursor.getString(_cursorIndexOfMStDoc);
            }
            final String _tmpMId;
            if (_cursor.isNull(_cursorIndexOfMId)) {
              _tmpMId = null;
            } else {
              _tmpMId = _cursor.getString(_cursorIndexOfMId);
            }
            final String _tmpMDId;
            if (_cursor.isNull(_cursorIndexOfMDId)) {
              _tmpMDId = null;
            } else {
              _tmpMDId = _cursor.getString(_cursorIndexOfMDId);
            }
            final String _tmpDocId;
            if (_cursor.isNull(_cursorIndexOfDocId)) {
              _tmpDocId = null;
            } else {
              _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
            }
            final String _tmpMState;
            if (_cursor.isNull(_cursorIndexOfMState)) {
              _tmpMState = null;
            } else {
              _tmpMState = _cursor.getString(_cursorIndexOfMState);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpManifestId;
            if (_cursor.isNull(_cursorIndexOfManifestId)) {
              _tmpManifestId = null;
            } else {
              _tmpManifestId = _cursor.getString(_cursorIndexOfManifestId);
            }
            final String _tmpOpenClosed;
            if (_cursor.isNull(_cursorIndexOfOpenClosed)) {
              _tmpOpenClosed = null;
            } else {
              _tmpOpenClosed = _cursor.getString(_cursorIndexOfOpenClosed);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            final String _tmpBulk;
            if (_cursor.isNull(_cursorIndexOfBulk)) {
              _tmpBulk = null;
            } else {
              _tmpBulk = _cursor.getString(_cursorIndexOfBulk);
            }
            final String _tmpShipTag;
            if (_cursor.isNull(_cursorIndexOfShipTag)) {
              _tmpShipTag = null;
            } else {
              _tmpShipTag = _cursor.getString(_cursorIndexOfShipTag);
            }
            _item = new Manifest(_tmpMStDoc,_tmpMId,_tmpMDId,_tmpDocId,_tmpMState,_tmpFacility,_tmpStatus,_tmpManifestId,_tmpOpenClosed,_tmpIncomingOutgoing,_tmpBulk,_tmpShipTag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Same conditions as getListFilteredIncomingBulkWO without the mStDoc test, so nothing is bound
   * and rows whose mStDoc is NULL are included, which the filtered version never returns.
   */
  @Override
  public Object getListIncomingBulkWO(final Continuation<? super List<Manifest>> $completion) {
    final String _sql = "SELECT * FROM manifest WHERE incomingOutgoing LIKE 'I' AND bulk LIKE 'True'";
    // No arguments, so the statement is complete before the Callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Manifest>>() {
      @Override
      @NonNull
      public List<Manifest> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMStDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "mStDoc");
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfMDId = CursorUtil.getColumnIndexOrThrow(_cursor, "mDId");
          final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "docId");
          final int _cursorIndexOfMState = CursorUtil.getColumnIndexOrThrow(_cursor, "mState");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfManifestId = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestId");
          final int _cursorIndexOfOpenClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "openClosed");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          final int _cursorIndexOfBulk = CursorUtil.getColumnIndexOrThrow(_cursor, "bulk");
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final List<Manifest> _result = new ArrayList<Manifest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Manifest _item;
            final String _tmpMStDoc;
            if (_cursor.isNull(_cursorIndexOfMStDoc)) {
              _tmpMStDoc = null;
            } else {
              _tmpMStDoc = _cursor.getString(_cursorIndexOfMStDoc);
            }
            final String _tmpMId;
            if (_cursor.isNull(_cursorIndexOfMId)) {
              _tmpMId = null;
            } else {
              _tmpMId = _cursor.getString(_cursorIndexOfMId);
            }
            final String _tmpMDId;
            if (_cursor.isNull(_cursorIndexOfMDId)) {
              _tmpMDId = null;
            } else {
              _tmpMDId = _cursor.getString(_cursorIndexOfMDId);
            }
            final String _tmpDocId;
            if (_cursor.isNull(_cursorIndexOfDocId)) {
              _tmpDocId = null;
            } else {
              _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
            }
            final String _tmpMState;
            if (_cursor.isNull(_cursorIndexOfMState)) {
              _tmpMState = null;
            } else {
              _tmpMState = _cursor.getString(_cursorIndexOfMState);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpManifestId;
            if (_cursor.isNull(_cursorIndexOfManifestId)) {
              _tmpManifestId = null;
            } else {
              _tmpManifestId = _cursor.getString(_cursorIndexOfManifestId);
            }
            final String _tmpOpenClosed;
            if (_cursor.isNull(_cursorIndexOfOpenClosed)) {
              _tmpOpenClosed = null;
            } else {
              _tmpOpenClosed = _cursor.getString(_cursorIndexOfOpenClosed);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            final String _tmpBulk;
            if (_cursor.isNull(_cursorIndexOfBulk)) {
              _tmpBulk = null;
            } else {
              _tmpBulk = _cursor.getString(_cursorIndexOfBulk);
            }
            final String _tmpShipTag;
            if (_cursor.isNull(_cursorIndexOfShipTag)) {
              _tmpShipTag = null;
            } else {
              _tmpShipTag = _cursor.getString(_cursorIndexOfShipTag);
            }
            _item = new Manifest(_tmpMStDoc,_tmpMId,_tmpMDId,_tmpDocId,_tmpMState,_tmpFacility,_tmpStatus,_tmpManifestId,_tmpOpenClosed,_tmpIncomingOutgoing,_tmpBulk,_tmpShipTag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Unfiltered counterpart of getListFilteredIncomingNotBulkWO. Rows with bulk or incomingOutgoing
   * NULL are still left out, so this method and getListIncomingBulkWO together can return fewer
   * rows than getListWO with 'I': a row with incomingOutgoing 'I' and bulk 'False' is returned
   * here, one with 'I' and NULL by neither.
   */
  @Override
  public Object getListIncomingNotBulkWO(final Continuation<? super List<Manifest>> $completion) {
    final String _sql = "SELECT * FROM manifest WHERE incomingOutgoing LIKE 'I' AND bulk NOT LIKE 'True'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Manifest>>() {
      @Override
      @NonNull
      public List<Manifest> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMStDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "mStDoc");
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfMDId = CursorUtil.getColumnIndexOrThrow(_cursor, "mDId");
          final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "docId");
          final int _cursorIndexOfMState = CursorUtil.getColumnIndexOrThrow(_cursor, "mState");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfManifestId = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestId");
          final int _cursorIndexOfOpenClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "openClosed");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          final int _cursorIndexOfBulk = CursorUtil.getColumnIndexOrThrow(_cursor, "bulk");
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final List<Manifest> _result = new ArrayList<Manifest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Manifest _item;
            final String _tmpMStDoc;
            if (_cursor.isNull(_cursorIndexOfMStDoc)) {
              _tmpMStDoc = null;
            } else {
              _tmpMStDoc = _cursor.getString(_cursorIndexOfMStDoc);
            }
            final String _tmpMId;
            if (_cursor.isNull(_cursorIndexOfMId)) {
              _tmpMId = null;
            } else {
              _tmpMId = _cursor.getString(_cursorIndexOfMId);
            }
            final String _tmpMDId;
            if (_cursor.isNull(_cursorIndexOfMDId)) {
              _tmpMDId = null;
            } else {
              _tmpMDId = _cursor.getString(_cursorIndexOfMDId);
            }
            final String _tmpDocId;
            if (_cursor.isNull(_cursorIndexOfDocId)) {
              _tmpDocId = null;
            } else {
              _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
            }
            final String _tmpMState;
            if (_cursor.isNull(_cursorIndexOfMState)) {
              _tmpMState = null;
            } else {
              _tmpMState = _cursor.getString(_cursorIndexOfMState);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpManifestId;
            if (_cursor.isNull(_cursorIndexOfManifestId)) {
              _tmpManifestId = null;
            } else {
              _tmpManifestId = _cursor.getString(_cursorIndexOfManifestId);
            }
            final String _tmpOpenClosed;
            if (_cursor.isNull(_cursorIndexOfOpenClosed)) {
              _tmpOpenClosed = null;
            } else {
              _tmpOpenClosed = _cursor.getString(_cursorIndexOfOpenClosed);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            final String _tmpBulk;
            if (_cursor.isNull(_cursorIndexOfBulk)) {
              _tmpBulk = null;
            } else {
              _tmpBulk = _cursor.getString(_cursorIndexOfBulk);
            }
            final String _tmpShipTag;
            if (_cursor.isNull(_cursorIndexOfShipTag)) {
              _tmpShipTag = null;
            } else {
              _tmpShipTag = _cursor.getString(_cursorIndexOfShipTag);
            }
            _item = new Manifest(_tmpMStDoc,_tmpMId,_tmpMDId,_tmpDocId,_tmpMState,_tmpFacility,_tmpStatus,_tmpManifestId,_tmpOpenClosed,_tmpIncomingOutgoing,_tmpBulk,_tmpShipTag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns rows whose incomingOutgoing matches shipType as a LIKE pattern, with no condition on
   * mStDoc or bulk. 'I' and 'i' give the same rows, and null gives an empty list.
   */
  @Override
  public Object getListWO(final String shipType,
      final Continuation<? super List<Manifest>> $completion) {
    final String _sql = "SELECT * FROM manifest WHERE incomingOutgoing LIKE ?";
    // One placeholder; shipType is the whole pattern, so 'O%' matches any value starting with O or
    // o, while 'O' matches only a single O in either case.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (shipType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, shipType);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Manifest>>() {
      @Override
      @NonNull
      public List<Manifest> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMStDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "mStDoc");
          final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfMDId = CursorUtil.getColumnIndexOrThrow(_cursor, "mDId");
          final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "docId");
          final int _cursorIndexOfMState = CursorUtil.getColumnIndexOrThrow(_cursor, "mState");
          final int _cursorIndexOfFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "facility");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfManifestId = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestId");
          final int _cursorIndexOfOpenClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "openClosed");
          final int _cursorIndexOfIncomingOutgoing = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingOutgoing");
          final int _cursorIndexOfBulk = CursorUtil.getColumnIndexOrThrow(_cursor, "bulk");
          final int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
          final List<Manifest> _result = new ArrayList<Manifest>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Manifest _item;
            final String _tmpMStDoc;
            if (_cursor.isNull(_cursorIndexOfMStDoc)) {
              _tmpMStDoc = null;
            } else {
              _tmpMStDoc = _cursor.getString(_cursorIndexOfMStDoc);
            }
            final String _tmpMId;
            if (_cursor.isNull(_cursorIndexOfMId)) {
              _tmpMId = null;
            } else {
              _tmpMId = _cursor.getString(_cursorIndexOfMId);
            }
            final String _tmpMDId;
            if (_cursor.isNull(_cursorIndexOfMDId)) {
              _tmpMDId = null;
            } else {
              _tmpMDId = _cursor.getString(_cursorIndexOfMDId);
            }
            final String _tmpDocId;
            if (_cursor.isNull(_cursorIndexOfDocId)) {
              _tmpDocId = null;
            } else {
              _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
            }
            final String _tmpMState;
            if (_cursor.isNull(_cursorIndexOfMState)) {
              _tmpMState = null;
            } else {
              _tmpMState = _cursor.getString(_cursorIndexOfMState);
            }
            final String _tmpFacility;
            if (_cursor.isNull(_cursorIndexOfFacility)) {
              _tmpFacility = null;
            } else {
              _tmpFacility = _cursor.getString(_cursorIndexOfFacility);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpManifestId;
            if (_cursor.isNull(_cursorIndexOfManifestId)) {
              _tmpManifestId = null;
            } else {
              _tmpManifestId = _cursor.getString(_cursorIndexOfManifestId);
            }
            final String _tmpOpenClosed;
            if (_cursor.isNull(_cursorIndexOfOpenClosed)) {
              _tmpOpenClosed = null;
            } else {
              _tmpOpenClosed = _cursor.getString(_cursorIndexOfOpenClosed);
            }
            final String _tmpIncomingOutgoing;
            if (_cursor.isNull(_cursorIndexOfIncomingOutgoing)) {
              _tmpIncomingOutgoing = null;
            } else {
              _tmpIncomingOutgoing = _cursor.getString(_cursorIndexOfIncomingOutgoing);
            }
            final String _tmpBulk;
            if (_cursor.isNull(_cursorIndexOfBulk)) {
              _tmpBulk = null;
            } else {
              _tmpBulk = _cursor.getString(_cursorIndexOfBulk);
            }
            final String _tmpShipTag;
            if (_cursor.isNull(_cursorIndexOfShipTag)) {
              _tmpShipTag = null;
            } else {
              _tmpShipTag = _cursor.getString(_cursorIndexOfShipTag);
            }
            _item = new Manifest(_tmpMStDoc,_tmpMId,_tmpMDId,_tmpDocId,_tmpMState,_tmpFacility,_tmpStatus,_tmpManifestId,_tmpOpenClosed,_tmpIncomingOutgoing,_tmpBulk,_tmpShipTag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Writes one Manifest through the shared adapter and resumes with the rowid SQLite reports for
   * the row just written. Because the statement is INSERT OR REPLACE, a manifest whose key matches
   * an existing row replaces that row instead of failing with a constraint error.
   */
  @Override
  public Object insert(final Manifest manifest, final Continuation<? super Long> $completion) {
    // Passing true makes CoroutinesRoom run the Callable on the database's transaction dispatcher
    // instead of the query dispatcher; no cancellation signal is passed for this write.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() {
        // The transaction must begin before the insert and end in finally. If insertAndReturnId
        // throws, setTransactionSuccessful is skipped and endTransaction rolls the insert back,
        // leaving the table unchanged.
        __db.beginTransaction();
        try {
          // Binds manifest through bind above and executes the adapter's compiled statement; the
          // long it returns is boxed into the Long the Callable hands back.
          final Long _result = __insertionAdapterOfManifest.insertAndReturnId(manifest);
          // Marks the transaction for commit; the commit itself happens in endTransaction, so no
          // further database work belongs between these two calls.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on both paths; _result reaches CoroutinesRoom only after this call finishes, and
          // an exception thrown here propagates to the suspended caller instead of an id.
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
