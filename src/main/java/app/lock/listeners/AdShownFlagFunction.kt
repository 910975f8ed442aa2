/*
 * Records in AdStore that an interstitial ad has now been shown.
 */
package app.lock.listeners

import ads.AdStore

object AdShownFlagFunction : () -> Unit {
    override fun invoke() {
        AdStore.isAdShown = true
    }
}
