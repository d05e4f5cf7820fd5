/*
 * Supplies the body that SchedulersProviderDefinition wraps. It constructs a new
 * DefaultSchedulersProvider on each invocation, so any sharing comes from how the binding is
 * declared.
 */
package app.auth.di

import auth.ui.DefaultSchedulersProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Supplies DefaultSchedulersProvider and takes no dependencies from the scope.
 */
internal object SchedulersProviderFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any =
        DefaultSchedulersProvider()
}
