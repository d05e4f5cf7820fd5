/*
 * Koin definition lambda that looks up the bound FragmentProvider and returns it as a
 * SignInFragmentProvider.
 */
package app.auth.di

import app.auth.forgotpassword.FragmentProvider
import app.auth.forgotpassword.SignInFragmentProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthFragmentFactoryAccessor : (Scope, DefinitionParameters) -> Any {
    /**
     * The cast throws if another FragmentProvider type is bound.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any =
        scope.get<FragmentProvider>() as SignInFragmentProvider
}
