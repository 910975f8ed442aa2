/*
 * Invoking this function object sets the shared AdState.isAdDismissed flag to true.
 */
package app.lock.listeners

import ads.AdState

internal object EnableFlagAction : () -> Unit {

    override fun invoke() {
        AdState.isAdDismissed = true
    }
}
