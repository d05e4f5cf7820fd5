/*
 * Creates MVI view models for a fragment through the AndroidX ViewModelProvider, using a factory
 * from the Koin scope or else the fragment's default one, with instances kept in the fragment's
 * ViewModelStore.
 */
package app.di2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import arch.mvi.MviViewModel
import arch.mvi.ViewModelFactory
import org.koin.core.scope.Scope

class ViewModelProviderImpl(val scope: Scope) : ViewModelFactory {

    override fun <STATE, ACTION, VIEW_EVENTS, VIEW_MODEL : MviViewModel<STATE, ACTION, VIEW_EVENTS>> create(fragment: Fragment, viewModelClass: Class<VIEW_MODEL>): MviViewModel<STATE, ACTION, VIEW_EVENTS> {

        // A factory from the scope takes priority; a null result triggers the fallback below.
        var factory: ViewModelProvider.Factory? = scope.get<ViewModelProvider.Factory>()
        if (factory == null) {
            // A fragment without a FragmentManager is not added, so its default factory is
            // unusable; fail early with a clear message.
            if (fragment.fragmentManager == null) {
                throw IllegalStateException("Can't access ViewModels from detached fragment")
            }
            factory = fragment.defaultViewModelProviderFactory
        }

        // The fragment owns this store, so instances outlive configuration changes and are cleared
        // with the fragment.
        val viewModelStore = fragment.viewModelStore
        // Reuses the stored instance under the default key or creates one through the factory
        return ViewModelProvider(viewModelStore, factory).get(viewModelClass)
    }
}
