/*
 * Exception for a missing connection whose message is always null.
 */
package com.dorsavia.lanleren

class NoInternetConnectionException : Exception() {
    override val message: String?
        get() = null
}
