package app.di2

import app.locale.LocaleProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the locale provider from the scope on each call; qualifier and parameters are not used.
class LazyLocaleProvider(
    val koin: Scope,
    qualifier: Qualifier?,
    parameters: (() -> DefinitionParameters)?
) : () -> LocaleProvider {
    /**
     * Yields a LocaleProvider, resolved by the return type. It is a new instance per call when the
     * definition is a factory, as in serviceModule.
     */
    override fun invoke(): LocaleProvider =
        koin.get(null, null)
}
