package app.ui.home

import android.content.Context
import android.content.Intent
import applock.applocker.lockapp.password.locker.ui.activities.VaultActivity

/** Runs when the recovered files are back: closes the progress and opens the vault of [vault] ("photo" or "video"). */
class OpenRecoveredVaultRunnable(
    private val fragment: VaultFragment,
    private val vault: String,
    private val context: Context,
    private val kind: Int
) : Runnable {
    override fun run() {
        fragment.dialog?.dismiss()
        context.startActivity(Intent(context, VaultActivity::class.java).putExtra("vault", vault))
    }
}
