package data

import android.os.Environment
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import applock.applocker.lockapp.password.locker.data.db.AppDatabase
import applock.applocker.lockapp.password.locker.data.db.AppDatabaseVault
import applock.applocker.lockapp.password.locker.data.model.App
import applock.applocker.lockapp.password.locker.data.model.Intruder
import applock.applocker.lockapp.password.locker.data.model.KeyChain
import applock.applocker.lockapp.password.locker.data.model.VaultMedia
import database.AppDatabaseHolder
import entity.NotificationItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.build()
    private val vault = Room.inMemoryDatabaseBuilder(context, AppDatabaseVault::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.build()

    @After
    fun close() {
        db.close()
        vault.close()
    }

    private fun <T> LiveData<T>.now(): T {
        observeForever {}
        shadowOf(Looper.getMainLooper()).idle()
        return value!!
    }

    private fun reopen() {
        AppDatabaseHolder.appDatabase?.close()
        AppDatabaseHolder.vaultDatabase?.close()
        AppDatabaseHolder.appDatabase = null
        AppDatabaseHolder.vaultDatabase = null
    }

    private fun app(pkg: String, locked: Boolean) = App(0, pkg, pkg, locked, false, false, "")

    private fun media(path: String, type: String) = VaultMedia(0, path, "$path.enc", "$path.jpg", "", type)

    @Test
    fun appsByLockStateAndLockStatusUpdate() = runBlocking {
        val dao = db.appDao()
        dao.insertAll(listOf(app("a", true), app("b", false)))
        assertEquals(listOf("a"), dao.getAppsByLockState(true).now().map { it.packageName })
        dao.updateLockStatus(dao.getAppByPackageName("b")!!.id, true)
        assertEquals(listOf("a", "b"), dao.getLockedPackages(true).first().sorted())
        assertEquals(0, dao.getAppsByLockState(false).now().size)
    }

    @Test
    fun insertOfExistingPackageIsIgnoredAndRemovedPackagesGo() = runBlocking {
        val dao = db.appDao()
        dao.insertAll(listOf(app("a", true)))
        dao.insertAll(listOf(app("a", false), app("b", false), app("c", false)))
        assertTrue(dao.getAppByPackageName("a")!!.isLocked)
        assertEquals(3, dao.getAllApps().now().size)
        dao.deleteNotIn(listOf("a", "b"))
        dao.deleteByPackageName("b")
        assertEquals(listOf("a"), dao.getAllApps().now().map { it.packageName })
    }

    @Test
    fun latestIntruderAndDelete() = runBlocking {
        val dao = db.intruderDao()
        dao.insert(Intruder(filePath = "/old.jpg", packageName = "a", dateTime = 1))
        dao.insert(Intruder(filePath = "/new.jpg", packageName = "b", dateTime = 2))
        val latest = dao.getLatestIntruder()!!
        assertEquals("/new.jpg", latest.filePath)
        dao.delete(listOf(latest))
        assertEquals(listOf("/old.jpg"), dao.getAll().map { it.filePath })
    }

    @Test
    fun vaultMediaByTypeAndCount() = runBlocking {
        val dao = vault.vaultMediaDao()
        listOf(media("/p1", "Image"), media("/p2", "Image"), media("/v1", "Video"), media("/p1", "Image")).forEach(dao::insert)
        assertEquals(2, dao.countByMediaType("Image").now())
        assertEquals(listOf("/v1"), dao.getVideos().now().map { it.originalPath })
        dao.deleteByEncryptedPath("/p1.enc")
        dao.deleteAll(ArrayList(dao.getVideos().now()))
        assertEquals(listOf("/p2"), dao.getAll().map { it.originalPath })
        assertEquals(listOf("/p2"), dao.getImages().now().map { it.originalPath })
    }

    @Test
    fun notificationCountIncrementAndDeleteByPackage() = runBlocking {
        val dao = db.notificationLockDao()
        dao.insert(NotificationItem(0, "t", "x", "a", 1))
        dao.insert(NotificationItem(0, "t", "y", "b", 1))
        dao.incrementNotificationCount("a")
        dao.deleteByPackage("b")
        assertEquals(listOf("a" to 2), dao.getAll().first().map { it.packageName to it.count })
    }

    @Test
    fun holderDatabasesGiveBackWhatTheirFilesStored() = runBlocking {
        // App's start-up drops apps that aren't installed from this database: let it finish first
        (context as applock.applocker.lockapp.password.locker.App).startupJob.join()
        reopen() // another test class may have left its databases in the holder
        val appDb = AppDatabaseHolder.getAppDatabase(context)
        assertSame(appDb, AppDatabaseHolder.getAppDatabase(context))
        appDb.appDao().insertAll(listOf(app("a", true)))
        val vaultDb = AppDatabaseHolder.getVaultDatabase(context)
        withContext(Dispatchers.IO) { vaultDb.keyChainDao().insert(KeyChain(0, "cipher", "mac")) }
        reopen()
        assertTrue(context.getDatabasePath("applock-db").exists())
        assertTrue(File(Environment.getExternalStorageDirectory(), ".conceal/applock-db").exists())
        assertTrue(AppDatabaseHolder.getAppDatabase(context).appDao().getAppByPackageName("a")!!.isLocked)
        assertEquals("cipher", AppDatabaseHolder.getVaultDatabase(context).keyChainDao().getAll().single().cipherKeyPrefName)
        reopen()
    }
}
