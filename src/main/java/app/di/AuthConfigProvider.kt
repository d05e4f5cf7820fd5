/*
 * javax.inject Provider for AuthConfig. get pulls translations, the legal URL provider and the
 * event listener from their Providers. It hands them, with the module, to the companion's
 * createAuthConfig, which does the assembly.
 */
package app.di

import app.core.SupportedTranslations
import app.security.AuthConfig
import app.security.OAuthClient
import arch.event.EventListener
import javax.inject.Provider

/**
 * Each get() resolves all three injected Providers again, so every AuthConfig reflects their
 * current values.
 */
class AuthConfigProvider
constructor(
        val module: AuthModuleBase,
        val coreConfig: Provider<SupportedTranslations>,
        val termsUrlProvider: Provider<LegalUrlProvider>,
        val eventLogger: Provider<EventListener>
) : Provider<AuthConfig> {

    companion object {
        /**
         * Takes values that are already resolved, so it can be called without an
         * AuthConfigProvider. The legal URLs are read from the LegalUrlProvider at call time, and
         * each config gets its own LandingDialogProvider.
         */
        fun createAuthConfig(
                module: AuthModuleBase,
                coreConfig: SupportedTranslations,
                termsUrlProvider: LegalUrlProvider,
                eventLogger: EventListener
        ): AuthConfig {
            // The host and the client credentials are fixed in code; only the translations, legal
            // URLs and event logger vary between configs.
            val host = "https://api.example"

            val clientCreds = OAuthClient.Credentials("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")

            // The user agent keeps only the text before the first space, so "2.2.0 (107778)" gives
            // "lead-out-android/2.2.0".
            return AuthConfig(
                    coreConfig = coreConfig,
                    userAgent = "lead-out-android/${"2.2.0 (107778)".split(" ")[0].trim()}",
                    zone5BaseUrl = host,
                    client = clientCreds,
                    termsOfUseUrl = termsUrlProvider.termsOfUseUrl,
                    termsAndConditionsUrl = termsUrlProvider.termsAndConditionsUrl,
                    eventLogger = eventLogger,
                    onBoardingFragmentProvider = LandingDialogProvider()
            )
        }
    }

    // Builds a new AuthConfig on every call; nothing is cached.
    override fun get(): AuthConfig = createAuthConfig(
            module, coreConfig.get(), termsUrlProvider.get(), eventLogger.get()
    )
}
