package app.auth.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AuthFactory : Function2<Scope, DefinitionParameters, app.auth.forgotpassword.ForgotPasswordFeature> {
    override fun invoke(dataProvider: Scope, parameterHelper: DefinitionParameters): app.auth.forgotpassword.ForgotPasswordFeature {
        // Builds from unqualified scope lookups only. Any parameters passed at injection time are
        // ignored.
        return app.auth.forgotpassword.ForgotPasswordFeature(
            usersRepository = dataProvider.get(),
            schedulersProvider= dataProvider.get(),
            authConfig= dataProvider.get()
        )
    }
}
