package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Container of an initializer for a specific [ViewModel]
 * @param viewModelClass class of the [ViewModel]
 * @param initializer higher-order intializer. Function may take an [CreationExtras] as an argument,
 * returns an instance of the [ViewModel].
 */
class Initializer<T : ViewModel>(
    val viewModelClass: Class<T>,
    val initializer: (CreationExtras) -> T
)
