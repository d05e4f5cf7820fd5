package app.auth.di

import app.auth.forgotpassword.LandingPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

    object ChatSessionFactory : Function2 <Scope, DefinitionParameters, LandingPresenter> {
    override fun invoke(dataProvider: Scope, parameterHelper: DefinitionParameters): LandingPresenter {
        // Both dependencies come from the scope. Definition parameters are never read, so callers
        // cannot override them.
        return LandingPresenter(
            landingNavigator = dataProvider.get(),
            schedulersProvider = dataProvider.get()
        )
    }
}
