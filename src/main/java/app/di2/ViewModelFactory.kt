package app.di2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(viewModelsMap: Map<Class<out ViewModel>, () -> ViewModel>) : ViewModelProvider.Factory {

    private val modelProviders: Map<Class<out ViewModel>, () -> ViewModel> = viewModelsMap

    /**
     * The key must be the exact requested class. The check passes when modelClass is the produced
     * instance's class or a subtype of it. Otherwise, or when no provider exists, it throws and
     * lists the registered keys.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelProviders[modelClass]?.invoke()?.takeIf { viewModel ->
            viewModel.javaClass.isAssignableFrom(modelClass)

        } as? T ?: throw RuntimeException(
            "Could not find $modelClass in ${modelProviders.keys}"
        )
}
