// Stands in for the fingerprint identify library's FingerprintIdentify (com.wei.android.lib.fingerprintidentify,
// not served here): finds the platform fingerprint checker and
// runs identify through it.
package fingerprint

import android.content.Context
import oc.BiometricChecker
import scanner.FingerprintBase

class FingerprintHelper(private val context: Context) {

    class State(val supported: Boolean, val enrolled: Boolean)

    var legacySupport = false

    /** The checker used to identify: hardware present and a finger enrolled; null before [initialize]. */
    var fingerprint: FingerprintBase? = null
        private set
    private var hardware: FingerprintBase? = null

    val state: State?
        get() = hardware?.let { State(it.isSupported, it.hasEnrolled) }

    fun initialize() {
        hardware = BiometricChecker(context, null, legacySupport).takeIf { it.isSupported }
        fingerprint = hardware?.takeIf { it.hasEnrolled }
    }

    /** Reads the hardware and enrolled state again (e.g. back from the system's enrol screen). */
    fun startListening() = initialize()

    fun stopListening() = cancelIdentify()

    fun isEnrolled() = fingerprint != null

    fun startIdentify(maxAvailableTimes: Int, listener: FingerprintBase.IdentifyListener) {
        fingerprint?.startIdentify(maxAvailableTimes, listener)
    }

    fun resumeIdentify() {
        fingerprint?.resumeIdentify()
    }

    fun cancelIdentify() {
        fingerprint?.cancelIdentify()
    }
}
