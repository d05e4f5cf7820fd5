package app.auth.di

import app.auth.forgotpassword.CreateAccountPresenter
import app.core.AppProviders
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProfileFactory : Function2<Scope, DefinitionParameters, CreateAccountPresenter> {
    override fun invoke(dataProvider: Scope, parameterHelper: DefinitionParameters): CreateAccountPresenter {
        // Five dependencies are resolved by type without qualifiers. resolutionProvider comes
        // through AppProviders instead, and definition parameters are never read.
        return CreateAccountPresenter(
            schedulersProvider = dataProvider.get(),
            usersRepository = dataProvider.get(),
            profileProvider = dataProvider.get(),
            playServicesProvider = dataProvider.get<AppProviders>().getPlayServices().value,
            authConfig = dataProvider.get(),
            regexStreamProvider = dataProvider.get(),
        )
    }
}
