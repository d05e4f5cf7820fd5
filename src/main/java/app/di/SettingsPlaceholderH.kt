package app.di

/**
 * Holds no state; ApiClientProvider takes one as its module argument.
 */
open class SettingsPlaceholderH

/**
 * AppComponent's auth module; ApiClientProvider takes it as SettingsPlaceholderH.
 */
class AuthModule : SettingsPlaceholderH()
