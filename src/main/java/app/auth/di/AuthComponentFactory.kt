/*
 * Builds AuthComponentImpl for Koin from ten injected dependencies. Four are qualified: two
 * "Base", one "Authenticated" and one "NetworkConnectionInterceptor". The rest are matched by type
 * alone. inject returns a Lazy, so a missing binding shows up when the component first reads that
 * value, not when this object runs.
 */
package app.auth.di

import app.security.AuthComponentImpl
import app.security.LoginStatusDelegate
import app.auth.forgotpassword.FragmentProvider
import app.auth.forgotpassword.LandingNavigator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AuthComponentFactory : (Scope, DefinitionParameters) -> Any {
    // Every dependency is resolved lazily; the component's parameter types select what is injected.
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any =
        AuthComponentImpl(
            scope.inject(),
            scope.inject(),
            scope.inject(),
            scope.inject<LoginStatusDelegate>(),
            scope.inject<FragmentProvider>(),
            scope.inject(named("Base")),
            scope.inject(named("Base")),
            scope.inject(named("Authenticated")),
            scope.inject<LandingNavigator>(),
            scope.inject(named("NetworkConnectionInterceptor"))
        )
}
