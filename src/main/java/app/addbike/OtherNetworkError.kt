/*
 * Singleton Throwable used as the error for other network failures.
 */
package app.addbike

object OtherNetworkError : Throwable()
