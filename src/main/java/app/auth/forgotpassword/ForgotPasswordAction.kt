/*
 * Sealed set of forgot-password actions whose only member is a request carrying the entered email
 * string.
 */
package app.auth.forgotpassword

sealed class ForgotPasswordAction {
    data class RequestForgotPassword(val email: String) : ForgotPasswordAction()
}
