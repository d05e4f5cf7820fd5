/*
 * Wraps a set of strings naming supported translations, resolved through Koin.
 */
package app.core

class SupportedTranslations(
    val supportedTranslations: Set<String>
)
