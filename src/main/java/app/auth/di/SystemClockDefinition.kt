package app.auth.di

import auth.ui.DefaultSchedulersProvider
import auth.ui.SchedulersProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Supplies DefaultSchedulersProvider and takes no dependencies from the scope.
 */
internal object SystemClockDefinition : (Scope, DefinitionParameters) -> SchedulersProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SchedulersProvider =
        DefaultSchedulersProvider()
}
