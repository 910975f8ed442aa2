/*
 * Stores and reads notification records in the tbl_notification_lock table of a Room database. The
 * constructor prepares one insert adapter and two reusable SQL statements that are shared by every
 * call. insert, incrementNotificationCount and deleteByPackage pass their work to
 * CoroutinesRoom.execute, which runs it off the caller's thread and resumes the given
 * continuation, each inside its own transaction. getAll returns a Flow that re-runs its query when
 * Room reports a change to the table, so writes made through the other methods show up as new
 * lists.
 */
package app.dao;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;

import entity.NotificationItem;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class NotificationLockDaoImpl implements NotificationLockDao {
    public final RoomDatabase database;

    /**
     * Binds a NotificationItem to the insert statement; a row whose key already exists is replaced
     * rather than rejected.
     */
    public final EntityInsertionAdapter<NotificationItem> insertionAdapter;

    public final SharedSQLiteStatement incrementCountStatement;

    public final SharedSQLiteStatement deleteByPackageStatement;

    public NotificationLockDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NotificationItem>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an item with id 0 is inserted with a NULL
                // id instead of the key 0.
                return "INSERT OR REPLACE INTO `tbl_notification_lock` (`id`,`title`,`text`,`packageName`,`notificationCount`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NotificationItem value) {
                // Parameter positions follow the column list above: 1 id, 2 title, 3 text, 4
                // packageName, 5 notificationCount; the description field goes into the text
                // column.
                statement.bindLong(1, value.id);
                // Null strings are bound explicitly as SQL NULL instead of being passed to
                // bindString.
                if (value.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.title);
                }
                if (value.description == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.description);
                }
                if (value.packageName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.packageName);
                }
                statement.bindLong(5, value.count);
            }
        };
        this.incrementCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Adds one to the count of every row with the given package, so a count of 3
                // becomes 4; if no row matches, nothing is added or created.
                return "update tbl_notification_lock set notificationCount= notificationCount + 1  where packageName=?";
            }
        };
        this.deleteByPackageStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from tbl_notification_lock where packageName=?";
            }
        };
    }

    @Override
    public Object insert(final NotificationItem notificationItem,
            Continuation<? super Unit> $completion) {
        // The true flag has Room run the callable on its transaction executor; the returned Object
        // is either the result or the coroutine suspension marker, as for any suspend function
        // seen from Java.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Throws if the current thread is inside a suspending Room transaction, before a
                // blocking transaction is opened here.
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    insertionAdapter.insert(notificationItem);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran; if insert
                    // throws, that call is skipped and the insert is rolled back.
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object incrementNotificationCount(final String packageName,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire hands out the shared compiled statement, so its parameter is bound again
                // on each call.
                SupportSQLiteStatement stmt = incrementCountStatement.acquire();
                int _argIndex = 1;
                if (packageName == null) {
                    stmt.bindNull(_argIndex);
                } else {
                    stmt.bindString(_argIndex, packageName);
                }
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // The count of changed rows is discarded, so a package with no rows completes
                    // without error.
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Releasing in finally, after the transaction ends, makes the shared statement
                    // reusable even when the update threw.
                    incrementCountStatement.release(stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByPackage(final String packageName,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement stmt = deleteByPackageStatement.acquire();
                // Deletes every row for the package, however many share it.
                stmt.bindString(1, packageName);
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByPackageStatement.release(stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<NotificationItem>> getAll() {
        // The query has no parameters, hence 0 bind arguments; it is acquired once and reused by
        // every run of the flow's callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from tbl_notification_lock", 0);
        // false runs the query outside a transaction; the table name array tells Room which
        // table's changes re-trigger the callable and emit a new list.
        return CoroutinesRoom.createFlow(database, false, new String[]{"tbl_notification_lock"}, new Callable<List<NotificationItem>>() {
            @Override
            public List<NotificationItem> call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name, so select * works whatever order the table's
                    // columns are in; a missing column throws.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    int _cursorIndexOfNotificationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationCount");
                    // Presized to the row count; an empty table yields an empty list, not null.
                    List<NotificationItem> _result = new ArrayList<NotificationItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        NotificationItem _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        final int _tmpNotificationCount;
                        _tmpNotificationCount = _cursor.getInt(_cursorIndexOfNotificationCount);
                        // The text column value is passed in third position, the place of the
                        // description field that insert writes to that column.
                        _item = new NotificationItem(_tmpId,_tmpTitle,_tmpText,_tmpPackageName,_tmpNotificationCount);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the pooled query once this callable is finalized by the garbage
                // collector, that is, after the flow is no longer referenced.
                _statement.release();
            }
        });
    }
}
