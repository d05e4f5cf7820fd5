/*
 * Builds EncryptedPreferences for Koin. It reads only the Android context, so it fails only if
 * Koin was started without one. Each invocation constructs a new object.
 */
package app.auth.di

import app.security.EncryptedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds EncryptedPreferences from the Android context registered with Koin.
 */
internal object EncryptedPreferencesFactory : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any =
        EncryptedPreferences(scope.androidContext())
}
