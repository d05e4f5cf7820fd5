package app.auth.di

import app.core.AppProviders
import app.dialog.ResolutionProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Exposes AppProviders.playServices and reads its value when this definition runs.
 */
internal object ServerSettingsAccessor : (Scope, DefinitionParameters) -> ResolutionProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ResolutionProvider =
        scope.get<AppProviders>().getPlayServices().value
}
