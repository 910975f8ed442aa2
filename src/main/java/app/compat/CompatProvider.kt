/*
 * Picks a random source by device API level, read once by reflection; an unknown level counts as
 * newer.
 */
package app.compat

import android.os.Build
import app.random.RandomSourceBase
import app.random.ThreadLocalRandomSource
import app.threadlocal.CurrentThreadRandomSource

class CompatProvider {
    fun createRandomSource(): RandomSourceBase {
        val sdk = SdkIntHolder.sdkInt

        return when {
            // Only a known level below N, e.g. 23, gets ThreadLocalRandomSource.
            sdk != null && sdk < Build.VERSION_CODES.N ->
                ThreadLocalRandomSource()

            else ->
                CurrentThreadRandomSource()
        }
    }

    // Reads Build.VERSION.SDK_INT by reflection; null when it is missing or not positive
    object SdkIntHolder {
        /**
         * Any reflection exception or non-Int value becomes null.
         */
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
