/*
 * Deferred creator that resolves a TimeoutViewModel from the held Koin scope on each invocation.
 */
package app.di2

import androidx.lifecycle.ViewModel
import arch.mvi.dialog.TimeoutViewModel
import org.koin.core.scope.Scope

@Suppress("FunctionName")
class ViewModelDependencyFactory(val scope: Scope) : () -> ViewModel {
    override fun invoke(): ViewModel = scope.get<TimeoutViewModel>()
}
