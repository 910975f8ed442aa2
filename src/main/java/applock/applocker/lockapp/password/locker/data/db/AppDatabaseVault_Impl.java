/*
 * Defines a Room database at schema version 2 with two tables: tbl_vault for media entries and
 * tbl_keyChain for pairs of preference names. createOpenHelper wraps a RoomOpenHelper delegate
 * that creates, drops, validates and opens the schema, then hands the resulting configuration to
 * the configured SQLite helper factory. When the database opens, it is stored and the invalidation
 * tracker is started before user callbacks run. Each DAO accessor builds its implementation
 * lazily, once per database instance. clearAllTables empties both tables inside one transaction.
 */
package applock.applocker.lockapp.password.locker.data.db;

import android.content.Context;

import app.dao.KeyChainDao;
import app.dao.KeyChainDaoImpl;
import app.dao.VaultMediaDao;
import app.dao.VaultMediaDaoImpl;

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

public final class AppDatabaseVault_Impl extends AppDatabaseVault {
    /**
     * Set only by vaultMediaDao(). It is volatile so that the unlocked first read in that accessor
     * sees a fully constructed instance.
     */
    public volatile VaultMediaDao vaultDao;
    public volatile KeyChainDao keyChainDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Listeners registered on these tables are notified when they change. The names must match
        // the tables created in createAllTables. The empty maps mean no shadow tables or views are
        // mapped.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "tbl_vault", "tbl_keyChain");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 2 given to the delegate is the schema version. RoomOpenHelper compares the two hash
        // strings after the delegate with the hash stored in room_master_table to detect a changed
        // schema.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_vault` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalPath` TEXT NOT NULL, `encryptedPath` TEXT NOT NULL, `previewPath` TEXT NOT NULL, `duration` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `rotation` REAL NOT NULL, `isSelected` INTEGER NOT NULL)");
                // Because this index is unique, inserting a row whose originalPath is already
                // present conflicts, so each originalPath appears in at most one row.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_vault_originalPath` ON `tbl_vault` (`originalPath`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_keyChain` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cipherKeyPrefName` TEXT NOT NULL, `macKeyPrefName` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must equal the first hash string passed to RoomOpenHelper below,
                // or a later open treats the schema as changed. INSERT OR REPLACE keeps a single
                // row if this runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a54448c8c461a826c6ef1f27f6ad128')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS keeps these drops from failing on a database that lacks either table.
                db.execSQL("DROP TABLE IF EXISTS `tbl_vault`");
                db.execSQL("DROP TABLE IF EXISTS `tbl_keyChain`");
                if (AppDatabaseVault_Impl.this.mCallbacks != null) {
                    int size = AppDatabaseVault_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // each callback is only checked for null here
                        Objects.requireNonNull(AppDatabaseVault_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabaseVault_Impl.this.mCallbacks != null) {
                    int size = AppDatabaseVault_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // each callback is only checked for null here
                        Objects.requireNonNull(AppDatabaseVault_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the tracker initialized before any user callback
                // runs, so a callback that queries or observes tables finds them ready.
                AppDatabaseVault_Impl.this.mDatabase = db;
                AppDatabaseVault_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> callbacks = AppDatabaseVault_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = AppDatabaseVault_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabaseVault_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any full-text-search sync triggers from the database before migrations
                // alter its tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the expected tbl_vault shape: eight non-null columns with id at
                // primary-key position 1, no foreign keys, and one unique ascending index on
                // originalPath. It must stay in step with the CREATE statements in
                // createAllTables.
                HashMap hashMap = new HashMap(8);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("originalPath", new TableInfo.Column("originalPath", "TEXT", true, 0, null, 1));
                hashMap.put("encryptedPath", new TableInfo.Column("encryptedPath", "TEXT", true, 0, null, 1));
                hashMap.put("previewPath", new TableInfo.Column("previewPath", "TEXT", true, 0, null, 1));
                hashMap.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, 1));
                hashMap.put("mediaType", new TableInfo.Column("mediaType", "TEXT", true, 0, null, 1));
                hashMap.put("rotation", new TableInfo.Column("rotation", "REAL", true, 0, null, 1));
                hashMap.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_tbl_vault_originalPath", true, Arrays.asList(new String[]{"originalPath"}), Arrays.asList(new String[]{"ASC"})));
                TableInfo tableVault = new TableInfo("tbl_vault", hashMap, hashSet, hashSet2);
                // Reads the table as it actually exists on disk. Any difference from the expected
                // shape fails validation, and the message shows both shapes.
                TableInfo existingVault = TableInfo.read(db, "tbl_vault");
                if (!tableVault.equals(existingVault)) {
                    return new RoomOpenHelper.ValidationResult(false, "tbl_vault(applock.applocker.lockapp.password.locker.data.model.VaultMedia).\n Expected:\n" + tableVault + "\n Found:\n" + existingVault);
                }
                HashMap hashMap2 = new HashMap(3);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("cipherKeyPrefName", new TableInfo.Column("cipherKeyPrefName", "TEXT", true, 0, null, 1));
                hashMap2.put("macKeyPrefName", new TableInfo.Column("macKeyPrefName", "TEXT", true, 0, null, 1));
                TableInfo tableKeyChain = new TableInfo("tbl_keyChain", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo existingKeyChain = TableInfo.read(db, "tbl_keyChain");
                // tbl_keyChain is checked only after tbl_vault passes, so only the first
                // mismatching table is reported. Its expected shape has three non-null columns and
                // no indices.
                if (tableKeyChain.equals(existingKeyChain)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "tbl_keyChain(applock.applocker.lockapp.password.locker.data.model.KeyChain).\n Expected:\n" + tableKeyChain + "\n Found:\n" + existingKeyChain);
            }
        }, "2a54448c8c461a826c6ef1f27f6ad128", "aad5dcfca59823fb7d70318357397af0");
        // A context is required to build the helper configuration. The name is passed through as
        // given.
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
        // Rejects calls on the main thread unless the database allows them, because the deletes
        // and VACUUM run synchronously.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction, so if either fails, neither table is emptied.
            _db.execSQL("DELETE FROM `tbl_vault`");
            _db.execSQL("DELETE FROM `tbl_keyChain`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, so it happens even after a failed delete. The full WAL
            // checkpoint copies pending changes into the main file. VACUUM, which SQLite refuses
            // inside a transaction, runs only when no outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are declared, and the spec map argument is not used.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Both DAOs are listed with no required type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(VaultMediaDao.class, Collections.emptyList());
        hashMap.put(KeyChainDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public KeyChainDao keyChainDao() {
        // Double-checked lazy creation. The volatile fast path skips the lock after the first
        // call, and the second check inside the lock stops two racing threads from each building
        // an instance.
        if (this.keyChainDao != null) {
            return this.keyChainDao;
        }
        synchronized (this) {
            if (this.keyChainDao == null) {
                this.keyChainDao = new KeyChainDaoImpl(this);
            }
            return this.keyChainDao;
        }
    }

    @Override
    public VaultMediaDao vaultMediaDao() {
        // Same pattern as keyChainDao(), locking on this database instance.
        if (this.vaultDao != null) {
            return this.vaultDao;
        }
        synchronized (this) {
            if (this.vaultDao == null) {
                this.vaultDao = new VaultMediaDaoImpl(this);
            }
            return this.vaultDao;
        }
    }
}
