/*
 * Sets the activity's data size label from three precomputed sizes of the same data.
 */
package app.lock.listeners

import applock.applocker.lockapp.password.locker.ui.activities.FullScreenActivity

class FullScreenStorageUpdate(
    private val sizeMb: Long,
    private val activity: FullScreenActivity,
    private val sizeKb: Long,
    private val sizeBytes: Long
) {
    fun invokeSuspend() {
        // The first unit that is at least one wins: for example, sizeMb 0 and sizeKb 3 give "Data
        // 3 KB", and all zero returns early, leaving the label unchanged.
        val text = when {
            sizeMb >= 1 -> "Data $sizeMb MB"
            sizeKb >= 1 -> "Data $sizeKb KB"
            sizeBytes >= 1 -> "Data $sizeBytes Bytes"
            else -> return
        }
        activity.binding.dataSizeText.text = text
    }
}
