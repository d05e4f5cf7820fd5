/*
 * Builds CreateAccountPresenter for Koin. Every lookup is eager, so the five type bindings and
 * AppProviders must all be registered before a presenter is requested. The play-services value is
 * read once, when the presenter is built, and the presenter receives whatever it holds at that
 * moment.
 */
package app.auth.di

import app.auth.forgotpassword.CreateAccountPresenter
import app.core.AppProviders
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CreateAccountPresenterFactory : Function2<Scope, DefinitionParameters, CreateAccountPresenter> {
    override fun invoke(definitionScope: Scope, definitionParameters: DefinitionParameters): CreateAccountPresenter {
        // Five dependencies are resolved by type without qualifiers. playServicesProvider comes
        // through AppProviders instead, and definition parameters are never read.
        return CreateAccountPresenter(
            schedulersProvider = definitionScope.get(),
            usersRepository = definitionScope.get(),
            profileProvider = definitionScope.get(),
            playServicesProvider = definitionScope.get<AppProviders>().getPlayServices().value,
            authConfig = definitionScope.get(),
            regexStreamProvider = definitionScope.get(),
        )
    }
}
