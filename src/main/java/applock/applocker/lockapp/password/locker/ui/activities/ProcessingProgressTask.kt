/*
 * Refreshes the vault screen's progress label from a zero-based file index and the selected file
 * list.
 */
package applock.applocker.lockapp.password.locker.ui.activities

import applock.applocker.lockapp.password.locker.R
import kotlinx.coroutines.CoroutineScope
import models.GeneralMediaModal

class ProcessingProgressTask(
    private val activity: VaultActivity,
    private val index: Int,
    private val selectedFiles: ArrayList<out GeneralMediaModal>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Index 2 with five selected files gives the processing string, a space, then "3/5".
        activity.inAppBinding.tvProgress.text =
            activity.getString(R.string.processing) + " " + (index + 1) + "/" + selectedFiles.size
    }
}
