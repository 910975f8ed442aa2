/*
 * Opens PhotoViewerActivity for a tapped vault item, passing the position and media type as extras
 * and handing over the media list through the static Utils.vaultMediaList.
 */
package app.lock.listeners

import android.content.Intent
import applock.applocker.lockapp.password.locker.data.model.VaultMedia
import applock.applocker.lockapp.password.locker.ui.activities.PhotoViewerActivity
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity
import app.locker.utils.Utils

class VaultMediaClickHandler(private val vaultActivity: VaultActivity) : Function2<VaultMedia, Int, Unit> {
    override fun invoke(vaultMedia: VaultMedia, position: Int) {
        if (vaultActivity.mediaList.isNullOrEmpty()) return
        val intent = Intent(vaultActivity, PhotoViewerActivity::class.java).apply {
            putExtra("pos", position)
            Utils.vaultMediaList?.clear()
            // The new ArrayList is a separate list, so later changes to the activity's own list do
            // not alter it.
            vaultActivity.mediaList?.also { Utils.vaultMediaList = ArrayList(it) }
            putExtra("type", vaultActivity.mediaType)
        }

        vaultActivity.startActivity(intent)
    }
}
