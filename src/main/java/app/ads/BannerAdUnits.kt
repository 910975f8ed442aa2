/*
 * Declares banner ad units as enum constants. Each constant's constructor arguments are copied
 * into mutable BannerADUnit properties that the ads library and createBannerAdView read.
 */
package app.ads

import applock.applocker.lockapp.password.locker.R
import com.dev.bytes.adsmanager.AdsPriority
import com.dev.bytes.adsmanager.BannerADUnit
import com.google.android.gms.ads.AdSize

/**
 * Unit ids are passed as resource ids. The defaults are a media aspect ratio of 2, an AdChoices
 * placement of 1, and FACEBOOK_ADMOB priority.
 */
enum class BannerAdUnits(
    adUnitIdAM: Int,
    adUnitIdFB: Int?,
    mediaAspectRatio: Int = 2,
    adChoicesPlacement: Int = 1,
    priority: AdsPriority = AdsPriority.FACEBOOK_ADMOB,
    adSizeAM: AdSize? = null,
) : BannerADUnit {

    /**
     * This is the only constant, with ADMOB priority, an adUnitIdFB of 0 and the fixed BANNER
     * size. createBannerAdView computes its own size and does not read adSizeAM.
     */
    BANNER_AD_MOB(
        R.string.banner_am,
        0,
        priority = AdsPriority.ADMOB,
        adSizeAM = AdSize.BANNER
    );

    override var adUnitIDAM: Int = adUnitIdAM
    override var adUnitIDFB: Int? = adUnitIdFB
    override var mediaAspectRatio: Int = mediaAspectRatio
    override var adChoicesPlacement: Int = adChoicesPlacement
    override var priority: AdsPriority = priority
    override var adSizeAM: AdSize? = adSizeAM
}
