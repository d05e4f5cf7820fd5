/*
 * Auth state: either unauthorized, or authorized with a token string.
 */
package app.security

sealed class AuthState {
    object Unauthorized : AuthState()
    data class Authorized(val token: String) : AuthState()
}
