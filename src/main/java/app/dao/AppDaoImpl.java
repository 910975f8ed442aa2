package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import applock.applocker.lockapp.password.locker.data.model.App;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AppDaoImpl implements AppDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<App> insertionAdapter;

    public final SharedSQLiteStatement updateLockStatusStatement;

    public final SharedSQLiteStatement deleteByPackageNameStatement;

    public AppDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<App>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `app` (`id`,`name`,`packageName`,`isLocked`,`isSystemApp`,`isRecommendedApp`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, App value) {
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getName());
                statement.bindString(3, value.getPackageName());
                statement.bindLong(4, value.isLocked() ? 1 : 0);
                statement.bindLong(5, value.isSystemApp() ? 1 : 0);
                statement.bindLong(6, value.isRecommendedApp() ? 1 : 0);
                statement.bindString(7, value.getDescription());
            }
        };
        this.updateLockStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update app set isLocked=? where id=?";
            }
        };
        this.deleteByPackageNameStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from app where packageName=?";
            }
        };
    }

    private static List<App> readApps(Cursor _cursor) {
        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
        int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
        int _cursorIndexOfIsSystemApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystemApp");
        int _cursorIndexOfIsRecommendedApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecommendedApp");
        int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        List<App> _result = new ArrayList<App>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(new App(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
                    _cursor.getString(_cursorIndexOfPackageName), _cursor.getInt(_cursorIndexOfIsLocked) != 0,
                    _cursor.getInt(_cursorIndexOfIsSystemApp) != 0, _cursor.getInt(_cursorIndexOfIsRecommendedApp) != 0,
                    _cursor.getString(_cursorIndexOfDescription)));
        }
        return _result;
    }

    private Callable<List<App>> queryApps(final RoomSQLiteQuery _statement) {
        return new Callable<List<App>>() {
            @Override
            public List<App> call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    return readApps(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        };
    }

    @Override
    public LiveData<List<App>> getAllApps() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from app", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"app"}, false, queryApps(_statement));
    }

    @Override
    public LiveData<List<App>> getAppsByLockState(boolean isLocked) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from app where isLocked=?", 1);
        _statement.bindLong(1, isLocked ? 1 : 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"app"}, false, queryApps(_statement));
    }

    @Override
    public Flow<List<String>> getLockedPackages(boolean isLocked) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select packageName from app where isLocked=?", 1);
        _statement.bindLong(1, isLocked ? 1 : 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"app"}, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(_cursor.getString(0));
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
    public Object getAppByPackageName(String packageName, Continuation<? super App> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from app where packageName=?", 1);
        _statement.bindString(1, packageName);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<App>() {
            @Override
            public App call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    List<App> _result = readApps(_cursor);
                    return _result.isEmpty() ? null : _result.get(0);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAll(final List<App> apps, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    insertionAdapter.insert(apps);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateLockStatus(final long id, final boolean isLocked, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement stmt = updateLockStatusStatement.acquire();
                stmt.bindLong(1, isLocked ? 1 : 0);
                stmt.bindLong(2, id);
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateLockStatusStatement.release(stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByPackageName(final String packageName, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement stmt = deleteByPackageNameStatement.acquire();
                stmt.bindString(1, packageName);
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByPackageNameStatement.release(stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteNotIn(final List<String> packageNames, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("delete from app where packageName not in (");
                StringUtil.appendPlaceholders(_stringBuilder, packageNames.size());
                _stringBuilder.append(")");
                SupportSQLiteStatement stmt = database.compileStatement(_stringBuilder.toString());
                int _argIndex = 1;
                for (String _item : packageNames) {
                    stmt.bindString(_argIndex++, _item);
                }
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
}
