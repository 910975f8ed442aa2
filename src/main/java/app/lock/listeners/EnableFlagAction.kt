package app.lock.listeners

import n8.FeatureFlags

internal class EnableFlagAction : () -> Unit {

    override fun invoke() {
        FeatureFlags.flagEnabled = true
    }
}
