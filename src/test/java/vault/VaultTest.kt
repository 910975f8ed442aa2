package vault

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.lock.listeners.ActionClickListener
import app.media.adapter.FolderAdapter
import app.ui.home.ImageSlideFragment
import app.ui.home.VaultFragment
import app.ui.home.VaultVideoFragment
import app.video.loader.ImageItem
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.ui.activities.GalleryActivityX
import applock.applocker.lockapp.password.locker.ui.activities.PhotoViewerActivity
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity
import database.AppDatabaseHolder
import gallery.SelectionHolder
import java.io.File
import java.time.Duration
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import media.MediaItem
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** Issue 11: the picker lists shared media; hidden ones show on the tab, in the viewer and the player; move-out; delete. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScanCallbackShadow::class])
class VaultTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun mount() = ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)

    @After
    fun close() {
        AppDatabaseHolder.appDatabase?.close()
        AppDatabaseHolder.vaultDatabase?.close()
        AppDatabaseHolder.appDatabase = null
        AppDatabaseHolder.vaultDatabase = null
    }

    private fun rows() = runBlocking { AppDatabaseHolder.getVaultDatabase(context).vaultMediaDao().getAll() }

    private fun image(name: String, bytes: ByteArray) =
        File(Environment.getExternalStorageDirectory(), "DCIM/$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }

    private fun until(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    private fun vault(type: String): VaultActivity =
        Robolectric.buildActivity(VaultActivity::class.java, Intent().putExtra("vault", type)).setup().get()

    private fun hide(vararg files: File) = moveIn("photo", files.mapIndexed { i, f ->
        ImageItem(Uri.fromFile(f), i.toLong(), f.name, f.name, 0L).apply { path = f.path }
    })

    /** The picker hands [items] back to the [type] vault, which moves them in. */
    private fun moveIn(type: String, items: List<MediaItem>) {
        if (type == "photo") SelectionHolder.images = ArrayList(items) else SelectionHolder.videos = ArrayList(items)
        val vault = vault(type)
        vault.startActivityForResult(Intent(vault, GalleryActivityX::class.java), vault.pickImageRequestCode)
        val shadow = shadowOf(vault)
        shadow.receiveResult(shadow.nextStartedActivity, Activity.RESULT_OK, Intent())
        until { vault.isFinishing }
    }

    /** Opens the photo vault and selects the hidden item that came from [original]. */
    private fun select(original: File): VaultActivity {
        val vault = vault("photo")
        until { vault.photoVaultAdapter.mediaList.isNotEmpty() }
        vault.photoVaultAdapter.mediaList.first { it.originalPath == original.path }.isSelected = true
        return vault
    }

    /** MediaStore lists [files]: the .mp4 ones to video queries, the others to image ones. */
    private fun mediaStore(vararg files: File) = ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, columns: Array<out String>?, s: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(columns).apply {
                files.filter { (it.extension == "mp4") == uri.path!!.contains("video") }.forEachIndexed { i, f ->
                    addRow(columns!!.map { when (it) { "_id" -> i + 1L; "_data" -> f.path; "_display_name", "title" -> f.name
                        "bucket_id" -> f.parent; "bucket_display_name" -> f.parentFile!!.name; else -> 0L } })
                }
            }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, args: Array<out String>?) = 0
    })

    private fun picker(type: String) =
        Robolectric.buildActivity(GalleryActivityX::class.java, Intent().putExtra("type", type)).setup().get()
            .also { picker -> until { picker.binding.rvMedia.adapter is FolderAdapter } }

    /** Taps the first item of the [type] vault and opens the viewer it starts. */
    private fun viewFirst(type: String): PhotoViewerActivity {
        val vault = vault(type)
        until { vault.mediaList.isNotEmpty() }
        vault.binding.rvMedia.layout(0, 0, 900, 1600)
        vault.binding.rvMedia.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return Robolectric.buildActivity(PhotoViewerActivity::class.java, shadowOf(vault).nextStartedActivity).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() } // the pager adds its page
    }

    @Test
    fun pickerListsSharedMediaAndHiddenOnesShowOnTheTabInTheViewerAndPlayer() {
        val files = arrayOf(image("a.jpg", Random.nextBytes(500)), image("b.jpg", Random.nextBytes(300)), image("v.mp4", Random.nextBytes(400)))
        mediaStore(*files)
        val photos = picker("photo").photoList!!
        val videos = picker("video").videoList!!
        assertEquals(files.map { it.path }, (photos + videos).map { it.path })
        moveIn("photo", photos)
        moveIn("video", videos)

        ShadowEnvironment.addExternalDir("sdcard") // Environment.isExternalStorageManager() reads the first one
        shadowOf(context).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val tab = VaultFragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        until { tab.requireView().findViewById<TextView>(R.id.tvPhotoCount).text == "2" }
        // issue 38: the tab's view made again (detached, attached) shows the counts too
        tab.parentFragmentManager.beginTransaction().detach(tab).commitNow()
        tab.parentFragmentManager.beginTransaction().attach(tab).commitNow()
        until { tab.requireView().findViewById<TextView>(R.id.tvPhotoCount).text == "2" }

        assertTrue(viewFirst("photo").supportFragmentManager.fragments.any { it is ImageSlideFragment })
        val page = viewFirst("video").supportFragmentManager.fragments.filterIsInstance<VaultVideoFragment>().single()
        page.binding.ivPause.performClick()
        assertSame(page.player!!, page.binding.playerView.player)
    }

    @Test
    fun hiddenImagesAreEncryptedAndOneMovesBackOut() {
        val bytesA = Random.nextBytes(5000)
        val a = image("a.jpg", bytesA)
        val b = image("b.jpg", Random.nextBytes(3000))
        hide(a, b)

        val hidden = rows()
        assertEquals(setOf(a.path, b.path), hidden.map { it.originalPath }.toSet())
        assertFalse(a.exists() || b.exists())
        val encryptedA = File(hidden.first { it.originalPath == a.path }.encryptedPath)
        assertTrue(encryptedA.exists() && !encryptedA.readBytes().contentEquals(bytesA))

        val vault = select(a)
        ActionClickListener(AlertDialog.Builder(vault).create(), vault, 2).onClick(null)
        until { rows().size == 1 }
        assertArrayEquals(bytesA, a.readBytes())
        assertEquals(b.path, rows().single().originalPath)
    }

    @Test
    fun deleteRemovesRowAndFiles() {
        val c = image("c.jpg", Random.nextBytes(2000))
        hide(c)
        val media = rows().single()

        val vault = select(c)
        app.ui.clicks.ActionClickListener(AlertDialog.Builder(vault).create(), vault, 2).onClick(null)
        until { rows().isEmpty() }
        assertFalse(File(media.encryptedPath).exists() || File(media.previewPath).exists() || c.exists())

        // issue 32: the viewer deletes the page it was on and drops that page, though the user swiped on meanwhile
        hide(image("d.jpg", Random.nextBytes(2000)), image("e.jpg", Random.nextBytes(2000)))
        val viewer = viewFirst("photo")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the viewer's double-tap guard
        viewer.binding.ivDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete).performClick()
        repeat(250) { if (rows().size > 1) Thread.sleep(20) } // the files go off the main thread; the main looper stays paused
        viewer.binding.viewPager.setCurrentItem(1, false)
        until { viewer.mediaList.size == 1 }
        assertEquals(rows().map { it.id }, viewer.mediaList.map { it.id })
    }
}
