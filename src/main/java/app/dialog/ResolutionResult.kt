/*
 * Three outcomes of an availability check; only ServicesResolvable carries a code.
 */
package app.dialog

sealed class ResolutionResult {

    object Success : ResolutionResult()

    data class ServicesResolvable(val code: Int) : ResolutionResult()

    object Unresolvable : ResolutionResult()
}
