/*
 * Invoking this function object sets the shared AdState.isAdShown flag to true.
 */
package app.lock.listeners

import ads.AdState

internal object EnableAlternateFlagAction : () -> Unit {

    override fun invoke() {
        AdState.isAdShown = true
    }
}
