// Stands in for the fingerprint identify library's vendor fallback (com.wei.android.lib.fingerprintidentify,
// not served here): no vendor SDK here, so it is the platform FingerprintManager with Android L support.
package oc

import android.content.Context

class LegacyFingerprintChecker(context: Context, exceptionListener: ((Throwable) -> Unit)?) :
    BiometricChecker(context, exceptionListener, true)
