/*
 * Supplies the body that LandingNavigatorDefinition wraps. It returns Any, and that definition
 * casts the result to LandingNavigator.
 */
package app.auth.di

import app.auth.forgotpassword.LandingNavigator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates a LandingNavigator with no dependencies and ignores scope and parameters.
 */
internal object LandingNavigatorFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any =
        LandingNavigator()
}
