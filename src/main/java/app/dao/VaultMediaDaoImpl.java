package app.dao;

import ac.l1_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import applock.applocker.lockapp.password.locker.data.model.VaultMedia;

import bundles.f0_2;
import bundles.h0_2;
import bundles.m0_2;
import bundles.q_2;
import bundles.r_2;

import h1.b_2;
import h1.c_2;

import j1.g_2;

import kd.j_2;

import md.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VaultMediaDaoImpl implements VaultMediaDao {
    public final f0_2 database;

    public final r_2<VaultMedia> insertionAdapter;

    public final q_2<VaultMedia> deletionAdapter;

    public final m0_2 deleteByEncryptedPathStatement;

    public VaultMediaDaoImpl(f0_2 database) {
        this.database = database;
        this.insertionAdapter = new r_2<VaultMedia>(database) {
            @Override
            public String b() {
                return "INSERT OR IGNORE INTO `tbl_vault` (`id`,`originalPath`,`encryptedPath`,`previewPath`,`duration`,`mediaType`,`rotation`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void d(g_2 statement, VaultMedia value) {
                statement.J(1, value.getId());
                if (value.getOriginalPath() == null) {
                    statement.v(2);
                } else {
                    statement.n(2, value.getOriginalPath());
                }
                if (value.getEncryptedPath() == null) {
                    statement.v(3);
                } else {
                    statement.n(3, value.getEncryptedPath());
                }
                if (value.getPreviewPath() == null) {
                    statement.v(4);
                } else {
                    statement.n(4, value.getPreviewPath());
                }
                if (value.getDuration() == null) {
                    statement.v(5);
                } else {
                    statement.n(5, value.getDuration());
                }
                if (value.getMediaType() == null) {
                    statement.v(6);
                } else {
                    statement.n(6, value.getMediaType());
                }
                statement.w(7, value.getRotation());
                final int _tmp = value.isSelected() ? 1 : 0;
                statement.J(8, _tmp);
            }
        };
        this.deletionAdapter = new q_2<VaultMedia>(database) {
            @Override
            public String b() {
                return "DELETE FROM `tbl_vault` WHERE `id` = ?";
            }

            @Override
            public void d(g_2 statement, VaultMedia value) {
                statement.J(1, value.getId());
            }
        };
        this.deleteByEncryptedPathStatement = new m0_2(database) {
            @Override
            public String b() {
                return "delete from tbl_vault where encryptedPath=?";
            }
        };
    }

    @Override
    public void insert(final VaultMedia media) {
        this.database.b();
        this.database.a();
        this.database.j();
        try {
            this.insertionAdapter.e(media);
            this.database.o();
        } finally {
            this.database.k();
        }
    }

    @Override
    public Object delete(final VaultMedia vaultItem, d_2<? super j_2> $completion) {
        return l1_2.d(database, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                database.a();
                database.j();
                try {
                    deletionAdapter.e(vaultItem);
                    database.o();
                    return j_2.a;
                } finally {
                    database.k();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final ArrayList<VaultMedia> list, d_2<? super j_2> $completion) {
        return l1_2.d(database, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                database.a();
                database.j();
                try {
                    deletionAdapter.f(list);
                    database.o();
                    return j_2.a;
                } finally {
                    database.k();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByEncryptedPath(final String encryptPath,
                                        d_2<? super j_2> $completion) {
        return l1_2.d(database, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                g_2 stmt = deleteByEncryptedPathStatement.a();
                int _argIndex = 1;
                if (encryptPath == null) {
                    stmt.v(_argIndex);
                } else {
                    stmt.n(_argIndex, encryptPath);
                }
                database.a();
                database.j();
                try {
                    stmt.p();
                    database.o();
                    return j_2.a;
                } finally {
                    database.k();
                    deleteByEncryptedPathStatement.c(stmt);
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<List<VaultMedia>> getImages() {
        final h0_2 _statement = h0_2.o("Select * from tbl_vault where mediaType='Image'", 0);
        String[] tableNames = new String[]{"tbl_vault"};
        return database.e.b(tableNames, false, new Callable<List<VaultMedia>>() {
            @Override
            public List<VaultMedia> call() throws Exception {
                Cursor _cursor = c_2.b(database, _statement, false, null);
                try {
                    int _cursorIndexOfId = b_2.a(_cursor, "id");
                    int _cursorIndexOfOriginalPath = b_2.a(_cursor, "originalPath");
                    int _cursorIndexOfEncryptedPath = b_2.a(_cursor, "encryptedPath");
                    int _cursorIndexOfPreviewPath = b_2.a(_cursor, "previewPath");
                    int _cursorIndexOfDuration = b_2.a(_cursor, "duration");
                    int _cursorIndexOfMediaType = b_2.a(_cursor, "mediaType");
                    int _cursorIndexOfRotation = b_2.a(_cursor, "rotation");
                    int _cursorIndexOfIsSelected = b_2.a(_cursor, "isSelected");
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
                _statement.r();
            }
        });
    }

    @Override
    public LiveData<List<VaultMedia>> getVideos() {
        final h0_2 _statement = h0_2.o("Select * from tbl_vault where mediaType='Video'", 0);
        String[] tableNames = new String[]{"tbl_vault"};
        return database.e.b(tableNames, false, new Callable<List<VaultMedia>>() {
            @Override
            public List<VaultMedia> call() throws Exception {
                Cursor _cursor = c_2.b(database, _statement, false, null);
                try {
                    int _cursorIndexOfId = b_2.a(_cursor, "id");
                    int _cursorIndexOfOriginalPath = b_2.a(_cursor, "originalPath");
                    int _cursorIndexOfEncryptedPath = b_2.a(_cursor, "encryptedPath");
                    int _cursorIndexOfPreviewPath = b_2.a(_cursor, "previewPath");
                    int _cursorIndexOfDuration = b_2.a(_cursor, "duration");
                    int _cursorIndexOfMediaType = b_2.a(_cursor, "mediaType");
                    int _cursorIndexOfRotation = b_2.a(_cursor, "rotation");
                    int _cursorIndexOfIsSelected = b_2.a(_cursor, "isSelected");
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
                _statement.r();
            }
        });
    }

    @Override
    public LiveData<Integer> countByMediaType(String mediaType) {
        final h0_2 _statement = h0_2.o("Select count(*) from tbl_vault where mediaType=?", 1);
        _statement.n(1, mediaType);
        String[] tableNames = new String[]{"tbl_vault"};
        return database.e.b(tableNames, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor _cursor = c_2.b(database, _statement, false, null);
                try {
                    Integer _result;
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
                _statement.r();
            }
        });
    }

    @Override
    public Object getAll(d_2<? super List<VaultMedia>> $completion) {
        final h0_2 _statement = h0_2.o("Select * from tbl_vault", 0);
        final CancellationSignal _cancellationSingal = new CancellationSignal();
        return l1_2.c(database, false, _cancellationSingal, new Callable<List<VaultMedia>>() {
            @Override
            public List<VaultMedia> call() throws Exception {
                Cursor _cursor = c_2.b(database, _statement, false, null);
                try {
                    int _cursorIndexOfId = b_2.a(_cursor, "id");
                    int _cursorIndexOfOriginalPath = b_2.a(_cursor, "originalPath");
                    int _cursorIndexOfEncryptedPath = b_2.a(_cursor, "encryptedPath");
                    int _cursorIndexOfPreviewPath = b_2.a(_cursor, "previewPath");
                    int _cursorIndexOfDuration = b_2.a(_cursor, "duration");
                    int _cursorIndexOfMediaType = b_2.a(_cursor, "mediaType");
                    int _cursorIndexOfRotation = b_2.a(_cursor, "rotation");
                    int _cursorIndexOfIsSelected = b_2.a(_cursor, "isSelected");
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
                    _statement.r();
                }
            }
        }, $completion);
    }
}
