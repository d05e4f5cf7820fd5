/*
 * Produces a TimeoutViewModel for Koin. It reads nothing from the scope, so it works even when no
 * other binding is registered.
 */
package app.auth.di

import arch.mvi.dialog.TimeoutViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

    object AuthTimeoutViewModelFactory : Function2<Scope, DefinitionParameters, TimeoutViewModel> {
    override fun invoke(definitionScope: Scope, definitionParameters: DefinitionParameters): TimeoutViewModel {
        // Every TimeoutViewModel starts from the fixed 3L, and caller parameters cannot change it.
        return TimeoutViewModel(
            timeoutSeconds = 3L
        )
    }
}
