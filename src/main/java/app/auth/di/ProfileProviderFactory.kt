/*
 * Builds ProfileProvider for Koin. EncryptedPreferences is resolved eagerly with get, so that
 * binding must exist. Whether several providers share one preferences instance depends on how that
 * binding is declared.
 */
package app.auth.di

import app.security.EncryptedPreferences
import app.security.ProfileProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * ProfileProvider is built over the EncryptedPreferences instance resolved from this scope.
 */
internal object ProfileProviderFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any =
        ProfileProvider(
            sharedPreferencesProvider = scope.get<EncryptedPreferences>()
        )
}
