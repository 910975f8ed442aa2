/*
 * Coroutine context element whose companion object Key looks it up.
 */
package bundles

import kotlin.coroutines.CoroutineContext

class ContextElement : CoroutineContext.Element {
    override val key = Key
    companion object Key : CoroutineContext.Key<ContextElement>
}
