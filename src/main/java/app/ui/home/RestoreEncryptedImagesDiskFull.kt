/*
 * Shows a short "disk is full" toast using the fragment's context; the coroutine scope argument is
 * unused.
 */
package app.ui.home

import android.widget.Toast
import applock.applocker.lockapp.password.locker.R
import kotlinx.coroutines.CoroutineScope

class RestoreEncryptedImagesDiskFull(private val fragment: VaultFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(
            this.fragment.mContext!!,
            this.fragment.getString(R.string.disk_is_full), Toast.LENGTH_SHORT
        ).show()

    }
}
