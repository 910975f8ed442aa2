// Stands in for the fingerprint identify library's BaseFingerprint (com.wei.android.lib.fingerprintidentify,
// not served here): counts the tries of one identify and
// reports success, a not-match with the tries left, a failure, or a start refused by a locked device.
package scanner

import android.content.Context
import android.os.Handler
import android.os.Looper

abstract class FingerprintBase(protected val context: Context, private val exceptionListener: ((Throwable) -> Unit)?) {

    interface IdentifyListener {
        fun onSucceed()
        fun onNotMatch(availableTimes: Int)
        fun onFailed(isDeviceLocked: Boolean)
        fun onStartFailedByDeviceLocked()
    }

    /** Fingerprint hardware present. */
    var isSupported = false
        protected set

    /** At least one finger enrolled. */
    var hasEnrolled = false
        protected set

    private var listener: IdentifyListener? = null
    private var maxAvailableTimes = 0
    private var failures = 0
    private var isCanceled = false
    private val mainHandler = Handler(Looper.getMainLooper())

    fun startIdentify(maxAvailableTimes: Int, listener: IdentifyListener) {
        this.maxAvailableTimes = maxAvailableTimes
        this.listener = listener
        failures = 0
        isCanceled = false
        doIdentify()
    }

    /** Starts again an identify that was cancelled (e.g. on pause) while it still had tries left. */
    fun resumeIdentify() {
        if (isSupported && hasEnrolled && listener != null && failures < maxAvailableTimes) {
            isCanceled = false
            doIdentify()
        }
    }

    fun cancelIdentify() {
        isCanceled = true
        doCancelIdentify()
    }

    protected fun onSucceed() {
        if (isCanceled) return
        failures = maxAvailableTimes
        listener?.let { mainHandler.post { it.onSucceed() } }
        cancelIdentify()
    }

    protected fun onNotMatch() {
        if (isCanceled) return
        if (++failures < maxAvailableTimes) {
            val left = maxAvailableTimes - failures
            listener?.let { mainHandler.post { it.onNotMatch(left) } }
            return
        }
        onFailed(false)
    }

    protected fun onFailed(isDeviceLocked: Boolean) {
        if (isCanceled) return
        val startFailedByLock = isDeviceLocked && failures == 0
        failures = maxAvailableTimes
        listener?.let {
            mainHandler.post { if (startFailedByLock) it.onStartFailedByDeviceLocked() else it.onFailed(isDeviceLocked) }
        }
        cancelIdentify()
    }

    protected fun onCatchException(e: Throwable) {
        exceptionListener?.invoke(e)
    }

    protected abstract fun doIdentify()
    protected abstract fun doCancelIdentify()
}
