/*
 * Watches responses for 401 errors while the user counts as logged in. It then drops the stored
 * token and logs an event for the active backend. Login status is read after the call returns, so
 * a token cleared during the call means no event is sent.
 */
package app.auth

import app.security.AuthConfig
import app.security.AuthState
import okhttp3.Interceptor
import okhttp3.Response

class UnauthorizedInterceptor(
    private val authConfig: AuthConfig,
    private val z5AuthorizationInterceptor: AuthInterceptor,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val response = chain.proceed(request)
        val loginStatus = z5AuthorizationInterceptor.loginStatus

        if (response.code == 401 && loginStatus is AuthState.Authorized) {
            z5AuthorizationInterceptor.z5Interceptor.setToken(null)
            // configured selects which of the two AuthError events is sent.
            val event = if (authConfig.configured) {
                AuthError.CognitoUnauthorized
            } else {
                AuthError.GigyaUnauthorized
            }
            authConfig.eventLogger.onEvent(event)
        }
        return response
    }
}
