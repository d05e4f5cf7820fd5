/*
 * Koin definition lambda that exposes the onBoardingFragmentProvider property of the scope's
 * AuthConfig as a dependency of its own.
 */
package app.auth.di

import app.security.AuthConfig
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfigAccessor : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any =
        scope.get<AuthConfig>().onBoardingFragmentProvider
}
