package app;

/**
 * Build constants the code reads (AppComponent, CoreConfigFactory).
 */
public final class BuildConfig {
    /**
     * Locales whose language ids the API is sent (SupportedLanguages turns them into ids).
     */
    public static final String[] SUPPORTED_TRANSLATIONS = {"en", "de", "es", "fr", "it", "ja", "nl", "pt_BR", "sl", "zh_CN", "zh_TW"};
}
