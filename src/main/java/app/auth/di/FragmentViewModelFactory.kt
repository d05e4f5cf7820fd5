/*
 * ViewModelFactory that resolves MVI view models through Koin, tied to the given fragment, using
 * the container from the app's getKoin extension.
 */
package app.auth.di

import androidx.fragment.app.Fragment
import app.util.ext.getKoin as authKoin
import arch.mvi.MviViewModel
import arch.mvi.ViewModelFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.KoinComponent

internal class FragmentViewModelFactory : ViewModelFactory, KoinComponent {
    override fun <STATE, ACTION, VIEW_EVENTS, VIEW_MODEL : MviViewModel<STATE, ACTION, VIEW_EVENTS>> create(
        fragment: Fragment,
        viewModelClass: Class<VIEW_MODEL>
    ): MviViewModel<STATE, ACTION, VIEW_EVENTS> = fragment.viewModel(viewModelClass.kotlin).value

    /**
     * Overriding getKoin makes KoinComponent lookups use the container the app supplies rather
     * than the global one.
     */
    override fun getKoin(): Koin = authKoin()
}
