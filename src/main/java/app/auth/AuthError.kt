/*
 * Analytics events for unauthorized responses, one per login backend.
 */
package app.auth

import arch.event.Event

sealed class AuthError(name: String) : Event(name) {

    object GigyaUnauthorized : AuthError("auth_gigya_401")
    object CognitoUnauthorized : AuthError("auth_cognito_401")
}
