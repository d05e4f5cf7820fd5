/*
 * Koin definition function that returns a new LanguageIdResolver on each invocation. The passed
 * definition parameters are ignored, and both constructor arguments come from the scope.
 */
package app.di2

import app.locale.LanguageIdResolver
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LanguageIdResolverDefinition : Function2<Scope, DefinitionParameters, LanguageIdResolver> {
    /**
     * localeProvider and languageSupport are both resolved by type; each needs a registered binding.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LanguageIdResolver = LanguageIdResolver(localeProvider = scope.get(), languageSupport = scope.get())
}
