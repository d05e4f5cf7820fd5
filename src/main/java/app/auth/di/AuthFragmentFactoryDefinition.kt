/*
 * Koin definition lambda that builds a new SignInFragmentProvider each time it runs, ignoring
 * scope and parameters.
 */
package app.auth.di

import app.auth.forgotpassword.SignInFragmentProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthFragmentFactoryDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any =
        SignInFragmentProvider()
}
