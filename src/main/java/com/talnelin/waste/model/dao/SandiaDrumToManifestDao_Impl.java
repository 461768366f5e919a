/*
 * Reads and writes the sandia_drum_to_manifest table, mapping rows of four nullable text columns
 * (drumId, manifest, shipTag, fullId) to SandiaDrumToManifest objects. Writes go through two
 * adapters built once in the constructor: an insertion adapter that binds all four columns, and a
 * deletion adapter that matches on fullId alone. Suspending methods hand a Callable to
 * CoroutinesRoom.execute, which runs it against the shared RoomDatabase and resumes the
 * continuation with its result. getLive instead registers its query with the invalidation tracker,
 * so the returned LiveData reruns it whenever the table changes.
 */
package com.talnelin.waste.model.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnelin.waste.model.entity.SandiaDrumToManifest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SandiaDrumToManifestDao_Impl implements SandiaDrumToManifestDao {
    /**
     * Shared database used by every query, adapter and transaction in this class.
     */
    private final RoomDatabase __db;
    /**
     * Removes rows by fullId only; the other fields of the passed object play no part in the
     * match.
     */
    private final EntityDeletionOrUpdateAdapter<SandiaDrumToManifest> __deletionAdapterOfSandiaDrumToManifest;
    /**
     * Writes all four columns with replace-on-conflict semantics.
     */
    private final EntityInsertionAdapter<SandiaDrumToManifest> __insertionAdapterOfSandiaDrumToManifest;

    public SandiaDrumToManifestDao_Impl(final RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfSandiaDrumToManifest = new EntityInsertionAdapter<SandiaDrumToManifest>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SandiaDrumToManifest sandiaDrumToManifest) {
                // Bind indices 1 to 4 follow the column order in the INSERT text, and each null
                // field is bound as SQL NULL explicitly instead of as a string.
                if (sandiaDrumToManifest.getDrumId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, sandiaDrumToManifest.getDrumId());
                }
                if (sandiaDrumToManifest.getManifest() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, sandiaDrumToManifest.getManifest());
                }
                if (sandiaDrumToManifest.getShipTag() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, sandiaDrumToManifest.getShipTag());
                }
                if (sandiaDrumToManifest.getFullId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, sandiaDrumToManifest.getFullId());
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that breaks a uniqueness constraint makes SQLite drop
                // the conflicting row first, so inserting an existing key overwrites it instead of
                // failing.
                return "INSERT OR REPLACE INTO `sandia_drum_to_manifest` (`drumId`,`manifest`,`shipTag`,`fullId`) VALUES (?,?,?,?)";
            }
        };
        this.__deletionAdapterOfSandiaDrumToManifest = new EntityDeletionOrUpdateAdapter<SandiaDrumToManifest>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SandiaDrumToManifest sandiaDrumToManifest) {
                // A null fullId binds NULL, and "fullId = NULL" is never true in SQL, so such an
                // object deletes nothing.
                if (sandiaDrumToManifest.getFullId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, sandiaDrumToManifest.getFullId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `sandia_drum_to_manifest` WHERE `fullId` = ?";
            }
        };
    }

    /**
     * Returns an empty list, as no type converters are declared for this table.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object delete(final SandiaDrumToManifest sandiaDrumToManifest, Continuation<? super Unit> continuation) {
        // The true argument marks the work as writing to the database; the Callable still opens
        // its own transaction below.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // setTransactionSuccessful must run before endTransaction for the delete to
                // commit; if handle throws, endTransaction in the finally block rolls it back.
                SandiaDrumToManifestDao_Impl.this.__db.beginTransaction();
                try {
                    SandiaDrumToManifestDao_Impl.this.__deletionAdapterOfSandiaDrumToManifest.handle(sandiaDrumToManifest);
                    SandiaDrumToManifestDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SandiaDrumToManifestDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(String str, Continuation<? super SandiaDrumToManifest> continuation) {
        // Looks rows up by drumId, while delete matches on fullId, so the two methods key on
        // different columns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sandia_drum_to_manifest WHERE drumId = ?", 1);
        // A null id binds NULL, which "drumId = NULL" never matches, so the result is then null.
        if (str == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, str);
        }
        // False marks a read; the cancellation signal lets cancelling the calling coroutine abort
        // the running query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<SandiaDrumToManifest>() {
            @Override
            public SandiaDrumToManifest call() {
                // Left null unless the row has a non-null fullId.
                String fullId = null;
                RoomDatabase database = SandiaDrumToManifestDao_Impl.this.__db;
                final RoomSQLiteQuery query = _statement;
                Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
                    int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
                    int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
                    int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
                    SandiaDrumToManifest sandiaDrumToManifest = null;
                    // Only the first row is used; with no match the method returns null, and if
                    // several rows share a drumId the one returned depends on SQLite's row order.
                    if (_cursor.moveToFirst()) {
                        String drumId = _cursor.isNull(_cursorIndexOfDrumId) ? null : _cursor.getString(_cursorIndexOfDrumId);
                        String manifest = _cursor.isNull(_cursorIndexOfManifest) ? null : _cursor.getString(_cursorIndexOfManifest);
                        String shipTag = _cursor.isNull(_cursorIndexOfShipTag) ? null : _cursor.getString(_cursorIndexOfShipTag);
                        if (!_cursor.isNull(_cursorIndexOfFullId)) {
                            fullId = _cursor.getString(_cursorIndexOfFullId);
                        }
                        sandiaDrumToManifest = new SandiaDrumToManifest(drumId, manifest, shipTag, fullId);
                    }
                    return sandiaDrumToManifest;
                } finally {
                    // Closing the cursor and releasing the statement back to Room's pool ends this
                    // one-shot query; the statement must not be bound or run again afterwards.
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getList(Continuation<? super List<SandiaDrumToManifest>> continuation) {
        // No placeholders, so zero bind arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sandia_drum_to_manifest", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<SandiaDrumToManifest>>() {
            @Override
            public List<SandiaDrumToManifest> call() {
                Cursor _cursor = DBUtil.query(SandiaDrumToManifestDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
                    int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
                    int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
                    int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
                    // Sized to the row count so the list does not grow while filling.
                    ArrayList<SandiaDrumToManifest> list = new ArrayList<>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row; an
                    // empty table yields an empty list, never null.
                    while (_cursor.moveToNext()) {
                        list.add(new SandiaDrumToManifest(_cursor.isNull(_cursorIndexOfDrumId) ? null : _cursor.getString(_cursorIndexOfDrumId), _cursor.isNull(_cursorIndexOfManifest) ? null : _cursor.getString(_cursorIndexOfManifest), _cursor.isNull(_cursorIndexOfShipTag) ? null : _cursor.getString(_cursorIndexOfShipTag), _cursor.isNull(_cursorIndexOfFullId) ? null : _cursor.getString(_cursorIndexOfFullId)));
                    }
                    return list;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<SandiaDrumToManifest>> getLive() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sandia_drum_to_manifest", 0);
        // The tracker watches the named table and reruns call() after each change while the
        // LiveData is observed, so the same statement serves every run and is released only in
        // finalize.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"sandia_drum_to_manifest"}, false, new Callable<List<SandiaDrumToManifest>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<SandiaDrumToManifest> call() {
                Cursor _cursor = DBUtil.query(SandiaDrumToManifestDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfDrumId = CursorUtil.getColumnIndexOrThrow(_cursor, "drumId");
                    int _cursorIndexOfManifest = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest");
                    int _cursorIndexOfShipTag = CursorUtil.getColumnIndexOrThrow(_cursor, "shipTag");
                    int _cursorIndexOfFullId = CursorUtil.getColumnIndexOrThrow(_cursor, "fullId");
                    ArrayList<SandiaDrumToManifest> list = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        list.add(new SandiaDrumToManifest(_cursor.isNull(_cursorIndexOfDrumId) ? null : _cursor.getString(_cursorIndexOfDrumId), _cursor.isNull(_cursorIndexOfManifest) ? null : _cursor.getString(_cursorIndexOfManifest), _cursor.isNull(_cursorIndexOfShipTag) ? null : _cursor.getString(_cursorIndexOfShipTag), _cursor.isNull(_cursorIndexOfFullId) ? null : _cursor.getString(_cursorIndexOfFullId)));
                    }
                    return list;
                } finally {
                    // Only the cursor is closed here; the statement stays alive for the next
                    // rerun.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object insert(final SandiaDrumToManifest sandiaDrumToManifest, Continuation<? super Long> continuation) {
        // Same transaction pattern as delete: commit only after the insert returns, roll back if
        // it throws.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                SandiaDrumToManifestDao_Impl.this.__db.beginTransaction();
                try {
                    // Returns the rowid of the written row; under OR REPLACE this is the new row
                    // that took the place of any conflicting one.
                    long insertedRowId = SandiaDrumToManifestDao_Impl.this.__insertionAdapterOfSandiaDrumToManifest.insertAndReturnId(sandiaDrumToManifest);
                    SandiaDrumToManifestDao_Impl.this.__db.setTransactionSuccessful();
                    return insertedRowId;
                } finally {
                    SandiaDrumToManifestDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
