/*
 * Posts a Runnable to the main thread after a delay and can cancel it later. The no-argument
 * constructor instead fills both fields with empty hash maps, which pick returns.
 */
package app.locker.utils

import android.os.Handler
import android.os.Looper
import java.util.HashMap

class DelayedAction {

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

    /**
     * Only works on instances built with the delay constructor, because store must hold the posted
     * Runnable.
     */
    fun cancel() {
        val runnable = store as Runnable
        handler?.let { (it as Handler).removeCallbacks(runnable) }
    }

    fun pick(fromStore: Boolean): Map<*, *>? {
        return (if (fromStore) store else handler) as Map<*, *>?
    }
}
