/*
 * Sends a real OkHttp call to MockWebServer through OfflineInterceptor, with the connection state
 * fixed by FixedStatus. It checks both sides: what the caller gets back and whether the server saw
 * a request. NetworkFailureEventProviderImpl is where the interceptor reports failures.
 * Subscribing to its failures stream before the call shows whether a signal was sent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // NetworkFailureEventProviderImpl is internal

package app.network.monitor

import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class OfflineInterceptorTest {

    /**
     * Started when the test instance is built; JUnit builds one instance per test method, and
     * tearDown shuts it down.
     */
    private val server = MockWebServer().apply { start() }
    private val failures = NetworkFailureEventProviderImpl()

    /**
     * A new client for each call, with the interceptor added as an application interceptor, so it
     * runs before any connection is opened.
     */
    private fun call(connected: Boolean) = OkHttpClient.Builder()
        .addInterceptor(OfflineInterceptor(FixedStatus(connected), failures))
        .build()
        .newCall(Request.Builder().url(server.url("/bulletins")).build())
        .execute()

    @Test
    fun offlineAnswers998WithoutReachingTheServerAndSignalsTheFailure() {
        val signals = failures.failures.test()

        val response = call(connected = false)

        assertEquals(998, response.code)
        assertEquals("No network", response.message)
        // The synthetic response still has a body, and it is empty.
        assertEquals("", response.body!!.string())
        // A request count of zero proves the call was answered without reaching the server.
        assertEquals(0, server.requestCount)
        signals.assertValue(FailureSignal)
    }

    @Test
    fun onlinePassesTheRequestOn() {
        server.enqueue(MockResponse().setBody("ok"))
        val signals = failures.failures.test()

        val response = call(connected = true)

        assertEquals(200, response.code)
        assertEquals("ok", response.body!!.string())
        assertEquals(1, server.requestCount)
        // No signal is emitted when the device is online.
        signals.assertNoValues()
    }

    @After
    fun tearDown() = server.shutdown()

    private class FixedStatus(private val connected: Boolean) : NetworkStatusProvider {
        override fun isConnected() = connected
        // never() emits nothing, so only isConnected() affects the interceptor here.
        override fun observeNetwork(): Observable<NetworkEvent> = Observable.never()
    }
}
