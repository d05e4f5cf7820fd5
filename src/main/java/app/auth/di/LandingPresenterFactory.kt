/*
 * Builds LandingPresenter for Koin. Both arguments are looked up eagerly by parameter type, so
 * requesting a presenter fails at once if either binding is missing.
 */
package app.auth.di

import app.auth.forgotpassword.LandingPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

    object LandingPresenterFactory : Function2 <Scope, DefinitionParameters, LandingPresenter> {
    override fun invoke(definitionScope: Scope, definitionParameters: DefinitionParameters): LandingPresenter {
        // Both dependencies come from the scope. Definition parameters are never read, so callers
        // cannot override them.
        return LandingPresenter(
            landingNavigator = definitionScope.get(),
            schedulersProvider = definitionScope.get()
        )
    }
}
