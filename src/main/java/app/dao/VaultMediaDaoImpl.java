/*
 * Stores, removes and reads VaultMedia rows in the tbl_vault table through Room, and every write
 * runs inside a database transaction. The constructor builds three reusable statements on the
 * shared RoomDatabase, which the write methods borrow: an insert adapter, a delete-by-id adapter
 * and a delete-by-encryptedPath statement. insert is blocking and must run off the main thread.
 * delete, deleteAll, deleteByEncryptedPath and getAll instead hand a Callable to
 * CoroutinesRoom.execute and finish through the Continuation. getImages, getVideos and
 * countByMediaType return LiveData that Room's invalidation tracker reruns whenever tbl_vault
 * changes.
 */
package app.dao;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import applock.applocker.lockapp.password.locker.data.model.VaultMedia;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VaultMediaDaoImpl implements VaultMediaDao {
    // Every statement, query and transaction in this class goes through this one database, so all
    // methods share its connection and transaction state.
    public final RoomDatabase database;

    // Holds the insert SQL and the mapping from a VaultMedia to its eight bind slots; only insert
    // uses it.
    public final EntityInsertionAdapter<VaultMedia> insertionAdapter;

    // Deletes by primary key alone, so only the id of the item passed to delete or deleteAll
    // matters; its other fields play no part.
    public final EntityDeletionOrUpdateAdapter<VaultMedia> deletionAdapter;

    // Callers share one statement, so each use must acquire, bind, run and then release it, as
    // deleteByEncryptedPath does.
    public final SharedSQLiteStatement deleteByEncryptedPathStatement;

    // Only builds the three statement holders around the given database, each supplying its SQL
    // through createQuery; no rows are read or written here.
    public VaultMediaDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<VaultMedia>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so for an integer primary key SQLite
                // assigns the next rowid. OR IGNORE makes a row that breaks a constraint, such as
                // a duplicate id, get skipped instead of raising an error.
                return "INSERT OR IGNORE INTO `tbl_vault` (`id`,`originalPath`,`encryptedPath`,`previewPath`,`duration`,`mediaType`,`rotation`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VaultMedia value) {
                // Bind positions 1 to 8 follow the column list in the query above; reordering one
                // without the other would store values in the wrong columns.
                statement.bindLong(1, value.getId());
                // Each of the five text columns takes this null check, so a missing path, duration
                // or media type is stored as SQL NULL.
                if (value.getOriginalPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getOriginalPath());
                }
                if (value.getEncryptedPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getEncryptedPath());
                }
                if (value.getPreviewPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPreviewPath());
                }
                if (value.getDuration() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getDuration());
                }
                if (value.getMediaType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getMediaType());
                }
                // Rotation is bound as a double and read back with getFloat, so a value such as
                // 90.0f round-trips unchanged.
                statement.bindDouble(7, value.getRotation());
                // SQLite has no boolean type, so the flag is stored as 1 or 0; the readers below
                // turn any non-zero value back into true.
                final int _tmp = value.isSelected() ? 1 : 0;
                statement.bindLong(8, _tmp);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<VaultMedia>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `tbl_vault` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VaultMedia value) {
                // Only the id is bound, matching the single placeholder in the DELETE above.
                statement.bindLong(1, value.getId());
            }
        };
        this.deleteByEncryptedPathStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches the exact stored string. If NULL is bound, encryptedPath=NULL is never
                // true in SQL, so no row is deleted.
                return "delete from tbl_vault where encryptedPath=?";
            }
        };
    }

    @Override
    public void insert(final VaultMedia media) {
        // Throws if called on the main thread unless the database allows main-thread queries, and
        // also throws when called inside a suspending Room transaction.
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        // The transaction makes the insert all-or-nothing: if the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls back.
        this.database.beginTransaction();
        try {
            // Because of OR IGNORE a conflicting row is skipped without an exception, and this
            // void method gives the caller no sign of whether anything was written.
            this.insertionAdapter.insert(media);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object delete(final VaultMedia vaultItem, Continuation<? super Unit> $completion) {
        // The true flag asks CoroutinesRoom to run the Callable in a transaction context. The
        // returned Object is the suspend result, or Kotlin's suspension marker while the work is
        // still pending.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // Deletes the row whose id equals vaultItem's id; an id with no matching row
                    // deletes nothing and is not an error.
                    deletionAdapter.handle(vaultItem);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final ArrayList<VaultMedia> list, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // Runs the delete once per item inside one transaction, so either all the rows
                    // go or, if any delete throws, none do. An empty list commits without deleting
                    // anything.
                    deletionAdapter.handleMultiple(list);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByEncryptedPath(final String encryptPath,
                                        Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Paired with the release in the finally block below, which hands the statement
                // back for the next call.
                SupportSQLiteStatement stmt = deleteByEncryptedPathStatement.acquire();
                int _argIndex = 1;
                // A null path is bound as SQL NULL, which the WHERE clause never matches.
                if (encryptPath == null) {
                    stmt.bindNull(_argIndex);
                } else {
                    stmt.bindString(_argIndex, encryptPath);
                }
                // Binding happens before the transaction starts, but the statement only runs
                // inside it.
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // The count of deleted rows is discarded. If several rows share the same
                    // encryptedPath, all of them are removed.
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Release follows endTransaction inside finally, so the statement is returned
                    // even when the delete throws.
                    deleteByEncryptedPathStatement.release(stmt);
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<List<VaultMedia>> getImages() {
        // This query is acquired once and reused on every rerun of the LiveData, so it is released
        // only in finalize and not after each call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from tbl_vault where mediaType='Image'", 0);
        String[] tableNames = new String[]{"tbl_vault"};
        // Room reruns call in the background each time tbl_vault is invalidated; false means the
        // read is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(tableNames, false, new Callable<List<VaultMedia>>() {
            @Override
            public List<VaultMedia> call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up once per run, outside the row loop. A missing
                    // column throws rather than reading the wrong field.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPath");
                    int _cursorIndexOfEncryptedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedPath");
                    int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
                    int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
                    int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
                    int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    // getCount presizes the list; a query with no matching rows returns an empty
                    // list, not null.
                    List<VaultMedia> _result = new ArrayList<VaultMedia>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long id = _cursor.getLong(_cursorIndexOfId);
                        String originalPath = null;
                        String encryptedPath = null;
                        String previewPath = null;
                        String duration = null;
                        String mediaType = null;
                        float rotation = 0.0f;
                        boolean isSelected = false;
                        // Text columns start as null and are read only when the cell is not NULL,
                        // so a NULL path stays null in the model.
                        if (!_cursor.isNull(_cursorIndexOfOriginalPath)) {
                            originalPath = _cursor.getString(_cursorIndexOfOriginalPath);
                        }
                        if (!_cursor.isNull(_cursorIndexOfEncryptedPath)) {
                            encryptedPath = _cursor.getString(_cursorIndexOfEncryptedPath);
                        }
                        if (!_cursor.isNull(_cursorIndexOfPreviewPath)) {
                            previewPath = _cursor.getString(_cursorIndexOfPreviewPath);
                        }
                        if (!_cursor.isNull(_cursorIndexOfDuration)) {
                            duration = _cursor.getString(_cursorIndexOfDuration);
                        }
                        if (!_cursor.isNull(_cursorIndexOfMediaType)) {
                            mediaType = _cursor.getString(_cursorIndexOfMediaType);
                        }
                        // Read without a null check, unlike the strings, because the model takes a
                        // primitive float and boolean.
                        rotation = _cursor.getFloat(_cursorIndexOfRotation);
                        final int _tmp;
                        // Stored as 1 or 0 by the insert adapter: 1 gives true and 0 gives false.
                        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
                        isSelected = _tmp != 0;
                        // A new VaultMedia is built for every row, so each emission carries fresh
                        // objects.
                        VaultMedia _item = new VaultMedia(id, originalPath, encryptedPath, previewPath, duration, mediaType, rotation, isSelected);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or row mapping
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Runs when the Callable is garbage-collected and returns the query to Room's
                // pool. Releasing it inside call would let the pool hand it to another query while
                // this LiveData may still rerun it.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<VaultMedia>> getVideos() {
        // Same row mapping and lifetime as getImages; only the 'Video' filter differs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from tbl_vault where mediaType='Video'", 0);
        String[] tableNames = new String[]{"tbl_vault"};
        return database.getInvalidationTracker().createLiveData(tableNames, false, new Callable<List<VaultMedia>>() {
            @Override
            public List<VaultMedia> call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPath");
                    int _cursorIndexOfEncryptedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedPath");
                    int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
                    int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
                    int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
                    int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    List<VaultMedia> _result = new ArrayList<VaultMedia>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long id = _cursor.getLong(_cursorIndexOfId);
                        String originalPath = null;
                        String encryptedPath = null;
                        String previewPath = null;
                        String duration = null;
                        String mediaType = null;
                        float rotation = 0.0f;
                        boolean isSelected = false;
                        if (!_cursor.isNull(_cursorIndexOfOriginalPath)) {
                            originalPath = _cursor.getString(_cursorIndexOfOriginalPath);
                        }
                        if (!_cursor.isNull(_cursorIndexOfEncryptedPath)) {
                            encryptedPath = _cursor.getString(_cursorIndexOfEncryptedPath);
                        }
                        if (!_cursor.isNull(_cursorIndexOfPreviewPath)) {
                            previewPath = _cursor.getString(_cursorIndexOfPreviewPath);
                        }
                        if (!_cursor.isNull(_cursorIndexOfDuration)) {
                            duration = _cursor.getString(_cursorIndexOfDuration);
                        }
                        if (!_cursor.isNull(_cursorIndexOfMediaType)) {
                            mediaType = _cursor.getString(_cursorIndexOfMediaType);
                        }
                        rotation = _cursor.getFloat(_cursorIndexOfRotation);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
                        isSelected = _tmp != 0;
                        VaultMedia _item = new VaultMedia(id, originalPath, encryptedPath, previewPath, duration, mediaType, rotation, isSelected);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<Integer> countByMediaType(String mediaType) {
        // One placeholder is reserved, and it is bound immediately below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select count(*) from tbl_vault where mediaType=?", 1);
        // The media type is bound once here, so every rerun of this LiveData counts the same type;
        // counting another type needs a new call.
        _statement.bindString(1, mediaType);
        String[] tableNames = new String[]{"tbl_vault"};
        return database.getInvalidationTracker().createLiveData(tableNames, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    Integer _result;
                    // count(*) always yields one row, so a type with no rows gives 0. The null
                    // branches only cover a cursor with no row or a NULL cell.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getAll(Continuation<? super List<VaultMedia>> $completion) {
        // A single-use query: it is released in the finally below after one run, unlike the
        // LiveData readers above, which keep theirs for reruns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from tbl_vault", 0);
        final CancellationSignal _cancellationSingal = new CancellationSignal();
        // false runs the read outside a transaction; the cancellation signal is handed to
        // CoroutinesRoom.execute together with the Callable.
        return CoroutinesRoom.execute(database, false, _cancellationSingal, new Callable<List<VaultMedia>>() {
            @Override
            public List<VaultMedia> call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfOriginalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPath");
                    int _cursorIndexOfEncryptedPath = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedPath");
                    int _cursorIndexOfPreviewPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewPath");
                    int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
                    int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
                    int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    // Same row mapping as getImages, but over every row in tbl_vault whatever its
                    // media type.
                    List<VaultMedia> _result = new ArrayList<VaultMedia>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long id = _cursor.getLong(_cursorIndexOfId);
                        String originalPath = null;
                        String encryptedPath = null;
                        String previewPath = null;
                        String duration = null;
                        String mediaType = null;
                        float rotation = 0.0f;
                        boolean isSelected = false;
                        if (!_cursor.isNull(_cursorIndexOfOriginalPath)) {
                            originalPath = _cursor.getString(_cursorIndexOfOriginalPath);
                        }
                        if (!_cursor.isNull(_cursorIndexOfEncryptedPath)) {
                            encryptedPath = _cursor.getString(_cursorIndexOfEncryptedPath);
                        }
                        if (!_cursor.isNull(_cursorIndexOfPreviewPath)) {
                            previewPath = _cursor.getString(_cursorIndexOfPreviewPath);
                        }
                        if (!_cursor.isNull(_cursorIndexOfDuration)) {
                            duration = _cursor.getString(_cursorIndexOfDuration);
                        }
                        if (!_cursor.isNull(_cursorIndexOfMediaType)) {
                            mediaType = _cursor.getString(_cursorIndexOfMediaType);
                        }
                        rotation = _cursor.getFloat(_cursorIndexOfRotation);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
                        isSelected = _tmp != 0;
                        VaultMedia _item = new VaultMedia(id, originalPath, encryptedPath, previewPath, duration, mediaType, rotation, isSelected);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Release comes after close, so the pooled query is returned only once the
                    // cursor built from it is no longer used.
                    _statement.release();
                }
            }
        }, $completion);
    }
}
