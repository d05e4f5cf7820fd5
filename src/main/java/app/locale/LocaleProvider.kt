package app.locale

import java.util.Locale

/** Source for a user's current locale configuration, including language and country.
 */
interface LocaleProvider {
    /** Lists all [Locale]s configured for the current user. */
    fun locales(): List<Locale>
}
