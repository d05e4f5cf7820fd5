/*
 * Builds ForgotPasswordFeature for Koin. All three arguments are resolved eagerly by parameter
 * type, so the users repository, schedulers provider and auth config bindings must exist when a
 * feature is requested.
 */
package app.auth.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ForgotPasswordFeatureFactory : Function2<Scope, DefinitionParameters, app.auth.forgotpassword.ForgotPasswordFeature> {
    override fun invoke(definitionScope: Scope, definitionParameters: DefinitionParameters): app.auth.forgotpassword.ForgotPasswordFeature {
        // Builds from unqualified scope lookups only. Any parameters passed at injection time are
        // ignored.
        return app.auth.forgotpassword.ForgotPasswordFeature(
            usersRepository = definitionScope.get(),
            schedulersProvider= definitionScope.get(),
            authConfig= definitionScope.get()
        )
    }
}
