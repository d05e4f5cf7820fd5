package app.di

/**
 * Holds no state; AuthConfigProvider takes one as its module argument.
 */
open class AuthModuleBase

/**
 * AppComponent's auth module; AuthConfigProvider takes it as AuthModuleBase.
 */
class AuthModule : AuthModuleBase()
