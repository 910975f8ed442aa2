/*
 * Shows a modal alert saying disk storage is full, with one Ok button, as a suspend function type
 * that callers run with a coroutine scope, which it ignores.
 */
package applock.applocker.lockapp.password.locker.ui.activities

import android.app.AlertDialog
import androidx.core.content.ContextCompat
import applock.applocker.lockapp.password.locker.R
import kotlinx.coroutines.CoroutineScope
import util.OkClickListener

class DiskFullDialogTask(
    private val activity: VaultActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Disk Space")
        builder.setMessage("Disk storage is full")
        builder.setPositiveButton("Ok", OkClickListener)
        val dialog = builder.create()
        // Show the dialog before fetching buttons, because AlertDialog creates its button views
        // only once shown; the teal text colour is applied after.
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(activity, R.color.teal_200))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(activity, R.color.teal_200))
    }

}
