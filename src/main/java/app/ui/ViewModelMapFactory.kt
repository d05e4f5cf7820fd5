/*
 * ViewModel factory that builds instances from an injected map of ViewModel classes to providers.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelMapFactory(private val viewModelsMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>)
    : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        viewModelsMap[modelClass]?.get()?.takeIf {vm ->  modelClass.isAssignableFrom(vm.javaClass) }?.let{
            it as T
        } ?: throw RuntimeException("Could not find $modelClass in ${viewModelsMap.keys}")
}
