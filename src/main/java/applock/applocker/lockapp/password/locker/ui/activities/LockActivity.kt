package applock.applocker.lockapp.password.locker.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.lock.listeners.LockActivityClickListener
import app.lock.listeners.LockActivityResetRunnable
import app.lock.listeners.LockActivityStatusRunnable
import app.lock.listeners.LockExitListener
import app.lock.listeners.LockKeypadInflateListener
import app.lock.listeners.LockPadClickListener
import app.lock.listeners.PasswordConfirmListener
import app.lock.listeners.PinPadClickListener
import app.locker.utils.PrefsUtil
import app.locker.utils.Utils
import app.ui.clicks.ClickHandler
import app.ui.clicks.LockClickListener
import app.ui.clicks.ViewClickListener
import app.ui.clicks.ViewInflater
import applock.applocker.lockapp.password.locker.App
import applock.applocker.lockapp.password.locker.R
import applock.applocker.lockapp.password.locker.service.LockService
import applock.applocker.lockapp.password.locker.ui.custom.PFCodeView
import com.itsxtt.patternlock.PatternLockView
import databinding.ActivityLockBinding
import databinding.LockActivityBinding
import databinding.LockPatternViewHolder
import fingerprint.FingerprintHelper
import kotlin.jvm.internal.Ref
import scanner.FingerprintBase

/**
 * Sets the lock (PIN entered twice or pattern drawn twice) on first run, from Settings and after a forgotten
 * password; otherwise unlocks this app or the app in the "package" extra.
 */
class LockActivity : AppCompatActivity(), PFCodeView.CodeListener, FingerprintBase.IdentifyListener {

    companion object {
        const val INITIAL_INT = 0
    }

    lateinit var binding: ActivityLockBinding
    @JvmField var pinLayoutBinding: LockActivityBinding? = null
    @JvmField var patternLayoutBinding: LockPatternViewHolder? = null
    @JvmField var lockType: String? = null
    @JvmField var targetPackage: String? = null
    @JvmField var fromSplash = false
    @JvmField var fromSetting = false
    @JvmField var forgotPassword = false
    @JvmField var fromClearData = false
    @JvmField var isCountingDown = false
    @JvmField var isActive = false
    @JvmField var patternStepCount = 0
    @JvmField var passwordChange = false
    @JvmField var pinChange = false
    @JvmField var stepChanged = false
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val delayHandler = Handler(Looper.getMainLooper())
    @JvmField val idleHandler = Handler(Looper.getMainLooper())
    @JvmField val logTag = "LockActivity"
    private val newPassword = Ref.ObjectRef<String>()
    private var firstPattern = ""
    // Skip / Enable count the fingerprint step before the first drawing, Redraw counts back: the confirmation's count
    private var confirmStep = 1
    private var failedAttempts = 0
    private var lastClickTime = 0L
    private var fingerprintHelper: FingerprintHelper? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(App.localeHelper?.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLockBinding.inflate(layoutInflater)
        setContentView(binding.root)
        targetPackage = intent.getStringExtra("package") ?: packageName
        fromSplash = intent.getBooleanExtra("isFromSplash", false)
        fromSetting = intent.getBooleanExtra("isFromSetting", false)
        forgotPassword = intent.getBooleanExtra("isForgotPassword", false)
        fromClearData = intent.getBooleanExtra("isFromClearData", false)
        lockType = intent.getStringExtra("lock_type") ?: PrefsUtil.getString(this, "lock_type")
        // no PIN or pattern saved yet: this is the first run's set-up
        pinChange = fromSetting || forgotPassword || (lockType != "pin_lock" && lockType != "pattern_lock")
        if (lockType != "pattern_lock") lockType = "pin_lock"
        runCatching { binding.iconLayout.ivIcon.setImageDrawable(packageManager.getApplicationIcon(targetPackage!!)) }
        binding.ivBack.setOnClickListener(LockExitListener(this, !pinChange))
        binding.pinInflatedViewStub.setOnInflateListener(LockKeypadInflateListener(this))
        binding.patternInflatedViewStub.setOnInflateListener(ViewInflater(this, 1))
        binding.fingerprintLayout.btnEnable.setOnClickListener(ViewClickListener(this, 3))
        binding.fingerprintLayout.btnSkip.setOnClickListener(LockPadClickListener(this, 1))
        binding.fingerprintLayout.fingerprintIcon.setOnClickListener(LockActivityClickListener(this, 0))
        binding.stepsLayout.visibility = if (pinChange) View.VISIBLE else View.GONE
        if (!pinChange) registerCountdownReceiver()
        fingerprintHelper = FingerprintHelper(this).apply { initialize() }
        LockService.fingerprintAvailable = fingerprintHelper?.fingerprint != null
        if (pinChange && LockService.fingerprintAvailable) {
            // first step of the set-up: use the fingerprint too?
            binding.fingerprintLayout.root.visibility = View.VISIBLE
            confirmStep = 2
            return
        }
        if (!pinChange && LockService.fingerprintAvailable && PrefsUtil.getBoolean(this, "is_fingerprint_enabled")) {
            binding.fingerprintLayout.root.visibility = View.VISIBLE
            binding.fingerprintLayout.btnEnable.visibility = View.GONE
            binding.fingerprintLayout.btnSkip.visibility = View.GONE
            setUpFingerprint()
        }
        showLockView()
    }

    override fun onResume() {
        super.onResume()
        isActive = true
    }

    override fun onPause() {
        super.onPause()
        isActive = false
    }

    override fun onDestroy() {
        if (!pinChange) unregisterReceiver(countdownReceiver)
        fingerprintHelper?.cancelIdentify()
        handler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
        idleHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onBackPressed() {
        LockExitListener(this, !pinChange).onClick(binding.root)
    }

    fun showLockView() {
        if (lockType != "pattern_lock") {
            setUpPinLayout()
            return
        }
        if (patternLayoutBinding == null) binding.patternInflatedViewStub.inflate()
        val pattern = patternLayoutBinding!!
        pattern.patternLockView.isPatternHidden = PrefsUtil.getBoolean(this, "pattern_draw_hide")
        pattern.ivReset.visibility = if (pinChange) View.VISIBLE else View.GONE
        pattern.ivReset.setOnClickListener(PinPadClickListener(this, 1))
        pattern.tvForgotPattern.visibility = if (pinChange || !hasSecurityQuestion()) View.GONE else View.VISIBLE
        pattern.tvForgotPattern.setOnClickListener(ClickHandler(this, 4))
        pattern.patternLockView.setOnPatternListener(object : PatternLockView.OnPatternListener {
            override fun onStarted() {}
            override fun onProgress(ids: ArrayList<Int>) {}
            override fun onComplete(ids: ArrayList<Int>): Boolean = onPatternDrawn(ids.joinToString(""), ids.size)
        })
        updatePatternStep()
    }

    // the pattern is kept as its dot ids joined, the form LockOverlayWindow compares with "pattern_created"
    private fun onPatternDrawn(pattern: String, dots: Int): Boolean {
        val hint = patternLayoutBinding!!.tvPatternHint
        val ok = when {
            dots < 4 -> false
            !pinChange -> pattern == PrefsUtil.getString(this, "pattern_created")
            patternStepCount < confirmStep -> true
            else -> pattern == firstPattern
        }
        if (!ok) {
            hint.setTextColor(Color.RED)
            hint.text = getString(if (dots < 4) R.string.connect_at_least_4_dots else R.string.wrong_pattern_try_again)
            hint.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_pf))
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(LockActivityStatusRunnable(this, 1), 1000)
            if (!pinChange) onWrongCode()
        } else if (!pinChange) {
            routeAfterUnlock()
        } else if (patternStepCount < confirmStep) {
            firstPattern = pattern
            patternStepCount = confirmStep
            updatePatternStep()
        } else {
            PrefsUtil.getEditor(this).putString("pattern_created", pattern).putString("lock_type", "pattern_lock").apply()
            Toast.makeText(this, getString(R.string.pattern_set_successfully), Toast.LENGTH_SHORT).show()
            routeAfterUnlock()
        }
        return ok
    }

    fun updatePatternStep() {
        binding.header.tvTitle.text = getString(
            when {
                !pinChange -> R.string.draw_pattern_to_unlock
                patternStepCount < confirmStep -> R.string.draw_unlock_pattern
                else -> R.string.re_draw_pattern
            }
        )
        binding.reenterView.visibility = if (pinChange && patternStepCount >= confirmStep) View.VISIBLE else View.GONE
    }

    fun setUpPinLayout() {
        if (pinLayoutBinding == null) binding.pinInflatedViewStub.inflate()
        val pin = pinLayoutBinding!!
        for (key in listOf(pin.key0, pin.key1, pin.key2, pin.key3, pin.key4, pin.key5, pin.key6, pin.key7, pin.key8, pin.key9, pin.keyRemove)) {
            key.setOnClickListener(PinPadClickListener(this, 0))
        }
        pin.pinView.clear()
        pin.deleteText.setOnClickListener(LockPadClickListener(this, 0))
        if (pinChange || passwordChange) {
            binding.header.tvTitle.text = getString(R.string.create_pin)
            binding.header.descriptionView.visibility = View.VISIBLE
            binding.reenterView.visibility = View.GONE
            pin.btnNext.visibility = View.VISIBLE
            pin.btnNext.isEnabled = false
            pin.deleteText.visibility = View.VISIBLE
            pin.pinView.setListener(null)
            pin.btnNext.setOnClickListener(PasswordConfirmListener(this, Ref.IntRef(), newPassword))
            pin.keyBack.setOnClickListener(LockClickListener(this, newPassword, 1))
        } else {
            binding.header.tvTitle.text = getString(R.string.enter_pin_to_unlock)
            pin.pinView.setListener(this)
            pin.tvForgotPin.visibility = if (hasSecurityQuestion()) View.VISIBLE else View.GONE
            pin.tvForgotPin.setOnClickListener(LockActivityClickListener(this, 1))
        }
    }

    override fun onCodeCompleted(code: String?) {
        if (code == PrefsUtil.getString(this, "pin")) {
            routeAfterUnlock()
            return
        }
        val pin = pinLayoutBinding!!
        pin.tvError.visibility = View.VISIBLE
        pin.tvError.text = getString(R.string.incorrect_information)
        pin.pinView.setUpErrorCodeViews(true)
        pin.tvError.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_pf))
        delayHandler.removeCallbacksAndMessages(null)
        delayHandler.postDelayed(LockActivityResetRunnable(this, 1), 2000)
        onWrongCode()
    }

    // the forgot link needs an answer to check, as on the lock window
    private fun hasSecurityQuestion() = PrefsUtil.getString(this, "security_question") != ""

    // five wrong codes start LockService's lock-out timer, as on the lock window
    private fun onWrongCode() {
        if (++failedAttempts >= 5 && LockService.isRunning) Utils.onStartAction?.invoke()
    }

    // the timer's seconds left; drawing and the keypad wait until it ends
    private val countdownReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val seconds = intent.getLongExtra("countdown", 0L)
            isCountingDown = intent.action == "applock.applocker.lockapp.password.locker.countdown_br" && seconds > 0
            patternLayoutBinding?.patternLockView?.isInputBlocked = isCountingDown
            binding.header.descriptionView.visibility = if (isCountingDown) View.VISIBLE else View.GONE
            binding.header.descriptionView.text = "${getString(R.string.please_try_again_in)} $seconds ${getString(R.string.seconds)}"
        }
    }

    private fun registerCountdownReceiver() {
        val filter = IntentFilter("applock.applocker.lockapp.password.locker.countdown_br")
        filter.addAction("applock.applocker.lockapp.password.locker.countdown_finished")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(countdownReceiver, filter, RECEIVER_NOT_EXPORTED)
        else registerReceiver(countdownReceiver, filter)
    }

    fun onDigitEntered(digit: String) {
        val pin = pinLayoutBinding ?: return
        pin.pinView.addDigit(digit)
        pin.btnNext.isEnabled = pin.pinView.inputCodeLength == 4
        pin.btnNext.setTextColor(ContextCompat.getColor(this, if (pin.btnNext.isEnabled) R.color.white_uc else R.color.lock_grey_uc))
        performPinHaptic()
    }

    fun performPinHaptic() {
        if (!PrefsUtil.getBoolean(this, "pin_vibration")) {
            binding.root.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }
    }

    // after an unlock or a saved lock: MainActivity when started from the splash, else back to what was locked
    fun routeAfterUnlock() {
        fingerprintHelper?.cancelIdentify()
        LockActivityResetRunnable(this, 0).run()
    }

    fun goToHome() {
        val home = Intent(Intent.ACTION_MAIN)
        home.addCategory(Intent.CATEGORY_HOME)
        home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(home)
    }

    fun isActionAllowed(): Boolean {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return false
        lastClickTime = SystemClock.elapsedRealtime()
        return true
    }

    fun setUpFingerprint() {
        fingerprintHelper?.startIdentify(5, this)
    }

    override fun onSucceed() {
        routeAfterUnlock()
    }

    override fun onNotMatch(availableTimes: Int) {
        binding.fingerprintLayout.hintText.text = getString(R.string.verification_failed)
    }

    override fun onFailed(isDeviceLocked: Boolean) {
        binding.fingerprintLayout.hintText.text = getString(R.string.verification_failed)
    }

    override fun onStartFailedByDeviceLocked() {
        binding.fingerprintLayout.hintText.text = getString(R.string.verification_failed)
    }
}
