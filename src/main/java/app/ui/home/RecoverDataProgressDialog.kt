/*
 * Builds and shows a full-screen progress dialog for media recovery, storing the inflated
 * animation binding and the dialog on the fragment so later callbacks can update its text and
 * dismiss it. It runs as a suspend function object and never uses the coroutine scope it receives.
 * The dialog cannot be cancelled, keeps the screen on and slides in. Its dismissal goes to
 * DismissCallbackListener with code 2.
 */
package app.ui.home

import android.app.Activity
import android.app.Dialog
import android.view.Window
import android.view.WindowManager
import app.lock.listeners.DismissCallbackListener
import applock.applocker.lockapp.password.locker.R
import databinding.VaultAnimationBinding
import kotlinx.coroutines.CoroutineScope

class RecoverDataProgressDialog(val fragment: VaultFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.vaultAnimationBinding = VaultAnimationBinding.inflate(fragment.layoutInflater)

        fragment.dialog = fragment.mContext?.let { Dialog(it, R.style.Theme_AppLock) }

        fragment.dialog?.setCancelable(false)
        val window: Window? = fragment.dialog?.window
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        fragment.dialog?.setContentView(fragment.vaultAnimationBinding.root)

        fragment.dialog?.setOnDismissListener(DismissCallbackListener(fragment, 2))
        // RestoreProgressCallback later replaces this text with a done/total count.
        fragment.vaultAnimationBinding.progressText.text = fragment.getString(R.string.processing)
        fragment.vaultAnimationBinding.messageText.text = fragment.getString(R.string.recovering_media)

        var windows: Window? = null
        val lp: WindowManager.LayoutParams?


        if (fragment.dialog?.window != null) {
            windows = fragment.dialog?.window
            lp = windows?.attributes
            if (lp != null) {
                lp.windowAnimations = R.style.SlidingDialogAnimation
            }
        }

        fragment.dialog?.setCancelable(false)
        val activity: Activity? = fragment.activity
        // The dialog is shown only while the host activity exists and is not finishing.
        if (activity != null && !activity.isFinishing) {
            fragment.dialog?.show()
        }

    }
}
