/*
 * Every invocation builds a fresh TermsLinkSpanner around whichever AuthConfig the Koin scope
 * resolves at that moment.
 */
package app.auth.di

import app.security.AuthConfig
import auth.ui.TermsLinkSpanner
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that builds a TermsLinkSpanner from the scope's AuthConfig.
 */
internal object TermsLinkSpannerFactory : (Scope, DefinitionParameters) -> Any {
    /**
     * The return type is Any, so callers get an untyped object and must cast it to
     * TermsLinkSpanner.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any =
        TermsLinkSpanner(scope.get<AuthConfig>())
}
