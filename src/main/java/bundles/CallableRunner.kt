/*
 * Runs a Callable once and passes its return value, or any Throwable it throws, to a coroutine
 * continuation.
 */
package bundles

import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CallableRunner(
    private val callable: Callable<Any?>,
    private val continuation: Continuation<Any?>
) {
    fun run() {
        try {
            val result = callable.call()
            continuation.resume(result)
        } catch (e: Throwable) {
            continuation.resumeWithException(e)
        }
    }
}
