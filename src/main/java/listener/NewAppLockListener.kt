package listener

import android.view.View
import applock.applocker.lockapp.password.locker.service.LockService
import databinding.NewAppDialogBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** "Lock" on the new-app prompt: locks the newly installed app, then closes the prompt. */
class NewAppLockListener(private val service: LockService, private val bind: NewAppDialogBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        val packageName = service.currentApp?.packageName ?: return
        CoroutineScope(Dispatchers.IO).launch {
            service.apDao.getAppByPackageName(packageName)?.let { service.apDao.updateLockStatus(it.id, true) }
        }
        NewAppDialogListener(service, bind, 0).onClick(v)
    }
}

/** Closes the new-app prompt. */
class NewAppDialogListener(private val service: LockService, private val bind: NewAppDialogBinding, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        service.windowManager?.removeView(bind.root)
        service.windowManager = null
        service.dialogViews = null
        service.currentApp = null
    }
}
