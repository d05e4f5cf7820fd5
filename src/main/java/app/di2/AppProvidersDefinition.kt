/*
 * Koin definition that builds AppProvidersImpl from seven lazy dependencies. Each one wraps a Lazy
 * provider given this scope, so the value is later resolved against the same scope that ran the
 * definition. Building AppProvidersImpl therefore resolves none of its dependencies.
 */
package app.di2

import app.core.AppProvidersImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Each dependency sits in an unsynchronized lazy, so nothing is resolved until first access;
 * concurrent first access may run a factory twice. The interceptor alone is selected by qualifier.
 */
object AppProvidersDefinition : Function2<Scope, DefinitionParameters, AppProvidersImpl> {
    /**
     * Each invoke creates new Lazy holders, so separate AppProvidersImpl instances share no cached
     * values. Within one instance, each value is computed on its first read and kept afterwards.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppProvidersImpl = AppProvidersImpl(
            gson = lazy(LazyThreadSafetyMode.NONE, LazyGsonProvider(scope, null, null)),
            localeProvider = lazy(LazyThreadSafetyMode.NONE, LazyLocaleProvider(scope, null, null)),
            supportedLanguageIdProvider = lazy(LazyThreadSafetyMode.NONE, LazyLanguageIdProvider(scope, null, null)),
            networkFailureEventProvider = lazy(LazyThreadSafetyMode.NONE, LazyNetworkFailureEventProvider(scope, null, null)),
            networkStatusProvider = lazy(LazyThreadSafetyMode.NONE, LazyNetworkStatusProvider(scope, null, null)),
            playServicesProvider = lazy(LazyThreadSafetyMode.NONE, LazyResolutionProvider(scope, null, null)),
            networkConnectionInterceptor = lazy(LazyThreadSafetyMode.NONE, LazyInterceptorProvider(scope, StringQualifier("NetworkConnectionInterceptor"), null))
    )
}
