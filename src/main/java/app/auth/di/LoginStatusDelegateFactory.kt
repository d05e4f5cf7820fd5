/*
 * Builds LoginStatusDelegate for Koin, resolving ProfileProvider eagerly. ProfileProviderFactory
 * in turn needs EncryptedPreferences, so creating a delegate can build the whole preferences
 * chain.
 */
package app.auth.di

import app.security.LoginStatusDelegate
import app.security.ProfileProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * LoginStatusDelegate depends on ProfileProvider, so that binding must be registered too.
 */
internal object LoginStatusDelegateFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any =
        LoginStatusDelegate(
            profileProvider = scope.get<ProfileProvider>()
        )
}
