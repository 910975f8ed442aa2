package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import applock.applocker.lockapp.password.locker.data.model.Intruder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class IntruderDaoImpl implements IntruderDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<Intruder> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<Intruder> deletionAdapter;

    public IntruderDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Intruder>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `tbl_intruder` (`id`,`filePath`,`packageName`,`dateTime`,`isSelected`,`isShownFirstTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Intruder value) {
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getFilePath());
                statement.bindString(3, value.getPackageName());
                statement.bindLong(4, value.getDateTime());
                statement.bindLong(5, value.isSelected() ? 1 : 0);
                statement.bindLong(6, value.isShownFirstTime() ? 1 : 0);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Intruder>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `tbl_intruder` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Intruder value) {
                statement.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public Object insert(final Intruder intruder, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    insertionAdapter.insert(intruder);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    private Callable<List<Intruder>> query(final String sql) {
        return new Callable<List<Intruder>>() {
            @Override
            public List<Intruder> call() throws Exception {
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
                    int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    int _cursorIndexOfIsShownFirstTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isShownFirstTime");
                    List<Intruder> _result = new ArrayList<Intruder>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new Intruder(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfFilePath),
                                _cursor.getString(_cursorIndexOfPackageName), _cursor.getLong(_cursorIndexOfDateTime),
                                _cursor.getInt(_cursorIndexOfIsSelected) != 0, _cursor.getInt(_cursorIndexOfIsShownFirstTime) != 0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        };
    }

    @Override
    public Object getAll(Continuation<? super List<Intruder>> $completion) {
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), query("select * from tbl_intruder order by dateTime desc"), $completion);
    }

    @Override
    public Object getLatestIntruder(Continuation<? super Intruder> $completion) {
        final Callable<List<Intruder>> _query = query("select * from tbl_intruder order by dateTime desc limit 1");
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<Intruder>() {
            @Override
            public Intruder call() throws Exception {
                List<Intruder> _result = _query.call();
                return _result.isEmpty() ? null : _result.get(0);
            }
        }, $completion);
    }

    @Override
    public Object delete(final List<Intruder> intruders, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    deletionAdapter.handleMultiple(intruders);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
}
