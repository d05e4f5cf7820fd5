/*
 * Holds the Koin application globally; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.auth.di

import org.koin.core.KoinApplication

object KoinHolder {
    lateinit var koinApplication: KoinApplication
}
