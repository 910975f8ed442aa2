/*
 * Gives a fragment its hosting activity's ViewModel store on each call, so stored ViewModels are
 * activity-scoped.
 */
package app.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLambda(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override operator fun invoke(): ViewModelStore {
        // Resolved per call and throws while the fragment is detached.
        val activity = fragment.requireActivity()
        return activity.getViewModelStore()
    }
}
