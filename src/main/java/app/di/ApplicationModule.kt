/*
 * An open base type and its concrete subclass, neither declaring members.
 */
package app.di

/**
 * AppComponent's application-level module (AppModule); the factories take it as ApplicationModule.
 * It holds no state.
 */
open class ApplicationModule

class AppModule : ApplicationModule()
