/*
 * Receives an activity result, ignores it, and only checks that the fragment is non-null.
 */
package app.ui.home

import androidx.activity.result.ActivityResult
import java.util.Objects

class VaultFragmentResultHandler(val fragment: VaultFragment) : Function1<ActivityResult, Unit> {
    override fun invoke(it: ActivityResult) {
        Objects.requireNonNull(fragment)
    }


}
