package app.security

import app.auth.forgotpassword.OnboardingDialogProvider
import app.core.SupportedTranslations
import arch.event.EventListener

/**
 * Defines the config parameters required to auth with Zone5
 * @param coreConfig The core config for Core to make requests.
 * @param zone5BaseUrl The host Zone5 URL for the desired instance of Zone5
 * @param client Provides Credentials for OAuth2
 * Credentials - generic OAuth2 Credentials
 */
class AuthConfig(
    val coreConfig: SupportedTranslations,
    val zone5BaseUrl: String,
    val client: OAuthClient,
    val userAgent: String,
    val termsOfUseUrl: String,
    val termsAndConditionsUrl: String,
    val eventLogger: EventListener,
    val onBoardingFragmentProvider: OnboardingDialogProvider) {

    // Set to true for every constructed config.
    internal val configured = true
}
