// Stands in for the fingerprint identify library's AndroidFingerprint (com.wei.android.lib.fingerprintidentify,
// not served here) over the platform's FingerprintManager.
package oc

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import scanner.FingerprintBase

@Suppress("DEPRECATION")
open class BiometricChecker(
    context: Context,
    exceptionListener: ((Throwable) -> Unit)?,
    // Android L support: only below API 23, which this app (minSdk 24) never runs on
    supportAndroidL: Boolean
) : FingerprintBase(context, exceptionListener) {

    private val manager: FingerprintManager? = context.getSystemService(FingerprintManager::class.java)
    private var cancellationSignal: CancellationSignal? = null

    init {
        try {
            isSupported = manager?.isHardwareDetected == true
            hasEnrolled = manager?.hasEnrolledFingerprints() == true
        } catch (e: Throwable) {
            onCatchException(e)
        }
    }

    override fun doIdentify() {
        try {
            cancellationSignal = CancellationSignal()
            manager?.authenticate(null, cancellationSignal, 0, object : FingerprintManager.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) = onSucceed()
                override fun onAuthenticationFailed() = onNotMatch()
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) = onFailed(
                    errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT ||
                        errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT
                )
            }, null)
        } catch (e: Throwable) {
            onCatchException(e)
            onFailed(false)
        }
    }

    override fun doCancelIdentify() {
        cancellationSignal?.cancel()
    }
}
