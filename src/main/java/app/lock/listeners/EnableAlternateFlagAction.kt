package app.lock.listeners

import n8.FeatureFlags

internal class EnableAlternateFlagAction : () -> Unit {

    override fun invoke() {
        FeatureFlags.alternateFlagEnabled = true
    }
}
