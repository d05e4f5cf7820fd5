package app.locale

import java.util.Locale

/**
 * Maps a configured locale to an appropriate string that the API will accept to use as a language identifier.
 *
 * If none of the configured locales maps to an identifier in [SupportedLanguages], "en" is returned.
 */
class LanguageIdResolver(
    private val localeProvider: LocaleProvider,
    private val languageSupport: SupportedLanguages
) : LanguageIdProvider {

    /**
     * Resolves the language id of the first supported locale from provided [LocaleProvider] or simply "en".
     */
    override fun languageId(): String {
        for (locale in localeProvider.locales()) {
            // Country and script are compared case-insensitively. A zh locale without a recognised
            // script gives "zh", which SupportedLanguages never produces, so the loop moves on.
            val candidate = when (locale.language) {
                "pt" -> when (locale.country.toLowerCase(Locale.ROOT)) {
                    "br" -> "pt-BR"
                    else -> "pt"
                }
                "zh" -> when (locale.script.toLowerCase(Locale.ROOT)) {
                    "hans" -> "zh-Hans"
                    "hant" -> "zh-Hant"
                    else -> "zh"
                }
                else -> locale.language
            }
            if (languageSupport.languageIds.contains(candidate)) {
                return candidate
            }
        }
        // Also reached when no locales are configured.
        return "en"
    }
}
