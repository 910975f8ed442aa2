/*
 * Passes the processed file count plus one to the callback, so a count of 0 is reported as 1.
 */
package app.ui.home

import kotlinx.coroutines.CoroutineScope

class RestoreEncryptedImagesProgress(
    val countCallback: (Int) -> Unit,
    val processedFileCount: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.countCallback.invoke(this.processedFileCount + 1)
    }
}
