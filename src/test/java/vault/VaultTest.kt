package vault

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.lock.listeners.ActionClickListener
import app.video.loader.ImageItem
import applock.applocker.lockapp.password.locker.ui.activities.GalleryActivityX
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity
import database.AppDatabaseHolder
import gallery.SelectionHolder
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowEnvironment

/** Issue 11: hiding images in the vault, moving one back out, deleting one. */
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

    private fun photoVault(): VaultActivity =
        Robolectric.buildActivity(VaultActivity::class.java, Intent().putExtra("vault", "photo")).setup().get()

    /** The picker hands [files] back to the photo vault, which moves them in. */
    private fun hide(vararg files: File) {
        SelectionHolder.images = ArrayList(files.mapIndexed { i, f ->
            ImageItem(Uri.fromFile(f), i.toLong(), f.name, f.name, 0L).apply { path = f.path }
        })
        val vault = photoVault()
        vault.startActivityForResult(Intent(vault, GalleryActivityX::class.java), vault.pickImageRequestCode)
        val shadow = shadowOf(vault)
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        until { vault.isFinishing }
    }

    /** Opens the photo vault and selects the hidden item that came from [original]. */
    private fun select(original: File): VaultActivity {
        val vault = photoVault()
        until { vault.photoVaultAdapter.mediaList.isNotEmpty() }
        vault.photoVaultAdapter.mediaList.first { it.originalPath == original.path }.isSelected = true
        return vault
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
    }
}
