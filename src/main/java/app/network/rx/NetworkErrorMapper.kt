package app.network.rx

import r.a.x.d
import u.e0
import u.f0
import u.j0
import u.l0
import x.r_2
import x.z
import java.io.IOException

/**
 * Turns an I/O failure into a response value instead of an error; any other throwable is rethrown
 * unchanged.
 */
object NetworkErrorMapper : d<Throwable, z<Nothing>> {
    override fun a(e: Throwable): z<Nothing> =
        when(e) {
            is IOException -> {
                // A null exception message falls back to fixed text, so the body is never built
                // from null.
                val message = e.message ?: "Network error"
                // Error response with status 999 that carries the exception message as its body
                val buffer = v.e().V(message, 0, message.length, Charsets.UTF_8)
                val body = l0(buffer, null, buffer.n)
                val rawResponse = j0.a()
                rawResponse.g = r_2.c(body.b(), body.a())
                rawResponse.c = 999
                rawResponse.e("Response.error()")
                rawResponse.f(e0.HTTP_1_1)
                val request = f0.a()
                request.f("http://localhost/")
                rawResponse.g(request.a())
                z.a<Nothing>(body, rawResponse.a())
            }
            else -> throw e
        }
}
