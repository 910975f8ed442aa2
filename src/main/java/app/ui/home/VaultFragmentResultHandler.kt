package app.ui.home

import androidx.activity.result.ActivityResult as HandlerResult
import java.util.Objects

class VaultFragmentResultHandler(val fragment: VaultFragment) : Function1<HandlerResult, Unit> {
    override fun invoke(it: HandlerResult) {
        Objects.requireNonNull(fragment)
    }


}
