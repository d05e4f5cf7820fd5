/*
 * Replaces the User-Agent on every request with the configured value. The existing header is
 * removed first because addHeader appends, which would otherwise send two User-Agent values.
 */
package app.auth

import app.security.AuthConfig
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor constructor(private val authConfig: AuthConfig) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()

        val userAgent = authConfig.userAgent
        requestBuilder.removeHeader("User-Agent")
        requestBuilder.addHeader("User-Agent", userAgent)

        val newRequest = requestBuilder.build()

        return chain.proceed(newRequest)
    }
}
