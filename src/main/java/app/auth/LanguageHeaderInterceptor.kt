/*
 * Adds the current language id to every outgoing request as a header. addHeader appends, so an
 * X-Language-ID header already on the request stays alongside this one.
 */
package app.auth

import app.locale.LanguageIdProvider
import okhttp3.Interceptor
import okhttp3.Response

class LanguageHeaderInterceptor constructor(private val supportedLanguageIdProvider: LanguageIdProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()

        val languageId = supportedLanguageIdProvider.languageId()
        requestBuilder.addHeader("X-Language-ID", languageId)

        val newRequest = requestBuilder.build()

        return chain.proceed(newRequest)
    }
}
