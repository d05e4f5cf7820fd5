package app.di2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(viewModelsMap: Map<Class<out ViewModel>, () -> ViewModel>) : ViewModelProvider.Factory {

    private val modelProviders: Map<Class<out ViewModel>, () -> ViewModel> = viewModelsMap

    /**
     * The key must be the exact requested class. The check passes when the produced instance is a
     * modelClass. Otherwise, or when no provider exists, it throws and lists the registered keys.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelProviders[modelClass]?.invoke()?.takeIf { viewModel ->
            modelClass.isAssignableFrom(viewModel.javaClass)

        } as? T ?: throw RuntimeException(
            "Could not find $modelClass in ${modelProviders.keys}"
        )
}
