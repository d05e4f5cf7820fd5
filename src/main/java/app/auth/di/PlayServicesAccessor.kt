/*
 * Feeds the ResolutionProvider definition. It returns Any, so the cast in Definitions is the only
 * type check on the play-services value.
 */
package app.auth.di

import app.core.AppProviders
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Exposes AppProviders.playServices and reads its value when this definition runs.
 */
internal object PlayServicesAccessor : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any =
        scope.get<AppProviders>().getPlayServices().value
}
