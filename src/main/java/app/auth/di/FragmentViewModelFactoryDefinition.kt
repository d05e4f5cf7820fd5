/*
 * Koin definition lambda that returns a new FragmentViewModelFactory, which needs nothing from the
 * scope or parameters.
 */
package app.auth.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FragmentViewModelFactoryDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any =
        FragmentViewModelFactory()
}
