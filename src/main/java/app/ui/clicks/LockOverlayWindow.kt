/*
 * Shows a full-screen lock window over another app and asks for a pattern or PIN. It compares the
 * entry with the stored value and removes itself on a match. showWindow attaches the layout to the
 * WindowManager and registers the countdown receiver. It then calls configure, which wires the
 * listener for the chosen lock type, fills the static callback slots in Utils and decides whether
 * to schedule fingerprint. closeWindow undoes those steps: it clears the handlers, the Utils slots
 * and the receiver, detaches the views and resets the shared static isShowing flag. Wrong entries
 * raise failedAttempts, and a countdown broadcast then blocks input and shows the remaining
 * seconds.
 */
package app.ui.clicks

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import applock.applocker.lockapp.password.locker.App
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.service.LockService
import applock.applocker.lockapp.password.locker.ui.activities.TransparentActivity
import applock.applocker.lockapp.password.locker.ui.custom.LockWindowLayout
import applock.applocker.lockapp.password.locker.ui.custom.PFCodeView
import viewmodel.Logger
import com.bumptech.glide.Glide
import com.itsxtt.patternlock.PatternLockView
import e1.AppFlags
import l0.AdLogger
import databinding.IconHideDialogBinding
import databinding.KeypadBinding
import databinding.PatternOverlayBinding as PatternBinding
import m2.PopupBinding
import n2.IntruderCapture
import scanner.FingerprintBase as FingerprintChecker
import oc.BiometricChecker
import oc.LegacyFingerprintChecker
import app.ads.BannerAdUnits
import app.ads.PrefsStore
import app.ads.createBannerAdView
import app.locker.utils.LockOverlayListener
import app.locker.utils.PrefsUtil
import app.locker.utils.Utils

/**
 * This object is itself the view that is added to the WindowManager, and binding.root is attached
 * as its only child in showWindow. onRelock and goHome are the LockOverlayListener entry points.
 */
class LockOverlayWindow(val hostContext: Context) : LockWindowLayout(hostContext),
 LockOverlayListener {
    val logTag = "PatternWindow"
    /**
     * Used to add and remove this view and to read default display metrics for realDeviceHeight
     * and intruder capture.
     */
    val windowManager: WindowManager = hostContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Set by configure. When the lock is for the system it holds this app's own package name. It
     * is written to preferences on failed tries and passed to intruder capture.
     */
    var currentPackage: String? = ""
    var windowLayoutParams: WindowManager.LayoutParams
    lateinit var binding: PopupBinding
    @JvmField val context = hostContext
    /**
     * Reset to 0 by configure for a pattern, or for a PIN when one is registered, and raised by
     * one on each wrong full-length entry. Reaching 3 can show the forgot link; reaching 5
     * triggers the lockout action. The countdown receiver forces it to 5.
     */
    var failedAttempts = 0
    /**
     * Compared against "pattern_lock", "password_lock" and "pin_lock". Most branches test only for
     * "pattern_lock" and treat any other value as keypad entry.
     */
    var lockType: String? = ""
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    lateinit var pinListener: PFCodeView.CodeListener
    /**
     * True when configure was called with fromSystem. It stops fingerprint scheduling and makes
     * captures use the system UI package name.
     */
    var isSystemUi = false
    val cleanupHandler = Handler(Looper.getMainLooper())
    /**
     * Loaded from the "try" preference in showWindow when intruder selfie is off, and -1 if the
     * key is missing. Failed entries record try, time and package only while this is below 2; for
     * example, a stored 0 makes each failure write try = 1.
     */
    var tryCount=0
    lateinit var forgotClick: View.OnClickListener
    lateinit var keypadClick: View.OnClickListener
    /**
     * Posts the delayed reset of the error text. Pending posts are removed before each new one, so
     * an older timer cannot clear a newer error early.
     */
    val retryHandler = Handler(Looper.getMainLooper())
    var startTime: Long = 0
    var intruderCapture: IntruderCapture? = null
    var isCountingDown = false
    /**
     * Set when a capture starts and cleared only in closeWindow, so at most one intruder capture
     * is started per showing.
     */
    var isCapturing = false
    /**
     * Holds the icon passed to showWindow.
     */
    var pendingData:Any?=null
    var pendingCount=0
    /**
     * When true, the lockout branch runs on any wrong entry, even below five failures. It is
     * cleared in closeWindow.
     */
    var isForced=false
    var availableTimes = 0 // fingerprint tries left
    var lastClickTime = 0L
    /**
     * A second window and its manager, tracked here so closeWindow and onOrientationChanged can
     * remove that view and drop both references.
     */
    var overlayBinding: IconHideDialogBinding? = null
    var overlayWindowManager: WindowManager? = null
    @JvmField
    var patternBinding: PatternBinding? = null
    @JvmField
    var keypadBinding: KeypadBinding? = null
    /**
     * Handles two actions. countdown_br with extras shows "try again in N seconds" with N in red,
     * blocks pattern input and hides the prompt; a value of 0 instead ends the countdown.
     * countdown_finished ends the countdown only while one is in progress. Ending a countdown
     * restores the fingerprint icon and reschedules it when fingerprint is enabled and the window
     * is showing for a non-system lock.
     */
    val countdownReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                if (intent.action == "applock.applocker.lockapp.password.locker.countdown_br") {
                    if (intent.extras != null) {
                        val remaining = intent.getLongExtra("countdown", 0L)
                        Logger.forTag(logTag).log("Countdown seconds remaining: $remaining")
                        // For example, remaining = 30 produces the three spans: the white prompt
                        // text, a red "30" and the white seconds label, separated by spaces.
                        val seconds = remaining.toInt()
                        if (seconds == 0) {
                            hideCountdown()
                            if (PrefsUtil.getBoolean(hostContext, "is_fingerprint_enabled") && isShowing && !isSystemUi) {
                                binding.ivFingerprint.visibility = VISIBLE
                                scheduleFingerprint()
                            }
                        } else {
                            isCountingDown = true
                            // Keeps the count at the lockout threshold, so after the wait a single
                            // wrong entry reaches the lockout branch again at once.
                            failedAttempts=5
                            if (lockType == "pattern_lock") patternBinding?.patternLockView?.isInputBlocked = true
                            binding.tvError.visibility = GONE
                            binding.tvLockType.visibility = GONE
                            binding.counterLayout.visibility = VISIBLE
                            binding.tvCounter.visibility = VISIBLE
                            binding.tvCounter.text = SpannableStringBuilder().apply {
                                val redColor = resources.getColor(R.color.red)
                                val whiteColor = resources.getColor(R.color.white_uc)
                                this.append(SpannableString(hostContext.getString(R.string.please_try_again_in)).apply {
                                    setSpan(ForegroundColorSpan(whiteColor), 0, length, 0)
                                }).append(" ")
                                this.append(SpannableString("$seconds").apply {
                                    setSpan(ForegroundColorSpan(redColor), 0, length, 0)
                                }).append(" ")
                                this.append(SpannableString(hostContext.getString(R.string.seconds)).apply {
                                    setSpan(ForegroundColorSpan(whiteColor), 0, length, 0)
                                })
                            }
                        }
                    }
                } else if (intent.action == "applock.applocker.lockapp.password.locker.countdown_finished" && isCountingDown) {
                    hideCountdown()
                    if (PrefsUtil.getBoolean(hostContext, "is_fingerprint_enabled") && isShowing && !isSystemUi) {
                        binding.ivFingerprint.visibility = VISIBLE
                        scheduleFingerprint()
                    }
                }
            }
        }
    }

    /**
     * isShowing belongs to the class rather than to an instance, so every instance and outside
     * code see one flag. showWindow sets it and closeWindow clears it; isActive is a read-only
     * view of it.
     */
    companion object {
        @JvmField
        var isShowing = false
        val isActive get() = isShowing
    }

    init {
        // Full-screen parameters with translucent pixels. The window type is the application
        // overlay on O and later and the system alert type on older releases; the flags are passed
        // as a raw int.
        windowLayoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
            134293248, PixelFormat.TRANSLUCENT
        ).apply {
            // On P and later, short-edges cutout mode lets the layout extend into the display
            // cutout area. windowAnimations = 0 turns off the window's enter and exit animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            windowAnimations = 0
        }


        // Inflated with this view as the parent for layout params but not attached; showWindow
        // attaches it so that it can be detached and re-added on each showing.
        binding =  PopupBinding.inflate(
            hostContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            false
        )


        // The inflate listeners are set before inflate() so they receive this inflation. Both
        // stubs are inflated here, so both the pattern and keypad layouts exist and showWindow
        // only toggles their visibility.
        binding.patternLayout.setOnInflateListener(ViewInflater(this))

        binding.pinLayout.setOnInflateListener(KeypadInflater(this))
        binding.patternLayout.inflate()
        binding.pinLayout.inflate()

        // Immersive sticky mode with hidden navigation and a fullscreen layout, so the lock covers
        // the whole screen.
        systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        val statusBarParams = binding.statusBarMargin.layoutParams
        val resources = hostContext.resources
        // Reads the framework status_bar_height dimension to size the top spacer. If the resource
        // is not found the id is 0 and the spacer collapses to 0 px.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        statusBarParams.height = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        binding.statusBarMargin.layoutParams = statusBarParams

        Log.e("PatternWindow","floating set")

        // Checks a completed code. Empty input is ignored. The stored value is read under a key
        // chosen by lockType, and an empty stored value only clears the error text. On a match the
        // view is cleared and the window closed. A mismatch counts as a failure only once the
        // entry is at least as long as the stored code: with "1234" stored, "12" does nothing and
        // "1235" fails.
        pinListener = object : PFCodeView.CodeListener {
            override fun onCodeCompleted(code: String?) {
                Log.e(logTag, "onCodeCompleted called")
                val entered = code.toString()
                if (entered.isEmpty()) return
                val savedPin = if (lockType == "password_lock") {
                    PrefsUtil.getString(hostContext,"")
                } else {
                    PrefsUtil.getString(hostContext,"pin")
                }
                if (savedPin != "") {
                    if (entered == savedPin) {
                        Log.e(logTag, "unlocked")
                        binding.pinView.clear()
                        closeWindow()
                    } else if (entered.length >= savedPin.length) {
                        failedAttempts++


                        if (failedAttempts >= 5 || isForced) {
                            if (LockService.isRunning) {
                                binding.ivFingerprint.visibility = View.GONE
                               Utils.onStartAction?.invoke()
                                clearPinIfFull()
                            }
                        }


                        // With intruder selfie off, it records the try count, a timestamp and the
                        // locked package in the default-named preferences file. Each value uses
                        // its own edit and apply.
                        if (!PrefsUtil.getBoolean(hostContext, "is_intruder_slefie_enable")) {
                            if (tryCount < 2) {
                                hostContext.getSharedPreferences("${hostContext.packageName}_preferences",
                                    Context.MODE_PRIVATE
                                ).edit().putInt("try", tryCount + 1)
                                    .apply()
                                hostContext.getSharedPreferences("${hostContext.packageName}_preferences",
                                    Context.MODE_PRIVATE
                                ).edit()
                                    .putLong("time", System.currentTimeMillis()).apply()
                                hostContext.getSharedPreferences(
                                    "${hostContext.packageName}_preferences",
                                    Context.MODE_PRIVATE
                                ).edit()
                                    .putString("packageName", currentPackage).apply()
                            }
                        }
                        binding.tvError.visibility = View.VISIBLE
                        binding.tvError.text = hostContext.getString(R.string.pins_do_not_match)
                        binding.pinView.setUpErrorCodeViews(true)
                        val animation = AnimationUtils.loadAnimation(hostContext, R.anim.shake_pf)
                        binding.tvError.startAnimation(animation)
                        binding.tvError.isClickable = false
                        // The error styling and message are reset after 2000 ms; removing older
                        // posts first makes the latest failure set that timing.
                        retryHandler.removeCallbacksAndMessages(null)
                        retryHandler.postDelayed({
                            binding.tvError.text = ""
                            binding.pinView.clear()
                            binding.pinView.setUpErrorCodeViews(false)
                            binding.tvError.isClickable = true
                        }, 2000)
                        // With a stored security question, the forgot link is shown from the third
                        // failure onward.
                        if (PrefsUtil.getString(hostContext, "security_question") != "" && failedAttempts >= 3) {
                            if (lockType != "password_lock") showForgotLink() else showForgotLink()
                        }
                        // Only the first failure in a showing starts a capture when selfie is
                        // enabled. A system UI lock is reported under "com.android.systemui"
                        // rather than currentPackage.
                        if(!isCapturing) {
                            if (PrefsUtil.getBoolean(hostContext, "is_intruder_slefie_enable")) {
                                isCapturing = true
                                Logger.logEvent(
                                    hostContext,
                                    "taking_pic_floating"
                                )
                                intruderCapture?.capture(
                                    hostContext,
                                    if (isSystemUi) "com.android.systemui" else currentPackage,
                                    windowManager.defaultDisplay
                                )
                            }
                        }
                    }
                } else {
                    binding.tvError.text = ""
                }
            }

            override fun onCodeNotCompleted(code: String?) {
                Log.e(logTag, "onCodeNotCompleted called")
            }

            override fun onCodeChanged(code: String?) {}
        }

        // Both forgot links call goHome; the spans in showForgotLink only style the text.
        forgotClick = View.OnClickListener {
            goHome()
        }

        keypadClick = ViewClickListener(this, 0)
    }
    @JvmField val lockBinding = binding // the same binding, as a field for the Java runnables

    /**
     * A relock request closes only a non-system window that is currently showing.
     */
    override fun onRelock(){
       if (!isSystemUi && isShowing) {
            closeWindow()
        }
    }
    /**
     * Starts the home screen through the application context; FLAG_ACTIVITY_NEW_TASK is required
     * when starting an activity outside an activity context. It then finishes the app's own
     * activities.
     */
    override fun goHome() {
        val startMain = Intent(Intent.ACTION_MAIN)
        startMain.addCategory(Intent.CATEGORY_HOME)
        startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        (hostContext.applicationContext as App).startActivity(startMain)
        (hostContext.applicationContext as App).finishAllActivities()

    }
    /**
     * Tear-down order matters. Flags are reset and the Utils slots nulled so later callbacks no
     * longer reach this window. All three handlers are cleared so delayed runnables do not touch
     * detached views. The second window is removed, and the receiver is unregistered with any
     * exception ignored, for example when closing twice. The whole body is wrapped so a failure is
     * only logged.
     */
    fun closeWindow() {
        try {
            isCapturing=false
            isForced=false
            Utils.onPauseAction=null
            Utils.onIntReported=null
            Utils.onResumeAction=null
            Utils.onBooleanReported=null
            handler.removeCallbacksAndMessages(null)
            retryHandler.removeCallbacksAndMessages(null)
            cleanupHandler.removeCallbacksAndMessages(null)
            overlayWindowManager?.removeView(overlayBinding?.root)
            overlayWindowManager = null
            overlayBinding = null
            try {
                hostContext.unregisterReceiver(countdownReceiver)
            } catch (e: Exception) {
            }

            try {
                Utils.onStopAction?.invoke()
                // Removes the views only when binding.root is attached. removeAllViews detaches it
                // from this layout, so the next showWindow can add it again, since a view may have
                // only one parent.
                if (binding.root.parent != null) {
                    (binding.root.parent as ViewGroup).removeAllViews()
                    windowManager.removeView(this)
                }
                Log.e(logTag, "closing window----------")
            } catch (e: Exception)
            {
                Log.e(logTag,e.toString())
            }
            Log.e(logTag, "Window Closed")
            intruderCapture = null
            // The inner try catches removal errors, so this line still runs and isShowing is
            // cleared even if detaching threw.
            isShowing = false
            // When AppFlags.shouldRestartApp is set, the app's activities are also finished.
            if (AppFlags.shouldRestartApp)
            {
                (hostContext.applicationContext as App).finishAllActivities()
            }


        } catch (e: Exception) {
            Log.e(logTag,e.toString())
        }
    }

    fun hide() = closeWindow()

    fun setOrientation(orientation: Int) = onOrientationChanged(orientation)

    /**
     * 1 and 2 match Android's portrait and landscape configuration constants; any other value
     * leaves the layout as it is. The banner is shown only in portrait. A second window that is
     * still attached, which means it has a window token, is removed.
     */
    fun onOrientationChanged(orientation: Int) {

        Log.e(logTag, "orientation changed $orientation")
        when (orientation) {
            1 -> {
                binding.adView.visibility = VISIBLE
                applyPortraitLayout()
            }

            2 -> {
                binding.adView.visibility = GONE
                applyLandscapeLayout()
            }
        }
        if(overlayBinding?.root?.windowToken!=null) {
            overlayWindowManager?.removeView(overlayBinding?.root)
            overlayWindowManager = null
            overlayBinding = null
        }
    }

    /**
     * Landscape splits at guideline3. The icon, texts and fingerprint end at the guideline, and
     * the pattern or keypad starts there at half the parent height, with the pattern below the
     * status bar spacer and the keypad spanning the ivAppLocker top to the parent bottom.
     */
    fun applyLandscapeLayout() {
        Log.d(logTag,"Landscape changes")
        val set = ConstraintSet()
        set.clone(binding.popupLayout)
        set.connect(R.id.ivAppIcon, ConstraintSet.END, R.id.guideline3, ConstraintSet.START, 0 )
        set.connect(R.id.tvLockType, ConstraintSet.END, R.id.guideline3, ConstraintSet.START, 0 )
        set.connect(R.id.tvError, ConstraintSet.END, R.id.guideline3, ConstraintSet.START, 0 )
        set.connect(R.id.tvCounter, ConstraintSet.END, R.id.guideline3, ConstraintSet.START, 0 )
        set.connect(R.id.ivFingerprint, ConstraintSet.END, R.id.guideline3, ConstraintSet.START, 0 )
        // One dp rounded to pixels; for example, density 3 gives (3 + 0.5).toInt() = 3 px, which
        // is used as the top ad spacer height.
        val margin = (1f * resources.displayMetrics.density + 0.5f).toInt()
        val isPattern = lockType == "pattern_lock"
        if (isPattern) {
            set.connect(R.id.patternInflatedViewStub, ConstraintSet.START, R.id.guideline3, ConstraintSet.END, 0 )
            set.connect(R.id.patternInflatedViewStub, ConstraintSet.TOP, R.id.status_bar_margin, ConstraintSet.BOTTOM, 0 )
            set.connect(R.id.tvForgotPattern, ConstraintSet.START, R.id.guideline3, ConstraintSet.END, 0 )
            set.constrainPercentHeight(R.id.patternInflatedViewStub, 0.5f)

        } else {
            set.connect(R.id.pinInflatedViewStub, ConstraintSet.START, R.id.guideline3, ConstraintSet.END, 0 )
            set.connect(R.id.pinInflatedViewStub, ConstraintSet.TOP, R.id.ivAppLocker, ConstraintSet.TOP, 0 )
            set.connect(R.id.pinInflatedViewStub, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0 )
            set.connect(R.id.pinView, ConstraintSet.END, R.id.guideline3, ConstraintSet.START, 0 )
            set.connect(R.id.tvForgotPin, ConstraintSet.START, R.id.guideline3, ConstraintSet.END, 0 )
            set.constrainPercentHeight(R.id.pinInflatedViewStub, 0.5f)
            Log.e(logTag,"lockType: $lockType")
            try {
                // Elevation is 0 in landscape and 12 in portrait.
                keypadBinding?.keypadContainer?.elevation=0f
            }catch (e:Exception)
            {
                Logger.logError(e, StringBuilder("error: "), logTag)
            }
        }

        set.applyTo(binding.popupLayout)
        binding.adTopView.layoutParams.height =margin
        // The keypad spacer is hidden in landscape and shown again by applyPortraitLayout.
        if (lockType != "pattern_lock") {

            keypadBinding?.keypadSpacer?.visibility=GONE
        }
    }

    /**
     * Proceeds only when this view has no window token and no parent, so a second call while
     * showing does nothing. isShowing and LockWindowLayout.currentLayout are set before the window
     * is added. The steps run in order: show the right input, load the ad, reset the counter, add
     * the window, then configure and lay out for the current orientation. Exceptions are logged.
     */
    fun showWindow(packageName: String, fromSystem: Boolean, lockMode: String?, icon: Any?, iconDrawable:Int) {
        try {
            if (windowToken == null && parent == null) {
                isShowing = true
                addView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                LockWindowLayout.currentLayout = this
                isSystemLock = fromSystem

                // Registered on each successful showing and unregistered in closeWindow.
                hostContext.registerReceiver(countdownReceiver, IntentFilter().apply {
                    addAction("applock.applocker.lockapp.password.locker.countdown_br")
                    addAction("applock.applocker.lockapp.password.locker.countdown_finished")
                })
                Log.i(logTag,"Registered broadcast receiver")
                lockType = lockMode
                if (lockType == "pattern_lock") {
                    patternBinding?.patternContainer?.visibility=VISIBLE
                    keypadBinding?.root?.visibility=GONE
                }else
                {
                    keypadBinding?.root?.visibility=VISIBLE
                    patternBinding?.patternContainer?.visibility=GONE
                }
                loadBannerAd()
                pendingData=icon
                // With LockService running, a new showing starts with the counter hidden and
                // pattern input unblocked; a later countdown broadcast can block it again.
                if(LockService.isRunning){
                    binding.counterLayout.visibility= GONE
                    binding.tvCounter.visibility= GONE
                    if (lockType == "pattern_lock") patternBinding?.patternLockView?.isInputBlocked = false
                    binding.tvLockType.visibility= VISIBLE
                }
                windowManager.addView(this, windowLayoutParams)
                // A fresh IntruderCapture is made per showing when selfie is enabled. Otherwise
                // the stored try count is loaded, and only one of the two is set.
                if (PrefsUtil.getBoolean(hostContext, "is_intruder_slefie_enable")) {
                    intruderCapture = IntruderCapture()
                }else
                {
                    tryCount =  hostContext.getSharedPreferences("${hostContext.packageName}_preferences", Context.MODE_PRIVATE)
                        .getInt("try", -1)
                }
                configure(packageName, fromSystem, lockMode, icon, iconDrawable)
                Log.e(logTag,"Window opened")
                // The initial layout follows LockService.isLandscape rather than the orientation
                // passed to onOrientationChanged.
                if (!LockService.isLandscape) {
                    Log.e(logTag,"portrait mode")
                    applyPortraitLayout()
                } else {
                    Log.e(logTag,"Landscape mode")
                    applyLandscapeLayout()
                }
            }
        } catch (e: Exception) {
            Log.e(logTag, e.toString())
        }
    }

    /**
     * Does nothing while TransparentActivity is active or for a system UI lock. Otherwise it drops
     * every callback pending on handler and posts one TransparentRunnable after 200 ms, so
     * repeated calls leave a single pending run.
     */
    fun scheduleFingerprint() {
        if (TransparentActivity.isActive || isSystemUi) return

            handler.removeCallbacksAndMessages(null)

        handler.postDelayed(TransparentRunnable(this, 0), 200)

    }

    /**
     * Portrait puts the texts and icon across the full width. The pattern sits below tvLockType at
     * 75% of the parent height; the keypad has its top constraint cleared and its bottom tied to
     * the top of the ad view. Dp values are rounded to pixels as in landscape; for example, 16 dp
     * at density 2.75 gives 44.5, so 44 px.
     */
    fun applyPortraitLayout() {
        Log.d(logTag,"Portrait changes")
        val density = resources.displayMetrics.density
        val set = ConstraintSet()
        set.clone(binding.popupLayout)

        set.connect(R.id.ivAppIcon, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0 )
        set.connect(R.id.tvLockType, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0 )
        set.connect(R.id.tvError, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0 )
        set.connect(R.id.tvCounter, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
        set.connect(R.id.ivFingerprint, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, (16f * density + 0.5f).toInt() )
        val isPattern = lockType == "pattern_lock"
        if (isPattern) {
            set.connect(R.id.patternInflatedViewStub, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0 )
            set.connect(R.id.patternInflatedViewStub, ConstraintSet.TOP, R.id.tvLockType, ConstraintSet.BOTTOM, 0 )
            set.connect(R.id.tvForgotPattern, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0 )
            set.constrainPercentHeight(R.id.patternInflatedViewStub, 0.75f)
            Log.e(logTag,"pattern set: $lockType")
        } else {
            set.connect(R.id.pinInflatedViewStub, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0 )
            set.clear(R.id.pinInflatedViewStub, ConstraintSet.TOP)
            set.connect(R.id.pinInflatedViewStub, ConstraintSet.BOTTOM, R.id.adView, ConstraintSet.TOP, 0 )
            set.connect(R.id.pinView, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0 )
            set.connect(R.id.tvForgotPin, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0 )
            Log.e(logTag,"lockType: $lockType")
            try {
                keypadBinding?.keypadContainer?.elevation=12f
            }catch (e:Exception)
            {
                Logger.logError(e, StringBuilder("error: "), logTag)
            }
        }

        set.applyTo(binding.popupLayout)
        // The top ad spacer is 60 dp here; for example, density 3 gives (180 + 0.5).toInt() = 180
        // px, against 1 dp in landscape.
        binding.adTopView.layoutParams.height =(60f * density + 0.5f).toInt()
        if (lockType != "pattern_lock") {
            try {
                keypadBinding?.keypadSpacer?.visibility=VISIBLE
            }catch (e:Exception)
            {
                Logger.logError(e, StringBuilder("error: "), logTag)
            }
        }
    }


    /**
     * Prepares the window for one package and lock type. It hides the ad for premium users, clears
     * both forgot links and sets the prompt and views for pattern or keypad. It shows or hides the
     * locker icon by "is_show_icon", which defaults to shown, and loads the app icon. It fills the
     * four Utils callback slots that closeWindow nulls, wires the click and input listeners, and
     * then picks a fingerprint checker.
     */
    fun configure(
        pkg: String?, fromSystem: Boolean, lockMode: String?, packageIcon: Any?, iconDrawable: Int
    ) {
        lockType = lockMode
        // A system lock is recorded under this app's own package name.
        currentPackage = if (fromSystem) hostContext.packageName else pkg
        if(hostContext.getSharedPreferences("${hostContext.packageName}_preferences", Context.MODE_PRIVATE).getBoolean("is_premium",false))
        {
            binding.adView.visibility= View.GONE
            AdLogger.log("adView visibility gone")
        }
        binding.tvForgotPin.text = ""
        binding.tvForgotPattern.text = ""
        if (lockType == "pattern_lock") {
            binding.pinView.visibility = GONE
            binding.tvLockType.text = hostContext.getString(R.string.draw_pattern_to_unlock)
            binding.tvError.isClickable = true
            binding.tvError.text = ""
            binding.tvForgotPattern.setOnClickListener(forgotClick)
        } else {
            binding.pinView.visibility = VISIBLE
            keypadBinding?.keypadContainer?.visibility= VISIBLE
            binding.pinView.setUpErrorCodeViews(false)
            binding.pinView.clear()
            binding.pinView.setListener(pinListener)
            binding.tvError.isClickable = true
            binding.tvError.text = ""
            binding.tvLockType.text = hostContext.getString(R.string.enter_pin_to_unlock)
            binding.tvForgotPin.setOnClickListener(forgotClick)
        }
        // Set before the fingerprint decision below, so scheduleFingerprint sees the value for
        // this showing.
        isSystemUi = fromSystem
        if (hostContext.getSharedPreferences(
                "${hostContext.packageName}_preferences", Context.MODE_PRIVATE
            ).getBoolean("is_show_icon", true)
        ) {
            binding.ivAppLocker.setImageResource(iconDrawable)
            binding.textView28.visibility = VISIBLE
            binding.ivCloseIcon.visibility = VISIBLE
        } else {
            binding.ivAppLocker.visibility = INVISIBLE
            binding.textView28.visibility = INVISIBLE
            binding.ivCloseIcon.visibility = INVISIBLE
        }
        loadAppIcon(packageIcon, fromSystem)
        Utils.onIntReported=OnNotMatchCallback(this)

        Utils.onPauseAction=OnSucceedCallback(this)
        Utils.onBooleanReported=OnFailedCallback(this)
        Utils.onResumeAction=OnDeviceLockedCallback(this)



        binding.ivCloseIcon.setOnClickListener(ClickDispatcher2(this))
        binding.ivFingerprint.setOnClickListener(ClickDispatcher(this))
        // When LockService is not running, the forgot link appears at once if a security question
        // exists; otherwise it waits for failures.
        if (!LockService.isRunning) {
            if (PrefsUtil.getString(hostContext, "security_question") != "") showForgotLink()
        }
        if (lockType == "pattern_lock") {
            failedAttempts = 0
            // The stored pattern is compared as a string with the dot ids joined without a
            // separator; for example, ids [0, 1, 2, 5] become "0125".
            val savedPattern = hostContext.getSharedPreferences(
                "${hostContext.packageName}_preferences", Context.MODE_PRIVATE
            ).getString("pattern_created", "")
            // hides the drawn pattern while it is being entered
            patternBinding?.patternLockView?.isPatternHidden = PrefsUtil.getBoolean(hostContext, "pattern_draw_hide")
            patternBinding?.patternLockView?.setOnPatternListener(object : PatternLockView.OnPatternListener {
                override fun onStarted() {}
                override fun onProgress(ids: ArrayList<Int>) {
                    // Haptics run only while "pattern_vibration" is false.
                    // FLAG_IGNORE_GLOBAL_SETTING makes the tick play even when system touch
                    // feedback is off.
                    if (!PrefsUtil.getBoolean(hostContext, "pattern_vibration")){
                    try {
                        patternBinding?.patternLockView?.isHapticFeedbackEnabled = true
                        patternBinding?.patternLockView?.performHapticFeedback(
                            HapticFeedbackConstants.VIRTUAL_KEY,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                        )
                    } catch (e: Exception) {
                        Log.e(logTag, "onProgress called patternLockView")
                    }
                    }
                }

                // Returns true after closing on a match and false on any mismatch. The result goes
                // back to PatternLockView.
                override fun onComplete(ids: ArrayList<Int>): Boolean {
                    val pattern = ids.joinToString("")
                    if (savedPattern == pattern) {
                        closeWindow()
                        return true
                    } else {
                        failedAttempts++
                        if (failedAttempts >= 5 || isForced) {
                            if (LockService.isRunning) {
                                binding.ivFingerprint.visibility = View.GONE
                                Utils.onStartAction?.invoke()
                            }
                        }

                        if (!PrefsUtil.getBoolean(hostContext, "is_intruder_slefie_enable")) {
                            if (tryCount < 2) {
                                hostContext.getSharedPreferences("${hostContext.packageName}_preferences",
                                    Context.MODE_PRIVATE
                                ).edit().putInt("try", tryCount + 1)
                                    .apply()
                                hostContext.getSharedPreferences("${hostContext.packageName}_preferences",Context.MODE_PRIVATE
                                ).edit()
                                    .putLong("time", System.currentTimeMillis()).apply()
                                hostContext.getSharedPreferences(
                                    "${hostContext.packageName}_preferences", Context.MODE_PRIVATE
                                ).edit()
                                    .putString("packageName", currentPackage).apply()
                            }
                        }
                        binding.tvError.visibility = View.VISIBLE
                        // A pattern of 3 or fewer dots gets the connect-at-least-4 message instead
                        // of the wrong-pattern message.
                        if (ids.size <= 3) {
                            binding.tvError.text =
                                hostContext.getString(R.string.connect_at_least_4_dots)
                        } else {
                            binding.tvError.text =
                                hostContext.getString(R.string.wrong_pattern_try_again)
                        }
                        val animation =
                            AnimationUtils.loadAnimation(hostContext, R.anim.shake_pf)
                        binding.tvError.startAnimation(animation)
                        retryHandler.removeCallbacksAndMessages(null)
                        // The pattern error text clears after 1000 ms, half the PIN delay.
                        retryHandler.postDelayed({
                                binding.tvError.text = ""
                        }, 1000)

                        binding.tvError.isClickable = false
                        // The pattern path shows the forgot link only when failedAttempts equals
                        // exactly 3, while the PIN path uses 3 or more.
                        if (PrefsUtil.getString(hostContext, "security_question") != "" && failedAttempts == 3) showForgotLink()
                        if(!isCapturing) {
                            if (PrefsUtil.getBoolean(hostContext, "is_intruder_slefie_enable")) {
                                isCapturing = true
                                Logger.logEvent(
                                    hostContext,
                                    "taking_pic_floating_pattern"
                                )
                                intruderCapture?.capture(
                                    hostContext,
                                    if (fromSystem) "com.android.systemui" else currentPackage,
                                    windowManager.defaultDisplay
                                )
                            }
                        }
                        return false
                    }
                }

            })

        } else {
            // Keys are wired only when "is_pin_registered" is set. All digits and backspace share
            // keypadClick, while keyBack gets its own handler. keyBack is visible only with a
            // security question and otherwise is made invisible and its listener removed.
            if (PrefsUtil.getBoolean(hostContext,"is_pin_registered")) {
                failedAttempts = 0
                keypadBinding?.key1?.setOnClickListener(keypadClick)
                keypadBinding?.key2?.setOnClickListener(keypadClick)
                keypadBinding?.key3?.setOnClickListener(keypadClick)
                keypadBinding?.key4?.setOnClickListener(keypadClick)
                keypadBinding?.key5?.setOnClickListener(keypadClick)
                keypadBinding?.key6?.setOnClickListener(keypadClick)
                keypadBinding?.key7?.setOnClickListener(keypadClick)
                keypadBinding?.key8?.setOnClickListener(keypadClick)
                keypadBinding?.key9?.setOnClickListener(keypadClick)
                keypadBinding?.key0?.setOnClickListener(keypadClick)
                keypadBinding?.ivBackspace?.setOnClickListener(keypadClick)
                keypadBinding?.keyBack?.setOnClickListener(ClickHandler(this, 0))
                val hasQuestion = PrefsUtil.getString(hostContext, "security_question") != ""
                keypadBinding?.keyBack?.visibility = if (hasQuestion) VISIBLE else INVISIBLE
                if (!hasQuestion) keypadBinding?.keyBack?.setOnClickListener(null)
            }
        }
        // Tries BiometricChecker first. If it is unsupported or has nothing enrolled, it falls
        // back to LegacyFingerprintChecker, and checker ends as null when neither qualifies.
        var checker: FingerprintChecker? =  BiometricChecker(hostContext, null, false)
        if(!checker!!.isSupported || !checker.hasEnrolled) {
            checker = LegacyFingerprintChecker(hostContext, null)
            if(!checker.isSupported || !checker.hasEnrolled) checker=null

        }

        binding.ivFingerprint.imageTintList = null
        binding.ivFingerprint.visibility = INVISIBLE
        binding.lockedText.visibility = GONE
        // The fingerprint icon is shown and scheduled only with the preference on, a non-system
        // lock, a usable checker and LockService running. Otherwise, on API 30 and later, the icon
        // is removed from layout, and for other packages scheduling still happens when intruder
        // selfie is enabled.
        if (PrefsUtil.getBoolean(hostContext, "is_fingerprint_enabled") && !fromSystem && checker!=null && checker.isSupported && checker.hasEnrolled && LockService.isRunning) {
            binding.ivFingerprint.visibility = VISIBLE
            scheduleFingerprint()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.ivFingerprint.visibility = GONE
            if (pkg != hostContext.packageName) {
                if (PrefsUtil.getBoolean(hostContext, "is_intruder_slefie_enable")) {
                    scheduleFingerprint()
                }
            }
        }
    }


    /**
     * Reverses the receiver's countdown display: it clears the flag, hides the counter, unblocks
     * pattern input and shows the prompt again.
     */
    fun hideCountdown() {
            isCountingDown = false
            binding.counterLayout.visibility = View.GONE
            binding.tvCounter.visibility = View.GONE
        if (lockType == "pattern_lock") patternBinding?.patternLockView?.isInputBlocked = false
        binding.tvLockType.visibility = View.VISIBLE
    }

    /**
     * Resets the PIN entry only when exactly 4 digits are present; other lengths are left as they
     * are.
     */
    fun clearPinIfFull() {
        if (binding.pinView.inputCodeLength == 4) {
            binding.tvError.visibility = View.GONE
            binding.tvError.text = ""
            binding.pinView.clear()
            binding.pinView.setUpErrorCodeViews(false)
        }
    }


    /**
     * Runs only for non-premium users in portrait. If the app-wide banner is null, this call only
     * starts creating it and leaves the ad view as it is. A later call, once a banner exists,
     * shows it in adView. Premium or landscape hides the ad view.
     */
    fun loadBannerAd() {
        if (!PrefsStore(this.hostContext).getBoolean("is_premium", false) && !LockService.isLandscape) {
            if ((hostContext.applicationContext as App).bannerAd == null) {
                Log.e("AdLoad", "banner ad loading")
                (hostContext.applicationContext as App).bannerAd =
                    hostContext.applicationContext?.createBannerAdView(BannerAdUnits.BANNER_AD_MOB)
            } else {
                binding.adView.visibility= View.VISIBLE
                AdLogger.showBanner(hostContext,binding.adView)
            }

        }else
        {
            binding.adView.visibility= View.GONE
            AdLogger.log("adView visibility gone")
        }
    }

    /**
     * The label uses forgot_pin only when lockType is exactly "pin_lock"; any other value,
     * including "password_lock", gets forgot_pattern. The span's onClick is empty, so taps reach
     * the click listener that configure set on the TextView. The styled text goes to the pattern
     * link for "pattern_lock" and to the PIN link otherwise.
     */
    fun showForgotLink() {
        val text = if (lockType != "pin_lock") hostContext.getString(R.string.forgot_pattern) else hostContext.getString(
                R.string.forgot_pin
            )
        val spannable = SpannableString(text).apply {
            setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.typeface = Typeface.DEFAULT_BOLD
                    ds.color = ContextCompat.getColor(hostContext, R.color.white_uc)
                }

                override fun onClick(widget: View) {}
            }, 0, length, 0)
        }
        if (lockType == "pattern_lock") {
            binding.tvForgotPattern.textSize = 18f
            binding.tvForgotPattern.text = spannable
            binding.tvForgotPattern.isClickable = true
        } else {
            binding.tvForgotPin.textSize = 18f
            binding.tvForgotPin.text = spannable
            binding.tvForgotPin.isClickable = true
        }
    }

    /**
     * The fingerprint icon is shown under the same preference, non-system and running-service
     * conditions as configure. Glide loads whatever model icon holds at 100×100 px, showing the
     * placeholder until it loads.
     */
    fun loadAppIcon(icon: Any?, isSystem: Boolean) {
        if (PrefsUtil.getBoolean(hostContext, "is_fingerprint_enabled") && !isSystem && LockService.isRunning) {
            binding.ivFingerprint.visibility = View.VISIBLE
        } else {
            binding.ivFingerprint.visibility = View.INVISIBLE
        }

        Glide.with(hostContext).load(icon).override(100, 100).placeholder(R.drawable.no_image).into(binding.ivAppIcon)
    }

    /**
     * Plays only while "pin_vibration" is false. Both flags make the tick play regardless of the
     * view's and the system's feedback settings.
     */
    fun performPinHaptic() {
        if (!PrefsUtil.getBoolean(hostContext, "pin_vibration")) {
            try {
                binding.pinView.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            } catch (e: Exception) {
                Log.e(logTag, "onProgress called patternLockView")
            }
        }
    }
    /**
     * The result is the visible height plus any extra rows the real display metrics report. For
     * example, a real height of 2400 and a display height of 2280 give an offset of 120, so 2280 +
     * 120 = 2400; equal heights give an offset of 0.
     */
    val realDeviceHeight: Int
        get() {
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            val visibleHeight = metrics.heightPixels
            val resources = hostContext.resources
            val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
            if (id > 0 && resources.getBoolean(id)) {
                val navId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (navId > 0) {
                    resources.getDimensionPixelSize(navId)
                }
            }


                val wm = windowManager
                val actualMetrics = DisplayMetrics()
                wm.defaultDisplay.getMetrics(actualMetrics)
                val displayHeight = actualMetrics.heightPixels
                val realMetrics = DisplayMetrics()
                wm.defaultDisplay.getRealMetrics(realMetrics)
                val realHeight = realMetrics.heightPixels
                val navBarOffset = if (realHeight > displayHeight) realHeight - displayHeight else 0
                return visibleHeight + navBarOffset



        }
}
