/*
 * Immutable sign-in view state, in which the password error starts hidden by default.
 */
package app.auth.forgotpassword

data class SignInViewState(val passwordErrorVisibility: Boolean = false)
