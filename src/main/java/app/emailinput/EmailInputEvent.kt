/*
 * One-off signals pushed through viewEventSubject for navigation, confirmation and error messages,
 * kept apart from the lasting view state.
 */
package app.emailinput

sealed class EmailInputEvent {
    data class RegistrationSuccess(val emailSkipped: Boolean = false): EmailInputEvent()
    object ShowNetworkError: EmailInputEvent()
    object ShowGenericError: EmailInputEvent()
    object NavigateToAngiResults: EmailInputEvent()
    object ShowSkipConfirmation: EmailInputEvent()
}
