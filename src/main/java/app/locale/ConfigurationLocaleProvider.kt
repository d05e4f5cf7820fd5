package app.locale

import android.content.res.Configuration

class ConfigurationLocaleProvider(private val configuration: Configuration) : LocaleProvider {
    /**
     * Keeps the configuration's order, which LanguageIdResolver relies on for picking the first
     * match.
     */
    override fun locales() =
        p.i.b.d.l(configuration).let { locales ->
            (0 until locales.b()).map {
                locales.a(it)
            }
        }
}
