/*
 * A Throwable carrying a code; as a data class, equal codes compare equal.
 */
package app.dialog

data class ResolvableError(val code: Int) : Throwable()
