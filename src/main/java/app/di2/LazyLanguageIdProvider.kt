package app.di2

import app.locale.LanguageIdProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the language id provider from the scope on each call; qualifier and parameters are not used.
class LazyLanguageIdProvider(
    val koin: Scope,
    qualifier: Qualifier?,
    parameters: (() -> DefinitionParameters)?
) : () -> LanguageIdProvider {
    /**
     * Yields a LanguageIdProvider, resolved by the return type. It is a new instance per call when
     * the definition is a factory, as in serviceModule.
     */
    override fun invoke(): LanguageIdProvider =
        koin.get(null, null)
}
