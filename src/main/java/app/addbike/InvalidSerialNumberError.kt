/*
 * Singleton Throwable used as the error for an invalid serial number.
 */
package app.addbike

object InvalidSerialNumberError : Throwable()
