/*
 * Builds AuthInterceptor for Koin. Unlike AuthComponentFactory, it resolves its three dependencies
 * eagerly with get. A missing AuthConfig, EncryptedPreferences or LoginStatusDelegate binding
 * therefore fails as soon as the interceptor is requested.
 */
package app.auth.di

import app.security.AuthConfig
import app.security.EncryptedPreferences
import app.security.LoginStatusDelegate
import app.auth.AuthInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds AuthInterceptor with EncryptedPreferences as its session store and LoginStatusDelegate as
 * its gateway.
 */
internal object AuthInterceptorFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any =
        AuthInterceptor(
            config = scope.get<AuthConfig>(),
            sharedPreferencesProvider = scope.get<EncryptedPreferences>(),
            loginStatusDelegate = scope.get<LoginStatusDelegate>()
        )
}
