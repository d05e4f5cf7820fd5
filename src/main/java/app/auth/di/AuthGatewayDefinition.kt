package app.auth.di

import app.security.LoginStatusDelegate
import app.security.ProfileProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * LoginStatusDelegate depends on ProfileProvider, so that binding must be registered too.
 */
internal object AuthGatewayDefinition : (Scope, DefinitionParameters) -> LoginStatusDelegate {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginStatusDelegate =
        LoginStatusDelegate(
            profileProvider = scope.get<ProfileProvider>()
        )
}
