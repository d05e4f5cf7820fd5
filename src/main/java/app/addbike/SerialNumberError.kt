/*
 * A single shared Throwable instance, compared by identity, signalling a serial-number error.
 */
package app.addbike

object SerialNumberError : Throwable()
