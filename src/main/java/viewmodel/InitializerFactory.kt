/*
 * Creates a ViewModel by finding the Initializer whose class equals the requested one and running
 * it with the extras. Every initializer is checked, so with duplicates each matching one runs and
 * the last result wins. If no class matches, IllegalArgumentException is thrown.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Factory implementation that runs different [Initializer]s based on the provided [ViewModel] class
 */
class InitializerFactory(
    private vararg val initializers: Initializer<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        @Suppress("UNCHECKED_CAST")
        var vm: T? = null
        initializers.forEach {
            if (it.viewModelClass == modelClass) {
                vm = it.initializer(extras) as? T
            }
        }

        return vm ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }
}
