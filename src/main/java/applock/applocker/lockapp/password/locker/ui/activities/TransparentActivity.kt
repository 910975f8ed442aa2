/*
 * Runs a see-through screen that, when the fingerprint preference is on, performs fingerprint
 * identification in a coroutine on the IO dispatcher. It forwards each identification result to
 * the global callback hooks on Utils. It also installs Utils.onResetAction and Utils.onStopAction
 * so other code can restart identification or close this screen, and it clears those hooks in
 * onDestroy. The companion isActive flag is true from onCreate until onDestroy, and a tap anywhere
 * on the root view finishes the activity.
 */
package applock.applocker.lockapp.password.locker.ui.activities

import viewmodel.Logger
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import applock.applocker.lockapp.password.locker.App
import fingerprint.FingerprintHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import scanner.FingerprintBase
import app.locker.utils.PrefsUtil
import app.locker.utils.Utils
import viewbinding.TransparentBinding

class TransparentActivity : AppCompatActivity(), FingerprintBase.IdentifyListener {
    private lateinit var binding: TransparentBinding
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(App.localeHelper?.wrapContext(newBase))

    }

    private var fingerprintManager: FingerprintHelper? = null
    /**
     * A placeholder job that is replaced on each setUpFingerprint call; the previous one is
     * cancelled first.
     */
    private var job: Job = Job()
    private val logTag = "TransparentActivity"

    companion object {
        /**
         * A static flag, so any code can check whether this screen is currently alive.
         */
        var isActive = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.logEvent(this, "transparent_activity_created")
        Log.e("TransparentActivity", "onCreate called")
        binding = TransparentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isActive = true
        // Identification starts only when the preference is set; errors from starting it are
        // logged, and the screen stays open.
        if (PrefsUtil.getBoolean(this, "is_fingerprint_enabled")) {
            try {
                Logger.logEvent(this, "starting_fingerprint_floating_window")
                setUpFingerprint()
            } catch (e: Exception) {
                Log.e(logTag, "fingerprint start error : " + e.message)
            }
        }

        binding.root.setOnClickListener {
            finish()
        }
        // These lambdas capture this activity, which is why onDestroy sets them back to null.
        Utils.onResetAction = {
            setUpFingerprint()
        }
        Utils.onStopAction = {
            finish()
        }

    }


    override fun onDestroy() {
        // The hooks are cleared first so no later call reaches this destroyed activity.
        Utils.onStopAction = null
        Utils.onResetAction = null
        isActive = false
        // Cancel fingerprint identification
        fingerprintManager?.cancelIdentify()
        fingerprintManager = null
        // Cancel coroutine job
        job.cancel(null)
        super.onDestroy()
        Log.e("TransparentActivity", "TransparentActivity finished")
    }

    override fun onBackPressed() {
    }

    override fun onPause() {
        super.onPause()
        // Cancels only the inner fingerprint object, and only when one exists; onResume asks the
        // helper to resume identification.
        fingerprintManager?.let {
            if (it.fingerprint != null) {
                Log.e("cancelIdentifyOnPause", "cancelIdentify called")
                it.fingerprint?.cancelIdentify()
            }
        }
        overridePendingTransition(0, 0)

    }

    override fun onResume() {
        super.onResume()
        fingerprintManager?.resumeIdentify()
        overridePendingTransition(0, 0)
    }

    private fun setUpFingerprint() {
        try {
            job.cancel(null)
            // Reuses an existing helper, so a reset creates no second instance; the helper is
            // initialized and identification started off the main thread, with this activity as
            // listener and 5 passed as given.
            job = lifecycleScope.launch(Dispatchers.IO) {
                fingerprintManager = fingerprintManager ?: FingerprintHelper(this@TransparentActivity)
                fingerprintManager?.legacySupport = false
                fingerprintManager?.initialize()
                fingerprintManager?.startIdentify(5, this@TransparentActivity)
            }
        } catch (e: Exception) {
            Log.e(logTag, "setUpFingerprint error : " + e.message)
        }
    }

    /**
     * Each callback only forwards to its Utils hook; if that hook is null, the callback does
     * nothing.
     */
    override fun onStartFailedByDeviceLocked() {
        Utils.onResumeAction?.invoke()
    }

    override fun onSucceed() {
        Utils.onPauseAction?.invoke()
    }

    override fun onNotMatch(availableTimes: Int) {
        // The remaining attempt count is passed on unchanged.
        Utils.onIntReported?.invoke(availableTimes)
    }

    override fun onFailed(isDeviceLocked: Boolean) {
        Utils.onBooleanReported?.invoke(isDeviceLocked)
    }

}
