package app.network.rx

import io.reactivex.functions.Function as d
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response as z
import java.io.IOException

/**
 * Turns an I/O failure into a response value instead of an error; any other throwable is rethrown
 * unchanged.
 */
object NetworkErrorMapper : d<Throwable, z<Nothing>> {
    override fun apply(e: Throwable): z<Nothing> =
        when(e) {
            is IOException -> {
                // A null exception message falls back to fixed text, so the body is never built
                // from null.
                val message = e.message ?: "Network error"
                // Error response with status 999 that carries the exception message as its body
                z.error<Nothing>(999, message.toResponseBody(null))
            }
            else -> throw e
        }
}
