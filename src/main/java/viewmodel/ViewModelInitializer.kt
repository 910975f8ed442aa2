package viewmodel

import androidx.lifecycle.ViewModel

/**
 * Defines an factory method (via [initializer]) that can be used to instantiate a
 * [ViewModel] of class [viewModelClass]. The initializer receives an instance of
 * [CreationExtras], which includes all the data required to create a new instance of
 * [viewModelClass].
 *
 * @param [viewModelClass] The java class of the ViewModel to be created.
 * @param [initializer] The factory method that creates an instance of the ViewModel.
 */
public class ViewModelInitializer<T : ViewModel>(
    val viewModelClass: Class<T>,
    val initializer: (CreationExtras) -> T,
)
