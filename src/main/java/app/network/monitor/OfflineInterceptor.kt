/*
 * OkHttp interceptor that short-circuits requests when no Wi-Fi or cellular network is active. In
 * that case it publishes a FailureSignal and returns a locally built response. Otherwise it passes
 * the request down the chain unchanged.
 */
package app.network.monitor

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class OfflineInterceptor(
    private val networkStatusProvider: NetworkStatusProvider,
    private val networkFailureEventProvider: NetworkFailureEventProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        if (networkStatusProvider.isConnected().not()) {
            // Offline: report the failure and answer with a synthetic response instead of calling the network
            (networkFailureEventProvider as NetworkFailureEventProviderImpl).failures.onNext(FailureSignal)
            // Because 998 lies outside 200–299, Response.isSuccessful is false for this reply, and
            // the caller gets a response rather than an exception.
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(998)
                .message("No network")
                .body("".toResponseBody("text/plain".toMediaTypeOrNull()))
                .build()
        } else {
            chain.proceed(chain.request())
        }
}
