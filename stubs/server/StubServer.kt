// Stub server (stand-in): one HTTPS server on 127.0.0.1:443 for the app's hosts (app-service, push, bike-service, auth).
package stubserver

import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import java.util.function.Function
import okhttp3.Headers
import okio.Buffer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/**
 * Starts once per JVM (class loader). The JVM that runs the app resolves the hosts through
 * -Djdk.net.hosts.file=stubs/hosts and trusts the certificate made here through
 * -Djavax.net.ssl.trustStore=<the file this server writes> (password "changeit").
 * Settings are system properties read on each request (defaults from the seed file):
 * stubserver.suggestedUpdateBelow, stubserver.forcedUpdateBelow (versions), stubserver.backendTimesOut (true/false).
 */
object StubServer {
    const val HOSTS = "api.backend.example api.example httpstat.us"
    private const val TRUST_STORE = "target/stubserver/truststore.p12"
    private const val DISPATCH = "stubserver.dispatch"
    private var server: MockWebServer? = null

    /** The state behind the endpoints: tests may read it to check what the app sent. */
    lateinit var backend: Backend
        private set

    /**
     * Starts the server unless this JVM started it already; if another process holds the port, that one answers.
     * Robolectric loads these classes once per sandbox, so the one server of the JVM hands each request (as JDK
     * types) to the backend of the sandbox that called start() last, i.e. the running test's.
     */
    @JvmStatic
    @Synchronized
    fun start(): StubServer {
        if (server == null) backend = Backend(File("stubs/server/seed.json"))
        System.getProperties()[DISPATCH] = Function<Array<Any>, Array<Any>> { answer(it) }
        if (server != null) return this
        val certificate = heldCertificate()
        val mock = MockWebServer()
        mock.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        // With protocol negotiation off, MockWebServer offers no ALPN, so clients cannot negotiate
        // HTTP/2 and every request reaches the backend as HTTP/1.1.
        mock.protocolNegotiationEnabled = false
        mock.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                @Suppress("UNCHECKED_CAST")
                val current = System.getProperties()[DISPATCH] as Function<Array<Any>, Array<Any>>
                val answer = current.apply(arrayOf(request.requestLine, request.headers.map { "${it.first}: ${it.second}" }, request.body.readByteArray()))
                val response = MockResponse().setResponseCode(answer[0] as Int).setBody(Buffer().write(answer[2] as ByteArray))
                (answer[1] as List<*>).filterNot { (it as String).startsWith("Content-Length:") }.forEach { response.addHeader(it as String) }
                return response
            }
        }
        writeTrustStore(certificate)
        try {
            mock.start(InetAddress.getByName("127.0.0.1"), 443)
        } catch (e: BindException) {
            System.err.println("stub server: port taken, using the stub server already running there")
            server = mock
            return this
        }
        server = mock
        return this
    }

    /** Answers a request of the JVM's server: [request line, header lines, body] -> [code, header lines, body]. */
    @Suppress("UNCHECKED_CAST")
    private fun answer(raw: Array<Any>): Array<Any> {
        val body = raw[2] as ByteArray
        val request = RecordedRequest(raw[0] as String, Headers.headersOf(*(raw[1] as List<String>).flatMap { it.split(": ", limit = 2) }.toTypedArray()),
            emptyList(), body.size.toLong(), Buffer().write(body), 0, Socket())
        val response = backend.handle(request)
        return arrayOf(response.status.split(" ")[1].toInt(), response.headers.map { "${it.first}: ${it.second}" },
            response.getBody()?.readByteArray() ?: ByteArray(0))
    }

    /** Puts the seed data back (accounts, users, claims, orders, push registrations, issued tokens). */
    @JvmStatic
    fun reset() {
        start()
        backend.load()
    }

    /** Made on the first start and kept in target/stubserver/, so a trust store written by an earlier run stays valid. */
    private fun heldCertificate(): HeldCertificate {
        val pem = File("target/stubserver/held-certificate.pem")
        if (pem.exists()) return HeldCertificate.decode(pem.readText())
        val certificate = HeldCertificate.Builder()
            .commonName("stub server")
            .duration(3650, TimeUnit.DAYS)
            .apply { (HOSTS.split(" ") + "localhost").forEach { addSubjectAlternativeName(it) } }
            .build()
        pem.absoluteFile.parentFile.mkdirs()
        pem.writeText(certificate.certificatePem() + certificate.privateKeyPkcs8Pem())
        return certificate
    }

    private fun writeTrustStore(certificate: HeldCertificate) {
        val file = File(System.getProperty("javax.net.ssl.trustStore", TRUST_STORE))
        file.absoluteFile.parentFile.mkdirs()
        val store = KeyStore.getInstance("PKCS12")
        store.load(null, null)
        store.setCertificateEntry("stubserver", certificate.certificate)
        file.outputStream().use { store.store(it, System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray()) }
    }

    /** Runs the server on its own until the process is stopped. */
    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("stub server on https://127.0.0.1:${server!!.port} for $HOSTS; trust store " +
            System.getProperty("javax.net.ssl.trustStore", TRUST_STORE))
        Thread.currentThread().join()
    }
}
