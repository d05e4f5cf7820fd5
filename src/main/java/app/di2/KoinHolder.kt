/*
 * Holds the KoinApplication in a lateinit property; reading it before assignment throws.
 */
package app.di2

import org.koin.core.KoinApplication

object KoinHolder {
    lateinit var koinApplication: KoinApplication
}
