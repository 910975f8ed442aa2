package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import applock.applocker.lockapp.password.locker.data.model.KeyChain;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class KeyChainDaoImpl implements KeyChainDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<KeyChain> insertionAdapter;

    public KeyChainDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<KeyChain>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `tbl_keyChain` (`id`,`cipherKeyPrefName`,`macKeyPrefName`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, KeyChain value) {
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getCipherKeyPrefName());
                statement.bindString(3, value.getMacKeyPrefName());
            }
        };
    }

    @Override
    public void insert(final KeyChain keyChain) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(keyChain);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object getAll(Continuation<? super List<KeyChain>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from tbl_keyChain", 0);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<List<KeyChain>>() {
            @Override
            public List<KeyChain> call() throws Exception {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfCipherKeyPrefName = CursorUtil.getColumnIndexOrThrow(_cursor, "cipherKeyPrefName");
                    int _cursorIndexOfMacKeyPrefName = CursorUtil.getColumnIndexOrThrow(_cursor, "macKeyPrefName");
                    List<KeyChain> _result = new ArrayList<KeyChain>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new KeyChain(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfCipherKeyPrefName),
                                _cursor.getString(_cursorIndexOfMacKeyPrefName)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
