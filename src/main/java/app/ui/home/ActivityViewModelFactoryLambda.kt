/*
 * Hands a fragment the default ViewModel factory of its hosting activity each time it is invoked.
 */
package app.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryLambda(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {


    override operator fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment is not attached to an activity.
        val activity = fragment.requireActivity()
        return activity.getDefaultViewModelProviderFactory()
    }
}
