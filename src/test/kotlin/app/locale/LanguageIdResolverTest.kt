/*
 * Plain JUnit tests of LanguageIdResolver. A stub LocaleProvider lists the given locales in order,
 * and a fixed set of supported translations decides which locale wins.
 */
package app.locale

import app.core.SupportedTranslations
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class LanguageIdResolverTest {

    /**
     * Translations are keyed with underscores (pt_BR, zh_CN), while the ids the resolver returns
     * use hyphens or scripts (pt-BR, zh-Hans).
     */
    private val supported = SupportedLanguages(SupportedTranslations(setOf("en", "de", "pt_BR", "zh_CN", "zh_TW")))

    private fun resolve(vararg locales: Locale) =
        LanguageIdResolver(object : LocaleProvider { override fun locales() = locales.toList() }, supported).languageId()

    @Test
    fun picksTheFirstSupportedLocaleInTheApiSpelling() {
        // The first locale has no translation and is skipped, and the third is never reached.
        assertEquals("de", resolve(Locale.JAPAN, Locale.GERMANY, Locale.US))
        assertEquals("pt-BR", resolve(Locale("pt", "BR")))
        assertEquals("zh-Hans", resolve(Locale.Builder().setLanguage("zh").setScript("Hans").build()))
        assertEquals("zh-Hant", resolve(Locale.Builder().setLanguage("zh").setScript("Hant").build()))
    }

    @Test
    fun fallsBackToEnglish() {
        // pt-PT does not match pt_BR, so only an exact language and region pair counts. With
        // nothing matching, the result is en.
        assertEquals("en", resolve(Locale.JAPAN, Locale("pt", "PT")))
        assertEquals("en", resolve())
    }
}
