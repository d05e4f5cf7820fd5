/*
 * Builds PasswordComplexityProvider for Koin from three lookups made at creation: the auth config,
 * the users repository and AppProviders. It reads the network-status value from AppProviders once,
 * and the provider then holds that value rather than AppProviders itself.
 */
package app.auth.di

import app.security.AuthConfig
import auth.ui.PasswordComplexityProvider
import app.core.AppProviders
import com.dorsavia.auth.user.UsersRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds PasswordComplexityProvider from config, network status and the users repository.
 */
internal object PasswordComplexityProviderFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any =
        PasswordComplexityProvider(
            authConfig = scope.get<AuthConfig>(),
            networkStatus = scope.get<AppProviders>().getNetworkStatus().value,
            users = scope.get<UsersRepository>()
        )
}
