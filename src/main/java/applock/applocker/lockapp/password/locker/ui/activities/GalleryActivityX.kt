package applock.applocker.lockapp.password.locker.ui.activities

import android.content.Context
import android.content.res.Configuration

import applock.applocker.lockapp.password.locker.App

import com.media.gallery.ui.activities.GalleryActivity

class GalleryActivityX : GalleryActivity() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(App.localeHelper?.wrapContext(base))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.let {
            val uiMode = it.uiMode
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }
}
