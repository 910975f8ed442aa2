/*
 * Makes the vault activity's progress view visible; the given coroutine scope is never used.
 */
package applock.applocker.lockapp.password.locker.ui.activities

import android.view.View
import kotlinx.coroutines.CoroutineScope

class ShowProgressViewTask(
    private val activity: VaultActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.progress.visibility = View.VISIBLE
    }
}
