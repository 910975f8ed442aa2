/*
 * Shows the splash screen and decides where the app goes next. A user who has neither the
 * welcome-screen flag nor the first-time flag is sent to WelcomeActivity and nothing else runs.
 * Otherwise it sets up the UI, remote config and the in-app billing helper, then runs a
 * ValueAnimator for splashDelay milliseconds and loads a splash interstitial ad. The animator's
 * listeners and onPostResume (after an ad is dismissed) can both lead to navigateToNextScreen. The
 * AdState flags are global and are reset at creation, at navigation and at destruction.
 */
package applock.applocker.lockapp.password.locker.ui.activities

import ads.AdState
import viewmodel.Logger
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import applock.applocker.lockapp.password.locker.App
import applock.applocker.lockapp.password.locker.R
import billing.InAppHelper
import billing.InAppListener
import billing.ProductDetails
import billing.PurchaseInfo
import binding.SplashBinding
import com.dev.bytes.adsmanager.ADUnitPlacements
import com.dev.bytes.adsmanager.loadInterAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import logging.AppLog
import app.ads.PrefsStore
import app.ads.isPremiumUser
import app.lock.listeners.AdPairStoreFunction
import app.lock.listeners.AdShownFlagFunction
import app.lock.listeners.EnableAlternateFlagAction
import app.lock.listeners.EnableFlagAction
import app.lock.listeners.SplashAdUpdateListener
import app.lock.listeners.SplashAnimationEndListener
import app.locker.utils.PrefsUtil
import app.locker.utils.Utils

class SplashActivity : AppCompatActivity(), InAppListener {
    private lateinit var binding: SplashBinding
    /**
     * Kept so that pause, resume and listener removal can reach the animator; it stays null when
     * onCreate redirects to WelcomeActivity early.
     */
    private var splashAnimator: ValueAnimator? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private var inAppHelper: InAppHelper? = null
    override fun onPricesUpdated(skuDetails: Map<String, ProductDetails>) {
        Log.e("inApp", "onPricesUpdated called")
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(App.localeHelper?.wrapContext(newBase))

    }

    override fun onProductRestored(purchaseInfo: PurchaseInfo) {
        // Writes the premium flag into the preferences file named after the package;
        // onProductPurchased writes the same key.
        val prefs = getSharedPreferences("${packageName}_preferences", MODE_PRIVATE)
        prefs.edit().putBoolean("is_premium", true).apply()
        Log.e("inApp", "onProductRestored called")
    }

    /**
     * This is both the animator's end value and its duration in milliseconds; onCreate lowers it
     * to 3000 when offline or premium.
     */
    private var splashDelay = 12000
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLog.log("SplashActivity created ...............")
        // Clears ad flags left by an earlier splash so onPostResume does not navigate on stale
        // state.
        AdState.isAdDismissed = false
        AdState.isAdShown = false
        // Either flag is enough to continue; if both are false the method returns before binding
        // is inflated, so nothing later may assume binding exists.
        if (PrefsUtil.getBoolean(this, "is_welcome_screen_shown") || PrefsUtil.getBoolean(this, "is_first_time")) {
            Logger.logEvent(this, "SplashActivity_created")

        } else {
            startActivity(Intent(this, WelcomeActivity::class.java))
            finish()
            return
        }
        AdState.appContext = applicationContext
        Utils.onRefreshAction?.invoke()

        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = resources.getColor(R.color.splash_bg)
        }

        // Fades the title in to full opacity over 2000 ms while moving it down by its own height.
        binding.tvAppLock.animate()
            .translationY(binding.tvAppLock.height.toFloat())
            .alpha(1.0f).duration = 2000

        binding.imageView8.setImageResource(
            Utils.getLauncherIconRes(
                this
            )
        )

        val firebaseConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder().run {
            // A zero interval lets every launch fetch fresh values rather than reuse cached ones.
            minimumFetchIntervalInSeconds = 0
            build()
        }
        firebaseConfig.run {
            setDefaultsAsync(R.xml.remote_config)
            setConfigSettingsAsync(configSettings)
            fetchAndActivate()
            fetch(0)
        }


        //in app layer
        inAppHelper = InAppHelper(
            activity = this, productIds = listOf(getString(R.string.in_app_key)), enableLogging = true
        )
        // Registers this activity so the helper's purchase, restore and price callbacks reach it.
        inAppHelper?.run {
            listenerRegistry().listeners.add(this@SplashActivity)
        }

        // Example: no network, or a premium user, gives a 3 s splash instead of 12 s.
        if (!Utils.isNetworkAvailable(this) || isPremiumUser()) {

            splashDelay = 3000

        }

        // Counts from 0 to splashDelay over splashDelay ms, so the animated value tracks elapsed
        // milliseconds (for example, 1500 halfway through a 3000 ms run); both listeners receive
        // this activity.
        splashAnimator = ValueAnimator.ofInt(
            DEFAULT_VALUE, splashDelay
        ).apply {
            duration = splashDelay.toLong()
            addUpdateListener(SplashAdUpdateListener(this@SplashActivity))
            addListener(SplashAnimationEndListener(this@SplashActivity))
            start()
        }



        //splash inter ad
        if (Utils.isNetworkAvailable(this)) {
            Log.e("AdLoad", "splash inter ad loading")
            loadInterAd(
                this, ADUnitPlacements.SPLASH_INTER_AD, false,
                AdPairStoreFunction, AdShownFlagFunction, EnableAlternateFlagAction, EnableFlagAction
            )

            (application as App).loadNativeAd()


        }


    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("SplashActivity", "onDestroy called")
        Utils.isMediaScanning = false
        AdState.isAdDismissed = false
        AdState.isAdShown = false

        // Removing listeners stops animator callbacks from reaching a destroyed activity.
        splashAnimator?.removeAllListeners()
        inAppHelper?.release()


        AdState.splashInterAd?.setInterAM(null)
        AdState.splashInterAd = null

        splashAnimator?.removeAllUpdateListeners()
        Utils.onRefreshAction = null
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps the splash timer from running while the screen is hidden; onResume
        // continues it.
        splashAnimator?.pause()
    }


    override fun onPostResume() {
        super.onPostResume()

        // Once an ad has been dismissed and the activity is in front again, the splash ends at
        // once instead of waiting for the animator.
        if (AdState.isAdDismissed) {
            AdState.splashInterAd = null
            navigateToNextScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        Utils.isMediaScanning = true
        splashAnimator?.resume()
    }

    override fun onProductPurchased(purchaseInfo: PurchaseInfo) {
        Log.e("inApp", "onProductPurchased called")
        val prefs = getSharedPreferences("${packageName}_preferences", MODE_PRIVATE)
        prefs.edit().putBoolean("is_premium", true).apply()

    }


    /**
     * Public so that outside listeners can end the splash; it performs the same cleanup as
     * onDestroy before starting the next screen, so the animator cannot trigger a second
     * navigation.
     */
    fun navigateToNextScreen() {
        AdState.isAdDismissed = false
        AdState.isAdShown = false
        splashAnimator?.removeAllListeners()
        inAppHelper?.release()

        AdState.splashInterAd = null

        splashAnimator?.removeAllUpdateListeners()
        // Defaults to false, so a first run goes to language selection before the lock screen.
        if (!PrefsStore(this).getBoolean("is_first_time_language_screen_shown", false)) {
            startActivity(Intent(this, SelectLanguage::class.java))
        } else {
            val lockIntent = Intent(this, LockActivity::class.java)
            lockIntent.putExtra("isFromSplash", true)
            lockIntent.putExtra("package", packageName)
            // Keeps the lock screen out of recents and clears the existing task.
            lockIntent.flags =
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(lockIntent)
            overridePendingTransition(0, 0)
        }
        finish()
    }

    /**
     * Left empty so the back button cannot skip the splash.
     */
    override fun onBackPressed() {

    }

}
