/*
 * Defines a Room database at schema version 1 with three tables: app for app entries and their
 * lock flags, tbl_notification_lock for per-package notification data, and tbl_intruder for
 * captured file records. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops,
 * validates and opens the schema, then passes the configuration to the configured SQLite helper
 * factory. When the database opens, it is stored and the invalidation tracker is started on all
 * three tables before user callbacks see it. The three DAO accessors each create their
 * implementation lazily, once per instance, under a lock on this database. clearAllTables empties
 * every table in one transaction.
 */
package applock.applocker.lockapp.password.locker.data.db;

import android.content.Context;

import app.dao.AppDao;
import app.dao.AppDaoImpl;
import app.dao.IntruderDao;
import app.dao.IntruderDaoImpl;
import app.dao.NotificationLockDao;
import app.dao.NotificationLockDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * This field and the two below are set only by their accessors. They are volatile so the
     * unlocked first read in each accessor sees a fully constructed instance.
     */
    public volatile AppDao appDao;
    public volatile NotificationLockDao notificationLockDao;
    public volatile IntruderDao intruderDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Registers the three table names for change notification. They must match the tables
        // created in createAllTables. The empty maps declare no shadow tables or views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "app", "tbl_notification_lock", "tbl_intruder");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 is the schema version. RoomOpenHelper compares the two hash strings after the
        // delegate with the hash kept in room_master_table to decide whether the on-disk schema
        // matches.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `app` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `packageName` TEXT NOT NULL, `isLocked` INTEGER NOT NULL, `isSystemApp` INTEGER NOT NULL, `isRecommendedApp` INTEGER NOT NULL, `description` TEXT NOT NULL)");
                // The unique index allows at most one app row per packageName, so a second insert
                // for the same package conflicts.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_packageName` ON `app` (`packageName`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_notification_lock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `packageName` TEXT NOT NULL, `notificationCount` INTEGER NOT NULL)");
                // Likewise, tbl_notification_lock holds at most one row per packageName.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_notification_lock_packageName` ON `tbl_notification_lock` (`packageName`)");
                // tbl_intruder has no unique index, so one packageName can appear in many rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_intruder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT NOT NULL, `packageName` TEXT NOT NULL, `dateTime` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `isShownFirstTime` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must equal the first hash string passed to RoomOpenHelper, or
                // the next open treats the schema as changed. INSERT OR REPLACE keeps a single row
                // if creation runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '20831b1c31bf069e30e2be74acc2b9ae')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS lets the drops succeed on a database missing any of the three tables.
                db.execSQL("DROP TABLE IF EXISTS `app`");
                db.execSQL("DROP TABLE IF EXISTS `tbl_notification_lock`");
                db.execSQL("DROP TABLE IF EXISTS `tbl_intruder`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // each callback is only checked for null here
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // each callback is only checked for null here
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database reference and the invalidation tracker are set up before user
                // callbacks run, so a callback can query or observe the tables immediately.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any full-text-search sync triggers from the database before migrations
                // change its tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected app shape: seven non-null columns with id at primary-key position 1, no
                // foreign keys, and the unique ascending packageName index. It must agree with the
                // CREATE statement for app.
                HashMap hashMap = new HashMap(7);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
                hashMap.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, 1));
                hashMap.put("isSystemApp", new TableInfo.Column("isSystemApp", "INTEGER", true, 0, null, 1));
                hashMap.put("isRecommendedApp", new TableInfo.Column("isRecommendedApp", "INTEGER", true, 0, null, 1));
                hashMap.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_app_packageName", true, Arrays.asList(new String[]{"packageName"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo tableApp = new TableInfo("app", hashMap, hashSet, hashSet2);
                // Reads the app table from disk. A mismatch returns a failed result immediately,
                // so the other tables are not checked.
                TableInfo existingApp = TableInfo.read(db, "app");
                if (!tableApp.equals(existingApp)) {
                    return new RoomOpenHelper.ValidationResult(false, "app(applock.applocker.lockapp.password.locker.data.model.App).\n Expected:\n" + tableApp + "\n Found:\n" + existingApp);
                }
                // Expected tbl_notification_lock shape: five non-null columns plus its unique
                // packageName index.
                HashMap hashMap2 = new HashMap(5);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap2.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                hashMap2.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
                hashMap2.put("notificationCount", new TableInfo.Column("notificationCount", "INTEGER", true, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new TableInfo.Index("index_tbl_notification_lock_packageName", true, Arrays.asList(new String[]{"packageName"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo tableNotificationLock = new TableInfo("tbl_notification_lock", hashMap2, hashSet3, hashSet4);
                TableInfo existingNotificationLock = TableInfo.read(db, "tbl_notification_lock");
                // Fails on the second table only after app has matched, so the message names just
                // this table's expected and found shapes.
                if (!tableNotificationLock.equals(existingNotificationLock)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_notification_lock(applock.applocker.lockapp.password.locker.data.model.NotificationLock).\n Expected:\n" + tableNotificationLock + "\n Found:\n" + existingNotificationLock);
                }
                // Expected tbl_intruder shape: six non-null columns, with no foreign keys and no
                // indices.
                HashMap hashMap3 = new HashMap(6);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
                hashMap3.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
                hashMap3.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", true, 0, null, 1));
                hashMap3.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                hashMap3.put("isShownFirstTime", new TableInfo.Column("isShownFirstTime", "INTEGER", true, 0, null, 1));
                TableInfo tableIntruder = new TableInfo("tbl_intruder", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo existingIntruder = TableInfo.read(db, "tbl_intruder");
                // Validation succeeds only when all three tables match their expected shapes in
                // turn.
                if (tableIntruder.equals(existingIntruder)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "tbl_intruder(applock.applocker.lockapp.password.locker.data.model.Intruder).\n Expected:\n" + tableIntruder + "\n Found:\n" + existingIntruder);
            }
        }, "20831b1c31bf069e30e2be74acc2b9ae", "7bbfcf522686acf5b676d360ce9a92e3");
        // A context is required to build the helper configuration. The name is passed through
        // unchanged.
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread unless the database allows them, because the work below
        // runs synchronously.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so a failure part-way leaves every table as
            // it was.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `app`");
            _db.execSQL("DELETE FROM `tbl_notification_lock`");
            _db.execSQL("DELETE FROM `tbl_intruder`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, so it happens whether or not the deletes succeeded. The full
            // checkpoint moves write-ahead-log contents into the main file. VACUUM is skipped
            // while an outer transaction is still open, because SQLite rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are declared, and the spec map argument is ignored.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each of the three DAOs is mapped to an empty list of required type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(AppDao.class, Collections.emptyList());
        hashMap.put(NotificationLockDao.class, Collections.emptyList());
        hashMap.put(IntruderDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public AppDao appDao() {
        // Double-checked lazy creation. After the first call, the volatile read returns without
        // locking. The repeated null check inside the lock stops two threads from both
        // constructing an AppDaoImpl.
        if (this.appDao != null) {
            return this.appDao;
        }
        synchronized (this) {
            if (this.appDao == null) {
                this.appDao = new AppDaoImpl(this);
            }
            return this.appDao;
        }
    }

    @Override
    public IntruderDao intruderDao() {
        // Same lazy pattern as appDao(), sharing the lock on this database instance.
        if (this.intruderDao != null) {
            return this.intruderDao;
        }
        synchronized (this) {
            if (this.intruderDao == null) {
                this.intruderDao = new IntruderDaoImpl(this);
            }
            return this.intruderDao;
        }
    }

    @Override
    public NotificationLockDao notificationLockDao() {
        // Same lazy pattern as appDao(). All three accessors lock on the same object, so their
        // first creations run one at a time.
        if (this.notificationLockDao != null) {
            return this.notificationLockDao;
        }
        synchronized (this) {
            if (this.notificationLockDao == null) {
                this.notificationLockDao = new NotificationLockDaoImpl(this);
            }
            return this.notificationLockDao;
        }
    }
}
