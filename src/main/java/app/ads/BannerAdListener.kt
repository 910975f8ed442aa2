package app.ads

import android.view.View
import android.widget.FrameLayout
import com.dev.bytes.adsmanager.ADUnitType
import com.dev.bytes.adsmanager.AdsPriority
import j7.c_2
import j7.j_2

class BannerAdListener(
    val adUnitType: ADUnitType,
    val onClosedCallback: (() -> Unit)?,
    val adContainer: FrameLayout?
) : c_2() {
    override fun c() {
        me.a_2.b.a("onAdClosed ")
    }

    override fun d(errorCode: j_2) {
        me.a_2.b.a("onADFailed AM $errorCode")
        if (adUnitType.priority != AdsPriority.ADMOB_FACEBOOK) {
            onClosedCallback?.invoke()
            adContainer?.visibility = View.GONE
            adContainer?.removeAllViews()
        }
    }
}
