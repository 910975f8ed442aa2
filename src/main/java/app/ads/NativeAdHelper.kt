package app.ads

import android.content.Context
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import applock.applocker.lockapp.password.locker.R
import com.dev.bytes.adsmanager.ADUnitType
import com.dev.bytes.adsmanager.AdsPriority
import com.google.android.gms.ads.nativead.MediaView
import f8.a2_2
import f8.d0_2
import f8.j3_2
import f8.l3_2
import f8.o4_2
import f8.p_2
import f8.s4_2
import f8.v_2
import j7.q_2
import n7.d2_2
import n7.i1_2
import n7.j1_2
import n7.k2_2
import n7.k_2
import n7.t1_2
import n7.u1_2
import n7.z_2
import t7.b_2
import t7.d_2

fun Context.createNativeAdView(
    layoutId: Int,
): d_2? {
    if (layoutId == -1)
        return null
    val inflater = LayoutInflater.from(this)
    val inflatedView: View? = inflater.inflate(layoutId, null)
    return if (inflatedView != null) {
        d_2(this).apply {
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
    onLoadedCallback: ((Any) -> Unit)? = null,
    onFailedCallback: (() -> Unit)? = null,
    tag: String? = null
) {
    if (!isPremiumUser()) {
        when (ADUnit.priority) {
            AdsPriority.ADMOB -> {
                val adUnitId = this.getString(ADUnit.adUnitIDAM)
                val adLoaderBuilder = n7.g_2(k_2.e.b, this, adUnitId, a2_2()).d(this, false) as z_2
                val adChoicesPlacement = ADUnit.adChoicesPlacement
                try {
                    adLoaderBuilder.T0(d0_2(4, false, -1, false, adChoicesPlacement, null, false, 0))
                } catch (e: RemoteException) {
                    s4_2.f("Failed to specify native ad options", e)
                }
                try {
                    adLoaderBuilder.q0(l3_2 { nativeAd ->
                        onLoadedCallback?.invoke(nativeAd)
                        if (layoutId == null) {
                            layout?.visibility = View.GONE
                        } else {
                            val adsView = createNativeAdView(layoutId)
                            if (adsView != null) {
                                populateNativeAdView(nativeAd, adsView)
                                layout?.removeAllViews()
                                layout?.addView(adsView)
                            }
                        }
                    })
                } catch (e: RemoteException) {
                    s4_2.f("Failed to add google native ad listener", e)
                }
                try {
                    adLoaderBuilder.a1(d2_2(BannerAdListener(ADUnit, onFailedCallback, layout)))
                } catch (e: RemoteException) {
                    s4_2.f("Failed to set AdListener.", e)
                }
                val adLoader = try {
                    j7.d_2(this, adLoaderBuilder.b(), k2_2.a)
                } catch (e: RemoteException) {
                    s4_2.d("Failed to build AdLoader.", e)
                    j7.d_2(this, t1_2(u1_2()), k2_2.a)
                }
                val requestBuilder = i1_2()
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
                val adRequest = j1_2(requestBuilder)
                p_2.a(adLoader.b)
                // Depending on the SDK flags the request is sent from a background executor
                if (v_2.a.c() as Boolean && n7.l_2.d.c.a(p_2.k) as Boolean) {
                    o4_2.a.execute(q_2(adLoader, adRequest, 0))
                } else {
                    try {
                        adLoader.c.M(adLoader.a.a(adLoader.b, adRequest))
                    } catch (e: RemoteException) {
                        s4_2.d("Failed to load ad.", e)
                    }
                }
            }
            else -> {}
        }
    } else {
        layout?.visibility = View.GONE
        layout?.postDelayed(Runnable { onFailedCallback?.invoke() }, 300)
    }
}

private fun populateNativeAdView(nativeAd: b_2, view: d_2) {
    val mediaView = view.findViewById<MediaView>(R.id.ad_media)
    mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)

    val adMedia = view.findViewById<MediaView>(R.id.ad_media)
    adMedia?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            if (child is ImageView) {
                child.setAdjustViewBounds(true)
                child.setScaleType(ImageView.ScaleType.CENTER_CROP)
            }
            val message = "parent " + parent?.javaClass + " child " + child?.javaClass
            for (tree in me.a_2.a) {
                tree.d(message)
            }
        }

        override fun onChildViewRemoved(p0: View?, p1: View?) {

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

    (view.headlineView as? TextView)?.text = nativeAd.e()
    (view.bodyView as? TextView)?.text = nativeAd.c()
    (view.callToActionView as? TextView)?.text = nativeAd.d()
    if (nativeAd.f() == null) {
        view.iconView?.visibility = View.GONE
    } else {
        (view.iconView as? ImageView)?.setImageDrawable(
            (nativeAd.f() as j3_2?)?.b
        )
        view.iconView?.visibility = View.VISIBLE
    }
    view.bodyView?.run {
        visibility = nativeAd.c()
            .let { if (!it.isNullOrBlank()) View.VISIBLE else View.GONE }
    }
    (view.bodyView as? TextView)?.text = nativeAd.c()
    if (nativeAd.b() == null) {
        view.advertiserView?.visibility = View.GONE
    } else {
        (view.advertiserView as? TextView)?.text = nativeAd.b()
        view.advertiserView?.visibility = View.VISIBLE
    }
    view.setNativeAd(nativeAd)
}
