package app.auth.di

import app.security.AuthConfig
import app.auth.forgotpassword.OnboardingDialogProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Exposes only the onBoardingFragmentProvider from the registered AuthConfig.
 */
internal object ConfigAccessor : (Scope, DefinitionParameters) -> OnboardingDialogProvider {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OnboardingDialogProvider =
        scope.get<AuthConfig>().onBoardingFragmentProvider
}
