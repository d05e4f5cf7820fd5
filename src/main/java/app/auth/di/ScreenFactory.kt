package app.auth.di

import app.auth.forgotpassword.SignInViewModel
import app.core.AppProviders
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScreenFactory : Function2<Scope, DefinitionParameters, SignInViewModel> {
    override fun invoke(dataProvider: Scope, parameterHelper: DefinitionParameters): SignInViewModel {
        // resolutionProvider is read through AppProviders rather than resolved directly as
        // ResolutionProvider. All other arguments are unqualified type lookups, and parameters are
        // ignored.
        return SignInViewModel(
            profileProvider = dataProvider.get(),
            usersRepository = dataProvider.get(),
            schedulersProvider = dataProvider.get(),
            playServicesProvider = dataProvider.get<AppProviders>().getPlayServices().value,
            authConfig = dataProvider.get()
        )
    }
}
