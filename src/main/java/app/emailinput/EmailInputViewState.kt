/*
 * Lasting screen state; both flags default to false, matching the initial emission.
 */
package app.emailinput

data class EmailInputViewState(
    val isSubmitEnabled: Boolean = false,
    val isLoading: Boolean = false
)
