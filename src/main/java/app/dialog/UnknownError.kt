/*
 * A single shared Throwable instance with no message or cause.
 */
package app.dialog

object UnknownError: Throwable()
