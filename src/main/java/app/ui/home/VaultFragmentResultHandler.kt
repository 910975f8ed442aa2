package app.ui.home

import results.HandlerResult
import java.util.Objects

class VaultFragmentResultHandler(val fragment: VaultFragment) : Function1<HandlerResult, Unit> {
    override fun invoke(it: HandlerResult) {
        Objects.requireNonNull(fragment)
    }


}
