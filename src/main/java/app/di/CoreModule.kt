/*
 * An open base type with one empty subclass; neither declares members.
 */
package app.di

/**
 * AppComponent's core module (PreferencesModule); CoreConfigFactory and CoreComponentFactory take it
 * as CoreModule. It holds no state.
 */
open class CoreModule

class PreferencesModule : CoreModule()
