/*
 * Builds SignInViewModel for Koin. Four arguments are resolved eagerly by parameter type and one
 * comes from AppProviders, so all five of those bindings must exist when the view model is
 * requested. The play-services value is read once, when the view model is built.
 */
package app.auth.di

import app.auth.forgotpassword.SignInViewModel
import app.core.AppProviders
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SignInViewModelFactory : Function2<Scope, DefinitionParameters, SignInViewModel> {
    override fun invoke(definitionScope: Scope, definitionParameters: DefinitionParameters): SignInViewModel {
        // playServicesProvider is read through AppProviders rather than resolved directly as
        // ResolutionProvider. All other arguments are unqualified type lookups, and parameters are
        // ignored.
        return SignInViewModel(
            profileProvider = definitionScope.get(),
            usersRepository = definitionScope.get(),
            schedulersProvider = definitionScope.get(),
            playServicesProvider = definitionScope.get<AppProviders>().getPlayServices().value,
            authConfig = definitionScope.get()
        )
    }
}
