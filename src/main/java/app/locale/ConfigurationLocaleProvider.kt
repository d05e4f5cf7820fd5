/*
 * Reads the locales from an Android Configuration through ConfigurationCompat and copies them, in
 * their given order, into a plain List.
 */
package app.locale

import android.content.res.Configuration
import androidx.core.os.ConfigurationCompat

class ConfigurationLocaleProvider(private val configuration: Configuration) : LocaleProvider {
    override fun locales() =
        ConfigurationCompat.getLocales(configuration).let { locales ->
            (0 until locales.size()).map {
                locales.get(it)
            }
        }
}
