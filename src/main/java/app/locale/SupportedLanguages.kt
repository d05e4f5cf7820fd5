package app.locale

import app.core.SupportedTranslations

class SupportedLanguages(coreConfig: SupportedTranslations) {

    /*
        Note that languageIds uses different codes than supportedTranslations
        for a couple of languages.
     */

    val languageIds: Set<String> by lazy(LazyThreadSafetyMode.NONE) {
        // For example "pt_BR" becomes "pt-BR" and "zh_CN" becomes "zh-Hans"; any other zh value
        // becomes "zh-Hant", and any sl value becomes "sl".
        coreConfig.supportedTranslations.map { value ->
            when {
                value.startsWith("pt") -> when {
                    value.endsWith("BR") -> "pt-BR"
                    else -> "pt"
                }
                value.startsWith("zh") -> when {
                    value.endsWith("CN") -> "zh-Hans" // Simplified Chinese
                    else -> "zh-Hant" // Traditional Chinese
                }
                value.startsWith("sl") -> "sl" // Slovenian
                else -> value
            }
        }.toSet()
    }
}
