package app.dao;

import ac.l1_2;

import android.database.Cursor;

import entity.NotificationItem;

import bundles.f0_2;
import bundles.h0_2;
import bundles.k0_2;
import bundles.m0_2;
import bundles.r_2;

import h1.b_2;
import h1.c_2;

import j1.g_2;

import kd.j_2;

import md.d_2;

import sc.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NotificationLockDaoImpl implements NotificationLockDao {
    public final f0_2 database;

    public final r_2<NotificationItem> insertionAdapter;

    public final m0_2 incrementCountStatement;

    public NotificationLockDaoImpl(f0_2 database) {
        this.database = database;
        this.insertionAdapter = new r_2<NotificationItem>(database) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `tbl_notification_lock` (`id`,`title`,`text`,`packageName`,`notificationCount`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void d(g_2 statement, NotificationItem value) {
                statement.J(1, value.id);
                if (value.title == null) {
                    statement.v(2);
                } else {
                    statement.n(2, value.title);
                }
                if (value.text == null) {
                    statement.v(3);
                } else {
                    statement.n(3, value.text);
                }
                if (value.packageName == null) {
                    statement.v(4);
                } else {
                    statement.n(4, value.packageName);
                }
                statement.J(5, value.notificationCount);
            }
        };
        // the instance is created and discarded
        new AtomicBoolean(false);
        this.incrementCountStatement = new m0_2(database) {
            @Override
            public String b() {
                return "update tbl_notification_lock set notificationCount= notificationCount + 1  where packageName=?";
            }
        };
    }

    @Override
    public Object insert(final NotificationItem notificationItem,
            d_2<? super j_2> $completion) {
        return l1_2.d(database, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                database.a();
                database.j();
                try {
                    insertionAdapter.e(notificationItem);
                    database.o();
                    return j_2.a;
                } finally {
                    database.k();
                }
            }
        }, $completion);
    }

    @Override
    public Object incrementNotificationCount(final String packageName,
            d_2<? super j_2> $completion) {
        return l1_2.d(database, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                g_2 stmt = incrementCountStatement.a();
                int _argIndex = 1;
                if (packageName == null) {
                    stmt.v(_argIndex);
                } else {
                    stmt.n(_argIndex, packageName);
                }
                database.a();
                database.j();
                try {
                    stmt.p();
                    database.o();
                    return j_2.a;
                } finally {
                    database.k();
                    incrementCountStatement.c(stmt);
                }
            }
        }, $completion);
    }

    @Override
    public a_2<List<NotificationItem>> getAll() {
        final h0_2 _statement = h0_2.o("select * from tbl_notification_lock", 0);
        return k0_2.a(database, false, new String[]{"tbl_notification_lock"}, new Callable<List<NotificationItem>>() {
            @Override
            public List<NotificationItem> call() throws Exception {
                Cursor _cursor = c_2.b(database, _statement, false, null);
                try {
                    int _cursorIndexOfId = b_2.a(_cursor, "id");
                    int _cursorIndexOfTitle = b_2.a(_cursor, "title");
                    int _cursorIndexOfText = b_2.a(_cursor, "text");
                    int _cursorIndexOfPackageName = b_2.a(_cursor, "packageName");
                    int _cursorIndexOfNotificationCount = b_2.a(_cursor, "notificationCount");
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
                        _item = new NotificationItem(_tmpId,_tmpTitle,_tmpText,_tmpPackageName,_tmpNotificationCount);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.r();
            }
        });
    }
}
