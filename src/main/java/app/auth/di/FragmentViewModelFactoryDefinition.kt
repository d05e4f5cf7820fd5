package app.auth.di

import arch.mvi.ViewModelFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Returns a new FragmentViewModelFactory each time it is invoked.
 */
internal object FragmentViewModelFactoryDefinition : (Scope, DefinitionParameters) -> ViewModelFactory {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ViewModelFactory =
        FragmentViewModelFactory()
}
