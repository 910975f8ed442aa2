package app.locker.utils

import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import f8.g2_2
import f8.s4_2
import f8.w2_2
import java.util.HashMap

class DelayedAction : q7.d_2 {

    var handler : Any? = null
    var store: Any

    constructor(delayMillis: Long, action: Runnable) {
        handler = Handler(Looper.getMainLooper())
        store = action
        (handler as Handler).postDelayed(action, delayMillis)
    }

    constructor(){
        handler = HashMap<Any,Any>()
        store = HashMap<Any,Any>()
    }

    constructor(listener: w2_2, adapter: g2_2) {
        handler = listener
        store = adapter
    }

    override fun a(value: j7.a_2) {
        try {
            (handler as w2_2).l(value.a())
        } catch (e: RemoteException) {
            s4_2.d("", e)
        }
    }

    fun cancel() {
        val runnable = store as Runnable
        handler?.let { (it as Handler).removeCallbacks(runnable) }
    }

    fun pick(z: Boolean): Map<*, *>? {
        return (if (z) store else handler) as Map<*, *>?
    }
}
