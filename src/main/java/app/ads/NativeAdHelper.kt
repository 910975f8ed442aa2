/*
 * Loads AdMob native ads and fills a NativeAdView with their assets. Context.loadNativeAd sends no
 * request for premium users: it hides the container and schedules the failure callback. Otherwise,
 * for ADMOB priority only, it builds an AdLoader. The loader's native callback inflates the layout
 * through createNativeAdView, fills it with populateNativeAdView and puts it into the container,
 * and NativeAdListener handles failed loads. NativeAdHelper exposes the same operations as plain
 * functions that take a Context.
 */
package app.ads

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import applock.applocker.lockapp.password.locker.R
import app.ads.NativeAdHelper.populateNativeAdView
import com.dev.bytes.adsmanager.ADUnitType
import com.dev.bytes.adsmanager.AdsPriority
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Wraps the inflated layout in a new NativeAdView, and -1 means "no layout" and gives null.
 * Because inflation uses a null root, the layout's own root layout params are not applied.
 */
fun Context.createNativeAdView(
    layoutId: Int,
): NativeAdView? {
    if (layoutId == -1)
        return null
    val inflater = LayoutInflater.from(this)
    val inflatedView: View? = inflater.inflate(layoutId, null)
    return if (inflatedView != null) {
        NativeAdView(this).apply {
            addView(inflatedView)
        }
    } else {
        null
    }
}

fun Context.loadNativeAd(
    layout: FrameLayout? = null,
    layoutId: Int? = null,
    ADUnit: ADUnitType,
    reload: Boolean = false,
    onLoadedCallback: ((NativeAd) -> Unit)? = null,
    onFailedCallback: (() -> Unit)? = null,
    tag: String? = null
) {
    if (!isPremiumUser()) {
        // Any priority other than ADMOB does nothing: no request is sent, no callback runs and the
        // container is left as it is.
        when (ADUnit.priority) {
            AdsPriority.ADMOB -> {
                val adUnitId = this.getString(ADUnit.adUnitIDAM)
                val adLoader = AdLoader.Builder(this, adUnitId)
                    .withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(ADUnit.adChoicesPlacement).build())
                    .forNativeAd { nativeAd ->
                        onLoadedCallback?.invoke(nativeAd)
                        // onLoadedCallback has already received the ad at this point. With a null
                        // layoutId the container is hidden, so the caller has to render the ad
                        // itself.
                        if (layoutId == null) {
                            layout?.visibility = View.GONE
                        } else {
                            val adsView = createNativeAdView(layoutId)
                            // If inflation gives no view, the container keeps whatever it showed
                            // before.
                            if (adsView != null) {
                                populateNativeAdView(nativeAd, adsView)
                                // Old content is removed first, so the container ends up holding
                                // only the new ad view.
                                layout?.removeAllViews()
                                layout?.addView(adsView)
                            }
                        }
                    }
                    .withAdListener(NativeAdListener(ADUnit, onFailedCallback, layout))
                    .build()
                // Each call sends one request, and the result arrives either through forNativeAd
                // or through NativeAdListener.
                adLoader.loadAd(AdRequest.Builder().build())
            }
            else -> {}
        }
    } else {
        layout?.visibility = View.GONE
        // The callback is posted through the container with a 300 ms delay, so when layout is null
        // onFailedCallback never runs.
        layout?.postDelayed(Runnable { onFailedCallback?.invoke() }, 300)
    }
}

/** The native ad helpers the screens use: load, inflate and fill a native ad view. */
object NativeAdHelper {
    /**
     * shouldShimmer goes into the reload parameter of Context.loadNativeAd, because the arguments
     * are passed by position.
     */
    fun loadNativeAd(
        activity: Context,
        adContainer: FrameLayout?,
        layoutId: Int?,
        adUnitId: ADUnitType,
        shouldShimmer: Boolean = false,
        onSingleAdReady: ((NativeAd) -> Unit)? = null,
        onFailed: (() -> Unit)? = null
    ) = activity.loadNativeAd(adContainer, layoutId, adUnitId, shouldShimmer, onSingleAdReady, onFailed)

    /**
     * Performs the same load without a failure callback, and medium goes into the same reload
     * slot.
     */
    fun loadNativeAd(activity: Context, adFrame: FrameLayout?, nativeLayoutId: Int?, adPlacement: ADUnitType, medium: Boolean, adHolderSetter: ((NativeAd) -> Unit)?) =
        loadNativeAd(activity, adFrame, nativeLayoutId, adPlacement, medium, adHolderSetter, null)

    /**
     * This function and the two after it all call Context.createNativeAdView with the same
     * arguments.
     */
    fun createNativeAdView(context: Context, layoutRes: Int) = context.createNativeAdView(layoutRes)

    fun inflateNativeAdView(context: Context, layoutRes: Int) = context.createNativeAdView(layoutRes)

    fun inflateAdView(context: Context, layoutRes: Int) = context.createNativeAdView(layoutRes)

    /**
     * Finds the assets by the fixed ids ad_media, ad_headline, ad_body, ad_call_to_action and
     * ad_icon, so any layout passed in must use those ids. Text and icon views that are missing
     * are skipped through safe calls.
     */
    fun populateNativeAdView(nativeAd: NativeAd, view: NativeAdView) {
        val mediaView = view.findViewById<MediaView>(R.id.ad_media)
        mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)

        val adMedia = view.findViewById<MediaView>(R.id.ad_media)
        // When the media view adds an ImageView child for an image ad, the child gets adjusted
        // bounds and crops to fill the media view. The log records only the classes of the parent
        // and the child.
        adMedia?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                if (child is ImageView) {
                    child.setAdjustViewBounds(true)
                    child.setScaleType(ImageView.ScaleType.CENTER_CROP)
                }
                val message = "parent " + parent?.javaClass + " child " + child?.javaClass
                Log.d("Ads", message)
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {

            }
        })
        view.setMediaView(view.findViewById<MediaView>(R.id.ad_media))
        val adMedia1 = view.findViewById<MediaView>(R.id.ad_media)
        adMedia1?.visibility = View.VISIBLE

        // Set other ad assets.
        view.headlineView = view.findViewById<TextView>(R.id.ad_headline)
        view.bodyView = view.findViewById<TextView>(R.id.ad_body)
        view.callToActionView = view.findViewById<AppCompatButton>(R.id.ad_call_to_action)
        view.iconView = view.findViewById<ImageView>(R.id.ad_icon)

        (view.headlineView as? TextView)?.text = nativeAd.headline
        (view.bodyView as? TextView)?.text = nativeAd.body
        (view.callToActionView as? TextView)?.text = nativeAd.callToAction
        // With no icon the icon view is hidden; otherwise it shows the icon's drawable.
        if (nativeAd.icon == null) {
            view.iconView?.visibility = View.GONE
        } else {
            (view.iconView as? ImageView)?.setImageDrawable(
                nativeAd.icon?.drawable
            )
            view.iconView?.visibility = View.VISIBLE
        }
        // The body view is hidden when the body is null or blank, and shown otherwise.
        view.bodyView?.run {
            visibility = nativeAd.body
                .let { if (!it.isNullOrBlank()) View.VISIBLE else View.GONE }
        }
        (view.bodyView as? TextView)?.text = nativeAd.body
        // advertiserView is not looked up in this method, so only an advertiser view that is
        // already registered on the NativeAdView gets updated.
        if (nativeAd.advertiser == null) {
            view.advertiserView?.visibility = View.GONE
        } else {
            (view.advertiserView as? TextView)?.text = nativeAd.advertiser
            view.advertiserView?.visibility = View.VISIBLE
        }
        // The ad is registered last, after every asset view above has been assigned to the
        // NativeAdView.
        view.setNativeAd(nativeAd)
    }
}
