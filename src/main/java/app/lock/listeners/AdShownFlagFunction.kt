package app.lock.listeners

import ads.AdState

object AdShownFlagFunction : () -> Unit {
    override fun invoke() {
        AdState.isAdShown = true
    }
}
