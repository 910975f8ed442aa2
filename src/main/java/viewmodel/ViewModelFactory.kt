package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * [ViewModelProvider.Factory] which constructs ViewModels given an array of corresponding
 * [ViewModelInitializer]s via the [initializers].
 *
 * @constructor Create a [ViewModelProvider.Factory] that delegates to the [ViewModelInitializer]s
 * passed to the [initializers] parameter.
 *
 * @param [initializers] The [ViewModelInitializer]s which are used to construct the corresponding
 * [ViewModel]s.
 */
public class ViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>,
) : ViewModelProvider.Factory {
    public override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                "`CreationExtras` to be passed into `create` method."
        )
    }

    @Suppress("UNCHECKED_CAST")
    public fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val viewModel = initializers.fold(null as ViewModel?) { r, it ->
            if (it.viewModelClass == modelClass) it.initializer(extras) as? ViewModel else r
        }

        return viewModel as? T ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }
}
