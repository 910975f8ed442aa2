/*
 * Callback that ignores its Int argument and only logs an error-level message.
 */
package app.ui.home

import android.util.Log

object LogIntruderPermission : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        Log.e("TAG", "isPermissionFromIntruder called")
    }
}
