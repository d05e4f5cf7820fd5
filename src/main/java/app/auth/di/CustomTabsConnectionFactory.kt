/*
 * Builds CustomTabsConnection for Koin. androidContext() throws if Koin was started without an
 * Android context. A missing AuthConfig binding likewise fails when the connection is requested.
 */
package app.auth.di

import app.security.AuthConfig
import auth.ui.CustomTabsConnection
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds a CustomTabsConnection and needs both the Koin Android context and an AuthConfig binding.
 */
internal object CustomTabsConnectionFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any =
        CustomTabsConnection(
            context = scope.androidContext(),
            authConfig = scope.get<AuthConfig>()
        )
}
