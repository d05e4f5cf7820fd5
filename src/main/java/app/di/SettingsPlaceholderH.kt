package app.di

/**
 * Holds no state; ApiClientProvider takes one as its module argument.
 */
class AuthModule
