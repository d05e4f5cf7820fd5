/*
 * Single shared Throwable instance; the processor answers it with a user-verify dialog.
 */
package app.addbike

object UnknownBikeException : Throwable()
