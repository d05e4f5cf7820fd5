package app.locale

/** Specifies which language should be used to display information from the API.
 */
interface LanguageIdProvider {
    /** The language to use. The identifier returned should map to a language supported by the domain,
     * according to [SupportedLanguages], and represent a BCP-47 language tag.
     */
    fun languageId(): String
}
